/*
 * Scroller that forces every scroll it starts to last scrollDuration milliseconds, ignoring any
 * duration the caller passes. initViewPagerScroll swaps it into a ViewPager by reflection,
 * replacing the pager's private mScroller field, so page changes animate at this fixed speed.
 * setScrollDuration changes the speed for scrolls started afterwards.
 */
package com.calvonix.zcoin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager改变动画播放速度
 *
 */
public class ViewPagerScroller extends Scroller {
    /**
     * Default 800 ms; it is read at each startScroll, so a change applies from the next scroll on.
     */
    private int scrollDuration = 800;         //滑动时长

    //设置滑动时长
    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @SuppressLint("NewApi")
    public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    /**
     * Without this override, the four-argument form would use Scroller's default duration.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    /**
     * 反射，初始化设置
     * @param viewPager     ViewPager
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // Depends on ViewPager declaring a field named mScroller; if the lookup or assignment
            // throws, the trace is printed and the pager keeps its own scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
