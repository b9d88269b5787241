/*
 * A text view that can be dragged inside its parent, still reports taps to its click listener, and
 * can freeze a set of bound views while a finger is down. onTouchEvent moves the view on each move
 * event and stores the final bounds in fields. A layout-change listener on the parent reapplies
 * those bounds so a relayout does not snap it back. On release, a press that moved less than the
 * touch slop on both axes calls the stored click listener, and with dragging off touches go to the
 * default TextView handling.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvonix.zcoin.R;

public class MyFloattingButton extends AppCompatTextView {
    // 是否可滑动
    private boolean scrollEnable = true;
    // 上一次触摸时的坐标
    private float downX, downY;
    // 手指放下时的坐标
    private float pressX, pressY;

    /**
     * Last bounds set by a drag; the parent's layout-change listener reapplies them once dragged
     * is true.
     */
    private int left, top, right, bottom;
    /**
     * Parent size, read only when this view's own size changes, and used as the right and bottom
     * limits of a drag.
     */
    private int parentWidth, parentHeight;

    private int touchSlop;

    private boolean dragged;

    private View[] scrollViews;

    private OnClickListener clickListener;

    public MyFloattingButton(Context context) {
        super(context);
        readAttributes(null);
    }

    public MyFloattingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public MyFloattingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // The slop is set even without attributes, since onTouchEvent always compares against it.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (attrs == null) {
            return;
        }
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextFloatingActionButton);
        scrollEnable = typedArray.getBoolean(4, true);
        // The TypedArray goes back to the pool here and must not be read afterwards.
        typedArray.recycle();
    }

    /**
     * Views stored here are disabled while a finger is down on this button and re-enabled on
     * release or cancel, so they do not take over the drag.
     */
    public void bindScrollView(View[] views) {
        scrollViews = views;
    }

    public boolean isScrollEnable() {
        return scrollEnable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                // Only a dragged button is pinned, and the nonzero check skips bounds that were
                // never set.
                if (dragged) {
                    if (this.right != 0 && this.bottom != 0) {
                        layout(this.left, this.top, this.right, this.bottom);
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 获取父布局的宽高
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getParent() instanceof ViewGroup){
            parentWidth = ((ViewGroup) getParent()).getWidth();
            parentHeight = ((ViewGroup) getParent()).getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnable) {
            // With dragging off, the default handling runs, including the click listener passed to
            // super.
            return super.onTouchEvent(event);
        }
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();

                pressX = downX;
                pressY = downY;
                setScrollViewsEnabled(false);
                break;

            case MotionEvent.ACTION_MOVE:
                // dx and dy are the change since the previous event, because downX and downY are
                // reset after each move.
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);

                left = getLeft() + dx;
                top = getTop() + dy;
                right = getRight() + dx;
                bottom = getBottom() + dy;

                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }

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

                layout(left, top, right, bottom);
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // Any move event marks the button dragged, even one that stays within the touch
                // slop.
                dragged = true;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 以下为点击事件处理
                int upDx = (int) (event.getRawX() - pressX);
                int upDy = (int) (event.getRawY() - pressY);
                // A click needs an up event within the slop of the press point on both axes:
                // pressed at (100, 200) and released at (105, 203) with a slop of 8, it fires; a
                // cancel never clicks.
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(upDx) < touchSlop && Math.abs(upDy) < touchSlop) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                }
                // Bound views are re-enabled on both up and cancel, so a lost gesture cannot leave
                // them disabled.
                setScrollViewsEnabled(true);
                break;
            default:break;
        }
        // Consuming every event keeps the drag here, so clicks come only through the up path
        // above.
        return true;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is kept here for the ACTION_UP path while dragging is on, and also passed
        // to super for the default handling while dragging is off.
        clickListener = l;
        super.setOnClickListener(l);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    /**
     * A NoScrollViewPager gets the flag through setNoScroll instead of setEnabled; null entries
     * are skipped.
     */
    private void setScrollViewsEnabled(boolean enable) {
        if (scrollViews != null) {
            for (int i = 0; i < scrollViews.length; ++i){
                View view = scrollViews[i];
                if (view != null) {
                    if (view instanceof NoScrollViewPager) {
                        ((NoScrollViewPager) view).setNoScroll(enable);
                    }else {
                        view.setEnabled(enable);
                    }
                }
            }
        }
    }
}
