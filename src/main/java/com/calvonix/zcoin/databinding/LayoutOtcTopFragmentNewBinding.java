/*
 * Binds the layout_otc_top_fragment_new layout, rooted in a RelativeLayout, to ten typed
 * references: five image views, a FrameLayout, a RadioGroup, two text views and a plain View. A
 * caller inflates through one of the inflate overloads or calls bind on a view it already holds;
 * both paths reach bind, which resolves the ten ids in declaration order. The holder is built only
 * when every lookup succeeds, so its final fields are never null. The first failed lookup ends the
 * search and raises a NullPointerException naming that field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutOtcTopFragmentNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView baseHeaderRight;

  @NonNull
  public final FrameLayout flFuckBar;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final RadioGroup rgroupType;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvGroupOtc;

  /**
   * Typed as plain View, so any view class under v_otc_status satisfies the lookup.
   */
  @NonNull
  public final View vOtcStatus;

  /**
   * Private and called only from bind after all ten null checks, so every field is non-null once
   * the holder exists.
   */
  private LayoutOtcTopFragmentNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView baseHeaderRight, @NonNull FrameLayout flFuckBar, @NonNull ImageView ivAd,
      @NonNull ImageView ivBack, @NonNull ImageView ivFilter, @NonNull ImageView ivOrder,
      @NonNull RadioGroup rgroupType, @NonNull TextView tvCurrency, @NonNull TextView tvGroupOtc,
      @NonNull View vOtcStatus) {
    this.rootView = rootView;
    this.baseHeaderRight = baseHeaderRight;
    this.flFuckBar = flFuckBar;
    this.ivAd = ivAd;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.ivOrder = ivOrder;
    this.rgroupType = rgroupType;
    this.tvCurrency = tvCurrency;
    this.tvGroupOtc = tvGroupOtc;
    this.vOtcStatus = vOtcStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcTopFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcTopFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the RelativeLayout root rather than the parent. A
    // true attachToParent makes addView attach it and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_otc_top_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcTopFragmentNewBinding bind(@NonNull View rootView) {
    // Field name of the first required view that is not found
    String missingId;
    // Each assignment to missingId precedes its lookup, so the break reports the failing view. If
    // iv_filter is absent, the message is "Missing required view with ID: ivFilter", and ivOrder
    // through vOtcStatus are not looked up.
    missingId: {
      missingId = "baseHeaderRight";
      // The message carries the Java field name, not the resource id. For this view both read
      // baseHeaderRight, but for the others they differ, such as ivAd for iv_ad.
      ImageView baseHeaderRight = rootView.findViewById(R.id.baseHeaderRight);
      if (baseHeaderRight == null) {
        break missingId;
      }

      missingId = "flFuckBar";
      FrameLayout flFuckBar = rootView.findViewById(R.id.fl_fuck_bar);
      if (flFuckBar == null) {
        break missingId;
      }

      missingId = "ivAd";
      ImageView ivAd = rootView.findViewById(R.id.iv_ad);
      if (ivAd == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivFilter";
      ImageView ivFilter = rootView.findViewById(R.id.iv_filter);
      if (ivFilter == null) {
        break missingId;
      }

      missingId = "ivOrder";
      ImageView ivOrder = rootView.findViewById(R.id.iv_order);
      if (ivOrder == null) {
        break missingId;
      }

      missingId = "rgroupType";
      RadioGroup rgroupType = rootView.findViewById(R.id.rgroup_type);
      if (rgroupType == null) {
        break missingId;
      }

      missingId = "tvCurrency";
      TextView tvCurrency = rootView.findViewById(R.id.tv_currency);
      if (tvCurrency == null) {
        break missingId;
      }

      missingId = "tvGroupOtc";
      TextView tvGroupOtc = rootView.findViewById(R.id.tv_group_otc);
      if (tvGroupOtc == null) {
        break missingId;
      }

      missingId = "vOtcStatus";
      View vOtcStatus = rootView.findViewById(R.id.v_otc_status);
      if (vOtcStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view handed to bind is itself a
      // RelativeLayout.
      return new LayoutOtcTopFragmentNewBinding((RelativeLayout) rootView, baseHeaderRight,
          flFuckBar, ivAd, ivBack, ivFilter, ivOrder, rgroupType, tvCurrency, tvGroupOtc,
          vOtcStatus);
    }
    // Reached only through a break, so missingId is always the name assigned just before the
    // failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
