/*
 * Binds the PatternLockerView and four text views of the activity_gesture_pwd_set layout to a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind looks up each child in a
 * fixed order and builds the holder only when all five exist. Otherwise it throws an exception
 * naming the first absent view. Callers reach the views through these final fields and do no
 * further lookups.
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

public final class ActivityGesturePwdSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PatternLockerView patternLockView;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ActivityGesturePwdSetBinding(@NonNull LinearLayout rootView,
      @NonNull PatternLockerView patternLockView, @NonNull TextView tvExit,
      @NonNull TextView tvPre, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.patternLockView = patternLockView;
    this.tvExit = tvExit;
    this.tvPre = tvPre;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGesturePwdSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGesturePwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only provides layout params. The explicit addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gesture_pwd_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGesturePwdSetBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up so a missing one can be reported.
    String missingId;
    missingView: {
      missingId = "patternLockView";
      // The result is cast to PatternLockerView on assignment, so a view of another type with this
      // ID throws ClassCastException instead of being reported as missing.
      PatternLockerView patternLockView = rootView.findViewById(R.id.pattern_lock_view);
      if (patternLockView == null) {
        break missingView;
      }

      missingId = "tvExit";
      TextView tvExit = rootView.findViewById(R.id.tv_exit);
      if (tvExit == null) {
        break missingView;
      }

      missingId = "tvPre";
      TextView tvPre = rootView.findViewById(R.id.tv_pre);
      if (tvPre == null) {
        break missingView;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tvTip);
      if (tvTip == null) {
        break missingView;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingView;
      }

      // This cast throws if the root is not a LinearLayout.
      return new ActivityGesturePwdSetBinding((LinearLayout) rootView, patternLockView, tvExit,
          tvPre, tvTip, tvTitle);
    }
    // For example, if tvTip is found but tvTitle is not, the message ends in "tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
