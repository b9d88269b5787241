/*
 * Scrolling-view behaviour that also moves a footer text view as the app bar it depends on
 * scrolls. The app bar and the footer, found by R.id.tv_footer in the app bar's parent, are cached
 * on the first change. footerFixed records whether the footer is pinned near the top, and the
 * layout-rule block runs only when that flag differs from whether the app bar is fully expanded.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;

/**
 * 底部footer view跟着 AppbarLayout滑动动画来变化，如果appbarlayout 还未折叠，则footer view在
 * toolbar下方，，当appbarlayout收缩为toolbar的时候，footer view 则跟appbarlayout分离，
 * 然后进行居中对齐
 * */
public class FixScrollingFooterBehaviour extends AppBarLayout.ScrollingViewBehavior {

    private TextView footerView;

    private int scrollRange;

    private AppBarLayout appBarLayout;

    private boolean footerFixed;

    public FixScrollingFooterBehaviour() {
        super();
    }

    public FixScrollingFooterBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (null == appBarLayout) {
            // The dependency must be an AppBarLayout whose parent is a ViewGroup, or these casts
            // fail.
            appBarLayout = (AppBarLayout) dependency;
            ViewGroup viewGroup = (ViewGroup) appBarLayout.getParent();
            footerView = viewGroup.findViewById(R.id.tv_footer);
        }
        int offset = appBarLayout.getTop();
        if (footerFixed != (offset == 0)) {
            // With a scroll range of 200, offsets from -1 to -99 keep the footer pinned. At -100,
            // half the range, it switches to centred and footerFixed becomes false, and nothing
            // changes again until the offset returns to 0. Until an offset of 0 has been seen, the
            // flag check skips this block.
            if (offset != 0 && Math.abs(offset) >= Math.abs(scrollRange) / 2) {
                if (Math.abs(offset) >= Math.abs(scrollRange) / 2) {
                    RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) footerView.getLayoutParams());
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    layoutParams.setMargins(0, 0, 0, 0);
                    footerView.setLayoutParams(layoutParams);
                    footerFixed = false;
                }
            } else {
                if (offset == 0) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                int height = footerView.getHeight();
                RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) footerView.getLayoutParams());
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // The top margin centres the footer on 12% of the screen height. For example, a
                // 2000 px screen and a 60 px footer give 240 - 30 = 210 px.
                layoutParams.setMargins(0, (int) (MyApplication.SCREENHEIGHT * 0.12f - (height / 2)), 0, 0);
                footerView.setLayoutParams(layoutParams);
                footerFixed = true;
            }
        }

        return super.onDependentViewChanged(parent, child, dependency);
    }
}
