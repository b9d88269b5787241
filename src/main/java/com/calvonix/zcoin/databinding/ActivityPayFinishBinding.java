/*
 * Gives typed access to the views of the activity_pay_finish layout, whose root is a
 * NestedScrollView. The inflate overloads build the view tree and hand it to bind, which resolves
 * each required child by ID under that root and passes them all, in a fixed order, to the private
 * constructor. getRoot then returns that root. A child that cannot be found stops bind with a
 * NullPointerException naming its field, so a successfully built binding holds non-null references
 * to all thirty children.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * Holds only final view references fixed at construction, so a binding cannot be pointed at
 * another tree; rebinding means calling bind or inflate again.
 */
public final class ActivityPayFinishBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts its argument to that class, so this root is the
   * scroll container itself rather than a layout wrapping one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBankname;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMethod;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llNo;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final LinearLayout llPayTime;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llSaller;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTopTag;

  @NonNull
  public final LinearLayout llZhi;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPaied;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSaller;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvZhi;

  /**
   * Private, so bind is the only way to create an instance. Arguments are matched by position, so
   * a new view needs a field, a parameter here, a lookup in bind and an argument in the same slot
   * of the constructor call there.
   */
  private ActivityPayFinishBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBankname, @NonNull LinearLayout llBottom, @NonNull LinearLayout llMethod,
      @NonNull LinearLayout llMoney, @NonNull LinearLayout llNo, @NonNull LinearLayout llNum,
      @NonNull LinearLayout llPayTime, @NonNull LinearLayout llPhone, @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llSaller, @NonNull LinearLayout llTime, @NonNull LinearLayout llTopTag,
      @NonNull LinearLayout llZhi, @NonNull TextView tvBank, @NonNull TextView tvCardNo,
      @NonNull TextView tvMethod, @NonNull TextView tvMoney, @NonNull TextView tvNo,
      @NonNull TextView tvNum, @NonNull TextView tvPaied, @NonNull TextView tvPayTime,
      @NonNull TextView tvPhone, @NonNull TextView tvRemark, @NonNull TextView tvSaller,
      @NonNull TextView tvSingle, @NonNull TextView tvTime, @NonNull TextView tvTopTip,
      @NonNull TextView tvTotal, @NonNull TextView tvZhi) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBankname = llBankname;
    this.llBottom = llBottom;
    this.llMethod = llMethod;
    this.llMoney = llMoney;
    this.llNo = llNo;
    this.llNum = llNum;
    this.llPayTime = llPayTime;
    this.llPhone = llPhone;
    this.llRemark = llRemark;
    this.llSaller = llSaller;
    this.llTime = llTime;
    this.llTopTag = llTopTag;
    this.llZhi = llZhi;
    this.tvBank = tvBank;
    this.tvCardNo = tvCardNo;
    this.tvMethod = tvMethod;
    this.tvMoney = tvMoney;
    this.tvNo = tvNo;
    this.tvNum = tvNum;
    this.tvPaied = tvPaied;
    this.tvPayTime = tvPayTime;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
    this.tvSaller = tvSaller;
    this.tvSingle = tvSingle;
    this.tvTime = tvTime;
    this.tvTopTip = tvTopTip;
    this.tvTotal = tvTotal;
    this.tvZhi = tvZhi;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers can use scroll methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attachment, the inflater cannot create layout params for the root,
   * so its layout_ attributes in the XML are not applied; prefer the three-argument form when the
   * destination container is known.
   */
  @NonNull
  public static ActivityPayFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, so the parent is used only to generate layout
    // params and the returned view is the layout root rather than the parent. That keeps the value
    // passed to bind the NestedScrollView even when the caller asked for attachment.
    View root = inflater.inflate(R.layout.activity_pay_finish, parent, false);
    // Manual attachment replaces the inflater's own; a null parent with attachToParent true throws
    // from addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPayFinishBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its field name.
    String missingId;
    // Each step sets missingId before its lookup, so a break out of this labeled block leaves it
    // holding the name of the view that was not found and lands on the throw. The return inside
    // the block is the only way the method completes normally.
    missingId: {
      missingId = "ivBack";
      // findViewById checks rootView itself and then its descendants. The generic result is cast
      // to the declared local type, so a view with a matching ID but a different class throws
      // ClassCastException rather than reaching the null check.
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "llBankname";
      LinearLayout llBankname = rootView.findViewById(R.id.ll_bankname);
      if (llBankname == null) {
        break missingId;
      }

      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      missingId = "llMethod";
      LinearLayout llMethod = rootView.findViewById(R.id.ll_method);
      if (llMethod == null) {
        break missingId;
      }

      // Lookup order decides which name is reported: a layout lacking both ll_money and tv_money
      // fails here as "Missing required view with ID: llMoney", and tvMoney is never tried.
      missingId = "llMoney";
      LinearLayout llMoney = rootView.findViewById(R.id.ll_money);
      if (llMoney == null) {
        break missingId;
      }

      missingId = "llNo";
      LinearLayout llNo = rootView.findViewById(R.id.ll_no);
      if (llNo == null) {
        break missingId;
      }

      missingId = "llNum";
      LinearLayout llNum = rootView.findViewById(R.id.ll_num);
      if (llNum == null) {
        break missingId;
      }

      missingId = "llPayTime";
      LinearLayout llPayTime = rootView.findViewById(R.id.ll_pay_time);
      if (llPayTime == null) {
        break missingId;
      }

      missingId = "llPhone";
      LinearLayout llPhone = rootView.findViewById(R.id.ll_phone);
      if (llPhone == null) {
        break missingId;
      }

      missingId = "llRemark";
      LinearLayout llRemark = rootView.findViewById(R.id.ll_remark);
      if (llRemark == null) {
        break missingId;
      }

      missingId = "llSaller";
      LinearLayout llSaller = rootView.findViewById(R.id.ll_saller);
      if (llSaller == null) {
        break missingId;
      }

      missingId = "llTime";
      LinearLayout llTime = rootView.findViewById(R.id.ll_time);
      if (llTime == null) {
        break missingId;
      }

      missingId = "llTopTag";
      LinearLayout llTopTag = rootView.findViewById(R.id.ll_top_tag);
      if (llTopTag == null) {
        break missingId;
      }

      missingId = "llZhi";
      LinearLayout llZhi = rootView.findViewById(R.id.ll_zhi);
      if (llZhi == null) {
        break missingId;
      }

      missingId = "tvBank";
      TextView tvBank = rootView.findViewById(R.id.tv_bank);
      if (tvBank == null) {
        break missingId;
      }

      missingId = "tvCardNo";
      TextView tvCardNo = rootView.findViewById(R.id.tv_card_no);
      if (tvCardNo == null) {
        break missingId;
      }

      missingId = "tvMethod";
      TextView tvMethod = rootView.findViewById(R.id.tv_method);
      if (tvMethod == null) {
        break missingId;
      }

      missingId = "tvMoney";
      TextView tvMoney = rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        break missingId;
      }

      missingId = "tvNo";
      TextView tvNo = rootView.findViewById(R.id.tv_no);
      if (tvNo == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvPaied";
      TextView tvPaied = rootView.findViewById(R.id.tv_paied);
      if (tvPaied == null) {
        break missingId;
      }

      missingId = "tvPayTime";
      TextView tvPayTime = rootView.findViewById(R.id.tv_pay_time);
      if (tvPayTime == null) {
        break missingId;
      }

      missingId = "tvPhone";
      TextView tvPhone = rootView.findViewById(R.id.tv_phone);
      if (tvPhone == null) {
        break missingId;
      }

      missingId = "tvRemark";
      TextView tvRemark = rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      missingId = "tvSaller";
      TextView tvSaller = rootView.findViewById(R.id.tv_saller);
      if (tvSaller == null) {
        break missingId;
      }

      missingId = "tvSingle";
      TextView tvSingle = rootView.findViewById(R.id.tv_single);
      if (tvSingle == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The IDs tv_top_tip and tv_total are resolved independently; absence of either one stops
      // bind even if the rest of the layout is complete.
      missingId = "tvTopTip";
      TextView tvTopTip = rootView.findViewById(R.id.tv_top_tip);
      if (tvTopTip == null) {
        break missingId;
      }

      missingId = "tvTotal";
      TextView tvTotal = rootView.findViewById(R.id.tv_total);
      if (tvTotal == null) {
        break missingId;
      }

      missingId = "tvZhi";
      TextView tvZhi = rootView.findViewById(R.id.tv_zhi);
      if (tvZhi == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a root of another class that
      // still contains all the children throws ClassCastException here instead of the
      // NullPointerException below.
      return new ActivityPayFinishBinding((NestedScrollView) rootView, ivBack, llBankname, llBottom,
          llMethod, llMoney, llNo, llNum, llPayTime, llPhone, llRemark, llSaller, llTime, llTopTag,
          llZhi, tvBank, tvCardNo, tvMethod, tvMoney, tvNo, tvNum, tvPaied, tvPayTime, tvPhone,
          tvRemark, tvSaller, tvSingle, tvTime, tvTopTip, tvTotal, tvZhi);
    }
    // Only a break reaches this line. The text uses the field name, for example tvPayTime, rather
    // than the resource ID tv_pay_time, so search the layout by the underscored form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
