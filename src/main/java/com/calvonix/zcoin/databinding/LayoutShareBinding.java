/*
 * Binds the share layout: a FrameLayout root with two frames, two image views, a bottom
 * LinearLayout, a RecyclerView and a cancel text. inflate produces the tree without attaching it,
 * optionally adds it to parent, and hands it to bind. bind resolves the seven children in
 * declaration order. Any absent child stops bind with a NullPointerException naming that field, so
 * callers get either a complete binding or none.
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

public final class LayoutShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The R.id.fl_img view is read as a FrameLayout here. A layout that declares it as another type,
   * such as ConstraintLayout, makes bind fail with ClassCastException.
   */
  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final FrameLayout flWrap;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvCancel;

  private LayoutShareBinding(@NonNull FrameLayout root, @NonNull FrameLayout flImg,
      @NonNull FrameLayout flWrap, @NonNull ImageView ivCode, @NonNull ImageView ivShow,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView rlList, @NonNull TextView tvCancel) {
    this.root = root;
    this.flImg = flImg;
    this.flWrap = flWrap;
    this.ivCode = ivCode;
    this.ivShow = ivShow;
    this.llBottom = llBottom;
    this.rlList = rlList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Equivalent to the three-argument form with no parent, so the inflated root receives no layout
   * parameters from a parent.
   */
  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching, when asked, is the separate addView call,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.fl_img;
      FrameLayout flImg = rootView.findViewById(id);
      if (flImg == null) {
        missingId = "flImg";
        break missingId;
      }

      id = R.id.fl_wrap;
      FrameLayout flWrap = rootView.findViewById(id);
      if (flWrap == null) {
        missingId = "flWrap";
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        missingId = "ivCode";
        break missingId;
      }

      id = R.id.iv_show;
      ImageView ivShow = rootView.findViewById(id);
      if (ivShow == null) {
        missingId = "ivShow";
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        missingId = "llBottom";
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        missingId = "rlList";
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        missingId = "tvCancel";
        break missingId;
      }

      // The cast of the root to FrameLayout is the last check, reached only after all seven
      // lookups have succeeded.
      return new LayoutShareBinding((FrameLayout) rootView, flImg, flWrap, ivCode, ivShow, llBottom,
          rlList, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
