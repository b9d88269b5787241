/*
 * Binds the fragment_tibi_record layout: a LinearLayout root with a SlidingTabLayout from the
 * com.flyco.tablayout library and a ViewPager beneath it. inflate builds the tree and passes its
 * root to bind. bind finds tlTabLayout and then vpager by ID, and builds the binding only if both
 * exist.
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

public final class FragmentTibiRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tlTabLayout;

  @NonNull
  public final ViewPager vpager;

  private FragmentTibiRecordBinding(@NonNull LinearLayout rootView,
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
  public static FragmentTibiRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTibiRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root rather than the parent; addView
    // attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tibi_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTibiRecordBinding bind(@NonNull View rootView) {
    // Name of the field whose view is looked up; reported if the view is missing.
    String missingId;
    // tlTabLayout is looked up first, so if both views are missing the exception names
    // tlTabLayout. If only R.id.vpager is missing, it names vpager.
    missingId: {
      missingId = "tlTabLayout";
      SlidingTabLayout tlTabLayout = rootView.findViewById(R.id.tl_tabLayout);
      if (tlTabLayout == null) {
        break missingId;
      }

      missingId = "vpager";
      ViewPager vpager = rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException is
      // thrown here.
      return new FragmentTibiRecordBinding((LinearLayout) rootView, tlTabLayout, vpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
