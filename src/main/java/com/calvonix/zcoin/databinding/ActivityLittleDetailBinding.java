/*
 * Binds the activity_little_detail layout to typed view references: inflate builds the view tree
 * and passes its root to bind, which finds seven child views by ID and stores them with the root
 * in one holder whose fields are all final. Callers that already hold an inflated root can call
 * bind directly, and a holder exists only when every view was found.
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

public final class ActivityLittleDetailBinding implements ViewBinding {
  /**
   * Private and reached through getRoot(), which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvFeeDetail;

  @NonNull
  public final TextView tvFeeTag;

  @NonNull
  public final TextView tvTimeDetail;

  @NonNull
  public final TextView tvTimeTag;

  @NonNull
  public final TextView tvTotal;

  private ActivityLittleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList,
      @NonNull TextView tvFeeDetail, @NonNull TextView tvFeeTag, @NonNull TextView tvTimeDetail,
      @NonNull TextView tvTimeTag, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvFeeDetail = tvFeeDetail;
    this.tvFeeTag = tvFeeTag;
    this.tvTimeDetail = tvTimeDetail;
    this.tvTimeTag = tvTimeTag;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLittleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLittleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the parent only lends layout params, and
    // the addView below keeps the value handed to bind equal to the layout's own root. A true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_little_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLittleDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when that view is missing.
    String missingId;
    // Any failed lookup breaks to the throw with missingId holding the last name assigned, so the
    // first absent view in this order is reported; e.g. a tree without rl_list fails as "Missing
    // required view with ID: rlList".
    missingId: {
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlList";
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      missingId = "tvFeeDetail";
      TextView tvFeeDetail = rootView.findViewById(R.id.tv_fee_detail);
      if (tvFeeDetail == null) {
        break missingId;
      }

      missingId = "tvFeeTag";
      TextView tvFeeTag = rootView.findViewById(R.id.tv_fee_tag);
      if (tvFeeTag == null) {
        break missingId;
      }

      missingId = "tvTimeDetail";
      TextView tvTimeDetail = rootView.findViewById(R.id.tv_time_detail);
      if (tvTimeDetail == null) {
        break missingId;
      }

      missingId = "tvTimeTag";
      TextView tvTimeTag = rootView.findViewById(R.id.tv_time_tag);
      if (tvTimeTag == null) {
        break missingId;
      }

      missingId = "tvTotal";
      TextView tvTotal = rootView.findViewById(R.id.tv_total);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type ends in ClassCastException
      // instead.
      return new ActivityLittleDetailBinding((LinearLayout) rootView, refreshLayout, rlList,
          tvFeeDetail, tvFeeTag, tvTimeDetail, tvTimeTag, tvTotal);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
