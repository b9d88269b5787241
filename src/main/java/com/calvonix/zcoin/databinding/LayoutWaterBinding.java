/*
 * Gives typed access to the GLRippleView in the water layout, whose root is a FrameLayout. inflate
 * builds the tree and passes it to bind. bind requires the ripple view to be present and otherwise
 * throws a NullPointerException naming rpview.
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

import r21nomi.com.glrippleview.GLRippleView;

public final class LayoutWaterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GLRippleView rpview;

  private LayoutWaterBinding(@NonNull FrameLayout rootView, @NonNull GLRippleView rpview) {
    this.rootView = rootView;
    this.rpview = rpview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaterBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.rpview;
      // The result is assigned to GLRippleView, so a view of another class under this id throws
      // ClassCastException here.
      GLRippleView rpview = rootView.findViewById(id);
      if (rpview == null) {
        missingName = "rpview";
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new LayoutWaterBinding((FrameLayout) rootView, rpview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
