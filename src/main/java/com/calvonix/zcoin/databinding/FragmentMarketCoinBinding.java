/*
 * Gives typed references to the nine required views of the fragment_market_coin layout, which has
 * a LinearLayout root. The views are two FrameLayouts, two LinearLayouts, three TextViews, a
 * RecyclerView and a plain View. inflate builds the layout and passes its root to bind. bind finds
 * each view in order and builds the binding only when all nine are present. If one is missing,
 * bind throws a NullPointerException naming the field of the first view not found.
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

public final class FragmentMarketCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final View vFuck;

  private FragmentMarketCoinBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull LinearLayout llBar, @NonNull TextView orderCoin,
      @NonNull TextView orderPer, @NonNull TextView orderPrice, @NonNull RecyclerView rlList,
      @NonNull LinearLayout tlTabLayout, @NonNull View vFuck) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.llBar = llBar;
    this.orderCoin = orderCoin;
    this.orderPer = orderPer;
    this.orderPrice = orderPrice;
    this.rlList = rlList;
    this.tlTabLayout = tlTabLayout;
    this.vFuck = vFuck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches, so the returned value is the layout's own root, which bind
    // then casts.
    View root = inflater.inflate(R.layout.fragment_market_coin, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketCoinBinding bind(@NonNull View rootView) {
    int id;
    // name of the first view that could not be found
    String name;
    // The error message uses the field name, not the resource id, so a missing order_coin is
    // reported as orderCoin.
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

      id = R.id.v_fuck;
      name = "vFuck";
      View vFuck = rootView.findViewById(id);
      if (vFuck == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentMarketCoinBinding((LinearLayout) rootView, flLeft, flRight, llBar,
          orderCoin, orderPer, orderPrice, rlList, tlTabLayout, vFuck);
    }
    // For example, if fl_left through order_coin exist but order_per does not, name was last set
    // to orderPer and the message ends with orderPer.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
