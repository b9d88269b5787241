/*
 * Binds the item_depth3 row layout, a LinearLayout holding an index TextView and two
 * AppCompatTextViews, to typed fields. inflate creates the row and delegates to bind. bind finds
 * tv_index, tv_num and tv_price in that order, throws at the first that is absent, and otherwise
 * hands them to the private constructor. The fields are final, so the binding can stay with the
 * row for its whole life.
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

public final class ItemDepth3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIndex;

  /**
   * Typed as AppCompatTextView, as is tvPrice, so both views in item_depth3 must be of that class
   * or extend it.
   */
  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvPrice;

  private ItemDepth3Binding(@NonNull LinearLayout rootView, @NonNull TextView tvIndex,
      @NonNull AppCompatTextView tvNum, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepth3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepth3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. When attachToParent is true the addView below
    // attaches the row, and parent then must not be null.
    View root = inflater.inflate(R.layout.item_depth3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepth3Binding bind(@NonNull View rootView) {
    // Field name of the first required view that is not found.
    String missingId;
    // Assigning missingId ahead of each search makes the break report the failing field. If
    // tv_index and tv_num are found but tv_price is not, the message ends in "tvPrice".
    missingId: {
      missingId = "tvIndex";
      TextView tvIndex = rootView.findViewById(R.id.tv_index);
      if (tvIndex == null) {
        break missingId;
      }

      missingId = "tvNum";
      AppCompatTextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvPrice";
      AppCompatTextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException here.
      return new ItemDepth3Binding((LinearLayout) rootView, tvIndex, tvNum, tvPrice);
    }
    // Reached only by a break, so missingId is always set, and the text gives the field name, not
    // the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
