/*
 * Drives a two-step password reset by phone. Step 0 collects the user name; step 1 collects the
 * new password, its confirmation, an SMS code and, outside validate mode, an image captcha. Clicks
 * arrive through clickItem, which asks the presenter to load a captcha, send the code or submit
 * the reset. The presenter answers through onSuccess and onFailure with a type number, and the
 * countdown callbacks drive the code button's label. Text watchers keep submitEnabled and the
 * submit button in step with whether the required fields are filled, and validateMode, set only by
 * newInstance, hands captcha entry to the host activity.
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
import com.mivanix.work.baselib.utils.ViewUtil;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseFragment;
import com.calvonix.zcoin.common_func.bean.CountryBean;
import com.calvonix.zcoin.login.ValidateCodeListener;
import com.calvonix.zcoin.login.activity.ForgetActivity;
import com.calvonix.zcoin.login.activity.LoginActivity;
import com.calvonix.zcoin.mvp.presenter.ForgetPresenter;
import com.calvonix.zcoin.mvp.view.IForgetView;
import com.calvonix.zcoin.personal.activity.CountryActivity;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.XEditText;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(ForgetPresenter.class)
public class ForgetPhoneFragment extends BaseFragment<IForgetView, ForgetPresenter> implements IForgetView, ValidateCodeListener {
    @BindView(R.id.et_code)
    EditText mCodeETView;
    @BindView(R.id.tv_code)
    TextView mCodeTView;
    @BindView(R.id.et_confirm)
    EditText mConfirmTView;
    @BindView(R.id.ll_first)
    LinearLayout mFirstLayout;
    @BindView(R.id.et_img_code)
    EditText mImageCodeETView;
    @BindView(R.id.iv_code)
    ImageView mImageCodeIView;
    @BindView(R.id.et_pwd)
    XEditText mPwdETView;
    @BindView(R.id.ll_second)
    LinearLayout mSecondLayout;
    @BindView(R.id.spinner)
    TextView mSpinner;
    @BindView(R.id.tv_submit)
    ProgressButton mSubmitTView;
    @BindView(R.id.et_username)
    EditText mUserNameETView;
    /**
     * Captcha id from the last type 3 success. While it is empty, a tap on the image requests a
     * new captcha instead of reloading this one.
     */
    private String imageCodeId;
    /**
     * Countries supplied by refreshCountry; the spinner opens the picker only when this list is
     * non-empty.
     */
    private ArrayList<CountryBean> countryList;
    /**
     * True from a successful code send until the next captcha arrives. While it is true, tapping
     * the image fetches a new captcha rather than reloading the current one.
     */
    private boolean isCounting;
    private boolean pwdVisible = false;
    /**
     * Mirrors the submit button's enabled state, so the watchers call updateBtn only when the
     * state changes.
     */
    private boolean submitEnabled;
    /**
     * Captcha answer passed in through codeNext, used in validate mode in place of the captcha
     * field.
     */
    private String imageCode;
    private boolean validateMode;
    /**
     * 0 shows the first layout (user name), 1 shows the second (password and codes).
     */
    private int step = 0;
    /**
     * Default country id until refreshCountry or the picker result replaces it.
     */
    private String countryId = "44";

    /**
     * Works out whether any required step-1 field is empty after trimming, and flips the button
     * only when that differs from submitEnabled. Example: password and confirmation are filled but
     * the SMS code is blank, so extra is true and the button is disabled. In validate mode the
     * captcha field is left out of the check.
     */
    private void checkEmpty() {
        String pwd = this.mPwdETView.getText().toString().trim();
        String confirm = this.mConfirmTView.getText().toString().trim();
        String code = this.mCodeETView.getText().toString().trim();
        boolean extra = !this.validateMode ? StringUtil.isStrHasEmpty(pwd, confirm, code, this.mImageCodeETView.getText().toString().trim()) : StringUtil.isStrHasEmpty(pwd, confirm, code);
        if (this.submitEnabled == (!extra)) {
            return;
        }
        updateBtn(!extra);
    }

    /**
     * Create the fragment through this method, since validateMode is set only here and the getters
     * and click paths read it.
     */
    public static ForgetPhoneFragment newInstance(boolean isValidateMode) {
        ForgetPhoneFragment forgetPhoneFragment = new ForgetPhoneFragment();
        forgetPhoneFragment.validateMode = isValidateMode;
        return forgetPhoneFragment;
    }

    @OnClick({R.id.tv_code, R.id.tv_submit, R.id.iv_code})
    public void clickItem(View v) {
        switch (v.getId()) {
            case R.id.iv_code:
                // The reload query carries the current time, so each tap gives Glide a new URL and
                // a fresh picture for the same captcha id.
                if (!this.isCounting && !TextUtils.isEmpty(this.imageCodeId)) {
                    Glide.with(this.mActivity.getApplicationContext()).load(Constants.HTTP_HOST + "captcha/" + this.imageCodeId + ".png?reload=" + System.currentTimeMillis()).apply(new RequestOptions().fitCenter()).into(this.mImageCodeIView);
                    return;
                } else {
                    // With no id yet, or during a countdown, a new captcha is requested; its id
                    // arrives in onSuccess as type 3.
                    getMvpPresenter().loadImageCode(3);
                    return;
                }
            case R.id.tv_code:
                // Outside validate mode the SMS code is sent only once a captcha answer has been
                // typed.
                if (!this.validateMode && TextUtils.isEmpty(this.mImageCodeETView.getText().toString().trim())) {
                    showToast(getString(R.string.imge_code_alert), false, true);
                    return;
                } else if (this.validateMode) {
                    // In validate mode the host activity must be a ForgetActivity, or the cast
                    // fails. A detached fragment (null activity) does nothing.
                    Activity activity = this.mActivity;
                    if (activity == null) {
                        return;
                    }
                    ((ForgetActivity) activity).validateCode();
                    return;
                } else {
                    // The code button is disabled and greyed at once so it cannot be pressed again
                    // while sending; onCountFinish, directly or through a type 2 failure, enables
                    // it again.
                    this.mCodeTView.setEnabled(false);
                    getMvpPresenter().sendCode(2, 2);
                    this.mCodeTView.setTextColor(getResources().getColor(R.color.font_b2));
                    this.mCodeTView.setText(getString(R.string.sending));
                    return;
                }
            case R.id.tv_submit:
                // Step 0 only checks the user name and moves on through goNext, which repeats the
                // same check.
                if (this.step == 0) {
                    if (TextUtils.isEmpty(this.mUserNameETView.getText().toString().trim())) {
                        showToast(getString(R.string.params_null_check), false, true);
                        return;
                    } else {
                        goNext();
                        return;
                    }
                }
                // In step 1 the button shows its loading state and the reset request goes out one
                // second later. onForgetComplete or a -1 failure resets the button.
                this.mSubmitTView.showLoadding();
                this.mSubmitTView.postDelayed(() -> {
                    getMvpPresenter().forget(2, 1);
                }, 1000L);
                return;
            default:
                return;
        }
    }

    @Override
    public void codeNext(String code) {
        this.imageCode = code;
        this.mCodeTView.setEnabled(false);
        getMvpPresenter().sendCode(2, 2);
        this.mCodeTView.setTextColor(getResources().getColor(R.color.font_b2));
        this.mCodeTView.setText(getString(R.string.sending));
    }


    @Override
    public String getCode() {
        return this.mCodeETView.getText().toString().trim();
    }

    @Override
    public String getConfirm() {
        return this.mConfirmTView.getText().toString().trim();
    }

    @Override
    public String getCoundId() {
        return this.countryId;
    }

    @Override
    public String getImageCode() {
        // Validate mode uses the value stored by codeNext; otherwise this returns the captcha
        // field's raw text.
        return this.validateMode ? this.imageCode : this.mImageCodeETView.getText().toString();
    }

    @Override
    public String getImageCodeId() {
        // Validate mode returns a fixed id instead of the one loaded into imageCodeId.
        return this.validateMode ? "YOUR_CAPTCHA_ID" : this.imageCodeId;
    }

    @Override
    public String getPwd() {
        return this.mPwdETView.getText().toString().trim();
    }

    @Override
    public String getUserName() {
        return this.mUserNameETView.getText().toString().trim();
    }

    @Override
    public boolean goBefore() {
        // Returns true after moving back from step 1 to step 0; on step 0 it changes nothing and
        // returns false.
        if (!(this.step == 1)) {
            return false;
        }
        this.submitEnabled = false;
        updateBtn(false);
        // Clearing the name fires its watcher, which finds submitEnabled already false and leaves
        // the button off.
        this.mUserNameETView.setText("");
        this.mFirstLayout.setVisibility(View.VISIBLE);
        this.mSecondLayout.setVisibility(View.GONE);
        this.mSubmitTView.setText(getString(R.string.asset_next));
        this.step = 0;
        return true;
    }


    public void goNext() {
        if (TextUtils.isEmpty(this.mUserNameETView.getText().toString().trim())) {
            showToast(getString(R.string.params_null_check), false, true);
            return;
        }
        // The button starts disabled on step 1. The field resets below fire checkEmpty through the
        // watchers, which keeps it off until every required field is filled.
        updateBtn(false);
        this.mFirstLayout.setVisibility(View.GONE);
        this.mSecondLayout.setVisibility(View.VISIBLE);
        this.step = 1;
        this.mPwdETView.setText("");
        this.mConfirmTView.setText("");
        this.mCodeETView.setText("");
        this.mImageCodeETView.setText("");
        this.mSubmitTView.setText(getString(R.string.submit));
        if (this.validateMode) {
            // This matches checkEmpty ignoring the image-code field in validate mode.
            getView(R.id.ll_img_code).setVisibility(View.GONE);
        }
    }


    @Override
    protected boolean isMvpEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code from openCountryList. The picker must return a CountryBean under
        // "target".
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
            CountryBean countryBean = (CountryBean) data.getSerializableExtra("target");
            this.mSpinner.setText(countryBean.toString());
            this.countryId = countryBean.ID;
        }
    }

    @Override
    public void onCountFinish() {
        // Restores the code button's original label, colour and enabled state after a countdown or
        // a failed send.
        this.mCodeTView.setText(getString(R.string.code_tip));
        this.mCodeTView.setTextColor(getResources().getColor(R.color.btn_or_special));
        this.mCodeTView.setEnabled(true);
    }

    @Override
    public void onCountLeft(long time) {
        // Shows the seconds left with an s suffix; for example, 42 becomes 42s.
        this.mCodeTView.setText(time + "s");
    }

    @Override
    public void onFailedEmail() {
    }

    @Override
    public void onFailedRegister() {
    }

    @Override
    public void onFailure(String type, String err) {
        // Type -1 ends the submit loading state, and type 2 restores the code button after a
        // failed send. Outside validate mode, any type except 3 loads a new captcha; a failed
        // captcha load (type 3) does not request another, so failures cannot loop.
        if ("-1".equals(type)) {
            ProgressButton progressButton = this.mSubmitTView;
            if (progressButton != null) {
                progressButton.resetTxt();
            }
        }
        if (!TextUtils.isEmpty(err)) {
            showToast(err, false, true);
        }
        if (type != null && type.equals("2")) {
            onCountFinish();
        }
        if ("3".equals(type) || this.validateMode) {
            return;
        }
        getMvpPresenter().loadImageCode(3);
    }


    @Override
    public void onForgetComplete() {
        ProgressButton progressButton = this.mSubmitTView;
        if (progressButton != null) {
            progressButton.resetTxt();
        }
    }

    @Override
    public void onSuccess(Object obj, int type) {
        // Type 1 means the password was changed, so the user goes to the login screen and the host
        // activity is finished.
        if (type == 1) {
            XjToastUtils.showToastTop(getString(R.string.pwd_update_success), MyApplication.getContext());
            startActivity(new Intent(this.mActivity, LoginActivity.class));
            this.mActivity.finish();
        } else if (type == 3) {
            // Type 3 carries the new captcha id as a String; a null payload leaves the current
            // picture in place.
            if (obj != null) {
                this.imageCodeId = (String) obj;
                this.isCounting = false;
                Glide.with(this.mActivity.getApplicationContext()).load(Constants.HTTP_HOST + "captcha/" + this.imageCodeId + ".png").into(this.mImageCodeIView);
            }
        } else if (type == 2) {
            // Type 2 means the code was sent. From here isCounting makes an image tap fetch a new
            // captcha, and the presenter's loadInterval is called.
            this.isCounting = true;
            getMvpPresenter().loadInterval();
        }
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_forget_phone;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getResources().getColor(R.color.able_color);
        getResources().getColor(R.color.tab_unselect);
        // The picker opens only once refreshCountry has supplied a non-empty list.
        this.mSpinner.setOnClickListener(v -> {
            ArrayList<CountryBean> arrayList = this.countryList;
            if (arrayList != null && arrayList.size() > 0) {
                openCountryList();
            }
        });
        // Each step-1 field runs checkEmpty again after every edit.
        this.mCodeETView.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                ForgetPhoneFragment.this.checkEmpty();
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.mConfirmTView.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                ForgetPhoneFragment.this.checkEmpty();
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.mImageCodeETView.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                ForgetPhoneFragment.this.checkEmpty();
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.mPwdETView.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                ForgetPhoneFragment.this.checkEmpty();
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.mUserNameETView.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                // On step 0 the name field alone decides whether the button is enabled.
                boolean enable = !TextUtils.isEmpty(ForgetPhoneFragment.this.mUserNameETView.getText().toString().trim());
                if (ForgetPhoneFragment.this.submitEnabled == enable) {
                    return;
                }
                ForgetPhoneFragment.this.updateBtn(enable);
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Tapping the right-hand drawable toggles between plain and masked text and swaps the
        // icon. The cursor is then put back at the end of the text.
        this.mPwdETView.setDrawableRightListener(view1 -> {
            if (!ForgetPhoneFragment.this.pwdVisible) {
                ForgetPhoneFragment.this.mPwdETView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ViewUtil.setDrawableRight(ForgetPhoneFragment.this.mPwdETView, R.mipmap.icon_show);
            } else {
                ForgetPhoneFragment.this.mPwdETView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ViewUtil.setDrawableRight(ForgetPhoneFragment.this.mPwdETView, R.mipmap.icon_hide);
            }
            ForgetPhoneFragment.this.pwdVisible = !ForgetPhoneFragment.this.pwdVisible;
            ForgetPhoneFragment.this.mPwdETView.setSelection(ForgetPhoneFragment.this.mPwdETView.getText().toString().length());
        });
        // A captcha is requested as soon as the view exists, so the image is ready by step 1.
        getMvpPresenter().loadImageCode(3);
    }

    public void refreshCountry(List<CountryBean> list, CountryBean item) {
        // Copies the list. When item is null the first entry becomes the selection, so the list
        // must then hold at least one entry.
        this.countryList = new ArrayList<>(list);
        if (item == null) {
            item = list.get(0);
        }
        // countryId is set even before the view exists; the spinner text is set only once mSpinner
        // is bound.
        this.countryId = item.ID;
        TextView textView = this.mSpinner;
        if (textView == null) {
            return;
        }
        textView.setText(item.toString());
    }


    /**
     * Keeps submitEnabled and the button's actual state changing together.
     */
    public void updateBtn(boolean enable) {
        this.submitEnabled = enable;
        this.mSubmitTView.setEnabled(enable);
    }

    /**
     * Request code 11 matches the check in onActivityResult, and the list goes to the picker under
     * "data".
     */
    private void openCountryList() {
        Intent intent = new Intent(this.mActivity, CountryActivity.class);
        intent.putExtra("data", this.countryList);
        startActivityForResult(intent, 11);
    }
}
