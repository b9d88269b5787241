/*
 * Binds the layout_reply_container layout, which has a LinearLayout root holding two EditText
 * fields named for buy and sale and a tip TextView for each. inflate produces the tree and passes
 * it to bind. bind resolves et_buy, et_sale, tv_buy_tip and tv_sale_tip in that order and throws
 * at the first one that is absent, so every holder carries all four views.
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
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutReplyContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBuy;

  @NonNull
  public final EditText etSale;

  @NonNull
  public final TextView tvBuyTip;

  @NonNull
  public final TextView tvSaleTip;

  private LayoutReplyContainerBinding(@NonNull LinearLayout rootView, @NonNull EditText etBuy,
      @NonNull EditText etSale, @NonNull TextView tvBuyTip, @NonNull TextView tvSaleTip) {
    this.rootView = rootView;
    this.etBuy = etBuy;
    this.etSale = etSale;
    this.tvBuyTip = tvBuyTip;
    this.tvSaleTip = tvSaleTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root carries no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only. Attaching happens below through addView, and
    // only when requested.
    View root = inflater.inflate(R.layout.layout_reply_container, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyContainerBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Example: if only tv_sale_tip is missing, the first three lookups succeed, the fourth breaks
    // out, and the exception reads Missing required view with ID: tvSaleTip.
    missingId: {
      id = R.id.et_buy;
      missingId = "etBuy";
      EditText etBuy = rootView.findViewById(id);
      if (etBuy == null) {
        break missingId;
      }

      id = R.id.et_sale;
      missingId = "etSale";
      EditText etSale = rootView.findViewById(id);
      if (etSale == null) {
        break missingId;
      }

      id = R.id.tv_buy_tip;
      missingId = "tvBuyTip";
      TextView tvBuyTip = rootView.findViewById(id);
      if (tvBuyTip == null) {
        break missingId;
      }

      id = R.id.tv_sale_tip;
      missingId = "tvSaleTip";
      TextView tvSaleTip = rootView.findViewById(id);
      if (tvSaleTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // children were found.
      return new LayoutReplyContainerBinding((LinearLayout) rootView, etBuy, etSale, tvBuyTip,
          tvSaleTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
