package com.calvonix.zcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FlingBehaviour extends AppBarLayout.Behavior {
    private OverScroller scroller;

    /**
     * No scroller is attached here, so onNestedPreScroll checks for null.
     */
    public FlingBehaviour() {

    }

    // Replaces HeaderBehavior's scroller so a running fling can be aborted
    private void attachScroller(Context c) {
        if (scroller != null){
            return;
        }
        scroller = new OverScroller(c);
        try {
            // getClass() is the runtime class, so the field is looked up three levels above it
            // (Behavior, BaseBehavior, HeaderBehavior). A subclass would look one level off, and
            // any failure is swallowed, leaving the superclass with its own scroller.
            Field headerLayoutF = ((Object) this).getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            headerLayoutF.setAccessible(true);
            headerLayoutF.set(this, scroller);
        } catch (Exception e) {

        }
    }

    public FlingBehaviour(Context c, AttributeSet abl) {
        super(c, abl);
        attachScroller(c);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // A new nested scroll aborts a running app bar fling, so the fling does not fight the new
        // gesture.
        if (scroller != null && scroller.computeScrollOffset()) {
            scroller.abortAnimation();
        }

        // Once fully expanded, a fling from the scrolling child is stopped rather than pushed
        // further.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout child, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            default:
                break;
        }
        return super.onTouchEvent(coordinatorLayout, child, ev);
    }
}
