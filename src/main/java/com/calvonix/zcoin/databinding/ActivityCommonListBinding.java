/*
 * Binds the common-list layout under a LinearLayout root. The views are a header FrameLayout with
 * left and right ImageViews and a title TextView, a content FrameLayout, and a divider View.
 * inflate builds the tree and hands it to bind. bind looks up all six children in order and
 * constructs the binding only when none is missing.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityCommonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseHeader;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final ImageView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Typed as a plain View, so whatever view class sits under v_divider in the layout passes the
   * lookup.
   */
  @NonNull
  public final View vDivider;

  private ActivityCommonListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseHeader, @NonNull ImageView baseHeaderLeft,
      @NonNull ImageView baseHeaderRight, @NonNull TextView baseHeaderTitle,
      @NonNull FrameLayout flContainer, @NonNull View vDivider) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.baseHeaderLeft = baseHeaderLeft;
    this.baseHeaderRight = baseHeaderRight;
    this.baseHeaderTitle = baseHeaderTitle;
    this.flContainer = flContainer;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonListBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that could not be found
    String missingId;
    // The first null lookup ends the block. For example, a layout without base_header_right
    // reports baseHeaderRight even if v_divider is also absent, because later ids are never
    // checked.
    missingId: {
      missingId = "baseHeader";
      FrameLayout baseHeader = rootView.findViewById(R.id.base_header);
      if (baseHeader == null) {
        break missingId;
      }

      missingId = "baseHeaderLeft";
      ImageView baseHeaderLeft = rootView.findViewById(R.id.base_header_left);
      if (baseHeaderLeft == null) {
        break missingId;
      }

      missingId = "baseHeaderRight";
      ImageView baseHeaderRight = rootView.findViewById(R.id.base_header_right);
      if (baseHeaderRight == null) {
        break missingId;
      }

      missingId = "baseHeaderTitle";
      TextView baseHeaderTitle = rootView.findViewById(R.id.base_header_title);
      if (baseHeaderTitle == null) {
        break missingId;
      }

      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityCommonListBinding((LinearLayout) rootView, baseHeader, baseHeaderLeft,
          baseHeaderRight, baseHeaderTitle, flContainer, vDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
