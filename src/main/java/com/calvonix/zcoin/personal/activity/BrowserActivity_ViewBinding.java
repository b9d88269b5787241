/*
 * Butter Knife binding that fills BrowserActivity's web view and wrapper layout fields from a view
 * tree and clears them on unbind. The one-argument constructor searches the activity's decor view,
 * and findRequiredViewAsType fails when an id is absent or has the wrong type.
 */
package com.calvonix.zcoin.personal.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.FixAdvanceWebView;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", FixAdvanceWebView.class);
    target.mLayoutWrap = Utils.findRequiredViewAsType(source, R.id.layout_wrap_content, "field 'mLayoutWrap'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    // Nulling target makes unbind single-use, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLayoutWrap = null;
  }
}
