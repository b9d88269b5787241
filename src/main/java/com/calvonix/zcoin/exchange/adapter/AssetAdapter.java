/*
 * Binds asset rows from an AssetBean list into the item_asset layout, masking amounts as "****"
 * while the hidden flag is set. Partial refreshes arrive as a Bundle payload whose keys name the
 * changed fields, and only the matching views are rewritten. A full bind, used when there is no
 * payload, goes through the holder's setData. hideMode flips the mask and rebinds every row, while
 * resetDataFilter swaps the row data in place.
 */
package com.calvonix.zcoin.exchange.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.AssetBean;
import com.calvonix.zcoin.personal.adapter.BaseListAdapter;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.PriceManager;

import java.util.ArrayList;
import java.util.List;

public class AssetAdapter extends BaseListAdapter<AssetBean> {

    /**
     * When true, every amount written by the payload bind shows "****" instead of a formatted
     * number.
     */
    private boolean hidden;

    /**
     * Only hidden is kept from the extra arguments; filter is not stored.
     */
    public AssetAdapter(Context context, ArrayList<AssetBean> arrayList, boolean hidden, boolean filter) {
        super(context, arrayList);
        this.hidden = hidden;
    }

    public void hideMode(boolean hidden) {
        this.hidden = hidden;
        // A full refresh carries no payload, so every visible row goes through the full bind path
        // again.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ((MyViewHolder) vh).setData(getItem(position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_asset, viewGroup, false));
    }


    /**
     * A null list is ignored. An existing list is cleared and refilled in place so the base class
     * keeps the same list object. No notify call is made here, and the hidden argument is not
     * stored.
     */
    public void resetDataFilter(ArrayList<AssetBean> data, boolean hidden) {
        if (data == null) return;
        if (mDataList != null) {
            mDataList.clear();
            mDataList.addAll(data);
        } else mDataList = data;
    }

    /**
     * Only the first payload is read, as a Bundle. Each key it holds selects one view to rewrite.
     * "freeze" and "other_freeze" both rewrite the same freeze view, from the two values combined
     * by StringUtil.add and shown as an absolute value. An empty payload list falls back to the
     * base class's full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        if (!payloads.isEmpty()) {
            Bundle b = (Bundle) payloads.get(0);
            AssetBean bean = getItem(position);
            // A missing item leaves the row's views showing their previous values.
            if (bean == null) return;
            for (String key : b.keySet()) {
                if ("available".equals(key)) {
                    viewHolder.availableView.setText(hidden ? "****" : DataUtils.loadCommon(bean.getAvailable()));
                } else if ("freeze".equals(key) || "other_freeze".equals(key)) {
                    double m = StringUtil.add(bean.getOther_freeze(), bean.getFreeze());
                    viewHolder.freezeView.setText(hidden ? "****" : DataUtils.loadCommon(Math.abs(m)));
                } else if ("finalPrice".equals(key)) {
                    viewHolder.finalPriceView.setText(hidden ? "****" : DataUtils.getRmbConvert(bean.getFinalPrice()));
                }
            }
        } else super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Caches the row's TextViews. The currency label in tv_zhehe is filled once, when the holder
     * is created, from the currency PriceManager reports at that moment.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView availableView, freezeView, finalPriceView, extraView;

        public MyViewHolder(View itemView) {
            super(itemView);
            availableView = itemView.findViewById(R.id.tv_available);
            freezeView = itemView.findViewById(R.id.tv_freeze);
            finalPriceView = itemView.findViewById(R.id.tv_finaprice);
            // extraView is bound to the tv_name view.
            extraView = itemView.findViewById(R.id.tv_name);
            ((TextView) itemView.findViewById(R.id.tv_zhehe)).setText(
                    mContext.getString(R.string.asset_item_zhehe, PriceManager.getCurrency().getName()));
        }

        public void setData(AssetBean bean) {

        }

    }
}
