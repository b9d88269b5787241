/*
 * Gives typed references to the twelve required views of the fragment_market layout, whose root is
 * a RelativeLayout. These include a SegmentTabLayout from the flyco tab library and a FrameLayout
 * named vpager. The inflate methods build the layout and hand the root to bind, and bind can also
 * wrap a root inflated elsewhere. bind looks up the views in the order the fields are declared and
 * returns the binding only when none is missing. Otherwise it throws with the field name of the
 * first absent view.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SegmentTabLayout;
import com.calvonix.zcoin.R;

public final class FragmentMarketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFloatGo;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView listLoadding;

  /**
   * Typed as the library's SegmentTabLayout, so the view with id rbTopBlock in the layout must be
   * that class.
   */
  @NonNull
  public final SegmentTabLayout rbTopBlock;

  @NonNull
  public final RelativeLayout rlBaseMarket;

  @NonNull
  public final RelativeLayout rlFloat;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAddFloat;

  /**
   * Held and looked up as an ImageView despite its tv prefix, so code using it must treat it as an
   * image view, not as text.
   */
  @NonNull
  public final ImageView tvCloseFloatTip;

  @NonNull
  public final View vStatus;

  /**
   * Typed as FrameLayout, so only FrameLayout methods are available on it without a cast.
   */
  @NonNull
  public final FrameLayout vpager;

  private FragmentMarketBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivFloatGo, @NonNull ImageView ivSearch,
      @NonNull RecyclerView listLoadding, @NonNull SegmentTabLayout rbTopBlock,
      @NonNull RelativeLayout rlBaseMarket, @NonNull RelativeLayout rlFloat,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvAddFloat,
      @NonNull ImageView tvCloseFloatTip, @NonNull View vStatus, @NonNull FrameLayout vpager) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivFloatGo = ivFloatGo;
    this.ivSearch = ivSearch;
    this.listLoadding = listLoadding;
    this.rbTopBlock = rbTopBlock;
    this.rlBaseMarket = rlBaseMarket;
    this.rlFloat = rlFloat;
    this.rlTop = rlTop;
    this.tvAddFloat = tvAddFloat;
    this.tvCloseFloatTip = tvCloseFloatTip;
    this.vStatus = vStatus;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout root rather than the parent, while a given
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_market, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketBinding bind(@NonNull View rootView) {
    int id;
    // name of the first view that could not be found
    String name;
    // Each lookup is checked right after it runs, so the first missing view stops the search and
    // its name is the one reported.
    missingId: {
      id = R.id.ivEdit;
      name = "ivEdit";
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivFloatGo;
      name = "ivFloatGo";
      ImageView ivFloatGo = rootView.findViewById(id);
      if (ivFloatGo == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      name = "ivSearch";
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.list_loadding;
      name = "listLoadding";
      RecyclerView listLoadding = rootView.findViewById(id);
      if (listLoadding == null) {
        break missingId;
      }

      id = R.id.rbTopBlock;
      name = "rbTopBlock";
      SegmentTabLayout rbTopBlock = rootView.findViewById(id);
      if (rbTopBlock == null) {
        break missingId;
      }

      id = R.id.rlBaseMarket;
      name = "rlBaseMarket";
      RelativeLayout rlBaseMarket = rootView.findViewById(id);
      if (rlBaseMarket == null) {
        break missingId;
      }

      id = R.id.rlFloat;
      name = "rlFloat";
      RelativeLayout rlFloat = rootView.findViewById(id);
      if (rlFloat == null) {
        break missingId;
      }

      id = R.id.rlTop;
      name = "rlTop";
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvAddFloat;
      name = "tvAddFloat";
      TextView tvAddFloat = rootView.findViewById(id);
      if (tvAddFloat == null) {
        break missingId;
      }

      id = R.id.tvCloseFloatTip;
      name = "tvCloseFloatTip";
      ImageView tvCloseFloatTip = rootView.findViewById(id);
      if (tvCloseFloatTip == null) {
        break missingId;
      }

      id = R.id.vStatus;
      name = "vStatus";
      View vStatus = rootView.findViewById(id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.vpager;
      name = "vpager";
      FrameLayout vpager = rootView.findViewById(id);
      if (vpager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException unless
      // the root is a RelativeLayout.
      return new FragmentMarketBinding((RelativeLayout) rootView, ivEdit, ivFloatGo, ivSearch,
          listLoadding, rbTopBlock, rlBaseMarket, rlFloat, rlTop, tvAddFloat, tvCloseFloatTip,
          vStatus, vpager);
    }
    // For example, if every view through rbTopBlock exists but rlBaseMarket does not, name was
    // last set to rlBaseMarket and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
