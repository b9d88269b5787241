/*
 * Wires BindPhoneActivity's views by ID: the constructor finds the phone input, code input, code
 * button, area label and submit button under the source view and stores them in the activity's
 * fields. It gives the code and submit buttons debouncing click listeners that both call
 * clickItem. unbind reverses all of this and can run only once.
 */
package com.calvonix.zcoin.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View phoneCodeView;

  private View gobtnView;

  /**
   * Searches from the activity window's decor view as the root.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneETView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneETView'", ClearInputLayout.class);
    target.mPhoneCodeETView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mPhoneCodeETView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mPhoneCodeTViwe' and method 'clickItem'");
    target.mPhoneCodeTViwe = Utils.castView(view, R.id.tv_code, "field 'mPhoneCodeTViwe'", TextView.class);
    phoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.tv_phone_area, "field 'mSpinner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mGobtn' and method 'clickItem'");
    target.mGobtn = Utils.castView(view, R.id.tv_go, "field 'mGobtn'", ProgressButton.class);
    gobtnView = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneETView = null;
    target.mPhoneCodeETView = null;
    target.mPhoneCodeTViwe = null;
    target.mSpinner = null;
    target.mGobtn = null;

    // Listeners are removed from the kept views so those views no longer call into the activity.
    phoneCodeView.setOnClickListener(null);
    phoneCodeView = null;
    gobtnView.setOnClickListener(null);
    gobtnView = null;
  }
}
