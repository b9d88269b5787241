/*
 * EditText that reports taps on its right or left compound drawable to optional listeners. It
 * checks only on ACTION_UP and passes every event to super, so focus, cursor and typing still
 * work. The right drawable is tested first, and the left is tested only when the right branch does
 * not fire.
 */
package com.calvonix.zcoin.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class XEditText extends AppCompatEditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Drawable draw;
                // Index 2 is the right drawable. With width 1080, drawable width 48 and padding
                // 24, an x of 1008 or more counts as a hit.
                if (rightListener != null && (draw = getCompoundDrawables()[2]) != null
                        && event.getX() >= (getWidth() - draw.getBounds().width() - getPaddingRight())) {
                    rightListener.onDrawableRightClick(XEditText.this);
                } else if (leftListener != null) {
                    // Reached when there is no right listener or right drawable, or when the tap
                    // lies left of the right zone.
                    Drawable leftDraw = getCompoundDrawables()[0];
                    if (null != leftDraw) {
                        int leftDrawableWidth = leftDraw.getBounds().width();                   //获得左侧Drawable的宽度
                        // With a left drawable 48 wide and a left padding of 24, any x up to 72
                        // fires; the width comes from the bounds, so empty bounds leave only the
                        // padding as the zone.
                        if (event.getX() <= (leftDrawableWidth + getPaddingLeft())) {
                            leftListener.onDrawableLeftClick(XEditText.this);
                        }
                    }
                }

                break;

        }
        // super's result is returned, so a drawable tap never consumes the event.
        return super.onTouchEvent(event);
    }

    public void setDrawableLeftListener(DrawableLeftListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setDrawableRightListener(DrawableRightListener rightListener) {
        this.rightListener = rightListener;
    }

    /**
     * Both listeners are null until set, which skips their checks; passing null to a setter turns
     * that check off again.
     */
    private DrawableLeftListener leftListener;
    private DrawableRightListener rightListener;

    public interface DrawableLeftListener {
        void onDrawableLeftClick(View view);
    }

    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }


}
