/*
 * Connects GesturePwdSetActivity to its layout by finding the pattern view and two text views and
 * storing them in the activity's fields. It also routes clicks on tv_exit and tv_pre to clickItem.
 * Both clickable views are kept so unbind can detach their listeners and clear the activity
 * fields, and unbind may run only once.
 */
package com.calvonix.zcoin.personal.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.patternlocker.PatternLockerView;

public class GesturePwdSetActivity_ViewBinding implements Unbinder {
  private GesturePwdSetActivity target;

  private View exitView;

  private View preView;

  @UiThread
  public GesturePwdSetActivity_ViewBinding(GesturePwdSetActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GesturePwdSetActivity_ViewBinding(final GesturePwdSetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three views.
    target.lockerView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'lockerView'", PatternLockerView.class);
    target.mTipTView = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTipTView'", TextView.class);
    target.mTItleview = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTItleview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'clickItem'");
    exitView = view;
    // Rapid repeated taps collapse into a single clickItem call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre, "method 'clickItem'");
    preView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GesturePwdSetActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockerView = null;
    target.mTipTView = null;
    target.mTItleview = null;

    exitView.setOnClickListener(null);
    exitView = null;
    preView.setOnClickListener(null);
    preView = null;
  }
}
