/*
 * Gives typed, final references to the fourteen child views of the fragment_email_register layout
 * and to its RelativeLayout root. Callers either inflate the layout through one of the two inflate
 * methods or wrap an existing tree with bind; both paths end in bind, which resolves each view by
 * ID in a fixed order and then calls the private constructor. A binding is only built when every
 * view was found, so its public fields are all non-null; otherwise bind throws, naming the first
 * absent view.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.XEditText;

public final class FragmentEmailRegisterBinding implements ViewBinding {
  /**
   * Private so the root is reached through getRoot, the ViewBinding method that returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final XEditText etConfirm;

  @NonNull
  public final EditText etImgCode;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final XEditText etPwd;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final FrameLayout llImgCode;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final ProgressButton tvRegister;

  @NonNull
  public final TextView tvRuleTip;

  /**
   * Only bind calls this, after all lookups have passed, so each argument is non-null.
   */
  private FragmentEmailRegisterBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode,
      @NonNull XEditText etConfirm, @NonNull EditText etImgCode, @NonNull EditText etInviteCode,
      @NonNull XEditText etPwd, @NonNull EditText etUsername, @NonNull ImageView ivCode,
      @NonNull LinearLayout llFirst, @NonNull FrameLayout llImgCode,
      @NonNull LinearLayout llSecond, @NonNull TextView tvCode, @NonNull TextView tvLoginTip,
      @NonNull ProgressButton tvRegister, @NonNull TextView tvRuleTip) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etConfirm = etConfirm;
    this.etImgCode = etImgCode;
    this.etInviteCode = etInviteCode;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.ivCode = ivCode;
    this.llFirst = llFirst;
    this.llImgCode = llImgCode;
    this.llSecond = llSecond;
    this.tvCode = tvCode;
    this.tvLoginTip = tvLoginTip;
    this.tvRegister = tvRegister;
    this.tvRuleTip = tvRuleTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is free-standing and the caller
    // decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not attached here even when attachToParent is true; adding it below
    // keeps the returned View equal to the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_email_register, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailRegisterBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    String missingName;
    // The block's label is the single exit for failures: any break lands at the throw, so once one
    // view is missing, no later field is looked up.
    missingId: {
      id = R.id.et_code;
      missingName = "etCode";
      // findViewById is generic, so the assignment casts to the declared type; a view of another
      // type under this ID would raise ClassCastException rather than the missing-view error.
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_confirm;
      missingName = "etConfirm";
      XEditText etConfirm = rootView.findViewById(id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.et_img_code;
      missingName = "etImgCode";
      EditText etImgCode = rootView.findViewById(id);
      if (etImgCode == null) {
        break missingId;
      }

      id = R.id.et_invite_code;
      missingName = "etInviteCode";
      EditText etInviteCode = rootView.findViewById(id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      missingName = "etPwd";
      XEditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      // Example: with et_username absent but the five earlier views present, the break leaves
      // missingName as etUsername and bind throws Missing required view with ID: etUsername.
      id = R.id.et_username;
      missingName = "etUsername";
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_code;
      missingName = "ivCode";
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ll_first;
      missingName = "llFirst";
      LinearLayout llFirst = rootView.findViewById(id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_img_code;
      missingName = "llImgCode";
      FrameLayout llImgCode = rootView.findViewById(id);
      if (llImgCode == null) {
        break missingId;
      }

      id = R.id.ll_second;
      missingName = "llSecond";
      LinearLayout llSecond = rootView.findViewById(id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.tv_code;
      missingName = "tvCode";
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      missingName = "tvLoginTip";
      TextView tvLoginTip = rootView.findViewById(id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_register;
      missingName = "tvRegister";
      ProgressButton tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_rule_tip;
      missingName = "tvRuleTip";
      TextView tvRuleTip = rootView.findViewById(id);
      if (tvRuleTip == null) {
        break missingId;
      }

      // Passing rootView as a RelativeLayout requires the layout's root element to be of that
      // class.
      return new FragmentEmailRegisterBinding((RelativeLayout) rootView, etCode, etConfirm,
          etImgCode, etInviteCode, etPwd, etUsername, ivCode, llFirst, llImgCode, llSecond, tvCode,
          tvLoginTip, tvRegister, tvRuleTip);
    }
    // NullPointerException is thrown although no null was dereferenced; the message appends
    // missingName, which is always set before any break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
