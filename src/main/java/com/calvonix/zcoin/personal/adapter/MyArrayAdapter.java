/*
 * Spinner adapter over CountryBean items that shows each item as the area code, a space and the
 * Chinese name. Items are stored by ArrayAdapter itself. getView inflates its own row layout and
 * keeps the TextView in a holder stored as the view's tag, so recycled views skip findViewById.
 */
package com.calvonix.zcoin.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.CountryBean;

public class MyArrayAdapter extends ArrayAdapter<CountryBean> {

    private LayoutInflater inflater;

    public MyArrayAdapter(@NonNull Context context, int resource) {
        // resource goes to ArrayAdapter, but getView inflates item_layout_spinner itself, so
        // resource only shapes the rows ArrayAdapter builds itself, such as its dropdown rows.
        super(context, resource);
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public View getView(int position,  @Nullable View convertView, @NonNull ViewGroup parent) {
        MyViewHolder viewHolder;
        if(convertView == null) {
            // Inflated against the parent without attaching, so the row gets layout params from
            // the parent.
            convertView = inflater.inflate(R.layout.item_layout_spinner, parent,false);
            viewHolder = new MyViewHolder();
            viewHolder.mDateView = convertView.findViewById(R.id.text1);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (MyViewHolder)convertView.getTag();
        }

        CountryBean data = getItem(position);//取出数据
        // Built by concatenation, so a null area_code or name_cn is shown as the text "null".
        viewHolder.mDateView.setText(data.area_code + " " + data.name_cn);

        return convertView;

    }

    public class MyViewHolder{
        protected TextView mDateView;
    }
}
