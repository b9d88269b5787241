/*
 * Binds the views of the fragment_c2c_wait layout to typed fields, so callers need no lookups of
 * their own. inflate builds the view tree from that layout resource and passes its root to bind.
 * bind finds each of the 24 child views by ID and passes them, with the root cast to
 * NestedScrollView, to the private constructor. Binding succeeds or fails as a whole: if any one
 * view is absent, no instance is made and a NullPointerException names the first missing field.
 * getRoot then hands back that root view.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class FragmentC2cWaitBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as NestedScrollView because bind casts the view it receives
   * to that type; getRoot is the only reader here.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView copyNo;

  @NonNull
  public final TextView copyZhi;

  @NonNull
  public final LinearLayout llBankname;

  @NonNull
  public final LinearLayout llBb;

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
  public final TextView tvZhi;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned non-null; each final field is therefore set once, to a view that exists.
   */
  private FragmentC2cWaitBinding(@NonNull NestedScrollView rootView, @NonNull TextView copyNo,
      @NonNull TextView copyZhi, @NonNull LinearLayout llBankname, @NonNull LinearLayout llBb,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llBottomBtn,
      @NonNull LinearLayout llMethod, @NonNull LinearLayout llNum,
      @NonNull LinearLayout llReceiver, @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llTopTag, @NonNull LinearLayout llZhi, @NonNull TextView tvAvalible,
      @NonNull TextView tvBank, @NonNull TextView tvCancel, @NonNull TextView tvCardNo,
      @NonNull TextView tvMoney, @NonNull TextView tvNum, @NonNull TextView tvPaid,
      @NonNull TextView tvPaythod, @NonNull TextView tvReceiver, @NonNull TextView tvRemark,
      @NonNull TextView tvSingle, @NonNull TextView tvZhi) {
    this.rootView = rootView;
    this.copyNo = copyNo;
    this.copyZhi = copyZhi;
    this.llBankname = llBankname;
    this.llBb = llBb;
    this.llBottom = llBottom;
    this.llBottomBtn = llBottomBtn;
    this.llMethod = llMethod;
    this.llNum = llNum;
    this.llReceiver = llReceiver;
    this.llRemark = llRemark;
    this.llTopTag = llTopTag;
    this.llZhi = llZhi;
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
    this.tvZhi = tvZhi;
  }

  /**
   * Returns the exact view passed to bind, narrowed from View to NestedScrollView so callers need
   * no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so LayoutInflater has no container from which to
   * build layout parameters for the root's XML attributes until some container adds it later.
   */
  @NonNull
  public static FragmentC2cWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * without a check; when it is false, parent may be null and is only given to the inflater.
   */
  @NonNull
  public static FragmentC2cWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true LayoutInflater
    // returns the parent rather than the layout root, and bind needs the layout root; the parent
    // still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_c2c_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout; rootView must be its top
   * NestedScrollView, or the cast at the end throws ClassCastException after all lookups have
   * succeeded.
   */
  @NonNull
  public static FragmentC2cWaitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    // The labeled block gives every failed lookup one exit: break skips to the throw below, while
    // a full run returns from inside the block, so code after the block runs only on failure.
    missingId: {
      id = R.id.copy_no;
      missingId = "copyNo";
      // findViewById searches rootView and its descendants and returns the first view with this
      // ID, or null when none has it.
      TextView copyNo = rootView.findViewById(id);
      if (copyNo == null) {
        break missingId;
      }

      id = R.id.copy_zhi;
      missingId = "copyZhi";
      TextView copyZhi = rootView.findViewById(id);
      if (copyZhi == null) {
        break missingId;
      }

      id = R.id.ll_bankname;
      missingId = "llBankname";
      LinearLayout llBankname = rootView.findViewById(id);
      if (llBankname == null) {
        break missingId;
      }

      id = R.id.ll_bb;
      missingId = "llBb";
      LinearLayout llBb = rootView.findViewById(id);
      if (llBb == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btn;
      missingId = "llBottomBtn";
      LinearLayout llBottomBtn = rootView.findViewById(id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.ll_method;
      missingId = "llMethod";
      LinearLayout llMethod = rootView.findViewById(id);
      if (llMethod == null) {
        break missingId;
      }

      id = R.id.ll_num;
      missingId = "llNum";
      LinearLayout llNum = rootView.findViewById(id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.ll_receiver;
      missingId = "llReceiver";
      LinearLayout llReceiver = rootView.findViewById(id);
      if (llReceiver == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      missingId = "llRemark";
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_top_tag;
      missingId = "llTopTag";
      LinearLayout llTopTag = rootView.findViewById(id);
      if (llTopTag == null) {
        break missingId;
      }

      id = R.id.ll_zhi;
      missingId = "llZhi";
      LinearLayout llZhi = rootView.findViewById(id);
      if (llZhi == null) {
        break missingId;
      }

      id = R.id.tv_avalible;
      missingId = "tvAvalible";
      TextView tvAvalible = rootView.findViewById(id);
      if (tvAvalible == null) {
        break missingId;
      }

      // Checks run in this fixed order, which decides the name reported: if tv_bank and tv_zhi
      // were both absent, every view through tvAvalible would be found, the tvBank check would
      // break out first, and the message would read Missing required view with ID: tvBank.
      id = R.id.tv_bank;
      missingId = "tvBank";
      TextView tvBank = rootView.findViewById(id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      missingId = "tvCardNo";
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_money;
      missingId = "tvMoney";
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_num;
      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_paid;
      missingId = "tvPaid";
      TextView tvPaid = rootView.findViewById(id);
      if (tvPaid == null) {
        break missingId;
      }

      id = R.id.tv_paythod;
      missingId = "tvPaythod";
      TextView tvPaythod = rootView.findViewById(id);
      if (tvPaythod == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      missingId = "tvReceiver";
      TextView tvReceiver = rootView.findViewById(id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      missingId = "tvRemark";
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_single;
      missingId = "tvSingle";
      TextView tvSingle = rootView.findViewById(id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_zhi;
      missingId = "tvZhi";
      TextView tvZhi = rootView.findViewById(id);
      if (tvZhi == null) {
        break missingId;
      }

      // Reached only after all 24 lookups returned non-null; the arguments follow the
      // constructor's parameter order, and since many share a type, reordering either side would
      // bind views to the wrong fields without any error.
      return new FragmentC2cWaitBinding((NestedScrollView) rootView, copyNo, copyZhi, llBankname,
          llBb, llBottom, llBottomBtn, llMethod, llNum, llReceiver, llRemark, llTopTag, llZhi,
          tvAvalible, tvBank, tvCancel, tvCardNo, tvMoney, tvNum, tvPaid, tvPaythod, tvReceiver,
          tvRemark, tvSingle, tvZhi);
    }
    // The message carries the field name, not the resource ID, taken from the last missingId set
    // before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
