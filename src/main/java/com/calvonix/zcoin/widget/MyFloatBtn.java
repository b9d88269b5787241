/*
 * A text view the user can drag around inside its parent. Each move event shifts the view by the
 * raw-coordinate change since the last event, clamps it to the parent's bounds, and applies the
 * result with layout().
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class MyFloatBtn extends AppCompatTextView {

    private int lastX = 0;
    private int lastY = 0;

    public MyFloatBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves under the finger,
                // which would skew view-relative ones.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                int left = getLeft() + dx;
                int top = getTop() + dy;
                int right = getRight() + dx;
                int bottom = getBottom() + dy;

                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }

                // Bounds are clamped to the parent's size. If the view is wider or taller than a
                // limit, the right or bottom clamp
                // wins and left or top goes negative.
                int parentWidth = ((View) getParent()).getWidth();
                int parentHeight = ((View) getParent()).getHeight();
                if (right > parentWidth) {
                    right = parentWidth;
                    left = right - getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }

                if (bottom > parentHeight) {
                    bottom = parentHeight;
                    top = bottom - getHeight();
                }

                // layout() moves the view without changing its layout params, so a later layout
                // pass of the parent can put it back.
                layout(left, top, right, bottom);
                // The reference point moves with each step, so dx and dy are per-event deltas
                // rather than totals.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                break;

            case MotionEvent.ACTION_UP:
                break;
            default:break;
        }
        // Every event is consumed and super is never called, so the view gets the whole gesture
        // and touches do not perform a click.
        return true;
    }
}
