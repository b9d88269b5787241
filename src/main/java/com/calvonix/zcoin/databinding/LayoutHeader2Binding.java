/*
 * Binds layout_header2: a FrameLayout root containing a header FrameLayout, two ImageViews and a
 * TextView. The inflate overloads inflate the layout and pass the root to bind. bind resolves the
 * four views in declaration order and throws on the first missing one. A returned binding
 * therefore always has all five references set, and callers can use the fields without null
 * checks.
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

public final class LayoutHeader2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * baseHeader is a separate container found by ID inside the root, not the root itself, so the
   * two fields can refer to different views.
   */
  @NonNull
  public final FrameLayout baseHeader;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final ImageView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  private LayoutHeader2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout baseHeader,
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
  public static LayoutHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and attaching is done with addView below. A null parent
    // with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_header2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeader2Binding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingName;
    missingId: {
      // Lookups run in this order: baseHeader, baseHeaderLeft, baseHeaderRight, baseHeaderTitle.
      // Each is resolved under the whole root tree.
      id = R.id.base_header;
      missingName = "baseHeader";
      FrameLayout baseHeader = rootView.findViewById(id);
      if (baseHeader == null) {
        break missingId;
      }

      // missingName is updated before each lookup so that a break reports only the view that
      // failed. For example, if baseHeaderLeft and baseHeaderTitle are both absent, the message
      // names baseHeaderLeft.
      id = R.id.base_header_left;
      missingName = "baseHeaderLeft";
      ImageView baseHeaderLeft = rootView.findViewById(id);
      if (baseHeaderLeft == null) {
        break missingId;
      }

      id = R.id.base_header_right;
      missingName = "baseHeaderRight";
      ImageView baseHeaderRight = rootView.findViewById(id);
      if (baseHeaderRight == null) {
        break missingId;
      }

      id = R.id.base_header_title;
      missingName = "baseHeaderTitle";
      // findViewById is generic, so a view with this ID that is not a TextView throws
      // ClassCastException at this assignment.
      TextView baseHeaderTitle = rootView.findViewById(id);
      if (baseHeaderTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup has succeeded. A missing view is
      // therefore reported before any root-type mismatch.
      return new LayoutHeader2Binding((FrameLayout) rootView, baseHeader, baseHeaderLeft,
          baseHeaderRight, baseHeaderTitle);
    }
    // For example, a layout without the title view yields "Missing required view with ID:
    // baseHeaderTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
