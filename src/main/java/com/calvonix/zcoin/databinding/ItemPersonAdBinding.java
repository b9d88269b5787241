/*
 * Wraps the views of the item_person_ad layout so callers reach each child through a typed,
 * non-null field instead of repeated findViewById calls. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up twenty-one children by id in a fixed order, stops
 * at the first one that is absent and throws a NullPointerException naming it. Only when every
 * lookup succeeds does bind cast the root to ConstraintLayout and call the private constructor, so
 * an instance that exists holds every view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemPersonAdBinding implements ViewBinding {
  /**
   * Root of the row: the same object passed to bind, cast to ConstraintLayout, and the value
   * getRoot hands back under the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The child fields are public and final, so callers read them directly and none can be
   * reassigned after bind has filled them.
   */
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTotalAmmount;

  @NonNull
  public final LinearLayout llWaitAmmount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountContent;

  @NonNull
  public final TextView tvBigStatus;

  @NonNull
  public final TextView tvDealTip;

  @NonNull
  public final TextView tvOper;

  @NonNull
  public final TextView tvPriceContent;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopStatus;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalContent;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvWaitAmount;

  @NonNull
  public final TextView tvWaitContent;

  /**
   * Private, so the only way to get an instance is through bind, which passes in only lookups it
   * has already checked for null; the arguments are stored as given, with no further checks.
   */
  private ItemPersonAdBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivHead,
      @NonNull LinearLayout llAmount, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llTotalAmmount, @NonNull LinearLayout llWaitAmmount,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountContent, @NonNull TextView tvBigStatus,
      @NonNull TextView tvDealTip, @NonNull TextView tvOper, @NonNull TextView tvPriceContent,
      @NonNull TextView tvPriceTag, @NonNull TextView tvPush, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull TextView tvTopStatus, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalContent, @NonNull TextView tvUpdate, @NonNull TextView tvWaitAmount,
      @NonNull TextView tvWaitContent) {
    this.root = root;
    this.ivHead = ivHead;
    this.llAmount = llAmount;
    this.llPrice = llPrice;
    this.llTotalAmmount = llTotalAmmount;
    this.llWaitAmmount = llWaitAmmount;
    this.tvAmount = tvAmount;
    this.tvAmountContent = tvAmountContent;
    this.tvBigStatus = tvBigStatus;
    this.tvDealTip = tvDealTip;
    this.tvOper = tvOper;
    this.tvPriceContent = tvPriceContent;
    this.tvPriceTag = tvPriceTag;
    this.tvPush = tvPush;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTopStatus = tvTopStatus;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalContent = tvTotalContent;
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
   * Inflates with no parent, so the layout_ attributes on the layout's root have no parent to be
   * resolved against, and the view comes back detached for the caller to place.
   */
  @NonNull
  public static ItemPersonAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build LayoutParams for the root
    // from the parent while leaving it unattached. With attach true the inflater would return the
    // parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_person_ad, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required child of rootView and builds the binding; rootView is expected to be the
   * top view of item_person_ad, such as the one inflate produces.
   */
  @NonNull
  public static ItemPersonAdBinding bind(@NonNull View rootView) {
    int id;
    String missingView;
    // A failed lookup breaks out of this labeled block, skips the constructor call and lands on
    // the throw below; the block itself always ends in a return, so the throw is reached only
    // through a break.
    missingId: {
      // id and missingView are reassigned before each lookup, so after a break missingView names
      // the child that was not found. For example, if ll_price is absent, ivHead and llAmount pass
      // and the message ends in llPrice. Only missingView reaches the message.
      id = R.id.iv_head;
      missingView = "ivHead";
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      missingView = "llAmount";
      LinearLayout llAmount = rootView.findViewById(id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_price;
      missingView = "llPrice";
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_total_ammount;
      missingView = "llTotalAmmount";
      LinearLayout llTotalAmmount = rootView.findViewById(id);
      if (llTotalAmmount == null) {
        break missingId;
      }

      id = R.id.ll_wait_ammount;
      missingView = "llWaitAmmount";
      LinearLayout llWaitAmmount = rootView.findViewById(id);
      if (llWaitAmmount == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      missingView = "tvAmount";
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_content;
      missingView = "tvAmountContent";
      TextView tvAmountContent = rootView.findViewById(id);
      if (tvAmountContent == null) {
        break missingId;
      }

      id = R.id.tv_big_status;
      missingView = "tvBigStatus";
      TextView tvBigStatus = rootView.findViewById(id);
      if (tvBigStatus == null) {
        break missingId;
      }

      id = R.id.tv_deal_tip;
      missingView = "tvDealTip";
      TextView tvDealTip = rootView.findViewById(id);
      if (tvDealTip == null) {
        break missingId;
      }

      id = R.id.tv_oper;
      missingView = "tvOper";
      TextView tvOper = rootView.findViewById(id);
      if (tvOper == null) {
        break missingId;
      }

      id = R.id.tv_price_content;
      missingView = "tvPriceContent";
      TextView tvPriceContent = rootView.findViewById(id);
      if (tvPriceContent == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      missingView = "tvPriceTag";
      TextView tvPriceTag = rootView.findViewById(id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_push;
      missingView = "tvPush";
      TextView tvPush = rootView.findViewById(id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.tv_status;
      missingView = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingView = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_status;
      missingView = "tvTopStatus";
      TextView tvTopStatus = rootView.findViewById(id);
      if (tvTopStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      missingView = "tvTotalAmount";
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_content;
      missingView = "tvTotalContent";
      TextView tvTotalContent = rootView.findViewById(id);
      if (tvTotalContent == null) {
        break missingId;
      }

      id = R.id.tv_update;
      missingView = "tvUpdate";
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_wait_amount;
      missingView = "tvWaitAmount";
      TextView tvWaitAmount = rootView.findViewById(id);
      if (tvWaitAmount == null) {
        break missingId;
      }

      id = R.id.tv_wait_content;
      missingView = "tvWaitContent";
      TextView tvWaitContent = rootView.findViewById(id);
      if (tvWaitContent == null) {
        break missingId;
      }

      // All twenty-one lookups have succeeded by this point; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemPersonAdBinding((ConstraintLayout) rootView, ivHead, llAmount, llPrice,
          llTotalAmmount, llWaitAmmount, tvAmount, tvAmountContent, tvBigStatus, tvDealTip, tvOper,
          tvPriceContent, tvPriceTag, tvPush, tvStatus, tvTitle, tvTopStatus, tvTotalAmount,
          tvTotalContent, tvUpdate, tvWaitAmount, tvWaitContent);
    }
    // missingView is always assigned here, and the message names the first missing child in lookup
    // order, not every missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
