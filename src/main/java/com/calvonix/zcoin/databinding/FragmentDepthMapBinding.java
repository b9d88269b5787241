/*
 * Holds direct references to the views of the fragment_depth_map layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind, which finds each of seventeen child views by ID and passes them, with
 * the root, to the private constructor. Every reference is final and set once, so a binding stays
 * tied to the tree it was built from. If any child is absent, bind throws instead of returning a
 * partial binding, and getRoot returns the RelativeLayout that contains them all.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.kline.DepthMapView2;
import com.calvonix.zcoin.widget.PlaceViewKt;

public final class FragmentDepthMapBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is non-null once construction finishes, because bind only calls
   * the constructor after every lookup has succeeded.
   */
  @NonNull
  public final FrameLayout flExpand;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView listBuy;

  @NonNull
  public final RecyclerView listSale;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final DepthMapView2 mapView;

  @NonNull
  public final RelativeLayout priceTitle;

  @NonNull
  public final TextView tvAmountTag2;

  @NonNull
  public final TextView tvAmountTag3;

  @NonNull
  public final TextView tvDepthName;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final View vDvider;

  @NonNull
  public final View vDvider3;

  @NonNull
  public final PlaceViewKt wrResult;

  /**
   * Private, so the only way to obtain an instance is through bind, with all views already
   * resolved.
   */
  private FragmentDepthMapBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flExpand,
      @NonNull ImageView ivArrow, @NonNull RecyclerView listBuy, @NonNull RecyclerView listSale,
      @NonNull LinearLayout llList, @NonNull DepthMapView2 mapView,
      @NonNull RelativeLayout priceTitle, @NonNull TextView tvAmountTag2,
      @NonNull TextView tvAmountTag3, @NonNull TextView tvDepthName, @NonNull TextView tvExpand,
      @NonNull TextView tvPriceTag, @NonNull TextView tvTag1, @NonNull TextView tvTag2,
      @NonNull View vDvider, @NonNull View vDvider3, @NonNull PlaceViewKt wrResult) {
    this.rootView = rootView;
    this.flExpand = flExpand;
    this.ivArrow = ivArrow;
    this.listBuy = listBuy;
    this.listSale = listSale;
    this.llList = llList;
    this.mapView = mapView;
    this.priceTitle = priceTitle;
    this.tvAmountTag2 = tvAmountTag2;
    this.tvAmountTag3 = tvAmountTag3;
    this.tvDepthName = tvDepthName;
    this.tvExpand = tvExpand;
    this.tvPriceTag = tvPriceTag;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.vDvider = vDvider;
    this.vDvider3 = vDvider3;
    this.wrResult = wrResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepthMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent the inflater has nothing to derive layout parameters
    // from, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepthMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters;
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_depth_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so the lookups see the same subtree either
    // way.
    return bind(root);
  }

  @NonNull
  public static FragmentDepthMapBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its field name.
    int id;
    // missingName is overwritten before each lookup, so at a break it holds the name of the view
    // that just failed.
    String missingName;
    // Each null lookup breaks out of this labeled block straight to the throw after it, skipping
    // the remaining lookups; only when all seventeen succeed does the return inside the block run.
    missingId: {
      id = R.id.fl_expand;
      missingName = "flExpand";
      // findViewById searches rootView and its descendants, returning null when no view carries
      // the ID.
      FrameLayout flExpand = rootView.findViewById(id);
      if (flExpand == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      missingName = "ivArrow";
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.list_buy;
      missingName = "listBuy";
      RecyclerView listBuy = rootView.findViewById(id);
      if (listBuy == null) {
        break missingId;
      }

      id = R.id.list_sale;
      missingName = "listSale";
      RecyclerView listSale = rootView.findViewById(id);
      if (listSale == null) {
        break missingId;
      }

      id = R.id.ll_list;
      missingName = "llList";
      LinearLayout llList = rootView.findViewById(id);
      if (llList == null) {
        break missingId;
      }

      // Example: if the layout lacks map_view, the five lookups above succeed, this one returns
      // null, and the exception message reads Missing required view with ID: mapView.
      id = R.id.map_view;
      missingName = "mapView";
      DepthMapView2 mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.price_title;
      missingName = "priceTitle";
      RelativeLayout priceTitle = rootView.findViewById(id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.tv_amount_tag2;
      missingName = "tvAmountTag2";
      TextView tvAmountTag2 = rootView.findViewById(id);
      if (tvAmountTag2 == null) {
        break missingId;
      }

      id = R.id.tv_amount_tag3;
      missingName = "tvAmountTag3";
      TextView tvAmountTag3 = rootView.findViewById(id);
      if (tvAmountTag3 == null) {
        break missingId;
      }

      id = R.id.tv_depth_name;
      missingName = "tvDepthName";
      TextView tvDepthName = rootView.findViewById(id);
      if (tvDepthName == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      missingName = "tvExpand";
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      missingName = "tvPriceTag";
      TextView tvPriceTag = rootView.findViewById(id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      missingName = "tvTag1";
      TextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      missingName = "tvTag2";
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.v_dvider;
      missingName = "vDvider";
      View vDvider = rootView.findViewById(id);
      if (vDvider == null) {
        break missingId;
      }

      id = R.id.v_dvider3;
      missingName = "vDvider3";
      View vDvider3 = rootView.findViewById(id);
      if (vDvider3 == null) {
        break missingId;
      }

      id = R.id.wr_result;
      missingName = "wrResult";
      PlaceViewKt wrResult = rootView.findViewById(id);
      if (wrResult == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException, after all lookups have passed.
      return new FragmentDepthMapBinding((RelativeLayout) rootView, flExpand, ivArrow, listBuy,
          listSale, llList, mapView, priceTitle, tvAmountTag2, tvAmountTag3, tvDepthName, tvExpand,
          tvPriceTag, tvTag1, tvTag2, vDvider, vDvider3, wrResult);
    }
    // Reached only through a break; the text names the field, not the resource ID held in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
