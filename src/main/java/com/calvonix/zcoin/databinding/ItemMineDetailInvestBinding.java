/*
 * Binds the item_mine_detail_invest layout to ten TextViews held under a ConstraintLayout root.
 * Both inflate overloads funnel into bind, which resolves each view by resource ID in a fixed
 * order. bind then either returns a fully populated holder or throws on the first absent ID.
 * Callers read the public final fields to fill in text and use getRoot to place the row in a list
 * or parent.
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

public final class ItemMineDetailInvestBinding implements ViewBinding {
  /**
   * Set once by the constructor and exposed as a ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTag;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLockTime;

  @NonNull
  public final TextView tvLockTimeTag;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlockTime;

  @NonNull
  public final TextView tvUnlockTimeTag;

  private ItemMineDetailInvestBinding(@NonNull ConstraintLayout root, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountTag, @NonNull TextView tvLabel, @NonNull TextView tvLockTime,
      @NonNull TextView tvLockTimeTag, @NonNull TextView tvStatus, @NonNull TextView tvStatusTag,
      @NonNull TextView tvTitle, @NonNull TextView tvUnlockTime,
      @NonNull TextView tvUnlockTimeTag) {
    this.root = root;
    this.tvAmount = tvAmount;
    this.tvAmountTag = tvAmountTag;
    this.tvLabel = tvLabel;
    this.tvLockTime = tvLockTime;
    this.tvLockTimeTag = tvLockTimeTag;
    this.tvStatus = tvStatus;
    this.tvStatusTag = tvStatusTag;
    this.tvTitle = tvTitle;
    this.tvUnlockTime = tvUnlockTime;
    this.tvUnlockTimeTag = tvUnlockTimeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMineDetailInvestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching, so the root keeps only
    // the layout params declared on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineDetailInvestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the returned view
    // is the inflated root that bind expects.
    View root = inflater.inflate(R.layout.item_mine_detail_invest, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineDetailInvestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String name;
    // Lookups run in the order written, so if both tv_status and tv_unlock_time are absent, only
    // tvStatus is reported.
    missingId: {
      name = "tvAmount";
      TextView tvAmount = rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingId;
      }

      name = "tvAmountTag";
      TextView tvAmountTag = rootView.findViewById(R.id.tv_amount_tag);
      if (tvAmountTag == null) {
        break missingId;
      }

      name = "tvLabel";
      TextView tvLabel = rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        break missingId;
      }

      name = "tvLockTime";
      TextView tvLockTime = rootView.findViewById(R.id.tv_lock_time);
      if (tvLockTime == null) {
        break missingId;
      }

      name = "tvLockTimeTag";
      TextView tvLockTimeTag = rootView.findViewById(R.id.tv_lock_time_tag);
      if (tvLockTimeTag == null) {
        break missingId;
      }

      name = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      name = "tvStatusTag";
      TextView tvStatusTag = rootView.findViewById(R.id.tv_status_tag);
      if (tvStatusTag == null) {
        break missingId;
      }

      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      name = "tvUnlockTime";
      TextView tvUnlockTime = rootView.findViewById(R.id.tv_unlock_time);
      if (tvUnlockTime == null) {
        break missingId;
      }

      name = "tvUnlockTimeTag";
      TextView tvUnlockTimeTag = rootView.findViewById(R.id.tv_unlock_time_tag);
      if (tvUnlockTimeTag == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind also fails with ClassCastException when
      // given a view of another type whose descendants include all ten IDs.
      return new ItemMineDetailInvestBinding((ConstraintLayout) rootView, tvAmount, tvAmountTag,
          tvLabel, tvLockTime, tvLockTimeTag, tvStatus, tvStatusTag, tvTitle, tvUnlockTime,
          tvUnlockTimeTag);
    }
    // name still holds the field whose lookup failed; for example, a missing tv_lock_time_tag
    // gives "Missing required view with ID: tvLockTimeTag".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
