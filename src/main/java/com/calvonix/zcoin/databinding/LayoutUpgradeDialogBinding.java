/*
 * Holds typed references to the upgrade dialog layout: a ConstraintLayout root, two TextView
 * buttons, an ImageView, a nested ConstraintLayout and three TextViews for content, message and
 * version. inflate builds the view tree and passes it to bind. bind looks up each child by id and
 * either returns the binding or throws if a view is absent. The constructor is private, so every
 * instance comes through bind.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivanix.work.baselib.R;

public final class LayoutUpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final ConstraintLayout rlWrap;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvVersion;

  private LayoutUpgradeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull ImageView ivShow,
      @NonNull ConstraintLayout rlWrap, @NonNull TextView tvContent, @NonNull TextView tvMsg,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.ivShow = ivShow;
    this.rlWrap = rlWrap;
    this.tvContent = tvContent;
    this.tvMsg = tvMsg;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done by hand
    // below, so parent must be non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(com.calvonix.zcoin.R.layout.layout_upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpgradeDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The labeled block lets each failed lookup jump straight to the throw below. Lookups run in
    // field order, so only the first absent view is reported; for example, a layout without
    // confirm_btn yields "Missing required view with ID: confirmBtn".
    missingId: {
      id = com.calvonix.zcoin.R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        missingName = "cancelBtn";
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.confirm_btn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        missingName = "confirmBtn";
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.iv_show;
      ImageView ivShow = rootView.findViewById(id);
      if (ivShow == null) {
        missingName = "ivShow";
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.rl_wrap;
      ConstraintLayout rlWrap = rootView.findViewById(id);
      if (rlWrap == null) {
        missingName = "rlWrap";
        break missingId;
      }

      // This id is read from the imported R class rather than from the app's own R, which every
      // other lookup here names in full.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        missingName = "tvContent";
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        missingName = "tvMsg";
        break missingId;
      }

      id = com.calvonix.zcoin.R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        missingName = "tvVersion";
        break missingId;
      }

      // The root itself must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new LayoutUpgradeDialogBinding((ConstraintLayout) rootView, cancelBtn, confirmBtn,
          ivShow, rlWrap, tvContent, tvMsg, tvVersion);
    }
    // missingName is always set here, because the block can only be left without returning through
    // a break that follows its assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
