/*
 * Binds item_scale_btn: a ConstraintLayout root with the image iv_msg, the check box iv_pic and
 * the text tv_text. inflate passes the new tree to bind, which resolves all three before
 * constructing the binding.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemScaleBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivMsg;

  /**
   * ivPic is typed as a CheckBox, so the view under iv_pic must be a CheckBox or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox ivPic;

  @NonNull
  public final TextView tvText;

  private ItemScaleBtnBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMsg,
      @NonNull CheckBox ivPic, @NonNull TextView tvText) {
    this.root = rootView;
    this.ivMsg = ivMsg;
    this.ivPic = ivPic;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemScaleBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScaleBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.item_scale_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScaleBtnBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception
    String missingId;
    // Lookups run iv_msg, iv_pic, tv_text; a tree without iv_msg fails at once with "Missing
    // required view with ID: ivMsg", and the other two are not searched.
    missingId: {
      missingId = "ivMsg";
      ImageView ivMsg = rootView.findViewById(R.id.iv_msg);
      if (ivMsg == null) {
        break missingId;
      }

      missingId = "ivPic";
      CheckBox ivPic = rootView.findViewById(R.id.iv_pic);
      if (ivPic == null) {
        break missingId;
      }

      missingId = "tvText";
      TextView tvText = rootView.findViewById(R.id.tv_text);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different top element throws
      // ClassCastException.
      return new ItemScaleBtnBinding((ConstraintLayout) rootView, ivMsg, ivPic, tvText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
