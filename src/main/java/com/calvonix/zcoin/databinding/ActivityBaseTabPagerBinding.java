/*
 * Binds the activity_base_tab_pager resource, whose root is a LinearLayout holding a
 * SlidingTabLayout and a ViewPager. inflate creates the tree, and bind looks both views up by ID
 * and returns a holder of all three, or throws with the first missing view's name.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvonix.zcoin.R;

public final class ActivityBaseTabPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SlidingTabLayout tabLeft;

    @NonNull
    public final ViewPager vpager;

    private ActivityBaseTabPagerBinding(@NonNull LinearLayout rootView,
            @NonNull SlidingTabLayout tabLeft, @NonNull ViewPager vpager) {
        this.rootView = rootView;
        this.tabLeft = tabLeft;
        this.vpager = vpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseTabPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root rather than parent. When
        // attachToParent is true the root is added to parent afterwards, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.activity_base_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseTabPagerBinding bind(@NonNull View rootView) {
        String missingView;
        // Lookups run tabLeft then vpager. If both are absent the exception names tabLeft, since
        // the block is left at the first null.
        missingId: {
            missingView = "tabLeft";
            SlidingTabLayout tabLeft = rootView.findViewById(R.id.tab_left);
            if (tabLeft == null) {
                break missingId;
            }

            missingView = "vpager";
            ViewPager vpager = rootView.findViewById(R.id.vpager);
            if (vpager == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both views were found, so a missing view
            // is reported before a wrong root type.
            return new ActivityBaseTabPagerBinding((LinearLayout) rootView, tabLeft, vpager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
