/*
 * A UltraViewPager whose page-change scrolls can be slowed down or sped up. setViewPagerScroller
 * uses reflection to swap the inner ViewPager's private scroller for one that keeps ViewPager's
 * own interpolator but multiplies every scroll duration by factor.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.tmall.ultraviewpager.UltraViewPager;

import java.lang.reflect.Field;

public class MyUltraViewPager extends UltraViewPager {
    public MyUltraViewPager(Context context) {
        super(context);
    }

    public MyUltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyUltraViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPagerScroller(final int factor) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolator.setAccessible(true);
            final Scroller scroller = new Scroller(getContext(),(Interpolator) sInterpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // With factor 3 a 200 ms scroll runs for 600 ms; a factor of 0 makes scrolls
                    // finish at once.
                    super.startScroll(startX,startY,dx,dy,duration * factor);
                }
            };
            // If either field cannot be found or accessed, the catch swallows the error and the
            // default scroller stays.
            mScroller.set(getViewPager(),scroller);
        }catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
    }

}
