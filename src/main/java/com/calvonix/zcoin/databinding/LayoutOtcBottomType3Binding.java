/*
 * Inflates the layout_otc_bottom_type3 resource and resolves three views into final fields: a
 * LinearLayout named fuckBottom and two text views. inflate builds the tree and hands it to bind,
 * which looks the views up in a fixed order and stops at the first one missing.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutOtcBottomType3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.fuck_bottom and cast to LinearLayout here, so a view with that ID of another
   * class fails the cast in bind.
   */
  @NonNull
  public final LinearLayout fuckBottom;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private LayoutOtcBottomType3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fuckBottom, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.fuckBottom = fuckBottom;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcBottomType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcBottomType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is done separately so bind gets the layout
    // root either way.
    View root = inflater.inflate(R.layout.layout_otc_bottom_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcBottomType3Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingName;
    // A break from any lookup skips the rest of the block, including the return, and lands on the
    // throw.
    missingId: {
      missingName = "fuckBottom";
      LinearLayout fuckBottom = (LinearLayout) rootView.findViewById(R.id.fuck_bottom);
      if (fuckBottom == null) {
        break missingId;
      }

      missingName = "tvLeft";
      TextView tvLeft = (TextView) rootView.findViewById(R.id.tv_left);
      if (tvLeft == null) {
        break missingId;
      }

      missingName = "tvRight";
      TextView tvRight = (TextView) rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even when all three children exist.
      return new LayoutOtcBottomType3Binding((LinearLayout) rootView, fuckBottom, tvLeft, tvRight);
    }
    // For example, if tv_left is missing the message ends in "tvLeft" and tv_right is never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
