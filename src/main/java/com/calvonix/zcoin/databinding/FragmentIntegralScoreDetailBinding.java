/*
 * Binds the fragment_integral_score_detail layout, whose root is a SmartRefreshLayout, to typed
 * references for a refresh container and a RecyclerView. Both inflate methods end in bind, which
 * looks up the two children in order and throws with the name of the first one absent.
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

public final class FragmentIntegralScoreDetailBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  private FragmentIntegralScoreDetailBinding(@NonNull SmartRefreshLayout rootView,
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
  public static FragmentIntegralScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. attachToRoot stays false so that the
   * returned view is the layout root that bind casts.
   */
  @NonNull
  public static FragmentIntegralScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_integral_score_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralScoreDetailBinding bind(@NonNull View rootView) {
    int id;
    // Field name of the view being looked up, reported when it is missing
    String missingName;
    missingId: {
      // findViewById also checks rootView itself, so refreshLayout is the root object whenever the
      // root carries this ID; otherwise it is a nested container.
      id = R.id.refreshLayout;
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

      // Reached only when both lookups succeed; the root cast then throws ClassCastException if
      // the view passed in is not a SmartRefreshLayout.
      return new FragmentIntegralScoreDetailBinding((SmartRefreshLayout) rootView, refreshLayout,
          rlList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
