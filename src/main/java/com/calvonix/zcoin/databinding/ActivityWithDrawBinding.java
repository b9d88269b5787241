/*
 * Binds the activity_with_draw layout, rooted in a RelativeLayout, to four children: a bottom
 * FrameLayout, a SmartRefreshLayout, a RecyclerView and a TextView. The inflate overloads only
 * build the view tree. bind does the lookups in a fixed order and either returns a binding with
 * every field non-null or throws.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;

public final class ActivityWithDrawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvAddAddress;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument.
   */
  private ActivityWithDrawBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBottom,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList,
      @NonNull TextView tvAddAddress) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvAddAddress = tvAddAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root are not turned into layout
    // params until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build matching layout params; adding
    // by hand afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_with_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithDrawBinding bind(@NonNull View rootView) {
    // Each step records the field name, so the exception names the first missing view.
    int id;
    String missingName;
    missingId: {
      // Lookups stop at the first miss; for example, with fl_bottom present but refresh_layout
      // absent, the second check breaks out and the message ends in "refreshLayout".
      id = R.id.fl_bottom;
      missingName = "flBottom";
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      missingName = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_list;
      missingName = "rlList";
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_add_address;
      missingName = "tvAddAddress";
      TextView tvAddAddress = rootView.findViewById(id);
      if (tvAddAddress == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWithDrawBinding((RelativeLayout) rootView, flBottom, refreshLayout,
          rlList, tvAddAddress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
