/*
 * Gives typed access to an image view and two text views in the activity_lib_detail layout, whose
 * top-level view must be a FrameLayout. inflate builds the tree without attaching it through the
 * inflater, then hands the root to bind. bind checks each view in turn and returns a binding only
 * when all three exist.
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

public final class ActivityLibDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivToTop;

  @NonNull
  public final TextView tvDayType;

  @NonNull
  public final TextView tvSideType;

  private ActivityLibDetailBinding(@NonNull FrameLayout root, @NonNull ImageView ivToTop,
      @NonNull TextView tvDayType, @NonNull TextView tvSideType) {
    this.root = root;
    this.ivToTop = ivToTop;
    this.tvDayType = tvDayType;
    this.tvSideType = tvSideType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLibDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; the explicit addView
    // below is the one place the tree is attached.
    View root = inflater.inflate(R.layout.activity_lib_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibDetailBinding bind(@NonNull View rootView) {
    // The exception names the field of the first view that was not found.
    int id;
    String missingView;
    // For example, if tv_day_type is missing, the break comes after ivToTop is found, the throw
    // reports tvDayType, and tv_side_type is never searched.
    missingId: {
      id = R.id.iv_to_top;
      ImageView ivToTop = rootView.findViewById(id);
      if (ivToTop == null) {
        missingView = "ivToTop";
        break missingId;
      }

      id = R.id.tv_day_type;
      TextView tvDayType = rootView.findViewById(id);
      if (tvDayType == null) {
        missingView = "tvDayType";
        break missingId;
      }

      id = R.id.tv_side_type;
      TextView tvSideType = rootView.findViewById(id);
      if (tvSideType == null) {
        missingView = "tvSideType";
        break missingId;
      }

      // The root cast succeeds only for a FrameLayout, so passing a child view or another layout
      // type throws ClassCastException.
      return new ActivityLibDetailBinding((FrameLayout) rootView, ivToTop, tvDayType, tvSideType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
