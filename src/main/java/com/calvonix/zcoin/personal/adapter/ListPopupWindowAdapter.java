/*
 * Supplies the rows of a popup list of strings and gives the row equal to selectedItem a different
 * background. getView reuses recycled row views through a holder stored as the view's tag and sets
 * each label to the same fixed height.
 */
package com.calvonix.zcoin.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvonix.zcoin.R;

import java.util.ArrayList;
import java.util.List;

public class ListPopupWindowAdapter extends BaseAdapter {

    private Context context;
    private List<String> items = new ArrayList<>();
    private String selectedItem;
    private int itemHeight;

    public ListPopupWindowAdapter(Context context, List<String> items, String selectedItem, float density) {
        this.context = context;
        this.items = items;
        this.selectedItem = selectedItem;
        // The float is truncated and used directly as the row height in pixels; for example 120.7
        // becomes 120.
        this.itemHeight = (int)density;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupViewHolder holder;
        if (convertView == null) {
            holder = new PopupViewHolder();
            convertView = View.inflate(context, R.layout.item_popup, null);
            holder.label = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (PopupViewHolder) convertView.getTag();
        }
        holder.label.setText(items.get(position));
        // The cast assumes the label's parent in item_popup is a LinearLayout; the height is reset
        // on each bind.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.label.getLayoutParams();
        params.height = itemHeight;
        holder.label.setLayoutParams(params);
        // Matching uses string equality, so every row equal to selectedItem is highlighted, and a
        // null selectedItem matches no row.
        if (items.get(position).equals(selectedItem)) {
            holder.label.setBackgroundColor(context.getResources().getColor(R.color.percent_high));
        } else {
            holder.label.setBackgroundColor(context.getResources().getColor(R.color.title_bar));
        }
        return convertView;
    }

    private class PopupViewHolder {
        TextView label;
    }
}
