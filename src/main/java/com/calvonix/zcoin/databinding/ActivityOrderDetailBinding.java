/*
 * Binds the activity_order_detail layout, whose LinearLayout root holds a ConstraintLayout, a
 * SmartRefreshLayout, a RecyclerView, paired label and value text views, a plain View and a
 * PlaceViewKt. Callers get an instance from inflate, which builds the tree and calls bind, or from
 * bind directly on an existing tree. bind resolves all nineteen views by id in field order and
 * throws on the first one that is missing. Otherwise it passes them to the private constructor, so
 * every public field is non-null.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * Found by R.id.refreshLayout, the one id in this layout written in camel case rather than with
   * underscores.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final TextView tvChufa;

  @NonNull
  public final TextView tvChufaTag;

  @NonNull
  public final TextView tvDealNum;

  @NonNull
  public final TextView tvDealNumTag;

  @NonNull
  public final TextView tvDealTotal;

  @NonNull
  public final TextView tvDealTotalTag;

  /**
   * Typed as AppCompatTextView, as is tvPrice, so the views at tv_num and tv_price must be that
   * class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final TextView tvNumTag;

  @NonNull
  public final TextView tvPer;

  @NonNull
  public final TextView tvPerTag;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTopTime;

  /**
   * Plain View with no narrower type, so bind accepts any view class at v_top.
   */
  @NonNull
  public final View vTop;

  /**
   * Widget from the app's widget package; the view at wr_result must be a PlaceViewKt or a
   * subclass of it.
   */
  @NonNull
  public final PlaceViewKt wrResult;

  /**
   * Only bind calls this, in field order. Fourteen parameters here are text views, so swapping two
   * TextView arguments would compile and bind the wrong views.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutTop, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlList, @NonNull TextView tvChufa, @NonNull TextView tvChufaTag,
      @NonNull TextView tvDealNum, @NonNull TextView tvDealNumTag, @NonNull TextView tvDealTotal,
      @NonNull TextView tvDealTotalTag, @NonNull AppCompatTextView tvNum,
      @NonNull TextView tvNumTag, @NonNull TextView tvPer, @NonNull TextView tvPerTag,
      @NonNull AppCompatTextView tvPrice, @NonNull TextView tvPriceTag, @NonNull TextView tvStatus,
      @NonNull TextView tvTopTime, @NonNull View vTop, @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.refreshLayout = refreshLayout;
    this.rlList = rlList;
    this.tvChufa = tvChufa;
    this.tvChufaTag = tvChufaTag;
    this.tvDealNum = tvDealNum;
    this.tvDealNumTag = tvDealNumTag;
    this.tvDealTotal = tvDealTotal;
    this.tvDealTotalTag = tvDealTotalTag;
    this.tvNum = tvNum;
    this.tvNumTag = tvNumTag;
    this.tvPer = tvPer;
    this.tvPerTag = tvPerTag;
    this.tvPrice = tvPrice;
    this.tvPriceTag = tvPriceTag;
    this.tvStatus = tvStatus;
    this.tvTopTime = tvTopTime;
    this.vTop = vTop;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, the topmost view of the layout.
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and has no container layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; attaching
    // happens only on the next lines.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    // Tracks the field whose lookup is in progress; after any break it holds the name reported in
    // the exception.
    String missingName;
    missingId: {
      id = R.id.layout_top;
      missingName = "layoutTop";
      // findViewById checks rootView and its descendants. The generic result is assigned to
      // ConstraintLayout, so a different class at layout_top throws ClassCastException rather than
      // falling into the null check.
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      missingName = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_list;
      missingName = "rlList";
      RecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_chufa;
      missingName = "tvChufa";
      TextView tvChufa = rootView.findViewById(id);
      if (tvChufa == null) {
        break missingId;
      }

      id = R.id.tv_chufa_tag;
      missingName = "tvChufaTag";
      TextView tvChufaTag = rootView.findViewById(id);
      if (tvChufaTag == null) {
        break missingId;
      }

      id = R.id.tv_deal_num;
      missingName = "tvDealNum";
      TextView tvDealNum = rootView.findViewById(id);
      if (tvDealNum == null) {
        break missingId;
      }

      id = R.id.tv_deal_num_tag;
      missingName = "tvDealNumTag";
      TextView tvDealNumTag = rootView.findViewById(id);
      if (tvDealNumTag == null) {
        break missingId;
      }

      id = R.id.tv_deal_total;
      missingName = "tvDealTotal";
      TextView tvDealTotal = rootView.findViewById(id);
      if (tvDealTotal == null) {
        break missingId;
      }

      id = R.id.tv_deal_total_tag;
      missingName = "tvDealTotalTag";
      TextView tvDealTotalTag = rootView.findViewById(id);
      if (tvDealTotalTag == null) {
        break missingId;
      }

      id = R.id.tv_num;
      missingName = "tvNum";
      AppCompatTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_num_tag;
      missingName = "tvNumTag";
      TextView tvNumTag = rootView.findViewById(id);
      if (tvNumTag == null) {
        break missingId;
      }

      id = R.id.tv_per;
      missingName = "tvPer";
      TextView tvPer = rootView.findViewById(id);
      if (tvPer == null) {
        break missingId;
      }

      id = R.id.tv_per_tag;
      missingName = "tvPerTag";
      TextView tvPerTag = rootView.findViewById(id);
      if (tvPerTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      missingName = "tvPrice";
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      missingName = "tvPriceTag";
      TextView tvPriceTag = rootView.findViewById(id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_status;
      missingName = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_top_time;
      missingName = "tvTopTime";
      TextView tvTopTime = rootView.findViewById(id);
      if (tvTopTime == null) {
        break missingId;
      }

      id = R.id.v_top;
      missingName = "vTop";
      // Any view class fits View, so only absence can fail this step.
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.wr_result;
      missingName = "wrResult";
      PlaceViewKt wrResult = rootView.findViewById(id);
      if (wrResult == null) {
        break missingId;
      }

      // Reached once all nineteen lookups return views; the root must be a LinearLayout or this
      // cast throws.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, layoutTop, refreshLayout,
          rlList, tvChufa, tvChufaTag, tvDealNum, tvDealNumTag, tvDealTotal, tvDealTotalTag, tvNum,
          tvNumTag, tvPer, tvPerTag, tvPrice, tvPriceTag, tvStatus, tvTopTime, vTop, wrResult);
    }
    // The message names the field. For example, a layout without wr_result yields "Missing
    // required view with ID: wrResult" after the eighteen earlier lookups succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
