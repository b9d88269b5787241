/*
 * Wraps the item_inner_msg_list layout: a FrameLayout root containing a ShadowLayout, a
 * LinearLayout and three TextViews. The inflate overloads create the root and optionally attach
 * it, then bind walks the five IDs in field order and returns a binding only if all of them
 * resolve. A miss stops the walk and throws a NullPointerException carrying the field name. Once a
 * binding exists, callers can therefore rely on every public field being non-null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.calvonix.zcoin.R;

public final class ItemInnerMsgListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the imported ShadowLayout, so the view with ID ca_second must be that class for the
   * assignment from findViewById in bind to succeed.
   */
  @NonNull
  public final ShadowLayout caSecond;

  @NonNull
  public final LinearLayout llFuckBgTest;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvShowDetail;

  @NonNull
  public final TextView tvTime;

  private ItemInnerMsgListBinding(@NonNull FrameLayout rootView, @NonNull ShadowLayout caSecond,
      @NonNull LinearLayout llFuckBgTest, @NonNull TextView tvMsgTitle,
      @NonNull TextView tvShowDetail, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.caSecond = caSecond;
    this.llFuckBgTest = llFuckBgTest;
    this.tvMsgTitle = tvMsgTitle;
    this.tvShowDetail = tvShowDetail;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInnerMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInnerMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_inner_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInnerMsgListBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Order matters for the error message. With both tv_msg_title and tv_time absent, only
    // "tvMsgTitle" is reported, because the first break skips the later lookups.
    missingId: {
      missingName = "caSecond";
      id = R.id.ca_second;
      ShadowLayout caSecond = rootView.findViewById(id);
      if (caSecond == null) {
        break missingId;
      }

      missingName = "llFuckBgTest";
      id = R.id.ll_fuck_bg_test;
      LinearLayout llFuckBgTest = rootView.findViewById(id);
      if (llFuckBgTest == null) {
        break missingId;
      }

      missingName = "tvMsgTitle";
      id = R.id.tv_msg_title;
      TextView tvMsgTitle = rootView.findViewById(id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      missingName = "tvShowDetail";
      id = R.id.tv_show_detail;
      TextView tvShowDetail = rootView.findViewById(id);
      if (tvShowDetail == null) {
        break missingId;
      }

      missingName = "tvTime";
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only with all five children found; the root must be a FrameLayout for the cast to
      // pass.
      return new ItemInnerMsgListBinding((FrameLayout) rootView, caSecond, llFuckBgTest, tvMsgTitle,
          tvShowDetail, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
