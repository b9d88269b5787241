/*
 * Holds typed references to the two TextViews of the item_last_price layout under its LinearLayout
 * root. The holder is built by bind, either directly or after one of the inflate overloads
 * inflates the layout.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemLastPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBi;

  @NonNull
  public final TextView tvMoney;

  private ItemLastPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBi,
      @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.tvBi = tvBi;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLastPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from the parent.
    // Adding the root happens in the next step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_last_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastPriceBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view not found
    String missingId;
    // Lookups run in field order and stop at the first miss, so a layout that lacks both views
    // reports tvBi, not tvMoney.
    missingId: {
      missingId = "tvBi";
      TextView tvBi = rootView.findViewById(R.id.tv_bi);
      if (tvBi == null) {
        break missingId;
      }

      missingId = "tvMoney";
      TextView tvMoney = rootView.findViewById(R.id.tv_money);
      if (tvMoney == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemLastPriceBinding((LinearLayout) rootView, tvBi, tvMoney);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
