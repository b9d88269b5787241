/*
 * Binds the layout_otcdetail_waitpay layout, whose root is a ConstraintLayout, to five typed child
 * fields. Both inflate paths end in bind. bind requires all five ids in a fixed order and fails on
 * the first one that is absent. It casts the root and builds the holder only after every lookup
 * succeeds.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutOtcdetailWaitpayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMethodContent;

  @NonNull
  public final TextView tvFuckTip;

  @NonNull
  public final TextView tvTagFuck;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDividerTitle;

  /**
   * Three parameters are TextViews, so their order must match the call in bind; a swap would
   * compile but misbind.
   */
  private LayoutOtcdetailWaitpayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMethodContent, @NonNull TextView tvFuckTip,
      @NonNull TextView tvTagFuck, @NonNull TextView tvTitle, @NonNull View vDividerTitle) {
    this.rootView = rootView;
    this.flMethodContent = flMethodContent;
    this.tvFuckTip = tvFuckTip;
    this.tvTagFuck = tvTagFuck;
    this.tvTitle = tvTitle;
    this.vDividerTitle = vDividerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcdetailWaitpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcdetailWaitpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the inflater never attaches the view here.
    View root = inflater.inflate(R.layout.layout_otcdetail_waitpay, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcdetailWaitpayBinding bind(@NonNull View rootView) {
    // Each step records the field name reported when its view is missing.
    int id;
    String missingField;
    missingId: {
      id = R.id.fl_method_content;
      missingField = "flMethodContent";
      FrameLayout flMethodContent = rootView.findViewById(id);
      if (flMethodContent == null) {
        break missingId;
      }

      id = R.id.tv_fuck_tip;
      missingField = "tvFuckTip";
      TextView tvFuckTip = rootView.findViewById(id);
      if (tvFuckTip == null) {
        break missingId;
      }

      id = R.id.tv_tag_fuck;
      missingField = "tvTagFuck";
      TextView tvTagFuck = rootView.findViewById(id);
      if (tvTagFuck == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingField = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider_title;
      missingField = "vDividerTitle";
      View vDividerTitle = rootView.findViewById(id);
      if (vDividerTitle == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new LayoutOtcdetailWaitpayBinding((ConstraintLayout) rootView, flMethodContent,
          tvFuckTip, tvTagFuck, tvTitle, vDividerTitle);
    }
    // For example, a layout missing only v_divider_title passes four checks and throws a message
    // ending in vDividerTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
