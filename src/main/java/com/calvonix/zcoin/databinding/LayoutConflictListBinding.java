/*
 * Binds the conflict list layout, a frame containing a list base frame, a RecyclerView, a
 * SmartRefreshLayout and a PlaceViewKt. The inflate overloads create the view tree and hand its
 * root to bind, which resolves the four children in a fixed order. It returns a binding only when
 * every lookup succeeds, so the public fields are never null afterwards.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class LayoutConflictListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout listBaseLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final PlaceViewKt wrResult;

  /**
   * Reached only from bind, after all four children have been found.
   */
  private LayoutConflictListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout listBaseLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.listBaseLayout = listBaseLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConflictListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConflictListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root's layout params, while attachToRoot stays
    // false so that addView below decides attachment. With attachToParent true, the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_conflict_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConflictListBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view currently being looked up
    String missingId;
    // Lookups run in a fixed order and stop at the first miss. For example, if recycler_view
    // exists but refresh_layout does not, the exception names refreshLayout, and wr_result is
    // never searched.
    missingId: {
      missingId = "listBaseLayout";
      FrameLayout listBaseLayout = rootView.findViewById(R.id.list_base_layout);
      if (listBaseLayout == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "wrResult";
      PlaceViewKt wrResult = rootView.findViewById(R.id.wr_result);
      if (wrResult == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutConflictListBinding((FrameLayout) rootView, listBaseLayout, recyclerView,
          refreshLayout, wrResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
