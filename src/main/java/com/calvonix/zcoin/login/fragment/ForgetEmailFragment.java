/*
 * Two-step email password-reset form. At step 0 only the email field is shown, and its watcher
 * enables the button once the text is a valid email; goNext then switches to step 1, with code,
 * image code, password and confirmation fields whose watchers go through checkEmpty. Presenter
 * results come back through onSuccess, where fouce 1 means the reset is done, 2 means a code was
 * sent and 3 means a captcha id was loaded; errors come through onFailure. The IForgetView getters
 * return the current trimmed field text. When created with fromActivity true, the captcha field is
 * hidden, the value passed to codeNext is returned as the image code, and goBefore lets the host
 * undo step 1.
 */
package com.calvonix.zcoin.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivanix.work.baselib.base.CreatePresenter;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ValidateUtils;
import com.mivanix.work.baselib.utils.ViewUtil;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseFragment;
import com.calvonix.zcoin.login.ValidateCodeListener;
import com.calvonix.zcoin.login.activity.ForgetActivity;
import com.calvonix.zcoin.login.activity.LoginActivity;
import com.calvonix.zcoin.mvp.presenter.ForgetPresenter;
import com.calvonix.zcoin.mvp.view.IForgetView;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.XEditText;

/**
 *  忘记密码 邮箱
 */
@CreatePresenter(ForgetPresenter.class)
public class ForgetEmailFragment extends BaseFragment<IForgetView, ForgetPresenter> 
        implements IForgetView, ValidateCodeListener {

    /**
     * pwdShown tracks whether the password is masked. submitEnabled mirrors the button so watchers
     * can skip updates that change nothing. countingDown is true from a sent code (fouce 2) until
     * a new captcha id arrives (fouce 3).
     */
    private boolean pwdShown = false, submitEnabled, countingDown;

    /**
     * Set only through newInstance. It decides whether the captcha field counts and whether
     * sending a code is delegated to the host activity.
     */
    private boolean fromActivity = false;
    private String nextCode;

    @BindView(R.id.et_confirm)
    EditText mConfirmTView;

    @BindView(R.id.et_code)
    EditText mCodeETView;

    @BindView(R.id.tv_code)
    TextView mCodeTView;

    @BindView(R.id.et_pwd)
    XEditText mPwdETView;

    @BindView(R.id.tv_submit)
    ProgressButton mSubmitTView;

    @BindView(R.id.et_username)
    EditText mUserNameETView;

    @BindView(R.id.ll_first)
    LinearLayout mFirstLayout;

    @BindView(R.id.ll_second)
    LinearLayout mSecondLayout;

    @BindView(R.id.et_img_code)
    EditText mImageCodeETView;

    @BindView(R.id.iv_code)
    ImageView mImageCodeIView;

    /**
     * 0 is email entry and 1 is code and new-password entry; clickItem and goBefore branch on it.
     */
    private int step = 0;
    /**
     * Captcha id from the last fouce 3 success, used to build the captcha image URL; it stays null
     * until the first one arrives.
     */
    private String imageCodeId;

    /**
     * The image-code field counts only outside fromActivity mode, because goNext hides it
     * otherwise. For example, with fromActivity true and the password, confirmation and code
     * filled in, the button is enabled even though the image field is empty.
     */
    private void checkEmpty(){
        String pwd = mPwdETView.getText().toString().trim();
        String confirm = mConfirmTView.getText().toString().trim();
        String code = mCodeETView.getText().toString().trim();
        boolean enable;
        if(fromActivity){
            enable = !StringUtil.isStrHasEmpty(pwd, confirm, code);
        }else {
            String image = mImageCodeETView.getText().toString().trim();
            enable =  !StringUtil.isStrHasEmpty(pwd, confirm, code, image);
        }
        if(submitEnabled == enable){
            return;
        }
        updateBtn(enable);
    }

    public static ForgetEmailFragment newInstance(boolean fromActivity){
        ForgetEmailFragment forgetEmailFragment = new ForgetEmailFragment();
        forgetEmailFragment.fromActivity = fromActivity;
        return forgetEmailFragment;
    }

    @Override
    protected void LazyLoad() {
        // Installs the visibility toggle and all field watchers, then requests the first captcha.
        super.LazyLoad();
        int enbaleClockColor = getResources().getColor(R.color.able_color);
        int disableClockColor = getResources().getColor(R.color.tab_unselect);
        //密码是否显示
        mPwdETView.setDrawableRightListener(v ->{
            // The first tap, with pwdShown false, shows plain text and the show icon. The cursor
            // is moved to the end afterwards because changing the method moves it.
            if(!pwdShown){
                mPwdETView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ViewUtil.setDrawableRight(mPwdETView, R.mipmap.icon_show);
            }else{
                mPwdETView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ViewUtil.setDrawableRight(mPwdETView, R.mipmap.icon_hide);
            }
            pwdShown = !pwdShown;
            mPwdETView.setSelection(mPwdETView.getText().toString().length());
        });
        mCodeETView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                    // The code, confirmation, image-code and password watchers all feed
                    // checkEmpty, which drives the button during step 1.
                    checkEmpty();
            }
        });
        mConfirmTView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                    checkEmpty();
            }
        });

        mImageCodeETView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEmpty();
            }
        });

        mPwdETView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                    checkEmpty();
            }
        });
        mUserNameETView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only for non-empty text that passes validateEmail. This
                // watcher fires only on username edits, so during step 1 the button follows
                // checkEmpty instead.
                String text = mUserNameETView.getText().toString().trim();
                boolean enable = ValidateUtils.validateEmail(text);

                // 提交button是否需要变化
                boolean enabled;
                if (!TextUtils.isEmpty(text) && enable) {
                    enabled = true;
                } else {
                    enabled = false;
                }
                if (submitEnabled == enabled) {
                    return;
                }
                updateBtn(enabled);
            }
        });


        // Initial captcha request; the id is delivered to onSuccess with fouce 3.
        getMvpPresenter().loadImageCode(3);


    }

    @Override
    public int getContentId() {
        return R.layout.fragment_forget_email;
    }

    @Override
    protected boolean isMvpEnabled() {
        return true;
    }

    @OnClick({R.id.tv_code, R.id.tv_submit, R.id.iv_code})
    public void clickItem(View v){
        int id = v.getId();
        if (id == R.id.tv_code) {
            // In normal mode a code can be sent only after the captcha text is typed. In
            // fromActivity mode the host must be a ForgetActivity, because of the cast, and the
            // tap is passed to its validateCode.
            if (!fromActivity && TextUtils.isEmpty(mImageCodeETView.getText().toString().trim())) {
                showToast(getString(R.string.imge_code_alert), false, true);
                return;
            }
            if(fromActivity){
                Activity activity = mActivity;
                if (activity != null) {
                    ((ForgetActivity)activity).validateCode();
                }
            }else{
                // The send button is disabled and shows the sending label before the code is
                // requested. It is enabled again by onCountFinish, which onFailure also calls for
                // code "2".
                mCodeTView.setEnabled(false);
                getMvpPresenter().sendCode(2, 1);
                mCodeTView.setTextColor(getResources().getColor(R.color.font_b2));
                mCodeTView.setText(getString(R.string.sending));
            }

        } else if (id == R.id.tv_submit) {
            // At step 0, submit checks the email and moves on through goNext. At step 1 it shows
            // loading and calls forget after 1000 ms; the result returns as onSuccess with fouce
            // 1, or as onFailure, where code "-1" resets the button.
            if (step == 0) {
                String username = mUserNameETView.getText().toString().trim();
                // 不为空项
                if (TextUtils.isEmpty(username)) {
                    showToast(getString(R.string.params_null_check), false, true);
                    return;
                }
                boolean matchesEmail = ValidateUtils.validateEmail(username);
                if (!matchesEmail) {
                    showToast(getString(R.string.login_email_error), false, true);
                    return;
                }
                goNext();
            } else {
                mSubmitTView.showLoadding();
                mSubmitTView.postDelayed(() ->{
                    getMvpPresenter().forget(1, 1);
                }, 1000L);
            }
        }else if(id == R.id.iv_code){
            // A captcha tap fetches a new id if there is none yet or a code has been sent since
            // the last one. Otherwise it downloads the same id's image again, with the current
            // time as a reload parameter, so each URL differs and a cached image is not reused.
            if (countingDown || TextUtils.isEmpty(imageCodeId)) {
                getMvpPresenter().loadImageCode(3);
            }else {
                Glide.with(this.mActivity.getApplicationContext()).load(Constants.HTTP_HOST
                        + "captcha/" + imageCodeId + ".png?reload=" + System.currentTimeMillis())
                        .apply(new RequestOptions().fitCenter())
                        .into(mImageCodeIView);
            }
        }
    }

    public void goNext(){
        // Repeats the email checks so a direct call cannot advance with an invalid address. It
        // then disables the button and clears the step-1 fields so leftover input from an earlier
        // visit is gone.
        String username = mUserNameETView.getText().toString().trim();

        // 不为空项
        if (TextUtils.isEmpty(username)) {
            showToast(getString(R.string.params_null_check), false, true);
            return;
        }
        boolean matchesEmail = ValidateUtils.validateEmail(username);
        if (!matchesEmail) {
            showToast(getString(R.string.login_email_error), false, true);
            return;
        }
        submitEnabled = false;
        updateBtn(false);
        step = 1;
        mPwdETView.setText("");
        mConfirmTView.setText("");
        mCodeETView.setText("");
        mImageCodeETView.setText("");
        mFirstLayout.setVisibility(View.GONE);
        mSecondLayout.setVisibility(View.VISIBLE);
        mSubmitTView.setText(getString(R.string.submit));
        if(fromActivity){
            getView(R.id.ll_img_code).setVisibility(View.GONE);
        }
    }

    /**
     * All enablement changes go through here, so submitEnabled always matches the button and the
     * equality checks in the watchers stay correct.
     */
    public void updateBtn(boolean enable){
        submitEnabled = enable;
        mSubmitTView.setEnabled(enable);
    }


    @Override
    public void onCountFinish() {
        // Restores the send-code label and colour and makes the button tappable again.
        mCodeTView.setTextColor(getResources().getColor(R.color.btn_or_special));
        mCodeTView.setText(getString(R.string.code_tip_email));
        mCodeTView.setEnabled(true);
    }

    @Override
    public void onCountLeft(long millisUntilFinished) {
        mCodeTView.setText(millisUntilFinished + "s");
    }

    @Override
    public void onFailure(String code, String msg) {
        if("-1".equals(code) && mSubmitTView != null){
                    mSubmitTView.resetTxt();
        }
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg, false, true);
        }
        if(code != null && code.equals("2")) {
            onCountFinish();
        }
        if(code != null && !code.equals("3")){
            if(!fromActivity)
                getMvpPresenter().loadImageCode(3);
        }
    }

    @Override
    public void onForgetComplete() {
        if (mSubmitTView != null) {
            mSubmitTView.resetTxt();
        }
    }

    @Override
    public String getCode() {
        return mCodeETView.getText().toString().trim();
    }

    @Override
    public String getConfirm() {
        return mConfirmTView.getText().toString().trim();
    }

    @Override
    public String getImageCode() {
        // In fromActivity mode this returns the value stored by codeNext, which is null until
        // codeNext runs; otherwise it returns the typed captcha text.
        if(fromActivity){
            return nextCode;
        }else
            return mImageCodeETView.getText().toString().trim();
    }

    @Override
    public String getImageCodeId() {
        // In fromActivity mode this returns a fixed id string; otherwise it returns the last
        // loaded captcha id, which is null before the first fouce 3.
        if(fromActivity){
            return "6c357ed0034449fd9b3d8684f612b2ab";
        }else
            return imageCodeId;
    }

    @Override
    public String getPwd() {
        return mPwdETView.getText().toString().trim();
    }

    @Override
    public String getUserName() {
        return mUserNameETView.getText().toString().trim();
    }

    @Override
    public String getCoundId() {
        return "";
    }

    @Override
    public void onSuccess(Object object, int fouce) {
        // fouce 1 means the reset succeeded: it shows a toast, opens LoginActivity and finishes
        // the host activity.
        if(fouce == 1) {
            XjToastUtils.showToastTop(getString(R.string.pwd_update_success), MyApplication.getContext());
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
        }else if(fouce == 3){
            if(object != null) {
                // The cast requires the fouce 3 payload to be a String. A null payload is ignored,
                // and the previous id and image stay in place.
                imageCodeId = (String) object;
                ForgetEmailFragment.this.countingDown = false;
                Glide.with(mActivity.getApplicationContext()).load(Constants.HTTP_HOST
                        + "captcha/" + imageCodeId + ".png")
                        .into(mImageCodeIView);
            }
        }else if(fouce == 2){
            // A code was sent, so the next captcha tap must fetch a new id; loadInterval is then
            // asked to start the interval.
            ForgetEmailFragment.this.countingDown = true;
            getMvpPresenter().loadInterval();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void codeNext(String title) {
        // Stores the value for getImageCode, then runs the same send-code sequence as a normal
        // tap.
        nextCode = title;
        mCodeTView.setEnabled(false);
        getMvpPresenter().sendCode(2, 1);
        mCodeTView.setTextColor(getResources().getColor(R.color.font_b2));
        mCodeTView.setText(getString(R.string.sending));
    }

    @Override
    public void onFailedEmail() {

    }

    @Override
    public void onFailedRegister() {

    }

    @Override
    public boolean goBefore() {
        // At step 1 this resets to step 0, clears only the username and returns true. At step 0 it
        // changes nothing and returns false, so the caller can handle back itself; goNext clears
        // the step-1 fields on the way forward.
        boolean isFirst = step == 1;
        if(isFirst){
            submitEnabled = false;
            updateBtn(false);
            step = 0;
            mUserNameETView.setText("");
            mFirstLayout.setVisibility(View.VISIBLE);
            mSecondLayout.setVisibility(View.GONE);
            mSubmitTView.setText(getString(R.string.asset_next));
        }
        return isFirst;
    }
}
