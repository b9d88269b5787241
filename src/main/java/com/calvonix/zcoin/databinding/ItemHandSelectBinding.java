/*
 * Wraps the item_hand_select layout, exposing its ConstraintLayout root and six children: one
 * image, four text views and a plain View. Both inflate overloads funnel into bind, which resolves
 * the children in declaration order and either returns a fully populated binding or throws. The
 * fields are final and set once in the private constructor, so a binding instance always refers to
 * the views found at bind time.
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

public final class ItemHandSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvLabel;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View vGap;

  private ItemHandSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvAmount, @NonNull TextView tvDays, @NonNull TextView tvEndtime,
      @NonNull TextView tvLabel, @NonNull View vGap) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvAmount = tvAmount;
    this.tvDays = tvDays;
    this.tvEndtime = tvEndtime;
    this.tvLabel = tvLabel;
    this.vGap = vGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHandSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false and then calling addView keeps one code path for both
    // flag values; the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_hand_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHandSelectBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups run in a fixed order, from ivCheck through vGap, and the first null result aborts
    // the block. For example, if tv_days is absent the exception names "tvDays" even when
    // tv_endtime is also absent.
    missingId: {
      missingName = "ivCheck";
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      missingName = "tvAmount";
      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      missingName = "tvDays";
      id = R.id.tv_days;
      TextView tvDays = rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      missingName = "tvEndtime";
      id = R.id.tv_endtime;
      TextView tvEndtime = rootView.findViewById(id);
      if (tvEndtime == null) {
        break missingId;
      }

      missingName = "tvLabel";
      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      missingName = "vGap";
      id = R.id.v_gap;
      View vGap = rootView.findViewById(id);
      if (vGap == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout for the
      // cast to pass.
      return new ItemHandSelectBinding((ConstraintLayout) rootView, ivCheck, tvAmount, tvDays,
          tvEndtime, tvLabel, vGap);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
