/*
 * Drives a RecyclerView list that mixes section header rows and coin rows, choosing each row's
 * view type from the item's isSection flag. A full bind fills a coin row with its pair and rounded
 * volume, its price plus a converted price line, and an unsigned percent change on a green or
 * orange badge, flashing the badge each time. Partial binds take Bundle payloads keyed "last" or
 * "volume" and redraw only the price and percent through bindPrice, or only the volume line
 * through bindVolume. Both helpers repeat the full bind's formatting. Tapping a coin row opens
 * KLinesActivity for its symbol.
 */
package com.calvonix.zcoin.exchange.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ViewUtil;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.common_func.iter.ISection;
import com.calvonix.zcoin.kline.activity.KLinesActivity;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.PriceManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class HomeCoinSectionAdapter extends HomeCoin3Adapter {
    private int primaryColor;
    private int secondaryColor;
    private ConcurrentHashMap<Integer, Bundle> dataMap = new ConcurrentHashMap<>();

    /**
     * Both colours are resolved once here and reused by the binds: primaryColor marks the leading
     * part of the volume line, and secondaryColor marks the converted-price line.
     */
    public HomeCoinSectionAdapter(Context context, ArrayList<HomeCoin> homeCoinArrayList) {
        super(context, homeCoinArrayList);
        primaryColor = context.getResources().getColor(R.color.font_b1);
        secondaryColor = mContext.getResources().getColor(R.color.font_b2);
    }

    @Override
    public int getItemCount() {
        if (mDataList == null) {
            return 0;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no data the superclass picks the type; getItemCount then returns 0, so no row is
        // bound with it.
        if (mDataList == null || mDataList.size() == 0) {
            return super.getItemViewType(position);
        }

        HomeCoin coin = mDataList.get(position);
        // Type 1 marks a header and 2 a coin row; onCreateViewHolder and both bind paths branch on
        // these same numbers, so they must change together.
        if (coin.isSection()) {
            return 1;
        }
        return 2;


    }

    /**
     * Reports header rows as pinned using getItemViewType's rule, so any item whose isSection is
     * true counts, whatever its position.
     */
    public boolean isPinnedPosition(int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == 1) {
            SectionHeaderViewHolder holder = (SectionHeaderViewHolder) viewHolder;
            holder.setData(position);
        } else {
            HomeCoinViewHolder holder = (HomeCoinViewHolder) viewHolder;
            HomeCoin coin = getItem(position);
            holder.setData(coin);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only type 2 gets the coin layout; every other type, including whatever the superclass
        // returns, inflates the header layout.
        if (viewType == 2) {
            View view = mInflater.inflate(R.layout.item_section_home, viewGroup, false);
            return new HomeCoinViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_header, viewGroup, false);
            return new SectionHeaderViewHolder(view);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Holds one coin row. The symbol field is refreshed on each full bind and read by the click
     * listener, so a tap opens the chart for the last fully bound coin.
     */
    public class HomeCoinViewHolder extends RecyclerView.ViewHolder {
        private TextView nameAmountView;
        public TextView mPercentTView;
        private ObjectAnimator percentAnimator;
        private HomeCoin coin;
        private String symbol;
        private TextView priceView;

        public HomeCoinViewHolder(View itemView) {
            super(itemView);
            nameAmountView = itemView.findViewById(R.id.tv_name_amount);
            mPercentTView = itemView.findViewById(R.id.tv_percent);
            priceView = itemView.findViewById(R.id.tv_price);
            // Before the first setData, symbol is null, so the Intent would carry a null "name"
            // extra.
            itemView.setOnClickListener((v) -> {
                Intent intent = new Intent(mContext, KLinesActivity.class);
                intent.putExtra("name", symbol);
                HomeCoinSectionAdapter.this.mContext.startActivity(intent);
            });
        }

        public void setData(HomeCoin homeCoin) {
            flashView(mPercentTView, percentAnimator);
            coin = homeCoin;
            symbol = homeCoin.symbol;
            SpannableString priceSpanR;
            String changePx;
            // Percent change is unsigned. An open of 0 yields 0 when last is also 0 and 100
            // otherwise; any other open gives |last - open| * 100 / open. Example: open 200 and
            // last 210 give 5.0, formatted as "5.00".
            double result =
                    coin.open == 0 ? (coin.last == 0 ? 0 : 100) : (Math.abs((coin.last - coin.open) * 100 / coin.open));
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so 1.125 becomes 1.13. new
            // BigDecimal(double) takes the double's exact binary value before rounding.
            changePx = new BigDecimal(result).setScale(2, 4).toPlainString();
            // Stores the converted price on the coin itself, so later readers of cnt_price see
            // this bind's value. A negative result drops the second price line below.
            coin.cnt_price = StringUtil.mul(PriceManager.INSTANCE.updateConvert(coin.quote_asset), coin.last);

            String priceStr = DataUtils.loadCommon(coin.last);
            if (coin.cnt_price < 0) {
                priceSpanR = new SpannableString(priceStr);

            } else {
                // Values under 0.01 show as "<" plus the currency symbol and 0.01, instead of an
                // amount rounded to zero. The symbol comes from PriceManager's current currency.
                boolean lessC2c = coin.cnt_price < 0.01;
                String priceR = priceStr + "\n" + (lessC2c ? "< " : "≈ ") + PriceManager.getCurrency().getSymbol() +
                        (lessC2c ? "0.01" : DataUtils.getRmbConvert(coin.cnt_price));

                priceSpanR = new SpannableString(priceR);
                // The colour, normal style and 12sp size all span only the appended line, from the
                // end of priceStr to the end of priceR, leaving the raw price untouched.
                priceSpanR = ViewUtil.getForground(priceSpanR, priceR, secondaryColor, priceStr.length(),
                        priceR.length());
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                priceSpanR.setSpan(styleSpan, priceStr.length(), priceR.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpanR = ViewUtil.setPartTextSize2(priceSpanR, priceStr.length(), priceR.length(),
                        ScreenUtil.sp2px(mContext, 12f));
            }

            String dealTag;
            // The sign lives only in dealTag. An unchanged price (last == open) counts as a rise
            // and gets the green badge and "+".
            if (coin.last >= coin.open) {
                mPercentTView.setBackgroundResource(R.drawable.shape_green);
                dealTag = "+  ";
            } else {
                mPercentTView.setBackgroundResource(R.drawable.shape_orange);
                dealTag = "-  ";
            }

            String[] tokens = homeCoin.symbol.split("_");
            String huiLv = mContext.getString(R.string.home_item_24h,
                    coin.getBase_asset() + "/" + coin.getQuote_asset(), Math.round(coin.volume));
            SpannableString huiLvR = new SpannableString(huiLv);
            // Bold and primary colour cover the first tokens[0].length() characters, the length of
            // symbol's text before its first underscore; the 15sp size covers symbol.length()
            // characters. Example: symbol "btc_usdt" styles 3 characters and sizes 8.
            huiLvR = ViewUtil.getForground(huiLvR, huiLv, primaryColor, 0, tokens[0].length());
            StyleSpan styleNum = new StyleSpan(Typeface.BOLD);
            huiLvR.setSpan(styleNum, 0, tokens[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            huiLvR = ViewUtil.setPartTextSize2(huiLvR, 0, homeCoin.symbol.length(),
                    ScreenUtil.sp2px(mContext, 15f));

            nameAmountView.setText(huiLvR);
            mPercentTView.setText(dealTag + changePx + "%");
            priceView.setText(priceSpanR);
        }
    }

    /**
     * Header rows and binds without payloads go to a full bind. All payloads are merged first.
     * "last" wins and returns early, so a bundle holding both keys redraws only the price.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (getItemViewType(position) == 1) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        if (payloads == null || payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }


        // Each payload is cast to Bundle and merged with putAll, so a later payload replaces an
        // earlier one under the same key. A non-Bundle payload throws ClassCastException.
        Bundle bundle = new Bundle();
        for (Object payload : payloads) {
            bundle.putAll((Bundle) payload);
        }
        HomeCoin coin = getItem(position);

        // Only the percent badge and price view change here; the holder's coin and symbol fields
        // keep their values from the last full bind.
        if (bundle.containsKey("last")) {
            HomeCoinViewHolder homeCoinViewHolder = (HomeCoinViewHolder) holder;
            flashView(homeCoinViewHolder.mPercentTView, homeCoinViewHolder.percentAnimator);
            bindPrice(coin, homeCoinViewHolder.mPercentTView, homeCoinViewHolder.priceView);
            return;
        }

        // A merged bundle with neither key redraws nothing.
        if (bundle.containsKey("volume")) {
            HomeCoinViewHolder homeCoinViewHolder = (HomeCoinViewHolder) holder;
            bindVolume(coin, homeCoinViewHolder.nameAmountView);
        }
    }

    /**
     * Builds the same text as the full bind's volume line, but bold and colour span
     * base_asset.length() characters instead of the length of symbol's text before its underscore.
     */
    private void bindVolume(HomeCoin coin, TextView nameAmountView) {
        String huiLv = mContext.getString(R.string.home_item_24h, coin.getBase_asset() + "/" + coin.getQuote_asset(),
                Math.round(coin.volume));
        SpannableString huiLvR = new SpannableString(huiLv);
        huiLvR = ViewUtil.getForground(huiLvR, huiLv, primaryColor, 0, coin.base_asset.length());
        StyleSpan styleNum = new StyleSpan(Typeface.BOLD);
        huiLvR.setSpan(styleNum, 0, coin.base_asset.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        huiLvR = ViewUtil.setPartTextSize2(huiLvR, 0, coin.symbol.length(),
                ScreenUtil.sp2px(mContext, 15f));
        nameAmountView.setText(huiLvR);
    }

    /**
     * Mirrors the price and percent part of HomeCoinViewHolder.setData, including the cnt_price
     * write-back. Keep the two in step so full and partial binds show the same result.
     */
    private void bindPrice(HomeCoin homeCoin, TextView percentTView, TextView priceView) {
        SpannableString priceSpan;
        String changePx;
        double result = homeCoin.open == 0 ? (homeCoin.last == 0 ? 0 : 100) :
                (Math.abs((homeCoin.last - homeCoin.open) * 100 / homeCoin.open));
        changePx = new BigDecimal(result).setScale(2, 4).toPlainString();

        homeCoin.cnt_price = StringUtil.mul(PriceManager.INSTANCE.updateConvert(homeCoin.quote_asset), homeCoin.last);
        String priceStr = DataUtils.loadCommon(homeCoin.last);

        if (homeCoin.cnt_price < 0) {
            priceSpan = new SpannableString(priceStr);

        } else {
            boolean lessC2c = homeCoin.cnt_price < 0.01;
            String priceR = priceStr + "\n" + (lessC2c ? "< " : "≈ ") + PriceManager.getCurrency().getSymbol() +
                    (lessC2c ? "0.01" : DataUtils.getRmbConvert(homeCoin.cnt_price));
            priceSpan = new SpannableString(priceR);
            priceSpan = ViewUtil.getForground(priceSpan, priceR, secondaryColor, priceStr.length(),
                    priceR.length());
            StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
            priceSpan.setSpan(styleSpan, priceStr.length(), priceR.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpan = ViewUtil.setPartTextSize2(priceSpan, priceStr.length(), priceR.length(),
                    ScreenUtil.sp2px(mContext, 12f));
        }
        String dealTag;
        if (homeCoin.last >= homeCoin.open) {
            percentTView.setBackgroundResource(R.drawable.shape_green);
            dealTag = "+  ";
        } else {
            percentTView.setBackgroundResource(R.drawable.shape_orange);
            dealTag = "-  ";
        }
        percentTView.setText(dealTag + changePx + "%");
        priceView.setText(priceSpan);
    }

    class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView sectionNameView;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            sectionNameView = itemView.findViewById(R.id.tv_b);

        }

        /**
         * The item is read through ISection. An empty or null section name sets the view to GONE;
         * otherwise the view is made visible and shows the name.
         */
        public void setData(int i) {
            ISection iSection = getItem(i);
            sectionNameView.setVisibility(TextUtils.isEmpty(iSection.getSectionName()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(iSection.getSectionName())) {
                sectionNameView.setText(iSection.getSectionName());
            }
        }


    }


    /**
     * Cancels the passed animator when there is one, then starts a fresh 400 ms fade from full
     * alpha to 0.4 and back. A null view makes the call do nothing.
     */
    private void flashView(View view, ObjectAnimator animator) {
        if (view == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0.4f, 1f)
                .setDuration(400).start();
    }
}
