/*
 * Pairs the TabLayout and CustomViewPager found in the activity_forget layout with the layout's
 * LinearLayout root. inflate builds the tree and calls bind, which looks both views up by ID and
 * throws for the first one that is absent.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.CustomViewPager;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public final class ActivityForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLeft;

  @NonNull
  public final CustomViewPager vpager;

  private ActivityForgetBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLeft,
      @NonNull CustomViewPager vpager) {
    this.rootView = rootView;
    this.tabLeft = tabLeft;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the parent can supply layout params first. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up so a missing one can be reported.
    String missingId;
    missingView: {
      missingId = "tabLeft";
      TabLayout tabLeft = rootView.findViewById(R.id.tab_left);
      if (tabLeft == null) {
        break missingView;
      }

      missingId = "vpager";
      CustomViewPager vpager = rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingView;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityForgetBinding((LinearLayout) rootView, tabLeft, vpager);
    }
    // For example, if tab_left is found but vpager is not, the message ends in "vpager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
