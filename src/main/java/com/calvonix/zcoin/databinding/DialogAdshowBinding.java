/*
 * Binds the dialog_adshow layout, whose root is a NestedScrollView, to eighteen typed child
 * fields: fifteen TextViews (cancelBtn and confirmBtn among them), one FrameLayout, one
 * LinearLayout and one plain View. The inflate overloads create the root and hand it to bind. bind
 * resolves every field by id before the constructor runs, so a binding either holds all eighteen
 * references or is never created. Callers reach the views through the public fields and use
 * getRoot to place the content.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class DialogAdshowBinding implements ViewBinding {
  /**
   * It is kept private and typed as NestedScrollView so getRoot can return the narrower type, and
   * it is set from the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final FrameLayout flTopFuck;

  @NonNull
  public final LinearLayout llRequire;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTag;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvLimitHigh;

  @NonNull
  public final TextView tvLimitLow;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvRequire;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvTitle;

  /**
   * It is declared as a plain View, so any view class carrying the v_top id satisfies bind.
   */
  @NonNull
  public final View vTop;

  private DialogAdshowBinding(@NonNull NestedScrollView rootView, @NonNull TextView cancelBtn,
      @NonNull TextView confirmBtn, @NonNull FrameLayout flTopFuck,
      @NonNull LinearLayout llRequire, @NonNull TextView tvAmount, @NonNull TextView tvAmountTag,
      @NonNull TextView tvAsset, @NonNull TextView tvCurrency, @NonNull TextView tvLimitHigh,
      @NonNull TextView tvLimitLow, @NonNull TextView tvMark, @NonNull TextView tvMethod,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceTag, @NonNull TextView tvRequire,
      @NonNull TextView tvSide, @NonNull TextView tvTitle, @NonNull View vTop) {
    // The constructor only stores references, and it is private so that bind's null checks are the
    // only way to build a binding.
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.flTopFuck = flTopFuck;
    this.llRequire = llRequire;
    this.tvAmount = tvAmount;
    this.tvAmountTag = tvAmountTag;
    this.tvAsset = tvAsset;
    this.tvCurrency = tvCurrency;
    this.tvLimitHigh = tvLimitHigh;
    this.tvLimitLow = tvLimitLow;
    this.tvMark = tvMark;
    this.tvMethod = tvMethod;
    this.tvPrice = tvPrice;
    this.tvPriceTag = tvPriceTag;
    this.tvRequire = tvRequire;
    this.tvSide = tvSide;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdshowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container generates LayoutParams for the root, so its layout_ attributes
    // are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the parent only supplies LayoutParams. Attaching
    // happens through addView below, so bind always receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_adshow, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdshowBinding bind(@NonNull View rootView) {
    // Each required view's field name is recorded before its lookup for the error message.
    String missingId;
    // The labelled block lets any failed lookup jump straight to the throw after it, and only a
    // fully resolved set of views reaches the return inside.
    missingView: {
      // Lookups run in field order and stop at the first null, so if both tv_mark and tv_title are
      // absent the exception names tvMark only.
      missingId = "cancelBtn";
      TextView cancelBtn = rootView.findViewById(R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingView;
      }

      missingId = "confirmBtn";
      TextView confirmBtn = rootView.findViewById(R.id.confirm_btn);
      if (confirmBtn == null) {
        break missingView;
      }

      missingId = "flTopFuck";
      FrameLayout flTopFuck = rootView.findViewById(R.id.fl_top_fuck);
      if (flTopFuck == null) {
        break missingView;
      }

      missingId = "llRequire";
      LinearLayout llRequire = rootView.findViewById(R.id.ll_require);
      if (llRequire == null) {
        break missingView;
      }

      missingId = "tvAmount";
      TextView tvAmount = rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingView;
      }

      missingId = "tvAmountTag";
      TextView tvAmountTag = rootView.findViewById(R.id.tv_amount_tag);
      if (tvAmountTag == null) {
        break missingView;
      }

      missingId = "tvAsset";
      TextView tvAsset = rootView.findViewById(R.id.tv_asset);
      if (tvAsset == null) {
        break missingView;
      }

      missingId = "tvCurrency";
      TextView tvCurrency = rootView.findViewById(R.id.tv_currency);
      if (tvCurrency == null) {
        break missingView;
      }

      missingId = "tvLimitHigh";
      TextView tvLimitHigh = rootView.findViewById(R.id.tv_limit_high);
      if (tvLimitHigh == null) {
        break missingView;
      }

      missingId = "tvLimitLow";
      TextView tvLimitLow = rootView.findViewById(R.id.tv_limit_low);
      if (tvLimitLow == null) {
        break missingView;
      }

      missingId = "tvMark";
      TextView tvMark = rootView.findViewById(R.id.tv_mark);
      if (tvMark == null) {
        break missingView;
      }

      missingId = "tvMethod";
      TextView tvMethod = rootView.findViewById(R.id.tv_method);
      if (tvMethod == null) {
        break missingView;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingView;
      }

      missingId = "tvPriceTag";
      TextView tvPriceTag = rootView.findViewById(R.id.tv_price_tag);
      if (tvPriceTag == null) {
        break missingView;
      }

      missingId = "tvRequire";
      TextView tvRequire = rootView.findViewById(R.id.tv_require);
      if (tvRequire == null) {
        break missingView;
      }

      missingId = "tvSide";
      TextView tvSide = rootView.findViewById(R.id.tv_side);
      if (tvSide == null) {
        break missingView;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingView;
      }

      missingId = "vTop";
      View vTop = rootView.findViewById(R.id.v_top);
      if (vTop == null) {
        break missingView;
      }

      // This cast throws ClassCastException if the root passed to bind is not a NestedScrollView,
      // even after every child lookup succeeded.
      return new DialogAdshowBinding((NestedScrollView) rootView, cancelBtn, confirmBtn, flTopFuck,
          llRequire, tvAmount, tvAmountTag, tvAsset, tvCurrency, tvLimitHigh, tvLimitLow, tvMark,
          tvMethod, tvPrice, tvPriceTag, tvRequire, tvSide, tvTitle, vTop);
    }
    // concat builds the message from the last name assigned before the break. For example, the
    // message is Missing required view with ID: vTop when only v_top is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
