/*
 * Binds eight views of the fragment_buy layout, whose root must be a SwipeRefreshLayout, to final
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * child by id in field order and stops at the first miss with a NullPointerException naming it.
 * The constructor is private, so instances exist only after all eight lookups have succeeded.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class FragmentBuyBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Typed as TextView rather than EditText, so EditText-specific methods need a cast.
   */
  @NonNull
  public final TextView etBuyGu;

  @NonNull
  public final EditText etBuyNum;

  @NonNull
  public final EditText etBuyPrice;

  /**
   * A TextView, not a Spinner widget, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView spinner;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvDanwie;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvTip;

  private FragmentBuyBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView etBuyGu,
      @NonNull EditText etBuyNum, @NonNull EditText etBuyPrice, @NonNull TextView spinner,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView tvDanwie, @NonNull TextView tvGo,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etBuyGu = etBuyGu;
    this.etBuyNum = etBuyNum;
    this.etBuyPrice = etBuyPrice;
    this.spinner = spinner;
    this.swipeLayout = swipeLayout;
    this.tvDanwie = tvDanwie;
    this.tvGo = tvGo;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, since attaching during inflation would
    // make inflate return parent; attaching, if requested, is done afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up, for the error message.
    String missingView;
    // Each name is set before its lookup, so after a break missingView holds the first view not
    // found; if R.id.tv_go is absent the message ends with "tvGo" and tvTip is not searched.
    missingId: {
      missingView = "etBuyGu";
      TextView etBuyGu = rootView.findViewById(R.id.et_buy_gu);
      if (etBuyGu == null) {
        break missingId;
      }

      missingView = "etBuyNum";
      EditText etBuyNum = rootView.findViewById(R.id.et_buy_num);
      if (etBuyNum == null) {
        break missingId;
      }

      missingView = "etBuyPrice";
      EditText etBuyPrice = rootView.findViewById(R.id.et_buy_price);
      if (etBuyPrice == null) {
        break missingId;
      }

      missingView = "spinner";
      TextView spinner = rootView.findViewById(R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      missingView = "swipeLayout";
      // findViewById also checks the view it is called on, so if the root itself carries this id,
      // this field and getRoot() refer to the same object.
      SwipeRefreshLayout swipeLayout = rootView.findViewById(R.id.swipe_layout);
      if (swipeLayout == null) {
        break missingId;
      }

      missingView = "tvDanwie";
      TextView tvDanwie = rootView.findViewById(R.id.tv_danwie);
      if (tvDanwie == null) {
        break missingId;
      }

      missingView = "tvGo";
      TextView tvGo = rootView.findViewById(R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      missingView = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a SwipeRefreshLayout, or this cast throws ClassCastException even after
      // all eight children were found.
      return new FragmentBuyBinding((SwipeRefreshLayout) rootView, etBuyGu, etBuyNum, etBuyPrice,
          spinner, swipeLayout, tvDanwie, tvGo, tvTip);
    }
    // Reached only through a break, with missingView holding the name assigned just before the
    // failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
