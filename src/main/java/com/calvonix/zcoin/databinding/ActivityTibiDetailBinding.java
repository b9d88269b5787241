/*
 * Holds typed references to the views of the activity_tibi_detail layout, whose root is a
 * NestedScrollView. The inflate overloads inflate that layout and pass its root to bind. bind
 * looks up twenty-one child ids in declaration order and either builds the holder through the
 * private constructor or throws an exception naming the first one it could not find. getRoot
 * returns the scroll view so a caller can install or attach the whole tree.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Each field is final and assigned once from bind's results, so it always refers to a view inside
 * the tree returned by getRoot.
 */
public final class ActivityTibiDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressTag;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTag;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChain;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeTag;

  @NonNull
  public final TextView tvHash;

  @NonNull
  public final TextView tvHashTag;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTag;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  @NonNull
  public final View v6;

  /**
   * Arguments arrive in the same order bind finds them. Swapping two of the many same-typed
   * TextView parameters would still compile but would wire fields to the wrong views.
   */
  private ActivityTibiDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressTag, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountTag, @NonNull TextView tvCancel, @NonNull TextView tvChain,
      @NonNull TextView tvFee, @NonNull TextView tvFeeTag, @NonNull TextView tvHash,
      @NonNull TextView tvHashTag, @NonNull TextView tvStatus, @NonNull TextView tvStatusTag,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTag, @NonNull TextView tvTotal,
      @NonNull View v1, @NonNull View v2, @NonNull View v3, @NonNull View v4, @NonNull View v5,
      @NonNull View v6) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvAddressTag = tvAddressTag;
    this.tvAmount = tvAmount;
    this.tvAmountTag = tvAmountTag;
    this.tvCancel = tvCancel;
    this.tvChain = tvChain;
    this.tvFee = tvFee;
    this.tvFeeTag = tvFeeTag;
    this.tvHash = tvHash;
    this.tvHashTag = tvHashTag;
    this.tvStatus = tvStatus;
    this.tvStatusTag = tvStatusTag;
    this.tvTime = tvTime;
    this.tvTimeTag = tvTimeTag;
    this.tvTotal = tvTotal;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.v6 = v6;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTibiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout attributes from the XML have no
    // parent to interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTibiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attach yields the NestedScrollView itself, with
    // params suited to that parent. Attaching inside inflate would return the parent and break the
    // cast in bind.
    View root = inflater.inflate(R.layout.activity_tibi_detail, parent, false);
    if (attachToParent) {
      // parent is marked nullable, yet it is dereferenced when attachToParent is true, so callers
      // that attach must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTibiDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingName;
    int id;
    // The labeled block turns every null result into a jump straight to the throw, so no later
    // lookup runs once one fails.
    missingId: {
      missingName = "tvAddress";
      id = R.id.tv_address;
      // findViewById searches rootView and its descendants, and the result is cast to TextView at
      // this assignment. An id bound to a non-TextView therefore fails with a ClassCastException
      // rather than through the null check.
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      missingName = "tvAddressTag";
      id = R.id.tv_address_tag;
      TextView tvAddressTag = rootView.findViewById(id);
      if (tvAddressTag == null) {
        break missingId;
      }

      missingName = "tvAmount";
      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      missingName = "tvAmountTag";
      id = R.id.tv_amount_tag;
      TextView tvAmountTag = rootView.findViewById(id);
      if (tvAmountTag == null) {
        break missingId;
      }

      missingName = "tvCancel";
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      missingName = "tvChain";
      id = R.id.tv_chain;
      TextView tvChain = rootView.findViewById(id);
      if (tvChain == null) {
        break missingId;
      }

      missingName = "tvFee";
      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      missingName = "tvFeeTag";
      id = R.id.tv_fee_tag;
      TextView tvFeeTag = rootView.findViewById(id);
      if (tvFeeTag == null) {
        break missingId;
      }

      missingName = "tvHash";
      id = R.id.tv_hash;
      TextView tvHash = rootView.findViewById(id);
      if (tvHash == null) {
        break missingId;
      }

      missingName = "tvHashTag";
      id = R.id.tv_hash_tag;
      TextView tvHashTag = rootView.findViewById(id);
      if (tvHashTag == null) {
        break missingId;
      }

      missingName = "tvStatus";
      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      missingName = "tvStatusTag";
      id = R.id.tv_status_tag;
      TextView tvStatusTag = rootView.findViewById(id);
      if (tvStatusTag == null) {
        break missingId;
      }

      missingName = "tvTime";
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      missingName = "tvTimeTag";
      id = R.id.tv_time_tag;
      TextView tvTimeTag = rootView.findViewById(id);
      if (tvTimeTag == null) {
        break missingId;
      }

      missingName = "tvTotal";
      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // From here on the lookups use the base View type, so no cast can fail and only a missing id
      // stops the binding.
      missingName = "v1";
      id = R.id.v_1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      missingName = "v2";
      id = R.id.v_2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      missingName = "v3";
      id = R.id.v_3;
      View v3 = rootView.findViewById(id);
      if (v3 == null) {
        break missingId;
      }

      missingName = "v4";
      id = R.id.v_4;
      View v4 = rootView.findViewById(id);
      if (v4 == null) {
        break missingId;
      }

      missingName = "v5";
      id = R.id.v_5;
      View v5 = rootView.findViewById(id);
      if (v5 == null) {
        break missingId;
      }

      missingName = "v6";
      id = R.id.v_6;
      View v6 = rootView.findViewById(id);
      if (v6 == null) {
        break missingId;
      }

      // bind accepts any View, but a root that is not a NestedScrollView throws a
      // ClassCastException here, after all twenty-one lookups have succeeded.
      return new ActivityTibiDetailBinding((NestedScrollView) rootView, tvAddress, tvAddressTag,
          tvAmount, tvAmountTag, tvCancel, tvChain, tvFee, tvFeeTag, tvHash, tvHashTag, tvStatus,
          tvStatusTag, tvTime, tvTimeTag, tvTotal, v1, v2, v3, v4, v5, v6);
    }
    // For example, on a layout lacking only tv_hash_tag and v_3, the walk stops at tvHashTag, so
    // the message ends in tvHashTag and the later id is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
