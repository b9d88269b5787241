/*
 * Shows recent trades, one DealBean per row, with price, amount, a buy or sell label and a
 * formatted time. addData puts each new batch at the top and keeps only the first 40 entries, so
 * the newest trades stay visible. The label texts are read from resources once in the constructor,
 * and the label colors come from LabelUtil.
 */
package com.calvonix.zcoin.exchange.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.DealBean;
import com.calvonix.zcoin.personal.adapter.BaseListAdapter;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.LabelUtil;

import java.util.ArrayList;

public class DepthAdapter extends BaseListAdapter<DealBean> {

    /**
     * Supplies the color resource ids for the sale and buy labels.
     */
    private LabelUtil labelUtil = LabelUtil.INSTANCE;

    private String saleLabel, buyLabel;

    public DepthAdapter(Context context, ArrayList<DealBean> arrayList) {
        super(context, arrayList);
        saleLabel = context.getString(R.string.chegnjiao_sale);
        buyLabel = context.getString(R.string.chegnjiao_buy);

    }

    /**
     * A null batch is ignored, and the first batch becomes the list itself. For example, 35 stored
     * trades plus 10 new ones make 45, and the last 5 are dropped. The sublist is copied into a
     * new list so that the stored list is not a view.
     */
    @Override
    public void addData(ArrayList<DealBean> list) {
        if (list == null) return;
        if (mDataList == null)
            mDataList = list;
        else {
            mDataList.addAll(0, list);
            if (mDataList.size() > 40) {
                mDataList = new ArrayList<>(mDataList.subList(0, 40));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyDepthViewHolder) holder).setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyDepthViewHolder(mInflater.inflate(R.layout.item_depth2, viewGroup, false));
    }

    public class MyDepthViewHolder extends RecyclerView.ViewHolder {


        private TextView priceView, amountView, timeView, typeView;

        public MyDepthViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
            amountView = itemView.findViewById(R.id.tv_amount);
            timeView = itemView.findViewById(R.id.tv_time);
            typeView = itemView.findViewById(R.id.tv_type);

        }


        public void setData(int position) {
            DealBean bean = getItem(position);
            // Only the exact type "sell" counts as a sale, and any other value is shown as a buy.
            // A null type throws here.
            boolean isSale = bean.type.equals("sell");
            typeView.setTextColor(mContext.getResources().getColor(isSale ? labelUtil.getKline_sale() : labelUtil.getKine_buy()));

            priceView.setText(DataUtils.loadCommon(bean.price));
            amountView.setText(DataUtils.loadCommon(bean.amount));
            typeView.setText(isSale ? saleLabel : buyLabel);
            // The time is scaled by 1000 and rounded to a long before formatting, so 12.3456
            // becomes 12346.
            timeView.setText(DataUtils.getDataSimpleFormat(Math.round(bean.time * 1000.0)));
        }
    }
}
