/*
 * Binds the views of the layout_otc_top_new layout to typed fields, so callers reach them without
 * doing their own lookups. Both inflate methods end in bind, and a view that is already inflated
 * can go to bind directly. bind checks six child ids in a fixed order and stops at the first one
 * that is absent. Only when all six are found does it cast the root and build the holder.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Instances come only from bind, so every field holds a found view once construction returns.
 */
public final class LayoutOtcTopNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final ImageView baseHeaderRight;

  @NonNull
  public final FrameLayout flTopBar;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  /**
   * Stores references only; every lookup and null check has already passed in bind before this
   * runs.
   */
  private LayoutOtcTopNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView baseHeaderLeft,
      @NonNull ImageView baseHeaderRight, @NonNull FrameLayout flTopBar,
      @NonNull RadioGroup rbGroup, @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight) {
    this.rootView = rootView;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.flTopBar = flTopBar;
    this.rbGroup = rbGroup;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcTopNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcTopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater apply the parent's layout
    // params without adding the view; attachment happens below instead.
    View root = inflater.inflate(R.layout.layout_otc_top_new, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcTopNewBinding bind(@NonNull View rootView) {
    // Each step records the field name reported when its view is missing.
    int id;
    String missingField;
    // A break from this block skips the constructor and reaches the throw, with missingField
    // naming the lookup that failed.
    missingId: {
      id = R.id.base_header_left;
      missingField = "baseHeaderLeft";
      ImageView baseHeaderLeft = rootView.findViewById(id);
      if (baseHeaderLeft == null) {
        break missingId;
      }

      id = R.id.base_header_right;
      missingField = "baseHeaderRight";
      ImageView baseHeaderRight = rootView.findViewById(id);
      if (baseHeaderRight == null) {
        break missingId;
      }

      id = R.id.fl_top_bar;
      missingField = "flTopBar";
      FrameLayout flTopBar = rootView.findViewById(id);
      if (flTopBar == null) {
        break missingId;
      }

      id = R.id.rb_group;
      missingField = "rbGroup";
      RadioGroup rbGroup = rootView.findViewById(id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rb_left;
      missingField = "rbLeft";
      RadioButton rbLeft = rootView.findViewById(id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_right;
      missingField = "rbRight";
      RadioButton rbRight = rootView.findViewById(id);
      if (rbRight == null) {
        break missingId;
      }

      // The cast runs after all six lookups, so a root that is not a FrameLayout raises
      // ClassCastException only when every child id was found.
      return new LayoutOtcTopNewBinding((FrameLayout) rootView, baseHeaderLeft, baseHeaderRight,
          flTopBar, rbGroup, rbLeft, rbRight);
    }
    // For example, a layout lacking base_header_right passes the first step, stops at the second
    // and throws a message ending in baseHeaderRight.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
