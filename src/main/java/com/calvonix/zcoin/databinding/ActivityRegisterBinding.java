/*
 * Turns the register screen's layout into an object with a typed field for each of four child
 * views. A caller can inflate the layout here or pass in a view tree that is already inflated.
 * Both inflate overloads end in bind. bind looks up each child by resource ID in a fixed order. It
 * either builds an instance holding all four views or throws an exception naming the first one it
 * could not find.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.CustomViewPager;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final TabLayout tabLeft;

  @NonNull
  public final CustomViewPager vpager;

  @NonNull
  public final ScrollView wrapLayout;

  private ActivityRegisterBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivService,
      @NonNull TabLayout tabLeft, @NonNull CustomViewPager vpager,
      @NonNull ScrollView wrapLayout) {
    this.rootView = rootView;
    this.ivService = ivService;
    this.tabLeft = tabLeft;
    this.vpager = vpager;
    this.wrapLayout = wrapLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed and the view is added by hand below, so a given parent only supplies the
    // root's LayoutParams here. If attachToParent is true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the first missing view can be reported.
    int id;
    String missingView;
    missingId: {
      id = R.id.iv_service;
      missingView = "ivService";
      ImageView ivService = rootView.findViewById(id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.tab_left;
      missingView = "tabLeft";
      TabLayout tabLeft = rootView.findViewById(id);
      if (tabLeft == null) {
        break missingId;
      }

      id = R.id.vpager;
      missingView = "vpager";
      CustomViewPager vpager = rootView.findViewById(id);
      if (vpager == null) {
        break missingId;
      }

      id = R.id.wrap_layout;
      missingView = "wrapLayout";
      ScrollView wrapLayout = rootView.findViewById(id);
      if (wrapLayout == null) {
        break missingId;
      }

      // rootView itself must be a FrameLayout or this cast throws ClassCastException, and that
      // happens only after all four lookups have passed.
      return new ActivityRegisterBinding((FrameLayout) rootView, ivService, tabLeft, vpager,
          wrapLayout);
    }
    // Only a break reaches this line, so missingView holds the first field not found. For example,
    // with tab_left absent the message ends in "tabLeft", and vpager and wrapLayout are never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
