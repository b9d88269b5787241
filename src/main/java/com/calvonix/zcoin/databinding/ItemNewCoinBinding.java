/*
 * Binds the item_new_coin layout to a FrameLayout and three AppCompatTextViews under a
 * LinearLayout root. inflate creates the tree, optionally attaches it, and calls bind. bind
 * resolves the four children by ID in the order written and throws on the first absent one. It
 * builds the holder only when all four are found.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemNewCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Unlike the other fields, flDealsPrice is a FrameLayout container rather than a text view; the
   * code keeps tvDealsPrice as a separate field.
   */
  @NonNull
  public final FrameLayout flDealsPrice;

  @NonNull
  public final AppCompatTextView tvDealsPrice;

  @NonNull
  public final AppCompatTextView tvNameAmount;

  @NonNull
  public final AppCompatTextView tvPrice;

  private ItemNewCoinBinding(@NonNull LinearLayout root, @NonNull FrameLayout flDealsPrice,
      @NonNull AppCompatTextView tvDealsPrice, @NonNull AppCompatTextView tvNameAmount,
      @NonNull AppCompatTextView tvPrice) {
    this.root = root;
    this.flDealsPrice = flDealsPrice;
    this.tvDealsPrice = tvDealsPrice;
    this.tvNameAmount = tvNameAmount;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNewCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root keeps its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's root and can cast it to LinearLayout;
    // inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.item_new_coin, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewCoinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String name;
    missingId: {
      name = "flDealsPrice";
      FrameLayout flDealsPrice = rootView.findViewById(R.id.fl_deals_price);
      if (flDealsPrice == null) {
        break missingId;
      }

      name = "tvDealsPrice";
      // The result is cast to AppCompatTextView on assignment, so a plain view with this ID throws
      // ClassCastException rather than reaching the missing-view error.
      AppCompatTextView tvDealsPrice = rootView.findViewById(R.id.tv_deals_price);
      if (tvDealsPrice == null) {
        break missingId;
      }

      name = "tvNameAmount";
      AppCompatTextView tvNameAmount = rootView.findViewById(R.id.tv_name_amount);
      if (tvNameAmount == null) {
        break missingId;
      }

      name = "tvPrice";
      AppCompatTextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout still throws
      // ClassCastException at the cast.
      return new ItemNewCoinBinding((LinearLayout) rootView, flDealsPrice, tvDealsPrice,
          tvNameAmount, tvPrice);
    }
    // name holds the first missing field; for example, a missing tv_name_amount yields "Missing
    // required view with ID: tvNameAmount".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
