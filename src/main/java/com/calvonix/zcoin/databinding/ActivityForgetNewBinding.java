/*
 * Holds six views of the activity_forget_new layout: two ClearInputLayout inputs, a frame with an
 * image, an XEditText and a ProgressButton. Both inflate overloads build the tree and pass it to
 * bind. bind checks each child by ID in the order of its fields and builds the holder only if all
 * six exist. The first absent child stops the process with an exception naming it. Nothing is
 * cached beyond these final references.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.XEditText;

public final class ActivityForgetNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearInputLayout etUsername;

  @NonNull
  public final FrameLayout flImgCode;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final XEditText tvImgInput;

  @NonNull
  public final ProgressButton tvNext;

  @NonNull
  public final ClearInputLayout tvPwd;

  private ActivityForgetNewBinding(@NonNull LinearLayout rootView,
      @NonNull ClearInputLayout etUsername, @NonNull FrameLayout flImgCode,
      @NonNull ImageView ivCode, @NonNull XEditText tvImgInput, @NonNull ProgressButton tvNext,
      @NonNull ClearInputLayout tvPwd) {
    this.rootView = rootView;
    this.etUsername = etUsername;
    this.flImgCode = flImgCode;
    this.ivCode = ivCode;
    this.tvImgInput = tvImgInput;
    this.tvNext = tvNext;
    this.tvPwd = tvPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching waits until after inflation. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_forget_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetNewBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up so a missing one can be reported.
    String missingId;
    missingView: {
      missingId = "etUsername";
      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // with this ID of another class throws ClassCastException rather than landing in missingId.
      ClearInputLayout etUsername = rootView.findViewById(R.id.et_username);
      if (etUsername == null) {
        break missingView;
      }

      missingId = "flImgCode";
      FrameLayout flImgCode = rootView.findViewById(R.id.fl_img_code);
      if (flImgCode == null) {
        break missingView;
      }

      missingId = "ivCode";
      ImageView ivCode = rootView.findViewById(R.id.iv_code);
      if (ivCode == null) {
        break missingView;
      }

      missingId = "tvImgInput";
      XEditText tvImgInput = rootView.findViewById(R.id.tv_img_input);
      if (tvImgInput == null) {
        break missingView;
      }

      missingId = "tvNext";
      ProgressButton tvNext = rootView.findViewById(R.id.tv_next);
      if (tvNext == null) {
        break missingView;
      }

      missingId = "tvPwd";
      ClearInputLayout tvPwd = rootView.findViewById(R.id.tv_pwd);
      if (tvPwd == null) {
        break missingView;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityForgetNewBinding((LinearLayout) rootView, etUsername, flImgCode, ivCode,
          tvImgInput, tvNext, tvPwd);
    }
    // Only a break reaches this line. For example, with every view present except tv_pwd, the
    // message ends in "tvPwd", since tvPwd is checked last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
