/*
 * Binds the layout_register layout and exposes fifteen child views of its LinearLayout root: input
 * fields, an image code area, phone and invite rows, tip texts and the register button. inflate
 * creates the tree and passes its root to bind. bind resolves every child id in the order the
 * fields are declared and builds the holder only when all fifteen are present. The first missing
 * id stops the scan and raises a NullPointerException naming that field, so removing or renaming
 * any one of these ids in the layout makes binding fail for the whole layout.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.XEditText;

public final class LayoutRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * etInviteCode, tvEmail, tvPhone and tvPwd are all ClearInputLayout despite their different
   * prefixes. Their declared type, not their name, decides which methods callers can use on them.
   */
  @NonNull
  public final ClearInputLayout etInviteCode;

  @NonNull
  public final FrameLayout flImgCode;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tvCodeTag;

  @NonNull
  public final ClearInputLayout tvEmail;

  /**
   * An XEditText, not a plain TextView, despite the tv prefix.
   */
  @NonNull
  public final XEditText tvImgInput;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final ClearInputLayout tvPhone;

  @NonNull
  public final TextView tvPhoneArea;

  @NonNull
  public final ClearInputLayout tvPwd;

  /**
   * A ProgressButton, despite the tv prefix.
   */
  @NonNull
  public final ProgressButton tvRegister;

  @NonNull
  public final TextView tvRuleTip;

  /**
   * bind passes the arguments in field declaration order, and each one is stored in the field of
   * the same name, so a reordering here must be matched in bind.
   */
  private LayoutRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ClearInputLayout etInviteCode, @NonNull FrameLayout flImgCode,
      @NonNull ImageView ivArrow, @NonNull ImageView ivCode, @NonNull LinearLayout llInvite,
      @NonNull RelativeLayout rlPhone, @NonNull TextView tvCodeTag,
      @NonNull ClearInputLayout tvEmail, @NonNull XEditText tvImgInput,
      @NonNull TextView tvLoginTip, @NonNull ClearInputLayout tvPhone,
      @NonNull TextView tvPhoneArea, @NonNull ClearInputLayout tvPwd,
      @NonNull ProgressButton tvRegister, @NonNull TextView tvRuleTip) {
    this.rootView = rootView;
    this.etInviteCode = etInviteCode;
    this.flImgCode = flImgCode;
    this.ivArrow = ivArrow;
    this.ivCode = ivCode;
    this.llInvite = llInvite;
    this.rlPhone = rlPhone;
    this.tvCodeTag = tvCodeTag;
    this.tvEmail = tvEmail;
    this.tvImgInput = tvImgInput;
    this.tvLoginTip = tvLoginTip;
    this.tvPhone = tvPhone;
    this.tvPhoneArea = tvPhoneArea;
    this.tvPwd = tvPwd;
    this.tvRegister = tvRegister;
    this.tvRuleTip = tvRuleTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent, when given, only supplies layout params, and attaching
    // is left to addView below.
    View root = inflater.inflate(R.layout.layout_register, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups follow the field declaration order, so this order decides which name is reported
    // when several ids are missing. For example, if both iv_code and tv_pwd are absent, the
    // message ends with ivCode, because iv_code is searched fourth and tv_pwd thirteenth.
    missingId: {
      id = R.id.et_invite_code;
      missingId = "etInviteCode";
      ClearInputLayout etInviteCode = rootView.findViewById(id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.fl_img_code;
      missingId = "flImgCode";
      FrameLayout flImgCode = rootView.findViewById(id);
      if (flImgCode == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_code;
      missingId = "ivCode";
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ll_invite;
      missingId = "llInvite";
      LinearLayout llInvite = rootView.findViewById(id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      missingId = "rlPhone";
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.tv_code_tag;
      missingId = "tvCodeTag";
      TextView tvCodeTag = rootView.findViewById(id);
      if (tvCodeTag == null) {
        break missingId;
      }

      id = R.id.tv_email;
      missingId = "tvEmail";
      ClearInputLayout tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_img_input;
      missingId = "tvImgInput";
      // findViewById infers XEditText from the assignment. A view with this id that is not an
      // XEditText fails with ClassCastException here instead of reaching the null check.
      XEditText tvImgInput = rootView.findViewById(id);
      if (tvImgInput == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      missingId = "tvLoginTip";
      TextView tvLoginTip = rootView.findViewById(id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      missingId = "tvPhone";
      ClearInputLayout tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_area;
      missingId = "tvPhoneArea";
      TextView tvPhoneArea = rootView.findViewById(id);
      if (tvPhoneArea == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      missingId = "tvPwd";
      ClearInputLayout tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_register;
      missingId = "tvRegister";
      ProgressButton tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_rule_tip;
      missingId = "tvRuleTip";
      TextView tvRuleTip = rootView.findViewById(id);
      if (tvRuleTip == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root cast requires a LinearLayout.
      return new LayoutRegisterBinding((LinearLayout) rootView, etInviteCode, flImgCode, ivArrow,
          ivCode, llInvite, rlPhone, tvCodeTag, tvEmail, tvImgInput, tvLoginTip, tvPhone,
          tvPhoneArea, tvPwd, tvRegister, tvRuleTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
