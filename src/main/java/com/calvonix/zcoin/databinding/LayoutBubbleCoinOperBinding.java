/*
 * Gives typed access to five views in layout_bubble_coin_oper: a LinearLayout, an ImageView and
 * three TextViews. inflate creates the layout, optionally adds it to a parent, and passes the new
 * root to bind. bind checks the IDs in a fixed order, stops at the first one missing, and
 * otherwise builds the binding around a LinearLayout root. The fl_top and iv_angle IDs and their
 * field names match those in the other bubble bindings.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutBubbleCoinOperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flTop;

  @NonNull
  public final ImageView ivAngle;

  @NonNull
  public final TextView tvFavor;

  @NonNull
  public final TextView tvFloat;

  @NonNull
  public final TextView tvRing;

  private LayoutBubbleCoinOperBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flTop,
      @NonNull ImageView ivAngle, @NonNull TextView tvFavor, @NonNull TextView tvFloat,
      @NonNull TextView tvRing) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivAngle = ivAngle;
    this.tvFavor = tvFavor;
    this.tvFloat = tvFloat;
    this.tvRing = tvRing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBubbleCoinOperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubbleCoinOperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with a possibly null parent; when parent is given, it only supplies layout
    // params until addView attaches the root.
    View root = inflater.inflate(R.layout.layout_bubble_coin_oper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBubbleCoinOperBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // If fl_top through tv_float resolve but tv_ring does not, the block is left before the return
    // and the message names tvRing.
    missingId: {
      missingId = "flTop";
      LinearLayout flTop = rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingId;
      }

      missingId = "ivAngle";
      ImageView ivAngle = rootView.findViewById(R.id.iv_angle);
      if (ivAngle == null) {
        break missingId;
      }

      missingId = "tvFavor";
      TextView tvFavor = rootView.findViewById(R.id.tv_favor);
      if (tvFavor == null) {
        break missingId;
      }

      missingId = "tvFloat";
      TextView tvFloat = rootView.findViewById(R.id.tv_float);
      if (tvFloat == null) {
        break missingId;
      }

      missingId = "tvRing";
      TextView tvRing = rootView.findViewById(R.id.tv_ring);
      if (tvRing == null) {
        break missingId;
      }

      return new LayoutBubbleCoinOperBinding((LinearLayout) rootView, flTop, ivAngle, tvFavor,
          tvFloat, tvRing);
    }
    // Only a break reaches this line, so missingId is never unset here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
