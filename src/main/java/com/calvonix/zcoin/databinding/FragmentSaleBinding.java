/*
 * Binds the fragment_sale layout to eight typed views plus its SwipeRefreshLayout root. inflate
 * builds the tree and passes its root to bind. bind searches for each view by ID in field order
 * and builds the binding through the private constructor. If a view is absent, it throws a
 * NullPointerException naming the first missing field.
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

public final class FragmentSaleBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout root to be a SwipeRefreshLayout, or
   * a ClassCastException is thrown there.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Typed as TextView, not EditText, so any TextView or subclass at R.id.et_sale_gu satisfies the
   * lookup.
   */
  @NonNull
  public final TextView etSaleGu;

  @NonNull
  public final EditText etSaleNum;

  @NonNull
  public final EditText etSalePrice;

  @NonNull
  public final TextView spinner;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvDanwei;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvTip;

  private FragmentSaleBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView etSaleGu,
      @NonNull EditText etSaleNum, @NonNull EditText etSalePrice, @NonNull TextView spinner,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView tvDanwei, @NonNull TextView tvGo,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etSaleGu = etSaleGu;
    this.etSaleNum = etSaleNum;
    this.etSalePrice = etSalePrice;
    this.spinner = spinner;
    this.swipeLayout = swipeLayout;
    this.tvDanwei = tvDanwei;
    this.tvGo = tvGo;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root, not the parent, while still
    // giving it LayoutParams from parent. Attaching is done afterwards by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaleBinding bind(@NonNull View rootView) {
    // Name of the field whose view is looked up; reported if the view is missing.
    String missingId;
    // The first null lookup breaks out with missingId naming that field, and the views after it
    // are never searched. For example, if et_sale_price is absent, the exception names etSalePrice
    // and the lookups from spinner to tvTip are skipped.
    missingId: {
      missingId = "etSaleGu";
      TextView etSaleGu = rootView.findViewById(R.id.et_sale_gu);
      if (etSaleGu == null) {
        break missingId;
      }

      missingId = "etSaleNum";
      EditText etSaleNum = rootView.findViewById(R.id.et_sale_num);
      if (etSaleNum == null) {
        break missingId;
      }

      missingId = "etSalePrice";
      EditText etSalePrice = rootView.findViewById(R.id.et_sale_price);
      if (etSalePrice == null) {
        break missingId;
      }

      missingId = "spinner";
      TextView spinner = rootView.findViewById(R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      missingId = "swipeLayout";
      // findViewById also matches the root itself, so swipeLayout can be the same object as
      // rootView.
      SwipeRefreshLayout swipeLayout = rootView.findViewById(R.id.swipeLayout);
      if (swipeLayout == null) {
        break missingId;
      }

      missingId = "tvDanwei";
      TextView tvDanwei = rootView.findViewById(R.id.tv_danwei);
      if (tvDanwei == null) {
        break missingId;
      }

      missingId = "tvGo";
      TextView tvGo = rootView.findViewById(R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      // Only reached after all eight checks pass; a root of another type throws a
      // ClassCastException at this cast.
      return new FragmentSaleBinding((SwipeRefreshLayout) rootView, etSaleGu, etSaleNum,
          etSalePrice, spinner, swipeLayout, tvDanwei, tvGo, tvTip);
    }
    // Reached only via break; the message names the Java field, not the XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
