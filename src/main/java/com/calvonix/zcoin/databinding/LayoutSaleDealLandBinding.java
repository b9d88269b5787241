/*
 * Binds the layout_sale_deal_land layout: a ConstraintLayout root and twenty child views, among
 * them four EditText fields, four LinearLayout groups, four ImageView controls and two app
 * widgets, PercentProgressBar and ProgressButton. Both inflate overloads end in bind, which looks
 * each child up by id in a fixed order. It builds the binding only after all twenty are found, so
 * no public field is left null. Callers either inflate through a LayoutInflater or call bind on a
 * view they already hold.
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

/**
 * A view Binding object can inflate and hold the layout views, avoiding the need to use the findViewById() method.
 */
public final class LayoutSaleDealLandBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind, which casts it to ConstraintLayout.
   */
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

  /**
   * Its id, stepsView, is already camelCase, so field and id share one spelling, unlike the
   * snake_case ids of the other views.
   */
  @NonNull
  public final PercentProgressBar stepsView;

  @NonNull
  public final TextView tvDanwei;

  @NonNull
  public final TextView tvDanwie;

  /**
   * Declared as ImageView despite the tv prefix; bind assigns the lookup result to this type, so
   * the view with this id must be an ImageView or a subclass. The same holds for tvMakeDeduct,
   * tvMakePlus and tvPlus.
   */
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

  /**
   * Typed AppCompatTextView rather than TextView, so the view with id tv_tip2 must be that class
   * or a subclass, while tvTip accepts any TextView.
   */
  @NonNull
  public final AppCompatTextView tvTip2;

  private LayoutSaleDealLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etExchangeTxt, @NonNull EditText etMakeNum, @NonNull EditText etNum,
      @NonNull EditText etNum2, @NonNull LinearLayout llMakePrice, @NonNull LinearLayout llNum,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llTotal,
      @NonNull PercentProgressBar stepsView, @NonNull TextView tvDanwei, @NonNull TextView tvDanwie,
      @NonNull ImageView tvDeduct, @NonNull ImageView tvMakeDeduct, @NonNull ImageView tvMakePlus,
      @NonNull TextView tvMakeTip, @NonNull TextView tvMaketTip, @NonNull ProgressButton tvOper,
      @NonNull ImageView tvPlus, @NonNull TextView tvTip, @NonNull AppCompatTextView tvTip2) {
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
  public static LayoutSaleDealLandBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: the root gets no layout parameters from a parent and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaleDealLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, yet parent, when given, still shapes the root's
    // layout parameters. addView then attaches only on request, and throws NullPointerException if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sale_deal_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaleDealLandBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its name.
    int id;
    String missingId;
    missingId: {
      // Lookups run in the order of the constructor's parameters, so the exception names the
      // earliest absent view. With et_num and tv_tip2 both missing, the message ends in "etNum"
      // and tv_tip2 is never searched for.
      id = R.id.et_exchange_txt;
      missingId = "etExchangeTxt";
      EditText etExchangeTxt = rootView.findViewById(id);
      if (etExchangeTxt == null) {
        break missingId;
      }

      id = R.id.et_make_num;
      missingId = "etMakeNum";
      EditText etMakeNum = rootView.findViewById(id);
      if (etMakeNum == null) {
        break missingId;
      }

      id = R.id.et_num;
      missingId = "etNum";
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.et_num2;
      missingId = "etNum2";
      EditText etNum2 = rootView.findViewById(id);
      if (etNum2 == null) {
        break missingId;
      }

      id = R.id.ll_make_price;
      missingId = "llMakePrice";
      LinearLayout llMakePrice = rootView.findViewById(id);
      if (llMakePrice == null) {
        break missingId;
      }

      id = R.id.ll_num;
      missingId = "llNum";
      LinearLayout llNum = rootView.findViewById(id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.ll_price;
      missingId = "llPrice";
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_total;
      missingId = "llTotal";
      LinearLayout llTotal = rootView.findViewById(id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.stepsView;
      missingId = "stepsView";
      // findViewById returns the declared type through an unchecked generic cast, so a view with
      // this id but another class throws ClassCastException here instead of giving null.
      PercentProgressBar stepsView = rootView.findViewById(id);
      if (stepsView == null) {
        break missingId;
      }

      id = R.id.tv_danwei;
      missingId = "tvDanwei";
      TextView tvDanwei = rootView.findViewById(id);
      if (tvDanwei == null) {
        break missingId;
      }

      id = R.id.tv_danwie;
      missingId = "tvDanwie";
      TextView tvDanwie = rootView.findViewById(id);
      if (tvDanwie == null) {
        break missingId;
      }

      id = R.id.tv_deduct;
      missingId = "tvDeduct";
      ImageView tvDeduct = rootView.findViewById(id);
      if (tvDeduct == null) {
        break missingId;
      }

      id = R.id.tv_make_deduct;
      missingId = "tvMakeDeduct";
      ImageView tvMakeDeduct = rootView.findViewById(id);
      if (tvMakeDeduct == null) {
        break missingId;
      }

      id = R.id.tv_make_plus;
      missingId = "tvMakePlus";
      ImageView tvMakePlus = rootView.findViewById(id);
      if (tvMakePlus == null) {
        break missingId;
      }

      id = R.id.tv_make_tip;
      missingId = "tvMakeTip";
      TextView tvMakeTip = rootView.findViewById(id);
      if (tvMakeTip == null) {
        break missingId;
      }

      // tv_maket_tip and tv_make_tip are separate ids, each bound to its own field, so both must
      // be present in the layout.
      id = R.id.tv_maket_tip;
      missingId = "tvMaketTip";
      TextView tvMaketTip = rootView.findViewById(id);
      if (tvMaketTip == null) {
        break missingId;
      }

      id = R.id.tv_oper;
      missingId = "tvOper";
      ProgressButton tvOper = rootView.findViewById(id);
      if (tvOper == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      missingId = "tvPlus";
      ImageView tvPlus = rootView.findViewById(id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      missingId = "tvTip2";
      AppCompatTextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check: a layout whose root is another type passes
      // every child lookup and then fails here with ClassCastException.
      return new LayoutSaleDealLandBinding((ConstraintLayout) rootView, etExchangeTxt, etMakeNum,
          etNum, etNum2, llMakePrice, llNum, llPrice, llTotal, stepsView, tvDanwei, tvDanwie,
          tvDeduct, tvMakeDeduct, tvMakePlus, tvMakeTip, tvMaketTip, tvOper, tvPlus, tvTip, tvTip2);
    }
    // Reached only by a break, with missingId naming the field whose lookup failed; id also holds
    // that view's resource id but is not part of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
