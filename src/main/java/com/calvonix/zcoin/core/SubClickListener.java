/*
 * Throttles clicks: singleClick runs only when the interval has passed since the last accepted
 * click, and earlier clicks are dropped, showing the toast message if it is non-empty.
 */
package com.calvonix.zcoin.core;

import android.text.TextUtils;
import android.view.View;

import com.calvonix.zcoin.utils.XjToastUtils;

public abstract class SubClickListener implements View.OnClickListener {


    // 两次点击之间的最小间隔，默认2000毫秒
    private long lastClickTime;
    private long clickIntervalMillis = 2000;
    private String toastMessage;

    public SubClickListener(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public SubClickListener(String toastMessage, long clickIntervalMillis) {
        this.toastMessage = toastMessage;
        this.clickIntervalMillis = clickIntervalMillis;
    }

    @Override
    public void onClick(View v) {
        // With 2000 ms, a click 1999 ms after the last accepted one is rejected and one 2000 ms
        // after runs; rejected clicks never move lastClickTime.
        if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime >= clickIntervalMillis) {
            lastClickTime = System.currentTimeMillis();
            singleClick();
        } else {
            if (!TextUtils.isEmpty(toastMessage)) {
                XjToastUtils.showToastCenter(toastMessage);
            }
        }
    }

    protected abstract void singleClick();
}
