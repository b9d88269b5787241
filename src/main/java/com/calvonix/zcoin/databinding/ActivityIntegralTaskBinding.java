/*
 * Binds the activity_integral_task layout, a LinearLayout root holding a tab strip and a
 * ViewPager, to typed fields. Both inflate overloads end in bind, which looks up tab then vpager
 * and throws naming the first one missing.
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

public final class ActivityIntegralTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the app's own TabLayout from its widget package, so the view under R.id.tab must be
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager vpager;

  private ActivityIntegralTaskBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tab,
      @NonNull ViewPager vpager) {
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
  public static ActivityIntegralTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_integral_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralTaskBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so the exception names the first missing one.
    String missingId;
    missingView: {
      missingId = "tab";
      TabLayout tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingView;
      }

      missingId = "vpager";
      ViewPager vpager = rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingView;
      }

      // Reached only when both lookups returned views; the cast needs a LinearLayout root.
      return new ActivityIntegralTaskBinding((LinearLayout) rootView, tab, vpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
