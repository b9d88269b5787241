/*
 * Ties the inflated R.layout.layout_share_mine tree to typed fields. inflate builds the tree,
 * optionally adds it to a parent and hands it to bind. bind looks up five child views by id and
 * fails fast if any is absent. Callers then use getRoot for the ConstraintLayout root and the
 * public fields for the pager, the inner container, the text view and the two image views.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.NoScrollViewPager;

public final class LayoutShareMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoScrollViewPager convenientBanner;

  @NonNull
  public final ConstraintLayout llBg;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final ImageView vLeft;

  @NonNull
  public final ImageView vRight;

  private LayoutShareMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoScrollViewPager convenientBanner, @NonNull ConstraintLayout llBg,
      @NonNull TextView tvShare, @NonNull ImageView vLeft, @NonNull ImageView vRight) {
    this.rootView = rootView;
    this.convenientBanner = convenientBanner;
    this.llBg = llBg;
    this.tvShare = tvShare;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the tree is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params shape the root. Attaching is done separately
    // with addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareMineBinding bind(@NonNull View rootView) {
    // Names the first required view that is not found.
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves the name of the view that
    // failed. Reaching the return means all five were found.
    missingId: {
      missingId = "convenientBanner";
      NoScrollViewPager convenientBanner = rootView.findViewById(R.id.convenientBanner);
      if (convenientBanner == null) {
        break missingId;
      }

      missingId = "llBg";
      ConstraintLayout llBg = rootView.findViewById(R.id.ll_bg);
      if (llBg == null) {
        break missingId;
      }

      missingId = "tvShare";
      TextView tvShare = rootView.findViewById(R.id.tvShare);
      if (tvShare == null) {
        break missingId;
      }

      missingId = "vLeft";
      ImageView vLeft = rootView.findViewById(R.id.v_left);
      if (vLeft == null) {
        break missingId;
      }

      missingId = "vRight";
      ImageView vRight = rootView.findViewById(R.id.v_right);
      if (vRight == null) {
        break missingId;
      }

      // The layout's root must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new LayoutShareMineBinding((ConstraintLayout) rootView, convenientBanner, llBg,
          tvShare, vLeft, vRight);
    }
    // The message uses the field-style name, not the resource name: with ll_bg absent it reads
    // "Missing required view with ID: llBg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
