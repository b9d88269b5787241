/*
 * Binds the activity_lever_history layout: inflate inflates it and passes the root to bind, which
 * finds the tab layout, vTab and the pager by id in that order and stores them with the
 * FrameLayout root. The first missing id throws a NullPointerException naming its field, so all
 * three fields of a built instance are non-null.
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

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public final class ActivityLeverHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout tlTabLayout;

  @NonNull
  public final View vTab;

  @NonNull
  public final ViewPager vpager;

  private ActivityLeverHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout tlTabLayout, @NonNull View vTab, @NonNull ViewPager vpager) {
    this.rootView = rootView;
    this.tlTabLayout = tlTabLayout;
    this.vTab = vTab;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeverHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeverHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attachment is done by addView below, so bind
    // gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_lever_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeverHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    missingView: {
      missingId = "tlTabLayout";
      TabLayout tlTabLayout = (TabLayout) rootView.findViewById(R.id.tl_tab_layout);
      if (tlTabLayout == null) {
        break missingView;
      }

      missingId = "vTab";
      // Bound as a plain View, so any view type with this id passes; only its absence fails.
      View vTab = rootView.findViewById(R.id.v_tab);
      if (vTab == null) {
        break missingView;
      }

      missingId = "vpager";
      ViewPager vpager = (ViewPager) rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingView;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityLeverHistoryBinding((FrameLayout) rootView, tlTabLayout, vTab, vpager);
    }
    // Example: if R.id.v_tab is absent, the tab layout is found, missingId becomes "vTab", and the
    // message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
