/*
 * Binds layout_fuck_order, a RelativeLayout root, to typed fields: a SmartRefreshLayout, a
 * RecyclerView, an XTextView tip and a plain View. inflate inflates the layout and passes the root
 * to bind, which also works on a root from elsewhere. bind looks up the four children in a fixed
 * order and builds the binding only when all are present. Fields are final and set once in the
 * private constructor.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.XTextView;

public final class LayoutFuckOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final XTextView tvTip;

  /**
   * Typed as plain View, so any view class with the id v_top_fucckyou is accepted without a
   * ClassCastException.
   */
  @NonNull
  public final View vTopFucckyou;

  private LayoutFuckOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList,
      @NonNull XTextView tvTip, @NonNull View vTopFucckyou) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvTip = tvTip;
    this.vTopFucckyou = vTopFucckyou;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuckOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuckOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the branch below adds the root to parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_fuck_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuckOrderBinding bind(@NonNull View rootView) {
    // Field name of the first view that is not found
    String missingId;
    // The refresh layout's id is R.id.refreshLayout, not a snake_case name like the others; a
    // layout that renames it breaks here with missingId "refreshLayout".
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

      missingId = "tvTip";
      // A view with id tv_tip that is not an XTextView throws ClassCastException on this
      // assignment, not the missing-view exception.
      XTextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      missingId = "vTopFucckyou";
      View vTopFucckyou = rootView.findViewById(R.id.v_top_fucckyou);
      if (vTopFucckyou == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new LayoutFuckOrderBinding((RelativeLayout) rootView, refreshLayout, rlList, tvTip,
          vTopFucckyou);
    }
    // The message carries the field name of the first absent view, such as "tvTip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
