/*
 * Hides the soft keyboard of an activity or dialog by asking InputMethodManager to hide it for the
 * window token of the focused view. When nothing has focus, the window's decor view is used. A
 * null activity or dialog, or a dialog without a window, does nothing.
 */
package com.mivanix.work.baselib.swipebacklayout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the soft keyboard of an activity or a dialog.
 */
public class BGAKeyboardUtil {

    public static void closeKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        hide(view);
    }

    public static void closeKeyboard(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) return;
        View view = dialog.getCurrentFocus();
        if (view == null) view = dialog.getWindow().getDecorView();
        hide(view);
    }

    private static void hide(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
