/*
 * Gives typed access to the welcome layout's left ImageView, RoundImageView picture and message
 * TextView under a FrameLayout root. inflate builds the tree and passes it to bind. bind finds the
 * three views in order and throws a NullPointerException naming the first one absent.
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
import com.calvonix.zcoin.widget.RoundImageView;

public final class LayoutWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RoundImageView ivPic;

  @NonNull
  public final TextView tvMsgTxt;

  private LayoutWelcomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RoundImageView ivPic, @NonNull TextView tvMsgTxt) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivPic = ivPic;
    this.tvMsgTxt = tvMsgTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        missingName = "ivLeft";
        break missingId;
      }

      id = R.id.iv_pic;
      // Assigning to RoundImageView means a plain ImageView under iv_pic throws ClassCastException
      // here rather than the missing-view error.
      RoundImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        missingName = "ivPic";
        break missingId;
      }

      id = R.id.tv_msg_txt;
      TextView tvMsgTxt = rootView.findViewById(id);
      if (tvMsgTxt == null) {
        missingName = "tvMsgTxt";
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LayoutWelcomeBinding((FrameLayout) rootView, ivLeft, ivPic, tvMsgTxt);
    }
    // This is reached only after a break, so missingName is set; for example, it is "ivLeft" when
    // iv_left is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
