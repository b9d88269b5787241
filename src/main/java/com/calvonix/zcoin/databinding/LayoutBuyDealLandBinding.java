/*
 * Gives typed access to the twenty child views of the layout_buy_deal_land layout, whose root is a
 * ConstraintLayout. The views are four EditText inputs, four LinearLayout rows, four ImageViews,
 * six text views, a PercentProgressBar and a ProgressButton. The inflate overloads build the tree
 * and hand its root to bind. bind looks up every id in a fixed order and throws with the name of
 * the first one that is absent. Otherwise it passes all twenty views to the private constructor.
 * The fields are final, so a binding stays tied to one tree and never holds a null view.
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
import com.calvonix.zcoin.widget.PercentProgressBar;
import com.calvonix.zcoin.widget.ProgressButton;

public final class LayoutBuyDealLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etExchangeTxt;

  @NonNull
  public final EditText etMakeNum;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etNum2;

  @NonNull
  public final LinearLayout llMakePrice;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final PercentProgressBar stepsView;

  @NonNull
  public final TextView tvDanwei;

  @NonNull
  public final TextView tvDanwie;

  @NonNull
  public final ImageView tvDeduct;

  @NonNull
  public final ImageView tvMakeDeduct;

  @NonNull
  public final ImageView tvMakePlus;

  @NonNull
  public final TextView tvMakeTip;

  @NonNull
  public final TextView tvMaketTip;

  @NonNull
  public final ProgressButton tvOper;

  @NonNull
  public final ImageView tvPlus;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatTextView tvTip2;

  /**
   * The constructor only stores the views and performs no checks of its own, because bind has
   * already checked each one for null.
   */
  private LayoutBuyDealLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etExchangeTxt, @NonNull EditText etMakeNum, @NonNull EditText etNum,
      @NonNull EditText etNum2, @NonNull LinearLayout llMakePrice, @NonNull LinearLayout llNum,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llTotal,
      @NonNull PercentProgressBar stepsView, @NonNull TextView tvDanwei, @NonNull TextView tvDanwie,
      @NonNull ImageView tvDeduct, @NonNull ImageView tvMakeDeduct,
      @NonNull ImageView tvMakePlus, @NonNull TextView tvMakeTip, @NonNull TextView tvMaketTip,
      @NonNull ProgressButton tvOper, @NonNull ImageView tvPlus, @NonNull TextView tvTip,
      @NonNull AppCompatTextView tvTip2) {
    this.rootView = rootView;
    this.etExchangeTxt = etExchangeTxt;
    this.etMakeNum = etMakeNum;
    this.etNum = etNum;
    this.etNum2 = etNum2;
    this.llMakePrice = llMakePrice;
    this.llNum = llNum;
    this.llPrice = llPrice;
    this.llTotal = llTotal;
    this.stepsView = stepsView;
    this.tvDanwei = tvDanwei;
    this.tvDanwie = tvDanwie;
    this.tvDeduct = tvDeduct;
    this.tvMakeDeduct = tvMakeDeduct;
    this.tvMakePlus = tvMakePlus;
    this.tvMakeTip = tvMakeTip;
    this.tvMaketTip = tvMaketTip;
    this.tvOper = tvOper;
    this.tvPlus = tvPlus;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuyDealLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyDealLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes attachToParent false, so the parent only lends layout parameters. A true
    // flag triggers addView below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_buy_deal_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyDealLandBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "etExchangeTxt";
      // findViewById casts its result to the declared type. A view with this id that is not an
      // EditText therefore throws ClassCastException here instead of being reported as a missing
      // id.
      EditText etExchangeTxt = rootView.findViewById(R.id.et_exchange_txt);
      if (etExchangeTxt == null) {
        break missingId;
      }

      missingId = "etMakeNum";
      EditText etMakeNum = rootView.findViewById(R.id.et_make_num);
      if (etMakeNum == null) {
        break missingId;
      }

      missingId = "etNum";
      EditText etNum = rootView.findViewById(R.id.et_num);
      if (etNum == null) {
        break missingId;
      }

      missingId = "etNum2";
      EditText etNum2 = rootView.findViewById(R.id.et_num2);
      if (etNum2 == null) {
        break missingId;
      }

      missingId = "llMakePrice";
      LinearLayout llMakePrice = rootView.findViewById(R.id.ll_make_price);
      if (llMakePrice == null) {
        break missingId;
      }

      missingId = "llNum";
      LinearLayout llNum = rootView.findViewById(R.id.ll_num);
      if (llNum == null) {
        break missingId;
      }

      missingId = "llPrice";
      LinearLayout llPrice = rootView.findViewById(R.id.ll_price);
      if (llPrice == null) {
        break missingId;
      }

      missingId = "llTotal";
      LinearLayout llTotal = rootView.findViewById(R.id.ll_total);
      if (llTotal == null) {
        break missingId;
      }

      missingId = "stepsView";
      // This id is spelled stepsView in the layout, unlike the snake_case ids around it.
      PercentProgressBar stepsView = rootView.findViewById(R.id.stepsView);
      if (stepsView == null) {
        break missingId;
      }

      missingId = "tvDanwei";
      TextView tvDanwei = rootView.findViewById(R.id.tv_danwei);
      if (tvDanwei == null) {
        break missingId;
      }

      missingId = "tvDanwie";
      // tv_danwie is a separate id from tv_danwei above, so the layout must declare both for bind
      // to succeed.
      TextView tvDanwie = rootView.findViewById(R.id.tv_danwie);
      if (tvDanwie == null) {
        break missingId;
      }

      missingId = "tvDeduct";
      ImageView tvDeduct = rootView.findViewById(R.id.tv_deduct);
      if (tvDeduct == null) {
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

      missingId = "tvMakeTip";
      TextView tvMakeTip = rootView.findViewById(R.id.tv_make_tip);
      if (tvMakeTip == null) {
        break missingId;
      }

      missingId = "tvMaketTip";
      // tv_maket_tip is likewise separate from tv_make_tip, and both are required.
      TextView tvMaketTip = rootView.findViewById(R.id.tv_maket_tip);
      if (tvMaketTip == null) {
        break missingId;
      }

      missingId = "tvOper";
      ProgressButton tvOper = rootView.findViewById(R.id.tv_oper);
      if (tvOper == null) {
        break missingId;
      }

      missingId = "tvPlus";
      ImageView tvPlus = rootView.findViewById(R.id.tv_plus);
      if (tvPlus == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      missingId = "tvTip2";
      // tv_tip2 is read as an AppCompatTextView, unlike the plain TextView tv_tip. The layout must
      // provide that class or a subclass under this id.
      AppCompatTextView tvTip2 = rootView.findViewById(R.id.tv_tip2);
      if (tvTip2 == null) {
        break missingId;
      }

      // Arguments are positional, and several neighbours share a type, such as the four EditTexts
      // and the four LinearLayouts. A reordering here compiles but wires fields to the wrong
      // views.
      return new LayoutBuyDealLandBinding((ConstraintLayout) rootView, etExchangeTxt, etMakeNum,
          etNum, etNum2, llMakePrice, llNum, llPrice, llTotal, stepsView, tvDanwei, tvDanwie,
          tvDeduct, tvMakeDeduct, tvMakePlus, tvMakeTip, tvMaketTip, tvOper, tvPlus, tvTip, tvTip2);
    }
    // For example, if the first eight ids resolve but stepsView is absent, the message reads
    // "Missing required view with ID: stepsView" and no later id is checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
