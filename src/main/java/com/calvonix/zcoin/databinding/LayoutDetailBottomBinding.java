/*
 * Wraps a FrameLayout-rooted layout and keeps a direct reference to its one text view. Both
 * inflate overloads end in bind, which finds the text view by ID and casts the root. A missing
 * text view raises NullPointerException naming tvDescTop, and a root of another type raises
 * ClassCastException.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutDetailBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView tvDescTop;

  private LayoutDetailBottomBinding(@NonNull FrameLayout root, @NonNull TextView tvDescTop) {
    this.root = root;
    this.tvDescTop = tvDescTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. With attachToParent true the addView below attaches
    // it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailBottomBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so the first missing one is reported below.
    int id;
    String missingView;
    missingId: {
      id = R.id.tv_desc_top;
      missingView = "tvDescTop";
      TextView tvDescTop = rootView.findViewById(id);
      if (tvDescTop == null) {
        break missingId;
      }

      // This line is reached only when the lookup succeeded, so tvDescTop is never null.
      return new LayoutDetailBottomBinding((FrameLayout) rootView, tvDescTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
