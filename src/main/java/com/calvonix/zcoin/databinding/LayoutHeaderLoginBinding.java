/*
 * Binds the layout_header_login resource: the header frame, left and right images and a title
 * text. The static inflate methods produce the view tree, and bind checks each child in order,
 * returning a binding of final fields or throwing NullPointerException with the name of the first
 * view it could not find.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutHeaderLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseHeader;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final ImageView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  /**
   * Private so that bind is the only way to build an instance, which ensures every field is
   * non-null.
   */
  private LayoutHeaderLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout baseHeader,
      @NonNull ImageView baseHeaderLeft, @NonNull ImageView baseHeaderRight,
      @NonNull TextView baseHeaderTitle) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.baseHeaderTitle = baseHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; with true the inflater would return
    // the parent instead and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_header_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderLoginBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.base_header;
      missingId = "baseHeader";
      FrameLayout baseHeader = rootView.findViewById(id);
      if (baseHeader == null) {
        break missingId;
      }

      id = R.id.base_header_left;
      missingId = "baseHeaderLeft";
      ImageView baseHeaderLeft = rootView.findViewById(id);
      if (baseHeaderLeft == null) {
        break missingId;
      }

      id = R.id.base_header_right;
      missingId = "baseHeaderRight";
      ImageView baseHeaderRight = rootView.findViewById(id);
      if (baseHeaderRight == null) {
        break missingId;
      }

      id = R.id.base_header_title;
      missingId = "baseHeaderTitle";
      TextView baseHeaderTitle = rootView.findViewById(id);
      if (baseHeaderTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast fails with ClassCastException if the
      // root is not a FrameLayout.
      return new LayoutHeaderLoginBinding((FrameLayout) rootView, baseHeader, baseHeaderLeft,
          baseHeaderRight, baseHeaderTitle);
    }
    // The message is the fixed prefix plus the field name, such as "Missing required view with ID:
    // baseHeaderTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
