/*
 * Binds the code-validation layout under a ConstraintLayout root. The views are an EditText, an
 * XEditText, an ImageView inside a FrameLayout, a TextView and two AppCompatTextViews. inflate
 * creates the tree and passes it to bind. bind resolves the seven children by id in declaration
 * order, and the private constructor runs only once all of them have been found.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.XEditText;

public final class ActivityCodeValidateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final FrameLayout flImgCode;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView tvCodeInterval;

  @NonNull
  public final XEditText tvImgInput;

  @NonNull
  public final AppCompatTextView tvSendMsg;

  @NonNull
  public final AppCompatTextView tvTopName;

  /**
   * Takes views that bind has already checked for null; it only stores references and does no
   * lookup of its own.
   */
  private ActivityCodeValidateBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCode,
      @NonNull FrameLayout flImgCode, @NonNull ImageView ivCode, @NonNull TextView tvCodeInterval,
      @NonNull XEditText tvImgInput, @NonNull AppCompatTextView tvSendMsg,
      @NonNull AppCompatTextView tvTopName) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.flImgCode = flImgCode;
    this.ivCode = ivCode;
    this.tvCodeInterval = tvCodeInterval;
    this.tvImgInput = tvImgInput;
    this.tvSendMsg = tvSendMsg;
    this.tvTopName = tvTopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_code_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeValidateBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that could not be found
    String missingId;
    // missingId is overwritten before every lookup, so at a break it holds the name of the view
    // just looked up. For example, a layout missing only iv_code passes etCode and flImgCode,
    // breaks at ivCode, and the message ends with ivCode.
    missingId: {
      missingId = "etCode";
      EditText etCode = rootView.findViewById(R.id.et_code);
      if (etCode == null) {
        break missingId;
      }

      missingId = "flImgCode";
      FrameLayout flImgCode = rootView.findViewById(R.id.fl_img_code);
      if (flImgCode == null) {
        break missingId;
      }

      missingId = "ivCode";
      ImageView ivCode = rootView.findViewById(R.id.iv_code);
      if (ivCode == null) {
        break missingId;
      }

      missingId = "tvCodeInterval";
      TextView tvCodeInterval = rootView.findViewById(R.id.tv_code_interval);
      if (tvCodeInterval == null) {
        break missingId;
      }

      missingId = "tvImgInput";
      XEditText tvImgInput = rootView.findViewById(R.id.tv_img_input);
      if (tvImgInput == null) {
        break missingId;
      }

      missingId = "tvSendMsg";
      AppCompatTextView tvSendMsg = rootView.findViewById(R.id.tv_send_msg);
      if (tvSendMsg == null) {
        break missingId;
      }

      missingId = "tvTopName";
      AppCompatTextView tvTopName = rootView.findViewById(R.id.tv_top_name);
      if (tvTopName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new ActivityCodeValidateBinding((ConstraintLayout) rootView, etCode, flImgCode, ivCode,
          tvCodeInterval, tvImgInput, tvSendMsg, tvTopName);
    }
    // Every break is preceded by an assignment to missingId, so the string passed to concat is
    // never null here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
