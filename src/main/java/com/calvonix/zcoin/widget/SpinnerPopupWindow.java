/*
 * Shows a full-width popup of strings laid out in a grid and highlights the selected index. A tap
 * on a row other than the selected one closes the popup and passes the position to the listener.
 * Tapping does not change selectedPosition, so the caller must call selectItem to move the
 * highlight. Tapping the selected row only closes the popup.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivanix.work.baselib.listener.OnItemClickListener;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.personal.adapter.BaseListAdapter;

import java.util.ArrayList;

/**
 * 以四列网格显示可选项的浮动窗口
 */
public class SpinnerPopupWindow extends PopupWindow {

    private LayoutInflater inflater;
    private RecyclerView listView;

    private ArrayList<String> items;
    /**
     * -1 means nothing is selected, which is what isSelected checks.
     */
    private int selectedPosition = -1;
    private OnItemClickListener itemClickListener;
    private WindowAdapter adapter;

    /**
     * Reads straight from the list given to the constructor, with no bounds check.
     */
    public String getData(int position) {
        return items.get(position);
    }

    public int getSelectPoi() {
        return selectedPosition;
    }

    public boolean isSelected() {
        return selectedPosition != -1;
    }

    /**
     * A selected value of -1 keeps the "no selection" default. Any other value is stored as given.
     */
    public SpinnerPopupWindow(Context context, ArrayList<String> data, OnItemClickListener itemClickListener, int selected) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        this.itemClickListener = itemClickListener;
        if (selected != -1)
            this.selectedPosition = selected;
        initView();
    }

    /**
     * Rebinds every cell so the highlight moves. This relies on adapter having been created by
     * initView during construction.
     */
    public void selectItem(int selected) {
        this.selectedPosition = selected;
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        final View view = inflater.inflate(R.layout.item_zhibiao, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);

        listView = view.findViewById(R.id.lv_ranking_classify);
        // Four cells per row in the grid.
        listView.setLayoutManager(new GridLayoutManager(listView.getContext(), 4));

        adapter = new WindowAdapter(listView.getContext(), items);
        listView.setAdapter(adapter);
    }

    private class WindowAdapter extends BaseListAdapter<String> {
        private int selectedTextColor;
        private int normalTextColor;

        public WindowAdapter(Context context, ArrayList<String> items) {
            super(context, items);
            selectedTextColor = context.getResources().getColor(R.color.white);
            normalTextColor = context.getResources().getColor(R.color.kline_tab_unselect);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            WindowItemHolder rankHold = (WindowItemHolder) holder;
            rankHold.setData(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WindowItemHolder(LayoutInflater.from(listView.getContext()).inflate(R.layout.item_popup, parent, false));
        }

        class WindowItemHolder extends RecyclerView.ViewHolder {
            private TextView label;
            /**
             * Set in setData, which runs on every bind, so the click listener built in the
             * constructor always uses the row's current position.
             */
            private int position;

            public WindowItemHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.text);
                label.setOnClickListener(v -> {
                    // Tapping the selected cell closes the popup without calling the listener.
                    if (position == selectedPosition) {
                        dismiss();
                        return;
                    }
                    // Without a listener, a tap on an unselected cell does nothing, and the popup
                    // stays open.
                    if (itemClickListener != null) {
                        dismiss();
                        itemClickListener.onItemClick(v, position);
                    }
                });
            }

            public void setData(int _position) {
                position = _position;
                label.setText(items.get(_position));
                label.setTextColor(_position == selectedPosition ? selectedTextColor : normalTextColor);
            }
        }
    }
}
