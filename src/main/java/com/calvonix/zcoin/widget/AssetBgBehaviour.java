/*
 * Sets the background of the tab bar with id tb_layout as an AppBarLayout scrolls, acting as the
 * scrolling-view behavior of the dependent child. On the first change it caches the app bar and
 * finds the tab bar in the app bar's parent. Each change then compares the bar's top offset with
 * half of its scroll range.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.calvonix.zcoin.R;

public class AssetBgBehaviour extends AppBarLayout.ScrollingViewBehavior {
    private boolean isTop;
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;

    public AssetBgBehaviour() {
    }
    public AssetBgBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout  == null){
            appBarLayout = (AppBarLayout) dependency;
            tabLayout = (TabLayout) ((ViewGroup)appBarLayout.getParent()).findViewById(R.id.tb_layout);
        }
        int top = appBarLayout.getTop();
        // AppBarLayout中的控件是否吸顶或者向上滑动超过50%视为整体变色
        if (isTop != (top == 0)) {
            if (top == 0||(top!=0&&Math.abs(top)<Math.abs(totalScrollRange)/2)) {
                if (top==0){
                    // Read only at top 0, so the half-range threshold stays 0 until the bar has
                    // been fully expanded once.
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                tabLayout.setBackgroundResource(R.color.main_bg);
                isTop = true;
            }else if (Math.abs(top)>=Math.abs(totalScrollRange)/2){
                tabLayout.setBackgroundResource(R.color.main_bg);
                isTop = false;
            }
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    //AppBarLayout可滚动的高度
    private int totalScrollRange;
}
