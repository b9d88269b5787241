/*
 * Binds the coin-selection layout: a LinearLayout root holding a refresh container, two
 * RecyclerViews, a NestedScrollView, a search bar, a tip TextView, a plain View and a side bar.
 * inflate produces the view tree, and bind resolves all eight children by ID, throwing a
 * NullPointerException that names the first one absent before the root is cast. Most IDs come from
 * the app's R class; search_bar is read from the imported R class instead.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lihang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.widget.DLSideBar;
import com.calvonix.zcoin.widget.SearchBar;

public final class LayoutCoinSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout coinSelectRoot;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rlList;

    @NonNull
    public final RecyclerView rlTop;

    @NonNull
    public final NestedScrollView scrollview;

    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final TextView tvTipRec;

    /**
     * vRec is held as a plain View, so bind accepts a view of any class under that ID.
     */
    @NonNull
    public final View vRec;

    @NonNull
    public final DLSideBar vSidebar;

    private LayoutCoinSelectBinding(@NonNull LinearLayout coinSelectRoot,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList,
            @NonNull RecyclerView rlTop, @NonNull NestedScrollView scrollview,
            @NonNull SearchBar searchBar, @NonNull TextView tvTipRec, @NonNull View vRec,
            @NonNull DLSideBar vSidebar) {
        this.coinSelectRoot = coinSelectRoot;
        this.refreshLayout = refreshLayout;
        this.rlList = rlList;
        this.rlTop = rlTop;
        this.scrollview = scrollview;
        this.searchBar = searchBar;
        this.tvTipRec = tvTipRec;
        this.vRec = vRec;
        this.vSidebar = vSidebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return coinSelectRoot;
    }

    @NonNull
    public static LayoutCoinSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams from inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCoinSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout ID is qualified to the app's R because the unqualified R is the imported one.
        // The root is inflated against the parent but not attached, so a given parent still shapes
        // its LayoutParams before the optional addView.
        View root = inflater.inflate(com.calvonix.zcoin.R.layout.layout_coin_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCoinSelectBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Lookups follow field order, from refreshLayout through vSidebar, and the first null ends
        // the block. If scrollview and v_sidebar are both missing, only scrollview is reported,
        // because the search stops there.
        missingId: {
            id = com.calvonix.zcoin.R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                missingId = "refreshLayout";
                break missingId;
            }

            id = com.calvonix.zcoin.R.id.rl_list;
            RecyclerView rlList = rootView.findViewById(id);
            if (rlList == null) {
                missingId = "rlList";
                break missingId;
            }

            id = com.calvonix.zcoin.R.id.rl_top;
            RecyclerView rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                missingId = "rlTop";
                break missingId;
            }

            id = com.calvonix.zcoin.R.id.scrollview;
            NestedScrollView scrollview = rootView.findViewById(id);
            if (scrollview == null) {
                missingId = "scrollview";
                break missingId;
            }

            // Only this ID is taken from the imported R class; every other ID here is qualified to
            // the app's own R.
            id = com.lihang.R.id.search_bar;
            SearchBar searchBar = rootView.findViewById(id);
            if (searchBar == null) {
                missingId = "searchBar";
                break missingId;
            }

            id = com.calvonix.zcoin.R.id.tv_tip_rec;
            TextView tvTipRec = rootView.findViewById(id);
            if (tvTipRec == null) {
                missingId = "tvTipRec";
                break missingId;
            }

            id = com.calvonix.zcoin.R.id.v_rec;
            // Because the result is assigned to View, no cast to a subclass can fail at this step,
            // unlike the other lookups.
            View vRec = rootView.findViewById(id);
            if (vRec == null) {
                missingId = "vRec";
                break missingId;
            }

            id = com.calvonix.zcoin.R.id.v_sidebar;
            DLSideBar vSidebar = rootView.findViewById(id);
            if (vSidebar == null) {
                missingId = "vSidebar";
                break missingId;
            }

            // The root is cast to LinearLayout, which throws ClassCastException if the inflated
            // root is another type.
            return new LayoutCoinSelectBinding((LinearLayout) rootView, refreshLayout, rlList,
                    rlTop, scrollview, searchBar, tvTipRec, vRec, vSidebar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
