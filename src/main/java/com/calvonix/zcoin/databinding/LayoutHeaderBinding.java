/*
 * Wraps the layout_header resource so its header frame, left image, right text and title text are
 * reachable as typed fields. Inflating creates the tree and hands the root to bind, which resolves
 * the four children by ID in a fixed order and builds the immutable binding only if none is
 * absent.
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

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseHeader;

  @NonNull
  public final ImageView baseHeaderLeft;

  @NonNull
  public final TextView baseHeaderRight;

  @NonNull
  public final TextView baseHeaderTitle;

  private LayoutHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout baseHeader,
      @NonNull ImageView baseHeaderLeft, @NonNull TextView baseHeaderRight,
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
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; the parent
    // argument only provides layout params before the manual addView.
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Breaking out of this labeled block skips the return and reaches the throw, with missingId
    // holding the lookup that failed, e.g. baseHeaderLeft when only base_header_left is absent.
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
      // Here the right-hand slot is a TextView; findViewById's generic result is cast on
      // assignment, so a view with this ID that is not a TextView fails with ClassCastException.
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

      return new LayoutHeaderBinding((FrameLayout) rootView, baseHeader, baseHeaderLeft,
          baseHeaderRight, baseHeaderTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
