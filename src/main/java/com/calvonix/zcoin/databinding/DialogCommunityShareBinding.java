/*
 * Binds the dialog_community_share layout, whose root is a FrameLayout, to six typed children: a
 * second FrameLayout, an ImageView, a LinearLayout, a RecyclerView, a TextView and a plain View.
 * inflate builds the root and hands it to bind. bind looks each child up by id in field order and
 * constructs the binding only when all six resolve.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class DialogCommunityShareBinding implements ViewBinding {
  /**
   * It has the same type as flWrap but is a separate reference: getRoot returns this one, the
   * object bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWrap;

  @NonNull
  public final ImageView ivFuckBody;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvCancel;

  /**
   * It is typed as a plain View, so any view class with the v_fuck id passes bind.
   */
  @NonNull
  public final View vFuck;

  private DialogCommunityShareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flWrap,
      @NonNull ImageView ivFuckBody, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView rlList, @NonNull TextView tvCancel, @NonNull View vFuck) {
    this.rootView = rootView;
    this.flWrap = flWrap;
    this.ivFuckBody = ivFuckBody;
    this.llBottom = llBottom;
    this.rlList = rlList;
    this.tvCancel = tvCancel;
    this.vFuck = vFuck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. With attachToRoot false the call returns the new
    // root, which bind needs, and attaching is left to the flag.
    View root = inflater.inflate(R.layout.dialog_community_share, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunityShareBinding bind(@NonNull View rootView) {
    // Each required view's field name is recorded before its lookup for the error message.
    String missingId;
    // For example, if only rl_list is missing, flWrap, ivFuckBody and llBottom resolve, then the
    // block breaks and the message ends with rlList.
    missingView: {
      missingId = "flWrap";
      FrameLayout flWrap = rootView.findViewById(R.id.fl_wrap);
      if (flWrap == null) {
        break missingView;
      }

      missingId = "ivFuckBody";
      ImageView ivFuckBody = rootView.findViewById(R.id.iv_fuck_body);
      if (ivFuckBody == null) {
        break missingView;
      }

      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(R.id.ll_bottom);
      if (llBottom == null) {
        break missingView;
      }

      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingView;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingView;
      }

      missingId = "vFuck";
      View vFuck = rootView.findViewById(R.id.v_fuck);
      if (vFuck == null) {
        break missingView;
      }

      // This cast throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new DialogCommunityShareBinding((FrameLayout) rootView, flWrap, ivFuckBody, llBottom,
          rlList, tvCancel, vFuck);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
