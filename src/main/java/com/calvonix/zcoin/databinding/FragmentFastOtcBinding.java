/*
 * Binds the fragment_fast_otc layout to typed final fields under a ConstraintLayout root: an
 * EditText, five TextViews and the app's ProgressButton. Both inflate overloads end in bind. bind
 * also serves trees inflated elsewhere and builds the instance only after all seven child lookups
 * succeed.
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
import com.calvonix.zcoin.widget.ProgressButton;

public final class FragmentFastOtcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final TextView tvConvertResult;

  @NonNull
  public final TextView tvCurrencySpinner;

  @NonNull
  public final ProgressButton tvGoBtn;

  @NonNull
  public final TextView tvSymbolPrice;

  @NonNull
  public final TextView tvTagTop;

  private FragmentFastOtcBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAmount,
      @NonNull TextView tvConvert, @NonNull TextView tvConvertResult,
      @NonNull TextView tvCurrencySpinner, @NonNull ProgressButton tvGoBtn,
      @NonNull TextView tvSymbolPrice, @NonNull TextView tvTagTop) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.tvConvert = tvConvert;
    this.tvConvertResult = tvConvertResult;
    this.tvCurrencySpinner = tvCurrencySpinner;
    this.tvGoBtn = tvGoBtn;
    this.tvSymbolPrice = tvSymbolPrice;
    this.tvTagTop = tvTagTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFastOtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFastOtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root rather than the parent;
    // addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_fast_otc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFastOtcBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing names the error.
    String missingId;
    // A null lookup breaks to the throw carrying the field name assigned just before it. For
    // example, with et_amount and tv_convert present but tv_convert_result absent, the message
    // ends in tvConvertResult.
    missingId: {
      missingId = "etAmount";
      EditText etAmount = (EditText) rootView.findViewById(R.id.et_amount);
      if (etAmount == null) {
        break missingId;
      }

      missingId = "tvConvert";
      TextView tvConvert = (TextView) rootView.findViewById(R.id.tv_convert);
      if (tvConvert == null) {
        break missingId;
      }

      missingId = "tvConvertResult";
      TextView tvConvertResult = (TextView) rootView.findViewById(R.id.tv_convert_result);
      if (tvConvertResult == null) {
        break missingId;
      }

      missingId = "tvCurrencySpinner";
      // tvCurrencySpinner is cast to a plain TextView, so any TextView subclass at this ID
      // satisfies the binding.
      TextView tvCurrencySpinner = (TextView) rootView.findViewById(R.id.tv_currency_spinner);
      if (tvCurrencySpinner == null) {
        break missingId;
      }

      missingId = "tvGoBtn";
      // The cast needs the app's ProgressButton or a subclass at this ID. Another type throws
      // ClassCastException instead of the missing-view error.
      ProgressButton tvGoBtn = (ProgressButton) rootView.findViewById(R.id.tv_go_btn);
      if (tvGoBtn == null) {
        break missingId;
      }

      missingId = "tvSymbolPrice";
      TextView tvSymbolPrice = (TextView) rootView.findViewById(R.id.tv_symbol_price);
      if (tvSymbolPrice == null) {
        break missingId;
      }

      missingId = "tvTagTop";
      TextView tvTagTop = (TextView) rootView.findViewById(R.id.tv_tag_top);
      if (tvTagTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child was found.
      return new FragmentFastOtcBinding((ConstraintLayout) rootView, etAmount, tvConvert,
          tvConvertResult, tvCurrencySpinner, tvGoBtn, tvSymbolPrice, tvTagTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
