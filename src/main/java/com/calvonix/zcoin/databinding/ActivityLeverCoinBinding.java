/*
 * Binds the activity_lever_coin layout: inflate inflates it and calls bind, which finds the tab
 * layout and then the pager by id and stores them with the FrameLayout root. A missing id throws a
 * NullPointerException naming the first field not found, so both fields of a built instance are
 * non-null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvonix.zcoin.R;

public final class ActivityLeverCoinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SlidingTabLayout tlTabLayout;

  @NonNull
  public final ViewPager vpager;

  private ActivityLeverCoinBinding(@NonNull FrameLayout rootView,
      @NonNull SlidingTabLayout tlTabLayout, @NonNull ViewPager vpager) {
    this.rootView = rootView;
    this.tlTabLayout = tlTabLayout;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeverCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeverCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so bind receives the layout root; addView attaches it when asked.
    View root = inflater.inflate(R.layout.activity_lever_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeverCoinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    missingView: {
      missingId = "tlTabLayout";
      // The tab layout type here is SlidingTabLayout from the FlycoTabLayout library; a view of
      // another type under this id throws ClassCastException.
      SlidingTabLayout tlTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tl_tab_layout);
      if (tlTabLayout == null) {
        break missingView;
      }

      missingId = "vpager";
      ViewPager vpager = (ViewPager) rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingView;
      }

      return new ActivityLeverCoinBinding((FrameLayout) rootView, tlTabLayout, vpager);
    }
    // Example: if only R.id.vpager is missing, missingId is "vpager" when the loop breaks, so the
    // message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
