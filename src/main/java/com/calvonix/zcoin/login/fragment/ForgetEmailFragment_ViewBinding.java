/*
 * Connects a ForgetEmailFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it into the matching fragment field, and routes clicks on the code text,
 * image-code picture and submit button to the fragment's clickItem. Those three clickable views
 * are also kept here so unbind can detach their listeners. Build it once the layout exists, and
 * call unbind once when the views go away; a second call throws.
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

public class ForgetEmailFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is set to null by unbind, which is how a repeated unbind is detected.
     */
    private ForgetEmailFragment target;
    /**
     * Clickable views are held apart from the fragment fields so unbind can still clear their
     * listeners after those fields are nulled.
     */
    private View codeView;
    private View imageCodeView;
    private View submitView;

    @UiThread
    public ForgetEmailFragment_ViewBinding(final ForgetEmailFragment forgetEmailFragment, View source) {
        this.target = forgetEmailFragment;
        // findRequiredView throws an exception naming the field and method if the id is absent, so
        // a layout without tv_code fails at bind time.
        View view = Utils.findRequiredView(source, R.id.tv_code, "field 'mCodeTView' and method 'clickItem'");
        forgetEmailFragment.mCodeTView = Utils.castView(view, R.id.tv_code, "field 'mCodeTView'", TextView.class);
        this.codeView = view;
        // The debouncing listener drops a click that comes right after another, so clickItem runs
        // once per tap even across the three buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                forgetEmailFragment.clickItem(p0);
            }
        });
        // Plain fields get only a lookup and cast, with no listener, so they need no entry among
        // the stored views.
        forgetEmailFragment.mUserNameETView = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUserNameETView'", EditText.class);
        forgetEmailFragment.mPwdETView = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdETView'", XEditText.class);
        forgetEmailFragment.mConfirmTView = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'mConfirmTView'", EditText.class);
        forgetEmailFragment.mCodeETView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeETView'", EditText.class);
        forgetEmailFragment.mImageCodeETView = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'mImageCodeETView'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_code, "field 'mImageCodeIView' and method 'clickItem'");
        forgetEmailFragment.mImageCodeIView = Utils.castView(view2, R.id.iv_code, "field 'mImageCodeIView'", ImageView.class);
        this.imageCodeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                forgetEmailFragment.clickItem(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTView' and method 'clickItem'");
        forgetEmailFragment.mSubmitTView = Utils.castView(view3, R.id.tv_submit, "field 'mSubmitTView'", ProgressButton.class);
        this.submitView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                forgetEmailFragment.clickItem(p0);
            }
        });
        forgetEmailFragment.mFirstLayout = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'mFirstLayout'", LinearLayout.class);
        forgetEmailFragment.mSecondLayout = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'mSecondLayout'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ForgetEmailFragment forgetEmailFragment = this.target;
        // A target that is already null means unbind ran before.
        if (forgetEmailFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind reaches the exception above.
        this.target = null;
        forgetEmailFragment.mCodeTView = null;
        forgetEmailFragment.mUserNameETView = null;
        forgetEmailFragment.mPwdETView = null;
        forgetEmailFragment.mConfirmTView = null;
        forgetEmailFragment.mCodeETView = null;
        forgetEmailFragment.mImageCodeETView = null;
        forgetEmailFragment.mImageCodeIView = null;
        forgetEmailFragment.mSubmitTView = null;
        forgetEmailFragment.mFirstLayout = null;
        forgetEmailFragment.mSecondLayout = null;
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
