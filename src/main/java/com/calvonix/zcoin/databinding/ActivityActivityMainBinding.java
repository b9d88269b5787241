/*
 * Binds the activity_activity_main layout to typed references for three FrameLayouts, an
 * ImageView, three TextViews and five plain Views under a LinearLayout root. Either inflate method
 * produces the root and hands it to bind. bind looks up the twelve ids in a fixed order, throws
 * naming the first absent one, and otherwise passes all twelve to the private constructor. The
 * fields are final and set once, so each binding refers to one tree for its whole life.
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
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout flInvite;

  @NonNull
  public final FrameLayout flLittle;

  @NonNull
  public final FrameLayout flPaper;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvLib;

  @NonNull
  public final TextView tvMime;

  /**
   * The v-prefixed fields are typed as View, so any view class satisfies their lookups; only the
   * fl, iv and tv fields require a class, through the cast in bind.
   */
  @NonNull
  public final View vInvite;

  @NonNull
  public final View vLib;

  @NonNull
  public final View vLittle;

  @NonNull
  public final View vMime;

  @NonNull
  public final View vPaper;

  /**
   * Private so that only bind constructs instances, after checking all twelve lookups for null.
   */
  private ActivityActivityMainBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout flInvite, @NonNull FrameLayout flLittle, @NonNull FrameLayout flPaper,
      @NonNull ImageView ivHot, @NonNull TextView tvInvite, @NonNull TextView tvLib,
      @NonNull TextView tvMime, @NonNull View vInvite, @NonNull View vLib, @NonNull View vLittle,
      @NonNull View vMime, @NonNull View vPaper) {
    this.rootLayout = rootLayout;
    this.flInvite = flInvite;
    this.flLittle = flLittle;
    this.flPaper = flPaper;
    this.ivHot = ivHot;
    this.tvInvite = tvInvite;
    this.tvLib = tvLib;
    this.tvMime = tvMime;
    this.vInvite = vInvite;
    this.vLib = vLib;
    this.vLittle = vLittle;
    this.vMime = vMime;
    this.vPaper = vPaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters are generated for the root from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build matching layout parameters;
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    // The order matters for the error: with fl_invite present and fl_little absent, missingId is
    // "flLittle" and the remaining ten ids are not searched.
    missingId: {
      missingId = "flInvite";
      FrameLayout flInvite = rootView.findViewById(R.id.fl_invite);
      if (flInvite == null) {
        break missingId;
      }

      missingId = "flLittle";
      FrameLayout flLittle = rootView.findViewById(R.id.fl_little);
      if (flLittle == null) {
        break missingId;
      }

      missingId = "flPaper";
      FrameLayout flPaper = rootView.findViewById(R.id.fl_paper);
      if (flPaper == null) {
        break missingId;
      }

      missingId = "ivHot";
      // The assignment casts the found view, so an id holding a view of another class throws
      // ClassCastException instead of being reported as missing.
      ImageView ivHot = rootView.findViewById(R.id.iv_hot);
      if (ivHot == null) {
        break missingId;
      }

      missingId = "tvInvite";
      TextView tvInvite = rootView.findViewById(R.id.tv_invite);
      if (tvInvite == null) {
        break missingId;
      }

      missingId = "tvLib";
      TextView tvLib = rootView.findViewById(R.id.tv_lib);
      if (tvLib == null) {
        break missingId;
      }

      missingId = "tvMime";
      TextView tvMime = rootView.findViewById(R.id.tv_mime);
      if (tvMime == null) {
        break missingId;
      }

      missingId = "vInvite";
      View vInvite = rootView.findViewById(R.id.v_invite);
      if (vInvite == null) {
        break missingId;
      }

      missingId = "vLib";
      View vLib = rootView.findViewById(R.id.v_lib);
      if (vLib == null) {
        break missingId;
      }

      missingId = "vLittle";
      View vLittle = rootView.findViewById(R.id.v_little);
      if (vLittle == null) {
        break missingId;
      }

      missingId = "vMime";
      View vMime = rootView.findViewById(R.id.v_mime);
      if (vMime == null) {
        break missingId;
      }

      missingId = "vPaper";
      View vPaper = rootView.findViewById(R.id.v_paper);
      if (vPaper == null) {
        break missingId;
      }

      // The argument order must match the constructor, since the three FrameLayouts, the three
      // TextViews and the five Views each share a type and a swap would still compile.
      return new ActivityActivityMainBinding((LinearLayout) rootView, flInvite, flLittle, flPaper,
          ivHot, tvInvite, tvLib, tvMime, vInvite, vLib, vLittle, vMime, vPaper);
    }
    // Reached only through a break, so the message always names a field, as in "Missing required
    // view with ID: vPaper".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
