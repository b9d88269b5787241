/*
 * Holds the views of the activity_fabi_new layout, whose root is a DrawerLayout. It also holds two
 * FrameLayouts, three ImageViews, a PlaceViewKt and a RadioGroup. inflate inflates the layout and
 * calls bind, which resolves eight IDs one after another. The private constructor stores the
 * results in public final fields.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

/**
 * A view binding implementation that corresponds to
 * {@code R.layout.activity_fabi_new}. This class contains references
 * to views with the IDs defined in the layout XML.
 */
public final class ActivityFabiNewBinding implements ViewBinding {

  @NonNull
  private final DrawerLayout root;

  /**
   * findViewById checks the root before its descendants. If the root's own ID is drawer_layout,
   * this field refers to the same object as root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flFuckBar;

  @NonNull
  public final FrameLayout flFuckContainer;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final PlaceViewKt pPlace;

  @NonNull
  public final RadioGroup rgroupType;

  /**
   * All nine parameters arrive already null-checked from bind. The argument order must match the
   * order bind passes them.
   */
  private ActivityFabiNewBinding(@NonNull DrawerLayout root, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout flFuckBar, @NonNull FrameLayout flFuckContainer,
      @NonNull ImageView ivAd, @NonNull ImageView ivFilter, @NonNull ImageView ivOrder,
      @NonNull PlaceViewKt pPlace, @NonNull RadioGroup rgroupType) {
    this.root = root;
    this.drawerLayout = drawerLayout;
    this.flFuckBar = flFuckBar;
    this.flFuckContainer = flFuckContainer;
    this.ivAd = ivAd;
    this.ivFilter = ivFilter;
    this.ivOrder = ivOrder;
    this.pPlace = pPlace;
    this.rgroupType = rgroupType;
  }

  @NonNull
  @Override
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFabiNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, so layout parameters from a future parent are not applied
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFabiNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation with addView, so the method still returns the
    // DrawerLayout root. A null parent combined with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_fabi_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFabiNewBinding bind(@NonNull View rootView) {
    String missingId;
    // The IDs are checked in the order drawer_layout, fl_fuck_bar, fl_fuck_container, iv_ad,
    // iv_filter, iv_order, p_place, rgroup_type. Only the first absent one is named. For example,
    // without iv_filter and p_place the message ends with ivFilter.
    missingId: {
      DrawerLayout drawerLayout = rootView.findViewById(R.id.drawer_layout);
      if (drawerLayout == null) {
        missingId = "drawerLayout";
        break missingId;
      }
      FrameLayout flFuckBar = rootView.findViewById(R.id.fl_fuck_bar);
      if (flFuckBar == null) {
        missingId = "flFuckBar";
        break missingId;
      }
      FrameLayout flFuckContainer = rootView.findViewById(R.id.fl_fuck_container);
      if (flFuckContainer == null) {
        missingId = "flFuckContainer";
        break missingId;
      }
      ImageView ivAd = rootView.findViewById(R.id.iv_ad);
      if (ivAd == null) {
        missingId = "ivAd";
        break missingId;
      }
      ImageView ivFilter = rootView.findViewById(R.id.iv_filter);
      if (ivFilter == null) {
        missingId = "ivFilter";
        break missingId;
      }
      ImageView ivOrder = rootView.findViewById(R.id.iv_order);
      if (ivOrder == null) {
        missingId = "ivOrder";
        break missingId;
      }
      PlaceViewKt pPlace = rootView.findViewById(R.id.p_place);
      if (pPlace == null) {
        missingId = "pPlace";
        break missingId;
      }
      RadioGroup rgroupType = rootView.findViewById(R.id.rgroup_type);
      if (rgroupType == null) {
        missingId = "rgroupType";
        break missingId;
      }
      // The cast throws ClassCastException if bind receives a view that is not a DrawerLayout.
      return new ActivityFabiNewBinding((DrawerLayout) rootView, drawerLayout, flFuckBar,
          flFuckContainer, ivAd, ivFilter, ivOrder, pPlace, rgroupType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
