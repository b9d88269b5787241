/*
 * Binds the deposit-detail activity's six view fields to views found by id, and clears them again.
 * The one-argument constructor searches the activity window's decor view, and the two-argument
 * constructor searches the given source. Each lookup is required and typed, failing with the
 * quoted field name when a view is missing or of another type. unbind nulls every field and the
 * target, so it can run only once.
 */
package com.calvonix.zcoin.exchange.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;

public class RechargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind.
   */
  private RechargeDetailActivity target;

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target) {
    // All six ids must be present in the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is absent or not a TextView.
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTopView'", TextView.class);
    target.mNumTView = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'mNumTView'", TextView.class);
    target.mTimeTView = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTimeTView'", TextView.class);
    target.mStatusTView = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mStatusTView'", TextView.class);
    target.mHashView = Utils.findRequiredViewAsType(source, R.id.tvHash, "field 'mHashView'", TextView.class);
    target.mChainView = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'mChainView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mNumTView = null;
    target.mTimeTView = null;
    target.mStatusTView = null;
    target.mHashView = null;
    target.mChainView = null;
  }
}
