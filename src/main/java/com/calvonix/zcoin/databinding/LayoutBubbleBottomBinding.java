/*
 * Gives typed access to a LinearLayout, an ImageView and a TextView in layout_bubble_bottom.
 * inflate creates the layout, optionally adds it to a parent, and binds the inflated root. bind
 * looks the three views up by ID under a LinearLayout root and throws an exception naming the
 * first one absent.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutBubbleBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flTop;

  @NonNull
  public final ImageView ivAngle;

  @NonNull
  public final TextView tvMsg;

  private LayoutBubbleBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flTop,
      @NonNull ImageView ivAngle, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivAngle = ivAngle;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBubbleBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubbleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so parent can shape the layout params while the inflated root,
    // not parent, is returned; the caller's flag is honored by addView below.
    View root = inflater.inflate(R.layout.layout_bubble_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBubbleBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "flTop";
      // If the root itself has the fl_top ID, findViewById returns the root, so flTop and rootView
      // would be the same object.
      LinearLayout flTop = rootView.findViewById(R.id.fl_top);
      if (flTop == null) {
        break missingId;
      }

      missingId = "ivAngle";
      ImageView ivAngle = rootView.findViewById(R.id.iv_angle);
      if (ivAngle == null) {
        break missingId;
      }

      // Reached only when fl_top and iv_angle were both found; if tv_msg is missing, the exception
      // names tvMsg.
      missingId = "tvMsg";
      TextView tvMsg = rootView.findViewById(R.id.tv_msg);
      if (tvMsg == null) {
        break missingId;
      }

      return new LayoutBubbleBottomBinding((LinearLayout) rootView, flTop, ivAngle, tvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
