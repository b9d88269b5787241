/*
 * Binds the views of the layout_deal_bit_land layout, including two nested sections that get their
 * own binding objects instead of raw views. Either inflate overload builds the tree from
 * R.layout.layout_deal_bit_land and passes its root to bind. bind looks up each id in a fixed
 * order and throws a NullPointerException naming the first field whose view is absent. For
 * left_deal and right_deal, bind finds the container view and then delegates to
 * LayoutBuyDealLandBinding.bind and LayoutSaleDealLandBinding.bind, so those sections' views are
 * reached through nested bindings.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;

public final class LayoutDealBitLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDepthSelect;

  @NonNull
  public final FrameLayout flSpinnerType;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowBottom;

  /**
   * ivConvertPrice and ivPrice are TextViews and ivFix is a FrameLayout despite their iv prefix;
   * callers must use the declared types.
   */
  @NonNull
  public final TextView ivConvertPrice;

  @NonNull
  public final FrameLayout ivFix;

  @NonNull
  public final TextView ivPrice;

  @NonNull
  public final ImageView ivQues;

  /**
   * Holds a nested binding built from the left_deal view, so the section's own views are reached
   * as fields of leftDeal. rightDeal works the same way with LayoutSaleDealLandBinding.
   */
  @NonNull
  public final LayoutBuyDealLandBinding leftDeal;

  @NonNull
  public final RecyclerView listDepth;

  @NonNull
  public final LinearLayout llInputContainer;

  @NonNull
  public final LayoutSaleDealLandBinding rightDeal;

  @NonNull
  public final AppCompatTextView tvData;

  @NonNull
  public final TextView tvExchangeType;

  @NonNull
  public final ProgressButton tvLogin;

  /**
   * Private so that instances come only from bind, after each lookup and each nested bind has
   * returned.
   */
  private LayoutDealBitLandBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDepthSelect, @NonNull FrameLayout flSpinnerType,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrowBottom,
      @NonNull TextView ivConvertPrice, @NonNull FrameLayout ivFix, @NonNull TextView ivPrice,
      @NonNull ImageView ivQues, @NonNull LayoutBuyDealLandBinding leftDeal,
      @NonNull RecyclerView listDepth, @NonNull LinearLayout llInputContainer,
      @NonNull LayoutSaleDealLandBinding rightDeal, @NonNull AppCompatTextView tvData,
      @NonNull TextView tvExchangeType, @NonNull ProgressButton tvLogin) {
    this.rootView = rootView;
    this.flDepthSelect = flDepthSelect;
    this.flSpinnerType = flSpinnerType;
    this.ivArrow = ivArrow;
    this.ivArrowBottom = ivArrowBottom;
    this.ivConvertPrice = ivConvertPrice;
    this.ivFix = ivFix;
    this.ivPrice = ivPrice;
    this.ivQues = ivQues;
    this.leftDeal = leftDeal;
    this.listDepth = listDepth;
    this.llInputContainer = llInputContainer;
    this.rightDeal = rightDeal;
    this.tvData = tvData;
    this.tvExchangeType = tvExchangeType;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDealBitLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflater is always told not to
   * attach, so it returns the layout root rather than parent, and attachment is done by hand
   * before binding.
   */
  @NonNull
  public static LayoutDealBitLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_deal_bit_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDealBitLandBinding bind(@NonNull View rootView) {
    int id;
    // Name of the first required view that was not found
    String missingView;
    missingId: {
      id = R.id.fl_depth_select;
      FrameLayout flDepthSelect = rootView.findViewById(id);
      if (flDepthSelect == null) {
        missingView = "flDepthSelect";
        break missingId;
      }

      id = R.id.fl_spinner_type;
      FrameLayout flSpinnerType = rootView.findViewById(id);
      if (flSpinnerType == null) {
        missingView = "flSpinnerType";
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        missingView = "ivArrow";
        break missingId;
      }

      id = R.id.iv_arrow_bottom;
      ImageView ivArrowBottom = rootView.findViewById(id);
      if (ivArrowBottom == null) {
        missingView = "ivArrowBottom";
        break missingId;
      }

      id = R.id.iv_convert_price;
      TextView ivConvertPrice = rootView.findViewById(id);
      if (ivConvertPrice == null) {
        missingView = "ivConvertPrice";
        break missingId;
      }

      id = R.id.iv_fix;
      FrameLayout ivFix = rootView.findViewById(id);
      if (ivFix == null) {
        missingView = "ivFix";
        break missingId;
      }

      id = R.id.iv_price;
      TextView ivPrice = rootView.findViewById(id);
      if (ivPrice == null) {
        missingView = "ivPrice";
        break missingId;
      }

      id = R.id.iv_ques;
      ImageView ivQues = rootView.findViewById(id);
      if (ivQues == null) {
        missingView = "ivQues";
        break missingId;
      }

      id = R.id.left_deal;
      // Looked up as a plain View because only its subtree matters here; the nested bind treats it
      // as the root of that section.
      View leftDeal = rootView.findViewById(id);
      if (leftDeal == null) {
        missingView = "leftDeal";
        break missingId;
      }
      // Delegates to the section's own bind. Anything that call throws, such as its own
      // missing-view error, leaves this method at once, so later ids like list_depth are not
      // checked on that call.
      LayoutBuyDealLandBinding binding_leftDeal = LayoutBuyDealLandBinding.bind(leftDeal);

      id = R.id.list_depth;
      RecyclerView listDepth = rootView.findViewById(id);
      if (listDepth == null) {
        missingView = "listDepth";
        break missingId;
      }

      id = R.id.ll_input_container;
      LinearLayout llInputContainer = rootView.findViewById(id);
      if (llInputContainer == null) {
        missingView = "llInputContainer";
        break missingId;
      }

      id = R.id.right_deal;
      View rightDeal = rootView.findViewById(id);
      if (rightDeal == null) {
        missingView = "rightDeal";
        break missingId;
      }
      LayoutSaleDealLandBinding binding_rightDeal = LayoutSaleDealLandBinding.bind(rightDeal);

      id = R.id.tv_data;
      AppCompatTextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        missingView = "tvData";
        break missingId;
      }

      id = R.id.tv_exchange_type;
      TextView tvExchangeType = rootView.findViewById(id);
      if (tvExchangeType == null) {
        missingView = "tvExchangeType";
        break missingId;
      }

      id = R.id.tv_login;
      ProgressButton tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        missingView = "tvLogin";
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; the nested bindings fill the
      // constructor's leftDeal and rightDeal slots.
      return new LayoutDealBitLandBinding((LinearLayout) rootView, flDepthSelect, flSpinnerType,
          ivArrow, ivArrowBottom, ivConvertPrice, ivFix, ivPrice, ivQues, binding_leftDeal,
          listDepth, llInputContainer, binding_rightDeal, tvData, tvExchangeType, tvLogin);
    }
    // Names the first missing field in lookup order, for example "Missing required view with ID:
    // rightDeal" when the right_deal container is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
