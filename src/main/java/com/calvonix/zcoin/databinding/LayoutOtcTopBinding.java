/*
 * Binds the layout_otc_top layout, rooted in a RelativeLayout, to the four text views tvTop1 to
 * tvTop4. Both inflate overloads end in bind, and bind may also be called directly on an inflated
 * root. It resolves the four ids in order and builds the holder only when all are present.
 * Otherwise it throws a NullPointerException that names the first missing field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutOtcTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTop1;

  @NonNull
  public final TextView tvTop2;

  @NonNull
  public final TextView tvTop3;

  @NonNull
  public final TextView tvTop4;

  private LayoutOtcTopBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTop1,
      @NonNull TextView tvTop2, @NonNull TextView tvTop3, @NonNull TextView tvTop4) {
    this.rootView = rootView;
    this.tvTop1 = tvTop1;
    this.tvTop2 = tvTop2;
    this.tvTop3 = tvTop3;
    this.tvTop4 = tvTop4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root, which bind
    // needs. attachToParent is honoured by addView instead, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_otc_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcTopBinding bind(@NonNull View rootView) {
    // Field name of the first required view that is not found
    String missingId;
    // If tv_top3 is absent, missingId is "tvTop3" at the break, tvTop4 is skipped, and the message
    // reads "Missing required view with ID: tvTop3".
    missingId: {
      missingId = "tvTop1";
      TextView tvTop1 = rootView.findViewById(R.id.tv_top1);
      if (tvTop1 == null) {
        break missingId;
      }

      missingId = "tvTop2";
      TextView tvTop2 = rootView.findViewById(R.id.tv_top2);
      if (tvTop2 == null) {
        break missingId;
      }

      missingId = "tvTop3";
      TextView tvTop3 = rootView.findViewById(R.id.tv_top3);
      if (tvTop3 == null) {
        break missingId;
      }

      missingId = "tvTop4";
      TextView tvTop4 = rootView.findViewById(R.id.tv_top4);
      if (tvTop4 == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout; any other type throws ClassCastException here.
      return new LayoutOtcTopBinding((RelativeLayout) rootView, tvTop1, tvTop2, tvTop3, tvTop4);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
