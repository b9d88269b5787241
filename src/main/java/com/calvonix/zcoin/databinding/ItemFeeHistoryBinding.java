/*
 * Binds the fee history item layout: a ConstraintLayout root and six AppCompatTextView fields.
 * Both inflate overloads produce the view tree and pass it to bind, which resolves each field once
 * in declaration order. A binding is built only when all six views are found; the first missing
 * one ends the lookup with a NullPointerException carrying its field name.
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

public final class ItemFeeHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvFee;

  @NonNull
  public final AppCompatTextView tvFeeHour;

  @NonNull
  public final AppCompatTextView tvFeeHourTag;

  @NonNull
  public final AppCompatTextView tvFeeTag;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemFeeHistoryBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView tvFee,
      @NonNull AppCompatTextView tvFeeHour, @NonNull AppCompatTextView tvFeeHourTag,
      @NonNull AppCompatTextView tvFeeTag, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime) {
    this.root = root;
    this.tvFee = tvFee;
    this.tvFeeHour = tvFeeHour;
    this.tvFeeHourTag = tvFeeHourTag;
    this.tvFeeTag = tvFeeTag;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and attachToParent only decides whether addView runs below. A
    // true flag with a null parent therefore throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_fee_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeeHistoryBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    // missingId is reassigned just before each findViewById, so whichever lookup returns null, the
    // break sends its name to the throw. If both tv_fee_tag and tv_time are absent, only tvFeeTag
    // is reported.
    missingId: {
      missingId = "tvFee";
      // Each view is cast to AppCompatTextView, so a view of another type under one of these ids
      // throws ClassCastException instead.
      AppCompatTextView tvFee = (AppCompatTextView) rootView.findViewById(R.id.tv_fee);
      if (tvFee == null) {
        break missingId;
      }

      missingId = "tvFeeHour";
      AppCompatTextView tvFeeHour = (AppCompatTextView) rootView.findViewById(R.id.tv_fee_hour);
      if (tvFeeHour == null) {
        break missingId;
      }

      missingId = "tvFeeHourTag";
      AppCompatTextView tvFeeHourTag =
          (AppCompatTextView) rootView.findViewById(R.id.tv_fee_hour_tag);
      if (tvFeeHourTag == null) {
        break missingId;
      }

      missingId = "tvFeeTag";
      AppCompatTextView tvFeeTag = (AppCompatTextView) rootView.findViewById(R.id.tv_fee_tag);
      if (tvFeeTag == null) {
        break missingId;
      }

      missingId = "tvName";
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvTime";
      AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every field of the binding is non-null.
      return new ItemFeeHistoryBinding((ConstraintLayout) rootView, tvFee, tvFeeHour, tvFeeHourTag,
          tvFeeTag, tvName, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
