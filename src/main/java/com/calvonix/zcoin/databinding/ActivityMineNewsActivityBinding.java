/*
 * Gives typed access to the views of the activity_mine_news_activity layout, whose root is a
 * CoordinatorLayout. inflate builds the tree and hands its root to bind. bind resolves 15 child
 * views by id in field order and throws a NullPointerException naming the first one absent.
 * Otherwise it passes them to the private constructor. Fields are final, so each instance keeps
 * the same view objects for its life.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

/**
 * Unlike ActivityMineMainBinding, no swipe-refresh view is bound here. This layout has
 * fl_top_detail and tv_record_go where that one has fl_lock_detail and tv_detail_go.
 */
public final class ActivityMineNewsActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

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
  public final FrameLayout flTop;

  @NonNull
  public final FrameLayout flTopDetail;

  @NonNull
  public final ViewPager fuckPager;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TabLayout tlTabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvBeniData;

  @NonNull
  public final TextView tvLockData;

  @NonNull
  public final ImageView tvRecordGo;

  /**
   * Reached only from bind with every argument already non-null, in field declaration order.
   */
  private ActivityMineNewsActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView baseHeaderLeft,
      @NonNull TextView baseHeaderRight, @NonNull TextView baseHeaderTitle,
      @NonNull FrameLayout flChange, @NonNull FrameLayout flTop, @NonNull FrameLayout flTopDetail,
      @NonNull ViewPager fuckPager, @NonNull ImageView ivBg, @NonNull TabLayout tlTabLayout,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvBeniData, @NonNull TextView tvLockData, @NonNull ImageView tvRecordGo) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.baseHeaderTitle = baseHeaderTitle;
    this.flChange = flChange;
    this.flTop = flTop;
    this.flTopDetail = flTopDetail;
    this.fuckPager = fuckPager;
    this.ivBg = ivBg;
    this.tlTabLayout = tlTabLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvBeniData = tvBeniData;
    this.tvLockData = tvLockData;
    this.tvRecordGo = tvRecordGo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root object bind received.
    return rootView;
  }

  @NonNull
  public static ActivityMineNewsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes are ignored and the result is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineNewsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than the parent, with the
    // parent still supplying LayoutParams; attaching is done just below.
    View root = inflater.inflate(R.layout.activity_mine_news_activity, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineNewsActivityBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingId;
    // Failed lookups break to the throw, and success returns from inside the block. Lookups follow
    // field order, so with both app_bar and tv_record_go missing, the message names appBar.
    missingId: {
      id = R.id.app_bar;
      // findViewById returns null when no view in the tree has this id, which triggers the break
      // below.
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

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        missingId = "flTop";
        break missingId;
      }

      id = R.id.fl_top_detail;
      FrameLayout flTopDetail = rootView.findViewById(id);
      if (flTopDetail == null) {
        missingId = "flTopDetail";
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

      id = R.id.tl_tab_layout;
      // This TabLayout is the app's com.calvonix.zcoin.widget.tablayout class, not the Material
      // one used in ActivityMineMainBinding. The layout must declare the matching class or this
      // assignment throws ClassCastException.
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

      id = R.id.tv_lock_data;
      TextView tvLockData = rootView.findViewById(id);
      if (tvLockData == null) {
        missingId = "tvLockData";
        break missingId;
      }

      id = R.id.tv_record_go;
      // This is the last of the 15 checks; passing it means every field can be filled.
      ImageView tvRecordGo = rootView.findViewById(id);
      if (tvRecordGo == null) {
        missingId = "tvRecordGo";
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a CoordinatorLayout,
      // even after every child lookup has passed.
      return new ActivityMineNewsActivityBinding((CoordinatorLayout) rootView, appBar,
          baseHeaderLeft, baseHeaderRight, baseHeaderTitle, flChange, flTop, flTopDetail,
          fuckPager, ivBg, tlTabLayout, toolbar, toolbarLayout, tvBeniData, tvLockData,
          tvRecordGo);
    }
    // Reached only through a break; a missing tv_record_go, for example, gives Missing required
    // view with ID: tvRecordGo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
