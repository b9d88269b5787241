/*
 * Shows HomeCoin rows built from the item_home_list layout. onCreateViewHolder inflates each row
 * without attaching it to the parent and wraps it in a HomeViewHolder. That holder's constructor
 * has ButterKnife fill its three annotated TextViews before setData can read them.
 */
package com.calvonix.zcoin.exchange.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.personal.adapter.BaseListAdapter;

import java.util.ArrayList;

public class HomeCoinAdapter extends BaseListAdapter<HomeCoin> {
    public HomeCoinAdapter(Context context, ArrayList<HomeCoin> dataList) {
        super(context, dataList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_list, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_amount)
        TextView mNameAmountView;
        @BindView(R.id.tv_percent)
        TextView mPercentTView;
        @BindView(R.id.tv_price)
        TextView mPriceTView;

        public HomeViewHolder(View itemView) {
            super(itemView);
            // The binding must run here, before setData, or the TextView fields are still null
            // when setData writes to them.
            ButterKnife.bind(this, itemView);
        }

        public void setData(HomeCoin homeCoin) {
            // homeCoin is used without a null check; its symbol and volume fill home_item_24h, and
            // the percent view is emptied.
            mNameAmountView.setText(mContext.getString(R.string.home_item_24h, homeCoin.symbol, homeCoin.volume));
            mPercentTView.setText("");
        }
    }

}
