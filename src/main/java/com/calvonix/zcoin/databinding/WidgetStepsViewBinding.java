/*
 * Gives typed access to the widget_steps_view layout: a LinearLayout root holding a FrameLayout
 * for labels and a StepsViewIndicator. Both inflate overloads inflate without attaching, add the
 * view to the parent only when asked, and then pass it to bind. bind looks up each child by ID in
 * a fixed order and fails on the first one that is missing.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.StepsViewIndicator;

public final class WidgetStepsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout labelsContainer;

  @NonNull
  public final StepsViewIndicator stepsIndicatorView;

  private WidgetStepsViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout labelsContainer, @NonNull StepsViewIndicator stepsIndicatorView) {
    this.rootView = rootView;
    this.labelsContainer = labelsContainer;
    this.stepsIndicatorView = stepsIndicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStepsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStepsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_steps_view, parent, false);
    // If attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStepsViewBinding bind(@NonNull View rootView) {
    // The labelled block finds the child views in order. A missing view sets missingId and breaks
    // out to the throw below, so the constructor runs only when both views were found.
    String missingId;
    missingId: {
      FrameLayout labelsContainer = (FrameLayout) rootView.findViewById(R.id.labels_container);
      if (labelsContainer == null) {
        missingId = "labelsContainer";
        break missingId;
      }

      StepsViewIndicator stepsIndicatorView =
          (StepsViewIndicator) rootView.findViewById(R.id.steps_indicator_view);
      if (stepsIndicatorView == null) {
        missingId = "stepsIndicatorView";
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new WidgetStepsViewBinding((LinearLayout) rootView, labelsContainer,
          stepsIndicatorView);
    }
    // The message names the first missing field. For example, if labels_container is absent, it
    // reads "Missing required view with ID: labelsContainer" and the indicator is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
