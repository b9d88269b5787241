/*
 * Holds the views of the activity_exchange layout. Next to the LinearLayout root it holds an
 * XEditText, a clear ImageView, a title row, a RecyclerView inside a SmartRefreshLayout, a
 * ProgressButton and a PlaceViewKt. inflate always ends in bind, which resolves seven IDs in
 * sequence and passes the results to the private constructor. Callers use the public final fields
 * after that, and none of them can be reassigned.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.XEditText;

/**
 * A view binding implementation that corresponds to
 * {@code R.layout.activity_exchange}. This class contains references
 * to views with the IDs defined in the layout XML.
 */
public final class ActivityExchangeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  /**
   * Typed as the app's own XEditText. bind throws ClassCastException if the view under et_code is
   * a different class.
   */
  @NonNull
  public final XEditText etCode;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ProgressButton tvExchange;

  @NonNull
  public final PlaceViewKt wrResult;

  /**
   * Takes the already checked views in the same order that bind looks them up. Adding a field
   * means updating this signature, the assignments and the bind chain together.
   */
  private ActivityExchangeBinding(@NonNull LinearLayout root, @NonNull XEditText etCode,
      @NonNull ImageView ivClear, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ProgressButton tvExchange, @NonNull PlaceViewKt wrResult) {
    this.root = root;
    this.etCode = etCode;
    this.ivClear = ivClear;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvExchange = tvExchange;
    this.wrResult = wrResult;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, which suits setContentView callers that
    // only need the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so the return value stays the layout root. When
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    String missingId;
    // Looks up et_code, iv_clear, ll_title, recycler_view, refreshLayout, tv_exchange and
    // wr_result in that order. The first null sets missingId to the matching field name and skips
    // the rest. For example, a missing wr_result is reported only after the other six lookups
    // succeed.
    missingId: {
      XEditText etCode = rootView.findViewById(R.id.et_code);
      if (etCode == null) {
        missingId = "etCode";
        break missingId;
      }
      ImageView ivClear = rootView.findViewById(R.id.iv_clear);
      if (ivClear == null) {
        missingId = "ivClear";
        break missingId;
      }
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        missingId = "llTitle";
        break missingId;
      }
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }
      ProgressButton tvExchange = rootView.findViewById(R.id.tv_exchange);
      if (tvExchange == null) {
        missingId = "tvExchange";
        break missingId;
      }
      PlaceViewKt wrResult = rootView.findViewById(R.id.wr_result);
      if (wrResult == null) {
        missingId = "wrResult";
        break missingId;
      }
      // Building happens only once every lookup is non-null, which is what allows the fields to be
      // annotated @NonNull. The root cast expects a LinearLayout.
      return new ActivityExchangeBinding((LinearLayout) rootView, etCode, ivClear, llTitle,
          recyclerView, refreshLayout, tvExchange, wrResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
