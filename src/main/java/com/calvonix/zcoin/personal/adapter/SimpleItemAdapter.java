/*
 * Shows a list of strings, one plain TextView per row, on top of BaseListAdapter, which holds the
 * data and supplies getItem. onCreateViewHolder builds the bare TextView, and onBindViewHolder
 * puts the row's string on it.
 */
package com.calvonix.zcoin.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 简单文字列表, 每行一条; 行情页加载时骨架屏下面的列表
 */
public class SimpleItemAdapter extends BaseListAdapter<String> {

    public SimpleItemAdapter(Context context, ArrayList<String> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed. The
        // TextView gets no layout params here, so the layout manager's defaults apply.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItem(position));
    }
}
