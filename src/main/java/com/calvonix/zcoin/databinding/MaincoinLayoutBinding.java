/*
 * Wraps the maincoin_layout layout, a LinearLayout root with ten required descendants that include
 * the app's TabLayout, a ViewPager and a PlaceViewKt. inflate builds the tree, adds it to the
 * parent only on request, and passes it to bind. bind looks each child up by id in field order,
 * and only when all ten are found does it call the private constructor. The first missing child
 * stops the lookup and makes bind throw a NullPointerException naming that field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public final class MaincoinLayoutBinding implements ViewBinding {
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

  /**
   * The type comes from the app's widget.tablayout package, so the view under tl_tab_layout must
   * be that class or a subclass.
   */
  @NonNull
  public final TabLayout tlTabLayout;

  /**
   * Typed as plain View, so any view class under v_fuck satisfies the lookup; only its absence
   * fails.
   */
  @NonNull
  public final View vFuck;

  @NonNull
  public final ViewPager vFuckBodyPager;

  @NonNull
  public final PlaceViewKt wrResult;

  /**
   * Private, so bind is the only way to build one, and it passes only non-null views.
   */
  private MaincoinLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull LinearLayout llBar, @NonNull TextView orderCoin,
      @NonNull TextView orderPer, @NonNull TextView orderPrice, @NonNull TabLayout tlTabLayout,
      @NonNull View vFuck, @NonNull ViewPager vFuckBodyPager, @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.llBar = llBar;
    this.orderCoin = orderCoin;
    this.orderPer = orderPer;
    this.orderPrice = orderPrice;
    this.tlTabLayout = tlTabLayout;
    this.vFuck = vFuck;
    this.vFuckBodyPager = vFuckBodyPager;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaincoinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaincoinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params because attachToRoot is false; the root is
    // added below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.maincoin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaincoinLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each step sets id and missingName before its lookup, so a break leaves missingName naming
    // the failed field. For example, if fl_left, fl_right and ll_bar are found but order_coin is
    // not, the message ends in orderCoin and the six later ids are not checked.
    missingId: {
      id = R.id.fl_left;
      missingName = "flLeft";
      FrameLayout flLeft = rootView.findViewById(id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right;
      missingName = "flRight";
      FrameLayout flRight = rootView.findViewById(id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      missingName = "llBar";
      LinearLayout llBar = rootView.findViewById(id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.order_coin;
      missingName = "orderCoin";
      TextView orderCoin = rootView.findViewById(id);
      if (orderCoin == null) {
        break missingId;
      }

      id = R.id.order_per;
      missingName = "orderPer";
      TextView orderPer = rootView.findViewById(id);
      if (orderPer == null) {
        break missingId;
      }

      id = R.id.order_price;
      missingName = "orderPrice";
      TextView orderPrice = rootView.findViewById(id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.tl_tab_layout;
      missingName = "tlTabLayout";
      TabLayout tlTabLayout = rootView.findViewById(id);
      if (tlTabLayout == null) {
        break missingId;
      }

      id = R.id.v_fuck;
      missingName = "vFuck";
      View vFuck = rootView.findViewById(id);
      if (vFuck == null) {
        break missingId;
      }

      id = R.id.v_fuck_body_pager;
      missingName = "vFuckBodyPager";
      ViewPager vFuckBodyPager = rootView.findViewById(id);
      if (vFuckBodyPager == null) {
        break missingId;
      }

      id = R.id.wr_result;
      missingName = "wrResult";
      // The lookup casts to the app's PlaceViewKt, so a view of another class under wr_result
      // throws ClassCastException rather than reaching the null check.
      PlaceViewKt wrResult = rootView.findViewById(id);
      if (wrResult == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must be a LinearLayout, or the cast
      // throws.
      return new MaincoinLayoutBinding((LinearLayout) rootView, flLeft, flRight, llBar, orderCoin,
          orderPer, orderPrice, tlTabLayout, vFuck, vFuckBodyPager, wrResult);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
