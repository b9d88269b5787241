/*
 * Binds the LoginSheetDialog fields to their views and routes four clicks to clickItem: phone
 * code, email code, submit, and paste. Each listener is a DebouncingOnClickListener, which drops a
 * click that follows too soon after another. The four clickable views are kept so unbind can
 * detach their listeners, and unbind also nulls every bound field on the dialog.
 */
package com.calvonix.zcoin.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;

public class LoginSheetDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private LoginSheetDialog target;

  /**
   * The phone-code view is held only so unbind can remove the listener set on it.
   */
  private View phoneCodeView;

  private View emailCodeView;

  private View btnGoView;

  private View pasteView;

  @UiThread
  public LoginSheetDialog_ViewBinding(LoginSheetDialog target) {
    // With no source view, lookups search the dialog window's decor view, which holds the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSheetDialog_ViewBinding(final LoginSheetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.mPhoneCodeETIView = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mPhoneCodeETIView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'mPhoneCodeTView' and method 'clickItem'");
    target.mPhoneCodeTView = Utils.castView(view, R.id.tv_phone_code, "field 'mPhoneCodeTView'", TextView.class);
    phoneCodeView = view;
    // The same view serves as both a field and a click target, so it is looked up once and then
    // cast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    target.mEmailETView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEmailETView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mEmailCodeTView' and method 'clickItem'");
    target.mEmailCodeTView = Utils.castView(view, R.id.tv_code, "field 'mEmailCodeTView'", TextView.class);
    emailCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    target.mTwoStepView = Utils.findRequiredViewAsType(source, R.id.et_two, "field 'mTwoStepView'", EditText.class);
    target.mGoogleLayout = Utils.findRequiredViewAsType(source, R.id.fl_google, "field 'mGoogleLayout'", RelativeLayout.class);
    target.mCancelTView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTView'", TextView.class);
    target.mGoogleTipView = Utils.findRequiredViewAsType(source, R.id.google_tip, "field 'mGoogleTipView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mBtnGo' and method 'clickItem'");
    target.mBtnGo = Utils.castView(view, R.id.tv_go, "field 'mBtnGo'", ProgressButton.class);
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    target.mWrapLayout = Utils.findRequiredViewAsType(source, R.id.ll_fuck, "field 'mWrapLayout'", LinearLayout.class);
    // The paste view has no field and is bound only for its click, so it is reachable only through
    // pasteView.
    view = Utils.findRequiredView(source, R.id.tv_paster, "method 'clickItem'");
    pasteView = view;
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
    LoginSheetDialog target = this.target;
    // A second unbind throws rather than clearing an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneCodeETIView = null;
    target.mPhoneCodeTView = null;
    target.mEmailETView = null;
    target.mEmailCodeTView = null;
    target.mTwoStepView = null;
    target.mGoogleLayout = null;
    target.mCancelTView = null;
    target.mGoogleTipView = null;
    target.mBtnGo = null;
    target.mWrapLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call
    // clickItem on the released dialog.
    phoneCodeView.setOnClickListener(null);
    phoneCodeView = null;
    emailCodeView.setOnClickListener(null);
    emailCodeView = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;
    pasteView.setOnClickListener(null);
    pasteView = null;
  }
}
