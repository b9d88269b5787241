/*
 * Shrinks ViewPager pages by their distance from center, taken from layout position and scroll
 * rather than the position argument. Pages peeking in from the padded edges are drawn slightly
 * narrower and noticeably shorter than the centered one.
 */
package com.calvonix.zcoin.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePagerformer implements ViewPager.PageTransformer{
    @Override
    public void transformPage(View view, float position) {
        // The page's parent is cast to ViewPager; any other parent throws ClassCastException.
        ViewPager viewPager = (ViewPager) view.getParent();
        int paddingLeft = viewPager.getPaddingLeft(); // 在这里，为了方便计算默认为child的paddingLeft和paddingRight一样
        int paddingRight = viewPager.getPaddingRight();
        int clientWidth = viewPager.getMeasuredWidth();
        int childWidth = view.getWidth();
        int scrollx = viewPager.getScrollX();
        int space = clientWidth - paddingLeft - paddingRight;
        // offset is the distance from center in units of the padded content width: 0 when
        // centered, ±1 one page away. E.g. client 1080, padding 60 each, child 960, left 960,
        // scroll 0 gives 900 / 960 ≈ 0.94.
        float offset = ((float) view.getLeft() - scrollx - (clientWidth - childWidth) / 2.0f) / space;
        float SCALE_MAX = 0.97f;
        float SCALE_MIN = 0.9f; // 最小缩放值
        if (offset < -1.0f) {
            view.setScaleX(SCALE_MAX);
            view.setScaleY(0.9f);
        } else if (offset <= 1.0f) {
            // Linear blend from full size at offset 0 down to SCALE_MAX wide and SCALE_MIN tall at
            // |offset| 1, matching the fixed values used outside that range.
            float scale = (1.0f - SCALE_MAX) * (1.0f - Math.abs(offset)) + SCALE_MAX;
            float scale2 = (1.0f - SCALE_MIN) * (1.0f - Math.abs(offset)) + SCALE_MIN;
            view.setScaleX(scale);
            view.setScaleY(scale2);
        } else {
            view.setScaleX(SCALE_MAX);
            view.setScaleY(SCALE_MIN);
        }

    }
}
