// Stand-in for the hjq Toast library (com.hjq.toast): shows text toasts in a styled view, at the gravity last set.
package com.hjq.toast;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static Application application;
    private static TextView styleView;
    private static Toast current;
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int xOffset;
    private static int yOffset;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
        styleView = new TextView(app);
        int padH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, app.getResources().getDisplayMetrics());
        int padV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, app.getResources().getDisplayMetrics());
        styleView.setPadding(padH, padV, padH, padV);
        styleView.setTextColor(Color.WHITE);
        styleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        styleView.setGravity(Gravity.CENTER);
        styleView.setBackground(new ColorDrawable(0xCC000000));
        yOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, app.getResources().getDisplayMetrics());
    }

    /** The view whose look (background, text colour, padding) every toast copies. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V getView() {
        checkInit();
        return (V) styleView;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void show(final CharSequence text) {
        checkInit();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> show(text));
            return;
        }
        if (current != null) {
            current.cancel();
        }
        Toast toast = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Each toast gets a new TextView that copies only colour, size, gravity, padding and
        // background from the style view. Other changes made through getView do not show. The real
        // library shows its styled view itself.
        TextView view = new TextView(application);
        view.setText(text);
        view.setTextColor(styleView.getCurrentTextColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, styleView.getTextSize());
        view.setGravity(styleView.getGravity());
        view.setPadding(styleView.getPaddingLeft(), styleView.getPaddingTop(), styleView.getPaddingRight(),
                styleView.getPaddingBottom());
        Drawable bg = styleView.getBackground();
        if (bg != null && bg.getConstantState() != null) {
            view.setBackground(bg.getConstantState().newDrawable().mutate());
        }
        toast.setView(view);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
        current = toast;
    }

    private static void checkInit() {
        if (application == null) {
            throw new IllegalStateException("ToastUtils is not initialised: call ToastUtils.init(application) first");
        }
    }
}
