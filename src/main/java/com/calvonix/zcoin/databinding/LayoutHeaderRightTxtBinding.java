/*
 * Exposes the views of layout_header_right_txt, a left image, a right text, a title text and a top
 * frame, as typed final fields. The inflate overloads create and optionally attach the tree, then
 * delegate to bind, which finds the four children in that order and throws NullPointerException
 * naming the first missing one instead of returning a partial binding.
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

public final class LayoutHeaderRightTxtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final TextView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  /**
   * Looked up last, under the base_header_top ID.
   */
  @NonNull
  public final FrameLayout baseHeaderTop;

  private LayoutHeaderRightTxtBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView baseHeaderLeft, @NonNull TextView baseHeaderRight,
      @NonNull TextView baseHeaderTitle, @NonNull FrameLayout baseHeaderTop) {
    this.rootView = rootView;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.baseHeaderTitle = baseHeaderTitle;
    this.baseHeaderTop = baseHeaderTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderRightTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderRightTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the root inflated from the resource; when attaching is requested it is
    // done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_header_right_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderRightTxtBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step records the field name first, so after a break the message names exactly the view
    // that was null, e.g. baseHeaderTop if only the top frame is absent.
    missingId: {
      id = R.id.base_header_left;
      missingId = "baseHeaderLeft";
      ImageView baseHeaderLeft = rootView.findViewById(id);
      if (baseHeaderLeft == null) {
        break missingId;
      }

      id = R.id.base_header_right;
      missingId = "baseHeaderRight";
      TextView baseHeaderRight = rootView.findViewById(id);
      if (baseHeaderRight == null) {
        break missingId;
      }

      id = R.id.base_header_title;
      missingId = "baseHeaderTitle";
      TextView baseHeaderTitle = rootView.findViewById(id);
      if (baseHeaderTitle == null) {
        break missingId;
      }

      id = R.id.base_header_top;
      missingId = "baseHeaderTop";
      FrameLayout baseHeaderTop = rootView.findViewById(id);
      if (baseHeaderTop == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a FrameLayout.
      return new LayoutHeaderRightTxtBinding((FrameLayout) rootView, baseHeaderLeft,
          baseHeaderRight, baseHeaderTitle, baseHeaderTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
