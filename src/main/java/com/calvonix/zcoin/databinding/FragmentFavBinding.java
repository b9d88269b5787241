/*
 * Binds the fragment_fav layout to eleven typed final fields under a LinearLayout root. These hold
 * two RecyclerViews, a SmartRefreshLayout, a NestedScrollView, four TextViews and three layout
 * containers. Callers go through either inflate overload or pass an existing tree to bind, which
 * performs every lookup and calls the private constructor only when none is absent. The object
 * keeps no state beyond these references.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;

public final class FragmentFavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final RecyclerView fuckRect;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final TextView orderCoin;

  @NonNull
  public final TextView orderPer;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvGo;

  private FragmentFavBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull RecyclerView fuckRect, @NonNull LinearLayout llBar,
      @NonNull TextView orderCoin, @NonNull TextView orderPer, @NonNull TextView orderPrice,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlList,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.fuckRect = fuckRect;
    this.llBar = llBar;
    this.orderCoin = orderCoin;
    this.orderPer = orderPer;
    this.orderPrice = orderPrice;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.scrollView = scrollView;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root, not the parent; the
    // manual addView then honours attachToParent.
    View root = inflater.inflate(R.layout.fragment_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing names the error.
    String missingId;
    // Lookups run in alphabetical order of the field names, and a null breaks to the throw with
    // missingId naming that field. For example, with fl_left and fl_right present but fuck_rect
    // absent, the message ends in fuckRect, which is the Java name rather than the XML ID.
    missingId: {
      missingId = "flLeft";
      FrameLayout flLeft = (FrameLayout) rootView.findViewById(R.id.fl_left);
      if (flLeft == null) {
        break missingId;
      }

      missingId = "flRight";
      FrameLayout flRight = (FrameLayout) rootView.findViewById(R.id.fl_right);
      if (flRight == null) {
        break missingId;
      }

      missingId = "fuckRect";
      RecyclerView fuckRect = (RecyclerView) rootView.findViewById(R.id.fuck_rect);
      if (fuckRect == null) {
        break missingId;
      }

      missingId = "llBar";
      LinearLayout llBar = (LinearLayout) rootView.findViewById(R.id.ll_bar);
      if (llBar == null) {
        break missingId;
      }

      missingId = "orderCoin";
      TextView orderCoin = (TextView) rootView.findViewById(R.id.order_coin);
      if (orderCoin == null) {
        break missingId;
      }

      missingId = "orderPer";
      TextView orderPer = (TextView) rootView.findViewById(R.id.order_per);
      if (orderPer == null) {
        break missingId;
      }

      missingId = "orderPrice";
      TextView orderPrice = (TextView) rootView.findViewById(R.id.order_price);
      if (orderPrice == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      // Every lookup starts from the root and searches the whole tree, so rl_list and scroll_view
      // are found whether or not they sit inside refreshLayout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rlList";
      // Because rlList and fuckRect share the RecyclerView type, the cast cannot tell the two IDs
      // apart. Only the IDs decide which list lands in which field.
      RecyclerView rlList = (RecyclerView) rootView.findViewById(R.id.rl_list);
      if (rlList == null) {
        break missingId;
      }

      missingId = "scrollView";
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "tvGo";
      TextView tvGo = (TextView) rootView.findViewById(R.id.tv_go);
      if (tvGo == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for a tree rooted in any other
      // type, even after all eleven children are found.
      return new FragmentFavBinding((LinearLayout) rootView, flLeft, flRight, fuckRect, llBar,
          orderCoin, orderPer, orderPrice, refreshLayout, rlList, scrollView, tvGo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
