/*
 * Gives typed access to the views of the layout_header3 resource. Each inflate overload builds the
 * tree and passes its root to bind, which looks up four required children by ID and constructs the
 * binding only when all are found, otherwise it throws naming the first missing one.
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

public final class LayoutHeader3Binding implements ViewBinding {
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

  private LayoutHeader3Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout baseHeader,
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
  public static LayoutHeader3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeader3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout's own root, not the parent; the
    // parent still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.layout_header3, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeader3Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the first absent view; if
    // base_header_right is missing the message ends in baseHeaderRight and the title is never
    // searched.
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

      // Casting throws ClassCastException when the given root is not a FrameLayout.
      return new LayoutHeader3Binding((FrameLayout) rootView, baseHeader, baseHeaderLeft,
          baseHeaderRight, baseHeaderTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
