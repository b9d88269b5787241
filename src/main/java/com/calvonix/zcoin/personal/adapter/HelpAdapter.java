/*
 * Lists help categories by name. Tapping one opens HelpListActivity with the category id as the
 * "article_type" extra and its name as "title", going through goToIntent so Activity contexts get
 * the slide transition.
 */
package com.calvonix.zcoin.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.HelpData;
import com.calvonix.zcoin.personal.activity.HelpListActivity;

import java.util.ArrayList;

public class HelpAdapter extends BaseListAdapter<HelpData> {

    public HelpAdapter(Context context, ArrayList<HelpData> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_help,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder)holder;
        viewHolder.setData(getItem(position));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        /**
         * Set in setData and read on click, so a tap opens whichever category the recycled view
         * currently shows.
         */
        private HelpData helpData;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView;

            itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HelpListActivity.class);
                // String.valueOf turns the id into text, so the receiving screen reads
                // "article_type" as a string extra.
                intent.putExtra("article_type", String.valueOf(helpData.id));
                intent.putExtra("title", helpData.name);
                goToIntent(intent);
            });
        }

        public void setData(HelpData data){
            helpData = data;
            titleView.setText(data.name);
        }
    }
}
