/*
 * Binds the left-fragment layout, which has a LinearLayout root, to three children: a FrameLayout
 * tag area, an inner LinearLayout and a HorizontalScrollView. inflate creates the view tree and
 * delegates to bind, which resolves the children by ID and returns a binding whose fields stay
 * fixed for its lifetime.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutLeftFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTag;

  @NonNull
  public final LinearLayout rbTop;

  @NonNull
  public final HorizontalScrollView topScroll;

  private LayoutLeftFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTag,
      @NonNull LinearLayout rbTop, @NonNull HorizontalScrollView topScroll) {
    this.rootView = rootView;
    this.flTag = flTag;
    this.rbTop = rbTop;
    this.topScroll = topScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeftFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeftFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater only borrows the parent's layout parameters. The caller's
    // flag decides attachment next and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_left_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeftFragmentBinding bind(@NonNull View rootView) {
    // missingId holds the name of the field whose view lookup is in progress.
    String missingId;
    // Each lookup records its field name first, so a break reports exactly which view was absent.
    // If top_scroll is missing, flTag and rbTop are still found, but the message names topScroll.
    missingId: {
      missingId = "flTag";
      FrameLayout flTag = rootView.findViewById(R.id.fl_tag);
      if (flTag == null) {
        break missingId;
      }

      missingId = "rbTop";
      LinearLayout rbTop = rootView.findViewById(R.id.rb_top);
      if (rbTop == null) {
        break missingId;
      }

      missingId = "topScroll";
      HorizontalScrollView topScroll = rootView.findViewById(R.id.top_scroll);
      if (topScroll == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a LinearLayout.
      return new LayoutLeftFragmentBinding((LinearLayout) rootView, flTag, rbTop, topScroll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
