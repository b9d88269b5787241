/*
 * Wraps the FrameLayout inflated from layout_guide_asset behind the ViewBinding interface. Both
 * inflate overloads end in bind, which rejects a null root and casts it. No child views are looked
 * up, so the root is the only state the binding holds.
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

public final class LayoutGuideAssetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutGuideAssetBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, so a null parent with
    // attachToParent true fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_guide_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideAssetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutGuideAssetBinding((FrameLayout) rootView);
  }
}
