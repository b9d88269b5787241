/*
 * Gives typed references to the ten required views of the fragment_market_etf layout. It holds the
 * same fields as the market coin binding plus tvNoData, but its root is a FrameLayout. The inflate
 * methods build the layout and pass the root to bind. bind looks up each view in order and returns
 * a binding only if all are found. Otherwise it throws with the field name of the first view not
 * found, so a layout that drops or renames an id fails here rather than later as a null field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class FragmentMarketEtfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final TextView orderCoin;

  @NonNull
  public final TextView orderPer;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final LinearLayout tlTabLayout;

  /**
   * Required like every other view: bind fails if tv_no_data is absent from the layout, whatever
   * its visibility.
   */
  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final View vFuck;

  private FragmentMarketEtfBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull LinearLayout llBar, @NonNull TextView orderCoin,
      @NonNull TextView orderPer, @NonNull TextView orderPrice, @NonNull RecyclerView rlList,
      @NonNull LinearLayout tlTabLayout, @NonNull TextView tvNoData, @NonNull View vFuck) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.llBar = llBar;
    this.orderCoin = orderCoin;
    this.orderPer = orderPer;
    this.orderPrice = orderPrice;
    this.rlList = rlList;
    this.tlTabLayout = tlTabLayout;
    this.tvNoData = tvNoData;
    this.vFuck = vFuck;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketEtfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketEtfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root that bind casts, while a given
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_market_etf, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketEtfBinding bind(@NonNull View rootView) {
    int id;
    // name of the first view that could not be found
    String name;
    // Each lookup records its field name first, so the first failed check exits with the right
    // name and skips the remaining lookups.
    missingId: {
      id = R.id.fl_left;
      name = "flLeft";
      FrameLayout flLeft = rootView.findViewById(id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right;
      name = "flRight";
      FrameLayout flRight = rootView.findViewById(id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      name = "llBar";
      LinearLayout llBar = rootView.findViewById(id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.order_coin;
      name = "orderCoin";
      TextView orderCoin = rootView.findViewById(id);
      if (orderCoin == null) {
        break missingId;
      }

      id = R.id.order_per;
      name = "orderPer";
      TextView orderPer = rootView.findViewById(id);
      if (orderPer == null) {
        break missingId;
      }

      id = R.id.order_price;
      name = "orderPrice";
      TextView orderPrice = rootView.findViewById(id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.rl_list;
      name = "rlList";
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tl_tab_layout;
      name = "tlTabLayout";
      LinearLayout tlTabLayout = rootView.findViewById(id);
      if (tlTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      name = "tvNoData";
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.v_fuck;
      name = "vFuck";
      View vFuck = rootView.findViewById(id);
      if (vFuck == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw ClassCastException. Unlike
      // the coin layout, this root is not a LinearLayout.
      return new FragmentMarketEtfBinding((FrameLayout) rootView, flLeft, flRight, llBar, orderCoin,
          orderPer, orderPrice, rlList, tlTabLayout, tvNoData, vFuck);
    }
    // For example, if all views through tl_tab_layout exist but tv_no_data does not, the message
    // ends with tvNoData.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
