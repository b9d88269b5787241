/*
 * Binds the item_top layout. bind finds the MyCircleMapView child with id iv_data under the
 * LinearLayout root and stores both in a new binding, which inflate returns after optional
 * attachment.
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
import com.calvonix.zcoin.widget.MyCircleMapView;

public final class ItemTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyCircleMapView ivData;

  private ItemTopBinding(@NonNull LinearLayout rootView, @NonNull MyCircleMapView ivData) {
    this.rootView = rootView;
    this.ivData = ivData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's role to layout params. The addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopBinding bind(@NonNull View rootView) {
    // Name of the first required child view that is missing
    String missingId;
    // If iv_data is absent, the break skips construction and the message ends in ivData. If
    // iv_data is present but is not a MyCircleMapView, the generic lookup throws
    // ClassCastException instead.
    missingId: {
      missingId = "ivData";
      MyCircleMapView ivData = rootView.findViewById(R.id.iv_data);
      if (ivData == null) {
        break missingId;
      }

      return new ItemTopBinding((LinearLayout) rootView, ivData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
