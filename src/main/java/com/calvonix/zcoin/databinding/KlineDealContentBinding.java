/*
 * Wraps the kline_deal_content layout, whose root is a FuckKeyboardView holding a close icon, a
 * LinearLayout, a SearchBar, a SlidingTabLayout, two plain views and a NoScrollViewPager. inflate
 * creates the tree and passes it to bind. bind looks up the seven children in a fixed order and
 * builds the binding only if each is found. The first absent id stops the lookups and raises a
 * NullPointerException naming that field.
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

/**
 * Use the {@link KlineDealContentBinding#inflate} or
 * {@link KlineDealContentBinding#bind} from the module's ViewBinder
 * implementation.
 */
public final class KlineDealContentBinding implements ViewBinding {
  /**
   * The layout root, typed as the FuckKeyboardView class and returned by getRoot.
   */
  @NonNull
  private final FuckKeyboardView root;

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

  private KlineDealContentBinding(@NonNull FuckKeyboardView root, @NonNull ImageView ivClose,
      @NonNull LinearLayout navView, @NonNull SearchBar searchBar,
      @NonNull SlidingTabLayout tabLeft, @NonNull View vDivider, @NonNull View vFuck,
      @NonNull NoScrollViewPager vpagerAlso) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static KlineDealContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KlineDealContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's result the FuckKeyboardView root; attaching to parent happens below
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.kline_deal_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KlineDealContentBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId changes before each lookup, so if tab_left is missing the message names tabLeft
    // and the three views found before it are dropped.
    missingId: {
      missingId = "ivClose";
      ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "navView";
      LinearLayout navView = (LinearLayout) rootView.findViewById(R.id.nav_view);
      if (navView == null) {
        break missingId;
      }

      missingId = "searchBar";
      // This id is read from com.lihang.R rather than the app's own R class, so the search bar in
      // the layout must carry that package's search_bar id.
      SearchBar searchBar = (SearchBar) rootView.findViewById(com.lihang.R.id.search_bar);
      if (searchBar == null) {
        break missingId;
      }

      missingId = "tabLeft";
      SlidingTabLayout tabLeft = (SlidingTabLayout) rootView.findViewById(R.id.tab_left);
      if (tabLeft == null) {
        break missingId;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      missingId = "vFuck";
      View vFuck = rootView.findViewById(R.id.v_fuck);
      if (vFuck == null) {
        break missingId;
      }

      missingId = "vpagerAlso";
      // A view under vpager_also that is not a NoScrollViewPager makes this cast throw rather than
      // break.
      NoScrollViewPager vpagerAlso = (NoScrollViewPager) rootView.findViewById(R.id.vpager_also);
      if (vpagerAlso == null) {
        break missingId;
      }

      // The root must be a FuckKeyboardView, or this cast throws ClassCastException.
      return new KlineDealContentBinding((FuckKeyboardView) rootView, ivClose, navView, searchBar,
          tabLeft, vDivider, vFuck, vpagerAlso);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
