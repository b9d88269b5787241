/*
 * Connects the dialog's cancel view to its clickItem method and removes that link on unbind.
 * FingerDialog binds with its inflated content view as the source, while the one-argument
 * constructor searches the window's decor view.
 */
package com.calvonix.zcoin.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;

public class FingerDialog_ViewBinding implements Unbinder {
    private FingerDialog target;

    private View cancelView;

    @UiThread
    public FingerDialog_ViewBinding(FingerDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FingerDialog_ViewBinding(final FingerDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'clickItem'");
        cancelView = view;
        // The debouncing listener drops extra clicks until the main thread re-enables it, so a
        // double tap calls clickItem only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FingerDialog target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
