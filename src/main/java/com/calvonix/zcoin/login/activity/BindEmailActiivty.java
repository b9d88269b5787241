/*
 * Runs the screen that binds an email address to the signed-in account. On creation it fetches the
 * account's security factors from "user/security" into securityValidate. Focus and text listeners
 * check the input and switch the bind button on or off. Tapping the code label posts to "user/SMS"
 * and, on success, starts a 60-step countdown that later re-enables the label. Tapping bind needs
 * securityValidate loaded and checkData passing; it then opens a TibiDialog whose callback hands a
 * CommonPwd to bindEmail, which posts to "user/bindEmail", updates the cached UserInfo, opens
 * SafeActivity and finishes. Every request and the countdown go into one CompositeDisposable,
 * which onDestroy clears.
 */
package com.calvonix.zcoin.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.biz.ICountCallback;
import com.mivanix.work.baselib.biz.RxCountDownUtil;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.ValidateUtils;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.CommonPwd;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.bean.ValidateBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.personal.activity.SafeActivity;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.ClearInputLayout;
import com.calvonix.zcoin.widget.ProgressButton;
import com.calvonix.zcoin.widget.TibiDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class BindEmailActiivty extends BaseActivity {

    @BindView(R.id.et_email)
    ClearInputLayout mEmailETView;
    @BindView(R.id.et_code)
    EditText mEmailCodeETView;
    @BindView(R.id.tv_code)
    TextView mEmailTView;
    @BindView(R.id.tv_err)
    TextView mErrorView;

    //绑定按钮
    @BindView(R.id.tv_go)
    ProgressButton mGoBtn;
    /**
     * Stays null until loadSecuritySet's onNext parses a response; clickItem refuses to open the
     * bind dialog while it is null, so an empty or unparseable response keeps binding blocked.
     */
    private ValidateBean securityValidate;

    /**
     * Set from the trimmed email field by clickItem before sendCode reads it, and set again by
     * bindEmail; the bind success handler reads it back to update UserInfo.
     */
    private String email;
    /**
     * Holds the countdown and all three requests, so clearing it in onDestroy disposes whichever
     * of them are still pending.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();


    //点击发送验证码时候调用
    @SuppressLint("CheckResult")
    public void loadInterval() {
        // Each count passed to onNext is written to the code label by onCountLeft; on completion
        // the label is restored by onCountFinish unless the activity is already finishing.
        subscriptions.add(RxCountDownUtil.coundDown(60, new ICountCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onNext(long aLong) {
                onCountLeft(aLong);
            }

            @Override
            public void onCompleted() {
                if (isFinishing()){
                    return;
                }
                onCountFinish();
            }
        }));
    }

    public void loadSecuritySet() {
        // A parameterless GET; only onNext changes state, and failures just toast the server
        // message.
        subscriptions.add(HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/security"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onFailed(String code, String message) {
                        if (!TextUtils.isEmpty(message)){
                            showToast(message,false,true);
                        }
                    }

                    @Override
                    public void onTokenExpired(int code) {
                        goLoginActivity();
                    }

                    @Override
                    public void onNext(String data) {
                        // An empty body returns early and leaves securityValidate unchanged.
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        try {
                            JSONArray jsonArray = new JSONArray(data);
                            // For example, the array [{"type":0},{"type":2}] gives email=true,
                            // google=true and phone=false.
                            int type = 0;
                            boolean email = false;
                            boolean google = false;
                            boolean phone = false;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Type 0 marks email, 1 phone and 2 google. Any other value is
                                // ignored.
                                type = jsonArray.optJSONObject(i).optInt("type");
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

                            // The constructor takes the flags in the order email, google, phone,
                            // which is not the order of the type numbers.
                            securityValidate = new ValidateBean(email, google, phone);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                })
                .build()
                .executeIt());
    }

    /**
     * Restores the colour, text and enabled state of the code label so that a new code can be
     * requested.
     */
    public void onCountFinish() {
        if (mEmailTView != null) {
            mEmailTView.setTextColor(getResources().getColor(R.color.btn_or_special));
            mEmailTView.setText(getString(R.string.code_tip_email));
            mEmailTView.setEnabled(true);
        }
    }

    /**
     * The view field is null once the binding has been cleared, so late countdown ticks are
     * ignored.
     */
    public void onCountLeft(long count) {
        if (mEmailTView != null)
            mEmailTView.setText(count + "s");
    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email_actiivty);
        initTitle(getString(R.string.bind_email_title), 0);

        // Gaining focus hides the error; losing focus shows it only for non-empty text that fails
        // validateEmail. An empty field leaves it hidden. clickItem uses the error's visibility to
        // block code requests.
        mEmailETView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {

                mErrorView.setVisibility(View.INVISIBLE);
            } else {
                String ed = mEmailETView.obtainText().toString().trim();
                if (!TextUtils.isEmpty(ed)) {
                    boolean isEmail = ValidateUtils.validateEmail(ed);
                    if (!isEmail) {
                        mErrorView.setVisibility(View.VISIBLE);
                        mErrorView.setText("* " + getString(R.string.login_email_error));
                    }
                }
            }
        });
        mEmailETView.addTextWatchListenre(s -> {
            //添加账号编辑  监听底部按钮状态
            String email = mEmailETView.obtainText().toString().trim();
            boolean isEmail = !TextUtils.isEmpty(email) && ValidateUtils.validateEmail(email);
            boolean eCode = !TextUtils.isEmpty(mEmailCodeETView.getText().toString().trim());
            boolean states = isEmail && eCode;
            // Skips setEnabled when the button is already in the wanted state.
            if (states == mGoBtn.isDataEnable())
                return null;
            mGoBtn.setEnabled(states);
            return null;
        });

        // Applies the same rule when the code field changes, so editing either field updates the
        // button.
        mEmailCodeETView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String email = mEmailETView.obtainText().toString().trim();
                boolean isEmail = !TextUtils.isEmpty(email) && ValidateUtils.validateEmail(email);
                boolean eCode = !TextUtils.isEmpty(mEmailCodeETView.getText().toString().trim());
                boolean states = isEmail && eCode;
                if (states == mGoBtn.isDataEnable())
                    return;
                mGoBtn.setEnabled(states);

            }
        });

        // Starts loading the security factors at once so they are usually ready before bind is
        // tapped.
        loadSecuritySet();

    }

    @OnClick({R.id.tv_go, R.id.tv_code})
    public void clickItem(View view) {
        int id = view.getId();
        if (id == R.id.tv_code) {//获取验证码
            email = mEmailETView.obtainText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                XjToastUtils.showToastCenter(getString(R.string.email_not_empty), this);
                return;
            }
            // A visible error means the last focus loss found an invalid address, so no request is
            // sent and no toast is shown.
            if (mErrorView.isShown())//错误提示显示状态
                return;

            // 请求及倒计时期间禁止重复发送
            mEmailTView.setEnabled(false);
            // sendCode posts the email field just set above.
            sendCode();

        } else if (id == R.id.tv_go) {//绑定邮箱
            //需要验证  安全验证是否存在
            if (securityValidate == null) {
                // The security factors have not arrived yet; the user must tap again later.
                showToast(getString(R.string.loadding), false, true);
                return;
            }
            // checkData shows its own toast for the first rule that fails.
            if (!checkData()) {
                return;
            }
            //弹出安全验证的dialog
            showVerifyDialog();

        }
    }

    //绑定邮箱
    @SuppressLint("CheckResult")
    private void bindEmail(CommonPwd pwd) {
        // Re-reads the field at bind time, so the address sent is the current text, not
        // necessarily the one the code was sent to.
        email = mEmailETView.obtainText().toString().trim();
        String emailCode = mEmailCodeETView.getText().toString().trim();

        // The dialog's phone and Google codes go in as sms_code and two_step_code next to the
        // typed email code.
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("sms_code", pwd.phone_pwd);
        map.put("email_code", emailCode);
        map.put("two_step_code", pwd.google_pwd);
        // The loading state is reset by resetTxt in both onFailed and onNext.
        mGoBtn.showLoadding();
        subscriptions.add(HttpProxy.createBuilder()
                .setMthod(HttpMethod.POST)
                .setUrl(Constants.getUrl("user/bindEmail"))
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(new AbsApiCallbackImpl() {

                    @Override
                    public void onFailed(String code, String message) {
                        mGoBtn.resetTxt();
                        if (!TextUtils.isEmpty(message)){
                            showToast(message,false,true);
                        }
                    }

                    @Override
                    public void onTokenExpired(int code) {
                        goLoginActivity();
                    }

                    @Override
                    public void onNext(String data) {
                        mGoBtn.resetTxt();
                        XjToastUtils.showToastTop(BindEmailActiivty.this.getString(R.string.oper_success), BindEmailActiivty.this.getApplicationContext());
                        // Updates the application's cached UserInfo in place, marking email_bound
                        // as 1 and storing the address passed through getCardStr.
                        MyApplication application = (MyApplication) BindEmailActiivty.this.getApplication();
                        UserInfo userInfo = application.getUserInfo();
                        if (userInfo != null){
                            userInfo.email_bound = 1;
                            userInfo.email = ValidateUtils.getCardStr(BindEmailActiivty.this.email);
                        }
                        // Opens SafeActivity, then finishes so this screen leaves the back stack.
                        Intent intent = new Intent(BindEmailActiivty.this,SafeActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                }).build().executeIt());
    }


    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog before the activity goes away so its window is not left
        // attached.
        if (verifyDialog != null) {
            if (verifyDialog.isShowing()) {
                verifyDialog.dismiss();
            }
            verifyDialog = null;
        }
        // Disposes pending requests and the countdown so that no callback touches views after
        // destruction.
        subscriptions.clear();
        super.onDestroy();
    }

    //发送验证码
    @SuppressLint("CheckResult")
    public void sendCode() {
        // The request sends the values "5" and "1" as they stand, together with the address taken
        // from the field.
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("use_type", "5");
        map.put("type", "1");//邮箱验证
        subscriptions.add(HttpProxy.createBuilder()
                .setMthod(HttpMethod.POST)
                .setUrl(Constants.getUrl("user/SMS"))
                .setCallback(new AbsApiCallbackImpl() {

                    // clickItem disabled the code label before the request, so a failure must
                    // enable it again or no new code could be sent.
                    @Override
                    public void onFailed(String code, String message) {
                        if (!TextUtils.isEmpty(message)){
                            showToast(message,false,true);
                        }
                        //失败修改提醒
                        if (BindEmailActiivty.this.mEmailTView != null) {
                            BindEmailActiivty.this.mEmailTView.setEnabled(true);
                        }
                    }

                    @Override
                    public void onTokenExpired(int code) {

                    }

                    @Override
                    public void onNext(String data) {

                        // Greys the label and starts the countdown; the label stays disabled until
                        // onCountFinish.
                        BindEmailActiivty.this.mEmailTView.setTextColor(getResources().getColor(R.color.font_b2));
                        BindEmailActiivty.this.loadInterval();

                    }

                    @Override
                    public void onComplete() {
                    }
                }).setMap(map).build().executeIt());

    }

    /**
     * Created once on first use and reused afterwards, so it keeps the securityValidate it was
     * built with.
     */
    private TibiDialog verifyDialog;
    /**
     * Shows the dialog only while the activity is not finishing and the dialog is not already
     * showing.
     */
    private void showVerifyDialog() {
        if (verifyDialog == null){
            verifyDialog = new TibiDialog(this,pwd -> {
                bindEmail(pwd);
            },securityValidate,false,5);
        }
        if (!isFinishing()){
            if (!verifyDialog.isShowing()){
                verifyDialog.show();
            }
        }
    }

    private boolean checkData() {
        String email = mEmailETView.obtainText().toString().trim();
        String emailCode = mEmailCodeETView.getText().toString().trim();

        if (TextUtils.isEmpty(email)) {
            XjToastUtils.showToastCenter(getString(R.string.email_not_empty), this);
            return false;
        }

        if (TextUtils.isEmpty(emailCode)) {
            XjToastUtils.showToastCenter(getString(R.string.email_code_not_empty), this);
            return false;
        }


        if (!ValidateUtils.validateEmail(email)) {
            XjToastUtils.showToastCenter(getString(R.string.email_code_uncorrect), this);
            return false;
        }

        // Any code of 6 or more characters passes; there is no upper limit.
        if (emailCode.length() < 6) {
            XjToastUtils.showToastCenter(getString(R.string.code_invalida), this);
            return false;
        }

        return true;

    }
}
