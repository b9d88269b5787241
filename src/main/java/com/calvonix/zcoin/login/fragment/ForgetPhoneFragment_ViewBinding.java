/*
 * Connects a ForgetPhoneFragment to its inflated layout. The constructor looks up every annotated
 * view by id, including the country spinner, casts each into the fragment's field, and routes
 * clicks on the code text, image-code picture and submit button to clickItem. Those three views
 * are kept so unbind can remove their listeners; the spinner gets no listener here, since the
 * fragment sets its own in onViewCreated. Call unbind once when the views are destroyed; a second
 * call throws.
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

public class ForgetPhoneFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is set to null by unbind, and a null value marks the bindings as
     * already cleared.
     */
    private ForgetPhoneFragment target;
    /**
     * Held separately so unbind can detach the listener even after the fragment's field has been
     * nulled.
     */
    private View codeView;
    private View imageCodeView;
    private View submitView;

    @UiThread
    public ForgetPhoneFragment_ViewBinding(final ForgetPhoneFragment forgetPhoneFragment, View source) {
        this.target = forgetPhoneFragment;
        // findRequiredView throws with the field and method names if tv_code is missing from the
        // layout, so binding fails early.
        View view = Utils.findRequiredView(source, R.id.tv_code, "field 'mCodeTView' and method 'clickItem'");
        forgetPhoneFragment.mCodeTView = Utils.castView(view, R.id.tv_code, "field 'mCodeTView'", TextView.class);
        this.codeView = view;
        // The debouncing listener ignores a click that follows another too closely, so one tap
        // produces one clickItem call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                forgetPhoneFragment.clickItem(p0);
            }
        });
        forgetPhoneFragment.mUserNameETView = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUserNameETView'", EditText.class);
        forgetPhoneFragment.mPwdETView = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdETView'", XEditText.class);
        forgetPhoneFragment.mConfirmTView = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'mConfirmTView'", EditText.class);
        forgetPhoneFragment.mCodeETView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeETView'", EditText.class);
        // Only a lookup and cast here; the spinner's click handling is set by the fragment.
        forgetPhoneFragment.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", TextView.class);
        forgetPhoneFragment.mImageCodeETView = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'mImageCodeETView'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_code, "field 'mImageCodeIView' and method 'clickItem'");
        forgetPhoneFragment.mImageCodeIView = Utils.castView(view2, R.id.iv_code, "field 'mImageCodeIView'", ImageView.class);
        this.imageCodeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                forgetPhoneFragment.clickItem(p0);
            }
        });
        forgetPhoneFragment.mFirstLayout = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'mFirstLayout'", LinearLayout.class);
        forgetPhoneFragment.mSecondLayout = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'mSecondLayout'", LinearLayout.class);
        // The submit button must be a ProgressButton, because the fragment calls its loading and
        // reset methods.
        View view3 = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTView' and method 'clickItem'");
        forgetPhoneFragment.mSubmitTView = Utils.castView(view3, R.id.tv_submit, "field 'mSubmitTView'", ProgressButton.class);
        this.submitView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                forgetPhoneFragment.clickItem(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ForgetPhoneFragment forgetPhoneFragment = this.target;
        // A null target means bindings were already cleared, so a second unbind throws.
        if (forgetPhoneFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a later call always reaches the exception.
        this.target = null;
        // Nulling every bound field stops the fragment from holding views after they are
        // destroyed.
        forgetPhoneFragment.mCodeTView = null;
        forgetPhoneFragment.mUserNameETView = null;
        forgetPhoneFragment.mPwdETView = null;
        forgetPhoneFragment.mConfirmTView = null;
        forgetPhoneFragment.mCodeETView = null;
        forgetPhoneFragment.mSpinner = null;
        forgetPhoneFragment.mImageCodeETView = null;
        forgetPhoneFragment.mImageCodeIView = null;
        forgetPhoneFragment.mFirstLayout = null;
        forgetPhoneFragment.mSecondLayout = null;
        forgetPhoneFragment.mSubmitTView = null;
        // Removing the listeners stops the views from referring back to the fragment through the
        // anonymous click classes.
        this.codeView.setOnClickListener(null);
        this.codeView = null;
        this.imageCodeView.setOnClickListener(null);
        this.imageCodeView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
