/*
 * Fills TibiDialog's bound fields and routes its clicks. The constructor finds each view by id
 * under the given root, casts it and stores it in the dialog. It also gives the phone code, email
 * code and paste views a debouncing listener that forwards to clickItem, and keeps those three
 * views. unbind clears the target, every bound field and those listeners, and it can run only
 * once.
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

public class TibiDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    private TibiDialog target;

    /**
     * Kept only so that unbind can remove its click listener.
     */
    private View viewPasteGoogle;
    private View viewEmailCode;
    private View viewPhoneCode;

    @UiThread
    public TibiDialog_ViewBinding(TibiDialog target) {
        // Uses the dialog window's decor view as the root, so the content view must already be set
        // or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TibiDialog_ViewBinding(final TibiDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with a message naming the field when the id is missing from
        // the layout or the view has another type.
        target.mAssetPwdETView = Utils.findRequiredViewAsType(source, R.id.et_asset_pwd, "field 'mAssetPwdETView'", XEditText.class);
        target.mPhoneCodeETIView = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mPhoneCodeETIView'", EditText.class);
        // This id serves both as a field and as a clickItem source, so one lookup feeds both, and
        // the description names both for error messages.
        view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'mPhoneCodeTView' and method 'clickItem'");
        target.mPhoneCodeTView = Utils.castView(view, R.id.tv_phone_code, "field 'mPhoneCodeTView'", TextView.class);
        viewPhoneCode = view;
        // Passes the tapped view to clickItem, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem(p0);
            }
        });
        target.mEmailETView = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEmailETView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'mEmailCodeTView' and method 'clickItem'");
        target.mEmailCodeTView = Utils.castView(view, R.id.tv_code, "field 'mEmailCodeTView'", TextView.class);
        viewEmailCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem(p0);
            }
        });
        target.mTwoStepView = Utils.findRequiredViewAsType(source, R.id.et_two, "field 'mTwoStepView'", EditText.class);
        target.mPhoneNumberTView = Utils.findRequiredViewAsType(source, R.id.tv_tag_phoe, "field 'mPhoneNumberTView'", TextView.class);
        target.mGoogleLayout = Utils.findRequiredViewAsType(source, R.id.fl_google, "field 'mGoogleLayout'", RelativeLayout.class);
        target.mEmailTag = Utils.findRequiredViewAsType(source, R.id.tv_email_tag, "field 'mEmailTag'", TextView.class);
        target.mCancelTView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTView'", TextView.class);
        target.mGoogleTipView = Utils.findRequiredViewAsType(source, R.id.google_tip, "field 'mGoogleTipView'", TextView.class);
        target.mWrapLayout = Utils.findRequiredViewAsType(source, R.id.ll_fuck, "field 'mWrapLayout'", LinearLayout.class);
        target.mGoBtn = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'mGoBtn'", TextView.class);
        // The paste view has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.tv_paster, "method 'clickItem'");
        viewPasteGoogle = view;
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
        TibiDialog target = this.target;
        // target is cleared before anything else, so a repeat call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAssetPwdETView = null;
        target.mPhoneCodeETIView = null;
        target.mPhoneCodeTView = null;
        target.mEmailETView = null;
        target.mEmailCodeTView = null;
        target.mTwoStepView = null;
        target.mPhoneNumberTView = null;
        target.mGoogleLayout = null;
        target.mEmailTag = null;
        target.mCancelTView = null;
        target.mGoogleTipView = null;
        target.mWrapLayout = null;
        target.mGoBtn = null;

        // Removing the listeners drops these views' references back to the dialog.
        viewPhoneCode.setOnClickListener(null);
        viewPhoneCode = null;
        viewEmailCode.setOnClickListener(null);
        viewEmailCode = null;
        viewPasteGoogle.setOnClickListener(null);
        viewPasteGoogle = null;
    }
}
