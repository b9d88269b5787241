/*
 * Binds the activity_intergral_detail_list layout, a LinearLayout root holding a SlidingTabLayout
 * and a ViewPager, to typed fields. Both inflate overloads end in bind, which looks up tab then
 * vpager and throws naming the first one missing.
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

public final class ActivityIntergralDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the flyco SlidingTabLayout, so the view under R.id.tab must be that class; the same
   * id in the task layout is bound as a different TabLayout type.
   */
  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final ViewPager vpager;

  private ActivityIntergralDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tab, @NonNull ViewPager vpager) {
    this.rootView = rootView;
    this.tab = tab;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntergralDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntergralDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_intergral_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntergralDetailListBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so the exception names the first missing one.
    String missingId;
    missingView: {
      missingId = "tab";
      SlidingTabLayout tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingView;
      }

      missingId = "vpager";
      ViewPager vpager = rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingView;
      }

      // Reached only when both lookups succeeded; the cast requires the root to be a LinearLayout.
      return new ActivityIntergralDetailListBinding((LinearLayout) rootView, tab, vpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
