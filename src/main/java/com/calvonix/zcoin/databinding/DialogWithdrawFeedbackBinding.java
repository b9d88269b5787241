/*
 * Binds the dialog_withdraw_feedback layout's five child views, among them a TagFlowLayout and a
 * ProgressButton, to final fields under a LinearLayout root. Both inflate methods funnel into
 * bind, which looks the views up by ID in field order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogWithdrawFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final ProgressButton tvButton;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLimit;

  /**
   * Private, and reached only through bind once all five views are non-null. The argument order
   * must match that call, since tvCancel and tvLimit share a type and could be swapped without a
   * compile error.
   */
  private DialogWithdrawFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TagFlowLayout flowLayout, @NonNull ProgressButton tvButton,
      @NonNull TextView tvCancel, @NonNull TextView tvLimit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flowLayout = flowLayout;
    this.tvButton = tvButton;
    this.tvCancel = tvCancel;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards lets a non-null parent supply
    // layout params. Passing true with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_withdraw_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawFeedbackBinding bind(@NonNull View rootView) {
    int id;
    String missingView;
    // Each failed lookup records the field name and breaks out to the throw. For example, with no
    // et_content the message ends in etContent and no later view is looked up.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        missingView = "etContent";
        break missingId;
      }

      id = R.id.flowLayout;
      TagFlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        missingView = "flowLayout";
        break missingId;
      }

      id = R.id.tv_button;
      ProgressButton tvButton = rootView.findViewById(id);
      if (tvButton == null) {
        missingView = "tvButton";
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        missingView = "tvCancel";
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        missingView = "tvLimit";
        break missingId;
      }

      // The cast to LinearLayout happens last, so a root of another type throws ClassCastException
      // only after every child is found.
      return new DialogWithdrawFeedbackBinding((LinearLayout) rootView, etContent, flowLayout,
          tvButton, tvCancel, tvLimit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
