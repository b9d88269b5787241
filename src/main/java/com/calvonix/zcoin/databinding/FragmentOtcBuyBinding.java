/*
 * Binds the fragment_otc_buy layout and exposes a RecyclerView, a SmartRefreshLayout, a
 * NestedScrollView, a TextView and a project PlaceViewKt view under a RelativeLayout root. inflate
 * inflates the layout and hands the root to bind. bind resolves the five children in field order
 * and returns a binding only when all exist; otherwise it throws NullPointerException with the
 * first missing field name. The binding only stores references and sets up no listeners or
 * adapters.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class FragmentOtcBuyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final PlaceViewKt wrResult;

  private FragmentOtcBuyBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvTip,
      @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvTip = tvTip;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtcBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtcBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation rather than by the inflater, so a caller passing
    // true must also pass a non-null parent or parent.addView throws.
    View root = inflater.inflate(R.layout.fragment_otc_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtcBuyBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    missingId: {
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

      missingId = "scrollView";
      // Unlike the IDs around it, this resource ID is camelCase, R.id.scrollView; the field name
      // and the reported name are the same string.
      NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      missingId = "wrResult";
      // Written with its fully qualified name although PlaceViewKt is imported; both refer to the
      // same class.
      com.calvonix.zcoin.widget.PlaceViewKt wrResult = rootView.findViewById(R.id.wr_result);
      if (wrResult == null) {
        break missingId;
      }

      return new FragmentOtcBuyBinding((RelativeLayout) rootView, recyclerView, refreshLayout,
          scrollView, tvTip, wrResult);
    }
    // If, say, R.id.tv_tip is missing, the first three lookups succeed and the message reads
    // "Missing required view with ID: tvTip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
