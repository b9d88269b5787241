/*
 * Gives typed access to the header row, angle image and message text of the layout_bubble_top
 * layout. Either inflate overload builds the tree and passes it to bind. bind looks up all three
 * ids and only then calls the private constructor, so a returned instance never has a null field.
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

public final class LayoutBubbleTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flTop;

  @NonNull
  public final ImageView ivAngle;

  @NonNull
  public final TextView tvMsg;

  private LayoutBubbleTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flTop,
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
  public static LayoutBubbleTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubbleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bubble_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBubbleTopBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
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

      missingId = "tvMsg";
      TextView tvMsg = rootView.findViewById(R.id.tv_msg);
      if (tvMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other top-level view type makes this cast throw
      // ClassCastException.
      return new LayoutBubbleTopBinding((LinearLayout) rootView, flTop, ivAngle, tvMsg);
    }
    // missingId names the lookup that failed, for example "ivAngle" when fl_top is found but
    // iv_angle is not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
