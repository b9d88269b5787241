/*
 * Binds the list_base layout: a SmartRefreshLayout root holding a RecyclerView, a
 * SmartRefreshLayout found by the refreshLayout id and a PlaceViewKt found by the wrResult id.
 * inflate builds the tree and delegates to bind. bind checks the three ids in order and throws,
 * naming the first absent one. The constructor is private, so bind is the only factory.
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
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class ListBaseBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is kept apart from rootView. Because findViewById also matches the view it is called on,
   * it can be the same object as the root when the root carries the refreshLayout id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final PlaceViewKt wrResult;

  private ListBaseBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBaseBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingName = "recyclerView";
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingName = "refreshLayout";
        break missingId;
      }

      id = R.id.wrResult;
      PlaceViewKt wrResult = rootView.findViewById(id);
      if (wrResult == null) {
        missingName = "wrResult";
        break missingId;
      }

      // The root must be a SmartRefreshLayout for this cast; any other root type throws
      // ClassCastException.
      return new ListBaseBinding((SmartRefreshLayout) rootView, recyclerView, refreshLayout,
          wrResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
