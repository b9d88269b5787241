/*
 * Binds the layout_otc_price_top layout to typed references for six text views under a
 * ConstraintLayout root. A caller either uses one of the two inflate overloads, both of which end
 * in bind, or passes an already inflated view straight to bind. bind looks up each view by id in a
 * fixed order and builds the holder only when all six are found. Otherwise it throws, naming the
 * first missing field. The fields are final and set once in the private constructor, so a holder
 * never holds a null view.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutOtcPriceTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final TextView tvSinglePrice;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTagNum;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalTag;

  /**
   * Private, so bind is the only way to build a holder, and it calls this only after every lookup
   * has returned non-null.
   */
  private LayoutOtcPriceTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvNum, @NonNull TextView tvSinglePrice, @NonNull TextView tvTag2,
      @NonNull TextView tvTagNum, @NonNull AppCompatTextView tvTotalPrice,
      @NonNull TextView tvTotalTag) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvSinglePrice = tvSinglePrice;
    this.tvTag2 = tvTag2;
    this.tvTagNum = tvTagNum;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalTag = tvTotalTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcPriceTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcPriceTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: parent only supplies layout params here, and
    // the explicit addView below does the attaching, so bind receives this layout's root rather
    // than the parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_otc_price_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcPriceTopBinding bind(@NonNull View rootView) {
    // Field name of the first required view that is not found
    String missingId;
    // Each step stores the field name before its lookup, so a break out of this labeled block
    // leaves missingId naming the view that failed. If tv_single_price is absent, the message
    // reads "Missing required view with ID: tvSinglePrice" and the later lookups never run.
    missingId: {
      missingId = "tvNum";
      AppCompatTextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      missingId = "tvSinglePrice";
      TextView tvSinglePrice = rootView.findViewById(R.id.tv_single_price);
      if (tvSinglePrice == null) {
        break missingId;
      }

      missingId = "tvTag2";
      TextView tvTag2 = rootView.findViewById(R.id.tv_tag2);
      if (tvTag2 == null) {
        break missingId;
      }

      missingId = "tvTagNum";
      TextView tvTagNum = rootView.findViewById(R.id.tv_tag_num);
      if (tvTagNum == null) {
        break missingId;
      }

      missingId = "tvTotalPrice";
      AppCompatTextView tvTotalPrice = rootView.findViewById(R.id.tv_total_price);
      if (tvTotalPrice == null) {
        break missingId;
      }

      missingId = "tvTotalTag";
      TextView tvTotalTag = rootView.findViewById(R.id.tv_total_tag);
      if (tvTotalTag == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root throws
      // ClassCastException here, even after all six lookups succeeded.
      return new LayoutOtcPriceTopBinding((ConstraintLayout) rootView, tvNum, tvSinglePrice,
          tvTag2, tvTagNum, tvTotalPrice, tvTotalTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
