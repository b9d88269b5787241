/*
 * ButterKnife binding for RegisterEmailFragment. The constructor looks up each view by id in the
 * inflated layout and assigns it to the matching fragment field. For the send-code text, the
 * captcha image and the submit button, it also attaches a debouncing click listener that forwards
 * to clickItem. unbind reverses this by nulling the fragment fields and removing those three
 * listeners, and it can run only once.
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

public class RegisterEmailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is cleared by unbind, which is how a repeated unbind is detected.
   */
  private RegisterEmailFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View codeButtonView;

  private View imageCodeView;

  private View registerButtonView;

  @UiThread
  public RegisterEmailFragment_ViewBinding(final RegisterEmailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when an id is missing from the layout, and
    // the cast helpers throw when a view has the wrong type. The message names the field, so
    // layout ids and field types must stay in step.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mCodeTView' and method 'clickItem'");
    target.mCodeTView = Utils.castView(view, R.id.tv_code, "field 'mCodeTView'", TextView.class);
    codeButtonView = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach clickItem.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
    target.mUserNameETView = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUserNameETView'", EditText.class);
    target.mPwdETView = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdETView'", XEditText.class);
    target.mConfirmTView = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'mConfirmTView'", EditText.class);
    target.mCodeETView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeETView'", EditText.class);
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
    registerButtonView = view;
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
    RegisterEmailFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the fragment does not hold views after unbinding.
    target.mCodeTView = null;
    target.mUserNameETView = null;
    target.mPwdETView = null;
    target.mConfirmTView = null;
    target.mCodeETView = null;
    target.mImageCodeETView = null;
    target.mImageCodeIView = null;
    target.mInviteETView = null;
    target.mFirstLayout = null;
    target.mSecondLayout = null;
    target.mLoginTipTView = null;
    target.mRuleTView = null;
    target.mReisterTView = null;

    // Removing the listeners drops their references to the fragment before the view references are
    // released.
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    imageCodeView.setOnClickListener(null);
    imageCodeView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
