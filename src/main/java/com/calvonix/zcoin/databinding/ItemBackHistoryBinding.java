/*
 * Wraps the item_back_history layout, a ConstraintLayout root with nine AppCompatTextViews, giving
 * each one a final field. Six of them come in pairs for amount, fee and total, each a value view
 * with a matching Tag view, and the rest are name, status and time views. Both inflate overloads
 * pass the inflated root to bind, which finds every child by resource ID once. The constructor
 * then stores them, and nothing reassigns them afterwards.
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

public final class ItemBackHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvBackAmount;

  @NonNull
  public final AppCompatTextView tvBackAmountTag;

  @NonNull
  public final AppCompatTextView tvBackFee;

  @NonNull
  public final AppCompatTextView tvBackFeeTag;

  @NonNull
  public final AppCompatTextView tvBackTotal;

  @NonNull
  public final AppCompatTextView tvBackTotalTag;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemBackHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvBackAmount, @NonNull AppCompatTextView tvBackAmountTag,
      @NonNull AppCompatTextView tvBackFee, @NonNull AppCompatTextView tvBackFeeTag,
      @NonNull AppCompatTextView tvBackTotal, @NonNull AppCompatTextView tvBackTotalTag,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.tvBackAmount = tvBackAmount;
    this.tvBackAmountTag = tvBackAmountTag;
    this.tvBackFee = tvBackFee;
    this.tvBackFeeTag = tvBackFeeTag;
    this.tvBackTotal = tvBackTotal;
    this.tvBackTotalTag = tvBackTotalTag;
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
  public static ItemBackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and the caller is responsible
    // for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation, and the addView below does the attaching, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_back_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackHistoryBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that could not be found.
    String missingId;
    // Lookups run in the order of the constructor's parameters, each setting missingId first, and
    // the first null breaks out of the block to the throw. For instance, a layout lacking both
    // tv_back_fee and tv_status reports only "tvBackFee", since the block stops at the third
    // lookup.
    missingId: {
      missingId = "tvBackAmount";
      // The cast assumes the view under this ID is an AppCompatTextView; a view of another type
      // causes a ClassCastException instead of taking the null path.
      AppCompatTextView tvBackAmount = (AppCompatTextView) rootView.findViewById(R.id.tv_back_amount);
      if (tvBackAmount == null) {
        break missingId;
      }

      missingId = "tvBackAmountTag";
      AppCompatTextView tvBackAmountTag = (AppCompatTextView) rootView.findViewById(R.id.tv_back_amount_tag);
      if (tvBackAmountTag == null) {
        break missingId;
      }

      missingId = "tvBackFee";
      AppCompatTextView tvBackFee = (AppCompatTextView) rootView.findViewById(R.id.tv_back_fee);
      if (tvBackFee == null) {
        break missingId;
      }

      missingId = "tvBackFeeTag";
      AppCompatTextView tvBackFeeTag = (AppCompatTextView) rootView.findViewById(R.id.tv_back_fee_tag);
      if (tvBackFeeTag == null) {
        break missingId;
      }

      missingId = "tvBackTotal";
      AppCompatTextView tvBackTotal = (AppCompatTextView) rootView.findViewById(R.id.tv_back_total);
      if (tvBackTotal == null) {
        break missingId;
      }

      missingId = "tvBackTotalTag";
      AppCompatTextView tvBackTotalTag = (AppCompatTextView) rootView.findViewById(R.id.tv_back_total_tag);
      if (tvBackTotalTag == null) {
        break missingId;
      }

      missingId = "tvName";
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvStatus";
      AppCompatTextView tvStatus = (AppCompatTextView) rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvTime";
      AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed; the root cast requires a ConstraintLayout.
      return new ItemBackHistoryBinding((ConstraintLayout) rootView, tvBackAmount, tvBackAmountTag,
          tvBackFee, tvBackFeeTag, tvBackTotal, tvBackTotalTag, tvName, tvStatus, tvTime);
    }
    // The message carries the field name, not the resource name, for example "tvBackTotalTag" for
    // tv_back_total_tag.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
