/*
 * Inflates the dialog_ad_price_update layout and exposes its root LinearLayout plus an EditText, a
 * RecyclerView and a TextView as typed fields. Both inflate overloads go through bind, which looks
 * each view up by id under the root and builds the binding only when all three are found.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class DialogAdPriceUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final RecyclerView rlDataIst;

  @NonNull
  public final TextView tvTipPrice;

  private DialogAdPriceUpdateBinding(@NonNull LinearLayout rootView, @NonNull EditText etPrice,
      @NonNull RecyclerView rlDataIst, @NonNull TextView tvTipPrice) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.rlDataIst = rlDataIst;
    this.tvTipPrice = tvTipPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdPriceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdPriceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from it, and attaching is left to
    // the flag below. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_ad_price_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdPriceUpdateBinding bind(@NonNull View rootView) {
    // Each required view's field name is recorded before its lookup for the error message.
    String missingId;
    // Views are checked in field order, so the message names the first missing one. For example,
    // if only tv_tip_price is absent, the exception reads Missing required view with ID:
    // tvTipPrice.
    missingView: {
      missingId = "etPrice";
      EditText etPrice = rootView.findViewById(R.id.et_price);
      if (etPrice == null) {
        break missingView;
      }

      missingId = "rlDataIst";
      RecyclerView rlDataIst = rootView.findViewById(R.id.rl_data_ist);
      if (rlDataIst == null) {
        break missingView;
      }

      missingId = "tvTipPrice";
      TextView tvTipPrice = rootView.findViewById(R.id.tv_tip_price);
      if (tvTipPrice == null) {
        break missingView;
      }

      // The cast requires the root view to be a LinearLayout, and a root of another type throws
      // ClassCastException.
      return new DialogAdPriceUpdateBinding((LinearLayout) rootView, etPrice, rlDataIst,
          tvTipPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
