/*
 * Binds layout_msg_top: a FrameLayout root holding two ImageViews and one TextView, each found by
 * id. The inflate methods inflate the layout and hand the tree to bind. bind returns a binding
 * only when all three views exist.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutMsgTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAngle;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final TextView tvMsg;

  /**
   * Private; bind is the only caller and passes non-null views.
   */
  private LayoutMsgTopBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAngle,
      @NonNull ImageView ivDismiss, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivAngle = ivAngle;
    this.ivDismiss = ivDismiss;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout parameters only. Attaching happens in the addView
    // below, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_msg_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iv_angle, iv_dismiss and tv_msg in that order. Each lookup covers the root and all
   * its descendants.
   */
  @NonNull
  public static LayoutMsgTopBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its field name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_angle;
      missingId = "ivAngle";
      ImageView ivAngle = rootView.findViewById(id);
      if (ivAngle == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      missingId = "ivDismiss";
      ImageView ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      missingId = "tvMsg";
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutMsgTopBinding((FrameLayout) rootView, ivAngle, ivDismiss, tvMsg);
    }
    // For a tree containing iv_angle but not iv_dismiss, the message ends in ivDismiss and tv_msg
    // is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
