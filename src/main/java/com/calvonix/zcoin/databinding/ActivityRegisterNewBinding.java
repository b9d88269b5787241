/*
 * Wraps the newer register layout in an object with typed fields for three of its child views.
 * inflate builds the view tree and hands it to bind. bind finds each child by ID in declaration
 * order and returns an instance only when every one is present. Otherwise it throws, naming the
 * first view that is absent.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvonix.zcoin.R;

public final class ActivityRegisterNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final SlidingTabLayout tabLeft;

  @NonNull
  public final ViewPager vpager;

  private ActivityRegisterNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivService,
      @NonNull SlidingTabLayout tabLeft, @NonNull ViewPager vpager) {
    this.rootView = rootView;
    this.ivService = ivService;
    this.tabLeft = tabLeft;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterNewBinding bind(@NonNull View rootView) {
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
      // The lookup does not check the view's class. If a view of another type has this ID, the
      // assignment throws ClassCastException instead of the missing-view error.
      SlidingTabLayout tabLeft = rootView.findViewById(id);
      if (tabLeft == null) {
        break missingId;
      }

      id = R.id.vpager;
      missingView = "vpager";
      ViewPager vpager = rootView.findViewById(id);
      if (vpager == null) {
        break missingId;
      }

      // A root view that is not a FrameLayout fails this cast even though all three children were
      // found.
      return new ActivityRegisterNewBinding((FrameLayout) rootView, ivService, tabLeft, vpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
