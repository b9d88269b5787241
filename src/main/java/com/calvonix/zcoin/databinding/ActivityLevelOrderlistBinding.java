/*
 * Binds the activity_level_orderlist layout: inflate inflates it and calls bind, which finds four
 * child views by id in order and stores them with the RelativeLayout root. The first id that
 * cannot be found ends binding with a NullPointerException naming its field, so a built instance
 * has all four fields non-null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public final class ActivityLevelOrderlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tlTabLayout;

  @NonNull
  public final View vFuck;

  @NonNull
  public final View vTab;

  @NonNull
  public final ViewPager vpager;

  private ActivityLevelOrderlistBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tlTabLayout, @NonNull View vFuck, @NonNull View vTab,
      @NonNull ViewPager vpager) {
    this.rootView = rootView;
    this.tlTabLayout = tlTabLayout;
    this.vFuck = vFuck;
    this.vTab = vTab;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelOrderlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelOrderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the layout root, not the parent, reaches bind; the parent
    // only shapes the LayoutParams, and addView attaches the view once when asked.
    View root = inflater.inflate(R.layout.activity_level_orderlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelOrderlistBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    missingView: {
      missingId = "tlTabLayout";
      TabLayout tlTabLayout = (TabLayout) rootView.findViewById(R.id.tl_tab_layout);
      if (tlTabLayout == null) {
        break missingView;
      }

      missingId = "vFuck";
      // Plain View lookups need no cast, so only a missing id can fail here, never a type
      // mismatch.
      View vFuck = rootView.findViewById(R.id.v_fuck);
      if (vFuck == null) {
        break missingView;
      }

      missingId = "vTab";
      View vTab = rootView.findViewById(R.id.v_tab);
      if (vTab == null) {
        break missingView;
      }

      missingId = "vpager";
      ViewPager vpager = (ViewPager) rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingView;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityLevelOrderlistBinding((RelativeLayout) rootView, tlTabLayout, vFuck, vTab,
          vpager);
    }
    // Example: if R.id.v_tab is absent, the tab layout and vFuck are found first, and the message
    // ends with "vTab".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
