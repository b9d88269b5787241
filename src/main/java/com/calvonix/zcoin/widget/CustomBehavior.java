/*
 * An AppBarLayout behavior that puts a scroller it owns in place of the one declared in its
 * superclass chain, so a new nested pre-scroll can abort a scroll animation still running. It also
 * stops the target's non-touch nested scroll once the bar's offset is back at 0.
 */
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

/**
 * function: 自定义AppBarLayout的Behavior，替换内部的Scroller并在嵌套预滚动时中断滚动动画。
 */
public class CustomBehavior extends AppBarLayout.Behavior {

    private OverScroller scroller;

    /**
     * This constructor skips initScroller, so scroller stays null and onNestedPreScroll does no
     * aborting.
     */
    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    private void initScroller(Context context) {
        if (scroller != null) {
            return;
        }
        // 创建一个Scroller控制View平滑移动
        scroller = new OverScroller(context);
        try {
            // 通过反射在父类链中查找定义的scroller（material 1.1.0 中位于 HeaderBehavior）
            Field mScrollerField = null;
            // Walks up from the direct superclass until some class declares a field named
            // scroller; if none does, the field stays null, setAccessible throws, and the empty
            // catch leaves the swap undone.
            for (Class<?> c = CustomBehavior.class.getSuperclass(); c != null && mScrollerField == null; c = c.getSuperclass()) {
                try {
                    mScrollerField = c.getDeclaredField("scroller");
                } catch (NoSuchFieldException ignored) {
                }
            }
            // 设置为可修改属性
            mScrollerField.setAccessible(true);
            // 替换为这里创建的Scroller
            mScrollerField.set(this, scroller);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx,
                                  int dy, int[] consumed, int type) {
        // 如果滚动动画仍在进行，先停止
        if (scroller != null && scroller.computeScrollOffset()) {
            scroller.abortAnimation();
        }
        // When the bar's offset is 0 and the scroll comes from non-touch input, the target's
        // nested scroll is stopped before the superclass handles this step.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            // 中断目标view的非触摸状态的滚动
            ViewCompat.stopNestedScroll(target, type);
        }

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }
}
