/*
 * Holds ready-made references to the views of the item_detail_ad2 layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through an inflate overload,
 * which always finishes by calling bind, or passes an already inflated view straight to bind. bind
 * finds each of the twenty-eight child views by ID in a fixed order and only then calls the
 * private constructor, so any binding it returns has every field set. The layout's top view is
 * cast to ConstraintLayout and exposed through getRoot.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;

public final class ItemDetailAd2Binding implements ViewBinding {
  /**
   * Top view of the inflated layout. It is private and reached only through getRoot, while the
   * child views below are public final fields set once at construction.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivRemarkGo;

  @NonNull
  public final ImageView ivRequireGo;

  @NonNull
  public final TextView tvAmountContent;

  @NonNull
  public final TextView tvAmountTag;

  @NonNull
  public final TextView tvBigStatus;

  @NonNull
  public final TextView tvHeadName;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvLimitTag;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvMethodTag;

  @NonNull
  public final TextView tvNoContent;

  @NonNull
  public final TextView tvNoTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkMatch;

  @NonNull
  public final TextView tvRemarkTag;

  @NonNull
  public final TextView tvRequire;

  @NonNull
  public final TextView tvRequireMatch;

  @NonNull
  public final TextView tvRequireTag;

  @NonNull
  public final TextView tvTimeContent;

  @NonNull
  public final TextView tvTopStatus;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalTag;

  @NonNull
  public final TextView tvUpdatePrice;

  @NonNull
  public final View vDividerBottom;

  @NonNull
  public final View vDividerTop;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * arguments is null. The constructor just stores each reference.
   */
  private ItemDetailAd2Binding(@NonNull ConstraintLayout root, @NonNull ImageView ivHead,
      @NonNull ImageView ivRemarkGo, @NonNull ImageView ivRequireGo,
      @NonNull TextView tvAmountContent, @NonNull TextView tvAmountTag,
      @NonNull TextView tvBigStatus, @NonNull TextView tvHeadName, @NonNull TextView tvLimit,
      @NonNull TextView tvLimitTag, @NonNull TextView tvMethod, @NonNull TextView tvMethodTag,
      @NonNull TextView tvNoContent, @NonNull TextView tvNoTag, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceTag, @NonNull TextView tvRemark, @NonNull TextView tvRemarkMatch,
      @NonNull TextView tvRemarkTag, @NonNull TextView tvRequire, @NonNull TextView tvRequireMatch,
      @NonNull TextView tvRequireTag, @NonNull TextView tvTimeContent, @NonNull TextView tvTopStatus,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalTag, @NonNull TextView tvUpdatePrice,
      @NonNull View vDividerBottom, @NonNull View vDividerTop) {
    this.root = root;
    this.ivHead = ivHead;
    this.ivRemarkGo = ivRemarkGo;
    this.ivRequireGo = ivRequireGo;
    this.tvAmountContent = tvAmountContent;
    this.tvAmountTag = tvAmountTag;
    this.tvBigStatus = tvBigStatus;
    this.tvHeadName = tvHeadName;
    this.tvLimit = tvLimit;
    this.tvLimitTag = tvLimitTag;
    this.tvMethod = tvMethod;
    this.tvMethodTag = tvMethodTag;
    this.tvNoContent = tvNoContent;
    this.tvNoTag = tvNoTag;
    this.tvPrice = tvPrice;
    this.tvPriceTag = tvPriceTag;
    this.tvRemark = tvRemark;
    this.tvRemarkMatch = tvRemarkMatch;
    this.tvRemarkTag = tvRemarkTag;
    this.tvRequire = tvRequire;
    this.tvRequireMatch = tvRequireMatch;
    this.tvRequireTag = tvRequireTag;
    this.tvTimeContent = tvTimeContent;
    this.tvTopStatus = tvTopStatus;
    this.tvTotal = tvTotal;
    this.tvTotalTag = tvTotalTag;
    this.tvUpdatePrice = tvUpdatePrice;
    this.vDividerBottom = vDividerBottom;
    this.vDividerTop = vDividerTop;
  }

  /**
   * Returns the same view that was given to bind, so callers can add it to a parent or set it as
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The layout is created detached, with no parent
   * to supply layout parameters for its root.
   */
  @NonNull
  public static ItemDetailAd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   * Passing a parent with attachToParent false still lets the inflater build layout parameters
   * from it.
   */
  @NonNull
  public static ItemDetailAd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so LayoutInflater returns the layout's own root rather
    // than parent. bind needs that root, and the explicit addView below does the attaching
    // instead.
    View root = inflater.inflate(R.layout.item_detail_ad2, parent, false);
    if (attachToParent) {
      // Adds the root with the layout parameters the inflater generated from parent above.
      parent.addView(root);
    }
    // Throws from bind if the layout lacks any expected view, so a mismatch between this class and
    // the layout surfaces at inflate time.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one this class inflated. rootView itself must be a
   * ConstraintLayout or the final cast throws ClassCastException, and each child ID must resolve
   * to a view of the field's type.
   */
  @NonNull
  public static ItemDetailAd2Binding bind(@NonNull View rootView) {
    // Set to the field name just before each lookup, so when a lookup returns null it still names
    // the view that failed.
    String missingName;
    // Labeled block in place of a chain of returns: any break skips the constructor call and lands
    // on the throw after the block. The block is left normally only through the return.
    missingId: {
      missingName = "ivHead";
      // findViewById searches rootView and all its descendants. The cast throws ClassCastException
      // if the view with this ID is not an ImageView.
      ImageView ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      missingName = "ivRemarkGo";
      ImageView ivRemarkGo = (ImageView) rootView.findViewById(R.id.iv_remark_go);
      if (ivRemarkGo == null) {
        break missingId;
      }

      missingName = "ivRequireGo";
      ImageView ivRequireGo = (ImageView) rootView.findViewById(R.id.iv_require_go);
      if (ivRequireGo == null) {
        break missingId;
      }

      missingName = "tvAmountContent";
      TextView tvAmountContent = (TextView) rootView.findViewById(R.id.tv_amount_content);
      if (tvAmountContent == null) {
        break missingId;
      }

      missingName = "tvAmountTag";
      TextView tvAmountTag = (TextView) rootView.findViewById(R.id.tv_amount_tag);
      if (tvAmountTag == null) {
        break missingId;
      }

      missingName = "tvBigStatus";
      TextView tvBigStatus = (TextView) rootView.findViewById(R.id.tv_big_status);
      if (tvBigStatus == null) {
        break missingId;
      }

      missingName = "tvHeadName";
      TextView tvHeadName = (TextView) rootView.findViewById(R.id.tv_head_name);
      if (tvHeadName == null) {
        break missingId;
      }

      missingName = "tvLimit";
      TextView tvLimit = (TextView) rootView.findViewById(R.id.tv_limit);
      if (tvLimit == null) {
        break missingId;
      }

      missingName = "tvLimitTag";
      TextView tvLimitTag = (TextView) rootView.findViewById(R.id.tv_limit_tag);
      if (tvLimitTag == null) {
        break missingId;
      }

      missingName = "tvMethod";
      TextView tvMethod = (TextView) rootView.findViewById(R.id.tv_method);
      if (tvMethod == null) {
        break missingId;
      }

      missingName = "tvMethodTag";
      TextView tvMethodTag = (TextView) rootView.findViewById(R.id.tv_method_tag);
      if (tvMethodTag == null) {
        break missingId;
      }

      missingName = "tvNoContent";
      TextView tvNoContent = (TextView) rootView.findViewById(R.id.tv_no_content);
      if (tvNoContent == null) {
        break missingId;
      }

      missingName = "tvNoTag";
      TextView tvNoTag = (TextView) rootView.findViewById(R.id.tv_no_tag);
      if (tvNoTag == null) {
        break missingId;
      }

      missingName = "tvPrice";
      TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingName = "tvPriceTag";
      TextView tvPriceTag = (TextView) rootView.findViewById(R.id.tv_price_tag);
      if (tvPriceTag == null) {
        break missingId;
      }

      missingName = "tvRemark";
      TextView tvRemark = (TextView) rootView.findViewById(R.id.tv_remark);
      if (tvRemark == null) {
        break missingId;
      }

      missingName = "tvRemarkMatch";
      TextView tvRemarkMatch = (TextView) rootView.findViewById(R.id.tv_remark_match);
      if (tvRemarkMatch == null) {
        break missingId;
      }

      missingName = "tvRemarkTag";
      TextView tvRemarkTag = (TextView) rootView.findViewById(R.id.tv_remark_tag);
      if (tvRemarkTag == null) {
        break missingId;
      }

      missingName = "tvRequire";
      TextView tvRequire = (TextView) rootView.findViewById(R.id.tv_require);
      if (tvRequire == null) {
        break missingId;
      }

      missingName = "tvRequireMatch";
      TextView tvRequireMatch = (TextView) rootView.findViewById(R.id.tv_require_match);
      if (tvRequireMatch == null) {
        break missingId;
      }

      missingName = "tvRequireTag";
      TextView tvRequireTag = (TextView) rootView.findViewById(R.id.tv_require_tag);
      if (tvRequireTag == null) {
        break missingId;
      }

      missingName = "tvTimeContent";
      TextView tvTimeContent = (TextView) rootView.findViewById(R.id.tv_time_content);
      if (tvTimeContent == null) {
        break missingId;
      }

      missingName = "tvTopStatus";
      TextView tvTopStatus = (TextView) rootView.findViewById(R.id.tv_top_status);
      if (tvTopStatus == null) {
        break missingId;
      }

      missingName = "tvTotal";
      TextView tvTotal = (TextView) rootView.findViewById(R.id.tv_total);
      if (tvTotal == null) {
        break missingId;
      }

      missingName = "tvTotalTag";
      TextView tvTotalTag = (TextView) rootView.findViewById(R.id.tv_total_tag);
      if (tvTotalTag == null) {
        break missingId;
      }

      missingName = "tvUpdatePrice";
      TextView tvUpdatePrice = (TextView) rootView.findViewById(R.id.tv_update_price);
      if (tvUpdatePrice == null) {
        break missingId;
      }

      missingName = "vDividerBottom";
      // No cast here because the field type is View, so whatever view class carries this ID is
      // accepted.
      View vDividerBottom = rootView.findViewById(R.id.v_divider_bottom);
      if (vDividerBottom == null) {
        break missingId;
      }

      missingName = "vDividerTop";
      View vDividerTop = rootView.findViewById(R.id.v_divider_top);
      if (vDividerTop == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups returned non-null. The arguments follow the
      // constructor's parameter order, which matches the field declaration order.
      return new ItemDetailAd2Binding((ConstraintLayout) rootView, ivHead, ivRemarkGo, ivRequireGo,
          tvAmountContent, tvAmountTag, tvBigStatus, tvHeadName, tvLimit, tvLimitTag, tvMethod,
          tvMethodTag, tvNoContent, tvNoTag, tvPrice, tvPriceTag, tvRemark, tvRemarkMatch,
          tvRemarkTag, tvRequire, tvRequireMatch, tvRequireTag, tvTimeContent, tvTopStatus, tvTotal,
          tvTotalTag, tvUpdatePrice, vDividerBottom, vDividerTop);
    }
    // Only the first missing view is reported, because the checks stop at the first null. For
    // example, with iv_head present and iv_remark_go absent, the message is "Missing required view
    // with ID: ivRemarkGo" and later IDs are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
