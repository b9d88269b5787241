/*
 * Gives typed access to the eleven required views of the activity_recharge_detail layout, whose
 * top element must be a NestedScrollView. inflate builds the tree, can attach it to a parent, and
 * hands its root to bind. bind checks each child in a fixed order, throws on the first absent one,
 * and otherwise wraps them all in a new instance. getRoot then returns the scroll view itself.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityRechargeDetailBinding implements ViewBinding {
  /**
   * The NestedScrollView that bind received; the cast in bind fixes this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout layoutDetail;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTag;

  @NonNull
  public final TextView tvHash;

  @NonNull
  public final TextView tvHashTag;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTag;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private, so each instance comes from bind, which has already checked every argument for null.
   */
  private ActivityRechargeDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout layoutDetail, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountTag, @NonNull TextView tvHash, @NonNull TextView tvHashTag,
      @NonNull TextView tvNet, @NonNull TextView tvStatus, @NonNull TextView tvStatusTag,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTag, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.layoutDetail = layoutDetail;
    this.tvAmount = tvAmount;
    this.tvAmountTag = tvAmountTag;
    this.tvHash = tvHash;
    this.tvHashTag = tvHashTag;
    this.tvNet = tvNet;
    this.tvStatus = tvStatus;
    this.tvStatusTag = tvStatusTag;
    this.tvTime = tvTime;
    this.tvTimeTag = tvTimeTag;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top element's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting LayoutParams. Attachment happens in the branch
    // below, so root stays the scroll view itself.
    View root = inflater.inflate(R.layout.activity_recharge_detail, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      // The resource id layout_detail differs from the reported name layoutDetail. The same split
      // holds for tv_net, tv_status_tag and tv_total_amount, so search the layout for the
      // underscored id when a message names one of these.
      id = R.id.layout_detail;
      missingId = "layoutDetail";
      ConstraintLayout layoutDetail = rootView.findViewById(id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      missingId = "tvAmount";
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountTag;
      missingId = "tvAmountTag";
      TextView tvAmountTag = rootView.findViewById(id);
      if (tvAmountTag == null) {
        break missingId;
      }

      id = R.id.tvHash;
      missingId = "tvHash";
      TextView tvHash = rootView.findViewById(id);
      if (tvHash == null) {
        break missingId;
      }

      id = R.id.tvHashTag;
      missingId = "tvHashTag";
      TextView tvHashTag = rootView.findViewById(id);
      if (tvHashTag == null) {
        break missingId;
      }

      id = R.id.tv_net;
      missingId = "tvNet";
      TextView tvNet = rootView.findViewById(id);
      if (tvNet == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_tag;
      missingId = "tvStatusTag";
      TextView tvStatusTag = rootView.findViewById(id);
      if (tvStatusTag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTag;
      missingId = "tvTimeTag";
      TextView tvTimeTag = rootView.findViewById(id);
      if (tvTimeTag == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      missingId = "tvTotalAmount";
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a NestedScrollView.
      return new ActivityRechargeDetailBinding((NestedScrollView) rootView, layoutDetail, tvAmount,
          tvAmountTag, tvHash, tvHashTag, tvNet, tvStatus, tvStatusTag, tvTime, tvTimeTag,
          tvTotalAmount);
    }
    // Example: if tvHash is found but tvHashTag is not, the message reads "Missing required view
    // with ID: tvHashTag", even if tvNet and later views are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
