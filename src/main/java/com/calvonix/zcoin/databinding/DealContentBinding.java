/*
 * Binds the deal_content layout, whose root is a FuckKeyboardView, to seven children: a close
 * ImageView, a LinearLayout, a SearchBar, a SlidingTabLayout, two plain Views and a
 * NoScrollViewPager. inflate builds the tree and bind resolves the children by ID in declaration
 * order. A binding is therefore only made when all seven are present, and callers reach them
 * through the public final fields instead of repeating lookups.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.FuckKeyboardView;
import com.calvonix.zcoin.widget.NoScrollViewPager;
import com.calvonix.zcoin.widget.SearchBar;

public final class DealContentBinding implements ViewBinding {
  @NonNull
  private final FuckKeyboardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout navView;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final SlidingTabLayout tabLeft;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vFuck;

  @NonNull
  public final NoScrollViewPager vpagerAlso;

  /**
   * Private constructor; bind is the only caller, after its null checks.
   */
  private DealContentBinding(@NonNull FuckKeyboardView rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout navView, @NonNull SearchBar searchBar,
      @NonNull SlidingTabLayout tabLeft, @NonNull View vDivider, @NonNull View vFuck,
      @NonNull NoScrollViewPager vpagerAlso) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.navView = navView;
    this.searchBar = searchBar;
    this.tabLeft = tabLeft;
    this.vDivider = vDivider;
    this.vFuck = vFuck;
    this.vpagerAlso = vpagerAlso;
  }

  @Override
  @NonNull
  public FuckKeyboardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DealContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is added afterwards and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.deal_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealContentBinding bind(@NonNull View rootView) {
    // Each step records the field name, so the exception names the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.iv_close;
      missingName = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nav_view;
      missingName = "navView";
      LinearLayout navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // The search_bar ID comes from the com.lihang R class rather than the app's, so the
      // SearchBar in the layout must use that ID for this lookup to succeed.
      id = com.lihang.R.id.search_bar;
      missingName = "searchBar";
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tab_left;
      missingName = "tabLeft";
      SlidingTabLayout tabLeft = rootView.findViewById(id);
      if (tabLeft == null) {
        break missingId;
      }

      id = R.id.v_divider;
      missingName = "vDivider";
      // vDivider and vFuck are typed only as View, so any view class under those IDs passes, while
      // the other lookups also require the matching widget type.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_fuck;
      missingName = "vFuck";
      View vFuck = rootView.findViewById(id);
      if (vFuck == null) {
        break missingId;
      }

      id = R.id.vpager_also;
      missingName = "vpagerAlso";
      NoScrollViewPager vpagerAlso = rootView.findViewById(id);
      if (vpagerAlso == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FuckKeyboardView, otherwise ClassCastException
      // is thrown.
      return new DealContentBinding((FuckKeyboardView) rootView, ivClose, navView, searchBar,
          tabLeft, vDivider, vFuck, vpagerAlso);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
