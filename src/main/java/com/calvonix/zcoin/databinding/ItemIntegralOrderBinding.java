/*
 * Wraps R.layout.item_integral_order, a ConstraintLayout root with eight child views: a
 * FrameLayout flPic, an ImageView ivPic, and six TextViews. inflate inflates the layout and passes
 * the root to bind. bind resolves the children in declaration order, stops at the first missing
 * one, and otherwise constructs the holder with every field set. Because the constructor is
 * private, callers get instances only through bind or inflate.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Provides a direct reference to each view in a data-bound layout.
 */
public final class ItemIntegralOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to ConstraintLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container found by R.id.fl_pic. ivPic is looked up from the root separately, so nothing here
   * checks that ivPic sits inside flPic.
   */
  @NonNull
  public final FrameLayout flPic;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes nine non-null references supplied only by bind. The argument order must match the order
   * of the lookups.
   */
  private ItemIntegralOrderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flPic,
      @NonNull ImageView ivPic, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvOrderNo, @NonNull TextView tvScore, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flPic = flPic;
    this.ivPic = ivPic;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOrderNo = tvOrderNo;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape layout params without adding the
    // view. The addView below attaches it only when attachToParent is true, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_integral_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralOrderBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The eight lookups run in a fixed order: flPic, ivPic, tvName, tvNum, tvOrderNo, tvScore,
    // tvStatus, tvTime. If both tvNum and tvTime were missing, the first failure stops the block
    // and the message reads "Missing required view with ID: tvNum".
    missingId: {
      id = R.id.fl_pic;
      missingId = "flPic";
      FrameLayout flPic = rootView.findViewById(id);
      if (flPic == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      missingId = "ivPic";
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      missingId = "tvOrderNo";
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_score;
      missingId = "tvScore";
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemIntegralOrderBinding((ConstraintLayout) rootView, flPic, ivPic, tvName, tvNum,
          tvOrderNo, tvScore, tvStatus, tvTime);
    }
    // Reached only via a break, after the failed lookup has set missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
