/*
 * Runs a two-step phone registration screen: step 0 takes the phone number, and step 1 shows the
 * password, confirmation, SMS code, image captcha and invite code fields. Taps reach clickItem,
 * which moves between steps, asks for an image captcha or an SMS code, or starts registration
 * through the presenter. The presenter reads input back through the IRegisterView getters and
 * reports through onSuccess, onFailure and the count callbacks. The fields step, btnEnabled,
 * codeSent, captchaId and countryId are shared by these paths. useFixedCaptcha switches from the
 * in-page captcha image to the host RegisterActivity's validateCode flow, whose answer arrives in
 * codeNext.
 */
package com.calvonix.zcoin.login.fragment;

import android.app.Activity;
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
import com.calvonix.zcoin.common_func.bean.CountryBean;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.login.ValidateCodeListener;
import com.calvonix.zcoin.login.activity.LoginActivity;
import com.calvonix.zcoin.login.activity.RegisterActivity;
import com.calvonix.zcoin.mvp.presenter.RegisterPresenter;
import com.calvonix.zcoin.mvp.view.IRegisterView;
import com.calvonix.zcoin.personal.activity.AcceptActivity;
import com.calvonix.zcoin.personal.activity.CountryActivity;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.UmengEventUtils;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.XEditText;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(RegisterPresenter.class)
public class RegisterPhoneFragment extends BaseFragment<IRegisterView, RegisterPresenter> implements IRegisterView, ValidateCodeListener {

    /**
     * Server id of the current image captcha, set by the type 3 branch of onSuccess; it builds the
     * captcha image URL and is what getImageCodeId returns when the fixed captcha is off.
     */
    private String captchaId;
    @BindView(R.id.et_img_code)
    EditText mImageCodeETView;
    @BindView(R.id.iv_code)
    ImageView mImageCodeIView;
    @BindView(R.id.ll_first)
    LinearLayout mFirstLayout;
    @BindView(R.id.ll_second)
    LinearLayout mSecondLayout;
    @BindView(R.id.tv_code)
    TextView mCodeTView;
    @BindView(R.id.et_username)
    EditText mUserNameETView;
    @BindView(R.id.et_pwd)
    XEditText mPwdETView;
    @BindView(R.id.et_confirm)
    EditText mConfirmTView;
    @BindView(R.id.et_code)
    EditText mCodeETView;
    @BindView(R.id.et_invite_code)
    EditText mInviteETView;
    @BindView(R.id.tv_login_tip)
    TextView mLoginTipTView;
    @BindView(R.id.tv_rule_tip)
    TextView mRuleTView;
    @BindView(R.id.tv_register)
    ProgressButton mReisterTView;
    @BindView(R.id.spinner)
    TextView mSpinner;
    /**
     * Copy of the list given to refreshCountry; it stays null until then, and the spinner opens
     * the picker only when it is non-empty.
     */
    private ArrayList<CountryBean> countryList;
    /**
     * Stays "44" until refreshCountry or a picker result replaces it; getCoundId returns it.
     */
    private String countryId = "44";
    private boolean pwdVisible = false;
    /**
     * Mirrors the register button's enabled state and is written only in updateBtn, so checkEmpty
     * and the username watcher can skip calls that would change nothing.
     */
    private boolean btnEnabled;
    /**
     * True when the setting's recommend-code force flag is 0; the invite field is then left out of
     * checkEmpty and gets no watcher.
     */
    private boolean inviteNotForce;
    private boolean useFixedCaptcha;
    /**
     * Captcha answer received through codeNext in fixed-captcha mode; getImageCode returns it
     * instead of the text field.
     */
    private String imageCode;

    /**
     * Enables the register button only when every required step-1 field is non-blank after
     * trimming. Two flags decide which fields are required: the fixed captcha drops the image code
     * field, and inviteNotForce drops the invite code. For example, with useFixedCaptcha false and
     * the invite code required, a blank invite field keeps the button disabled even when the other
     * four fields are filled.
     */
    private void checkEmpty() {
        String pwd = mPwdETView.getText().toString().trim();
        String confirm = mConfirmTView.getText().toString().trim();
        String code = mCodeETView.getText().toString().trim();
        String invite = mInviteETView.getText().toString().trim();
        boolean result = false;
        if (useFixedCaptcha) {
            result = inviteNotForce ? StringUtil.isStrHasEmpty(pwd, confirm, code ) : StringUtil.isStrHasEmpty(pwd, confirm, code, invite);

        } else {
            String imageCode = mImageCodeETView.getText().toString().trim();
            result = inviteNotForce ? StringUtil.isStrHasEmpty(pwd, confirm, code, imageCode) : StringUtil.isStrHasEmpty(pwd, confirm, code, imageCode, invite);
        }
        boolean enable = !result;
        // The button already matches, so it is not touched again.
        if (btnEnabled == enable) return;
        updateBtn(enable);
    }


    /**
     * Set true once the SMS code has been sent (type 2 success) and false when a new captcha id
     * arrives; the iv_code tap uses it to choose between reloading the same captcha image and
     * requesting a new captcha.
     */
    private boolean codeSent;

    /**
     * The only place useFixedCaptcha is assigned.
     */
    public static RegisterPhoneFragment newInstance(boolean useFixedCaptcha) {
        RegisterPhoneFragment f = new RegisterPhoneFragment();
        f.useFixedCaptcha = useFixedCaptcha;
        return f;
    }

    @OnClick({R.id.tv_code, R.id.iv_code, R.id.tv_register})
    public void clickItem(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // In in-page captcha mode, an SMS code cannot be requested until the image code
                // has been typed.
                if (!useFixedCaptcha && TextUtils.isEmpty(mImageCodeETView.getText().toString().trim())) {
                    showToast(getString(R.string.imge_code_alert), false, true);
                    return;
                }
                if (useFixedCaptcha) {
                    // Fixed mode hands captcha checking to the host, and the cast requires the
                    // host to be a RegisterActivity.
                    if (mActivity != null) {
                        ((RegisterActivity) mActivity).validateCode();
                    }
                } else {
                    // The button is disabled before sending so repeated taps do not send twice. It
                    // shows the sending label until a countdown starts, or until onFailure with
                    // code "2" restores it through onCountFinish.
                    mCodeTView.setEnabled(false);
                    getMvpPresenter().sendCode(2, 2);
                    mCodeTView.setTextColor(getResources().getColor(R.color.font_b2));
                    mCodeTView.setText(getString(R.string.sending));
                }


                break;
            case R.id.iv_code:
                // Before any code is sent, the same captcha id is reloaded with "?reload=" plus
                // the current milliseconds, so the URL differs on every tap and a fresh image is
                // fetched. After a send, or with no id yet, the presenter is asked for a new
                // captcha.
                if (!codeSent && !TextUtils.isEmpty(captchaId)) {
                    Glide.with(mActivity.getApplicationContext()).load(Constants.HTTP_HOST + "captcha/" + captchaId + ".png?reload=" + System.currentTimeMillis()).apply(new RequestOptions().fitCenter()).into(mImageCodeIView);
                } else {
                    getMvpPresenter().loadImageCode(3);
                }

                break;
            case R.id.tv_register:
                // In step 0 a tap checks the phone number and moves on; in step 1 it checks the
                // SMS code length and then registers.
                if (step == 0) {
                    clickNext();
                } else {
                    UmengEventUtils.clickCommon("login_7", null);
                    if (!ValidateUtils.isCodeLengthVali(getCode())) {
                        XjToastUtils.showToastCenter(getContext().getString(R.string.code_invalida), getContext());
                        break;
                    }
                    // The loading state is shown first, and registration starts one second later
                    // on the button's handler.
                    mReisterTView.showLoadding();
                    mReisterTView.postDelayed(() -> clickReigter(), 1000);
                }
                break;

        }
    }

    /**
     * Stops with a toast on a blank phone number; goNext repeats the same check.
     */
    public void clickNext() {
        UmengEventUtils.clickCommon("login_5", null);
        String username = mUserNameETView.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToast(getString(R.string.params_null_check), false, true);
            return;
        }
        goNext();
    }

    /**
     * Called from the delayed post in clickItem once the code length has passed.
     */
    public void clickReigter() {
        getMvpPresenter().register(2, 1);
    }

    @Override
    protected boolean isMvpEnabled() {
        return true;
    }

    // 0: entering the phone number, 1: entering password and codes
    private int step = 0;


    @Override
    public int getContentId() {
        return R.layout.fragment_phone_register;
    }

    @Override
    public String getUserName() {
        return mUserNameETView.getText().toString().trim();
    }

    /**
     * Fixed-mode callback carrying the captcha answer. It stores the answer for getImageCode, then
     * sends the SMS code the same way as the in-page branch of clickItem.
     */
    @Override
    public void codeNext(String imageCode) {
        this.imageCode = imageCode;
        mCodeTView.setEnabled(false);
        getMvpPresenter().sendCode(2, 2);
        mCodeTView.setTextColor(getResources().getColor(R.color.font_b2));
        mCodeTView.setText(getString(R.string.sending));
    }

    @Override
    public String getConfirm() {
        return mConfirmTView.getText().toString().trim();
    }

    /**
     * In fixed mode returns a constant id; otherwise returns the latest server captchaId, which is
     * null before the first captcha loads.
     */
    @Override
    public String getImageCodeId() {
        if (useFixedCaptcha) return "6c357ed0034449fd9b3d8684f612b2ab";
        else return captchaId;
    }

    @Override
    public String getCode() {
        return mCodeETView.getText().toString().trim();
    }

    @Override
    public String getInviteCode() {
        return mInviteETView.getText().toString().trim();
    }

    @Override
    public boolean isInviteNotForce() {
        return inviteNotForce;
    }

    @Override
    public String getImageCode() {
        // In fixed mode the answer comes from codeNext, because the image code row is hidden in
        // that mode.
        if (useFixedCaptcha) return imageCode;
        return mImageCodeETView.getText().toString().trim();
    }

    @Override
    public String getPwd() {
        return mPwdETView.getText().toString().trim();
    }

    @Override
    public String getCoundId() {
        return countryId;
    }


    /**
     * Resets the button's loading state. The account is saved asynchronously under "login_account"
     * only when the activity is still alive and the account is non-empty.
     */
    @Override
    public void onRgisterComplete(String account) {
        if (mReisterTView != null) mReisterTView.resetTxt();
        if (mActivity != null && !mActivity.isFinishing()) {
            if (!TextUtils.isEmpty(account))
                SpUtils.getInstance(mActivity).asyncSaveStr("login_account", account);
        }
    }

    /**
     * Branches on type: 1 carries the registered UserInfo, 3 carries a new captcha id string, and
     * 2 marks the SMS code as sent.
     */
    @Override
    public void onSuccess(Object data, int type) {
        if (type == 1) {
            XjToastUtils.showToastTop(getString(R.string.register_success), MyApplication.getContext());
            ((MyApplication) mActivity.getApplication()).saveUserInfo((UserInfo) data);
            MyApplication.syncFavorData();
            // The host's goMain is used when possible. Otherwise MainActivity is started with
            // CLEAR_TOP|SINGLE_TOP, so an existing instance is reused and activities above it are
            // closed, and this activity finishes.
            if (mActivity != null && !mActivity.isFinishing()) {
                ((RegisterActivity) mActivity).goMain();
            } else {
                final Intent intent = new Intent(mActivity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                goToActivity(intent);
                mActivity.finish();
            }
        } else if (type == 3) {
            if (data != null) {
                codeSent = false;
                // A fresh captcha resets codeSent, so the next image tap reloads this id instead
                // of requesting another.
                captchaId = (String) data;
                String photoUrl = Constants.HTTP_HOST + "captcha/" + captchaId + ".png";
                Glide.with(mActivity.getApplicationContext()).load(photoUrl).into(mImageCodeIView);
            }
        } else if (type == 2) {
            codeSent = true;
            // Starts the presenter's resend interval while the code button stays disabled.
            getMvpPresenter().loadInterval();
        }
    }


    /**
     * A code of "-1" clears the loading button, and "2" re-enables the code button. Any code other
     * than "3" replaces the in-page captcha with a new one when the fixed captcha is off.
     */
    @Override
    public void onFailure(String code, String msg) {
        if ("-1".equals(code) && mReisterTView != null) mReisterTView.resetTxt();
        if (!TextUtils.isEmpty(msg)) showToast(msg, false, true);
        if (code != null && code.equals("2")) {
            onCountFinish();
        }
        if (!"3".equals(code) && !useFixedCaptcha) getMvpPresenter().loadImageCode(3);
    }

    @Override
    public void onFailedEmail() {

    }

    @Override
    public void onFailedRegister() {

    }

    @Override
    public void onCountLeft(long seconds) {
        // For example, 42 shows "42s".
        mCodeTView.setText(seconds + "s");
    }

    @Override
    public void onCountFinish() {
        // Restores the colour, label and enabled state changed when the send began.
        mCodeTView.setTextColor(getResources().getColor(R.color.btn_or_special));
        mCodeTView.setText(getString(R.string.code_tip));
        mCodeTView.setEnabled(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once per view creation; the hint and the invite watcher below both follow it.
        inviteNotForce = MyApplication.getSetting().getRecommend_code_force() == 0;
        mInviteETView.setHint(getString(inviteNotForce ? R.string.hint_invite_code : R.string.hint_invite_code_need));
        mSpinner.setOnClickListener(v -> {
            if (countryList != null && countryList.size() > 0) {
                openCountryPicker();
            }
        });
        getResources().getColor(R.color.able_color);
        getResources().getColor(R.color.tab_unselect);
        String allTxt = getString(R.string.login_login_tip);
        String oneTxt = getString(R.string.login_login_tip_part);
        String txt = getString(R.string.rule_tip);
        String oneTxt2 = getString(R.string.rule_part1);
        SpannableString span = new SpannableString(allTxt);
        // Start of the clickable part inside the login tip; -1 means it is not contained and plain
        // text is shown.
        int start = allTxt.indexOf(oneTxt);
        int accStart = txt.indexOf(oneTxt2);
        if (start != -1) {
            // This span runs from the part's start to the end of the whole tip, and a tap opens
            // LoginActivity and finishes the current activity.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    final Intent intent = new Intent(mActivity, LoginActivity.class);
                    goToActivity(intent);
                    mActivity.finish();

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.btn_or_special));
                    ds.setUnderlineText(false);
                }
            }, start, allTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
            mLoginTipTView.setMovementMethod(LinkMovementMethod.getInstance());
            mLoginTipTView.setText(span);
        } else {
            mLoginTipTView.setText(allTxt);
        }
        SpannableString productSpan = new SpannableString(txt);
        if (accStart != -1) {
            // Unlike the login tip, this span covers exactly the part's length; a tap opens
            // AcceptActivity with type 3.
            productSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    final Intent intent = new Intent(mActivity, AcceptActivity.class);
                    intent.putExtra("type", 3);
                    goToActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.btn_or_special));
                    ds.setUnderlineText(false);
                }
            }, accStart, accStart + oneTxt2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mRuleTView.setMovementMethod(new LinkMovementMethod());
        mRuleTView.setText(productSpan);

        // The invite watcher is added only when the invite code is required, which matches
        // checkEmpty's field set.
        if (!inviteNotForce)
            mInviteETView.addTextChangedListener(new TextWatcher() {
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
        // In step 0 the button follows the phone field alone. goBefore clears this field, which
        // fires this watcher with an empty value.
        mUserNameETView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = mUserNameETView.getText().toString().trim();
                boolean enable = !TextUtils.isEmpty(username);
                if (btnEnabled == enable) return;
                updateBtn(enable);
            }
        });
        // Toggles between shown and masked password with the matching icon, then puts the cursor
        // back at the end of the text.
        mPwdETView.setDrawableRightListener(v -> {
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
        // The first captcha is requested on view creation in both captcha modes.
        getMvpPresenter().loadImageCode(3);

    }

    /**
     * Returns true only when it handled back by going from step 1 to step 0; in step 0 nothing
     * changes and it returns false.
     */
    @Override
    public boolean goBefore() {
        boolean willGo = step == 1;
        if (willGo) {
            updateBtn(false);
            mRuleTView.setVisibility(View.GONE);
            step = 0;
            mUserNameETView.setText("");
            mReisterTView.setText(getString(R.string.asset_next));
            mSecondLayout.setVisibility(View.GONE);
            mFirstLayout.setVisibility(View.VISIBLE);
        }

        return willGo;
    }

    /**
     * Clearing the step-1 fields fires their watchers, which call checkEmpty after step and the
     * button state are already set. In fixed mode the image captcha row is hidden.
     */
    public void goNext() {
        String username = mUserNameETView.getText().toString().trim();
        if (TextUtils.isEmpty(username)) return;
        updateBtn(false);
        step = 1;
        mPwdETView.setText("");
        mConfirmTView.setText("");
        mCodeETView.setText("");
        mImageCodeETView.setText("");
        mRuleTView.setVisibility(View.VISIBLE);
        mReisterTView.setText(getString(R.string.register_txt));
        mFirstLayout.setVisibility(View.GONE);
        mSecondLayout.setVisibility(View.VISIBLE);
        if (useFixedCaptcha) {
            getView(R.id.ll_img_code).setVisibility(View.GONE);
        }
    }

    /**
     * A null default falls back to the first entry, so the list must be non-empty. countryId is
     * updated even before views are bound, but the label is set only once mSpinner exists.
     */
    public void refreshCountry(List<CountryBean> countryBeans, CountryBean defCoutrn) {
        countryList = new ArrayList<>(countryBeans);
        if (defCoutrn == null) {
            defCoutrn = countryBeans.get(0);
        }
        countryId = defCoutrn.ID;
        if (mSpinner == null) return;
        mSpinner.setText(defCoutrn.toString());
    }

    /**
     * The single writer of btnEnabled, which keeps the flag and the button in step.
     */
    public void updateBtn(boolean enable) {
        btnEnabled = enable;
        mReisterTView.setEnabled(enable);
    }

    private void openCountryPicker() {
        Intent intent = new Intent(mActivity, CountryActivity.class);
        intent.putExtra("data", countryList);
        // Request code 11 is the one onActivityResult matches.
        startActivityForResult(intent, 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data is handled, and the chosen country is read from the "target"
        // extra.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
            CountryBean cb = (CountryBean) data.getSerializableExtra("target");
            mSpinner.setText(cb.toString());
            countryId = cb.ID;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
