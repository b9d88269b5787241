/*
 * Connects GoogleBindActivity to its layout by storing the code input view in mGoogleEditTView and
 * sending clicks on tvGo to go. unbind clears that field and the click listener, and may be called
 * only once.
 */
package com.calvonix.zcoin.personal.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.PasswordInputEdt;

public class GoogleBindActivity_ViewBinding implements Unbinder {
  private GoogleBindActivity target;

  private View goView;

  @UiThread
  public GoogleBindActivity_ViewBinding(GoogleBindActivity target) {
    // Without an explicit root, lookups run under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogleBindActivity_ViewBinding(final GoogleBindActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the edt view is missing or is not a PasswordInputEdt.
    target.mGoogleEditTView = Utils.findRequiredViewAsType(source, R.id.edt, "field 'mGoogleEditTView'", PasswordInputEdt.class);
    view = Utils.findRequiredView(source, R.id.tvGo, "method 'go'");
    goView = view;
    // Rapid repeated taps collapse into a single call to go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleBindActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoogleEditTView = null;

    goView.setOnClickListener(null);
    goView = null;
  }
}
