/*
 * Binds the item_detail_ad layout: an inflate overload or a direct call to bind yields an object
 * whose seventeen public fields point at the layout's child views, with the ConstraintLayout root
 * reachable through getRoot. bind looks the children up in declaration order and throws on the
 * first one absent, so a returned instance never holds a null field. The fields include two
 * LinearLayout containers and one AppCompatTextView, so the layout must declare those classes or
 * subclasses for the casts in bind to pass.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemDetailAdBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the public fields below are the children found under it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llWaitAmmount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountContent;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvNoContent;

  @NonNull
  public final TextView tvOper;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvWaitAmount;

  @NonNull
  public final TextView tvWaitContent;

  /**
   * Only bind calls this, after confirming every reference is non-null.
   */
  private ItemDetailAdBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivHead,
      @NonNull LinearLayout llAmount, @NonNull LinearLayout llWaitAmmount,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountContent, @NonNull TextView tvNo,
      @NonNull TextView tvNoContent, @NonNull TextView tvOper, @NonNull TextView tvPrice,
      @NonNull TextView tvPush, @NonNull TextView tvTime, @NonNull TextView tvTimeContent,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvTotal, @NonNull TextView tvUpdate,
      @NonNull TextView tvWaitAmount, @NonNull TextView tvWaitContent) {
    this.root = root;
    this.ivHead = ivHead;
    this.llAmount = llAmount;
    this.llWaitAmmount = llWaitAmmount;
    this.tvAmount = tvAmount;
    this.tvAmountContent = tvAmountContent;
    this.tvNo = tvNo;
    this.tvNoContent = tvNoContent;
    this.tvOper = tvOper;
    this.tvPrice = tvPrice;
    this.tvPush = tvPush;
    this.tvTime = tvTime;
    this.tvTimeContent = tvTimeContent;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvUpdate = tvUpdate;
    this.tvWaitAmount = tvWaitAmount;
    this.tvWaitContent = tvWaitContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as calling the three-argument overload with no parent and attachToParent false, which
   * leaves the view detached.
   */
  @NonNull
  public static ItemDetailAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is invoked on it.
   */
  @NonNull
  public static ItemDetailAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, not parent.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_detail_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailAdBinding bind(@NonNull View rootView) {
    String missingName;
    // Every break jumps past the return to the throw at the end, carrying the name last stored in
    // missingName.
    missingId: {
      missingName = "ivHead";
      ImageView ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      missingName = "llAmount";
      LinearLayout llAmount = (LinearLayout) rootView.findViewById(R.id.ll_amount);
      if (llAmount == null) {
        break missingId;
      }

      missingName = "llWaitAmmount";
      // The lookup uses the generated constant for ll_wait_ammount, so the ID in the layout and
      // the name here must stay in step.
      LinearLayout llWaitAmmount = (LinearLayout) rootView.findViewById(R.id.ll_wait_ammount);
      if (llWaitAmmount == null) {
        break missingId;
      }

      missingName = "tvAmount";
      TextView tvAmount = (TextView) rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingId;
      }

      missingName = "tvAmountContent";
      TextView tvAmountContent = (TextView) rootView.findViewById(R.id.tv_amount_content);
      if (tvAmountContent == null) {
        break missingId;
      }

      missingName = "tvNo";
      TextView tvNo = (TextView) rootView.findViewById(R.id.tv_no);
      if (tvNo == null) {
        break missingId;
      }

      missingName = "tvNoContent";
      TextView tvNoContent = (TextView) rootView.findViewById(R.id.tv_no_content);
      if (tvNoContent == null) {
        break missingId;
      }

      missingName = "tvOper";
      TextView tvOper = (TextView) rootView.findViewById(R.id.tv_oper);
      if (tvOper == null) {
        break missingId;
      }

      missingName = "tvPrice";
      TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingName = "tvPush";
      TextView tvPush = (TextView) rootView.findViewById(R.id.tv_push);
      if (tvPush == null) {
        break missingId;
      }

      missingName = "tvTime";
      TextView tvTime = (TextView) rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingName = "tvTimeContent";
      TextView tvTimeContent = (TextView) rootView.findViewById(R.id.tv_time_content);
      if (tvTimeContent == null) {
        break missingId;
      }

      missingName = "tvTitle";
      // Cast to AppCompatTextView, not TextView, so a plain TextView under this ID throws
      // ClassCastException.
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingName = "tvTotal";
      TextView tvTotal = (TextView) rootView.findViewById(R.id.tv_total);
      if (tvTotal == null) {
        break missingId;
      }

      missingName = "tvUpdate";
      TextView tvUpdate = (TextView) rootView.findViewById(R.id.tv_update);
      if (tvUpdate == null) {
        break missingId;
      }

      missingName = "tvWaitAmount";
      TextView tvWaitAmount = (TextView) rootView.findViewById(R.id.tv_wait_amount);
      if (tvWaitAmount == null) {
        break missingId;
      }

      missingName = "tvWaitContent";
      TextView tvWaitContent = (TextView) rootView.findViewById(R.id.tv_wait_content);
      if (tvWaitContent == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded.
      return new ItemDetailAdBinding((ConstraintLayout) rootView, ivHead, llAmount, llWaitAmmount,
          tvAmount, tvAmountContent, tvNo, tvNoContent, tvOper, tvPrice, tvPush, tvTime,
          tvTimeContent, tvTitle, tvTotal, tvUpdate, tvWaitAmount, tvWaitContent);
    }
    // Names just the first absent view in lookup order. For example, a layout lacking both tv_push
    // and tv_time reports "tvPush".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
