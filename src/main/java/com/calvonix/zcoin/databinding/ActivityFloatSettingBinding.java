/*
 * Binds the image, frame, list and text views of the activity_float_setting layout into one holder
 * with a LinearLayout root. inflate builds the tree and delegates to bind. bind looks each child
 * up by ID in a fixed order and builds the holder only if all four are found. Otherwise it throws,
 * naming the first absent view. The holder keeps no other state and never looks views up again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityFloatSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView boxFloat;

  @NonNull
  public final FrameLayout rlContent;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvAddFloat;

  private ActivityFloatSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView boxFloat,
      @NonNull FrameLayout rlContent, @NonNull RecyclerView rlList, @NonNull TextView tvAddFloat) {
    this.rootView = rootView;
    this.boxFloat = boxFloat;
    this.rlContent = rlContent;
    this.rlList = rlList;
    this.tvAddFloat = tvAddFloat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it below, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_float_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatSettingBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up so a missing one can be reported.
    String missingId;
    missingView: {
      // missingId stores the Java field name, not the resource name, so a missing R.id.box_float
      // is reported as "boxFloat".
      missingId = "boxFloat";
      ImageView boxFloat = rootView.findViewById(R.id.box_float);
      if (boxFloat == null) {
        break missingView;
      }

      missingId = "rlContent";
      FrameLayout rlContent = rootView.findViewById(R.id.rl_content);
      if (rlContent == null) {
        break missingView;
      }

      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingView;
      }

      missingId = "tvAddFloat";
      TextView tvAddFloat = rootView.findViewById(R.id.tvAddFloat);
      if (tvAddFloat == null) {
        break missingView;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityFloatSettingBinding((LinearLayout) rootView, boxFloat, rlContent, rlList,
          tvAddFloat);
    }
    // Only a break leads here. For example, if rl_list is absent, the message names "rlList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
