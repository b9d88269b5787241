/*
 * Wraps the item_depth_kline_sale layout, keeping typed handles to recView, tvIndex, tvNum and
 * tvPrice in final fields. Both inflate overloads build the tree and pass its root to bind, the
 * only caller of the private constructor. bind resolves each child by ID under that root and
 * returns the binding, or throws a NullPointerException naming the first child it could not find.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.RecColorView;

public final class ItemDepthKlineSaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecColorView recView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvPrice;

  private ItemDepthKlineSaleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecColorView recView, @NonNull TextView tvIndex, @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.recView = recView;
    this.tvIndex = tvIndex;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepthKlineSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller receives a detached root with no
    // container-derived layout parameters and must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepthKlineSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the layout's own root rather than the parent, which is
    // the view bind must receive; attachment happens below instead.
    View root = inflater.inflate(R.layout.item_depth_kline_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepthKlineSaleBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // Any break leaves the block before the return and falls to the throw, so only the first
    // absent child is reported.
    missingId: {
      id = R.id.rec_view;
      missingId = "recView";
      RecColorView recView = rootView.findViewById(id);
      if (recView == null) {
        break missingId;
      }

      id = R.id.tv_index;
      missingId = "tvIndex";
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_num;
      missingId = "tvNum";
      AppCompatTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      missingId = "tvPrice";
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemDepthKlineSaleBinding((RelativeLayout) rootView, recView, tvIndex, tvNum,
          tvPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
