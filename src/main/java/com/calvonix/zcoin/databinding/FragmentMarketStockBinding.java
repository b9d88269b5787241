/*
 * Wraps the fragment_market_stock layout so callers get its root LinearLayout and three child
 * views as typed final fields, without calling findViewById themselves. Either inflate overload
 * builds the view tree and hands it to bind. bind looks up each child by ID and constructs the
 * binding only when all of them exist; otherwise it throws. Callers that already hold an inflated
 * root can call bind directly.
 */
package com.calvonix.zcoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvonix.zcoin.R;

public final class FragmentMarketStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager marketPager;

  @NonNull
  public final SlidingTabLayout rbTopBlock;

  @NonNull
  public final LinearLayout rlBaseMarket;

  private FragmentMarketStockBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager marketPager, @NonNull SlidingTabLayout rbTopBlock,
      @NonNull LinearLayout rlBaseMarket) {
    this.rootView = rootView;
    this.marketPager = marketPager;
    this.rbTopBlock = rbTopBlock;
    this.rlBaseMarket = rlBaseMarket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params for the root
    // and the attaching is done by addView below. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_market_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketStockBinding bind(@NonNull View rootView) {
    // Reports the first missing view by its field name.
    String missingId;
    missingId: {
      missingId = "marketPager";
      ViewPager marketPager = rootView.findViewById(R.id.market_pager);
      if (marketPager == null) {
        break missingId;
      }

      missingId = "rbTopBlock";
      SlidingTabLayout rbTopBlock = rootView.findViewById(R.id.rb_top_block);
      if (rbTopBlock == null) {
        break missingId;
      }

      missingId = "rlBaseMarket";
      LinearLayout rlBaseMarket = rootView.findViewById(R.id.rl_base_market);
      if (rlBaseMarket == null) {
        break missingId;
      }

      return new FragmentMarketStockBinding((LinearLayout) rootView, marketPager, rbTopBlock,
          rlBaseMarket);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
