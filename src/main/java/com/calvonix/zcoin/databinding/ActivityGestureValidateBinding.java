/*
 * Binds the PatternLockerView and four text views of the activity_gesture_validate layout to a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind looks up each child by ID
 * in field order and builds the holder only when all five are present. The first absent view stops
 * the process with an exception naming it. The lookups happen once, at construction.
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
import com.calvonix.zcoin.widget.patternlocker.PatternLockerView;

public final class ActivityGestureValidateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PatternLockerView patternLockView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTip;

  private ActivityGestureValidateBinding(@NonNull LinearLayout rootView,
      @NonNull PatternLockerView patternLockView, @NonNull TextView tv, @NonNull TextView tvClose,
      @NonNull TextView tvOther, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.patternLockView = patternLockView;
    this.tv = tv;
    this.tvClose = tvClose;
    this.tvOther = tvOther;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. The root is added by the explicit addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gesture_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureValidateBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up so a missing one can be reported.
    String missingId;
    missingView: {
      missingId = "patternLockView";
      PatternLockerView patternLockView = rootView.findViewById(R.id.pattern_lock_view);
      if (patternLockView == null) {
        break missingView;
      }

      missingId = "tv";
      // The ID and field are both named "tv", so a missing view here is reported simply as "tv".
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingView;
      }

      missingId = "tvClose";
      TextView tvClose = rootView.findViewById(R.id.tvClose);
      if (tvClose == null) {
        break missingView;
      }

      missingId = "tvOther";
      TextView tvOther = rootView.findViewById(R.id.tv_other);
      if (tvOther == null) {
        break missingView;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tvTip);
      if (tvTip == null) {
        break missingView;
      }

      // The given root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityGestureValidateBinding((LinearLayout) rootView, patternLockView, tv,
          tvClose, tvOther, tvTip);
    }
    // For example, if tvClose is present but tv_other is absent, the message names "tvOther" and
    // tvTip is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
