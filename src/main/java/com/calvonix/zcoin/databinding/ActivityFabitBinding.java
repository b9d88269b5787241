/*
 * Holds the views of the activity_fabit layout, whose root is a DrawerLayout holding a FrameLayout
 * and three included layouts. bind finds each included root by ID and wraps it in that layout's
 * own binding, so a caller reaches nested views through fields such as msgTop. inflate always ends
 * in bind. An instance exists only when every direct child is present and every nested bind
 * succeeds.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

/**
 * A view binding implementation that corresponds to
 * {@code R.layout.activity_fabit}. This class contains references
 * to views with the IDs defined in the layout XML.
 */
public final class ActivityFabitBinding implements ViewBinding {

  @NonNull
  private final DrawerLayout root;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flFuckContainer;

  /**
   * This is a nested binding, not a View. Its views are reached through the included layout's own
   * fields.
   */
  @NonNull
  public final LayoutOtcTopFragmentNewBinding fuckyou;

  @NonNull
  public final LayoutMsgTopBinding msgTop;

  /**
   * Also a nested binding, created by LayoutOtcFilterBinding.bind on the view with ID
   * right_filter.
   */
  @NonNull
  public final LayoutOtcFilterBinding rightFilter;

  private ActivityFabitBinding(@NonNull DrawerLayout root, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout flFuckContainer, @NonNull LayoutOtcTopFragmentNewBinding fuckyou,
      @NonNull LayoutMsgTopBinding msgTop, @NonNull LayoutOtcFilterBinding rightFilter) {
    this.root = root;
    this.drawerLayout = drawerLayout;
    this.flFuckContainer = flFuckContainer;
    this.fuckyou = fuckyou;
    this.msgTop = msgTop;
    this.rightFilter = rightFilter;
  }

  @NonNull
  @Override
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the DrawerLayout root is returned. The manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fabit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFabitBinding bind(@NonNull View rootView) {
    String missingId;
    // The order is drawer_layout, fl_fuck_container, then each included root. Each included root
    // is found as a plain View and bound immediately, before the next ID is checked.
    missingId: {
      DrawerLayout drawerLayout = rootView.findViewById(R.id.drawer_layout);
      if (drawerLayout == null) {
        missingId = "drawerLayout";
        break missingId;
      }
      FrameLayout flFuckContainer = rootView.findViewById(R.id.fl_fuck_container);
      if (flFuckContainer == null) {
        missingId = "flFuckContainer";
        break missingId;
      }
      View fuckyou = rootView.findViewById(R.id.fuckyou);
      if (fuckyou == null) {
        missingId = "fuckyou";
        break missingId;
      }
      // The nested bind runs before msg_top is looked up. If a child inside this included layout
      // is missing, its own exception is thrown first, even when msg_top or right_filter is also
      // absent.
      LayoutOtcTopFragmentNewBinding fuckyouBinding = LayoutOtcTopFragmentNewBinding.bind(fuckyou);
      View msgTop = rootView.findViewById(R.id.msg_top);
      if (msgTop == null) {
        missingId = "msgTop";
        break missingId;
      }
      LayoutMsgTopBinding msgTopBinding = LayoutMsgTopBinding.bind(msgTop);
      View rightFilter = rootView.findViewById(R.id.right_filter);
      if (rightFilter == null) {
        missingId = "rightFilter";
        break missingId;
      }
      LayoutOtcFilterBinding rightFilterBinding = LayoutOtcFilterBinding.bind(rightFilter);
      // Reached only after all three nested bindings have been built. The root cast expects a
      // DrawerLayout.
      return new ActivityFabitBinding((DrawerLayout) rootView, drawerLayout, flFuckContainer,
          fuckyouBinding, msgTopBinding, rightFilterBinding);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
