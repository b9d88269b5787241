/*
 * Holds typed references to tvBi and tvPercent, the two children of the item_depth_nowprice
 * layout, whose root is a LinearLayout rather than the RelativeLayout of the other depth item
 * bindings. Both inflate overloads build the tree and pass its root to bind. bind finds the two
 * children by ID and returns the binding, or throws naming the first missing one.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemDepthNowpriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBi;

  @NonNull
  public final AppCompatTextView tvPercent;

  private ItemDepthNowpriceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBi,
      @NonNull AppCompatTextView tvPercent) {
    this.rootView = rootView;
    this.tvBi = tvBi;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepthNowpriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepthNowpriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation so bind always receives the layout's own root
    // view.
    View root = inflater.inflate(R.layout.item_depth_nowprice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepthNowpriceBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_bi;
      missingId = "tvBi";
      TextView tvBi = rootView.findViewById(id);
      if (tvBi == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      missingId = "tvPercent";
      AppCompatTextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a binding built on another view type fails at this cast
      // with ClassCastException.
      return new ItemDepthNowpriceBinding((LinearLayout) rootView, tvBi, tvPercent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
