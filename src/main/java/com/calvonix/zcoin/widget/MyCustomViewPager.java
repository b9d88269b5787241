/*
 * Keeps a map from page position to page view, plus the position whose height to use. Registering
 * the current page or calling resetHeight requests a layout, and onMeasure then measures that page
 * and pins the pager's height to it.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager whose height follows the page shown: each page registers its root view with
 * setObjectForPosition, and resetHeight(position) sizes the pager to that page. Swiping can be
 * turned off with setScrollble(false).
 */
public class MyCustomViewPager extends ViewPager {

    private final Map<Integer, View> pageViews = new HashMap<>();
    private int currentPosition;
    private boolean scrollble = true;
    /**
     * Last height this class wrote into the layout params; it starts at a value no real height can
     * equal.
     */
    private int appliedHeight = Integer.MIN_VALUE;

    public MyCustomViewPager(Context context) {
        super(context);
    }

    public MyCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
        if (position == currentPosition) {
            requestLayout();
        }
    }

    public void resetHeight(int position) {
        currentPosition = position;
        requestLayout();
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pageViews.get(currentPosition);
        ViewGroup.LayoutParams params = getLayoutParams();
        // A fixed height from the parent is left alone unless it is the height written here
        // before, so a later page can still resize. Example: page one measures 400, so params
        // become 400; after resetHeight to a 250 page the spec is exactly 400 but matches
        // appliedHeight, so the height becomes 250.
        if (page != null && (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                || (params != null && params.height == appliedHeight))) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight();
            if (height > 0) {
                // A match_parent height is never overwritten, though the measure spec is still
                // forced to the page height.
                if (params != null && params.height != height && params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                    params.height = height;
                    appliedHeight = height;
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollble && super.onTouchEvent(ev);
    }
}
