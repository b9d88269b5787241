/*
 * Shows a themed popup list, built from either an array or an ArrayList, under a small arrow image
 * that can sit at the left, the center or the right. Each constructor stores the gravity, the
 * listener and the arrow margin before calling initContent or initContentList, because those
 * methods read them. The init methods then inflate the layout, apply the light or night theme,
 * place the arrow and attach the RecyclerView adapter. The checked position is shared by the popup
 * and its item holders, so a tap on a row moves the highlight, tells the listener and closes the
 * popup. The adapter is created only when the initial data is non-empty, so updateCheckPosition
 * and updateData do nothing until then.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivanix.work.baselib.listener.OnItemClickListener;
import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.SpUtils;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.cardview.YcCardView;

import java.util.ArrayList;
import java.util.Arrays;

public class SpinnerPopupView<T> extends PopupWindow {
    View contentView;
    private RecyclerView listView;
    /**
     * Index of the highlighted row. It starts at 0, so the first item shows as selected until a
     * tap or updateCheckPosition changes it.
     */
    private int checkedPosition;
    private OnItemClickListener itemClickListener;
    /**
     * Compared with Gravity.RIGHT, CENTER and LEFT to place the arrow. Any other value leaves the
     * arrow with the gravity from the inflated layout.
     */
    private int gravity;

    private PopupAdapter adapter;
    private ImageView angleView;
    /**
     * -1 means no margin was given, and the init methods then use 15dp.
     */
    private int arrowMargin = -1;

    /**
     * Only hides the arrow. Its layout params are left as they are.
     */
    public void hideAngle(){
        if(angleView != null)
            angleView.setVisibility(View.GONE);
    }

    /**
     * The margin is read only inside the init methods that the constructors call, so a value set
     * after construction does not move the arrow.
     */
    public void setArrowMargin(int margin){
        arrowMargin = margin;
    }

    /**
     * Set by applyTheme. initList and PopupAdapter.applyColors read it afterwards, so applyTheme
     * must run before either of them.
     */
    private boolean nightMode;

    /**
     * The arrow margin stays -1, which gives the 15dp default, and width 0 makes the popup wrap
     * its content.
     */
    public SpinnerPopupView(Context context, T[] data, OnItemClickListener listener, int gravity) {
        super(context);
        this.gravity = gravity;
        this.itemClickListener = listener;
        initContent(context, data, 0);
        setAnimationStyle(R.style.dialog_top);
        setOutsideTouchable(true);
    }

    public SpinnerPopupView(Context context, T[] data, int arrowMargin, OnItemClickListener listener, int gravity) {
        super(context);
        this.gravity = gravity;
        this.itemClickListener = listener;
        // Assigned before initContent because that method reads it to place the arrow.
        this.arrowMargin = arrowMargin;
        initContent(context, data, 0);
        setAnimationStyle(R.style.dialog_top);
        setOutsideTouchable(true);
    }



    /**
     * width is passed to setWidth in pixels. A value of 0 falls back to WRAP_CONTENT.
     */
    public SpinnerPopupView(Context context, T[] data, int arrowMarin, OnItemClickListener listener, int gravity, int width) {
        super(context);
        this.gravity = gravity;
        this.itemClickListener = listener;
        this.arrowMargin = arrowMarin;
        initContent(context, data, width);
        setAnimationStyle(R.style.dialog_top);
        setOutsideTouchable(true);
    }

    /**
     * The given list becomes the adapter's backing list without being copied. This form has no
     * width or arrow-margin parameter.
     */
    public SpinnerPopupView(Context context, ArrayList<T> data, OnItemClickListener listener, int gravity) {
        super(context);
        this.gravity = gravity;
        this.itemClickListener = listener;
        initContentList(context, data);
        setAnimationStyle(R.style.dialog_top);
        setOutsideTouchable(true);
    }

    /**
     * 被创建后第一时间加载
     * @param view
     * @param context
     */
    private void applyTheme(View view, Context context){
        YcCardView cardView = view.findViewById(R.id.card_view);
        nightMode = SpUtils.getInstance(context).getBoolean("isNight", false);
        if(!nightMode)
            cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        else
            cardView.setCardBackgroundColor(Color.parseColor("#203C4D"));
        angleView.setImageResource(nightMode ? R.drawable.item_angle_night : R.drawable.item_angle);
    }

    private void initContentList(Context context,ArrayList<T> items){
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_spinner_pop, null, false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //加入下拉的小箭头
        angleView = contentView.findViewById(R.id.iv_angle);
        applyTheme(contentView, context);
        //将小箭头加入指定位置
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) angleView.getLayoutParams();
        // The margin is applied only on the side the arrow is aligned to: the right edge for RIGHT
        // and the left edge for LEFT. CENTER ignores it.
        int margin = this.arrowMargin == -1 ? ScreenUtil.dip2px(context, 15) : arrowMargin;
        if (gravity == Gravity.RIGHT) {
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.setMargins(0, 0, margin, 0);

        } else if (gravity == Gravity.CENTER) {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else if (gravity == Gravity.LEFT) {
            layoutParams.gravity = Gravity.LEFT;
            layoutParams.setMargins(margin, 0, 0, 0);
        }

        angleView.setLayoutParams(layoutParams);

        listView = contentView.findViewById(R.id.ll_data);
        // With null or empty data the method returns before the layout manager and adapter are
        // set. The list stays empty and later update calls are ignored.
        if (items == null || items.size() == 0) return;

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(null);
        initList();
        adapter = new PopupAdapter(items);
        listView.setAdapter(adapter);
    }



    /**
     * Does the same as initContentList for an array, and also applies an optional fixed width.
     */
    private void initContent(Context context, T[] data, int width){
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_spinner_pop, null, false);

        setContentView(contentView);
        if(width == 0){
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        }else{
            setWidth(width);
        }
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //加入下拉的小箭头
        angleView = contentView.findViewById(R.id.iv_angle);
        applyTheme(contentView, context);
        //将小箭头加入指定位置
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) angleView.getLayoutParams();
        int margin = arrowMargin == -1 ? ScreenUtil.dip2px(context, 15) : arrowMargin;
        if (gravity == Gravity.RIGHT) {
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.setMargins(0, 0, margin, 0);

        } else if (gravity == Gravity.CENTER) {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else if (gravity == Gravity.LEFT) {
            layoutParams.gravity = Gravity.LEFT;
            layoutParams.setMargins(margin, 0, 0, 0);
        }

        angleView.setLayoutParams(layoutParams);
        listView = contentView.findViewById(R.id.ll_data);
        if (data == null || data.length == 0) return;

        setBackgroundDrawable(null);
        initList();
        adapter = new PopupAdapter(data);

        listView.setAdapter(adapter);
    }

    /**
     * 更新选中位置并刷新列表
     * @param position
     */
    public void updateCheckPosition(int position){
        // Only positions below the item count are accepted. With 3 items, position 3 is ignored
        // and position 2 is highlighted. The click listener is not called from here.
        if(adapter == null) return;
        if(adapter.getItemCount() <= position) return;

        checkedPosition = position;
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新数据
     * @param items
     */
    public void updateData(ArrayList<T> items){
        // Replaces the adapter's contents in place. The checked position is kept as it is.
        if(adapter == null) return;
        adapter.updateItems(items);
    }

    /**
     * 生成列表控件
     */
    private void initList() {
        listView.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
        // The divider is 0.5dp thick and its color follows nightMode, so this needs applyTheme to
        // have run first.
        DividerItemDecoration decoration = new DividerItemDecoration(1, false);
        Context context = this.getContentView().getContext();
        decoration.setColor(Color.parseColor(nightMode ? "#32434d" : "#DCE2E5"));
        //精准的划分位置
        decoration.setSize(ScreenUtil.dip2px(context, 0.5f));
        listView.addItemDecoration(decoration);
    }

    /**
     * Inner class that reads the outer checkedPosition, nightMode, contentView and listener.
     */
    private class PopupAdapter extends RecyclerView.Adapter {
        private int normalTextColor;
        private int selectedTextColor;
        private ArrayList<T> items;

        public PopupAdapter(ArrayList<T> _items) {
            this.items = _items;
            applyColors();
        }

        private T getItem(int position) {
            // A position past the end returns null, which setData shows as empty text.
            if (items == null || items.size() < position + 1) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PopupItemHolder rankHold = (PopupItemHolder) holder;
            rankHold.setData(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PopupItemHolder(LayoutInflater.from(contentView.getContext()).inflate(R.layout.item_qipao, parent, false));
        }

        /**
         * The normal color depends on nightMode. The selected color comes from the btn_or_special
         * resource.
         */
        private void applyColors() {
            Context context = getContentView().getContext();
            normalTextColor = Color.parseColor(nightMode ? "#FFFFFF" : "#1a2a33");
            selectedTextColor = context.getResources().getColor(R.color.btn_or_special);
        }


        public PopupAdapter(T[] _items) {
            // Arrays.asList returns a fixed-size list, so wrapping it in an ArrayList lets
            // updateItems clear and refill it.
            items = new ArrayList<>(Arrays.asList(_items));
            applyColors();
        }

        public void updateItems(ArrayList<T> _items ) {
            if(items == null){
                this.items = _items;
            }else{
                // The new items are copied first because _items may be the same list as items.
                // Clearing items before the copy would leave nothing to add back.
                ArrayList<T> copy = new ArrayList<>(_items);
                items.clear();
                items.addAll(copy);
            }
            notifyDataSetChanged();
        }
        private class PopupItemHolder extends RecyclerView.ViewHolder {
            TextView label;

            public PopupItemHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.tv_fuck);
                label.setOnClickListener(view -> {
                    int _position = getAdapterPosition();
                    // Tapping the row that is already checked only closes the popup, without
                    // calling the listener.
                    if(checkedPosition == _position){
                        dismiss();
                        return;
                    }
                    int before = checkedPosition;
                    checkedPosition = _position;
                    // Both the old row and the new row are rebound so the highlight moves. For
                    // example, with row 0 checked and row 2 tapped, rows 0 and 2 are redrawn and
                    // the listener receives 2.
                    notifyItemChanged(before);
                    notifyItemChanged(checkedPosition);
                    if(itemClickListener != null)
                        itemClickListener.onItemClick(contentView, _position);
                    dismiss();
                });
            }

            public void setData(int position) {
                Object item = getItem(position);
                label.setText(item == null ? "" : item.toString());
                // Each bind recolors the row from the shared checked position, so notifying a row
                // is enough to update its color.
                label.setTextColor(checkedPosition == position ? selectedTextColor : normalTextColor);


            }

        }
    }


}
