/*
 * Wraps the loading layout, a FrameLayout holding one LottieAnimationView, so callers reach the
 * animation view through the spinKit field. inflate builds the tree and passes it to bind, which
 * performs the single required lookup.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvonix.zcoin.R;

public final class LayoutLoaddingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView spinKit;

  private LayoutLoaddingBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView spinKit) {
    this.rootView = rootView;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by a manual addView lets the parent set layout params.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loadding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoaddingBinding bind(@NonNull View rootView) {
    // missingId holds the name of the field whose view lookup is in progress.
    String missingId;
    // If spin_kit is absent, the block is left and the exception names spinKit.
    missingId: {
      missingId = "spinKit";
      LottieAnimationView spinKit = rootView.findViewById(R.id.spin_kit);
      if (spinKit == null) {
        break missingId;
      }

      // The root cast fails if the layout's root is not a FrameLayout.
      return new LayoutLoaddingBinding((FrameLayout) rootView, spinKit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
