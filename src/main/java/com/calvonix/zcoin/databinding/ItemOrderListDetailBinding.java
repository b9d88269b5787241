/*
 * Keeps direct references to the child views of the item_order_list_detail layout so a caller can
 * fill one row without repeated lookups. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up each child by ID in a fixed order and only then calls the private
 * constructor, so every public field is set once and is non-null. The root must be a
 * ConstraintLayout, and the first lookup that finds nothing ends with an exception naming that
 * field.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemOrderListDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same instance on every
   * call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds a view that bind found, so callers need no null check; its declared
   * type must match the view's class in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView ivType;

  @NonNull
  public final TextView tvDealAmount;

  @NonNull
  public final AppCompatTextView tvDealFee;

  @NonNull
  public final AppCompatTextView tvDirection;

  @NonNull
  public final AppCompatTextView tvPriceAmount;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag21;

  @NonNull
  public final TextView tvTag22;

  @NonNull
  public final TextView tvTag23;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemOrderListDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivType,
      @NonNull TextView tvDealAmount, @NonNull AppCompatTextView tvDealFee,
      @NonNull AppCompatTextView tvDirection, @NonNull AppCompatTextView tvPriceAmount,
      @NonNull TextView tvSymbol, @NonNull TextView tvTag1, @NonNull TextView tvTag2,
      @NonNull TextView tvTag21, @NonNull TextView tvTag22, @NonNull TextView tvTag23,
      @NonNull TextView tvTag3, @NonNull AppCompatTextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvDealAmount = tvDealAmount;
    this.tvDealFee = tvDealFee;
    this.tvDirection = tvDirection;
    this.tvPriceAmount = tvPriceAmount;
    this.tvSymbol = tvSymbol;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag21 = tvTag21;
    this.tvTag22 = tvTag22;
    this.tvTag23 = tvTag23;
    this.tvTag3 = tvTag3;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's parent-dependent layout attributes are not turned into
    // LayoutParams, so the caller must size and attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the inflater uses parent only to build matching LayoutParams.
    // Attaching happens in the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws after the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemOrderListDetailBinding bind(@NonNull View rootView) {
    // missingId is overwritten just before each lookup, so a break still carries the name of the
    // lookup that failed; the throw after the block is reached only through such a break.
    String missingId;
    missingId: {
      // For a layout lacking tv_deal_fee, ivType and tvDealAmount are found, missingId becomes
      // "tvDealFee", and the message reads "Missing required view with ID: tvDealFee": the field
      // name, not the resource ID.
      missingId = "ivType";
      TextView ivType = rootView.findViewById(R.id.iv_type);
      if (ivType == null) {
        break missingId;
      }

      missingId = "tvDealAmount";
      TextView tvDealAmount = rootView.findViewById(R.id.tv_deal_amount);
      if (tvDealAmount == null) {
        break missingId;
      }

      missingId = "tvDealFee";
      AppCompatTextView tvDealFee = rootView.findViewById(R.id.tv_deal_fee);
      if (tvDealFee == null) {
        break missingId;
      }

      missingId = "tvDirection";
      AppCompatTextView tvDirection = rootView.findViewById(R.id.tv_direction);
      if (tvDirection == null) {
        break missingId;
      }

      missingId = "tvPriceAmount";
      AppCompatTextView tvPriceAmount = rootView.findViewById(R.id.tv_price_amount);
      if (tvPriceAmount == null) {
        break missingId;
      }

      missingId = "tvSymbol";
      TextView tvSymbol = rootView.findViewById(R.id.tv_symbol);
      if (tvSymbol == null) {
        break missingId;
      }

      missingId = "tvTag1";
      TextView tvTag1 = rootView.findViewById(R.id.tv_tag1);
      if (tvTag1 == null) {
        break missingId;
      }

      missingId = "tvTag2";
      TextView tvTag2 = rootView.findViewById(R.id.tv_tag2);
      if (tvTag2 == null) {
        break missingId;
      }

      missingId = "tvTag21";
      TextView tvTag21 = rootView.findViewById(R.id.tv_tag21);
      if (tvTag21 == null) {
        break missingId;
      }

      missingId = "tvTag22";
      TextView tvTag22 = rootView.findViewById(R.id.tv_tag22);
      if (tvTag22 == null) {
        break missingId;
      }

      missingId = "tvTag23";
      TextView tvTag23 = rootView.findViewById(R.id.tv_tag23);
      if (tvTag23 == null) {
        break missingId;
      }

      missingId = "tvTag3";
      TextView tvTag3 = rootView.findViewById(R.id.tv_tag3);
      if (tvTag3 == null) {
        break missingId;
      }

      missingId = "tvTime";
      AppCompatTextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvType";
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      // Runs only after all fourteen child lookups succeed; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemOrderListDetailBinding((ConstraintLayout) rootView, ivType, tvDealAmount,
          tvDealFee, tvDirection, tvPriceAmount, tvSymbol, tvTag1, tvTag2, tvTag21, tvTag22,
          tvTag23, tvTag3, tvTime, tvType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
