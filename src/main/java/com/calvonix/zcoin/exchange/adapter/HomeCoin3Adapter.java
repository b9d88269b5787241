/*
 * Feeds a RecyclerView of market rows from HomeCoin items; each row shows a pair-and-volume line,
 * a percent badge and a price with a converted value under it. A full bind goes through
 * HomeCoinViewHolder.setData, which calls bindPriceText and then bindVolumeText. A partial bind
 * with Bundle payloads redraws only the price pair or only the volume line. Both paths use the
 * colors, the single bold span and the label helper set up in the constructor. Tapping a row opens
 * KLinesActivity for the item's symbol unless the item is undealable or in fix time, and long
 * presses go to an optional listener.
 */
package com.calvonix.zcoin.exchange.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ViewUtil;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.core.SubClickListener;
import com.calvonix.zcoin.kline.activity.KLinesActivity;
import com.calvonix.zcoin.personal.adapter.BaseListAdapter;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.LabelUtil;
import com.calvonix.zcoin.utils.PriceManager;
import com.calvonix.zcoin.utils.RadiusBackgroundSpan;
import com.calvonix.zcoin.utils.XjToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeCoin3Adapter extends BaseListAdapter<HomeCoin> {
    /**
     * Padding and corner radius for the label backgrounds drawn by setRadiusSpan, converted from
     * dp to pixels; the radius is cast to int where it is used.
     */
    private float spanPadding = ScreenUtil.dip2px(mContext, 3);
    private float spanRadius = ScreenUtil.dip2px(mContext, 9);
    private StyleSpan boldSpan;
    private LabelUtil labelUtil;
    private int textColor;
    private int coinColor;
    private int disabledTextColor;

    public HomeCoin3Adapter(Context context, ArrayList<HomeCoin> dataList) {
        super(context, dataList);
        textColor = context.getResources().getColor(R.color.font_b1);
        coinColor = context.getResources().getColor(R.color.main_txt_coin_color);
        // One StyleSpan instance is reused in every row's text for the bold parts of both the
        // price and the volume lines.
        boldSpan = new StyleSpan(Typeface.BOLD);
        labelUtil = LabelUtil.INSTANCE;
        disabledTextColor = context.getResources().getColor(R.color.font_b2);

    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeCoinViewHolder homeHolder = (HomeCoinViewHolder) holder;
        HomeCoin item = getItem(position);
        homeHolder.setData(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_section_home, parent, false);
        return new HomeCoinViewHolder(view);
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public void setDiffData(ArrayList<HomeCoin> data) {
        // The list is replaced with a shallow copy, so later edits to the caller's list don't
        // reach the adapter; nothing here tells RecyclerView that the rows changed.
        mDataList = new ArrayList<>(data);
    }

    public void setOnLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    private ItemLongClickListener longClickListener;

    /**
     * All payloads are merged first. "last" takes priority over "volume", and a payload with
     * neither key leaves the row unchanged. An empty payload list falls back to a full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @Nullable List payloads) {
        if (payloads == null || payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        Bundle payload = new Bundle();
        for (Object p : payloads) {
            // Every payload must be a Bundle or this cast throws; bundles are merged in order, so
            // a later bundle overwrites an earlier one's value for the same key.
            payload.putAll((Bundle) p);
        }
        HomeCoin item = getItem(position);
        if (payload.containsKey("last")) {
            HomeCoinViewHolder homeHolder = (HomeCoinViewHolder) holder;
            // The percent badge blinks before its text changes, so each price update is visible
            // even when the rounded percent stays the same.
            flashView(homeHolder.mPercentTView, homeHolder.blinkAnimator);
            int isHigher = payload.getInt("isHigher", 0);
            bindPriceText(item, homeHolder.mPercentTView, homeHolder.mPriceTView, item.isUnDeable());
            return;
        } else if (payload.containsKey("volume")) {
            HomeCoinViewHolder homeHolder = (HomeCoinViewHolder) holder;
            bindVolumeText(item, homeHolder.mNameAmountView, item.isUnDeable());
            return;
        }


    }

    /**
     * @param start       起始位置
     * @param end         终点位置
     * @param spannable   被装饰文本
     * @param runBgColor  文本背景色
     * @param runForColor 文字色
     * @param bgRadius    背景框圆角角度
     * @param padding     文本背景框上下左右padding值
     */
    private void setRadiusSpan(int start, int end, SpannableString spannable, int runBgColor, int runForColor
            , int bgRadius, float padding) {
        // Out-of-range bounds are dropped without a span rather than letting setSpan throw; the
        // callers already reject a start of -1 from indexOf.
        if (start < 0 || end > spannable.length()) {
            return;
        }
        RadiusBackgroundSpan spanBackGround = new RadiusBackgroundSpan(runBgColor, runForColor,
                bgRadius, padding);
        spannable.setSpan(spanBackGround, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void bindVolumeText(HomeCoin item, TextView textView, boolean isUnable) {
        String volume;
        int baseAssetColor;
        // An undealable item shows "--" in the disabled color instead of its converted volume.
        if (isUnable) {
            volume = "--";
            baseAssetColor = disabledTextColor;
        } else {
            volume = DataUtils.convertVolume(item.volume);
            baseAssetColor = textColor;
        }
        String label = labelUtil.checkBullOrBear(isUnable, item.base_asset);
        SpannableString ss;
        // With an empty label the text is built from "BASE /QUOTE" and the volume; the first
        // base_asset.length() characters get bold, 14sp and the base color, and the range from
        // base_asset.length()+1 to symbol.length()+1 gets coinColor.
        if (TextUtils.isEmpty(label)) {
            String number = mContext.getString(R.string.deal_num_list, item.getBase_asset()
                    + " /" + item.getQuote_asset(), DataUtils.convertVolume(item.volume));
            ss = new SpannableString(number);
            ViewUtil.getForground(ss, number, baseAssetColor, 0, item.base_asset.length());
            ss.setSpan(boldSpan, 0, item.base_asset.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewUtil.getForground(ss, number, coinColor, item.base_asset.length() + 1, item.symbol.length() + 1);
            ss = ViewUtil.setPartTextSize2(ss, 0, item.base_asset.length(), ScreenUtil.sp2px(mContext, 14));
        } else {
            // Any label containing "-" takes the deduct style, and substring(1) drops its first
            // character, so a label "-3" is shown through etf_deduct as "3".
            if (label.contains("-")) {
                String baseName = item.getBase_asset();
                String discount = label.substring(1);
                String discountStr = mContext.getString(R.string.etf_deduct, discount);
                String number = mContext.getString(R.string.deal_num_list_etf, baseName + " /"
                        + item.getQuote_asset(), discountStr, DataUtils.convertVolume(item.volume));
                ss = new SpannableString(number);
                ViewUtil.getForground(ss, number, baseAssetColor, 0, baseName.length());
                ViewUtil.getForground(ss, number, coinColor, baseName.length() + 1, item.symbol.length() + 1);
                ss.setSpan(boldSpan, 0, baseName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ViewUtil.setPartTextSize2(ss, 0, baseName.length(), ScreenUtil.sp2px(mContext, 14));
                // indexOf finds the first place the formatted label appears in the full text; if
                // it is not there, no rounded background is added.
                int labeStart = number.indexOf(discountStr);
                if (labeStart >= 0) {
                    setRadiusSpan(labeStart, labeStart + discountStr.length(), ss,
                            labelUtil.getLabel_deductBgColor(),
                            labelUtil.getLabel_deductTxtColor(), (int) spanRadius, spanPadding);
                }
            } else {
                // Any other non-empty label is passed whole to etf_plus and gets the plus colors;
                // this branch uses the local volume, so an undealable item shows "--" here.
                String baseName = item.getBase_asset();
                String prominum = label;
                String proeminumStr = mContext.getString(R.string.etf_plus, prominum);
                String number = mContext.getString(R.string.deal_num_list_etf, baseName + " /"
                        + item.getQuote_asset(), proeminumStr, volume);
                ss = new SpannableString(number);
                ViewUtil.getForground(ss, number, baseAssetColor, 0, baseName.length());
                ViewUtil.getForground(ss, number, coinColor, baseName.length() + 1, item.symbol.length() + 1);
                ss.setSpan(boldSpan, 0, baseName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ViewUtil.setPartTextSize2(ss, 0, baseName.length(), ScreenUtil.sp2px(mContext, 14));
                int labeStart = number.indexOf(proeminumStr);
                if (labeStart >= 0) {
                    setRadiusSpan(labeStart, labeStart + proeminumStr.length(),
                            ss, labelUtil.getLabel_plusBgColor(),
                            labelUtil.getLabel_plusTxtColor(), (int) spanRadius, spanPadding);
                }
            }
        }
        textView.setText(ss);
    }

    interface ItemLongClickListener {
        void onItemLongClick(View itemView, HomeCoin data);
    }

    /**
     * The click handlers are attached once per holder and look up the item from the adapter
     * position at event time, so a recycled holder acts on the row it shows now; a null item does
     * nothing.
     */
    public class HomeCoinViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameAmountView;
        public TextView mPercentTView;
        private TextView mPriceTView;
        private ObjectAnimator blinkAnimator;

        public HomeCoinViewHolder(View itemView) {
            super(itemView);
            mNameAmountView = itemView.findViewById(R.id.tv_name_amount);
            mPercentTView = itemView.findViewById(R.id.tv_percent);
            mPriceTView = itemView.findViewById(R.id.tv_price);

            itemView.setOnClickListener(new SubClickListener(mContext.getString(R.string.toast_fast_error), 1500) {
                @Override
                protected void singleClick() {
                    HomeCoin item = getItem(getAdapterPosition());
                    if (item == null) {
                        return;
                    }
                    // The undealable check comes before the fix-time check, so an item that is
                    // both shows only the unable-to-deal toast; only items that pass both open
                    // KLinesActivity with the symbol under "name".
                    if (item.isUnDeable()) {
                        XjToastUtils.showToastCenter(mContext.getString(R.string.unable_deal_alert));
                        return;
                    } else if (item.isFixTime()) {
                        XjToastUtils.showToastCenter(mContext.getString(R.string.coin_fix_tip));
                        return;
                    }
                    Intent intent = new Intent(mContext, KLinesActivity.class);
                    intent.putExtra("name", item.symbol);
                    goToIntent(intent);
                }
            });

            itemView.setOnLongClickListener(v -> {
                if (longClickListener != null) {
                    HomeCoin item = getItem(getAdapterPosition());
                    if (item != null) {
                        longClickListener.onItemLongClick(v, item);
                    }
                }
                // Returning false reports the long press as not consumed, even after the listener
                // has run.
                return false;
            });
        }

        public void setData(HomeCoin homeCoin) {
            // The blink runs before the null check, so the percent view flashes even when there is
            // no item to bind.
            flashView(mPercentTView, blinkAnimator);

            if (homeCoin == null) {
                return;
            }
            boolean isUnable = homeCoin.isUnDeable();
            bindPriceText(homeCoin, mPercentTView, mPriceTView, isUnable);
            bindVolumeText(homeCoin, mNameAmountView, isUnable);


        }

    }

    /**
     * An undealable item gets the gray badge and "--" in both views and returns before any percent
     * or converted price is calculated.
     */
    private void bindPriceText(HomeCoin homeCoin, TextView mPercentTView, TextView mPriceTView, boolean isUnable) {
        if (isUnable) {
            mPercentTView.setBackgroundResource(R.drawable.shape_gray_unable);
            mPercentTView.setText("--");
            mPriceTView.setText("--");
            mPriceTView.getPaint().setFakeBoldText(true);
            return;
        }

        String percentText;
        // A zero open price would divide by zero, so the percent is fixed: "0.00" if last is also
        // 0, otherwise "100.00"; with open 0 and last 3 the badge reads "+100.00%".
        if (homeCoin.open == 0) {

            percentText = homeCoin.last == 0 ? "0.00" : "100.00";
        } else {
            double openPrice = homeCoin.open;
            // Only the size of the change is computed here, and the sign is chosen below; open 200
            // and last 210 give |10|*100/200 = 5, which HALF_UP to 2 places is "5.00", shown as
            // "+5.00%".
            BigDecimal diffDecinmal = new BigDecimal(Math.abs((homeCoin.last - openPrice) * 100 / openPrice));
            percentText = diffDecinmal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();//保留2位小数
        }
        String sign;
        // An unchanged price (last equal to open) uses the high drawable and a "+" sign.
        if (homeCoin.last >= homeCoin.open) {
            mPercentTView.setBackgroundResource(labelUtil.getPercent_btn_drawable_high());
            sign = "+";
        } else {
            mPercentTView.setBackgroundResource(labelUtil.getPercent_btn_drawable_low());
            sign = "-";
        }
        mPercentTView.setText(sign + percentText + "%");

        // cnt_price is written back onto the item from PriceManager's value for the quote asset
        // and last, and the negative and small checks below read it.
        homeCoin.cnt_price = StringUtil.mul(PriceManager.INSTANCE.updateConvert(homeCoin.quote_asset), homeCoin.last);

        String priceExact = DataUtils.addThousandSeparator(DataUtils.loadCommon(homeCoin.last));
        // A negative cnt_price shows only the exact price; a value from 0 up to below 0.01 shows
        // "< " plus the currency symbol and "0.01" on a second line, so 0.004 becomes "< ¥0.01"
        // when the symbol is ¥; larger values show "≈ " and the formatted amount.
        boolean isSmall = homeCoin.cnt_price >= 0 && homeCoin.cnt_price < 0.01;
        SpannableString spannablePrice;
        if (homeCoin.cnt_price < 0) {
            spannablePrice = new SpannableString(priceExact);
        } else {
            String priceSplitted = priceExact + "\n";
            String priceCnt = priceSplitted + (isSmall ? "< " : "≈ ") + PriceManager.getCurrency().getSymbol() + (isSmall ? "0.01" : DataUtils.getRmbConvertThousand(homeCoin.cnt_price));
            spannablePrice = new SpannableString(priceCnt);
        }
        // Color, bold and 15sp cover only the exact price before the newline; the converted line
        // after it keeps the TextView's own style.
        ViewUtil.getForground(spannablePrice, null, textColor, 0, priceExact.length());
        spannablePrice.setSpan(boldSpan, 0, priceExact.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ViewUtil.setPartTextSize2(spannablePrice, 0, priceExact.length(), ScreenUtil.sp2px(mContext, 15));
        mPriceTView.setText(spannablePrice);
    }

    /**
     * Any passed animator is cancelled, then a new one fades the view's alpha 1 → 0.4 → 1 over 400
     * ms; a null view does nothing.
     */
    private void flashView(View view, ObjectAnimator blinkAnimator) {
        if (view == null) {
            return;
        }
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
        blinkAnimator = ObjectAnimator.ofFloat(view,
                "alpha", 1f, 0.4f, 1f);
        blinkAnimator.setDuration(400L);
        blinkAnimator.start();
    }
}
