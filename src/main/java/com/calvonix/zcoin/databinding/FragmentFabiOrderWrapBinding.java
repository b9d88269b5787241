/*
 * Binds the fragment_fabi_order_wrap layout, a LinearLayout holding a SlidingTabLayout and a
 * ViewPager, to typed fields. Inflating and binding an existing tree both end in bind, which
 * builds the instance only when both views are found.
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

public final class FragmentFabiOrderWrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tlTabLayout;

  @NonNull
  public final ViewPager vpager;

  private FragmentFabiOrderWrapBinding(@NonNull LinearLayout rootView,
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
  public static FragmentFabiOrderWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFabiOrderWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here so the inflater returns the layout root; the manual addView then
    // honours attachToParent.
    View root = inflater.inflate(R.layout.fragment_fabi_order_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFabiOrderWrapBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing names the error.
    String missingId;
    // The tab layout is checked first, so when both IDs are absent the message names tlTabLayout.
    // Only if it is found and vpager is not does the message end in vpager.
    missingId: {
      missingId = "tlTabLayout";
      SlidingTabLayout tlTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tl_tab_layout);
      if (tlTabLayout == null) {
        break missingId;
      }

      missingId = "vpager";
      ViewPager vpager = (ViewPager) rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the tree is rooted in any other
      // type.
      return new FragmentFabiOrderWrapBinding((LinearLayout) rootView, tlTabLayout, vpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
