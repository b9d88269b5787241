/*
 * A full-width drop-down that lists the given labels as radio buttons and marks the one at
 * currentPosition. When a new button is checked, it reports that index to a ZhibiaoListener and
 * closes itself. The constructor stores the labels, listener and position before building the
 * content view and buttons. getCurrentPoi returns the last reported index.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.iter.ZhibiaoListener;

public class MainZhibiaoPopupWindow extends PopupWindow {
    private Context context;
    private LayoutInflater inflater;
    private RadioGroup radioGroup;
    private String[] labels;
    private ZhibiaoListener listener;
    private int currentPosition;

    public MainZhibiaoPopupWindow(Context context, ZhibiaoListener listener, String[] labels, int currentPosition) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.labels = labels;
        this.listener = listener;
        this.currentPosition = currentPosition;
        initView();
    }


    private void initView() {
        View view = inflater.inflate(R.layout.item_main_zhibiao, null);
        this.setContentView(view);
        radioGroup = view.findViewById(R.id.main_radio);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);

        // A transparent background is set together with setOutsideTouchable, so a touch outside
        // the window can dismiss it without drawing any frame.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        initRadioButtons();
    }

    private void initRadioButtons() {
        ColorStateList csl = context.getResources().getColorStateList(R.color.more_tab_selector);
        int leftPadding = ScreenUtil.dip2px(context, 20);
        for (int i = 0; i < labels.length; i++) {
            RadioButton rb = new RadioButton(context);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = leftPadding;
            rb.setButtonDrawable(0);
            rb.setLayoutParams(lp);
            rb.setText(labels[i]);
            // Each button's id equals its label index. setButtonDrawable(0) hides the radio
            // circle, so only the text shows, coloured by the more_tab_selector state list.
            rb.setId(i);
            rb.setTextColor(csl);

            // If currentPosition is outside the label range, no button is checked.
            if (i == currentPosition) {
                rb.setChecked(true);
            }

            radioGroup.addView(rb);
        }
        // The listener is attached after the buttons are added, so the initial check does not call
        // it. With no listener set, a tap changes the checked button but does not update
        // currentPosition or dismiss the popup.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null) {
                currentPosition = group.indexOfChild(group.findViewById(checkedId));
                listener.clickZhibiao(currentPosition);
                dismiss();
            }
        });
    }

    public int getCurrentPoi() {
        return currentPosition;
    }
}
