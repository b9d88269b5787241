/*
 * Shows one bound security item (phone, email, two-step key or a security code, chosen by the
 * intent's "type" extra) and lets the user switch its verification on or off. onCreate sets labels
 * and the close endpoint through setupViews, fills the bound value from the application's
 * UserInfo, disables the toggle and fetches the current verification list from user/security. When
 * that list arrives it becomes a ValidateBean, securityLoaded is set, the toggle is enabled and
 * its image is synced. Switching on posts to user/reopen directly, while switching off first opens
 * a TibiDialog whose entered codes are posted to the type-specific close URL. All requests are
 * held in one CompositeDisposable that onDestroy clears.
 */
package com.calvonix.zcoin.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.LogUtils;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.CommonPwd;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.bean.ValidateBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.personal.activity.FishActivity;
import com.calvonix.zcoin.personal.activity.GoogleKeyActivity;
import com.calvonix.zcoin.personal.activity.SafeActivity;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.TibiDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class BindDetailActivity extends BaseActivity {



    /**
     * Selects the item shown: 1 phone, 2 email, 3 two-step key, 4 security code. It is read once
     * in onCreate, defaulting to 1, and then drives every switch in this class.
     */
    private int bindType;
    @BindView(R.id.tv_tag)
    TextView mTagTView;
    @BindView(R.id.tv_tag2)
    TextView mTag2TView;
    @BindView(R.id.tv_data)
    TextView mDataTView;
    @BindView(R.id.tv_update)
    TextView mUpdateView;
    @BindView(R.id.iv_checkbox)
    ImageView checkBox;
    /**
     * Relative endpoint used by closeVerify; setupViews sets it only for types 1 to 3, so it stays
     * null for type 4.
     */
    private String closeUrl;
    /**
     * Passed to TibiDialog; setupViews sets 8, 9 or 10 for types 1, 2 and 3.
     */
    private int tipCode;//dialog提示信息
    private TibiDialog tibiDialog;
    private ValidateBean validateBean;//关闭验证和开启验证只能根据绑定情况开启和关闭对应的验证方式，如果并未绑定等相关绑定则无法进行操作
    /**
     * Whether verification for the shown type is currently on; it picks the on/off image and
     * decides whether a click closes through the dialog or reopens directly.
     */
    private boolean verifyEnabled;
    private boolean securityLoaded;//是否已经获取到绑定状态
    /**
     * Holds every request subscription; onDestroy clears it and sets it to null.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    /**
     * Creates the dialog once, with closeVerify as its submit callback, and shows its close tip;
     * later calls reuse it and refresh it with the latest ValidateBean so its code fields match
     * the current bindings. It is shown only while the activity is not finishing and the dialog is
     * not already visible.
     */
    private void showVerifyDialog() {
        if (tibiDialog == null) {
            tibiDialog = new TibiDialog(this, this::closeVerify, validateBean, false, tipCode);
            tibiDialog.showCloseTip();
        } else {
            tibiDialog.resetBeanUi(validateBean);
        }
        if (!this.isFinishing() && !tibiDialog.isShowing())
            tibiDialog.show();
    }

    /**
     * GETs user/security, whose body is a JSON array of objects with a numeric type (0 email, 1
     * phone, 2 two-step), and sets the matching flag for each entry. For example,
     * [{"type":1},{"type":2}] gives isPhone and isTwoStep true and isEmail false.
     */
    public void loadSecuritySet() {
        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getUrl("user/security")).setMthod(HttpMethod.GET).setMap(null).setCallback(new AbsApiCallbackImpl() {
            @Override
            public void onNext(String t) {
                // When the body is empty or the views are unbound, nothing changes: the toggle
                // stays disabled and securityLoaded stays false, so clicks keep showing the
                // loading toast.
                if (!TextUtils.isEmpty(t) && checkBox != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(t);
                        int length = jsonArray.length();
                        boolean isEmail = false, isPhone = false, isTwoStep = false;
                        for (int i = 0; i < length; ++i) {
                            // Type values other than 0, 1 and 2 match no case and are ignored.
                            int verifyType = jsonArray.optJSONObject(i).optInt("type");
                            switch (verifyType) {
                                case 0:
                                    isEmail = true;
                                    break;
                                case 1:
                                    isPhone = true;
                                    break;
                                case 2:
                                    isTwoStep = true;
                                    break;
                            }
                        }
                        // A fresh bean replaces any earlier one, so the flags reflect only the
                        // list just received.
                        validateBean = new ValidateBean();
                        validateBean.isEmail = isEmail;
                        validateBean.isPhone = isPhone;
                        validateBean.isTwoStep = isTwoStep;
                        // The click listener checks securityLoaded together with a non-null
                        // validateBean before it acts.
                        securityLoaded = true;
                        checkBox.setEnabled(true);
                        syncCheckState();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("bindcard", e.toString());
                    }
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailed(String code, String msg) {
                if (!TextUtils.isEmpty(msg))
                    showToast(msg, false, true);
            }

            @Override
            public void onTokenExpired(int code) {
                // An expired session sends the user to the login screen.
                goLoginActivity();
            }
        }).build().executeIt());
    }

    /**
     * Back opens SafeActivity explicitly and then finishes this screen; the title bar's back
     * action does the same.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SafeActivity.class));
        finishIt();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        /**
         * 绑定手机: 1
         * 绑定邮箱：2
         * 绑定谷歌：3
         * 防钓鱼码：4
         */
        bindType = getIntent().getIntExtra("type", 1);

        // setupViews needs bindType and sets closeUrl and tipCode, which the dialog and
        // closeVerify use later.
        setupViews();

        // With no logged-in user, the login screen is opened, but the rest of onCreate still runs.
        UserInfo user = ((MyApplication) getApplication()).getUserInfo();
        if (null == user) {
            goLoginActivity();
        } else {
            showBindInfo(user);
        }
        // The toggle stays disabled until a successful loadSecuritySet response enables it again.
        checkBox.setEnabled(false);
        loadSecuritySet();
        //关闭手机验证需已有邮箱验证，关闭邮箱验证需已有手机验证
        checkBox.setOnClickListener((View v) -> {
            // Until the security list has loaded, a click only shows a loading toast.
            if (securityLoaded && validateBean != null) {
                // This check applies only when turning verification off; types 3 and 4 skip it and
                // go straight to the dialog.
                if (verifyEnabled)
                    switch (bindType) {
                        case 1:
                            if (!validateBean.isEmail) {
                                showToast(getString(R.string.phone_email_exist), false, true);
                                return;
                            }
                            break;
                        case 2:
                            if (!validateBean.isPhone) {
                                showToast(getString(R.string.phone_email_exist), false, true);
                                return;
                            }
                            break;
                    }
                // Turning off needs the code-confirmation dialog; turning on posts at once without
                // codes.
                if (verifyEnabled) {
                    showVerifyDialog();
                } else {
                    openVerify();
                }

            } else {
                showToast(getString(R.string.loadding), false, true);
            }
        });


    }


    /**
     * Dismisses the dialog so its window does not outlive the activity, and clears the
     * disposables, which disposes pending requests so their callbacks stop reaching this screen.
     */
    @Override
    protected void onDestroy() {
        if (tibiDialog != null) {
            if (tibiDialog.isShowing())
                tibiDialog.dismiss();
            tibiDialog = null;
        }
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
        super.onDestroy();
    }

    /**
     * Refreshes the shown value and the update link targets when the base class reports a new
     * user.
     */
    @Override
    protected void onLoginChaned(UserInfo user) {
        super.onLoginChaned(user);
        showBindInfo(user);
    }

    /**
     * The toggle is an ImageView, so its state is shown only by swapping the on and off images
     * according to verifyEnabled.
     */
    public void resetChexkBox() {
        checkBox.setImageResource(verifyEnabled ? R.mipmap.on : R.mipmap.off);
    }

    /**
     * Copies the flag for the shown type into verifyEnabled; type 4 has no flag, so verifyEnabled
     * keeps its previous value, which starts as false.
     */
    private void syncCheckState() {
        switch (bindType) {
            case 1:
                verifyEnabled = validateBean.isPhone;
                break;
            case 2:
                verifyEnabled = validateBean.isEmail;
                break;
            case 3:
                verifyEnabled = validateBean.isTwoStep;
                break;
        }
        resetChexkBox();
    }

    //开启验证
    private void openVerify() {
        // Maps bindType to the server's type code, defaulting to 0: 1 becomes 1, 3 becomes 2, and
        // 2 stays at the default 0. For example, type 3 posts type=2 to user/reopen.
        int type = 0;//0:邮箱 1:手机 2:谷歌
        switch (bindType) {
            case 1:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getUrl("user/reopen")).setMthod(HttpMethod.POST).setMap(DataUtils.getDataConverter(params)).setCallback(new AbsApiCallbackImpl() {
            // On success the toggle image and the cached flag are updated locally without
            // reloading the list; onFailed and onTokenExpired do nothing here, so a failure leaves
            // the toggle as it was.
            @Override
            public void onNext(String t) {
                XjToastUtils.showToastTop("开启验证成功", getApplicationContext());
                verifyEnabled = true;
                resetChexkBox();
                // verifyEnabled and the image are updated even without a bean; only the cached
                // flags need one.
                if (validateBean == null)
                    return;
                if (bindType == 1) {
                    validateBean.isPhone = true;
                } else if (bindType == 3) {
                    validateBean.isTwoStep = true;
                } else if (bindType == 2) {
                    validateBean.isEmail = true;
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailed(String code, String msg) {

            }

            @Override
            public void onTokenExpired(int code) {

            }
        }).build().executeIt());
    }


    /**
     * Chooses the close endpoint, the dialog tip code, the labels and the title for each bindType;
     * type 4 instead hides two layout sections and sets only the title. A type outside 1 to 4
     * leaves the title empty.
     */
    private void setupViews() {
        String title = "";
        switch (bindType) {
            case 1:
                closeUrl = "user/closePhone";
                tipCode = 8;
                mTagTView.setText(getString(R.string.phone_tag));
                mTag2TView.setText(getString(R.string.phone_tag2));
                title = getString(R.string.yan_phone);
                break;
            case 2:
                closeUrl = "user/closeEmail";
                tipCode = 9;
                mTagTView.setText(getString(R.string.email_tag));
                mTag2TView.setText(getString(R.string.email_tag2));
                title = getString(R.string.yan_email);
                break;
            case 3:
                closeUrl = "user/closeTwoStep";
                mTagTView.setText(getString(R.string.google_tag));
                mTag2TView.setText(getString(R.string.google_tag2));
                title = getString(R.string.yan_google);
                tipCode = 10;
                break;
            case 4:
                title = getString(R.string.fish_code);
                getView(R.id.rl_fuck).setVisibility(View.GONE);
                getView(R.id.v_second).setVisibility(View.GONE);
                break;
        }
        initTitle(title, 0, v -> {
            startActivity(new Intent(BindDetailActivity.this, SafeActivity.class));
            finishIt();
        });
    }

    /**
     * Called by TibiDialog with the codes the user entered; all three fields are sent whatever the
     * type, and the request goes to the closeUrl chosen in setupViews.
     */
    private void closeVerify(CommonPwd p) {
        Map<String, String> params = new HashMap<>();
        params.put("sms_code", p.phone_pwd);
        params.put("email_code", p.email_pwd);
        params.put("two_step_code", p.google_pwd);
        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getUrl(closeUrl)).setMap(DataUtils.getDataConverter(params)).setMthod(HttpMethod.POST).setCallback(new AbsApiCallbackImpl() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(String t) {
                XjToastUtils.showToastTop("关闭验证成功", getApplicationContext());
                verifyEnabled = false;
                resetChexkBox();
                if (validateBean == null)
                    return;
                if (bindType == 1) {
                    validateBean.isPhone = false;
                } else if (bindType == 3) {
                    validateBean.isTwoStep = false;
                } else if (bindType == 2) {
                    validateBean.isEmail = false;
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (!TextUtils.isEmpty(msg))
                    XjToastUtils.showToastCenter(msg, getApplicationContext());
            }

            @Override
            public void onTokenExpired(int code) {

            }
        }).build().executeIt());

    }


    /**
     * Fills the value row and points the update link at the matching edit screen; the two-step and
     * security-code edit screens also receive isUpdate=true. Each call replaces the earlier click
     * listener.
     */
    private void showBindInfo(UserInfo user) {
        switch (bindType) {
            case 1:
                mDataTView.setText(user.phone);
                mUpdateView.setOnClickListener(view -> goToActivity(new Intent(this, UpdatePhoneActivity.class)));
                break;
            case 2:
                mDataTView.setText(user.email);
                mUpdateView.setOnClickListener(view -> goToActivity(new Intent(this, UpdateEmailActivity.class)));
                break;
            case 3:
                mDataTView.setText(getString(R.string.bind_already));
                mUpdateView.setOnClickListener(view -> {
                    Intent intent = new Intent(this, GoogleKeyActivity.class);
                    intent.putExtra("isUpdate", true);
                    goToActivity(intent);
                });
                break;
            case 4:
                mTagTView.setText(getString(R.string.fish_code));
                mDataTView.setText(user.security_code);
                mUpdateView.setOnClickListener(view -> {
                    Intent intent = new Intent(this, FishActivity.class);
                    intent.putExtra("isUpdate", true);
                    goToActivity(intent);
                });
                break;
        }
    }
}
