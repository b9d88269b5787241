/*
 * Holds direct references to the eight children of the confirm-dialog layout: two text buttons, a
 * check box, a content frame, a nested ConstraintLayout wrapper and three text views. Both inflate
 * overloads end in bind, which looks up each child once, in field order, and builds the instance
 * only when all are present. Most IDs come from com.calvonix.zcoin.R, but tv_content is resolved
 * through com.mivanix.work.baselib.R, which is imported here as plain R, so that ID must exist in
 * that resource set for the lookup to succeed.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivanix.work.baselib.R;

public final class LayoutKnowConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final CheckBox ckBox;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ConstraintLayout rlWrap;

  @NonNull
  public final TextView tvBoxRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMsg;

  private LayoutKnowConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull CheckBox ckBox, @NonNull TextView confirmBtn,
      @NonNull FrameLayout flContent, @NonNull ConstraintLayout rlWrap,
      @NonNull TextView tvBoxRight, @NonNull TextView tvContent, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.ckBox = ckBox;
    this.confirmBtn = confirmBtn;
    this.flContent = flContent;
    this.rlWrap = rlWrap;
    this.tvBoxRight = tvBoxRight;
    this.tvContent = tvContent;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKnowConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKnowConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is fully qualified because the short name R means the library's class in
    // this file. Inflating detached and calling addView afterwards keeps the parent's layout
    // params without attaching twice, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.layout_know_confirm_dialog, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKnowConfirmDialogBinding bind(@NonNull View rootView) {
    // missingId holds the name of the field whose view lookup is in progress.
    String missingId;
    // Lookups run in constructor-parameter order and stop at the first null. The name stored just
    // before that lookup becomes the exception text, so a missing ck_box yields "...ID: ckBox" and
    // the later views are never searched.
    missingId: {
      missingId = "cancelBtn";
      TextView cancelBtn = rootView.findViewById(com.calvonix.zcoin.R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      missingId = "ckBox";
      CheckBox ckBox = rootView.findViewById(com.calvonix.zcoin.R.id.ck_box);
      if (ckBox == null) {
        break missingId;
      }

      missingId = "confirmBtn";
      TextView confirmBtn = rootView.findViewById(com.calvonix.zcoin.R.id.confirm_btn);
      if (confirmBtn == null) {
        break missingId;
      }

      missingId = "flContent";
      FrameLayout flContent = rootView.findViewById(com.calvonix.zcoin.R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      missingId = "rlWrap";
      ConstraintLayout rlWrap = rootView.findViewById(com.calvonix.zcoin.R.id.rl_wrap);
      if (rlWrap == null) {
        break missingId;
      }

      missingId = "tvBoxRight";
      TextView tvBoxRight = rootView.findViewById(com.calvonix.zcoin.R.id.tv_box_right);
      if (tvBoxRight == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvMsg";
      TextView tvMsg = rootView.findViewById(com.calvonix.zcoin.R.id.tv_msg);
      if (tvMsg == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout or this cast throws. rlWrap is a separate
      // ConstraintLayout found beneath it.
      return new LayoutKnowConfirmDialogBinding((ConstraintLayout) rootView, cancelBtn, ckBox,
          confirmBtn, flContent, rlWrap, tvBoxRight, tvContent, tvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
