/*
 * Looks up the settings screen's views by resource id, stores seven of them in fields of
 * SettingActivity, and wires eleven clickable views to that activity's single clickItem handler
 * through debounced listeners. The constructor must run after the activity's content is in place,
 * because each lookup is required and throws when an id is missing from the hierarchy. unbind
 * undoes all of it: it clears the activity's fields, detaches every listener and drops the stored
 * views. It may be called only once per binding.
 */
package com.calvonix.zcoin.personal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private SettingActivity target;

  /**
   * Each View field below keeps a clickable view only so that unbind can remove its listener
   * later.
   */
  private View notifyView;

  private View lineView;

  private View helpView;

  private View feedbackView;

  private View refreshView;

  private View exitView;

  private View cacheLayoutView;

  private View lauguageTagView;

  private View priceMethodView;

  private View netView;

  private View marketSetView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view. The quoted description goes into the
    // exception when the id is missing or the view has another type.
    target.mCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_versioncode, "field 'mCurrentVersion'", TextView.class);
    target.mCacheSizeView = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mCacheSizeView'", TextView.class);
    target.mLauguageView = Utils.findRequiredViewAsType(source, R.id.tv_lauguage, "field 'mLauguageView'", TextView.class);
    target.mPriceMethodView = Utils.findRequiredViewAsType(source, R.id.tv_price_method, "field 'mPriceMethodView'", TextView.class);
    target.mProfitBox = Utils.findRequiredViewAsType(source, R.id.tv_profit_method, "field 'mProfitBox'", ImageView.class);
    target.mKlineColorView = Utils.findRequiredViewAsType(source, R.id.tv_kline_color, "field 'mKlineColorView'", TextView.class);
    target.mMarketSettings = Utils.findRequiredViewAsType(source, R.id.tv_market_set, "field 'mMarketSettings'", TextView.class);
    // All clickable rows share one handler, so SettingActivity.clickItem has to tell them apart by
    // the clicked view's id. The local variable is reused for each lookup and its view is then
    // saved in a field.
    view = Utils.findRequiredView(source, R.id.tv_notify, "method 'clickItem'");
    notifyView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has run the
    // re-enable task queued by the previous click. A double tap, or two rows pressed together,
    // therefore produces one clickItem call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line, "method 'clickItem'");
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'clickItem'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'clickItem'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_float, "method 'clickItem'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'clickItem'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cache_layout, "method 'clickItem'");
    cacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lauguage_tag, "method 'clickItem'");
    lauguageTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_tag, "method 'clickItem'");
    priceMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_net, "method 'clickItem'");
    netView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_market_set, "method 'clickItem'");
    marketSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickItem(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of touching
    // the view fields already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the bound views.
    target.mCurrentVersion = null;
    target.mCacheSizeView = null;
    target.mLauguageView = null;
    target.mPriceMethodView = null;
    target.mProfitBox = null;
    target.mKlineColorView = null;
    target.mMarketSettings = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // the activity, so a listener left on a view would keep the activity reachable from that view.
    notifyView.setOnClickListener(null);
    notifyView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    cacheLayoutView.setOnClickListener(null);
    cacheLayoutView = null;
    lauguageTagView.setOnClickListener(null);
    lauguageTagView = null;
    priceMethodView.setOnClickListener(null);
    priceMethodView = null;
    netView.setOnClickListener(null);
    netView = null;
    marketSetView.setOnClickListener(null);
    marketSetView = null;
  }
}
