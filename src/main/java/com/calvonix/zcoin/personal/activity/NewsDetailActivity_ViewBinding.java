/*
 * Binds NewsDetailActivity's four views: the constructor looks up the title and time TextViews,
 * the AdvancedWebView body and the PlaceViewKt placeholder under the given root, or the window's
 * decor view by default, and stores each in the activity. unbind nulls each of those fields, which
 * the activity's null checks in onNext, finish and onDestroy rely on.
 */
package com.calvonix.zcoin.personal.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PlaceViewKt;

import im.delight.android.webview.AdvancedWebView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.mTitleTView = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTitleTView'", TextView.class);
    target.mTimeTView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTView'", TextView.class);
    // The WebView's id comes from the baselib R class rather than the app's own R, matching the
    // activity's binding annotation.
    target.mContentTView = Utils.findRequiredViewAsType(source, com.mivanix.work.baselib.R.id.tv_content, "field 'mContentTView'", AdvancedWebView.class);
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.wr_result, "field 'mResultView'", PlaceViewKt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTView = null;
    target.mTimeTView = null;
    target.mContentTView = null;
    target.mResultView = null;
  }
}
