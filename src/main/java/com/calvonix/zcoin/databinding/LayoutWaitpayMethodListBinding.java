/*
 * Gives typed access to the layout_waitpay_method_list layout: eight TextViews named for account,
 * code, method and name, each paired with a matching tag view, plus four plain Views, all under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind resolves each id in
 * a fixed order and either builds the binding or throws, naming the first view it could not find.
 * The private constructor makes bind the only way to get an instance.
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

public final class LayoutWaitpayMethodListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountTag;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeTag;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvMethodTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTag;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  /**
   * The parameter order mirrors the field order and the lookup order in bind. Adding a view means
   * changing the fields, this constructor, the lookups and the final constructor call together.
   */
  private LayoutWaitpayMethodListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAccount, @NonNull TextView tvAccountTag, @NonNull TextView tvCode,
      @NonNull TextView tvCodeTag, @NonNull TextView tvMethod, @NonNull TextView tvMethodTag,
      @NonNull TextView tvName, @NonNull TextView tvNameTag, @NonNull View v1, @NonNull View v2,
      @NonNull View v3, @NonNull View v4) {
    this.rootView = rootView;
    this.tvAccount = tvAccount;
    this.tvAccountTag = tvAccountTag;
    this.tvCode = tvCode;
    this.tvCodeTag = tvCodeTag;
    this.tvMethod = tvMethod;
    this.tvMethodTag = tvMethodTag;
    this.tvName = tvName;
    this.tvNameTag = tvNameTag;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaitpayMethodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaitpayMethodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the root is added
    // explicitly below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_waitpay_method_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaitpayMethodListBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each lookup in this block either yields its view or records its field name and breaks out.
    // With twelve lookups, a layout missing both tv_code and v_3 reports only "tvCode", because
    // tv_code is checked first.
    missingId: {
      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        missingName = "tvAccount";
        break missingId;
      }

      id = R.id.tv_account_tag;
      TextView tvAccountTag = rootView.findViewById(id);
      if (tvAccountTag == null) {
        missingName = "tvAccountTag";
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        missingName = "tvCode";
        break missingId;
      }

      id = R.id.tv_code_tag;
      TextView tvCodeTag = rootView.findViewById(id);
      if (tvCodeTag == null) {
        missingName = "tvCodeTag";
        break missingId;
      }

      id = R.id.tv_method;
      TextView tvMethod = rootView.findViewById(id);
      if (tvMethod == null) {
        missingName = "tvMethod";
        break missingId;
      }

      id = R.id.tv_method_tag;
      TextView tvMethodTag = rootView.findViewById(id);
      if (tvMethodTag == null) {
        missingName = "tvMethodTag";
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        missingName = "tvName";
        break missingId;
      }

      id = R.id.tv_name_tag;
      TextView tvNameTag = rootView.findViewById(id);
      if (tvNameTag == null) {
        missingName = "tvNameTag";
        break missingId;
      }

      // The four v_ ids are taken as plain View, so any view class is accepted for them. The tv_
      // lookups above assign to TextView, so a view of another class under one of those ids throws
      // ClassCastException instead of the missing-view error.
      id = R.id.v_1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        missingName = "v1";
        break missingId;
      }

      id = R.id.v_2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        missingName = "v2";
        break missingId;
      }

      id = R.id.v_3;
      View v3 = rootView.findViewById(id);
      if (v3 == null) {
        missingName = "v3";
        break missingId;
      }

      id = R.id.v_4;
      View v4 = rootView.findViewById(id);
      if (v4 == null) {
        missingName = "v4";
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new LayoutWaitpayMethodListBinding((ConstraintLayout) rootView, tvAccount, tvAccountTag,
          tvCode, tvCodeTag, tvMethod, tvMethodTag, tvName, tvNameTag, v1, v2, v3, v4);
    }
    // The message carries the field name, not the numeric id held in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
