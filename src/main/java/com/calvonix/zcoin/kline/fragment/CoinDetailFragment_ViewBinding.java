/*
 * Finds the thirteen views of the coin detail layout by resource id, assigns them to
 * CoinDetailFragment's fields, and nulls those fields on unbind. The constructor needs the
 * fragment's inflated root, since every lookup is required and searches only under the given
 * source view; unbind clears its target first, so a repeated call throws.
 */
package com.calvonix.zcoin.kline.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

public class CoinDetailFragment_ViewBinding implements Unbinder {
  private CoinDetailFragment target;

  /**
   * Passing a root that lacks one of these ids fails at that lookup instead of leaving the field
   * null.
   */
  @UiThread
  public CoinDetailFragment_ViewBinding(CoinDetailFragment target, View source) {
    this.target = target;

    target.mCoinNameTView = Utils.findRequiredViewAsType(source, R.id.coin_name, "field 'mCoinNameTView'", TextView.class);
    target.mFullNameTView = Utils.findRequiredViewAsType(source, R.id.tv_fullname, "field 'mFullNameTView'", TextView.class);
    target.mTimeTView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTView'", TextView.class);
    target.mAmountTView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountTView'", TextView.class);
    target.mExpandAmountTView = Utils.findRequiredViewAsType(source, R.id.tv_expand_amount, "field 'mExpandAmountTView'", TextView.class);
    target.mNetTView = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'mNetTView'", TextView.class);
    target.mWhiteTView = Utils.findRequiredViewAsType(source, R.id.tv_white_book, "field 'mWhiteTView'", TextView.class);
    target.mErcView = Utils.findRequiredViewAsType(source, R.id.tv_erc, "field 'mErcView'", TextView.class);
    target.mFoundationView = Utils.findRequiredViewAsType(source, R.id.tv_foundation, "field 'mFoundationView'", TextView.class);
    target.mBlockSearchTView = Utils.findRequiredViewAsType(source, R.id.tv_block_ser, "field 'mBlockSearchTView'", TextView.class);
    target.mDetailTView = Utils.findRequiredViewAsType(source, R.id.tv_detial, "field 'mDetailTView'", TextView.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.wr_result, "field 'mResultView'", PlaceViewKt.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mHeadView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinDetailFragment target = this.target;
    // Clearing target before the fields is what makes a second unbind throw instead of silently
    // nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's fields no longer reference the old view hierarchy, so fragment
    // code must not touch these views until a new binding is made.
    target.mCoinNameTView = null;
    target.mFullNameTView = null;
    target.mTimeTView = null;
    target.mAmountTView = null;
    target.mExpandAmountTView = null;
    target.mNetTView = null;
    target.mWhiteTView = null;
    target.mErcView = null;
    target.mFoundationView = null;
    target.mBlockSearchTView = null;
    target.mDetailTView = null;
    target.mResultView = null;
    target.mHeadView = null;
  }
}
