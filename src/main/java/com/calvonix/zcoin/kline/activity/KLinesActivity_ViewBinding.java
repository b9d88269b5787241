/*
 * Finds six views of a KLinesActivity layout by resource id, assigns them to the activity's
 * fields, and nulls those fields again on unbind. The one-argument constructor searches under the
 * window's decor view and the two-argument one under any given root; unbind works once only, since
 * a second call throws.
 */
package com.calvonix.zcoin.kline.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.kline.KLineView;
import com.calvonix.zcoin.widget.PlaceViewKt;

public class KLinesActivity_ViewBinding implements Unbinder {
  private KLinesActivity target;

  @UiThread
  public KLinesActivity_ViewBinding(KLinesActivity target) {
    // The decor view is the search root, so the activity's content must already be set or the
    // first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KLinesActivity_ViewBinding(KLinesActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when the id is missing or the view
    // has another type.
    target.mKChartView = Utils.findRequiredViewAsType(source, R.id.klv_main, "field 'mKChartView'", KLineView.class);
    target.mTopTView = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTopTView'", TextView.class);
    target.mPriceTView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTView'", TextView.class);
    target.mPercentTView = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mPercentTView'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_left_tab, "field 'mTabLayout'", TabLayout.class);
    target.mKLineResultView = Utils.findRequiredViewAsType(source, R.id.wr_resultss, "field 'mKLineResultView'", PlaceViewKt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KLinesActivity target = this.target;
    // Clearing target before the fields is what makes a repeated unbind throw rather than pass
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKChartView = null;
    target.mTopTView = null;
    target.mPriceTView = null;
    target.mPercentTView = null;
    target.mTabLayout = null;
    target.mKLineResultView = null;
  }
}
