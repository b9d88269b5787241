/*
 * Lists countries as "name(area code)" and highlights one row by text color. The highlight starts
 * on the row whose ID matches defaultId and moves to whichever row is tapped, both tracked through
 * the shared selectedPosition field. Names are shown in Chinese when the app language string
 * contains "zh" and in English otherwise.
 */
package com.calvonix.zcoin.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivanix.work.baselib.BaseApplication;
import com.mivanix.work.baselib.listener.OnItemClickListener;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.CountryBean;

import java.util.ArrayList;

public class CountryAdapter extends BaseListAdapter<CountryBean> {
    private boolean isChinese;
    /**
     * -1 means no row is highlighted yet.
     */
    private int selectedPosition = -1;
    /**
     * Used only once: it is cleared after the matching row is bound, so later binds cannot pull
     * the highlight back to it.
     */
    private String defaultId;

    public CountryAdapter(Context context, ArrayList<CountryBean> data, String defaultId,
                          OnItemClickListener onItemClickListener) {
        super(context, data);
        this.defaultId = defaultId;
        mOnItemClickListener = onItemClickListener;
        String lang = BaseApplication.getLocal_language();
        if (lang.contains("zh")){
            isChinese = true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_country,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder)holder;
        viewHolder.setData(getItem(position));
    }

    /**
     * Rebinds all rows so that the row with the new ID takes the highlight when it is bound.
     */
    public void updateDefaultID(String id){
        this.defaultId = id;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        int selectedColor, unselectedColor;
        public MyViewHolder(View itemView) {
            super(itemView);

            textView = (TextView)itemView;
            selectedColor = mContext.getResources().getColor(R.color.tab_select_color);
            unselectedColor = mContext.getResources().getColor(R.color.tab_unselect);

            itemView.setOnClickListener(v -> {
                if (selectedPosition != -1){
                    // Refreshes the previously highlighted row so setData repaints it in the
                    // unselected color; the tapped row is colored at once instead of waiting for a
                    // rebind.
                    notifyItemChanged(selectedPosition);
                }
                textView.setTextColor(selectedColor);
                selectedPosition = getAdapterPosition();

                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v, selectedPosition);
                }
            });
        }

        public void setData(CountryBean bean){
            if (!TextUtils.isEmpty(defaultId) && defaultId.equals(bean.ID)){
                // Adopting the default during binding means the initial highlight is set only when
                // that row actually gets bound.
                selectedPosition = getAdapterPosition();
                defaultId = null;
            }

            String text = isChinese ? bean.name_cn : bean.name_en;

            textView.setText(text + "(" + bean.area_code + ")");

            // Compares against this holder's current position, so a recycled view that carried the
            // highlight loses it when bound to another row.
            textView.setTextColor(selectedPosition == getAdapterPosition() ? selectedColor : unselectedColor);
        }
    }

}
