/*
 * A bottom-anchored dialog listing countries, filling the screen width and half the screen height.
 * The constructor inflates the layout, finds the list and cancel button, builds the list, and then
 * pins the window to the bottom. updatePoi later hands a new default id to the adapter.
 */
package com.calvonix.zcoin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivanix.work.baselib.listener.OnItemClickListener;
import com.mivanix.work.baselib.utils.ScreenUtil;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.CountryBean;
import com.calvonix.zcoin.personal.adapter.CountryAdapter;

import java.util.ArrayList;

public class CountryBottomDialog extends Dialog {
    private CountryAdapter adapter;
    private RecyclerView recyclerView;
    private TextView cancelView;

    public CountryBottomDialog(@NonNull Context context, OnItemClickListener onItemClickListener, ArrayList<CountryBean> list, String defaultID) {
        super(context, R.style.style_custom_dialog3);
        View contentView = LayoutInflater.from(context).inflate(R.layout.country_bottom, null);
        setContentView(contentView);
        // Touches outside do not close it; the cancel button wired in setupList does.
        setCanceledOnTouchOutside(false);
        this.cancelView = contentView.findViewById(R.id.tv_cancel);
        this.recyclerView = contentView.findViewById(R.id.rl_list);
        // Must come after both findViewById calls, since setupList uses the list and the cancel
        // view.
        setupList(onItemClickListener, list, defaultID);
        Window window = getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half of MyApplication.SCREENHEIGHT, so 1920 gives a 960-pixel dialog.
        localLayoutParams.height = MyApplication.SCREENHEIGHT / 2;
        localLayoutParams.gravity = Gravity.BOTTOM;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(localLayoutParams);
    }

    private void setupList(OnItemClickListener onItemClickListener, ArrayList<CountryBean> list, String defaultID) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the caller's list, the initial defaultID and the item click
        // listener.
        adapter = new CountryAdapter(getContext(), list, defaultID, onItemClickListener);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(1);
        dividerItemDecoration.setColor(getContext().getResources().getColor(R.color.list_divider));
        // Dividers use the list_divider color and a thickness of half a dip converted to pixels.
        dividerItemDecoration.setSize(ScreenUtil.dip2px(getContext(), 0.5f));
        recyclerView.addItemDecoration(dividerItemDecoration);
        cancelView.setOnClickListener(v -> dismiss());
    }

    /**
     * Lets a caller change the default id after construction without rebuilding the dialog.
     */
    public void updatePoi(String defaultID){
        if (adapter!=null){
            adapter.updateDefaultID(defaultID);
        }
    }


}
