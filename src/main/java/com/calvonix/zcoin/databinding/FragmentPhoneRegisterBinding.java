/*
 * Connects the fragment_phone_register layout to typed fields. inflate builds the view tree from
 * the layout resource, and bind looks up fifteen child views by ID under the root. The private
 * constructor then stores those views together with the root. Every field is final and set once,
 * so one instance always describes one inflated tree. bind throws a NullPointerException naming
 * the first field whose view is absent, so the constructor is never called with a missing view.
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

public final class FragmentPhoneRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to RelativeLayout, so a layout with any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etConfirm;

  @NonNull
  public final EditText etImgCode;

  @NonNull
  public final EditText etInviteCode;

  /**
   * Typed as the app's XEditText rather than EditText, so the view at R.id.et_pwd must be that
   * class or a subclass, or the assignment in bind throws a ClassCastException; the same holds for
   * tvRegister and ProgressButton.
   */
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
  public final TextView spinner;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final ProgressButton tvRegister;

  @NonNull
  public final TextView tvRuleTip;

  private FragmentPhoneRegisterBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etConfirm, @NonNull EditText etImgCode, @NonNull EditText etInviteCode,
      @NonNull XEditText etPwd, @NonNull EditText etUsername, @NonNull ImageView ivCode,
      @NonNull LinearLayout llFirst, @NonNull FrameLayout llImgCode, @NonNull LinearLayout llSecond,
      @NonNull TextView spinner, @NonNull TextView tvCode, @NonNull TextView tvLoginTip,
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
    this.spinner = spinner;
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

  /**
   * With a null parent the root's layout_* attributes get no parent to become LayoutParams for,
   * and nothing is attached; the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static FragmentPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent instead of the new root; passing parent still lets the root's layout attributes
    // become LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.fragment_phone_register, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneRegisterBinding bind(@NonNull View rootView) {
    // Name of the field whose view is looked up; reported if the view is missing.
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the view that failed.
    // Lookups run in field order and stop at the first missing view. For example, if et_code
    // exists but et_confirm does not, the exception names etConfirm and the thirteen later lookups
    // never run.
    missingId: {
      missingId = "etCode";
      EditText etCode = rootView.findViewById(R.id.et_code);
      if (etCode == null) {
        break missingId;
      }

      missingId = "etConfirm";
      EditText etConfirm = rootView.findViewById(R.id.et_confirm);
      if (etConfirm == null) {
        break missingId;
      }

      missingId = "etImgCode";
      EditText etImgCode = rootView.findViewById(R.id.et_img_code);
      if (etImgCode == null) {
        break missingId;
      }

      missingId = "etInviteCode";
      EditText etInviteCode = rootView.findViewById(R.id.et_invite_code);
      if (etInviteCode == null) {
        break missingId;
      }

      missingId = "etPwd";
      XEditText etPwd = rootView.findViewById(R.id.et_pwd);
      if (etPwd == null) {
        break missingId;
      }

      missingId = "etUsername";
      EditText etUsername = rootView.findViewById(R.id.et_username);
      if (etUsername == null) {
        break missingId;
      }

      missingId = "ivCode";
      ImageView ivCode = rootView.findViewById(R.id.iv_code);
      if (ivCode == null) {
        break missingId;
      }

      missingId = "llFirst";
      LinearLayout llFirst = rootView.findViewById(R.id.ll_first);
      if (llFirst == null) {
        break missingId;
      }

      missingId = "llImgCode";
      FrameLayout llImgCode = rootView.findViewById(R.id.ll_img_code);
      if (llImgCode == null) {
        break missingId;
      }

      missingId = "llSecond";
      LinearLayout llSecond = rootView.findViewById(R.id.ll_second);
      if (llSecond == null) {
        break missingId;
      }

      missingId = "spinner";
      TextView spinner = rootView.findViewById(R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      missingId = "tvCode";
      TextView tvCode = rootView.findViewById(R.id.tv_code);
      if (tvCode == null) {
        break missingId;
      }

      missingId = "tvLoginTip";
      TextView tvLoginTip = rootView.findViewById(R.id.tv_login_tip);
      if (tvLoginTip == null) {
        break missingId;
      }

      missingId = "tvRegister";
      ProgressButton tvRegister = rootView.findViewById(R.id.tv_register);
      if (tvRegister == null) {
        break missingId;
      }

      missingId = "tvRuleTip";
      TextView tvRuleTip = rootView.findViewById(R.id.tv_rule_tip);
      if (tvRuleTip == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new FragmentPhoneRegisterBinding((RelativeLayout) rootView, etCode, etConfirm,
          etImgCode, etInviteCode, etPwd, etUsername, ivCode, llFirst, llImgCode, llSecond, spinner,
          tvCode, tvLoginTip, tvRegister, tvRuleTip);
    }
    // Reached only through a break. The message uses the Java field name, not the XML ID, e.g.
    // "Missing required view with ID: tvRegister".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
