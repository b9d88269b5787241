/*
 * Gives typed access to the ten TextViews of the layout_otc_expired layout, whose root is a
 * LinearLayout. An instance comes from one of the inflate overloads, which inflate the layout and
 * pass its root to bind, or from calling bind directly on a view that is already inflated. bind
 * looks up each view by id in a fixed order and builds the binding only when all ten are found, so
 * callers can use any field without a null check.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class LayoutOtcExpiredBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; getRoot returns it so callers can attach
   * or display the whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderRemark;

  @NonNull
  public final TextView tvOrderSingle;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTag4;

  @NonNull
  public final TextView tvTopPrice;

  /**
   * Private, so every instance passes through bind's lookups and each field is known to be
   * non-null.
   */
  private LayoutOtcExpiredBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBottom,
      @NonNull TextView tvOrderAmount, @NonNull TextView tvOrderNo, @NonNull TextView tvOrderRemark,
      @NonNull TextView tvOrderSingle, @NonNull TextView tvTag1, @NonNull TextView tvTag2,
      @NonNull TextView tvTag3, @NonNull TextView tvTag4, @NonNull TextView tvTopPrice) {
    this.rootView = rootView;
    this.tvBottom = tvBottom;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderRemark = tvOrderRemark;
    this.tvOrderSingle = tvOrderSingle;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTag4 = tvTag4;
    this.tvTopPrice = tvTopPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent, when given, only provides layout params; the
    // explicit addView below does the attaching, and bind receives the inflated root either way.
    View root = inflater.inflate(R.layout.layout_otc_expired, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcExpiredBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    int id;
    String name;
    missingId: {
      id = R.id.tv_bottom;
      name = "tvBottom";
      // The lookup covers rootView and its descendants, and the result is cast to TextView; a view
      // with this id of an unrelated class throws ClassCastException instead of breaking out.
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_order_amount;
      name = "tvOrderAmount";
      TextView tvOrderAmount = rootView.findViewById(id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      name = "tvOrderNo";
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_remark;
      name = "tvOrderRemark";
      TextView tvOrderRemark = rootView.findViewById(id);
      if (tvOrderRemark == null) {
        break missingId;
      }

      id = R.id.tv_order_single;
      name = "tvOrderSingle";
      TextView tvOrderSingle = rootView.findViewById(id);
      if (tvOrderSingle == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      name = "tvTag1";
      TextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      name = "tvTag2";
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      name = "tvTag3";
      TextView tvTag3 = rootView.findViewById(id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tv_tag4;
      name = "tvTag4";
      TextView tvTag4 = rootView.findViewById(id);
      if (tvTag4 == null) {
        break missingId;
      }

      id = R.id.tv_top_price;
      name = "tvTopPrice";
      TextView tvTopPrice = rootView.findViewById(id);
      if (tvTopPrice == null) {
        break missingId;
      }

      // Casting rootView needs the layout's root to be a LinearLayout, so calling bind on a view
      // of another type throws ClassCastException even if all ten ids are present.
      return new LayoutOtcExpiredBinding((LinearLayout) rootView, tvBottom, tvOrderAmount,
          tvOrderNo, tvOrderRemark, tvOrderSingle, tvTag1, tvTag2, tvTag3, tvTag4, tvTopPrice);
    }
    // name holds the field of the failed lookup: if the first nine views resolve and tv_top_price
    // does not, the message ends in "tvTopPrice".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
