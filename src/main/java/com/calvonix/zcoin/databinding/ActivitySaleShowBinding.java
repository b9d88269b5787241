/*
 * Holds typed references to the views of the activity_sale_show layout: a RelativeLayout root and
 * twenty-four required descendant views. Callers either call inflate, which builds the view tree
 * and hands it to bind, or call bind on a tree they already have. bind looks up each id in a fixed
 * order and builds an instance only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing field. All fields are final, so a holder stays
 * tied to the one tree it was bound to.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivitySaleShowBinding implements ViewBinding {
  /**
   * The tree passed to bind, exposed only through getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBankname;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final LinearLayout llMethod;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llReceiver;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llTopTag;

  @NonNull
  public final LinearLayout llZhi;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPaythod;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvTitleFuck;

  @NonNull
  public final TextView tvZhi;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private ActivitySaleShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBankname, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBottomBtn, @NonNull LinearLayout llMethod,
      @NonNull LinearLayout llNum, @NonNull LinearLayout llPhone, @NonNull LinearLayout llReceiver,
      @NonNull LinearLayout llRemark, @NonNull LinearLayout llTopTag, @NonNull LinearLayout llZhi,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvBank, @NonNull TextView tvCardNo,
      @NonNull TextView tvConfirm, @NonNull TextView tvMoney, @NonNull TextView tvNum,
      @NonNull TextView tvPaythod, @NonNull TextView tvPhone, @NonNull TextView tvReceiver,
      @NonNull TextView tvRemark, @NonNull TextView tvSingle, @NonNull TextView tvTitleFuck,
      @NonNull TextView tvZhi) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBankname = llBankname;
    this.llBottom = llBottom;
    this.llBottomBtn = llBottomBtn;
    this.llMethod = llMethod;
    this.llNum = llNum;
    this.llPhone = llPhone;
    this.llReceiver = llReceiver;
    this.llRemark = llRemark;
    this.llTopTag = llTopTag;
    this.llZhi = llZhi;
    this.rlTop = rlTop;
    this.tvBank = tvBank;
    this.tvCardNo = tvCardNo;
    this.tvConfirm = tvConfirm;
    this.tvMoney = tvMoney;
    this.tvNum = tvNum;
    this.tvPaythod = tvPaythod;
    this.tvPhone = tvPhone;
    this.tvReceiver = tvReceiver;
    this.tvRemark = tvRemark;
    this.tvSingle = tvSingle;
    this.tvTitleFuck = tvTitleFuck;
    this.tvZhi = tvZhi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from the parent while
    // leaving attachment to the next step.
    View root = inflater.inflate(R.layout.activity_sale_show, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; with false, a null parent just yields an unattached root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySaleShowBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the exception can name the missing view.
    int id;
    String missingName;
    // The labelled block turns every failed lookup into a jump to the throw below; reaching the
    // return inside means all twenty-four views were found.
    missingId: {
      // Lookups run in field order, so the reported name is the first absent one: if both ll_num
      // and tv_zhi are missing, the message ends in "llNum".
      id = R.id.iv_back;
      missingName = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_bankname;
      missingName = "llBankname";
      LinearLayout llBankname = rootView.findViewById(id);
      if (llBankname == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      missingName = "llBottom";
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btn;
      missingName = "llBottomBtn";
      LinearLayout llBottomBtn = rootView.findViewById(id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.ll_method;
      missingName = "llMethod";
      LinearLayout llMethod = rootView.findViewById(id);
      if (llMethod == null) {
        break missingId;
      }

      id = R.id.ll_num;
      missingName = "llNum";
      LinearLayout llNum = rootView.findViewById(id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      missingName = "llPhone";
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_receiver;
      missingName = "llReceiver";
      LinearLayout llReceiver = rootView.findViewById(id);
      if (llReceiver == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      missingName = "llRemark";
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_top_tag;
      missingName = "llTopTag";
      LinearLayout llTopTag = rootView.findViewById(id);
      if (llTopTag == null) {
        break missingId;
      }

      id = R.id.ll_zhi;
      missingName = "llZhi";
      LinearLayout llZhi = rootView.findViewById(id);
      if (llZhi == null) {
        break missingId;
      }

      id = R.id.rl_top;
      missingName = "rlTop";
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      missingName = "tvBank";
      TextView tvBank = rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      missingName = "tvCardNo";
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      // This id is read from the baselib R class rather than this module's R, unlike every other
      // lookup here.
      id = com.mivanix.work.baselib.R.id.tv_confirm;
      missingName = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_money;
      missingName = "tvMoney";
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_num;
      missingName = "tvNum";
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_paythod;
      missingName = "tvPaythod";
      TextView tvPaythod = rootView.findViewById(id);
      if (tvPaythod == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      missingName = "tvPhone";
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      missingName = "tvReceiver";
      TextView tvReceiver = rootView.findViewById(id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      missingName = "tvRemark";
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_single;
      missingName = "tvSingle";
      TextView tvSingle = rootView.findViewById(id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_title_fuck;
      missingName = "tvTitleFuck";
      TextView tvTitleFuck = rootView.findViewById(id);
      if (tvTitleFuck == null) {
        break missingId;
      }

      id = R.id.tv_zhi;
      missingName = "tvZhi";
      TextView tvZhi = rootView.findViewById(id);
      if (tvZhi == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException even after every child was found.
      return new ActivitySaleShowBinding((RelativeLayout) rootView, ivBack, llBankname, llBottom,
          llBottomBtn, llMethod, llNum, llPhone, llReceiver, llRemark, llTopTag, llZhi, rlTop,
          tvBank, tvCardNo, tvConfirm, tvMoney, tvNum, tvPaythod, tvPhone, tvReceiver, tvRemark,
          tvSingle, tvTitleFuck, tvZhi);
    }
    // missingName always has a value here, because the first lookup assigns it before any break
    // can happen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
