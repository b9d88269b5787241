/*
 * Wraps the item_section_home layout, a LinearLayout root holding one FrameLayout and three
 * AppCompatTextView children, so callers reach each one through a typed final field instead of
 * looking it up again. Either inflate overload builds the view tree and passes it to bind. bind
 * can also be called on a view inflated elsewhere. It finds each child by id in a fixed order and
 * hands all of them to the private constructor. The fields are set once and never reassigned.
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

public final class ItemSectionHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete LinearLayout type rather
   * than plain View.
   */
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

  private ItemSectionHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPercent,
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
  public static ItemSectionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. With attach
    // set to false, inflate returns the item root itself rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_section_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionHomeBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its field name.
    int id;
    String missingId;
    // Each break leaves this block with missingId still naming the failed lookup, which skips the
    // return and reaches the throw below.
    missingView: {
      id = R.id.fl_percent;
      missingId = "flPercent";
      FrameLayout flPercent = rootView.findViewById(id);
      if (flPercent == null) {
        break missingView;
      }

      id = R.id.tv_name_amount;
      missingId = "tvNameAmount";
      AppCompatTextView tvNameAmount = rootView.findViewById(id);
      if (tvNameAmount == null) {
        break missingView;
      }

      id = R.id.tv_percent;
      missingId = "tvPercent";
      AppCompatTextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingView;
      }

      id = R.id.tv_price;
      missingId = "tvPrice";
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingView;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout. The children
      // above may sit at any depth below it, since a ViewGroup's findViewById searches all
      // descendants.
      return new ItemSectionHomeBinding((LinearLayout) rootView, flPercent, tvNameAmount,
          tvPercent, tvPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
