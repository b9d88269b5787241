/*
 * Inflates the layout_otc_base_market resource and exposes its single required child, a
 * FrameLayout container, alongside the FrameLayout root returned by getRoot.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutOtcBaseMarketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBaseMarketContainer;

  private LayoutOtcBaseMarketBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBaseMarketContainer) {
    this.rootView = rootView;
    this.flBaseMarketContainer = flBaseMarketContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcBaseMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcBaseMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done below so bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.layout_otc_base_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcBaseMarketBinding bind(@NonNull View rootView) {
    // With just one required view there is no labeled block. A failed lookup throws at once with
    // the field name.
    FrameLayout flBaseMarketContainer =
        (FrameLayout) rootView.findViewById(R.id.fl_base_market_container);
    if (flBaseMarketContainer == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat("flBaseMarketContainer"));
    }

    // Throws ClassCastException if the bound tree's top view is not a FrameLayout.
    return new LayoutOtcBaseMarketBinding((FrameLayout) rootView, flBaseMarketContainer);
  }
}
