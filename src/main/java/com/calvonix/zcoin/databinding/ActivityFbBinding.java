/*
 * Holds the views of the activity_fb layout: its LinearLayout root, an ImageView, a
 * SlidingTabLayout, a title TextView, a plain View and a NoScrollViewPager. inflate produces the
 * layout and passes it to bind. bind resolves the five children in order and fills the public
 * final fields through the private constructor.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.NoScrollViewPager;

/**
 * A view binding implementation that corresponds to
 * {@code R.layout.activity_fb}. This class contains references
 * to views with the IDs defined in the layout XML.
 */
public final class ActivityFbBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivKefu;

  @NonNull
  public final SlidingTabLayout tlTabLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class under v_status is accepted without a cast failure.
   */
  @NonNull
  public final View vStatus;

  @NonNull
  public final NoScrollViewPager vpager;

  /**
   * Called only by bind, with the five children in lookup order.
   */
  private ActivityFbBinding(@NonNull LinearLayout root, @NonNull ImageView ivKefu,
      @NonNull SlidingTabLayout tlTabLayout, @NonNull TextView tvTitle, @NonNull View vStatus,
      @NonNull NoScrollViewPager vpager) {
    this.root = root;
    this.ivKefu = ivKefu;
    this.tlTabLayout = tlTabLayout;
    this.tvTitle = tvTitle;
    this.vStatus = vStatus;
    this.vpager = vpager;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached so the method returns this layout's root. The optional addView throws
    // when parent is null.
    View root = inflater.inflate(R.layout.activity_fb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFbBinding bind(@NonNull View rootView) {
    String missingId;
    // The IDs are checked in the order iv_kefu, tl_tab_layout, tv_title, v_status, vpager. If
    // tv_title is the first absent view, the exception message ends with "tvTitle", whatever else
    // is missing.
    missingId: {
      ImageView ivKefu = rootView.findViewById(R.id.iv_kefu);
      if (ivKefu == null) {
        missingId = "ivKefu";
        break missingId;
      }
      SlidingTabLayout tlTabLayout = rootView.findViewById(R.id.tl_tab_layout);
      if (tlTabLayout == null) {
        missingId = "tlTabLayout";
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }
      View vStatus = rootView.findViewById(R.id.v_status);
      if (vStatus == null) {
        missingId = "vStatus";
        break missingId;
      }
      // Assigned to NoScrollViewPager, so a view of another class with ID vpager throws
      // ClassCastException here.
      NoScrollViewPager vpager = rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        missingId = "vpager";
        break missingId;
      }
      // Built only when all five lookups are non-null. The bound view must be a LinearLayout for
      // the cast to succeed.
      return new ActivityFbBinding((LinearLayout) rootView, ivKefu, tlTabLayout, tvTitle, vStatus,
          vpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
