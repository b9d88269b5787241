/*
 * Gives typed access to the two views of the activity_red_record layout, a SlidingTabLayout and a
 * ViewPager under a LinearLayout. It uses the inflate-then-bind path that the other bindings here
 * use. bind checks the tab layout first, then the pager, and throws with the first absent name.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvonix.zcoin.R;

public final class ActivityRedRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tlTabLayout;

  @NonNull
  public final ViewPager vpager;

  private ActivityRedRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tlTabLayout, @NonNull ViewPager vpager) {
    this.rootView = rootView;
    this.tlTabLayout = tlTabLayout;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_red_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tlTabLayout;
      missingId = "tlTabLayout";
      // findViewById searches rootView and its descendants, so both views may sit at any depth
      // below the LinearLayout.
      SlidingTabLayout tlTabLayout = rootView.findViewById(id);
      if (tlTabLayout == null) {
        break missingId;
      }

      id = R.id.vpager;
      missingId = "vpager";
      ViewPager vpager = rootView.findViewById(id);
      if (vpager == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both children were found.
      return new ActivityRedRecordBinding((LinearLayout) rootView, tlTabLayout, vpager);
    }
    // Example: if vpager is absent, the message reads "Missing required view with ID: vpager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
