/*
 * Binds the activity_login layout: the two inflate overloads build the view tree and delegate to
 * bind, which collects nine child views and hands them with the root to the private constructor.
 * These include two ClearInputLayout fields, a ProgressButton and a nested LinearLayout. The
 * holder is immutable, so callers read the views straight from its public fields after one bind
 * call.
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
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearInputLayout etUsername;

  @NonNull
  public final ClearInputLayout fuckPwd;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llWrapCon;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvForget;

  /**
   * Declared as a ProgressButton, not a TextView, so callers reach that widget's own methods
   * without a cast.
   */
  @NonNull
  public final ProgressButton tvLogin;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvTip;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ClearInputLayout etUsername,
      @NonNull ClearInputLayout fuckPwd, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llWrapCon, @NonNull TextView tvExit, @NonNull TextView tvForget,
      @NonNull ProgressButton tvLogin, @NonNull TextView tvLogo, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etUsername = etUsername;
    this.fuckPwd = fuckPwd;
    this.ivLogo = ivLogo;
    this.llWrapCon = llWrapCon;
    this.tvExit = tvExit;
    this.tvForget = tvForget;
    this.tvLogin = tvLogin;
    this.tvLogo = tvLogo;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree with no parent container, so the root receives no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; when attachToParent is true the root is added afterwards,
    // which needs parent to be non-null, and bind still receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when that view is missing.
    String missingId;
    // Lookups run in field order and stop at the first null; with et_username present but fuck_pwd
    // absent, missingId is "fuckPwd" when the break lands on the throw.
    missingId: {
      missingId = "etUsername";
      ClearInputLayout etUsername = rootView.findViewById(R.id.et_username);
      if (etUsername == null) {
        break missingId;
      }

      missingId = "fuckPwd";
      ClearInputLayout fuckPwd = rootView.findViewById(R.id.fuck_pwd);
      if (fuckPwd == null) {
        break missingId;
      }

      missingId = "ivLogo";
      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      missingId = "llWrapCon";
      LinearLayout llWrapCon = rootView.findViewById(R.id.ll_wrap_con);
      if (llWrapCon == null) {
        break missingId;
      }

      missingId = "tvExit";
      TextView tvExit = rootView.findViewById(R.id.tv_exit);
      if (tvExit == null) {
        break missingId;
      }

      missingId = "tvForget";
      TextView tvForget = rootView.findViewById(R.id.tv_forget);
      if (tvForget == null) {
        break missingId;
      }

      missingId = "tvLogin";
      ProgressButton tvLogin = rootView.findViewById(R.id.tv_login);
      if (tvLogin == null) {
        break missingId;
      }

      missingId = "tvLogo";
      TextView tvLogo = rootView.findViewById(R.id.tv_logo);
      if (tvLogo == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when all
      // nine views exist.
      return new ActivityLoginBinding((LinearLayout) rootView, etUsername, fuckPwd, ivLogo,
          llWrapCon, tvExit, tvForget, tvLogin, tvLogo, tvTip);
    }
    // Only reachable through a break, since a complete set returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
