/*
 * Holds the views of the activity_fabi_order layout: its LinearLayout root, a SlidingTabLayout and
 * a ViewPager. inflate produces the layout and hands the root to bind. bind checks that both
 * children exist before constructing the instance.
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

/**
 * A view binding implementation that corresponds to
 * {@code R.layout.activity_fabi_order}. This class contains references
 * to views with the IDs defined in the layout XML.
 */
public final class ActivityFabiOrderBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SlidingTabLayout tlTabLayout;

  @NonNull
  public final ViewPager vpager;

  /**
   * Reachable only from bind, after tl_tab_layout and vpager have both been found.
   */
  private ActivityFabiOrderBinding(@NonNull LinearLayout root,
      @NonNull SlidingTabLayout tlTabLayout, @NonNull ViewPager vpager) {
    this.root = root;
    this.tlTabLayout = tlTabLayout;
    this.vpager = vpager;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFabiOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFabiOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned root is its own. It is added to parent
    // only when asked, and that fails if parent is null.
    View root = inflater.inflate(R.layout.activity_fabi_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFabiOrderBinding bind(@NonNull View rootView) {
    String missingId;
    // tl_tab_layout is checked before vpager. A layout missing both reports "tlTabLayout", and a
    // SlidingTabLayout lookup that finds a different view class throws ClassCastException instead.
    missingId: {
      SlidingTabLayout tlTabLayout = rootView.findViewById(R.id.tl_tab_layout);
      if (tlTabLayout == null) {
        missingId = "tlTabLayout";
        break missingId;
      }
      ViewPager vpager = rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        missingId = "vpager";
        break missingId;
      }
      // Requires the bound view to be a LinearLayout, or the cast throws.
      return new ActivityFabiOrderBinding((LinearLayout) rootView, tlTabLayout, vpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
