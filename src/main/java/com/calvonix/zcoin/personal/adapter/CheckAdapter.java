/*
 * Shows a checklist of CheckBean rows and puts a check icon on each row whose type equals the
 * selectedType passed in at construction. A tap forwards the row's position to the listener only
 * when that row's type differs from selectedType, so tapping the current choice does nothing.
 */
package com.calvonix.zcoin.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.CheckBean;

import java.util.ArrayList;

public class CheckAdapter extends BaseListAdapter<CheckBean> {
    /**
     * Set only in the constructor, so the checked row stays the same for the lifetime of this
     * adapter.
     */
    private int selectedType;

    public CheckAdapter(Context context, ArrayList<CheckBean> data, int selectedType) {
        super(context, data);
        this.selectedType = selectedType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_lauguange, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder)holder;
        viewHolder.setData(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        ImageView checkView;
        private int position;
        /**
         * Copy of the bound bean's type, kept so the click handler can compare it without fetching
         * the item again.
         */
        private int type;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_data);
            checkView = itemView.findViewById(R.id.iv_check);

            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null && selectedType != type){
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }

        public void setData(int position){
            this.position = position;
            CheckBean bean = getItem(position);
            type = bean.type;
            nameView.setText(bean.name);

            // Resource id 0 clears the image, so rows of any other type show no icon even when
            // their view is recycled from a checked row.
            checkView.setImageResource(selectedType == bean.type ? R.mipmap.icon_sure : 0);
        }
    }

}
