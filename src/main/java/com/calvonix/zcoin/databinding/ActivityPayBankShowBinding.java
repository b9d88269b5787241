/*
 * Gives typed access to the views of the activity_pay_bank_show layout so that callers do not look
 * up each child themselves. Both inflate overloads end in bind, which finds each required child by
 * ID under the given root and passes them all to the private constructor. bind can also be called
 * directly on a view tree that was inflated elsewhere. If any lookup returns null, bind throws a
 * NullPointerException naming the field, so a binding object exists only when all twenty-five
 * children were found.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * The only state is a set of final view references, so each instance stays tied to the tree it was
 * built from, and a newly inflated tree needs a new instance.
 */
public final class ActivityPayBankShowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts its argument to RelativeLayout, so a root
   * of another class never reaches this field.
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
  public final LinearLayout llReceiver;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llTopTag;

  @NonNull
  public final LinearLayout llZhi;

  /**
   * Unlike the other fields, its ID is not underscored: bind looks it up as R.id.scrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAvalible;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPaid;

  @NonNull
  public final TextView tvPaythod;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleFuck;

  @NonNull
  public final TextView tvZhi;

  /**
   * Private, so instances come only from bind. The parameters are positional, so adding a view
   * needs a new field, a parameter here, a lookup in bind and an argument at the matching position
   * in bind's constructor call.
   */
  private ActivityPayBankShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBankname, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBottomBtn, @NonNull LinearLayout llMethod,
      @NonNull LinearLayout llNum, @NonNull LinearLayout llReceiver, @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llTopTag, @NonNull LinearLayout llZhi, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAvalible, @NonNull TextView tvBank, @NonNull TextView tvCancel,
      @NonNull TextView tvCardNo, @NonNull TextView tvMoney, @NonNull TextView tvNum,
      @NonNull TextView tvPaid, @NonNull TextView tvPaythod, @NonNull TextView tvReceiver,
      @NonNull TextView tvRemark, @NonNull TextView tvSingle, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleFuck, @NonNull TextView tvZhi) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBankname = llBankname;
    this.llBottom = llBottom;
    this.llBottomBtn = llBottomBtn;
    this.llMethod = llMethod;
    this.llNum = llNum;
    this.llReceiver = llReceiver;
    this.llRemark = llRemark;
    this.llTopTag = llTopTag;
    this.llZhi = llZhi;
    this.scrollView = scrollView;
    this.tvAvalible = tvAvalible;
    this.tvBank = tvBank;
    this.tvCancel = tvCancel;
    this.tvCardNo = tvCardNo;
    this.tvMoney = tvMoney;
    this.tvNum = tvNum;
    this.tvPaid = tvPaid;
    this.tvPaythod = tvPaythod;
    this.tvReceiver = tvReceiver;
    this.tvRemark = tvRemark;
    this.tvSingle = tvSingle;
    this.tvTitle = tvTitle;
    this.tvTitleFuck = tvTitleFuck;
    this.tvZhi = tvZhi;
  }

  /**
   * Returns the root that was handed to bind, typed as RelativeLayout through a covariant override
   * of the ViewBinding method.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent without attachment, so LayoutInflater has no parent from which to build
   * layout params, and the root's own layout_ attributes are not applied; use the three-argument
   * form when the container is known.
   */
  @NonNull
  public static ActivityPayBankShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBankShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when the caller asked for it, so the parent only supplies
    // layout params and the returned view is the layout root itself. Attachment is then done by
    // hand below, and parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_pay_bank_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPayBankShowBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its field name.
    String missingId;
    // The labeled block sets missingId before each lookup, so a break leaves it naming the view
    // that failed and jumps past the return to the throw. When every lookup succeeds, the return
    // exits the method and the throw is skipped.
    missingId: {
      missingId = "ivBack";
      // findViewById searches rootView and its descendants and casts its generic result to the
      // declared type, so a view with this ID but of another class throws ClassCastException
      // before the null check.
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

      missingId = "llBottomBtn";
      LinearLayout llBottomBtn = rootView.findViewById(R.id.ll_bottom_btn);
      if (llBottomBtn == null) {
        break missingId;
      }

      missingId = "llMethod";
      LinearLayout llMethod = rootView.findViewById(R.id.ll_method);
      if (llMethod == null) {
        break missingId;
      }

      missingId = "llNum";
      LinearLayout llNum = rootView.findViewById(R.id.ll_num);
      if (llNum == null) {
        break missingId;
      }

      missingId = "llReceiver";
      LinearLayout llReceiver = rootView.findViewById(R.id.ll_receiver);
      if (llReceiver == null) {
        break missingId;
      }

      missingId = "llRemark";
      LinearLayout llRemark = rootView.findViewById(R.id.ll_remark);
      if (llRemark == null) {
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

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "tvAvalible";
      TextView tvAvalible = rootView.findViewById(R.id.tv_avalible);
      if (tvAvalible == null) {
        break missingId;
      }

      // Checks run in field order, which fixes the reported name: if both tv_bank and tv_zhi were
      // absent, the message would read "Missing required view with ID: tvBank".
      missingId = "tvBank";
      TextView tvBank = rootView.findViewById(R.id.tv_bank);
      if (tvBank == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvCardNo";
      TextView tvCardNo = rootView.findViewById(R.id.tv_card_no);
      if (tvCardNo == null) {
        break missingId;
      }

      missingId = "tvMoney";
      TextView tvMoney = rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvPaid";
      TextView tvPaid = rootView.findViewById(R.id.tv_paid);
      if (tvPaid == null) {
        break missingId;
      }

      missingId = "tvPaythod";
      TextView tvPaythod = rootView.findViewById(R.id.tv_paythod);
      if (tvPaythod == null) {
        break missingId;
      }

      missingId = "tvReceiver";
      TextView tvReceiver = rootView.findViewById(R.id.tv_receiver);
      if (tvReceiver == null) {
        break missingId;
      }

      missingId = "tvRemark";
      TextView tvRemark = rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      missingId = "tvSingle";
      TextView tvSingle = rootView.findViewById(R.id.tv_single);
      if (tvSingle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvTitleFuck";
      TextView tvTitleFuck = rootView.findViewById(R.id.tv_title_fuck);
      if (tvTitleFuck == null) {
        break missingId;
      }

      missingId = "tvZhi";
      TextView tvZhi = rootView.findViewById(R.id.tv_zhi);
      if (tvZhi == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a RelativeLayout
      // but has every child fails here with ClassCastException rather than the
      // NullPointerException below.
      return new ActivityPayBankShowBinding((RelativeLayout) rootView, ivBack, llBankname, llBottom,
          llBottomBtn, llMethod, llNum, llReceiver, llRemark, llTopTag, llZhi, scrollView,
          tvAvalible, tvBank, tvCancel, tvCardNo, tvMoney, tvNum, tvPaid, tvPaythod, tvReceiver,
          tvRemark, tvSingle, tvTitle, tvTitleFuck, tvZhi);
    }
    // Reached only through a break. The message names the Java field, such as llBankname, not the
    // resource name ll_bankname.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
