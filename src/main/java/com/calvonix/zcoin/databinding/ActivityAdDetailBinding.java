/*
 * Gives typed, non-null access to the views of the activity_ad_detail layout: four text views, a
 * SmartRefreshLayout and a RecyclerView under a LinearLayout root. inflate turns the layout into a
 * view tree and passes it to bind. bind looks up all six children by ID and fails fast with a
 * NullPointerException naming the first one that is absent.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;

public final class ActivityAdDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView dealFee;

  @NonNull
  public final TextView dealLeftNum;

  /**
   * Comes from the SmartRefresh library, so the view at refreshLayout must be that class or the
   * cast in bind throws.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvDealNum;

  @NonNull
  public final TextView tvDealTotal;

  private ActivityAdDetailBinding(@NonNull LinearLayout root, @NonNull TextView dealFee,
      @NonNull TextView dealLeftNum, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlList, @NonNull TextView tvDealNum, @NonNull TextView tvDealTotal) {
    this.root = root;
    this.dealFee = dealFee;
    this.dealLeftNum = dealLeftNum;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvDealNum = tvDealNum;
    this.tvDealTotal = tvDealTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; with attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_ad_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can name the view being searched when a break
    // leaves the block.
    String missingId;
    missingId: {
      missingId = "dealFee";
      TextView dealFee = (TextView) rootView.findViewById(R.id.dealFee);
      if (dealFee == null) {
        break missingId;
      }

      missingId = "dealLeftNum";
      TextView dealLeftNum = (TextView) rootView.findViewById(R.id.dealLeftNum);
      if (dealLeftNum == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlList";
      // Field rlList maps to resource ID rl_list; an error for it reads Missing required view with
      // ID: rlList.
      RecyclerView rlList = (RecyclerView) rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      missingId = "tvDealNum";
      TextView tvDealNum = (TextView) rootView.findViewById(R.id.tvDealNum);
      if (tvDealNum == null) {
        break missingId;
      }

      missingId = "tvDealTotal";
      TextView tvDealTotal = (TextView) rootView.findViewById(R.id.tvDealTotal);
      if (tvDealTotal == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; rootView itself must be a LinearLayout or this
      // cast fails.
      return new ActivityAdDetailBinding((LinearLayout) rootView, dealFee, dealLeftNum,
          refreshLayout, rlList, tvDealNum, tvDealTotal);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
