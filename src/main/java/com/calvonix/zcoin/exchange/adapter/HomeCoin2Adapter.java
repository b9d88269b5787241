/*
 * Lists up to seven market pairs, one HomeCoin per row. Each row has a name line with base and
 * quote assets, volume and an optional label chip, a coloured percent-change badge, and a price
 * with its converted value beneath it. Binding builds every string and span from the coin's last,
 * open, volume and symbol fields, and writes the converted price back into the coin's cnt_price.
 * Tapping a row hands goToIntent an intent for KLinesActivity carrying the symbol, unless the coin
 * is unable to trade or in fix time, in which case a centered toast is shown instead.
 */
package com.calvonix.zcoin.exchange.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class HomeCoin2Adapter extends BaseListAdapter<HomeCoin> {
    protected Context mActivity;

    private int normalColor, mainColor;
    private StyleSpan boldSpan;
    private LabelUtil labelUtil;
    private int weakColor;

    public HomeCoin2Adapter(Context activity, ArrayList<HomeCoin> datas) {
        super(activity, datas);
        normalColor = activity.getResources().getColor(R.color.font_b1);

        boldSpan = new StyleSpan(Typeface.BOLD);
        mainColor = activity.getResources().getColor(R.color.main_txt_coin_color);
        labelUtil = LabelUtil.INSTANCE;
        weakColor = activity.getResources().getColor(R.color.font_b2);
    }

    @Override
    public int getItemCount() {
        int size = super.getItemCount();
        // More than six coins are capped at seven rows; six or fewer are shown as they are.
        return size > 6 ? 7 : size;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeCoinViewHolder viewHolder = (HomeCoinViewHolder) holder;
        HomeCoin bean = (HomeCoin) getItem(position);
        viewHolder.setData(bean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeCoinViewHolder(mInflater.inflate(R.layout.item_home_list, parent, false));
    }

    private void addRadiusSpan(int start, int end, SpannableString spannableString, int background, int textColor, int paddingHorizontal, float radius) {
        // A span outside the text is skipped rather than set, because setSpan throws on bounds
        // beyond the text.
        if (start < 0 || end > spannableString.length()) {
            return;
        }
        spannableString.setSpan(new RadiusBackgroundSpan(background, textColor, paddingHorizontal, radius), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 6, the last row the cap allows, gets type 2 and all others get type 1, but
        // onCreateViewHolder inflates the same layout for both.
        return position == 6 ? 2 : 1;
    }

    class HomeCoinViewHolder extends RecyclerView.ViewHolder {
        private TextView nameAmountView, percentView, priceView;
        private HomeCoin coin;
        private String symbol;
        /**
         * Chip corner radius of 3dp and horizontal padding of 9dp, converted to pixels once per
         * holder.
         */
        private float radius = ScreenUtil.dip2px(mContext, 3), padding = ScreenUtil.dip2px(mContext, 9);

        public HomeCoinViewHolder(View itemView) {
            super(itemView);
            nameAmountView = itemView.findViewById(R.id.tv_name_amount);
            percentView = itemView.findViewById(R.id.tv_percent);
            priceView = itemView.findViewById(R.id.tv_coin_price);

            itemView.setOnClickListener(new SubClickListener(mContext.getString(R.string.toast_fast_error), 1500) {
                @Override
                protected void singleClick() {
                    // A bound coin that is unable to trade or in fix time shows its toast and
                    // stops; otherwise the pair symbol is passed under the "name" extra.
                    if (coin != null) {
                        if (coin.isUnDeable()) {
                            XjToastUtils.showToastCenter(mContext.getString(R.string.unable_deal_alert));
                            return;
                        } else if (coin.isFixTime()) {
                            XjToastUtils.showToastCenter(mContext.getString(R.string.coin_fix_tip));
                            return;
                        }
                    }

                    Intent goto_kline = new Intent(mContext, KLinesActivity.class);
                    goto_kline.putExtra("name", symbol);
                    goToIntent(goto_kline);
                }
            });
        }

        public void setData(HomeCoin bean) {
            this.coin = bean;
            this.symbol = bean.symbol;
            boolean unable = bean.isUnDeable();
            int textColor1 = normalColor;
            // The volume text is computed up front and replaced by dashes for a coin that is
            // unable to trade.
            String amount = DataUtils.convertVolume(coin.volume);
            if (unable) {
                textColor1 = weakColor;
                percentView.setBackgroundResource(R.drawable.shape_gray_unable);
                percentView.setText("--");
                priceView.setText("--");
                priceView.getPaint().setFakeBoldText(true);
                amount = "--";
            } else {
                priceView.getPaint().setFakeBoldText(false);
                // Percent change is |last − open| × 100 / open, rounded half up to 2 places, with
                // the sign added below. Open 200 and last 190 give 5.00 with a "-" prefix, so
                // "-5.00%". A zero open avoids the division and shows 0.00 when last is also 0,
                // otherwise 100.00.
                String percentStr = coin.open == 0 ? (coin.last == 0 ? "0.00" : "100.00") : new BigDecimal(Math.abs((coin.last - coin.open) * 100 / coin.open)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                String prefixStr;
                // Equal last and open count as a rise, giving "+0.00%" with the high badge.
                if (coin.last >= coin.open) {
                    percentView.setBackgroundResource(labelUtil.getPercent_btn_drawable_high());
                    prefixStr = "+";
                } else {
                    percentView.setBackgroundResource(labelUtil.getPercent_btn_drawable_low());
                    prefixStr = "-";
                }
                percentView.setText(prefixStr + percentStr + "%");

                // The converted price is stored on the bean itself, so other readers of this coin
                // see the value from its latest bind.
                coin.cnt_price = StringUtil.mul(PriceManager.INSTANCE.updateConvert(coin.quote_asset), coin.last);
                String first = DataUtils.addThousandSeparator(DataUtils.loadCommon(coin.last));
                SpannableString priceStr;
                // A negative converted price shows only the trade price. Otherwise a second line
                // adds the currency symbol and converted value, shown as "< " plus 0.01 when below
                // 0.01.
                if (coin.cnt_price < 0) {
                    priceStr = new SpannableString(first);
                } else {
                    boolean isLess = coin.cnt_price < 0.01;
                    String second = PriceManager.getCurrency().getSymbol() + (isLess ? "0.01" : DataUtils.getRmbConvertThousand(coin.cnt_price));
                    priceStr = new SpannableString(first + "\n" + (isLess ? "< " : "") + second);
                }
                // Only the first line, the trade price, is coloured, bolded and sized to 15sp; the
                // converted line keeps the view's default style.
                ViewUtil.getForground(priceStr, null, normalColor, 0, first.length());
                priceStr.setSpan(boldSpan, 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ViewUtil.setPartTextSize2(priceStr, 0, first.length(), ScreenUtil.sp2px(mContext, 15f));

                priceView.setText(priceStr);
            }

            // An empty label gives the plain name line. A label containing "-" gets the deduct
            // chip, and any other label gets the plus chip.
            String labelType = labelUtil.checkBullOrBear(unable, bean.base_asset);

            SpannableString spannableString;
            if (TextUtils.isEmpty(labelType)) {
                // The colour ranges come from symbol lengths, so they line up only when the
                // formatted text starts with the pair. For symbol btc_usdt, the text "btc /usdt…"
                // gets 0–3 ("btc") in the row colour, bold at 14sp, and 4–9 ("/usdt") in the main
                // colour.
                String[] split = this.coin.symbol.split("_");
                String fullDesc = mContext.getString(R.string.deal_num_list, coin.getBase_asset() + " /" + coin.getQuote_asset(), amount);
                spannableString = new SpannableString(fullDesc);

                ViewUtil.getForground(spannableString, fullDesc, textColor1, 0, split[0].length());
                ViewUtil.getForground(spannableString, fullDesc, mainColor, split[0].length() + 1, this.coin.symbol.length() + 1);
                spannableString.setSpan(boldSpan, 0, split[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ViewUtil.setPartTextSize2(spannableString, 0, split[0].length(), ScreenUtil.sp2px(mContext, 14f));
            } else {
                if (labelType.contains("-")) {
                    // substring(1) drops the label's first character before it is formatted into
                    // the deduct text.
                    String substring = labelType.substring(1);
                    String coinName = coin.getBase_asset();
                    String label = mContext.getString(R.string.etf_deduct, substring);
                    String fullDesc = mContext.getString(R.string.deal_num_list_etf, coinName + " /" + coin.getQuote_asset(), label, amount);
                    spannableString = new SpannableString(fullDesc);
                    ViewUtil.getForground(spannableString, fullDesc, textColor1, 0, coinName.length());
                    ViewUtil.getForground(spannableString, fullDesc, mainColor, coinName.length() + 1, this.coin.symbol.length() + 1);
                    spannableString.setSpan(boldSpan, 0, coinName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ViewUtil.setPartTextSize2(spannableString, 0, coinName.length(), ScreenUtil.sp2px(mContext, 14f));
                    // The chip covers the first place the formatted label occurs in the full text;
                    // if it is not found, no chip is added.
                    int indexOf = fullDesc.indexOf(label);
                    if (indexOf >= 0) {
                        addRadiusSpan(indexOf, indexOf + label.length(), spannableString, labelUtil.getLabel_deductBgColor(), labelUtil.getLabel_deductTxtColor(), (int) padding, radius);
                    }

                } else {
                    String coinName = coin.getBase_asset();
                    String label = mContext.getString(R.string.etf_plus, labelType);
                    String fullDesc = mContext.getString(R.string.deal_num_list_etf, coinName + " /" + coin.getQuote_asset(), label, amount);
                    spannableString = new SpannableString(fullDesc);
                    ViewUtil.getForground(spannableString, fullDesc, textColor1, 0, coinName.length());
                    ViewUtil.getForground(spannableString, fullDesc, mainColor, coinName.length() + 1, this.coin.symbol.length() + 1);
                    spannableString.setSpan(boldSpan, 0, coinName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ViewUtil.setPartTextSize2(spannableString, 0, coinName.length(), ScreenUtil.sp2px(mContext, 14f));
                    int indexOf = fullDesc.indexOf(label);
                    if (indexOf >= 0) {
                        addRadiusSpan(indexOf, indexOf + label.length(), spannableString, labelUtil.getLabel_plusBgColor(), labelUtil.getLabel_plusTxtColor(), (int) padding, radius);
                    }
                }
            }
            nameAmountView.setText(spannableString);
        }
    }

}
