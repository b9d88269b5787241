/*
 * Changes only how touches are routed, then hands every event to the normal text view handling, so
 * its own scrolling and clicks work as usual.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that scrolls its own long text inside a scrolling parent: while its text can still
 * scroll, the parent is kept from taking the gesture.
 */
public class FuckTextView extends AppCompatTextView {

    public FuckTextView(Context context) {
        super(context);
    }

    public FuckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FuckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            // True if the text can scroll either way, so even at the top or bottom the parent
            // stays blocked while the other direction remains; with short text nothing is blocked.
            boolean scrollable = canScrollVertically(1) || canScrollVertically(-1);
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                parent.requestDisallowInterceptTouchEvent(scrollable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }
}
