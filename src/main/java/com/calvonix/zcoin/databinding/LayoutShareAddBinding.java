/*
 * Binds the share-add layout, whose FrameLayout root holds nine required children, including a
 * ConstraintLayout image area, three image views, a RecyclerView and a plain View named vFuck.
 * Both inflate overloads inflate without attaching, optionally add the root to parent, and then
 * pass it to bind. bind resolves the children in a fixed order and either returns a fully
 * populated instance or throws. So every public field is non-null on any instance that exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutShareAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The view carrying R.id.fl_img must be a ConstraintLayout or a subclass. A different widget
   * type fails the assignment in bind with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final ConstraintLayout flImg;

  @NonNull
  public final FrameLayout flWrap;

  @NonNull
  public final ImageView ivBottom;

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

  /**
   * Declared as plain View, so any widget with R.id.v_fuck satisfies the lookup.
   */
  @NonNull
  public final View vFuck;

  private LayoutShareAddBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout flImg,
      @NonNull FrameLayout flWrap, @NonNull ImageView ivBottom, @NonNull ImageView ivCode,
      @NonNull ImageView ivShow, @NonNull LinearLayout llBottom, @NonNull RecyclerView rlList,
      @NonNull TextView tvCancel, @NonNull View vFuck) {
    this.root = root;
    this.flImg = flImg;
    this.flWrap = flWrap;
    this.ivBottom = ivBottom;
    this.ivCode = ivCode;
    this.ivShow = ivShow;
    this.llBottom = llBottom;
    this.rlList = rlList;
    this.tvCancel = tvCancel;
    this.vFuck = vFuck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutShareAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters to the inflated root even when attachToParent is false. When
   * attachToParent is true, the root is appended to parent's children, and a null parent then
   * throws at addView.
   */
  @NonNull
  public static LayoutShareAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareAddBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw with missingId set.
    // Normal completion of the block always returns, so the throw below runs only after a break.
    missingId: {
      id = R.id.fl_img;
      ConstraintLayout flImg = rootView.findViewById(id);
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

      id = R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        missingId = "ivBottom";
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

      id = R.id.v_fuck;
      View vFuck = rootView.findViewById(id);
      if (vFuck == null) {
        missingId = "vFuck";
        break missingId;
      }

      return new LayoutShareAddBinding((FrameLayout) rootView, flImg, flWrap, ivBottom, ivCode,
          ivShow, llBottom, rlList, tvCancel, vFuck);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
