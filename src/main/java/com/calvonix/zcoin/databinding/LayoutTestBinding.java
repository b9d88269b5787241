/*
 * Exposes a single ScaleRadioGroup, rbBottom, under the LinearLayout root of R.layout.layout_test.
 * inflate creates the tree and attaches it on request, and bind fails if the group is absent.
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
import com.calvonix.zcoin.widget.ScaleRadioGroup;

public final class LayoutTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleRadioGroup rbBottom;

  private LayoutTestBinding(@NonNull LinearLayout rootView, @NonNull ScaleRadioGroup rbBottom) {
    this.rootView = rootView;
    this.rbBottom = rbBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView then attaches, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTestBinding bind(@NonNull View rootView) {
    // Names the first required view that is not found.
    String missingId;
    // With one lookup, any exception here reports rbBottom, the field name for the rb_bottom id.
    missingId: {
      missingId = "rbBottom";
      // A view with id rb_bottom that is not a ScaleRadioGroup fails this assignment with
      // ClassCastException.
      ScaleRadioGroup rbBottom = rootView.findViewById(R.id.rb_bottom);
      if (rbBottom == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutTestBinding((LinearLayout) rootView, rbBottom);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
