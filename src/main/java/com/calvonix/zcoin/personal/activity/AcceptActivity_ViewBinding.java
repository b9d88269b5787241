/*
 * Binds AcceptActivity's web view and placeholder view, found in the decor view unless another
 * root is given, and clears both on unbind. The ids come from two different R classes, matching
 * the activity's own @BindView ids. Each lookup is required, so it fails with the field name if
 * the view is missing or of another type.
 */
package com.calvonix.zcoin.personal.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivanix.work.baselib.R;
import com.calvonix.zcoin.widget.FixAdvanceWebView;
import com.calvonix.zcoin.widget.PlaceViewKt;

public class AcceptActivity_ViewBinding implements Unbinder {
  private AcceptActivity target;

  @UiThread
  public AcceptActivity_ViewBinding(AcceptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcceptActivity_ViewBinding(AcceptActivity target, View source) {
    this.target = target;

    target.mContentTView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTView'", FixAdvanceWebView.class);
    target.mResultTView = Utils.findRequiredViewAsType(source, com.calvonix.zcoin.R.id.wr_result, "field 'mResultTView'", PlaceViewKt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTView = null;
    target.mResultTView = null;
  }
}
