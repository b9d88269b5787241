/*
 * Binds the three text views of the activity_identiy_success layout, whose root is a LinearLayout.
 * Both inflate methods end in bind. bind finds tv_go, tv_time_tip and tv_tip in that order and
 * throws a NullPointerException naming the first one absent. Otherwise it wraps them with the cast
 * root in a binding whose fields never change.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ActivityIdentiySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final TextView tvTip;

  private ActivityIdentiySuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGo,
      @NonNull TextView tvTimeTip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvGo = tvGo;
    this.tvTimeTip = tvTimeTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentiySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentiySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView, which runs once
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_identiy_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentiySuccessBinding bind(@NonNull View rootView) {
    int id;
    String name;
    missingId: {
      id = R.id.tv_go;
      name = "tvGo";
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      name = "tvTimeTip";
      TextView tvTimeTip = rootView.findViewById(id);
      if (tvTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      name = "tvTip";
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException even when
      // all three text views exist.
      return new ActivityIdentiySuccessBinding((LinearLayout) rootView, tvGo, tvTimeTip, tvTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
