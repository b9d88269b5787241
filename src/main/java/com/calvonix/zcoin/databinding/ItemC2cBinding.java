/*
 * Wraps the item_c2c layout, a RelativeLayout root whose children are one LinearLayout and seven
 * TextViews, each exposed as a final field. inflate turns the layout resource into views and hands
 * the root to bind. bind resolves every child by ID once and builds the binding through the
 * private constructor. Callers then read the fields directly, with no further lookups.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemC2cBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCj;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumDanwei;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  private ItemC2cBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTitle,
      @NonNull TextView tvCj, @NonNull TextView tvDeal, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvNumDanwei, @NonNull TextView tvPrice,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvCj = tvCj;
    this.tvDeal = tvDeal;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNumDanwei = tvNumDanwei;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemC2cBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent, so it must be added to a hierarchy before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemC2cBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root rather than
    // the parent, so bind sees the RelativeLayout; attaching is done by addView instead.
    View root = inflater.inflate(R.layout.item_c2c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemC2cBinding bind(@NonNull View rootView) {
    // Holds the field name of the first view that could not be found.
    String missingId;
    // Lookups run in constructor order and stop at the first null; a layout missing only
    // tv_num_danwei throws with "tvNumDanwei" after the first five views were already found.
    missingId: {
      missingId = "llTitle";
      // ll_title must be a LinearLayout; the cast fails with a ClassCastException for any other
      // view type.
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      missingId = "tvCj";
      TextView tvCj = (TextView) rootView.findViewById(R.id.tv_cj);
      if (tvCj == null) {
        break missingId;
      }

      missingId = "tvDeal";
      TextView tvDeal = (TextView) rootView.findViewById(R.id.tv_deal);
      if (tvDeal == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNum";
      TextView tvNum = (TextView) rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvNumDanwei";
      TextView tvNumDanwei = (TextView) rootView.findViewById(R.id.tv_num_danwei);
      if (tvNumDanwei == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = (TextView) rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // All eight children are non-null at this point, matching the @NonNull fields, and the root
      // must be a RelativeLayout for this cast.
      return new ItemC2cBinding((RelativeLayout) rootView, llTitle, tvCj, tvDeal, tvName, tvNum,
          tvNumDanwei, tvPrice, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
