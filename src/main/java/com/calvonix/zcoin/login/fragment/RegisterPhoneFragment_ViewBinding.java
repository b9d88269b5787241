/*
 * Connects the fragment's fields to views in the inflated layout and sends taps on the code
 * button, the captcha image and the register button to clickItem. The constructor does all the
 * binding, and unbind undoes it by nulling the fields and removing the three click listeners.
 * unbind works once; a second call throws.
 */
package com.calvonix.zcoin.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.XEditText;

public class RegisterPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the binding as already cleared.
   */
  private RegisterPhoneFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View codeView;

  private View imageCodeView;

  private View nextView;

  @UiThread
  public RegisterPhoneFragment_ViewBinding(final RegisterPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, with a message naming both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mCodeTView' and method 'clickItem'");
    target.mCodeTView = Utils.castView(view, R.id.tv_code, "field 'mCodeTView'", TextView.class);
    codeView = view;
    // DebouncingOnClickListener ignores a second click that comes before the first has been
    // handled, so clickItem does not run twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    // findRequiredViewAsType finds the view and casts it to the field's type in one step.
    target.mUserNameETView = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUserNameETView'", EditText.class);
    target.mPwdETView = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdETView'", XEditText.class);
    target.mConfirmTView = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'mConfirmTView'", EditText.class);
    target.mCodeETView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeETView'", EditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", TextView.class);
    target.mImageCodeETView = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'mImageCodeETView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'mImageCodeIView' and method 'clickItem'");
    target.mImageCodeIView = Utils.castView(view, R.id.iv_code, "field 'mImageCodeIView'", ImageView.class);
    imageCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    target.mInviteETView = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mInviteETView'", EditText.class);
    target.mFirstLayout = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'mFirstLayout'", LinearLayout.class);
    target.mSecondLayout = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'mSecondLayout'", LinearLayout.class);
    target.mLoginTipTView = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'mLoginTipTView'", TextView.class);
    target.mRuleTView = Utils.findRequiredViewAsType(source, R.id.tv_rule_tip, "field 'mRuleTView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mReisterTView' and method 'clickItem'");
    target.mReisterTView = Utils.castView(view, R.id.tv_register, "field 'mReisterTView'", ProgressButton.class);
    nextView = view;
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
    RegisterPhoneFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeTView = null;
    target.mUserNameETView = null;
    target.mPwdETView = null;
    target.mConfirmTView = null;
    target.mCodeETView = null;
    target.mSpinner = null;
    target.mImageCodeETView = null;
    target.mImageCodeIView = null;
    target.mInviteETView = null;
    target.mFirstLayout = null;
    target.mSecondLayout = null;
    target.mLoginTipTView = null;
    target.mRuleTView = null;
    target.mReisterTView = null;

    // Removing the listeners stops the views from holding on to the fragment after unbinding.
    codeView.setOnClickListener(null);
    codeView = null;
    imageCodeView.setOnClickListener(null);
    imageCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
