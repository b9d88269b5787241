/*
 * Holds the views of the activity_evalue_list layout, whose root is a SmartRefreshLayout, plus a
 * ScaleRatingBar, a RecyclerView and two TextViews. inflate produces the layout and passes it to
 * bind. bind checks five IDs in order and either builds the instance or throws a
 * NullPointerException naming the first field it could not find.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.willy.ratingbar.ScaleRatingBar;
import com.calvonix.zcoin.R;

/**
 * A view binding implementation that corresponds to
 * {@code R.layout.activity_evalue_list}. This class contains references
 * to views with the IDs defined in the layout XML.
 */
public final class ActivityEvalueListBinding implements ViewBinding {

  /**
   * Exposed only through getRoot, which returns it already typed as SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout root;

  @NonNull
  public final ScaleRatingBar rateBar;

  /**
   * Found by findViewById, which also tests the view it is called on. If the root itself carries
   * the refreshLayout ID, this field and root are the same object.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvRateTop;

  @NonNull
  public final TextView tvRating;

  private ActivityEvalueListBinding(@NonNull SmartRefreshLayout root,
      @NonNull ScaleRatingBar rateBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlList, @NonNull TextView tvRateTop, @NonNull TextView tvRating) {
    this.root = root;
    this.rateBar = rateBar;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvRateTop = tvRateTop;
    this.tvRating = tvRating;
  }

  @NonNull
  @Override
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEvalueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvalueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned View is this layout's root. addView is then done only on
    // request, and it throws if parent is null.
    View root = inflater.inflate(R.layout.activity_evalue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvalueListBinding bind(@NonNull View rootView) {
    String missingId;
    // The order of checks is rate_bar, refreshLayout, rl_list, tv_rate_top, tv_rating. For
    // example, if only tv_rate_top and tv_rating are missing, the exception names tvRateTop. Each
    // lookup is assigned to its declared type, so a view of another class under that ID throws
    // ClassCastException.
    missingId: {
      ScaleRatingBar rateBar = rootView.findViewById(R.id.rate_bar);
      if (rateBar == null) {
        missingId = "rateBar";
        break missingId;
      }
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }
      RecyclerView rlList = rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        missingId = "rlList";
        break missingId;
      }
      TextView tvRateTop = rootView.findViewById(R.id.tv_rate_top);
      if (tvRateTop == null) {
        missingId = "tvRateTop";
        break missingId;
      }
      TextView tvRating = rootView.findViewById(R.id.tv_rating);
      if (tvRating == null) {
        missingId = "tvRating";
        break missingId;
      }
      // This is reached only after all five lookups return non-null. The cast requires the bound
      // view to be a SmartRefreshLayout.
      return new ActivityEvalueListBinding((SmartRefreshLayout) rootView, rateBar, refreshLayout,
          rlList, tvRateTop, tvRating);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
