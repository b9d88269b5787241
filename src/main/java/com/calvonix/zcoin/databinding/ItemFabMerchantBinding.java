/*
 * Binds a merchant item layout: a ConstraintLayout root and six text views kept as final fields.
 * Both inflate overloads build the view tree and pass it to bind, which resolves every view once
 * so callers use the fields directly. A binding is returned only when all six lookups succeed;
 * otherwise a NullPointerException names the first missing field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemFabMerchantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPaymthod;

  @NonNull
  public final TextView tvPrice;

  private ItemFabMerchantBinding(@NonNull ConstraintLayout root, @NonNull TextView tvAmount,
      @NonNull TextView tvBtn, @NonNull TextView tvLimit, @NonNull TextView tvName,
      @NonNull TextView tvPaymthod, @NonNull TextView tvPrice) {
    this.root = root;
    this.tvAmount = tvAmount;
    this.tvBtn = tvBtn;
    this.tvLimit = tvLimit;
    this.tvName = tvName;
    this.tvPaymthod = tvPaymthod;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFabMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFabMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and the parent, if any, supplies layout params. Attaching is
    // left to addView, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_fab_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFabMerchantBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    // Lookups run in field order and each one overwrites missingId first. For example, a layout
    // lacking both tv_limit and tv_price reports tvLimit.
    missingId: {
      missingId = "tvAmount";
      TextView tvAmount = (TextView) rootView.findViewById(R.id.tv_amount);
      if (tvAmount == null) {
        break missingId;
      }

      missingId = "tvBtn";
      TextView tvBtn = (TextView) rootView.findViewById(R.id.tv_btn);
      if (tvBtn == null) {
        break missingId;
      }

      missingId = "tvLimit";
      TextView tvLimit = (TextView) rootView.findViewById(R.id.tv_limit);
      if (tvLimit == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvPaymthod";
      // findViewById searches the root and its descendants, so these views may sit at any depth
      // below the root.
      TextView tvPaymthod = (TextView) rootView.findViewById(R.id.tv_paymthod);
      if (tvPaymthod == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      // The casts rely on the layout's view types; a mismatch throws ClassCastException rather
      // than the NullPointerException below.
      return new ItemFabMerchantBinding((ConstraintLayout) rootView, tvAmount, tvBtn, tvLimit,
          tvName, tvPaymthod, tvPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
