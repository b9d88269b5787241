/*
 * Change-password screen. Each of the three password fields has a watcher, and the submit button
 * is enabled only while all three hold non-blank text. Each field's right-hand icon switches its
 * text between masked and plain. Tapping submit runs local checks in a fixed order, then POSTs the
 * old password, the new password and the confirmation to the user/resetPassword endpoint. The
 * request's Disposable is kept in a field so onDestroy can cancel it. A successful response logs
 * the user out and opens LoginActivity, while the title's back action opens SafeActivity.
 */
package com.calvonix.zcoin.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ValidateUtils;
import com.mivanix.work.baselib.utils.ViewUtil;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.base.BaseWatcher;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.personal.activity.SafeActivity;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.XEditText;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 *  修改密码
 */
public class UpdatePwdActivity extends BaseActivity {

    /**
     * One visibility flag per field, all false at start, which means masked: the first tap on an
     * icon shows the text as plain and the next tap masks it again.
     */
    private boolean newPwdShown, originalPwdShown, confirmPwdShown;
    /**
     * Handle of the reset request, set by submit and disposed in onDestroy so its callbacks stop
     * reaching an activity that has been destroyed.
     */
    private Disposable disposable;

    @BindView(R.id.et_original)
    XEditText mOriginalETView;

    @BindView(R.id.et_new)
    XEditText mNewPwdETView;

    @BindView(R.id.et_confirm)
    XEditText mConfirmPwdETView;

    @BindView(R.id.tv_submit)
    ProgressButton mGoBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);

        // The title's back action opens SafeActivity explicitly and then finishes this screen,
        // rather than only popping back to whatever came before.
        initTitle(getString(R.string.update_title), 0, v->{
            startActivity(new Intent(UpdatePwdActivity.this, SafeActivity.class));
            finishIt();

        });
        boldTitle();

        // 旧密码
        mOriginalETView.addTextChangedListener(new BaseWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit in any of the three fields re-evaluates the submit button through
                // updateSubmitState.
                updateSubmitState();
            }
        });

        // 新密码
        mNewPwdETView.addTextChangedListener(new BaseWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        // 确认密码
        mConfirmPwdETView.addTextChangedListener(new BaseWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        // HideReturnsTransformationMethod shows plain text and PasswordTransformationMethod masks
        // it. The icon is swapped to match the new state before the flag flips, and the other two
        // fields repeat this same pattern.
        mOriginalETView.setDrawableRightListener(v ->{
            if(!originalPwdShown){
                mOriginalETView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ViewUtil.setDrawableRight(mOriginalETView, R.mipmap.icon_show);
            }else{
                mOriginalETView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ViewUtil.setDrawableRight(mOriginalETView, R.mipmap.icon_hide);
            }
            originalPwdShown = !originalPwdShown;
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            mOriginalETView.setSelection(mOriginalETView.getText().toString().length());
        });

        mNewPwdETView.setDrawableRightListener(v ->{
            if(!newPwdShown){
                mNewPwdETView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ViewUtil.setDrawableRight(mNewPwdETView, R.mipmap.icon_show);
            }else{
                mNewPwdETView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ViewUtil.setDrawableRight(mNewPwdETView, R.mipmap.icon_hide);
            }
            newPwdShown = !newPwdShown;
            mNewPwdETView.setSelection(mNewPwdETView.getText().toString().length());
        });

        mConfirmPwdETView.setDrawableRightListener(v ->{
            if(!confirmPwdShown){
                mConfirmPwdETView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ViewUtil.setDrawableRight(mConfirmPwdETView, R.mipmap.icon_show);
            }else{
                mConfirmPwdETView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ViewUtil.setDrawableRight(mConfirmPwdETView, R.mipmap.icon_hide);
            }
            confirmPwdShown = !confirmPwdShown;
            mConfirmPwdETView.setSelection(mConfirmPwdETView.getText().toString().length());
        });

    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Disposes the reset request if one was started and nulls the field before the base class
        // tears the activity down.
        if(disposable != null){
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_submit)
    public void submit(){
        // All three inputs are trimmed, so surrounding spaces are neither validated nor sent to
        // the server.
        String oldPassword = mOriginalETView.getText().toString().trim();
        String password = mNewPwdETView.getText().toString().trim();
        String passwordConfirmation = mConfirmPwdETView.getText().toString().trim();

        // Checks stop at the first failure and show one toast, in this order: old password empty,
        // old password format, new password empty, confirmation empty, new password format, then
        // new password against confirmation. For example, with a badly formatted old password and
        // an empty new one, only the old-format error is shown.
        if(TextUtils.isEmpty(oldPassword)){
            XjToastUtils.showToastCenter(getString(R.string.update_hint_ori), this);
            return;
        }

        if(!(ValidateUtils.validatePwd(oldPassword))){
            XjToastUtils.showToastCenter(getString(R.string.login_pwd_error), this);
            return;
        }

        if(TextUtils.isEmpty(password)){
            String newPassword = getString(R.string.update_hint_new);
            XjToastUtils.showToastCenter(newPassword, this);
            return;
        }

        if(TextUtils.isEmpty(passwordConfirmation)){
            XjToastUtils.showToastCenter(getString(R.string.update_confirm_null), this);
            return;
        }

        // The confirmation is never format-checked on its own; the equality test below passes only
        // when it matches a new password that has already passed the format check.
        if(!(ValidateUtils.validatePwd(password))){
            XjToastUtils.showToastCenter(getString(R.string.login_pwd_error), this);
            return;
        }

        if(!password.equals(passwordConfirmation)){
            XjToastUtils.showToastCenter(getString(R.string.register_unequal), this);
            return;
        }

        // The button stays in its loading state until onFailed or onNext resets it; onTokenExpired
        // does not reset it.
        mGoBtn.showLoadding();

        // Form body of the POST; all three values are sent, including the confirmation, which by
        // now equals the new password.
        Map<String, String> map = new HashMap<>();
        map.put("origin_password", oldPassword);
        map.put("password", password);
        map.put("password_confirmation", passwordConfirmation);

        disposable = HttpProxy.createBuilder().setMthod(HttpMethod.POST).setUrl(Constants.getUrl("user/resetPassword"))
                .setMap(map).setCallback(new AbsApiCallbackImpl() {
            @Override
            public void onFailed(String code, String message) {
                // On failure the button is restored and the server's message is shown in a toast.
                mGoBtn.resetTxt();
                XjToastUtils.showToastCenter(message, MyApplication.getContext());
            }

            @Override
            public void onTokenExpired(int code) {
                // On an expired token the screen shows the login-required toast and hands off to
                // goLoginActivity.
                XjToastUtils.showToastCenter(UpdatePwdActivity.this.getString(R.string.login_must), MyApplication.getContext());
                UpdatePwdActivity.this.goLoginActivity();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(String response) {
                // The response body is not read: any onNext counts as success. It clears the
                // session with loginExit, opens LoginActivity and finishes this screen, so the
                // user signs in again.
                mGoBtn.resetTxt();
                MyApplication.loginExit();
                Intent intent = new Intent(UpdatePwdActivity.this, LoginActivity.class);
                UpdatePwdActivity.this.startActivity(intent);
                UpdatePwdActivity.this.finishIt();
            }
        }).build()
                .executeIt();
    }

    // 设置提交按钮状态
    private void updateSubmitState() {
        // Submit is enabled only when none of the three trimmed values is empty by
        // StringUtil.isStrHasEmpty. Comparing with isDataEnable first means setEnabled runs only
        // on a real change; for example, typing a second character into a filled field calls
        // nothing.
        String oldpwd = mOriginalETView.getText().toString().trim();
        String newpwd = mNewPwdETView.getText().toString().trim();
        String conpwd = mConfirmPwdETView.getText().toString().trim();
        boolean enabled = !StringUtil.isStrHasEmpty(oldpwd, newpwd, conpwd);
        if (enabled == mGoBtn.isDataEnable()) {
            return;
        }
        mGoBtn.setEnabled(enabled);
    }

}
