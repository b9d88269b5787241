/*
 * Connects GestureValidateActivity to its layout by filling the pattern view and three text view
 * fields. It routes clicks on tvClose to clickExit and on tv_other to login. tvClose is looked up
 * once and serves as both a field and a click source. unbind clears the fields and both click
 * listeners and may be called only once.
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

public class GestureValidateActivity_ViewBinding implements Unbinder {
  private GestureValidateActivity target;

  private View closeView;

  private View otherView;

  @UiThread
  public GestureValidateActivity_ViewBinding(GestureValidateActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureValidateActivity_ViewBinding(final GestureValidateActivity target, View source) {
    this.target = target;

    View view;
    target.lockerView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'lockerView'", PatternLockerView.class);
    target.mTitleTView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTitleTView'", TextView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTipView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'mCloseView' and method 'clickExit'");
    // castView checks that the view found for tvClose is a TextView before it is stored in the
    // field.
    target.mCloseView = Utils.castView(view, R.id.tvClose, "field 'mCloseView'", TextView.class);
    closeView = view;
    // Rapid repeated taps collapse into one clickExit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'login'");
    otherView = view;
    // Rapid repeated taps collapse into one call to login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureValidateActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockerView = null;
    target.mTitleTView = null;
    target.mTipView = null;
    target.mCloseView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
