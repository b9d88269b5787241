/*
 * Binds the activity_help layout, whose root LinearLayout holds a tab strip and a ViewPager. The
 * inflate overloads inflate the layout and pass the root to bind, which looks up both children and
 * throws naming the first one it cannot find. An instance is returned only when both are present.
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

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the TabLayout from the app's own widget.tablayout package, which is the class bind
   * casts the view at tl_tab_layout to.
   */
  @NonNull
  public final TabLayout tlTabLayout;

  @NonNull
  public final ViewPager vpager;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlTabLayout,
      @NonNull ViewPager vpager) {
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
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root, not the parent.
    // Attaching, if asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    // Breaking out with missingId set to "tlTabLayout" or "vpager" leads to the throw below.
    missingId: {
      missingId = "tlTabLayout";
      TabLayout tlTabLayout = (TabLayout) rootView.findViewById(R.id.tl_tab_layout);
      if (tlTabLayout == null) {
        break missingId;
      }

      missingId = "vpager";
      ViewPager vpager = (ViewPager) rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout.
      return new ActivityHelpBinding((LinearLayout) rootView, tlTabLayout, vpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
