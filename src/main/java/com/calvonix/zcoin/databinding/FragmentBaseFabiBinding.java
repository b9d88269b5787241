/*
 * Binds the fragment_base_fabi layout, whose root must be a LinearLayout, to four final fields: a
 * CheckBox, a SlidingTabLayout, a plain View and a ViewPager. Both inflate overloads inflate the
 * layout and give its root to bind. bind finds each child by id in order and throws a
 * NullPointerException naming the first one that is missing. Only bind can call the private
 * constructor, so any instance it returns holds non-null views.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvonix.zcoin.R;

public final class FragmentBaseFabiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckAvalible;

  @NonNull
  public final SlidingTabLayout tlTabLayout;

  @NonNull
  public final View vAvailible;

  @NonNull
  public final ViewPager vpager;

  private FragmentBaseFabiBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckAvalible,
      @NonNull SlidingTabLayout tlTabLayout, @NonNull View vAvailible,
      @NonNull ViewPager vpager) {
    this.rootView = rootView;
    this.ckAvalible = ckAvalible;
    this.tlTabLayout = tlTabLayout;
    this.vAvailible = vAvailible;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseFabiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseFabiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the value bound is the layout root itself; LayoutInflater
    // would return parent instead if asked to attach.
    View root = inflater.inflate(R.layout.fragment_base_fabi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseFabiBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up, for the error message.
    String missingView;
    // missingView is assigned before each lookup so that, on a break, it names the view that was
    // not found; for example, a layout lacking R.id.vAvailible yields "Missing required view with
    // ID: vAvailible", and vpager is never looked up.
    missingId: {
      missingView = "ckAvalible";
      CheckBox ckAvalible = rootView.findViewById(R.id.ck_avalible);
      if (ckAvalible == null) {
        break missingId;
      }

      missingView = "tlTabLayout";
      SlidingTabLayout tlTabLayout = rootView.findViewById(R.id.tlTabLayout);
      if (tlTabLayout == null) {
        break missingId;
      }

      missingView = "vAvailible";
      // Bound as a plain View, so callers get only View methods on it without a cast.
      View vAvailible = rootView.findViewById(R.id.vAvailible);
      if (vAvailible == null) {
        break missingId;
      }

      missingView = "vpager";
      ViewPager vpager = rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBaseFabiBinding((LinearLayout) rootView, ckAvalible, tlTabLayout,
          vAvailible, vpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
