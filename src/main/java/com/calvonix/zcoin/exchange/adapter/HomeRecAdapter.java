/*
 * Shows coins as cards, each a third of the screen wide. Each card has the price coloured by
 * direction, the pair followed by a signed percent change, and a line chart parsed from the coin's
 * kline JSON. Parsed charts are cached by symbol until resetList clears the cache. A tap opens
 * KLinesActivity, unless the coin is flagged as fix time, in which case a toast is shown instead.
 */
package com.calvonix.zcoin.exchange.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.ViewUtil;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.common_func.bean.SimpleKData;
import com.calvonix.zcoin.kline.activity.KLinesActivity;
import com.calvonix.zcoin.personal.adapter.BaseListAdapter;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.LabelUtil;
import com.calvonix.zcoin.utils.UmengEventUtils;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.MainLineChartView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeRecAdapter extends BaseListAdapter<HomeCoin> {
    protected Activity mActivity;
    private LabelUtil labelUtil;
    // 缓存
    private Map<String, List<SimpleKData>> klineCache = new HashMap<>();

    /**
     * mInflater is rebuilt from the Activity, replacing whatever the base class set. labelUtil
     * supplies the rise and fall colours used in setData.
     */
    public HomeRecAdapter(Activity activity, ArrayList<HomeCoin> homeCoinArrayList) {
        super(activity, homeCoinArrayList);
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        labelUtil = LabelUtil.INSTANCE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecItemViewHolder holderR = (RecItemViewHolder) holder;
        holderR.setData(getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecItemViewHolder(mInflater.inflate(R.layout.item_rect, parent, false));
    }

    @Override
    public void resetList(ArrayList<HomeCoin> list) {
        // Clearing first makes the new list's klines parse fresh. Without it, a symbol already
        // seen would keep its old chart even if its kline data changed.
        klineCache.clear();
        super.resetList(list);
    }

    class RecItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView priceView;
        private MainLineChartView chartView;
        private HomeCoin coin;

        public RecItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_b);
            priceView = itemView.findViewById(R.id.tv_last);
            chartView = itemView.findViewById(R.id.line_chart);

            // Inflating with the parent and attachToRoot false gives itemView layout params, which
            // are resized here to a third of MyApplication.SCREENWIDTH.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            int w = MyApplication.SCREENWIDTH / 3;
            params.width = w;
            itemView.setLayoutParams(params);

            itemView.setOnClickListener(v -> {

                // coin is null until the first setData, so early taps are ignored.
                if (coin == null) return;
                if (coin.isFixTime()) {
                    String str = mContext.getString(R.string.coin_fix_tip);
                    XjToastUtils.showToastCenter(str);
                    return;
                }

                UmengEventUtils.clickCommon("home_10", null);

                Intent intent = new Intent(mContext, KLinesActivity.class);
                intent.putExtra("name", coin.symbol);
                goToIntent(intent);
            });

            // The cast needs the chart's parent to be a LinearLayout. The chart is set 20dp
            // narrower than its card.
            LinearLayout.LayoutParams paramsL = (LinearLayout.LayoutParams) chartView.getLayoutParams();
            paramsL.width = MyApplication.SCREENWIDTH / 3 - ScreenUtil.dip2px(mContext, 20f);
            chartView.setLayoutParams(paramsL);
        }

        public void setData(HomeCoin item) {
            if (item == null) return;
            coin = item;
            String compound = DataUtils.loadCommon(item.last);
            priceView.setText(compound);

            // This truncates with ROUND_DOWN, and an open of 0 shows "0.00". Example: open 300 and
            // last 290 give 3.333..., shown as "-3.33".
            String changePx = coin.open == 0 ? "0.00"
                    : new BigDecimal(Math.abs((coin.last - coin.open) * 100 / coin.open))
                    .setScale(2, BigDecimal.ROUND_DOWN).toPlainString();

            String dealTag;
            int textColor;
            // A flat price counts as a rise and gets the high colour and "+".
            if (coin.last >= coin.open) {
                textColor = labelUtil.getPercent_color_high();
                dealTag = "+";
            } else {
                textColor = labelUtil.getPercent_color_low();

                dealTag = "-";
            }

            priceView.setTextColor(textColor);


            // Example: base BTC and quote USDT give "BTC /USDT -3.33%". The bold span covers "BTC
            // /USDT", and the range passed to getForground runs from there to the end.
            String symbolStart = coin.getBase_asset() + " /" + coin.getQuote_asset();
            String huiLv = symbolStart + " " + dealTag + changePx + "%";
            SpannableString huiLvR = new SpannableString(huiLv);
            ViewUtil.getForground(huiLvR, "", textColor, symbolStart.length(),
                    huiLvR.length());

            StyleSpan styleNum = new StyleSpan(Typeface.BOLD);
            huiLvR.setSpan(styleNum, 0, symbolStart.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            nameView.setText(huiLvR);

            loadKLines(item.kline, item.symbol);
        }

        private void loadKLines(Object obj, String symbol) {
            List<SimpleKData> list = null;
            // The cache is keyed by symbol only, so items sharing a symbol share one parsed list.
            if (klineCache.containsKey(symbol)) {
                list = klineCache.get(symbol);
            } else {
                list = new ArrayList<>();
                try {

                    // Each element is an inner array read as [time, price]; a missing price or
                    // time defaults to 0.
                    JSONArray jsonArray = new JSONArray(obj.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray marketArray = jsonArray.getJSONArray(i);
                        double price = marketArray.optDouble(1, 0);
                        long trade_at = marketArray.optLong(0);
                        list.add(new SimpleKData(price, trade_at));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                klineCache.put(symbol, list);
            }

            chartView.fillLineChartData(list);
        }
    }
}
