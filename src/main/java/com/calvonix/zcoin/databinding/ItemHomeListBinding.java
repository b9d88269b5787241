/*
 * Wraps the item_home_list layout: a LinearLayout root with a FrameLayout and three
 * AppCompatTextViews located by ID. inflate creates the tree from the layout resource, and bind
 * resolves the four children in order. Callers receive either a binding with every field set or a
 * NullPointerException. The same bind entry point works on a view inflated elsewhere, as long as
 * that view carries these IDs.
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

public final class ItemHomeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPercent;

  @NonNull
  public final AppCompatTextView tvNameAmount;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvPrice;

  private ItemHomeListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPercent,
      @NonNull AppCompatTextView tvNameAmount, @NonNull AppCompatTextView tvPercent,
      @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.flPercent = flPercent;
    this.tvNameAmount = tvNameAmount;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is added to it afterwards when the
    // attach flag is true.
    View root = inflater.inflate(R.layout.item_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each step stores the field name and ID before the lookup, and a miss makes the break skip
    // the remaining lookups. For example, a missing tv_percent yields "Missing required view with
    // ID: tvPercent", and tv_price is never searched.
    missingId: {
      missingName = "flPercent";
      id = R.id.fl_percent;
      FrameLayout flPercent = rootView.findViewById(id);
      if (flPercent == null) {
        break missingId;
      }

      missingName = "tvNameAmount";
      id = R.id.tv_name_amount;
      AppCompatTextView tvNameAmount = rootView.findViewById(id);
      if (tvNameAmount == null) {
        break missingId;
      }

      missingName = "tvPercent";
      id = R.id.tv_percent;
      AppCompatTextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      missingName = "tvPrice";
      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; any other type throws ClassCastException.
      return new ItemHomeListBinding((LinearLayout) rootView, flPercent, tvNameAmount, tvPercent,
          tvPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
