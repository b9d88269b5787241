/*
 * Gives typed access to six TextViews in layout_bit_count_down. inflate builds the layout,
 * optionally adds it to a parent, and passes the inflated root to bind. bind looks up each
 * TextView in a fixed order, throws on the first one missing, and otherwise wraps all six with a
 * LinearLayout root.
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

public final class LayoutBitCountDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvFixName;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvSec;

  @NonNull
  public final TextView tvStartTime;

  private LayoutBitCountDownBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDay,
      @NonNull TextView tvFixName, @NonNull TextView tvHour, @NonNull TextView tvMin,
      @NonNull TextView tvSec, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvFixName = tvFixName;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvSec = tvSec;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBitCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no parent-derived layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBitCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params here; attaching waits for addView, so the
    // value bound is always the inflated root.
    View root = inflater.inflate(R.layout.layout_bit_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBitCountDownBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // Lookups run in field order. If tv_day and tv_fix_name exist but tv_hour does not, the
    // remaining lookups are skipped and the exception names tvHour.
    missingId: {
      missingId = "tvDay";
      TextView tvDay = rootView.findViewById(R.id.tv_day);
      if (tvDay == null) {
        break missingId;
      }

      missingId = "tvFixName";
      TextView tvFixName = rootView.findViewById(R.id.tv_fix_name);
      if (tvFixName == null) {
        break missingId;
      }

      missingId = "tvHour";
      TextView tvHour = rootView.findViewById(R.id.tv_hour);
      if (tvHour == null) {
        break missingId;
      }

      missingId = "tvMin";
      TextView tvMin = rootView.findViewById(R.id.tv_min);
      if (tvMin == null) {
        break missingId;
      }

      missingId = "tvSec";
      TextView tvSec = rootView.findViewById(R.id.tv_sec);
      if (tvSec == null) {
        break missingId;
      }

      missingId = "tvStartTime";
      TextView tvStartTime = rootView.findViewById(R.id.tv_start_time);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound view is not a LinearLayout, even when
      // all six children were found.
      return new LayoutBitCountDownBinding((LinearLayout) rootView, tvDay, tvFixName, tvHour, tvMin,
          tvSec, tvStartTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
