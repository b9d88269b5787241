/*
 * Gives typed access to the views of the activity_mine_main layout, whose root is the app's
 * SunnySwipeRefreshLayout. inflate builds the tree and passes its root to bind. bind looks up 16
 * child views by id in field order and throws a NullPointerException naming the first one absent.
 * Otherwise it passes all of them to the private constructor. All fields are final, so an instance
 * keeps the same view objects for its whole life.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.SunnySwipeRefreshLayout;

/**
 * Unlike ActivityMineNewsActivityBinding, the root here is a swipe-refresh layout and the tab
 * strip is the Material TabLayout.
 */
public final class ActivityMineMainBinding implements ViewBinding {
  @NonNull
  private final SunnySwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final TextView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  @NonNull
  public final FrameLayout flChange;

  @NonNull
  public final FrameLayout flLockDetail;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ViewPager fuckPager;

  @NonNull
  public final ImageView ivBg;

  /**
   * Found by id, not taken from the root. findViewById checks the view it is called on before its
   * children, so if the root carries refresh_layout, this field and rootView are the same object.
   */
  @NonNull
  public final SunnySwipeRefreshLayout refreshLayout;

  /**
   * Material Components TabLayout, a different class from the TabLayout in
   * ActivityMineNewsActivityBinding, so code shared between the two screens must not assume one
   * type.
   */
  @NonNull
  public final TabLayout tlTabLayout;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the layout must declare
   * the appcompat class at toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvBeniData;

  @NonNull
  public final TextView tvDetailGo;

  @NonNull
  public final TextView tvLockData;

  /**
   * Reached only from bind, after every argument was found non-null; the argument order matches
   * the field declarations.
   */
  private ActivityMineMainBinding(@NonNull SunnySwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView baseHeaderLeft,
      @NonNull TextView baseHeaderRight, @NonNull TextView baseHeaderTitle,
      @NonNull FrameLayout flChange, @NonNull FrameLayout flLockDetail, @NonNull FrameLayout flTop,
      @NonNull ViewPager fuckPager, @NonNull ImageView ivBg,
      @NonNull SunnySwipeRefreshLayout refreshLayout, @NonNull TabLayout tlTabLayout,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvBeniData, @NonNull TextView tvDetailGo, @NonNull TextView tvLockData) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.baseHeaderTitle = baseHeaderTitle;
    this.flChange = flChange;
    this.flLockDetail = flLockDetail;
    this.flTop = flTop;
    this.fuckPager = fuckPager;
    this.ivBg = ivBg;
    this.refreshLayout = refreshLayout;
    this.tlTabLayout = tlTabLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvBeniData = tvBeniData;
    this.tvDetailGo = tvDetailGo;
    this.tvLockData = tvLockData;
  }

  @Override
  @NonNull
  public SunnySwipeRefreshLayout getRoot() {
    // Returns the root object bind received.
    return rootView;
  }

  @NonNull
  public static ActivityMineMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes are ignored and the tree is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than the parent,
    // while the parent still supplies LayoutParams; attaching happens next.
    View root = inflater.inflate(R.layout.activity_mine_main, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMainBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingId;
    // Failed lookups break out to the throw, and success returns from inside the block. Lookups
    // run in field order, so if app_bar and tv_lock_data are both missing, the message names
    // appBar.
    missingId: {
      id = R.id.app_bar;
      // findViewById yields null when no view in the tree has the id; a view of a different class
      // fails with ClassCastException here instead.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        missingId = "appBar";
        break missingId;
      }

      id = R.id.base_header_left;
      ImageView baseHeaderLeft = rootView.findViewById(id);
      if (baseHeaderLeft == null) {
        missingId = "baseHeaderLeft";
        break missingId;
      }

      id = R.id.base_header_right;
      TextView baseHeaderRight = rootView.findViewById(id);
      if (baseHeaderRight == null) {
        missingId = "baseHeaderRight";
        break missingId;
      }

      id = R.id.base_header_title;
      TextView baseHeaderTitle = rootView.findViewById(id);
      if (baseHeaderTitle == null) {
        missingId = "baseHeaderTitle";
        break missingId;
      }

      id = R.id.fl_change;
      FrameLayout flChange = rootView.findViewById(id);
      if (flChange == null) {
        missingId = "flChange";
        break missingId;
      }

      id = R.id.fl_lock_detail;
      FrameLayout flLockDetail = rootView.findViewById(id);
      if (flLockDetail == null) {
        missingId = "flLockDetail";
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        missingId = "flTop";
        break missingId;
      }

      id = R.id.fuck_pager;
      ViewPager fuckPager = rootView.findViewById(id);
      if (fuckPager == null) {
        missingId = "fuckPager";
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        missingId = "ivBg";
        break missingId;
      }

      id = R.id.refresh_layout;
      SunnySwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }

      id = R.id.tl_tab_layout;
      TabLayout tlTabLayout = rootView.findViewById(id);
      if (tlTabLayout == null) {
        missingId = "tlTabLayout";
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        missingId = "toolbarLayout";
        break missingId;
      }

      id = R.id.tv_beni_data;
      TextView tvBeniData = rootView.findViewById(id);
      if (tvBeniData == null) {
        missingId = "tvBeniData";
        break missingId;
      }

      id = R.id.tv_detail_go;
      TextView tvDetailGo = rootView.findViewById(id);
      if (tvDetailGo == null) {
        missingId = "tvDetailGo";
        break missingId;
      }

      id = R.id.tv_lock_data;
      TextView tvLockData = rootView.findViewById(id);
      if (tvLockData == null) {
        missingId = "tvLockData";
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a
      // SunnySwipeRefreshLayout, even after all 16 child lookups have passed.
      return new ActivityMineMainBinding((SunnySwipeRefreshLayout) rootView, appBar,
          baseHeaderLeft, baseHeaderRight, baseHeaderTitle, flChange, flLockDetail, flTop,
          fuckPager, ivBg, refreshLayout, tlTabLayout, toolbar, toolbarLayout, tvBeniData,
          tvDetailGo, tvLockData);
    }
    // Reached only through a break; a missing tv_detail_go, for example, gives Missing required
    // view with ID: tvDetailGo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
