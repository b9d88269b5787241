/*
 * Holds typed references to the five AppCompatTextViews of the item_lend_history layout under a
 * ConstraintLayout root. Each inflate overload inflates the layout and passes the root to bind.
 * bind finds each view by id in declaration order and either constructs the holder or throws
 * NullPointerException naming the first field whose view is missing. Every field is final and set
 * once in the private constructor.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemLendHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLendAmount;

  @NonNull
  public final AppCompatTextView tvLendAmountTag;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemLendHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvLendAmount, @NonNull AppCompatTextView tvLendAmountTag,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.tvLendAmount = tvLendAmount;
    this.tvLendAmountTag = tvLendAmountTag;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLendHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLendHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lend_history, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLendHistoryBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view not found
    String missingId;
    // The message carries the Java field name, so a missing tv_lend_amount_tag view is reported as
    // tvLendAmountTag. When several views are missing, only the first in order is named.
    missingId: {
      missingId = "tvLendAmount";
      AppCompatTextView tvLendAmount = rootView.findViewById(R.id.tv_Lend_amount);
      if (tvLendAmount == null) {
        break missingId;
      }

      missingId = "tvLendAmountTag";
      AppCompatTextView tvLendAmountTag = rootView.findViewById(R.id.tv_lend_amount_tag);
      if (tvLendAmountTag == null) {
        break missingId;
      }

      missingId = "tvName";
      AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvStatus";
      AppCompatTextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvTime";
      AppCompatTextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views; the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ItemLendHistoryBinding((ConstraintLayout) rootView, tvLendAmount, tvLendAmountTag,
          tvName, tvStatus, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
