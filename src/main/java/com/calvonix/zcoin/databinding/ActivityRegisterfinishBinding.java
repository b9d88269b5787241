/*
 * Binds the layout of the screen shown after registration to twelve typed child-view fields under
 * a NestedScrollView root. inflate creates the tree, adds it to a parent when asked, and passes it
 * to bind. bind looks up each child in the order its field is declared. It stops at the first
 * absent one and throws with that field's name, so an instance exists only when all twelve were
 * found. The fields are final and the class holds no other state.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityRegisterfinishBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flWrapBottom;

  @NonNull
  public final FrameLayout flWrapTop;

  @NonNull
  public final TextView tvAfiterIdentiy;

  @NonNull
  public final TextView tvBit;

  @NonNull
  public final AppCompatTextView tvFab;

  @NonNull
  public final TextView tvGoIdentity;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final AppCompatTextView tvTibi;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  private ActivityRegisterfinishBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flWrapBottom, @NonNull FrameLayout flWrapTop,
      @NonNull TextView tvAfiterIdentiy, @NonNull TextView tvBit, @NonNull AppCompatTextView tvFab,
      @NonNull TextView tvGoIdentity, @NonNull AppCompatTextView tvMore,
      @NonNull TextView tvRecharge, @NonNull AppCompatTextView tvTibi, @NonNull TextView tvTip,
      @NonNull TextView tvTip2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flWrapBottom = flWrapBottom;
    this.flWrapTop = flWrapTop;
    this.tvAfiterIdentiy = tvAfiterIdentiy;
    this.tvBit = tvBit;
    this.tvFab = tvFab;
    this.tvGoIdentity = tvGoIdentity;
    this.tvMore = tvMore;
    this.tvRecharge = tvRecharge;
    this.tvTibi = tvTibi;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the exact view given to bind, cast to its known type, so callers can attach it
    // without a further cast.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterfinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterfinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never passed to inflate as the attach target. The root is added below only if
    // attachToParent is true, and a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_registerfinish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterfinishBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the first missing view can be reported.
    int id;
    String missingView;
    missingId: {
      id = R.id.fl_wrap_bottom;
      missingView = "flWrapBottom";
      // findViewById searches rootView and all its descendants and returns the first match. If the
      // layout repeats an ID, the earlier match in the tree is the one bound.
      FrameLayout flWrapBottom = rootView.findViewById(id);
      if (flWrapBottom == null) {
        break missingId;
      }

      id = R.id.fl_wrap_top;
      missingView = "flWrapTop";
      FrameLayout flWrapTop = rootView.findViewById(id);
      if (flWrapTop == null) {
        break missingId;
      }

      id = R.id.tv_afiter_identiy;
      missingView = "tvAfiterIdentiy";
      TextView tvAfiterIdentiy = rootView.findViewById(id);
      if (tvAfiterIdentiy == null) {
        break missingId;
      }

      id = R.id.tv_bit;
      missingView = "tvBit";
      TextView tvBit = rootView.findViewById(id);
      if (tvBit == null) {
        break missingId;
      }

      id = R.id.tv_fab;
      missingView = "tvFab";
      // tvFab, tvMore and tvTibi are declared as AppCompatTextView. The views under these IDs must
      // be that class or a subclass, or this assignment throws ClassCastException. The other text
      // fields accept any TextView.
      AppCompatTextView tvFab = rootView.findViewById(id);
      if (tvFab == null) {
        break missingId;
      }

      id = R.id.tv_go_identity;
      missingView = "tvGoIdentity";
      TextView tvGoIdentity = rootView.findViewById(id);
      if (tvGoIdentity == null) {
        break missingId;
      }

      id = R.id.tv_more;
      missingView = "tvMore";
      AppCompatTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      missingView = "tvRecharge";
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_tibi;
      missingView = "tvTibi";
      AppCompatTextView tvTibi = rootView.findViewById(id);
      if (tvTibi == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      missingView = "tvTip";
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      missingView = "tvTip2";
      TextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingView = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passing a root that is not a NestedScrollView makes this cast throw after all twelve
      // lookups have succeeded.
      return new ActivityRegisterfinishBinding((NestedScrollView) rootView, flWrapBottom, flWrapTop,
          tvAfiterIdentiy, tvBit, tvFab, tvGoIdentity, tvMore, tvRecharge, tvTibi, tvTip, tvTip2,
          tvTitle);
    }
    // Reached only by a break, so missingView names the first lookup that failed. If tv_tip and
    // tv_title are both absent, the message names only "tvTip", since the search stops there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
