/*
 * Two-step email registration screen. Step 0 asks for an email address and checks it. Step 1 asks
 * for a password, a confirmation, the emailed code, an optional local image captcha and an invite
 * code, then submits them. Text watchers on the fields call checkEmpty, or check the email, and
 * change the shared submitEnabled flag and the submit button only when the computed state differs.
 * clickItem routes taps on the send-code text, the captcha image and the submit button. onSuccess
 * branches on int codes 1 (registration result), 2 (code sent) and 3 (captcha id), and onFailure
 * branches on string codes. When captchaInActivity is set, the captcha answer is delivered through
 * codeNext instead of the local field.
 */
package com.calvonix.zcoin.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivanix.work.baselib.base.CreatePresenter;
import com.mivanix.work.baselib.utils.SpUtils;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ValidateUtils;
import com.mivanix.work.baselib.utils.ViewUtil;
import com.calvonix.zcoin.MainActivity;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseFragment;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.login.ValidateCodeListener;
import com.calvonix.zcoin.login.activity.LoginActivity;
import com.calvonix.zcoin.login.activity.RegisterActivity;
import com.calvonix.zcoin.mvp.presenter.RegisterPresenter;
import com.calvonix.zcoin.mvp.view.IRegisterView;
import com.calvonix.zcoin.personal.activity.AcceptActivity;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.UmengEventUtils;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.XEditText;

/**
 * The fragment is both the IRegisterView that onSuccess, onFailure and the getters belong to and
 * the ValidateCodeListener whose codeNext takes a captcha answer. step (0 or 1) selects which of
 * mFirstLayout and mSecondLayout is visible.
 */
@CreatePresenter(RegisterPresenter.class)
public class RegisterEmailFragment extends BaseFragment<IRegisterView, RegisterPresenter> implements IRegisterView, ValidateCodeListener {

    @BindView(R.id.et_confirm)
    EditText mConfirmTView;

    @BindView(R.id.et_pwd)
    XEditText mPwdETView;

    @BindView(R.id.ll_first)
    LinearLayout mFirstLayout;

    @BindView(R.id.et_img_code)
    EditText mImageCodeETView;

    @BindView(R.id.tv_register)
    ProgressButton mReisterTView;

    @BindView(R.id.et_code)
    EditText mCodeETView;

    @BindView(R.id.tv_code)
    TextView mCodeTView;

    @BindView(R.id.et_username)
    EditText mUserNameETView;

    @BindView(R.id.ll_second)
    LinearLayout mSecondLayout;

    @BindView(R.id.et_invite_code)
    EditText mInviteETView;

    @BindView(R.id.tv_login_tip)
    TextView mLoginTipTView;

    @BindView(R.id.tv_rule_tip)
    TextView mRuleTView;

    @BindView(R.id.iv_code)
    ImageView mImageCodeIView;

    /**
     * Captcha id taken from onSuccess code 3. It builds the captcha image URL and is returned by
     * getImageCodeId when the captcha is local. It is null before the first load, so tapping the
     * image then requests a new captcha instead of re-fetching.
     */
    private String imageCodeId;

    /**
     * Set true by onSuccess code 2 and false when a new captcha id arrives. While it is true,
     * tapping the captcha image asks the presenter for a new captcha rather than reloading the
     * current id.
     */
    private boolean codeCountingDown;

    /**
     * Set in LazyLoad from the app setting. When it is true the invite code is optional:
     * checkEmpty leaves it out of the required list and no watcher is attached to its field.
     */
    private boolean inviteNotForce;

    private boolean pwdVisible = false;
    /**
     * 0 shows the email entry and 1 shows the password/code form. goNext sets it to 1 and goBefore
     * resets it to 0, and clickItem treats the submit button as Next or Register by its value.
     */
    private int step = 0;

    /**
     * Last state written by updateBtn. checkEmpty and the email watcher compare against it to skip
     * redundant setEnabled calls.
     */
    private boolean submitEnabled;
    /**
     * Assigned only in newInstance, as a plain field rather than a Bundle argument, so an instance
     * built by the no-argument constructor has false. When true, the image-code row is hidden in
     * step 1 and the captcha answer comes from emailCode.
     */
    private boolean captchaInActivity;

    /**
     * Decides the step-1 button state. The button is enabled when StringUtil.isStrHasEmpty reports
     * false for the chosen fields. The image code is in the list only when the captcha is local,
     * and the invite code only when it is mandatory. For example, with captchaInActivity and
     * inviteNotForce both true, only password, confirmation and code are checked.
     */
    private void checkEmpty() {
        String pwd = mPwdETView.getText().toString().trim();
        String rePwd = mConfirmTView.getText().toString().trim();
        String code = mCodeETView.getText().toString().trim();
        String inviteCode = mInviteETView.getText().toString().trim();
        boolean notEmpty = false;
        if (captchaInActivity) {
            if (!inviteNotForce) {
                notEmpty = StringUtil.isStrHasEmpty(pwd, rePwd, code, inviteCode);
            } else {
                notEmpty = StringUtil.isStrHasEmpty(pwd, rePwd, code);
            }
        } else {
            String imgCode = mImageCodeETView.getText().toString().trim();
            if (!inviteNotForce) {
                notEmpty = StringUtil.isStrHasEmpty(pwd, rePwd, code, imgCode, inviteCode);
            } else {
                notEmpty = StringUtil.isStrHasEmpty(pwd, rePwd, code, imgCode);
            }
        }
        boolean enable = !notEmpty;

        // When the computed state equals the current one, the method returns without touching the
        // button. This keeps every keystroke from rewriting it.
        if (submitEnabled == enable) {
            return;
        }
        updateBtn(enable);
    }

    @Override
    protected boolean isMvpEnabled() {
        return true;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_email_register;
    }

    @Override
    public String getCoundId() {
        return "";
    }

    /**
     * Factory that sets captchaInActivity before the fragment is used. Nothing else assigns that
     * field.
     */
    public static RegisterEmailFragment newInstance(boolean captchaInActivity) {
        RegisterEmailFragment fragment = new RegisterEmailFragment();
        fragment.captchaInActivity = captchaInActivity;
        return fragment;
    }

    /**
     * View setup: reads whether the invite code is mandatory, builds the clickable login and rule
     * spans, wires the password visibility toggle and the text watchers, and requests the first
     * captcha.
     */
    @Override
    protected void LazyLoad() {
        super.LazyLoad();
        // A setting of 0 makes the invite code optional. Any other value makes it required and
        // switches the hint text.
        inviteNotForce = MyApplication.getSetting().getRecommend_code_force() == 0;
        mInviteETView.setHint(getString(inviteNotForce ? R.string.hint_invite_code : R.string.hint_invite_code_need));
        getResources().getColor(R.color.able_color);
        getResources().getColor(R.color.tab_unselect);
        String spanTxt = getString(R.string.login_login_tip);
        String splitTip = getString(R.string.login_login_tip_part);
        String tipRule = getString(R.string.rule_tip);
        String ruleStr = getString(R.string.rule_part1);
        SpannableString ss = new SpannableString(spanTxt);
        // The login link runs from the start of login_login_tip_part to the end of the tip, so
        // that part is treated as the tip's tail. If it is not found (-1), the tip is set as plain
        // text with no link.
        final int spanIndex = spanTxt.indexOf(splitTip);
        int ruleIndex = tipRule.indexOf(ruleStr);
        final int part1Len = ruleStr.length();
        if (spanIndex != -1) {
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the login screen, then finishes the hosting activity so it is removed
                    // from the back stack.
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    goToActivity(intent);
                    mActivity.finish();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Uses the accent color for the link and turns off the underline that
                    // ClickableSpan draws by default.
                    ds.setColor(getResources().getColor(R.color.btn_or_special));
                    ds.setUnderlineText(false);
                }
            }, spanIndex, spanTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A TextView only delivers taps to a ClickableSpan when a LinkMovementMethod is set.
            mLoginTipTView.setMovementMethod(LinkMovementMethod.getInstance());
            mLoginTipTView.setText(ss);
        } else {
            mLoginTipTView.setText(spanTxt);
        }

        SpannableString tag = new SpannableString(tipRule);
        // Only the rule_part1 substring, part1Len characters starting at ruleIndex, is clickable.
        // If that substring is absent, the rule text is shown with no span.
        if (ruleIndex != -1) {
            tag.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(mActivity, AcceptActivity.class);
                    intent.putExtra("type", 3);
                    goToActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.btn_or_special));
                    ds.setUnderlineText(false);
                }
            }, ruleIndex, ruleIndex + part1Len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mRuleTView.setMovementMethod(new LinkMovementMethod());
        mRuleTView.setText(tag);
        // Tapping the right drawable switches between plain and masked text and swaps the eye
        // icon. Afterwards the cursor is put back at the end of the text.
        mPwdETView.setDrawableRightListener((view) -> {
            if (!pwdVisible) {
                mPwdETView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ViewUtil.setDrawableRight(mPwdETView, R.mipmap.icon_show);
            } else {
                mPwdETView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ViewUtil.setDrawableRight(mPwdETView, R.mipmap.icon_hide);
            }
            pwdVisible = !pwdVisible;
            mPwdETView.setSelection(mPwdETView.getText().toString().length());
        });
        // Only a mandatory invite code takes part in checkEmpty, so only then does a change to it
        // need to re-run the check.
        if (!inviteNotForce) mInviteETView.addTextChangedListener(new TextWatcher() {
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
        // The code, image-code, confirmation and password fields all re-run checkEmpty after every
        // edit.
        mCodeETView.addTextChangedListener(new TextWatcher() {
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
                // In step 0 the button depends on the email alone: enabled only for a non-empty
                // value that ValidateUtils.validateEmail accepts. This watcher shares
                // submitEnabled with checkEmpty, so whichever watcher runs last sets the button.
                String phone = mUserNameETView.getText().toString().trim();
                boolean vali = ValidateUtils.validateEmail(phone);
                boolean enable = !TextUtils.isEmpty(phone) && vali;
                if (submitEnabled == enable) {
                    return;
                }
                updateBtn(enable);
            }
        });
        // Requests a captcha with 3, the same code under which onSuccess loads the captcha image.
        getMvpPresenter().loadImageCode(3);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Dispatches the three bound clicks. Send-code needs a typed image code when the captcha is
     * local, then either asks RegisterActivity to validate or sends the code directly. The captcha
     * image either loads a new captcha or re-fetches the current one. The submit button runs
     * clickNext in step 0, and in step 1 checks the code length before registering.
     */
    @OnClick({R.id.tv_code, R.id.iv_code, R.id.tv_register})
    public void clickItem(View view) {
        int vId = view.getId();
        if (vId == R.id.tv_code) {
            if (!captchaInActivity && TextUtils.isEmpty(mImageCodeETView.getText().toString().trim())) {
                showToast(getString(R.string.imge_code_alert), false, true);
                return;
            }
            if (captchaInActivity) {
                if (mActivity != null) {
                    ((RegisterActivity) mActivity).validateCode();
                }
            } else {
                // The send text is disabled before the request goes out. onCountFinish re-enables
                // it, and it runs again when onFailure receives code "2".
                mCodeTView.setEnabled(false);
                getMvpPresenter().sendCode(2, 1);
                mCodeTView.setTextColor(getResources().getColor(R.color.font_b2));
                mCodeTView.setText(getString(R.string.sending));
            }
        } else if (vId == R.id.iv_code) {
            // A new captcha is requested after a code was sent or when no id has loaded yet.
            // Otherwise the same id is fetched again, with a reload=timestamp query so the URL
            // differs each time and a cached image is not reused.
            if (codeCountingDown || TextUtils.isEmpty(imageCodeId)) {
                getMvpPresenter().loadImageCode(3);
            } else {
                Glide.with(this.mActivity.getApplicationContext())
                        .load(Constants.HTTP_HOST + "captcha/" + imageCodeId + ".png?reload=" + System.currentTimeMillis())
                        .apply(new RequestOptions().fitCenter())
                        .into(mImageCodeIView);
            }

        } else if (vId == R.id.tv_register) {
            if (step == 0) clickNext();
            else {
                UmengEventUtils.clickCommon("login_8", null);
                if (!ValidateUtils.isCodeLengthVali(getCode())) {
                    XjToastUtils.showToastCenter(getContext().getString(R.string.code_invalida), getContext());
                } else {
                    // Shows the loading state, then starts registration one second later.
                    // onRgisterComplete resets the button, and onFailure does so for code "-1".
                    mReisterTView.showLoadding();
                    mReisterTView.postDelayed(() -> {
                        clickRegister();
                    }, 1000);
                }
            }
        }
    }

    /**
     * Step 0 action: shows a toast for an empty or invalid email and otherwise calls goNext.
     * goNext repeats the same checks, so calling it directly gives the same outcome.
     */
    public void clickNext() {
        UmengEventUtils.clickCommon("login_6", null);
        String phone = mUserNameETView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.params_null_check), false, true);
            return;
        }
        if (ValidateUtils.validateEmail(phone)) {
            goNext();
        } else {
            showToast(getString(R.string.login_email_error), false, true);
        }

    }

    /**
     * Only starts the request. The field values are exposed through the IRegisterView getters
     * below.
     */
    public void clickRegister() {
        getMvpPresenter().register(1, 1);
    }

    /**
     * Back handling. In step 1 it returns to the email step, clears the email, disables the button
     * and returns true. In step 0 it returns false and leaves the view unchanged.
     */
    @Override
    public boolean goBefore() {
        boolean canClose = (step == 1);
        if (canClose) {
            updateBtn(false);
            mRuleTView.setVisibility(View.GONE);
            step = 0;
            mUserNameETView.setText("");
            mReisterTView.setText(getString(R.string.asset_next));
            mSecondLayout.setVisibility(View.GONE);
            mFirstLayout.setVisibility(View.VISIBLE);
        }
        return canClose;
    }

    public void goNext() {
        String phone = mUserNameETView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.params_null_check), false, true);
            return;
        }
        if (!ValidateUtils.validateEmail(phone)) {
            showToast(getString(R.string.login_email_error), false, true);
            return;
        }
        // The button is disabled first. Clearing the fields below then fires their watchers, and
        // with everything empty checkEmpty finds the state already false and returns.
        updateBtn(false);
        mRuleTView.setVisibility(View.VISIBLE);
        mPwdETView.setText("");
        mConfirmTView.setText("");
        mCodeETView.setText("");
        mImageCodeETView.setText("");
        mReisterTView.setText(getString(R.string.register_txt));
        mSecondLayout.setVisibility(View.VISIBLE);
        mFirstLayout.setVisibility(View.GONE);
        step = 1;
        // With the captcha in the activity, the local image-code row is hidden. checkEmpty and
        // getImageCode skip that field in the same case.
        if (captchaInActivity) {
            getView(R.id.ll_img_code).setVisibility(View.GONE);
        }
    }

    /**
     * Restores the button label. It saves the account under "login_account" only when the activity
     * is still alive and the account is non-empty.
     */
    @Override
    public void onRgisterComplete(String account) {
        if (mReisterTView != null) mReisterTView.resetTxt();
        if (mActivity != null && !mActivity.isFinishing() && !TextUtils.isEmpty(account)) {
            SpUtils.getInstance(mActivity).asyncSaveStr("login_account", account);
        }
    }

    @Override
    public void onSuccess(Object obj, int code) {
        // Code 1: shows a success toast, saves the returned UserInfo, syncs favorites and leaves
        // for the main screen. It uses RegisterActivity.goMain when the activity is alive, and
        // otherwise starts MainActivity with CLEAR_TOP | SINGLE_TOP and finishes.
        if (code == 1) {
            XjToastUtils.showToastTop(getString(R.string.register_success), MyApplication.getContext());
            UserInfo info = (UserInfo) obj;
            ((MyApplication) mActivity.getApplication()).saveUserInfo(info);
            MyApplication.syncFavorData();
            if (mActivity != null && !mActivity.isFinishing()) {
                ((RegisterActivity) mActivity).goMain();
            } else {
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                goToActivity(intent);
                mActivity.finish();
            }
        } else if (code == 3) {
            // Code 3 carries the new captcha id as a String. Storing it and clearing
            // codeCountingDown lets the next image tap re-fetch this same id.
            if (obj != null) {
                codeCountingDown = false;
                String url = (String) obj;
                imageCodeId = url;
                Glide.with(this.mActivity.getApplicationContext())
                        .load(Constants.HTTP_HOST + "captcha/" + imageCodeId + ".png")
                        .into(mImageCodeIView);
            }
        } else if (code == 2) {
            // Code 2 marks the code as sent: it sets codeCountingDown and asks the presenter for
            // the interval.
            codeCountingDown = true;
            getMvpPresenter().loadInterval();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        // Code "-1" resets the loading button, and any non-empty message is toasted. Code "2"
        // restores the send text. Any non-null code other than "3" requests a new captcha, but
        // only when the captcha is local.
        if ("-1".equals(code) && mReisterTView != null) {
            mReisterTView.resetTxt();
        }
        if (!TextUtils.isEmpty(message)) showToast(message, false, true);
        if (code != null && code.equals("2")) {
            onCountFinish();
        }
        if (code != null && !code.equals("3") && !captchaInActivity)
            getMvpPresenter().loadImageCode(3);
    }

    @Override
    public void onFailedEmail() {

    }

    @Override
    public void onFailedRegister() {

    }

    @Override
    public void onCountFinish() {
        // Puts the send-code text back to its clickable color, label and enabled state.
        mCodeTView.setTextColor(getResources().getColor(R.color.btn_or_special));
        mCodeTView.setText(getString(R.string.code_tip_email));
        mCodeTView.setEnabled(true);
    }

    @Override
    public void onCountLeft(long millis) {
        // The value is shown unchanged with an "s" suffix, so 59 is displayed as "59s".
        mCodeTView.setText((millis) + "s");
    }

    @Override
    public String getImageCode() {
        // With the captcha in the activity this returns emailCode set by codeNext, which is null
        // until then. Otherwise it returns the trimmed local field.
        return captchaInActivity ? emailCode : mImageCodeETView.getText().toString().trim();
    }

    @Override
    public String getImageCodeId() {
        // Returns a fixed id when the captcha is in the activity, otherwise the id of the loaded
        // captcha image.
        return captchaInActivity ? "YOUR_CAPTCHA_ID" : imageCodeId;
    }

    @Override
    public String getInviteCode() {
        return mInviteETView.getText().toString().trim();
    }

    @Override
    public String getUserName() {
        return mUserNameETView.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return mCodeETView.getText().toString().trim();
    }

    @Override
    public String getPwd() {
        return mPwdETView.getText().toString().trim();
    }

    @Override
    public String getConfirm() {
        return mConfirmTView.getText().toString().trim();
    }

    @Override
    public boolean isInviteNotForce() {
        return inviteNotForce;
    }

    /**
     * Captcha answer stored by codeNext and read by getImageCode.
     */
    private String emailCode;

    /**
     * Stores the answer, then performs the same send-code steps as the local branch in clickItem.
     */
    @Override
    public void codeNext(String code) {
        this.emailCode = code;
        mCodeTView.setEnabled(false);
        getMvpPresenter().sendCode(2, 1);
        mCodeTView.setTextColor(getResources().getColor(R.color.font_b2));
        mCodeTView.setText(getString(R.string.sending));
    }

    /**
     * Only writer of submitEnabled. Keeping the flag and the button in step lets the early returns
     * in checkEmpty and the email watcher compare against the real state.
     */
    public void updateBtn(boolean isEnable) {
        submitEnabled = isEnable;
        mReisterTView.setEnabled(isEnable);
    }
}
