/*
 * Binds the order item layout: a ConstraintLayout root with an image view and eight text views,
 * three of them AppCompatTextView, all held as final fields. Inflation always ends in bind, which
 * looks up the nine views in declaration order and builds the binding only if every one is
 * present. The first absent view stops the sequence and its field name goes into a
 * NullPointerException message, so a caller never gets a partly filled binding.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemFabiOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivHead;

  /**
   * Declared as AppCompatTextView, so the layout's view with this id must be one; the same holds
   * for tvTime and tvTotal.
   */
  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final TextView tvAmountTag;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvTimeTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final TextView tvTotalTag;

  private ItemFabiOrderBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivHead,
      @NonNull AppCompatTextView tvAmount, @NonNull TextView tvAmountTag,
      @NonNull TextView tvStatus, @NonNull AppCompatTextView tvTime, @NonNull TextView tvTimeTag,
      @NonNull TextView tvTitle, @NonNull AppCompatTextView tvTotal,
      @NonNull TextView tvTotalTag) {
    this.root = root;
    this.ivHead = ivHead;
    this.tvAmount = tvAmount;
    this.tvAmountTag = tvAmountTag;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTimeTag = tvTimeTag;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalTag = tvTotalTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFabiOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFabiOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the parent only supplies layout params.
    // A true flag attaches the view below via addView, which throws a NullPointerException when
    // parent is null.
    View root = inflater.inflate(R.layout.item_fabi_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFabiOrderBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    // missingId is set before each lookup, so the break on a null result carries the matching name
    // to the throw after the block. For example, a layout with no tv_status fails with a message
    // ending in tvStatus, even if later views are also absent.
    missingId: {
      missingId = "ivHead";
      ImageView ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      missingId = "tvAmount";
      // If the view with this id is a plain TextView rather than an AppCompatTextView, this cast
      // throws ClassCastException.
      AppCompatTextView tvAmount = (AppCompatTextView) rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingId;
      }

      missingId = "tvAmountTag";
      TextView tvAmountTag = (TextView) rootView.findViewById(R.id.tv_amount_tag);
      if (tvAmountTag == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvTime";
      AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTimeTag";
      TextView tvTimeTag = (TextView) rootView.findViewById(R.id.tv_time_tag);
      if (tvTimeTag == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvTotal";
      AppCompatTextView tvTotal = (AppCompatTextView) rootView.findViewById(R.id.tv_total);
      if (tvTotal == null) {
        break missingId;
      }

      missingId = "tvTotalTag";
      TextView tvTotalTag = (TextView) rootView.findViewById(R.id.tv_total_tag);
      if (tvTotalTag == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new ItemFabiOrderBinding((ConstraintLayout) rootView, ivHead, tvAmount, tvAmountTag,
          tvStatus, tvTime, tvTimeTag, tvTitle, tvTotal, tvTotalTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
