/*
 * Binds the layout_otcdetail_paidinfo layout, whose root is a ConstraintLayout, to seventeen typed
 * child fields. Both inflate overloads lead into bind. bind looks up each child id in one fixed
 * order and stops at the first absent one with a NullPointerException naming that field. Only when
 * all seventeen are found does it cast the root and pass everything to the private constructor, so
 * a binding never holds a missing view. The fields are public and final, so callers read them
 * directly and cannot reassign them.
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

public final class LayoutOtcdetailPaidinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardLeft;

  @NonNull
  public final TextView evidentLeft;

  /**
   * Typed as FrameLayout, so in bind an id that belongs to a different view type fails with
   * ClassCastException rather than binding.
   */
  @NonNull
  public final FrameLayout flDetailPaid;

  @NonNull
  public final TextView methodLeft;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvEvident;

  @NonNull
  public final TextView tvFuckTip2;

  @NonNull
  public final TextView tvMethodDetail;

  @NonNull
  public final TextView tvPaidTitle;

  @NonNull
  public final TextView tvTagFuck2;

  @NonNull
  public final TextView tvTime;

  /**
   * The five divider fields are typed as plain View, so any kind of view carrying these ids
   * satisfies the lookup without a cast failure.
   */
  @NonNull
  public final View vDividerPaidBottom;

  @NonNull
  public final View vDividerPaidCode;

  @NonNull
  public final View vDividerPaidEvident;

  @NonNull
  public final View vDividerPaidTime;

  @NonNull
  public final View vDividerPaidTitle;

  /**
   * Argument order must match the order bind uses; most parameters share the TextView type, so
   * swapping two would still compile but bind the wrong views.
   */
  private LayoutOtcdetailPaidinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardLeft, @NonNull TextView evidentLeft, @NonNull FrameLayout flDetailPaid,
      @NonNull TextView methodLeft, @NonNull TextView timeLeft, @NonNull TextView tvCode,
      @NonNull TextView tvEvident, @NonNull TextView tvFuckTip2, @NonNull TextView tvMethodDetail,
      @NonNull TextView tvPaidTitle, @NonNull TextView tvTagFuck2, @NonNull TextView tvTime,
      @NonNull View vDividerPaidBottom, @NonNull View vDividerPaidCode,
      @NonNull View vDividerPaidEvident, @NonNull View vDividerPaidTime,
      @NonNull View vDividerPaidTitle) {
    this.rootView = rootView;
    this.cardLeft = cardLeft;
    this.evidentLeft = evidentLeft;
    this.flDetailPaid = flDetailPaid;
    this.methodLeft = methodLeft;
    this.timeLeft = timeLeft;
    this.tvCode = tvCode;
    this.tvEvident = tvEvident;
    this.tvFuckTip2 = tvFuckTip2;
    this.tvMethodDetail = tvMethodDetail;
    this.tvPaidTitle = tvPaidTitle;
    this.tvTagFuck2 = tvTagFuck2;
    this.tvTime = tvTime;
    this.vDividerPaidBottom = vDividerPaidBottom;
    this.vDividerPaidCode = vDividerPaidCode;
    this.vDividerPaidEvident = vDividerPaidEvident;
    this.vDividerPaidTime = vDividerPaidTime;
    this.vDividerPaidTitle = vDividerPaidTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, typed narrowly so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static LayoutOtcdetailPaidinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment, so the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcdetailPaidinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the hard-coded false keeps the inflater from
    // attaching the view itself.
    View root = inflater.inflate(R.layout.layout_otcdetail_paidinfo, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcdetailPaidinfoBinding bind(@NonNull View rootView) {
    // Each step records the field name reported when its view is missing.
    int id;
    String missingField;
    missingId: {
      id = R.id.card_left;
      missingField = "cardLeft";
      // The typed local relies on findViewById's generic return; an id bound to a view that is not
      // a TextView throws ClassCastException here, not the NullPointerException below.
      TextView cardLeft = rootView.findViewById(id);
      if (cardLeft == null) {
        break missingId;
      }

      id = R.id.evident_left;
      missingField = "evidentLeft";
      TextView evidentLeft = rootView.findViewById(id);
      if (evidentLeft == null) {
        break missingId;
      }

      id = R.id.fl_detail_paid;
      missingField = "flDetailPaid";
      FrameLayout flDetailPaid = rootView.findViewById(id);
      if (flDetailPaid == null) {
        break missingId;
      }

      id = R.id.method_left;
      missingField = "methodLeft";
      TextView methodLeft = rootView.findViewById(id);
      if (methodLeft == null) {
        break missingId;
      }

      id = R.id.time_left;
      missingField = "timeLeft";
      TextView timeLeft = rootView.findViewById(id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.tv_code;
      missingField = "tvCode";
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_evident;
      missingField = "tvEvident";
      TextView tvEvident = rootView.findViewById(id);
      if (tvEvident == null) {
        break missingId;
      }

      id = R.id.tv_fuck_tip2;
      missingField = "tvFuckTip2";
      TextView tvFuckTip2 = rootView.findViewById(id);
      if (tvFuckTip2 == null) {
        break missingId;
      }

      id = R.id.tv_method_detail;
      missingField = "tvMethodDetail";
      TextView tvMethodDetail = rootView.findViewById(id);
      if (tvMethodDetail == null) {
        break missingId;
      }

      id = R.id.tv_paid_title;
      missingField = "tvPaidTitle";
      TextView tvPaidTitle = rootView.findViewById(id);
      if (tvPaidTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag_fuck2;
      missingField = "tvTagFuck2";
      TextView tvTagFuck2 = rootView.findViewById(id);
      if (tvTagFuck2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingField = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_divider_paid_bottom;
      missingField = "vDividerPaidBottom";
      View vDividerPaidBottom = rootView.findViewById(id);
      if (vDividerPaidBottom == null) {
        break missingId;
      }

      id = R.id.v_divider_paid_code;
      missingField = "vDividerPaidCode";
      View vDividerPaidCode = rootView.findViewById(id);
      if (vDividerPaidCode == null) {
        break missingId;
      }

      id = R.id.v_divider_paid_evident;
      missingField = "vDividerPaidEvident";
      View vDividerPaidEvident = rootView.findViewById(id);
      if (vDividerPaidEvident == null) {
        break missingId;
      }

      id = R.id.v_divider_paid_time;
      missingField = "vDividerPaidTime";
      View vDividerPaidTime = rootView.findViewById(id);
      if (vDividerPaidTime == null) {
        break missingId;
      }

      id = R.id.v_divider_paid_title;
      missingField = "vDividerPaidTitle";
      View vDividerPaidTitle = rootView.findViewById(id);
      if (vDividerPaidTitle == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a missing child is reported before a root of
      // the wrong type would be.
      return new LayoutOtcdetailPaidinfoBinding((ConstraintLayout) rootView, cardLeft, evidentLeft,
          flDetailPaid, methodLeft, timeLeft, tvCode, tvEvident, tvFuckTip2, tvMethodDetail,
          tvPaidTitle, tvTagFuck2, tvTime, vDividerPaidBottom, vDividerPaidCode, vDividerPaidEvident,
          vDividerPaidTime, vDividerPaidTitle);
    }
    // The message carries the field name, not the numeric id: a layout missing only tv_time passes
    // the first eleven checks and throws "Missing required view with ID: tvTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
