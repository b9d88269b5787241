/*
 * Holds the views of the activity_device_manager layout, whose root is a LinearLayout, together
 * with its SmartRefreshLayout and RecyclerView. Both inflate overloads end in bind, which looks up
 * each child by ID once and passes them to the private constructor. Callers then reach the views
 * through the public final fields and getRoot.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;

/**
 * A view binding implementation that corresponds to
 * {@code R.layout.activity_device_manager}. This class contains references
 * to views with the IDs defined in the layout XML.
 */
public final class ActivityDeviceManagerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private ActivityDeviceManagerBinding(@NonNull LinearLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and added by hand, so the View
    // returned is the layout's own root rather than the parent. If attachToParent is true while
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManagerBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup that returns null stores the field name and breaks to the throw below, so only
    // the first missing view is reported. For example, a layout lacking rl_list produces "Missing
    // required view with ID: rlList", which is the Java field name, not the XML ID.
    missingId: {
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        missingId = "rlList";
        break missingId;
      }
      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityDeviceManagerBinding((LinearLayout) rootView, refreshLayout, rlList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
