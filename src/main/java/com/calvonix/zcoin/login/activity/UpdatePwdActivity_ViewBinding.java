/*
 * Links UpdatePwdActivity's annotated fields to views found under a root view and sends clicks on
 * the submit view through a debouncing listener to submit(). unbind reverses the links by nulling
 * those fields and removing the click listener, and a second unbind throws IllegalStateException.
 */
package com.calvonix.zcoin.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.XEditText;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  private View submitView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Uses the window's decor view as the search root, so the layout has to be set before this
    // constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mOriginalETView = Utils.findRequiredViewAsType(source, R.id.et_original, "field 'mOriginalETView'", XEditText.class);
    target.mNewPwdETView = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'mNewPwdETView'", XEditText.class);
    target.mConfirmPwdETView = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'mConfirmPwdETView'", XEditText.class);
    // The submit view is looked up once, then cast for the field and kept in submitView so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mGoBtn' and method 'submit'");
    target.mGoBtn = Utils.castView(view, R.id.tv_submit, "field 'mGoBtn'", ProgressButton.class);
    submitView = view;
    // The debouncing listener collapses rapid repeated taps before calling submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOriginalETView = null;
    target.mNewPwdETView = null;
    target.mConfirmPwdETView = null;
    target.mGoBtn = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
