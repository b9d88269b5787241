/*
 * Wraps layout_bubble, whose root is a single TextView, and exposes it through brlBackground.
 * inflate creates the view, optionally adds it to a parent, and binds it.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutBubbleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView brlBackground;

  private LayoutBubbleBinding(@NonNull TextView rootView, @NonNull TextView brlBackground) {
    this.rootView = rootView;
    this.brlBackground = brlBackground;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBubbleBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "brlBackground";
      // A TextView has no children, so findViewById can only return the root itself. Binding
      // succeeds only when the root carries the brlBackground ID, and then this field and rootView
      // are the same object.
      TextView brlBackground = rootView.findViewById(R.id.brlBackground);
      if (brlBackground == null) {
        break missingId;
      }

      // A root that is not a TextView throws ClassCastException here.
      return new LayoutBubbleBinding((TextView) rootView, brlBackground);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
