/*
 * Gives typed access to the views of the activity_otc_setting layout. Its RelativeLayout root
 * holds a refresh button, a tab strip, two text views, a divider and a ViewPager. Both inflate
 * overloads end in bind, and bind can also be called on a view tree that already exists. bind
 * looks up each child by id and builds the holder only when all six are found, so every public
 * field is non-null once an instance exists.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public final class ActivityOtcSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton floatRefresh;

  @NonNull
  public final TabLayout tlTabLayout;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ViewPager vpager;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private ActivityOtcSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton floatRefresh, @NonNull TabLayout tlTabLayout,
      @NonNull TextView tvAdd, @NonNull TextView tvTip, @NonNull View vDivider,
      @NonNull ViewPager vpager) {
    this.rootView = rootView;
    this.floatRefresh = floatRefresh;
    this.tlTabLayout = tlTabLayout;
    this.tvAdd = tvAdd;
    this.tvTip = tvTip;
    this.vDivider = vDivider;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout params
   * for the root. The root is then added by hand, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityOtcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_otc_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtcSettingBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the view that is looked up, reported when it is missing
    String name;
    // A missing view breaks out of this block to the throw below, carrying the name set just
    // before its lookup. For example, a missing tv_tip gives the message "Missing required view
    // with ID: tvTip".
    missingId: {
      id = R.id.float_refresh;
      name = "floatRefresh";
      FloatingActionButton floatRefresh = rootView.findViewById(id);
      if (floatRefresh == null) {
        break missingId;
      }

      id = R.id.tl_tab_layout;
      name = "tlTabLayout";
      TabLayout tlTabLayout = rootView.findViewById(id);
      if (tlTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      name = "tvAdd";
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      name = "tvTip";
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_divider;
      name = "vDivider";
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vpager;
      name = "vpager";
      ViewPager vpager = rootView.findViewById(id);
      if (vpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout, even when all six
      // children were found.
      return new ActivityOtcSettingBinding((RelativeLayout) rootView, floatRefresh, tlTabLayout,
          tvAdd, tvTip, vDivider, vpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
