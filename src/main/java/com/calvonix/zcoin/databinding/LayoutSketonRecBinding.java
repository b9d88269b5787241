/*
 * Builds R.layout.layout_sketon_rec and passes it to bind. bind requires one LinearLayout child,
 * llLayout, beneath a LinearLayout root and throws if it is absent.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutSketonRecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLayout;

  private LayoutSketonRecBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLayout) {
    this.rootView = rootView;
    this.llLayout = llLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSketonRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSketonRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to addView, so attachToParent set
    // to true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sketon_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSketonRecBinding bind(@NonNull View rootView) {
    // Names the first required view that is not found.
    String missingId;
    // With a single required view, reaching the throw always means ll_layout was not found, and it
    // is reported as llLayout.
    missingId: {
      missingId = "llLayout";
      LinearLayout llLayout = rootView.findViewById(R.id.ll_layout);
      if (llLayout == null) {
        break missingId;
      }

      // Both the root and the found child must be LinearLayouts. A child of another type fails at
      // its assignment above, and a root of another type fails at this cast, each with
      // ClassCastException.
      return new LayoutSketonRecBinding((LinearLayout) rootView, llLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
