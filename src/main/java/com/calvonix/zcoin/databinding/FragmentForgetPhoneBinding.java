/*
 * Binds the fragment_forget_phone layout to typed view fields. inflate builds the view tree and
 * delegates to bind, which resolves twelve child IDs and passes them, with the root, to the
 * private constructor. The resulting object only holds references; callers use its public final
 * fields and getRoot. Because bind casts the root to RelativeLayout, the layout's top element must
 * be of that type.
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

public final class FragmentForgetPhoneBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so that getRoot can expose the narrower type permitted by the
   * ViewBinding override.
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
  public final ProgressButton tvSubmit;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees each argument
   * is non-null; the fields are final and never reassigned.
   */
  private FragmentForgetPhoneBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etConfirm, @NonNull EditText etImgCode, @NonNull XEditText etPwd,
      @NonNull EditText etUsername, @NonNull ImageView ivCode, @NonNull LinearLayout llFirst,
      @NonNull FrameLayout llImgCode, @NonNull LinearLayout llSecond, @NonNull TextView spinner,
      @NonNull TextView tvCode, @NonNull ProgressButton tvSubmit) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etConfirm = etConfirm;
    this.etImgCode = etImgCode;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.ivCode = ivCode;
    this.llFirst = llFirst;
    this.llImgCode = llImgCode;
    this.llSecond = llSecond;
    this.spinner = spinner;
    this.tvCode = tvCode;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no container-derived layout params and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentForgetPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; when attachToParent is true, the view is added
   * here with addView, so a null parent is not allowed in that case.
   */
  @NonNull
  public static FragmentForgetPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forget_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs are checked in the same order as the fields, and the first null stops the search, so only
   * one missing name is ever reported. A found view whose class does not match its cast raises
   * ClassCastException rather than the NullPointerException below.
   */
  @NonNull
  public static FragmentForgetPhoneBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "etCode";
      EditText etCode = (EditText) rootView.findViewById(R.id.et_code);
      if (etCode == null) {
        break missingId;
      }

      missingId = "etConfirm";
      EditText etConfirm = (EditText) rootView.findViewById(R.id.et_confirm);
      if (etConfirm == null) {
        break missingId;
      }

      missingId = "etImgCode";
      EditText etImgCode = (EditText) rootView.findViewById(R.id.et_img_code);
      if (etImgCode == null) {
        break missingId;
      }

      // et_pwd is cast to XEditText while the other inputs here are cast to EditText, so the
      // layout must declare that element as an XEditText or the cast fails.
      missingId = "etPwd";
      XEditText etPwd = (XEditText) rootView.findViewById(R.id.et_pwd);
      if (etPwd == null) {
        break missingId;
      }

      missingId = "etUsername";
      EditText etUsername = (EditText) rootView.findViewById(R.id.et_username);
      if (etUsername == null) {
        break missingId;
      }

      missingId = "ivCode";
      ImageView ivCode = (ImageView) rootView.findViewById(R.id.iv_code);
      if (ivCode == null) {
        break missingId;
      }

      missingId = "llFirst";
      LinearLayout llFirst = (LinearLayout) rootView.findViewById(R.id.ll_first);
      if (llFirst == null) {
        break missingId;
      }

      missingId = "llImgCode";
      FrameLayout llImgCode = (FrameLayout) rootView.findViewById(R.id.ll_img_code);
      if (llImgCode == null) {
        break missingId;
      }

      missingId = "llSecond";
      LinearLayout llSecond = (LinearLayout) rootView.findViewById(R.id.ll_second);
      if (llSecond == null) {
        break missingId;
      }

      missingId = "spinner";
      TextView spinner = (TextView) rootView.findViewById(R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      missingId = "tvCode";
      TextView tvCode = (TextView) rootView.findViewById(R.id.tv_code);
      if (tvCode == null) {
        break missingId;
      }

      missingId = "tvSubmit";
      ProgressButton tvSubmit = (ProgressButton) rootView.findViewById(R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only once every one of the twelve lookups has produced a view.
      return new FragmentForgetPhoneBinding((RelativeLayout) rootView, etCode, etConfirm, etImgCode,
          etPwd, etUsername, ivCode, llFirst, llImgCode, llSecond, spinner, tvCode, tvSubmit);
    }
    // For example, with every ID up to spinner present but spinner itself absent, missingId holds
    // "spinner" and the message reads "Missing required view with ID: spinner".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
