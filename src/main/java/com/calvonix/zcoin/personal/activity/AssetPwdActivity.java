/*
 * Sets or resets the withdrawal (asset) password. onCreate reads the mode from the "isSet" extra,
 * relabels the form for reset mode and fetches which verification methods the account has. Until
 * that fetch succeeds, validateBean stays null and the submit button only shows a loading toast.
 * go checks both fields and opens a TibiDialog that collects the verification codes, and submitPwd
 * posts the password with those codes to the create or reset endpoint. On success it marks the
 * password as set in the saved user info in set mode, then either returns RESULT_OK or opens
 * SafeActivity, depending on the "isResultGo" extra.
 */
package com.calvonix.zcoin.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.LogUtils;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ValidateUtils;
import com.orhanobut.hawk.Hawk;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.CommonPwd;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.bean.ValidateBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.TibiDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssetPwdActivity extends BaseActivity {

    @BindView(R.id.et_original)
    ClearInputLayout mOriginalETView;
    @BindView(R.id.et_new)
    ClearInputLayout mNewETView;
    @BindView(R.id.tv_tag_1)
    TextView mTag1View;
    @BindView(R.id.tv_tag_2)
    TextView mTag2View;
    @BindView(R.id.tv_go)
    ProgressButton mGoBtn;
    /**
     * True to create a password, false to reset it; this picks the title, labels, endpoint and the
     * dialog's last argument.
     */
    private boolean isSetMode;
    /**
     * Stays null until loadSecuritySet parses a response, and go refuses to continue while it is
     * null.
     */
    private ValidateBean validateBean = null;
    /**
     * When true, success returns RESULT_OK to the caller instead of opening SafeActivity.
     */
    private boolean isResultGo;

    @OnClick(R.id.tv_go)
    public void go() {
        if (validateBean == null) {
            showToast(getString(R.string.loadding), false, true);
            return;
        }

        // Both fields are trimmed, so input made only of spaces counts as empty.
        String original = mOriginalETView.obtainText().toString().trim();
        String results = mNewETView.obtainText().toString().trim();

        if (StringUtil.isStrHasEmpty(original, results)) {
            showToast(getString(R.string.params_null_check), false, true);
            return;
        }

        // Both checks run before the early return, so each field shows its own error at the same
        // time. Only the first field goes through validatePwd; the second only has to equal it,
        // e.g. abc123 and abc124 fail on the second field.
        boolean isPass = true;
        if (!ValidateUtils.validatePwd(original)) {
            mOriginalETView.showErrorMessage(getString(R.string.login_pwd_error));
            isPass = false;
        } else {
            mOriginalETView.hideErrorMessage();
        }

        if (!original.equals(results)) {
            mNewETView.showErrorMessage(getString(R.string.register_unequal));
            isPass = false;
        } else {
            mNewETView.hideErrorMessage();
        }

        if (!isPass) {
            return;
        }
        showPwdDialog();
    }

    /**
     * Fetches the account's verification entries from user/security; each entry's type sets one of
     * the three flags that build validateBean. Empty data or a parse error leaves validateBean as
     * it was, so submit keeps showing the loading toast.
     */
    public void loadSecuritySet() {
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/security"))
                .setMthod(HttpMethod.GET).setMap(null).setCallback(
                new AbsApiCallbackImpl() {

                    @Override
                    public void onNext(String data) {
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        boolean phone = false;
                        boolean google = false;
                        boolean email = false;
                        try {
                            JSONArray arrays = new JSONArray(data);
                            int length = arrays.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject object = arrays.optJSONObject(i);
                                // 0 means email, 1 phone, 2 google. Other types are ignored, and
                                // repeats change nothing.
                                int type = object.optInt("type");
                                switch (type) {

                                    case 2:
                                        google = true;
                                        break;

                                    case 1:
                                        phone = true;
                                        break;

                                    case 0:
                                        email = true;
                                        break;

                                }
                            }
                            // A malformed array throws before this line, so a failed parse leaves
                            // validateBean unchanged.
                            validateBean = new ValidateBean(email, google, phone);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.d("AssetPwdActivity",e.toString());
                        }
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message, false, true);
                        }
                    }

                    @Override
                    public void onTokenExpired(int code) {
                        goLoginActivity();
                    }

                    @Override
                    public void onComplete() {

                    }

                }).build().executeIt();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_pwd);
        // The mode defaults to set and isResultGo to false when the extras are missing.
        isSetMode = getIntent().getBooleanExtra("isSet", true);
        isResultGo = getIntent().getBooleanExtra("isResultGo", false);
        if (isSetMode) {
            initTitle(getString(R.string.asset_pwd_set), 0);
            // Set mode hides the tip view; reset mode leaves it as the layout defines it.
            getView(R.id.tv_tip).setVisibility(View.GONE);
        } else {
            initTitle(getString(R.string.asset_pwd_reset), 0);
            mTag1View.setText(getString(R.string.new_assetpwd_txt));
            mTag2View.setText(getString(R.string.confirm_new_assetpwd));
            mOriginalETView.setHint(getString(R.string.reset_asset_pwd_hint));
            mNewETView.setHint(getString(R.string.reset_asset_pwd_hint2));
        }
        boldTitle();
        // A change in either field re-checks whether the submit button should be enabled.
        mOriginalETView.addTextWatchListenre(c -> {
            updateGoButtonState();
            return null;
        });
        mNewETView.addTextWatchListenre(c -> {
            updateGoButtonState();
            return null;
        });
        // Runs on each creation, and go cannot get past its first check until this returns data.
        loadSecuritySet();
    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    /**
     * Created on first use and then reused; onDestroy dismisses it if it is showing and drops the
     * reference.
     */
    private TibiDialog tibiDialog;

    @Override
    protected void onDestroy() {
        if (tibiDialog != null) {
            if (tibiDialog.isShowing()) {
                tibiDialog.dismiss();
            }
            tibiDialog = null;
        }
        super.onDestroy();
    }

    private void showPwdDialog() {
        if (tibiDialog == null) {
            // The dialog hands the entered codes to submitPwd. It is built once, with the
            // validateBean held at that moment.
            tibiDialog = new TibiDialog(this, pwd -> submitPwd(pwd), validateBean, false,isSetMode? 6:11);
        }
        // The dialog is not shown while the activity is finishing or while it is already visible,
        // so repeated clicks do not open it again.
        if (!isFinishing() && !tibiDialog.isShowing()) {
            tibiDialog.show();
        }
    }

    private void updateGoButtonState() {
        boolean state = !StringUtil.isStrHasEmpty(mOriginalETView.obtainText().toString().trim(), mNewETView.obtainText().toString().trim());
        // setEnabled is only called when the wanted state differs from isDataEnable.
        if (state != mGoBtn.isDataEnable()) {
            mGoBtn.setEnabled(state);
        }
    }

    private void submitPwd(CommonPwd pwd) {
        // Both field values are sent as password and confirmation; the three codes come from the
        // CommonPwd the dialog returns.
        Map<String,String> params = new HashMap<>();
        params.put("password",mOriginalETView.obtainText().toString().trim());
        params.put("password_confirmation",mNewETView.obtainText().toString().trim());
        params.put("sms_code",pwd.phone_pwd);
        params.put("email_code",pwd.email_pwd);
        params.put("two_step_code",pwd.google_pwd);
        // The endpoint follows isSetMode: createWithdrawPassword in set mode,
        // resetWithdrawPassword otherwise.
        HttpProxy.createBuilder().setMthod(HttpMethod.POST).setUrl(Constants.getUrl(isSetMode?"user/createWithdrawPassword":"user/resetWithdrawPassword"))
                .setMap(DataUtils.getDataConverter(params)).setCallback(new AbsApiCallbackImpl() {

            @Override
            public void onNext(String data) {
                XjToastUtils.showToastTop(getString(R.string.asset_pwd_success),getApplicationContext());
                if(isSetMode){
                    // Set mode marks the cached user info as having a withdraw password and saves
                    // it under the userinfo key, so later reads of that key see the change.
                    UserInfo info = ((MyApplication)getApplication()).getUserInfo();
                    if(info!=null){
                        info.withdraw_password_set=1;
                        Hawk.put("userinfo",info);
                    }
                }
                // With isResultGo the caller gets RESULT_OK; otherwise SafeActivity is opened and
                // this screen finishes.
                if(isResultGo){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    Intent intent = new Intent(AssetPwdActivity.this,SafeActivity.class);
                    startActivity(intent);
                    AssetPwdActivity.this.finish();
                }
            }

            @Override
            public void onFailed(String code, String message) {
                if(!TextUtils.isEmpty(message)){
                    showToast(message,false,true);
                }
            }

            @Override
            public void onTokenExpired(int code) {
                goLoginActivity();
            }

            @Override
            public void onComplete() {

            }
        }).build().executeIt();
    }
}
