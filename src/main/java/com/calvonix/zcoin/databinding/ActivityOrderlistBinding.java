/*
 * Binds the views of the activity_orderlist layout to typed final fields so callers need no
 * lookups of their own. Either inflate overload builds the view tree and hands its root to bind.
 * bind can also be called directly on a tree inflated elsewhere; it looks up seven views by id in
 * a fixed order and only then calls the private constructor. An instance exists only after every
 * lookup has succeeded, so each public field is non-null for the binding's whole life.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public final class ActivityOrderlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFuckTop;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TabLayout tlTabLayout;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final View vFuck;

  @NonNull
  public final View vTop;

  @NonNull
  public final ViewPager vpager;

  /**
   * Private, so bind is the only way to build an instance, which keeps the non-null guarantee on
   * every field.
   */
  private ActivityOrderlistBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flFuckTop, @NonNull ImageView ivLeft, @NonNull TabLayout tlTabLayout,
      @NonNull TextView tvRight, @NonNull View vFuck, @NonNull View vTop,
      @NonNull ViewPager vpager) {
    this.rootView = rootView;
    this.flFuckTop = flFuckTop;
    this.ivLeft = ivLeft;
    this.tlTabLayout = tlTabLayout;
    this.tvRight = tvRight;
    this.vFuck = vFuck;
    this.vTop = vTop;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching, so the returned view is the layout's own root; with true it would return parent
    // instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_orderlist, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "flFuckTop";
      FrameLayout flFuckTop = rootView.findViewById(R.id.fl_fuck_top);
      if (flFuckTop == null) {
        break missingId;
      }

      missingId = "ivLeft";
      ImageView ivLeft = rootView.findViewById(R.id.iv_left);
      if (ivLeft == null) {
        break missingId;
      }

      missingId = "tlTabLayout";
      TabLayout tlTabLayout = rootView.findViewById(R.id.tl_tab_layout);
      if (tlTabLayout == null) {
        break missingId;
      }

      missingId = "tvRight";
      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingId;
      }

      missingId = "vFuck";
      View vFuck = rootView.findViewById(R.id.v_fuck);
      if (vFuck == null) {
        break missingId;
      }

      missingId = "vTop";
      View vTop = rootView.findViewById(R.id.v_top);
      if (vTop == null) {
        break missingId;
      }

      missingId = "vpager";
      ViewPager vpager = rootView.findViewById(R.id.vpager);
      if (vpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityOrderlistBinding((RelativeLayout) rootView, flFuckTop, ivLeft, tlTabLayout,
          tvRight, vFuck, vTop, vpager);
    }
    // Example: if iv_left is absent, the message ends in ivLeft, the field name rather than the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
