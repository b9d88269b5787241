/*
 * Binds the activity_kline_color_set layout: a LinearLayout root with two FrameLayout children and
 * two ImageView children, named in green/red pairs. inflate inflates the layout and passes its
 * root to bind. bind looks up the four children in a fixed order and fails on the first one
 * missing. An instance exists only once all four are found, so its fields are final and non-null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityKlineColorSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flGreenUp;

  @NonNull
  public final FrameLayout flRedUp;

  @NonNull
  public final ImageView ivGreenCheck;

  @NonNull
  public final ImageView ivRedCheck;

  private ActivityKlineColorSetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flGreenUp, @NonNull FrameLayout flRedUp,
      @NonNull ImageView ivGreenCheck, @NonNull ImageView ivRedCheck) {
    this.rootView = rootView;
    this.flGreenUp = flGreenUp;
    this.flRedUp = flRedUp;
    this.ivGreenCheck = ivGreenCheck;
    this.ivRedCheck = ivRedCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKlineColorSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKlineColorSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams for the root. Attachment happens through the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kline_color_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKlineColorSetBinding bind(@NonNull View rootView) {
    // Name of the field whose view is looked up last; reported if that view is missing.
    String missingId;
    // Each break jumps past the return to the throw, so the exception names exactly one field: the
    // first one missing in lookup order.
    missing: {
      missingId = "flGreenUp";
      // Lookups run in field order. Example: if fl_green_up is found and fl_red_up is not, the
      // message ends in "flRedUp", and neither ImageView is searched for.
      FrameLayout flGreenUp = rootView.findViewById(R.id.fl_green_up);
      if (flGreenUp == null) {
        break missing;
      }

      missingId = "flRedUp";
      FrameLayout flRedUp = rootView.findViewById(R.id.fl_red_up);
      if (flRedUp == null) {
        break missing;
      }

      missingId = "ivGreenCheck";
      // A view with this ID but a class other than ImageView throws ClassCastException here rather
      // than being reported as missing.
      ImageView ivGreenCheck = rootView.findViewById(R.id.iv_green_check);
      if (ivGreenCheck == null) {
        break missing;
      }

      missingId = "ivRedCheck";
      ImageView ivRedCheck = rootView.findViewById(R.id.iv_red_check);
      if (ivRedCheck == null) {
        break missing;
      }

      // Reached only after all four lookups succeeded. The root cast comes last, so a root that is
      // not a LinearLayout fails only after the children were found.
      return new ActivityKlineColorSetBinding((LinearLayout) rootView, flGreenUp, flRedUp,
          ivGreenCheck, ivRedCheck);
    }
    // missingId is always assigned by this point, because the block sets it before its first
    // possible break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
