/*
 * Inflates the layout_otc_bottom_type resource and resolves five views into final fields: a
 * FrameLayout named fuckBottom, a chat image, its ConstraintLayout container and two text views.
 * inflate creates the tree and passes it to bind. bind looks the views up in declaration order,
 * stops at the first missing one, and otherwise builds the binding around a FrameLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutOtcBottomTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Cast to FrameLayout when bound from R.id.fuck_bottom, so a view with that ID of another class
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout fuckBottom;

  @NonNull
  public final ImageView ivChat;

  /**
   * Held separately from ivChat, so callers can reach the container as a ConstraintLayout as well
   * as the image inside the layout.
   */
  @NonNull
  public final ConstraintLayout layoutChat;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvMsgCount;

  private LayoutOtcBottomTypeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fuckBottom, @NonNull ImageView ivChat,
      @NonNull ConstraintLayout layoutChat, @NonNull TextView tvData,
      @NonNull TextView tvMsgCount) {
    this.rootView = rootView;
    this.fuckBottom = fuckBottom;
    this.ivChat = ivChat;
    this.layoutChat = layoutChat;
    this.tvData = tvData;
    this.tvMsgCount = tvMsgCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcBottomTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcBottomTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. The parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.layout_otc_bottom_type, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcBottomTypeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingName;
    // Any break jumps past the return to the throw below, so the binding is created only when all
    // five lookups succeed.
    missingId: {
      missingName = "fuckBottom";
      FrameLayout fuckBottom = (FrameLayout) rootView.findViewById(R.id.fuck_bottom);
      if (fuckBottom == null) {
        break missingId;
      }

      missingName = "ivChat";
      ImageView ivChat = (ImageView) rootView.findViewById(R.id.iv_chat);
      if (ivChat == null) {
        break missingId;
      }

      missingName = "layoutChat";
      // The cast to ConstraintLayout throws if the view with ID layout_chat is of another class.
      ConstraintLayout layoutChat = (ConstraintLayout) rootView.findViewById(R.id.layout_chat);
      if (layoutChat == null) {
        break missingId;
      }

      missingName = "tvData";
      TextView tvData = (TextView) rootView.findViewById(R.id.tv_data);
      if (tvData == null) {
        break missingId;
      }

      missingName = "tvMsgCount";
      TextView tvMsgCount = (TextView) rootView.findViewById(R.id.tv_msg_count);
      if (tvMsgCount == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed, even when every child lookup
      // passed.
      return new LayoutOtcBottomTypeBinding((FrameLayout) rootView, fuckBottom, ivChat, layoutChat,
          tvData, tvMsgCount);
    }
    // missingName is whatever was assigned just before the failed lookup. For example, an absent
    // iv_chat gives a message ending in "ivChat", and layout_chat, tv_data and tv_msg_count are
    // not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
