/*
 * Binds the item_mine_detail_benifit layout to typed references. inflate builds the view tree from
 * that layout, optionally adds it to a parent, and passes it to bind. bind looks up ten TextViews
 * by ID and wraps them, with the ConstraintLayout root, in a holder whose fields never change.
 * Instances come only from inflate or bind because the constructor is private. A layout that lacks
 * any looked-up ID makes bind throw, so no partly filled holder is ever returned.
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

public final class ItemMineDetailBenifitBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTag;

  @NonNull
  public final TextView tvBeniTime;

  @NonNull
  public final TextView tvBeniTimeTag;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLockBit;

  @NonNull
  public final TextView tvLockBitTag;

  @NonNull
  public final TextView tvLockLimit;

  @NonNull
  public final TextView tvLockLimitTag;

  @NonNull
  public final TextView tvTitle;

  private ItemMineDetailBenifitBinding(@NonNull ConstraintLayout root, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountTag, @NonNull TextView tvBeniTime,
      @NonNull TextView tvBeniTimeTag, @NonNull TextView tvLabel, @NonNull TextView tvLockBit,
      @NonNull TextView tvLockBitTag, @NonNull TextView tvLockLimit,
      @NonNull TextView tvLockLimitTag, @NonNull TextView tvTitle) {
    this.root = root;
    this.tvAmount = tvAmount;
    this.tvAmountTag = tvAmountTag;
    this.tvBeniTime = tvBeniTime;
    this.tvBeniTimeTag = tvBeniTimeTag;
    this.tvLabel = tvLabel;
    this.tvLockBit = tvLockBit;
    this.tvLockBitTag = tvLockBitTag;
    this.tvLockLimit = tvLockLimit;
    this.tvLockLimitTag = tvLockLimitTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMineDetailBenifitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no parent layout params and is never attached
    // before bind wraps it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineDetailBenifitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Inflating with
    // true would return the parent instead of the layout's own root, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.item_mine_detail_benifit, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineDetailBenifitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String name;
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

      name = "tvBeniTime";
      TextView tvBeniTime = rootView.findViewById(R.id.tv_beni_time);
      if (tvBeniTime == null) {
        break missingId;
      }

      name = "tvBeniTimeTag";
      TextView tvBeniTimeTag = rootView.findViewById(R.id.tv_beni_time_tag);
      if (tvBeniTimeTag == null) {
        break missingId;
      }

      name = "tvLabel";
      TextView tvLabel = rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        break missingId;
      }

      name = "tvLockBit";
      TextView tvLockBit = rootView.findViewById(R.id.tv_lock_bit);
      if (tvLockBit == null) {
        break missingId;
      }

      name = "tvLockBitTag";
      TextView tvLockBitTag = rootView.findViewById(R.id.tv_lock_bit_tag);
      if (tvLockBitTag == null) {
        break missingId;
      }

      name = "tvLockLimit";
      TextView tvLockLimit = rootView.findViewById(R.id.tv_lock_limit);
      if (tvLockLimit == null) {
        break missingId;
      }

      name = "tvLockLimitTag";
      TextView tvLockLimitTag = rootView.findViewById(R.id.tv_lock_limit_tag);
      if (tvLockLimitTag == null) {
        break missingId;
      }

      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. A view of another type
      // throws ClassCastException here even after all ten lookups succeed.
      return new ItemMineDetailBenifitBinding((ConstraintLayout) rootView, tvAmount, tvAmountTag,
          tvBeniTime, tvBeniTimeTag, tvLabel, tvLockBit, tvLockBitTag, tvLockLimit, tvLockLimitTag,
          tvTitle);
    }
    // This line is reached only by a break, so name holds the field whose lookup failed. For
    // example, a missing tv_beni_time yields "Missing required view with ID: tvBeniTime", which
    // names the field rather than the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
