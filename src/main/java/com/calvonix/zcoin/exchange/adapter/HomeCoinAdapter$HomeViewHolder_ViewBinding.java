/*
 * Fills the three TextView fields of a HomeCoinAdapter.HomeViewHolder from its row view and clears
 * them again in unbind; the constructor does the lookups.
 */
package com.calvonix.zcoin.exchange.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;

public class HomeCoinAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private HomeCoinAdapter.HomeViewHolder target;

  @UiThread
  public HomeCoinAdapter$HomeViewHolder_ViewBinding(HomeCoinAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing from the row layout or is not a
    // TextView.
    target.mNameAmountView = Utils.findRequiredViewAsType(source, R.id.tv_name_amount, "field 'mNameAmountView'", TextView.class);
    target.mPriceTView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTView'", TextView.class);
    target.mPercentTView = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mPercentTView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCoinAdapter.HomeViewHolder target = this.target;
    // Because target is set to null just after this check, a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameAmountView = null;
    target.mPriceTView = null;
    target.mPercentTView = null;
  }
}
