/*
 * Binds the acitivty_list_base layout, whose root is a SmartRefreshLayout holding a RecyclerView.
 * inflate adds the unattached root to the parent when asked and passes it to bind. bind finds
 * refreshLayout and rlList, or throws naming the first one missing.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;

public final class AcitivtyListBaseBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Looked up by R.id.refreshLayout through findViewById, which also matches the root itself, so
   * this can be the same object as rootView when the root carries that ID.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  private AcitivtyListBaseBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivtyListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivtyListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.acitivty_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivtyListBaseBinding bind(@NonNull View rootView) {
    // The field name of each required view is recorded before its lookup,
    // so the first missing one can be reported.
    String missingId;
    missingId: {
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a SmartRefreshLayout or the cast
      // throws.
      return new AcitivtyListBaseBinding((SmartRefreshLayout) rootView, refreshLayout, rlList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
