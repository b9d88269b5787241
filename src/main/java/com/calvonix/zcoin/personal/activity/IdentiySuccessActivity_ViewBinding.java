/*
 * Binds the countdown label into IdentiySuccessActivity and routes taps on the go view to clickGo.
 * The go view is kept only in goView so that unbind can remove its listener after nulling the
 * label. A repeated unbind throws.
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

public class IdentiySuccessActivity_ViewBinding implements Unbinder {
  private IdentiySuccessActivity target;

  private View goView;

  @UiThread
  public IdentiySuccessActivity_ViewBinding(IdentiySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentiySuccessActivity_ViewBinding(final IdentiySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTimeTipView = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'mTimeTipView'", TextView.class);
    // Fetched as a plain View because only the click binding uses it, not a field.
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'clickGo'");
    goView = view;
    // Debouncing collapses rapid repeated taps into one clickGo call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentiySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTipView = null;

    // Clearing the listener removes the view's reference to the activity captured by the click
    // handler.
    goView.setOnClickListener(null);
    goView = null;
  }
}
