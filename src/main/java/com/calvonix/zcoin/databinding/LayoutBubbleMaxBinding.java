/*
 * Gives typed access to the layout_bubble_max layout, whose root is a single TextView. The inflate
 * overloads create the view and pass it to bind, which checks the one required id before calling
 * the private constructor.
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

public final class LayoutBubbleMaxBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView brlBackground;

  private LayoutBubbleMaxBinding(@NonNull TextView rootView, @NonNull TextView brlBackground) {
    this.rootView = rootView;
    this.brlBackground = brlBackground;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBubbleMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubbleMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here, and attaching is left to addView
    // below. A true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.layout_bubble_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBubbleMaxBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "brlBackground";
      // The root must be a TextView, which has no child views. This lookup therefore succeeds only
      // when the root itself carries the brlBackground id, and then both fields hold the same
      // view.
      TextView brlBackground = rootView.findViewById(R.id.brlBackground);
      if (brlBackground == null) {
        break missingId;
      }

      return new LayoutBubbleMaxBinding((TextView) rootView, brlBackground);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
