/*
 * Binds the activity_test layout: inflate builds the tree and passes its root to bind. bind looks
 * up lineChart and tvFill by ID and stores them with the root in a holder whose fields are final.
 * If either view is missing, bind throws a NullPointerException that names the field.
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
import com.calvonix.zcoin.widget.MainLineChartView;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainLineChartView lineChart;

  @NonNull
  public final TextView tvFill;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull MainLineChartView lineChart,
      @NonNull TextView tvFill) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.tvFill = tvFill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView below, so the returned view is the layout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // The field name of the view being looked up is kept for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.line_chart;
      missingId = "lineChart";
      // lineChart is checked first, so if both views are absent the message names lineChart.
      MainLineChartView lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.tv_fill;
      missingId = "tvFill";
      TextView tvFill = rootView.findViewById(id);
      if (tvFill == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTestBinding((LinearLayout) rootView, lineChart, tvFill);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
