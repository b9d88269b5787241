/*
 * Binds a Google two-step code to the account. onCreate fetches the account's verification
 * channels from user/security and keeps them in validateBean. go checks that these have loaded and
 * that the typed code has at least six characters, then opens a TibiDialog built from
 * validateBean. The dialog hands back a CommonPwd, which submitTwoStep posts to user/twoStep with
 * the typed code. On success the cached user info gets two_step_set = 1 and SafeActivity opens.
 * The dialog is created once and dismissed in onDestroy.
 */
package com.calvonix.zcoin.personal.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.LogUtils;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.CommonPwd;
import com.calvonix.zcoin.common_func.bean.ValidateBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.PasswordInputEdt;
import com.calvonix.zcoin.widget.TibiDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleBindActivity extends BaseActivity {
    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @BindView(R.id.edt)
    PasswordInputEdt mGoogleEditTView;

    @OnClick(R.id.tvGo)
    public void go() {
        // validateBean stays null until loadSecuritySet parses a response, and after an empty
        // reply or a parse error. In those cases this loading toast repeats on every tap.
        if (validateBean == null) {
            showToast(getString(R.string.loadding), false, true);
            return;
        }
        String googleCode = mGoogleEditTView.getFuckText();
        if (TextUtils.isEmpty(googleCode)) {
            showToast(getString(R.string.params_null_check), false, true);
            return;
        }
        // A code such as "12345" stops here, while six or more characters go on to the dialog.
        if (googleCode.length() < 6) {
            showToast(getString(R.string.params_six_need), false, true);
            return;
        }
        showTwoStepDialog();
    }

    /**
     * Holds the channels the account has set up, as read from user/security. go reads it, and it
     * is passed to the dialog when the dialog is first built.
     */
    private ValidateBean validateBean;

    public void loadSecuritySet() {
        HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/security"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onNext(String data) {
                        // An empty body returns early and leaves validateBean unset.
                        if (TextUtils.isEmpty(data)) return;
                        try {
                            boolean phone = false;
                            boolean email = false;
                            boolean google = false;
                            // Example: [{"type":1},{"type":2}] leaves email false and sets phone
                            // and google to true.
                            JSONArray jsonArray = new JSONArray(data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                // Type 0 marks email, 1 phone and 2 Google. Other types are
                                // ignored, and a channel not listed stays false.
                                int type = jsonObject.optInt("type");
                                switch (type) {
                                    case 0:
                                        email = true;
                                        break;
                                    case 1:
                                        phone = true;
                                        break;
                                    case 2:
                                        google = true;
                                        break;
                                }
                            }
                            // The constructor takes the flags in the order email, google, phone.
                            validateBean = new ValidateBean(email, google, phone);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.d("GoogleBindActivity", e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(String errorCode, String msg) {
                        // A failure only shows the server message, if any. validateBean stays
                        // null, so go keeps reporting loading.
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg, false, true);
                        }
                    }

                    @Override
                    public void onTokenExpired(int code) {
                        goLoginActivity();
                    }

                }).build().executeIt();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_bind);
        initTitle("", 0);
        loadSecuritySet();
    }

    private TibiDialog dialog;

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a visible dialog from outliving the activity window, and clearing
        // the field drops the reference.
        Dialog shownDialog = this.dialog;
        if (shownDialog != null) {
            if (shownDialog.isShowing()) {
                this.dialog.dismiss();
            }
            this.dialog = null;
        }
        super.onDestroy();
    }

    private void submitTwoStep(CommonPwd commonPwd) {
        Map<String, String> map = new HashMap<>();
        // The code is read from the input again at submit time, so the value sent is whatever the
        // field holds when the dialog returns.
        map.put("two_step_code", mGoogleEditTView.getFuckText());
        // The SMS and email codes come from the CommonPwd the dialog passes back.
        map.put("sms_code", commonPwd.phone_pwd);
        map.put("email_code", commonPwd.email_pwd);
        HttpProxy.createBuilder().setMthod(HttpMethod.POST)
                .setUrl(Constants.getUrl("user/twoStep")).setMap(DataUtils.getDataConverter(map)).setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onNext(String data) {
                        XjToastUtils.showToastTop(getString(R.string.oper_success), getApplicationContext());
                        MyApplication app = (MyApplication) getApplication();
                        // Updates the in-memory user info, so code that reads it sees two-step as
                        // set without reloading.
                        app.getUserInfo().two_step_set = 1;
                        Intent intent = new Intent(GoogleBindActivity.this, SafeActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(String errorCode, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg, false, true);
                        }
                    }

                    @Override
                    public void onTokenExpired(int code) {
                        goLoginActivity();
                    }
                }).build().executeIt();
    }

    private void showTwoStepDialog() {
        // The dialog is built once with the validateBean current at that moment, and later taps
        // reuse it.
        if (dialog == null) {
            dialog = new TibiDialog(this, (pwd -> {
                submitTwoStep(pwd);
            }), validateBean, false, 3);
        }
        // Showing is skipped while the activity is finishing or when the dialog is already
        // visible.
        if (!isFinishing() && !dialog.isShowing()) dialog.show();
    }

}
