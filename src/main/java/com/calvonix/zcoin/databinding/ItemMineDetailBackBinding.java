/*
 * Holds typed references to the eight TextView children of the item_mine_detail_back layout, whose
 * root is a ConstraintLayout. Either inflate overload inflates the layout and calls bind, and bind
 * also accepts a root built elsewhere. It checks the ids one by one in a fixed order and stops at
 * the first that resolves to null. Otherwise it passes all eight views to the private constructor,
 * so a returned binding never carries a null field.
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

public final class ItemMineDetailBackBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind searched, so every field below lies within its tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTag;

  @NonNull
  public final TextView tvLabel;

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

  /**
   * Private, leaving bind as the only way to create an instance.
   */
  private ItemMineDetailBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountTag, @NonNull TextView tvLabel,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusTag, @NonNull TextView tvTitle,
      @NonNull TextView tvUnlockTime, @NonNull TextView tvUnlockTimeTag) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAmountTag = tvAmountTag;
    this.tvLabel = tvLabel;
    this.tvStatus = tvStatus;
    this.tvStatusTag = tvStatusTag;
    this.tvTitle = tvTitle;
    this.tvUnlockTime = tvUnlockTime;
    this.tvUnlockTimeTag = tvUnlockTimeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineDetailBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineDetailBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the root, not the parent; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_mine_detail_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineDetailBackBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; missingName then holds its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.tv_amount;
      missingName = "tvAmount";
      // The lookup order fixes which name is reported when several views are missing: the first
      // absent one in this sequence wins.
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_tag;
      missingName = "tvAmountTag";
      TextView tvAmountTag = rootView.findViewById(id);
      if (tvAmountTag == null) {
        break missingId;
      }

      id = R.id.tv_label;
      missingName = "tvLabel";
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      missingName = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_tag;
      missingName = "tvStatusTag";
      TextView tvStatusTag = rootView.findViewById(id);
      if (tvStatusTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlock_time;
      missingName = "tvUnlockTime";
      TextView tvUnlockTime = rootView.findViewById(id);
      if (tvUnlockTime == null) {
        break missingId;
      }

      id = R.id.tv_unlock_time_tag;
      missingName = "tvUnlockTimeTag";
      TextView tvUnlockTimeTag = rootView.findViewById(id);
      if (tvUnlockTimeTag == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, failing with ClassCastException otherwise.
      return new ItemMineDetailBackBinding((ConstraintLayout) rootView, tvAmount, tvAmountTag,
          tvLabel, tvStatus, tvStatusTag, tvTitle, tvUnlockTime, tvUnlockTimeTag);
    }
    // Example: if both tv_status and tv_title are absent, the fourth lookup breaks out first and
    // the message ends in tvStatus.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
