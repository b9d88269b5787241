/*
 * Connects BindEmailActiivty's annotated fields to the views in the layout and routes clicks on
 * the code label and the bind button to clickItem through debouncing listeners. The target and
 * both clickable views are kept so that unbind can null the fields and remove the listeners; a
 * second unbind throws.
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

public class BindEmailActiivty_ViewBinding implements Unbinder {
  private BindEmailActiivty target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View sendCodeView;

  private View goBtnView;

  @UiThread
  public BindEmailActiivty_ViewBinding(BindEmailActiivty target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindEmailActiivty_ViewBinding(final BindEmailActiivty target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.mEmailETView = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmailETView'", ClearInputLayout.class);
    target.mEmailCodeETView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEmailCodeETView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mEmailTView' and method 'clickItem'");
    target.mEmailTView = Utils.castView(view, R.id.tv_code, "field 'mEmailTView'", TextView.class);
    sendCodeView = view;
    // The debouncing listener drops rapid repeat taps, which helps keep duplicate code requests
    // from being sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.tv_err, "field 'mErrorView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mGoBtn' and method 'clickItem'");
    target.mGoBtn = Utils.castView(view, R.id.tv_go, "field 'mGoBtn'", ProgressButton.class);
    goBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindEmailActiivty target = this.target;
    // Clearing the target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailETView = null;
    target.mEmailCodeETView = null;
    target.mEmailTView = null;
    target.mErrorView = null;
    target.mGoBtn = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    goBtnView.setOnClickListener(null);
    goBtnView = null;
  }
}
