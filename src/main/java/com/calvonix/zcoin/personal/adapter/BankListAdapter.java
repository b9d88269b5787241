/*
 * Shows a list of bank cards, one row per BankInfo, using the backing list, inflater and click
 * listener kept by BaseListAdapter. Each row's holder stores the position it was last bound to. A
 * tap reports that position through onItemClick, and a long press reports it through
 * onItemButtonClick.
 */
package com.calvonix.zcoin.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.BankInfo;

import java.util.ArrayList;

public class BankListAdapter extends BaseListAdapter<BankInfo> {

    public BankListAdapter(Context context, ArrayList<BankInfo> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView, while leaving the RecyclerView to attach the view itself.
        return new BankViewHolder(mInflater.inflate(R.layout.activity_sho_bank_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankViewHolder viewHolder = (BankViewHolder)holder;
        viewHolder.setData(position);
    }

    /**
     * Created once per row view and then reused; the listeners set in the constructor read the
     * position field at click time, so they follow whatever setData last stored.
     */
    private class BankViewHolder extends RecyclerView.ViewHolder {
        private int position;
        TextView bankNameView;
        TextView cardNumberView;
        TextView subBankView;
        private BankInfo bankInfo;

        public BankViewHolder(View itemView) {
            super(itemView);
            bankNameView = itemView.findViewById(R.id.tv_name);
            cardNumberView = itemView.findViewById(R.id.tv_num);
            subBankView = itemView.findViewById(R.id.tv_sub);

            itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position));
            itemView.setOnLongClickListener(v -> {
                mOnItemClickListener.onItemButtonClick(v, position);
                return false; // 继续传递
            });
        }

        void setData(int position) {
            // Stored before the texts are filled so that the click handlers of a recycled view
            // report the row it now shows, not the one it showed before.
            this.position = position;
            bankInfo = getItem(position);

            cardNumberView.setText(bankInfo.card_number);
            bankNameView.setText(bankInfo.bank);
            subBankView.setText(bankInfo.sub_bank);

        }
    }

}
