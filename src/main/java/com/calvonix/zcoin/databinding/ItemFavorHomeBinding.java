/*
 * Binds the home favorite row: a LinearLayout root holding a FrameLayout and three
 * AppCompatTextView fields. inflate produces the tree and bind resolves the four views once, in
 * order, so callers read fields instead of searching the tree each time. Any missing view aborts
 * with a NullPointerException naming it.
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

public final class ItemFavorHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * A FrameLayout container, separate from the tvPercent text view; each is looked up by its own
   * id.
   */
  @NonNull
  public final FrameLayout flPercent;

  @NonNull
  public final AppCompatTextView tvNameAmount;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvPrice;

  private ItemFavorHomeBinding(@NonNull LinearLayout root, @NonNull FrameLayout flPercent,
      @NonNull AppCompatTextView tvNameAmount, @NonNull AppCompatTextView tvPercent,
      @NonNull AppCompatTextView tvPrice) {
    this.root = root;
    this.flPercent = flPercent;
    this.tvNameAmount = tvNameAmount;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFavorHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to inflate, so a non-null parent only provides layout params.
    // Attachment happens through addView, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_favor_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavorHomeBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    // The label gives every failed lookup a single exit to the throw, with missingId already
    // naming the view being sought.
    missingId: {
      missingId = "flPercent";
      FrameLayout flPercent = (FrameLayout) rootView.findViewById(R.id.fl_percent);
      if (flPercent == null) {
        break missingId;
      }

      missingId = "tvNameAmount";
      AppCompatTextView tvNameAmount =
          (AppCompatTextView) rootView.findViewById(R.id.tv_name_amount);
      if (tvNameAmount == null) {
        break missingId;
      }

      missingId = "tvPercent";
      AppCompatTextView tvPercent = (AppCompatTextView) rootView.findViewById(R.id.tv_percent);
      if (tvPercent == null) {
        break missingId;
      }

      missingId = "tvPrice";
      AppCompatTextView tvPrice = (AppCompatTextView) rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new ItemFavorHomeBinding((LinearLayout) rootView, flPercent, tvNameAmount, tvPercent,
          tvPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
