/*
 * Binds the item_new_hand_unuse layout to typed view references. inflate builds the view tree from
 * that layout and passes it to bind, which looks up each required child by ID and hands the
 * results to the private constructor. The ConstraintLayout root and seven children are held in
 * final fields, so one instance stays tied to one inflated tree. Code that already has an inflated
 * view can call bind directly and skip inflation.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemNewHandUnuseBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it already typed as ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvUseNow;

  @NonNull
  public final View vGap;

  /**
   * Only bind calls this, after it has rejected every null lookup, and that is what backs the
   * NonNull marks on the public fields.
   */
  private ItemNewHandUnuseBinding(@NonNull ConstraintLayout root, @NonNull TextView tvAmount,
      @NonNull TextView tvDays, @NonNull TextView tvDesc, @NonNull TextView tvEndtime,
      @NonNull TextView tvLabel, @NonNull TextView tvUseNow, @NonNull View vGap) {
    this.root = root;
    this.tvAmount = tvAmount;
    this.tvDays = tvDays;
    this.tvDesc = tvDesc;
    this.tvEndtime = tvEndtime;
    this.tvLabel = tvLabel;
    this.tvUseNow = tvUseNow;
    this.vGap = vGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNewHandUnuseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes from the XML get no layout params from a
    // container; use the three-argument form when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewHandUnuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching is left to the
    // explicit addView below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_new_hand_unuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewHandUnuseBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // Each step sets id and name before its lookup, so a break leaves them describing the first
    // view that was not found.
    missingId: {
      id = R.id.tv_amount;
      name = "tvAmount";
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_days;
      name = "tvDays";
      TextView tvDays = rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      name = "tvDesc";
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      name = "tvEndtime";
      TextView tvEndtime = rootView.findViewById(id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_label;
      name = "tvLabel";
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_use_now;
      name = "tvUseNow";
      TextView tvUseNow = rootView.findViewById(id);
      if (tvUseNow == null) {
        break missingId;
      }

      id = R.id.v_gap;
      name = "vGap";
      View vGap = rootView.findViewById(id);
      if (vGap == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new ItemNewHandUnuseBinding((ConstraintLayout) rootView, tvAmount, tvDays, tvDesc,
          tvEndtime, tvLabel, tvUseNow, vGap);
    }
    // Reached only through a break. For example, a tree that has tv_amount but lacks tv_days stops
    // at the second step and throws "Missing required view with ID: tvDays", and the later views
    // are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
