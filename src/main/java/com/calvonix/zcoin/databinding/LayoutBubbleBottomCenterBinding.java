/*
 * Gives typed access to a LinearLayout, an ImageView and a RecyclerView in
 * layout_bubble_bottom_center. inflate creates the layout, optionally adds it to a parent, and
 * binds the inflated root. bind finds the three views by ID and throws an exception naming the
 * first absent one. fl_top and iv_angle are the same IDs LayoutBubbleBottomBinding looks up, each
 * resolved only within the root given here.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutBubbleBottomCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flTop;

  @NonNull
  public final ImageView ivAngle;

  @NonNull
  public final RecyclerView listFuck;

  private LayoutBubbleBottomCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flTop, @NonNull ImageView ivAngle, @NonNull RecyclerView listFuck) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivAngle = ivAngle;
    this.listFuck = listFuck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBubbleBottomCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent-derived layout params, and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubbleBottomCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bubble_bottom_center, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBubbleBottomCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "flTop";
      LinearLayout flTop = rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingId;
      }

      missingId = "ivAngle";
      ImageView ivAngle = rootView.findViewById(R.id.iv_angle);
      if (ivAngle == null) {
        break missingId;
      }

      missingId = "listFuck";
      RecyclerView listFuck = rootView.findViewById(R.id.list_fuck);
      if (listFuck == null) {
        break missingId;
      }

      // Cast after all three lookups, so a root that is not a LinearLayout throws
      // ClassCastException only at this point.
      return new LayoutBubbleBottomCenterBinding((LinearLayout) rootView, flTop, ivAngle,
          listFuck);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
