/*
 * Wraps the dialog_finger layout: a constraint-layout root with three required text views. Either
 * inflate overload builds the tree and passes it to bind. bind looks up the children in order,
 * stops at the first absent one, and otherwise builds the binding through the private constructor.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class DialogFingerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTip;

  private DialogFingerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivCancel,
      @NonNull TextView tvTag1, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvTag1 = tvTag1;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater derive layout parameters from it
    // without adding the view. The addView below does the adding only when requested, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingName;
    // If iv_cancel is found but tv_tag1 is missing, control breaks out with missingName set to
    // "tvTag1", and the message reads "Missing required view with ID: tvTag1". In that case tv_tip
    // is never looked up.
    missingId: {
      TextView ivCancel = (TextView) rootView.findViewById(R.id.iv_cancel);
      if (ivCancel == null) {
        missingName = "ivCancel";
        break missingId;
      }

      TextView tvTag1 = (TextView) rootView.findViewById(R.id.tv_tag1);
      if (tvTag1 == null) {
        missingName = "tvTag1";
        break missingId;
      }

      TextView tvTip = (TextView) rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        missingName = "tvTip";
        break missingId;
      }

      return new DialogFingerBinding((ConstraintLayout) rootView, ivCancel, tvTag1, tvTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
