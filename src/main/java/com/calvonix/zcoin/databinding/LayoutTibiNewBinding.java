/*
 * Holds typed references to the 49 child views of R.layout.layout_tibi_new under a RelativeLayout
 * root, so callers reach each view through a field instead of calling findViewById. Both inflate
 * overloads inflate the layout and pass its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind looks the children up one at a time in the order the fields are
 * declared. It stops at the first one that is absent and throws a NullPointerException naming that
 * field, and it calls the private constructor only when every lookup succeeds.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.XEditText;

/**
 * Implements ViewBinding so code written against that interface can obtain the root through
 * getRoot. Every field is public final and is assigned exactly once, in the constructor.
 */
public final class LayoutTibiNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as RelativeLayout because bind
   * casts the root it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final TextView emailTip;

  /**
   * The declared type is what the generic findViewById result is cast to, so the view under
   * R.id.et_asset_pwd must be an XEditText or a subclass of it.
   */
  @NonNull
  public final XEditText etAssetPwd;

  /**
   * These three EditText fields accept any EditText subclass from the layout, because the only
   * type check is the cast at assignment in bind.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneCode;

  @NonNull
  public final EditText etTwo;

  /**
   * The fl prefix does not fix the type: flBottom is a LinearLayout, flFuckOper and flGoogle are
   * RelativeLayouts, and flTop is a FrameLayout. Only the declared type matters when bind assigns
   * the found view.
   */
  @NonNull
  public final LinearLayout flBottom;

  @NonNull
  public final RelativeLayout flFuckOper;

  @NonNull
  public final RelativeLayout flGoogle;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final TextView googleTip;

  @NonNull
  public final TextView invdaliteTip;

  @NonNull
  public final RelativeLayout llEmail;

  @NonNull
  public final LinearLayout llFuckhyou;

  @NonNull
  public final RelativeLayout llPhoneCode;

  @NonNull
  public final LinearLayout llTagDataDialog;

  @NonNull
  public final LinearLayout llVadlidateBottom;

  /**
   * scrollFuck is a LinearLayout and scrollLayout is the NestedScrollView. bind fetches both
   * straight from rootView by id, so neither lookup depends on where the view sits in the tree.
   */
  @NonNull
  public final LinearLayout scrollFuck;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView tibTip;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvAssetFuck;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChainDialog;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDao;

  @NonNull
  public final TextView tvEmailTag;

  @NonNull
  public final TextView tvFee;

  /**
   * Declared as ProgressButton despite sharing the tv prefix with the TextView fields. The view
   * under R.id.tv_go must be that widget type or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ProgressButton tvGo;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvMarkDialog;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPaster;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTagAsset;

  @NonNull
  public final TextView tvTagDao;

  @NonNull
  public final TextView tvTagFee;

  @NonNull
  public final TextView tvTagNum;

  @NonNull
  public final TextView tvTagPhoe;

  @NonNull
  public final TextView tvUnvaliDialog;

  /**
   * The v-prefixed fields are typed as plain View, so the layout may use any view class under
   * those ids without breaking bind. Callers get only the View API for them.
   */
  @NonNull
  public final View vAsset;

  @NonNull
  public final View vDivder;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vDivider4;

  @NonNull
  public final View vTop;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor itself performs no checks and only stores the references.
   */
  private LayoutTibiNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintTop, @NonNull TextView emailTip,
      @NonNull XEditText etAssetPwd, @NonNull EditText etCode, @NonNull EditText etPhoneCode,
      @NonNull EditText etTwo, @NonNull LinearLayout flBottom, @NonNull RelativeLayout flFuckOper,
      @NonNull RelativeLayout flGoogle, @NonNull FrameLayout flTop, @NonNull TextView googleTip,
      @NonNull TextView invdaliteTip, @NonNull RelativeLayout llEmail,
      @NonNull LinearLayout llFuckhyou, @NonNull RelativeLayout llPhoneCode,
      @NonNull LinearLayout llTagDataDialog, @NonNull LinearLayout llVadlidateBottom,
      @NonNull LinearLayout scrollFuck, @NonNull NestedScrollView scrollLayout,
      @NonNull TextView tibTip, @NonNull TextView tvAddress, @NonNull TextView tvAsset,
      @NonNull TextView tvAssetFuck, @NonNull TextView tvCancel, @NonNull TextView tvChainDialog,
      @NonNull TextView tvCode, @NonNull TextView tvDao, @NonNull TextView tvEmailTag,
      @NonNull TextView tvFee, @NonNull ProgressButton tvGo, @NonNull TextView tvGoogle,
      @NonNull TextView tvMarkDialog, @NonNull TextView tvNum, @NonNull TextView tvPaster,
      @NonNull TextView tvPhoneCode, @NonNull TextView tvTag1, @NonNull TextView tvTagAsset,
      @NonNull TextView tvTagDao, @NonNull TextView tvTagFee, @NonNull TextView tvTagNum,
      @NonNull TextView tvTagPhoe, @NonNull TextView tvUnvaliDialog, @NonNull View vAsset,
      @NonNull View vDivder, @NonNull View vDivider1, @NonNull View vDivider2,
      @NonNull View vDivider3, @NonNull View vDivider4, @NonNull View vTop) {
    this.rootView = rootView;
    this.constraintTop = constraintTop;
    this.emailTip = emailTip;
    this.etAssetPwd = etAssetPwd;
    this.etCode = etCode;
    this.etPhoneCode = etPhoneCode;
    this.etTwo = etTwo;
    this.flBottom = flBottom;
    this.flFuckOper = flFuckOper;
    this.flGoogle = flGoogle;
    this.flTop = flTop;
    this.googleTip = googleTip;
    this.invdaliteTip = invdaliteTip;
    this.llEmail = llEmail;
    this.llFuckhyou = llFuckhyou;
    this.llPhoneCode = llPhoneCode;
    this.llTagDataDialog = llTagDataDialog;
    this.llVadlidateBottom = llVadlidateBottom;
    this.scrollFuck = scrollFuck;
    this.scrollLayout = scrollLayout;
    this.tibTip = tibTip;
    this.tvAddress = tvAddress;
    this.tvAsset = tvAsset;
    this.tvAssetFuck = tvAssetFuck;
    this.tvCancel = tvCancel;
    this.tvChainDialog = tvChainDialog;
    this.tvCode = tvCode;
    this.tvDao = tvDao;
    this.tvEmailTag = tvEmailTag;
    this.tvFee = tvFee;
    this.tvGo = tvGo;
    this.tvGoogle = tvGoogle;
    this.tvMarkDialog = tvMarkDialog;
    this.tvNum = tvNum;
    this.tvPaster = tvPaster;
    this.tvPhoneCode = tvPhoneCode;
    this.tvTag1 = tvTag1;
    this.tvTagAsset = tvTagAsset;
    this.tvTagDao = tvTagDao;
    this.tvTagFee = tvTagFee;
    this.tvTagNum = tvTagNum;
    this.tvTagPhoe = tvTagPhoe;
    this.tvUnvaliDialog = tvUnvaliDialog;
    this.vAsset = vAsset;
    this.vDivder = vDivder;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vDivider4 = vDivider4;
    this.vTop = vTop;
  }

  /**
   * Returns the same root instance that was passed to bind, which for the inflate paths is the
   * freshly inflated layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. The root is inflated without parent-generated layout
   * params and is not attached anywhere.
   */
  @NonNull
  public static LayoutTibiNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTibiNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here regardless of attachToParent, because with true the inflater would
    // return the parent, and bind would then look up ids on the wrong view and cast it to
    // RelativeLayout. A non-null parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.layout_tibi_new, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before any
    // binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root itself must be a RelativeLayout and must contain every id
   * looked up below. The first failing lookup decides the exception message.
   */
  @NonNull
  public static LayoutTibiNewBinding bind(@NonNull View rootView) {
    // Each lookup records the binding field name so a missing view can be reported.
    int id;
    String missingId;
    // A labeled block provides the early exits: each break jumps past the return to the throw,
    // carrying whichever field name missingId holds at that moment. For example, if R.id.et_code
    // is missing, constraintTop, emailTip and etAssetPwd are found first, missingId is then set to
    // etCode, the lookup returns null, and the message ends in etCode.
    missingId: {
      id = R.id.constraint_top;
      missingId = "constraintTop";
      // findViewById searches rootView and its descendants. A view of a different class under this
      // id raises ClassCastException at the assignment instead of taking the null branch.
      ConstraintLayout constraintTop = rootView.findViewById(id);
      if (constraintTop == null) {
        break missingId;
      }

      id = R.id.email_tip;
      missingId = "emailTip";
      TextView emailTip = rootView.findViewById(id);
      if (emailTip == null) {
        break missingId;
      }

      id = R.id.et_asset_pwd;
      missingId = "etAssetPwd";
      XEditText etAssetPwd = rootView.findViewById(id);
      if (etAssetPwd == null) {
        break missingId;
      }

      id = R.id.et_code;
      missingId = "etCode";
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone_code;
      missingId = "etPhoneCode";
      EditText etPhoneCode = rootView.findViewById(id);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.et_two;
      missingId = "etTwo";
      EditText etTwo = rootView.findViewById(id);
      if (etTwo == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      missingId = "flBottom";
      // The assignment casts the found view to LinearLayout, whatever the fl prefix of the field
      // suggests.
      LinearLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_fuck_oper;
      missingId = "flFuckOper";
      RelativeLayout flFuckOper = rootView.findViewById(id);
      if (flFuckOper == null) {
        break missingId;
      }

      id = R.id.fl_google;
      missingId = "flGoogle";
      RelativeLayout flGoogle = rootView.findViewById(id);
      if (flGoogle == null) {
        break missingId;
      }

      id = R.id.fl_top;
      missingId = "flTop";
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.google_tip;
      missingId = "googleTip";
      TextView googleTip = rootView.findViewById(id);
      if (googleTip == null) {
        break missingId;
      }

      id = R.id.invdalite_tip;
      missingId = "invdaliteTip";
      TextView invdaliteTip = rootView.findViewById(id);
      if (invdaliteTip == null) {
        break missingId;
      }

      id = R.id.ll_email;
      missingId = "llEmail";
      RelativeLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_fuckhyou;
      missingId = "llFuckhyou";
      LinearLayout llFuckhyou = rootView.findViewById(id);
      if (llFuckhyou == null) {
        break missingId;
      }

      id = R.id.ll_phone_code;
      missingId = "llPhoneCode";
      RelativeLayout llPhoneCode = rootView.findViewById(id);
      if (llPhoneCode == null) {
        break missingId;
      }

      id = R.id.ll_tag_data_dialog;
      missingId = "llTagDataDialog";
      LinearLayout llTagDataDialog = rootView.findViewById(id);
      if (llTagDataDialog == null) {
        break missingId;
      }

      id = R.id.ll_vadlidate_bottom;
      missingId = "llVadlidateBottom";
      LinearLayout llVadlidateBottom = rootView.findViewById(id);
      if (llVadlidateBottom == null) {
        break missingId;
      }

      id = R.id.scroll_fuck;
      missingId = "scrollFuck";
      LinearLayout scrollFuck = rootView.findViewById(id);
      if (scrollFuck == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      missingId = "scrollLayout";
      // scrollLayout is found by id like the others. Views inside the scroll view are also reached
      // through rootView, so lookup order follows field order and not nesting.
      NestedScrollView scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tib_tip;
      missingId = "tibTip";
      TextView tibTip = rootView.findViewById(id);
      if (tibTip == null) {
        break missingId;
      }

      id = R.id.tv_address;
      missingId = "tvAddress";
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      missingId = "tvAsset";
      TextView tvAsset = rootView.findViewById(id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_asset_fuck;
      missingId = "tvAssetFuck";
      TextView tvAssetFuck = rootView.findViewById(id);
      if (tvAssetFuck == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_chain_dialog;
      missingId = "tvChainDialog";
      TextView tvChainDialog = rootView.findViewById(id);
      if (tvChainDialog == null) {
        break missingId;
      }

      id = R.id.tv_code;
      missingId = "tvCode";
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_dao;
      missingId = "tvDao";
      TextView tvDao = rootView.findViewById(id);
      if (tvDao == null) {
        break missingId;
      }

      id = R.id.tv_email_tag;
      missingId = "tvEmailTag";
      TextView tvEmailTag = rootView.findViewById(id);
      if (tvEmailTag == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      missingId = "tvFee";
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_go;
      missingId = "tvGo";
      // tvGo is the only ProgressButton lookup in this method. The generic findViewById result is
      // checked against that class when it is assigned.
      ProgressButton tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_google;
      missingId = "tvGoogle";
      TextView tvGoogle = rootView.findViewById(id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_mark_dialog;
      missingId = "tvMarkDialog";
      TextView tvMarkDialog = rootView.findViewById(id);
      if (tvMarkDialog == null) {
        break missingId;
      }

      id = R.id.tv_num;
      missingId = "tvNum";
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_paster;
      missingId = "tvPaster";
      TextView tvPaster = rootView.findViewById(id);
      if (tvPaster == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      missingId = "tvPhoneCode";
      TextView tvPhoneCode = rootView.findViewById(id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_tag_1;
      missingId = "tvTag1";
      TextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_asset;
      missingId = "tvTagAsset";
      TextView tvTagAsset = rootView.findViewById(id);
      if (tvTagAsset == null) {
        break missingId;
      }

      id = R.id.tv_tag_dao;
      missingId = "tvTagDao";
      TextView tvTagDao = rootView.findViewById(id);
      if (tvTagDao == null) {
        break missingId;
      }

      id = R.id.tv_tag_fee;
      missingId = "tvTagFee";
      TextView tvTagFee = rootView.findViewById(id);
      if (tvTagFee == null) {
        break missingId;
      }

      id = R.id.tv_tag_num;
      missingId = "tvTagNum";
      TextView tvTagNum = rootView.findViewById(id);
      if (tvTagNum == null) {
        break missingId;
      }

      id = R.id.tv_tag_phoe;
      missingId = "tvTagPhoe";
      TextView tvTagPhoe = rootView.findViewById(id);
      if (tvTagPhoe == null) {
        break missingId;
      }

      id = R.id.tv_unvali_dialog;
      missingId = "tvUnvaliDialog";
      TextView tvUnvaliDialog = rootView.findViewById(id);
      if (tvUnvaliDialog == null) {
        break missingId;
      }

      id = R.id.v_asset;
      missingId = "vAsset";
      // From here on, the remaining lookups assign to plain View, so only a missing id, never a
      // view's class, can stop them.
      View vAsset = rootView.findViewById(id);
      if (vAsset == null) {
        break missingId;
      }

      id = R.id.v_divder;
      missingId = "vDivder";
      View vDivder = rootView.findViewById(id);
      if (vDivder == null) {
        break missingId;
      }

      id = R.id.v_divider1;
      missingId = "vDivider1";
      View vDivider1 = rootView.findViewById(id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_divider2;
      missingId = "vDivider2";
      View vDivider2 = rootView.findViewById(id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.v_divider3;
      missingId = "vDivider3";
      View vDivider3 = rootView.findViewById(id);
      if (vDivider3 == null) {
        break missingId;
      }

      id = R.id.v_divider4;
      missingId = "vDivider4";
      View vDivider4 = rootView.findViewById(id);
      if (vDivider4 == null) {
        break missingId;
      }

      // vTop is the last lookup. Getting past its null check means all 49 views were found.
      id = R.id.v_top;
      missingId = "vTop";
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a root that is not a
      // RelativeLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new LayoutTibiNewBinding((RelativeLayout) rootView, constraintTop, emailTip,
          etAssetPwd, etCode, etPhoneCode, etTwo, flBottom, flFuckOper, flGoogle, flTop, googleTip,
          invdaliteTip, llEmail, llFuckhyou, llPhoneCode, llTagDataDialog, llVadlidateBottom,
          scrollFuck, scrollLayout, tibTip, tvAddress, tvAsset, tvAssetFuck, tvCancel,
          tvChainDialog, tvCode, tvDao, tvEmailTag, tvFee, tvGo, tvGoogle, tvMarkDialog, tvNum,
          tvPaster, tvPhoneCode, tvTag1, tvTagAsset, tvTagDao, tvTagFee, tvTagNum, tvTagPhoe,
          tvUnvaliDialog, vAsset, vDivder, vDivider1, vDivider2, vDivider3, vDivider4, vTop);
    }
    // Reached only through a break. concat appends the field name held in missingId, so the
    // message ends in vDivider2 when R.id.v_divider2 is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
