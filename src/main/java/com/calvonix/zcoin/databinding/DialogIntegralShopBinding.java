/*
 * Connects the dialog_integral_shop layout to typed fields, so callers can reach its fifteen child
 * views without repeating lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated view straight to bind.
 * bind looks up each child by id in a fixed order and builds the holder only when all fifteen are
 * found. The first id it cannot find ends the lookup with a NullPointerException. getRoot returns
 * the view bind was given, cast to LinearLayout, so the layout's top element must be a
 * LinearLayout.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class DialogIntegralShopBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed only through getRoot; the cast in bind fixes its type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final EditText etMakeNum;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvBaoyou;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGoodsDetail;

  /**
   * Declared as ImageView despite its tv prefix, so code using this field gets image methods, not
   * text ones; the same holds for tvMakePlus.
   */
  @NonNull
  public final ImageView tvMakeDeduct;

  @NonNull
  public final ImageView tvMakePlus;

  /**
   * A ProgressButton from this app's widget package rather than a plain TextView.
   */
  @NonNull
  public final ProgressButton tvNext;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSaleNumTip;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every view was found; every field is final, so
   * the set of views is fixed once built.
   */
  private DialogIntegralShopBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout detailLayout, @NonNull EditText etMakeNum,
      @NonNull ImageView ivHead, @NonNull TextView tvBaoyou, @NonNull TextView tvCancel,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvDiscount,
      @NonNull TextView tvGoodsDetail, @NonNull ImageView tvMakeDeduct,
      @NonNull ImageView tvMakePlus, @NonNull ProgressButton tvNext, @NonNull TextView tvPrice,
      @NonNull TextView tvSaleNumTip, @NonNull AppCompatTextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.etMakeNum = etMakeNum;
    this.ivHead = ivHead;
    this.tvBaoyou = tvBaoyou;
    this.tvCancel = tvCancel;
    this.tvDetailTitle = tvDetailTitle;
    this.tvDiscount = tvDiscount;
    this.tvGoodsDetail = tvGoodsDetail;
    this.tvMakeDeduct = tvMakeDeduct;
    this.tvMakePlus = tvMakePlus;
    this.tvNext = tvNext;
    this.tvPrice = tvPrice;
    this.tvSaleNumTip = tvSaleNumTip;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntegralShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout parameters from for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntegralShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and attaching
    // happens in the next step through addView. With attachToParent true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_integral_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntegralShopBinding bind(@NonNull View rootView) {
    // missingId always holds the name of the view being looked up, so when a lookup returns null
    // and breaks out of the labelled block, the exception can name it.
    String missingId;
    missingId: {
      missingId = "detailLayout";
      ConstraintLayout detailLayout = rootView.findViewById(R.id.detail_layout);
      if (detailLayout == null) {
        break missingId;
      }

      missingId = "etMakeNum";
      EditText etMakeNum = rootView.findViewById(R.id.et_make_num);
      if (etMakeNum == null) {
        break missingId;
      }

      missingId = "ivHead";
      ImageView ivHead = rootView.findViewById(R.id.iv_Head);
      if (ivHead == null) {
        break missingId;
      }

      missingId = "tvBaoyou";
      TextView tvBaoyou = rootView.findViewById(R.id.tv_baoyou);
      if (tvBaoyou == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvDetailTitle";
      TextView tvDetailTitle = rootView.findViewById(R.id.tv_detail_title);
      if (tvDetailTitle == null) {
        break missingId;
      }

      missingId = "tvDiscount";
      TextView tvDiscount = rootView.findViewById(R.id.tv_discount);
      if (tvDiscount == null) {
        break missingId;
      }

      missingId = "tvGoodsDetail";
      TextView tvGoodsDetail = rootView.findViewById(R.id.tv_goods_detail);
      if (tvGoodsDetail == null) {
        break missingId;
      }

      missingId = "tvMakeDeduct";
      ImageView tvMakeDeduct = rootView.findViewById(R.id.tv_make_deduct);
      if (tvMakeDeduct == null) {
        break missingId;
      }

      missingId = "tvMakePlus";
      ImageView tvMakePlus = rootView.findViewById(R.id.tv_make_plus);
      if (tvMakePlus == null) {
        break missingId;
      }

      missingId = "tvNext";
      ProgressButton tvNext = rootView.findViewById(R.id.tv_next);
      if (tvNext == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvSaleNumTip";
      TextView tvSaleNumTip = rootView.findViewById(R.id.tv_sale_num_tip);
      if (tvSaleNumTip == null) {
        break missingId;
      }

      missingId = "tvTime";
      AppCompatTextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast assumes the bound view is a
      // LinearLayout; any other root type throws ClassCastException here.
      return new DialogIntegralShopBinding((LinearLayout) rootView, detailLayout, etMakeNum,
          ivHead, tvBaoyou, tvCancel, tvDetailTitle, tvDiscount, tvGoodsDetail, tvMakeDeduct,
          tvMakePlus, tvNext, tvPrice, tvSaleNumTip, tvTime, tvTitle);
    }
    // Reached only through a break, so the message names the first absent view in lookup order.
    // For example, if tv_baoyou is missing, the message ends with tvBaoyou even if later views are
    // also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
