/*
 * TextView version of the same drawable tap check. On ACTION_UP, a tap at the right end goes to
 * the right listener; otherwise a tap at the left end goes to the left listener. The event then
 * always continues to the TextView's own handling.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class XTextView extends AppCompatTextView {


    public XTextView(Context context) {
        super(context);
    }

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Drawable draw;
                // Index 2 is the right drawable. The hit zone is its width plus right padding,
                // measured back from the view's right edge.
                if (rightListener != null && (draw = getCompoundDrawables()[2]) != null
                        && event.getX() >= (getWidth() - draw.getBounds().width() - getPaddingRight())) {
                    rightListener.onDrawableRightClick(this);
                } else if (leftListener != null) {
                    Drawable leftDraw = getCompoundDrawables()[0];
                    if (null != leftDraw) {
                        int leftDrawableWidth = leftDraw.getBounds().width();                   //获得左侧Drawable的宽度
                        // With a left drawable 36 wide and a left padding of 12, taps at x 48 or
                        // less fire; the bounds, not the intrinsic size, give the width.
                        if (event.getX() <= (leftDrawableWidth + getPaddingLeft())) {
                            leftListener.onDrawableLeftClick(this);
                        }
                    }
                }

                break;

        }
        // super's result is returned, so detecting a drawable tap never consumes the event.
        return super.onTouchEvent(event);
    }

    public void setDrawableLeftListener(DrawableLeftListener leftListener) {
        this.leftListener = leftListener;
    }

    /**
     * A later call replaces the listener, and null disables the right check; both listeners start
     * null.
     */
    public void setDrawableRightListener(DrawableRightListener rightListener) {
        this.rightListener = rightListener;
    }

    private DrawableLeftListener leftListener;
    private DrawableRightListener rightListener;

    public interface DrawableLeftListener {
        void onDrawableLeftClick(View view);
    }

    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }


}
