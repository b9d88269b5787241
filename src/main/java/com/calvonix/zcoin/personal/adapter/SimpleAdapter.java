/*
 * Backs a searchable coin list whose rows come from filteredList, not from the full list.
 * filteredList starts as the very list passed in and is replaced on each filter run with a new
 * list of rows from mDataList whose name or asset_name contains the query, ignoring case.
 * resetList points filteredList at the base class's new list, dropping any filter result. getItem,
 * the item count and the click positions all index filteredList, so a position means a row of the
 * list as filtered.
 */
package com.calvonix.zcoin.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.AssetBean;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

/**
 * 币种选择列表(可搜索): 显示币种名与全称, 点击回调 OnItemClickListener, 位置按过滤后的列表
 */
public class SimpleAdapter extends BaseListAdapter<AssetBean> implements Filterable {

    private ArrayList<AssetBean> filteredList;

    public SimpleAdapter(Context context, ArrayList<AssetBean> data) {
        super(context, data);
        // The same list object as the full data, not a copy, until a filter runs.
        filteredList = data;
    }

    @Override
    public void resetList(ArrayList<AssetBean> mData) {
        super.resetList(mData);
        filteredList = mDataList;
        notifyDataSetChanged();
    }

    @Override
    public AssetBean getItem(int position) {
        // A negative or out-of-range position gives null instead of throwing, and onBindViewHolder
        // then skips the row.
        if (filteredList == null || position < 0 || filteredList.size() <= position) {
            return null;
        }
        return filteredList.get(position);
    }

    @Override
    public int getItemCount() {
        return filteredList == null ? 0 : filteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<AssetBean> result = new ArrayList<>();
                if (mDataList != null) {
                    for (AssetBean bean : mDataList) {
                        // An empty or null query keeps every row; for example, "btc" keeps a coin
                        // named "BTC".
                        if (constraint == null || constraint.length() == 0
                                || StringUtils.containsIgnoreCase(bean.getName(), constraint)
                                || StringUtils.containsIgnoreCase(bean.getAsset_name(), constraint)) {
                            result.add(bean);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter delivers this on the UI thread, so the list is swapped and redrawn there.
                filteredList = (ArrayList<AssetBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoinHolder(mInflater.inflate(R.layout.item_common2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AssetBean bean = getItem(position);
        if (bean == null) return;
        CoinHolder coinHolder = (CoinHolder) holder;
        coinHolder.assetView.setText(bean.getName());
        coinHolder.nickView.setText(bean.getAsset_name());
        // The status view of the shared row layout is not used in this list.
        coinHolder.statusView.setVisibility(View.GONE);
    }

    class CoinHolder extends RecyclerView.ViewHolder {
        TextView assetView, nickView, statusView;

        CoinHolder(View itemView) {
            super(itemView);
            assetView = itemView.findViewById(R.id.tv_asset);
            nickView = itemView.findViewById(R.id.tv_asset_nick);
            statusView = itemView.findViewById(R.id.tv_status);
            itemView.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                // NO_POSITION, as while the list is being updated, drops the tap instead of
                // reporting a stale row.
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            });
        }
    }
}
