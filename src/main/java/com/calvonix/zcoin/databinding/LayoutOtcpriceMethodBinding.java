/*
 * Binds the layout_otcprice_method layout, whose root is a ConstraintLayout, to three EditText
 * inputs and six display views. Both inflate overloads finish in bind. bind looks up nine ids in
 * one fixed order and throws on the first that is missing, naming its field. When all nine are
 * present it casts the root and hands the views to the private constructor. The holder keeps only
 * references, so reading text from the inputs goes straight to the live views.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutOtcpriceMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup assigns to EditText, so a plain TextView under this id would fail in bind with
   * ClassCastException.
   */
  @NonNull
  public final EditText etFloatLow;

  @NonNull
  public final EditText etFloatPercent;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final TextView tvFloatPercentDanwei;

  @NonNull
  public final TextView tvFloatTag;

  @NonNull
  public final TextView tvFloatTag2;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDanwei;

  /**
   * Typed as plain View, so any view kind with this id is accepted.
   */
  @NonNull
  public final View vDividerFloat;

  /**
   * Parameter order must match bind's call: three EditTexts, then five TextViews and a View, where
   * same-typed neighbours could be swapped without a compile error.
   */
  private LayoutOtcpriceMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etFloatLow, @NonNull EditText etFloatPercent, @NonNull EditText etPrice,
      @NonNull TextView tvFloatPercentDanwei, @NonNull TextView tvFloatTag,
      @NonNull TextView tvFloatTag2, @NonNull TextView tvPrice, @NonNull TextView tvPriceDanwei,
      @NonNull View vDividerFloat) {
    this.rootView = rootView;
    this.etFloatLow = etFloatLow;
    this.etFloatPercent = etFloatPercent;
    this.etPrice = etPrice;
    this.tvFloatPercentDanwei = tvFloatPercentDanwei;
    this.tvFloatTag = tvFloatTag;
    this.tvFloatTag2 = tvFloatTag2;
    this.tvPrice = tvPrice;
    this.tvPriceDanwei = tvPriceDanwei;
    this.vDividerFloat = vDividerFloat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind; it is the view to add to a container or set as
    // content.
    return rootView;
  }

  @NonNull
  public static LayoutOtcpriceMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcpriceMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build matching layout params, while the fixed false
    // leaves attaching to the next step.
    View root = inflater.inflate(R.layout.layout_otcprice_method, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcpriceMethodBinding bind(@NonNull View rootView) {
    // Each step records the field name reported when its view is missing.
    int id;
    String missingField;
    missingId: {
      id = R.id.et_float_low;
      missingField = "etFloatLow";
      EditText etFloatLow = rootView.findViewById(id);
      if (etFloatLow == null) {
        break missingId;
      }

      id = R.id.et_float_percent;
      missingField = "etFloatPercent";
      EditText etFloatPercent = rootView.findViewById(id);
      if (etFloatPercent == null) {
        break missingId;
      }

      id = R.id.et_price;
      missingField = "etPrice";
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.tv_float_percent_danwei;
      missingField = "tvFloatPercentDanwei";
      TextView tvFloatPercentDanwei = rootView.findViewById(id);
      if (tvFloatPercentDanwei == null) {
        break missingId;
      }

      id = R.id.tv_float_tag;
      missingField = "tvFloatTag";
      TextView tvFloatTag = rootView.findViewById(id);
      if (tvFloatTag == null) {
        break missingId;
      }

      id = R.id.tv_float_tag2;
      missingField = "tvFloatTag2";
      TextView tvFloatTag2 = rootView.findViewById(id);
      if (tvFloatTag2 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      missingField = "tvPrice";
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_danwei;
      missingField = "tvPriceDanwei";
      TextView tvPriceDanwei = rootView.findViewById(id);
      if (tvPriceDanwei == null) {
        break missingId;
      }

      id = R.id.v_divider_float;
      missingField = "vDividerFloat";
      View vDividerFloat = rootView.findViewById(id);
      if (vDividerFloat == null) {
        break missingId;
      }

      // Reached only after all nine lookups; the root cast can still throw ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutOtcpriceMethodBinding((ConstraintLayout) rootView, etFloatLow, etFloatPercent,
          etPrice, tvFloatPercentDanwei, tvFloatTag, tvFloatTag2, tvPrice, tvPriceDanwei,
          vDividerFloat);
    }
    // For example, a layout without et_price passes two checks and throws a message ending in
    // etPrice, with the remaining six ids never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
