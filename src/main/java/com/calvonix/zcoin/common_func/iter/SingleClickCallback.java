/*
 * Click handler that passes a click to singleClick only when the interval has elapsed since the
 * last accepted click, and shows an optional toast for clicks inside that window. The timestamp
 * belongs to the instance, so views sharing one instance are throttled together.
 */
package com.calvonix.zcoin.common_func.iter;

import android.text.TextUtils;
import android.view.View;

import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.utils.XjToastUtils;

/**
 * 防止短时间内连续点击
 */
public abstract class SingleClickCallback implements View.OnClickListener {
    private long lastClickTime;
    /**
     * Default window of 2000 ms, used by the one-argument constructor.
     */
    private long intervalMillis = 2000;
    private String toastMessage;

    /**
     * 不允许连续点击
     *
     * @param toastMessage 包含提示信息
     */
    public SingleClickCallback(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    /**
     * 允许在一定时间内连续点击
     *
     * @param toastMessage 提示信息
     * @param intervalMillis 点击间隔（毫秒）
     */
    public SingleClickCallback(String toastMessage, long intervalMillis) {
        this.toastMessage = toastMessage;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        // A lastClickTime of 0 marks the first click, which always passes; with 2000 ms, a click
        // at 1500 ms after an accepted one is rejected, and one at 2000 ms passes.
        if (lastClickTime == 0 || (System.currentTimeMillis() - lastClickTime >= intervalMillis)) {
            lastClickTime = System.currentTimeMillis();
            singleClick(v);
        } else {
            // Rejected clicks leave lastClickTime unchanged, so the window counts from the last
            // accepted click; a null or empty message shows no toast.
            if (!TextUtils.isEmpty(toastMessage))
                XjToastUtils.showToastCenter(toastMessage, MyApplication.getContext());
        }
    }

    /**
     * 单击事件的产生
     *
     * @param v 点击的view
     */
    protected abstract void singleClick(View v);
}
