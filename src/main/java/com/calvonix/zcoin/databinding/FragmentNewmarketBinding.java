/*
 * Binds the fragment_newmarket layout and exposes eleven child views of a LinearLayout root as
 * final fields, including a FrameLayout named marketPager and a project TabLayout named
 * rbTopBlock. A binding is built either through inflate, which inflates the layout and calls bind,
 * or through bind on an existing root. bind checks the children one at a time in field order and
 * aborts on the first absent ID, so a returned binding never holds a null child field. The private
 * constructor only stores references; all checking happens in bind.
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
import androidx.viewbinding.ViewBinding;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.tablayout.TabLayout;

public final class FragmentNewmarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFloatGo;

  @NonNull
  public final ImageView ivSearch;

  /**
   * FragmentMarketStockBinding binds the same ID, R.id.market_pager, as a ViewPager, while here it
   * is looked up as a FrameLayout. The type each binding declares has to match the view in the
   * layout that binding inflates.
   */
  @NonNull
  public final FrameLayout marketPager;

  @NonNull
  public final TabLayout rbTopBlock;

  @NonNull
  public final LinearLayout rlBaseMarket;

  @NonNull
  public final RelativeLayout rlFloat;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAddFloat;

  @NonNull
  public final ImageView tvCloseFloatTip;

  @NonNull
  public final View vStatus;

  private FragmentNewmarketBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivFloatGo, @NonNull ImageView ivSearch,
      @NonNull FrameLayout marketPager, @NonNull TabLayout rbTopBlock,
      @NonNull LinearLayout rlBaseMarket, @NonNull RelativeLayout rlFloat,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvAddFloat,
      @NonNull ImageView tvCloseFloatTip, @NonNull View vStatus) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivFloatGo = ivFloatGo;
    this.ivSearch = ivSearch;
    this.marketPager = marketPager;
    this.rbTopBlock = rbTopBlock;
    this.rlBaseMarket = rlBaseMarket;
    this.rlFloat = rlFloat;
    this.rlTop = rlTop;
    this.tvAddFloat = tvAddFloat;
    this.tvCloseFloatTip = tvCloseFloatTip;
    this.vStatus = vStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewmarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewmarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. When attachToParent is true, the view is added by
    // parent.addView instead, so passing true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.fragment_newmarket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewmarketBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw below; only falling
    // through all eleven checks reaches the return.
    missingId: {
      missingId = "ivEdit";
      ImageView ivEdit = rootView.findViewById(R.id.iv_edit);
      if (ivEdit == null) {
        break missingId;
      }

      missingId = "ivFloatGo";
      ImageView ivFloatGo = rootView.findViewById(R.id.iv_float_go);
      if (ivFloatGo == null) {
        break missingId;
      }

      missingId = "ivSearch";
      ImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      missingId = "marketPager";
      FrameLayout marketPager = rootView.findViewById(R.id.market_pager);
      if (marketPager == null) {
        break missingId;
      }

      missingId = "rbTopBlock";
      TabLayout rbTopBlock = rootView.findViewById(R.id.rb_top_block);
      if (rbTopBlock == null) {
        break missingId;
      }

      missingId = "rlBaseMarket";
      LinearLayout rlBaseMarket = rootView.findViewById(R.id.rl_base_market);
      if (rlBaseMarket == null) {
        break missingId;
      }

      missingId = "rlFloat";
      RelativeLayout rlFloat = rootView.findViewById(R.id.rl_float);
      if (rlFloat == null) {
        break missingId;
      }

      missingId = "rlTop";
      RelativeLayout rlTop = rootView.findViewById(R.id.rl_top);
      if (rlTop == null) {
        break missingId;
      }

      missingId = "tvAddFloat";
      TextView tvAddFloat = rootView.findViewById(R.id.tv_add_float);
      if (tvAddFloat == null) {
        break missingId;
      }

      missingId = "tvCloseFloatTip";
      ImageView tvCloseFloatTip = rootView.findViewById(R.id.tv_close_float_tip);
      if (tvCloseFloatTip == null) {
        break missingId;
      }

      missingId = "vStatus";
      View vStatus = rootView.findViewById(R.id.v_status);
      if (vStatus == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbouring
      // parameters share a type (ImageView, RelativeLayout), so a swap would still compile but
      // bind the wrong views.
      return new FragmentNewmarketBinding((LinearLayout) rootView, ivEdit, ivFloatGo, ivSearch,
          marketPager, rbTopBlock, rlBaseMarket, rlFloat, rlTop, tvAddFloat, tvCloseFloatTip,
          vStatus);
    }
    // String.concat builds the message from the field name, for example "Missing required view
    // with ID: rlTop" when R.id.rl_top is absent. The text names the Java field rather than the
    // resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
