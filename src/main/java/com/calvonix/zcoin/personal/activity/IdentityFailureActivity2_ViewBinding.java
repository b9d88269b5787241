/*
 * Binds the four text views of the failure-reason screen into IdentityFailureActivity2 and wires
 * taps on the go view to clickGo. The go view is looked up once, cast for the field and kept in
 * goView so that unbind can detach its listener. unbind then nulls every bound field and may run
 * only once.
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

public class IdentityFailureActivity2_ViewBinding implements Unbinder {
  private IdentityFailureActivity2 target;

  private View goView;

  @UiThread
  public IdentityFailureActivity2_ViewBinding(IdentityFailureActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityFailureActivity2_ViewBinding(final IdentityFailureActivity2 target, View source) {
    this.target = target;

    View view;
    target.mTipTView = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTipTView'", TextView.class);
    target.mTimeTipView = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'mTimeTipView'", TextView.class);
    // One lookup serves both the field and the click method, so the description names both in the
    // error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.tvGo, "field 'mGoView' and method 'clickGo'");
    target.mGoView = Utils.castView(view, R.id.tvGo, "field 'mGoView'", TextView.class);
    goView = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a double tap
    // calls clickGo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGo();
      }
    });
    target.mReasonView = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'mReasonView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityFailureActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipTView = null;
    target.mTimeTipView = null;
    target.mGoView = null;
    target.mReasonView = null;

    // Removing the listener drops its reference to target, so the view can no longer call into the
    // destroyed activity.
    goView.setOnClickListener(null);
    goView = null;
  }
}
