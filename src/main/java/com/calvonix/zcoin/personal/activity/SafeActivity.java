/*
 * Shows the user's account security settings and lets them switch the gesture and fingerprint
 * locks. On creation it reads the cached user from the application, then fetches the active second
 * factors from the user/security endpoint and fills each row from both. Row taps open either a
 * setup screen or BindDetailActivity for that item. Both lock switches share one validation
 * window: once SafeValidateDialog succeeds, toggles within two minutes skip it. Switch state lives
 * in SpUtils preferences, and turning either lock on turns the other off.
 */
package com.calvonix.zcoin.personal.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.LogUtils;
import com.mivanix.work.baselib.utils.SpUtils;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.FingerEvent;
import com.calvonix.zcoin.common_func.bean.FingerType;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.bean.ValidateBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.core.SubClickListener;
import com.calvonix.zcoin.exchange.widget.SafeValidateDialog;
import com.calvonix.zcoin.login.activity.BindDetailActivity;
import com.calvonix.zcoin.login.activity.BindEmailActiivty;
import com.calvonix.zcoin.login.activity.BindPhoneActivity;
import com.calvonix.zcoin.login.activity.UpdatePwdActivity;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.FingerProxyManager;
import com.calvonix.zcoin.widget.SimpleConfirmDialog;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 安全设置
 */
public class SafeActivity extends BaseActivity {

    @BindView(R.id.tv_email_status)
    TextView mEmailStatusTView;
    @BindView(R.id.tv_phone)
    TextView mPhoestatusTView;
    @BindView(R.id.tv_google)
    TextView mGoogleTView;
    @BindView(R.id.ck_gesture)
    ImageView mCkGesture;
    @BindView(R.id.ck_finger)
    ImageView mCkFinger;
    @BindView(R.id.tv_asset_pwd_tip)
    TextView mAssetTipTView;
    @BindView(R.id.tv_fish)
    TextView mFishView;

    /**
     * Filled by loadSecuritySet from the server list; records which of email, phone and two-step
     * checks are active, which is separate from whether each is bound.
     */
    private ValidateBean validateBean;
    /**
     * Latest user snapshot; clickItem reads it to pick screens, and the four bind rows do nothing
     * while it is null.
     */
    private UserInfo userInfo;

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    /**
     * Routes row taps. Each of the four bind rows opens a setup screen when its item isn't set
     * yet, otherwise BindDetailActivity with a type extra: phone 1, email 2, Google 3, fish 4.
     */
    @OnClick({R.id.tv_login, R.id.tv_device, R.id.tv_asset_pwd, R.id.tv_email_tag, R.id.tv_phoe_tag, R.id.tv_google_tag, R.id.tv_fish_tag})
    public void clickItem(View v) {
        switch (v.getId()) {
            case R.id.tv_device:
                goToActivity(new Intent(this, DeviceManagerActivity.class));
                break;
            case R.id.tv_login:
                goToActivity(new Intent(this, UpdatePwdActivity.class));
                // The password-change screen replaces this one, so going back from it does not
                // return here.
                finish();
                break;
            case R.id.tv_asset_pwd:
                Intent it = new Intent(this, AssetPwdActivity.class);
                // isSet is put as false only when a withdrawal password already exists; otherwise
                // no extra is sent.
                if (null != userInfo && userInfo.isSetWithdrawPwd()) {
                    it.putExtra("isSet", false);
                }
                goToActivity(it);
                break;
            case R.id.tv_email_tag: {
                if (null == userInfo) return;
                Intent intent;
                if (!userInfo.isBindEmail()) {
                    intent = new Intent(this, BindEmailActiivty.class);
                } else {
                    intent = new Intent(this, BindDetailActivity.class);
                    intent.putExtra("type", 2);
                }
                goToActivity(intent);
            }
            break;
            case R.id.tv_phoe_tag: {
                if (null == userInfo) return;
                Intent intent;
                if (!userInfo.isBindPhone()) {
                    intent = new Intent(this, BindPhoneActivity.class);
                } else {
                    intent = new Intent(this, BindDetailActivity.class);
                    intent.putExtra("type", 1);
                }
                goToActivity(intent);
            }
            break;
            case R.id.tv_google_tag: {
                if (null == userInfo) return;
                Intent intent;
                if (!userInfo.isStepSet()) {
                    intent = new Intent(this, GoogleKeyActivity.class);

                } else {
                    intent = new Intent(this, BindDetailActivity.class);
                    intent.putExtra("type", 3);
                }
                goToActivity(intent);
            }
            break;
            case R.id.tv_fish_tag: {
                if (null == userInfo) return;
                Intent intent;
                // The fish row counts as set only when security_code is neither null nor empty, so
                // both of those lead to FishActivity with isUpdate false.
                if (TextUtils.isEmpty(userInfo.security_code)) {
                    intent = new Intent(this, FishActivity.class);
                    intent.putExtra("isUpdate", false);
                } else {
                    intent = new Intent(this, BindDetailActivity.class);
                    intent.putExtra("type", 4);
                }
                goToActivity(intent);
            }
            break;

        }

    }

    /**
     * Handle to the user/security request, kept so onDestroy can dispose it before the screen is
     * gone.
     */
    private Disposable securityRequest;

    /**
     * Fetches the active second factors. onNext parses the raw body as a JSON array of objects
     * with a type field, sets one flag per type, and passes the result to updateSecurityStatus
     * with the userInfo given here. Example: [{"type":1},{"type":2}] gives isPhone and isTwoStep
     * true and isEmail false.
     */
    public void loadSecuritySet(final UserInfo userInfo) {
        securityRequest = HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/security"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onFailed(String code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg, false, true);
                        }
                    }

                    @Override
                    public void onTokenExpired(int code) {
                        // An expired token sends the user to log in and leaves the rows unchanged.
                        goLoginActivity();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(String response) {
                        // An empty body leaves validateBean and the rows as they were.
                        if (TextUtils.isEmpty(response)) return;
                        try {
                            JSONArray ja = new JSONArray(response);
                            int type;
                            boolean isEmailSecu = false, isPhoneSecu = false, isStepSecu = false;
                            for (int i = 0; i < ja.length(); i++) {
                                // Types other than 0, 1 and 2 are ignored, and a repeated type
                                // just sets the same flag again.
                                type = ja.optJSONObject(i).optInt("type");
                                switch (type) {
                                    case 0:
                                        isEmailSecu = true;
                                        break;
                                    case 1:
                                        isPhoneSecu = true;
                                        break;
                                    case 2:
                                        isStepSecu = true;
                                        break;
                                }
                            }
                            validateBean = new ValidateBean();
                            validateBean.isEmail = isEmailSecu;
                            validateBean.isPhone = isPhoneSecu;
                            validateBean.isTwoStep = isStepSecu;
                            updateSecurityStatus(userInfo, validateBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.d("bindcard", e.toString());
                        }

                    }
                })
                .build()
                .executeIt();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 180 is the request code applyValidateResult uses for GesturePwdSetActivity. Only
        // RESULT_OK turns the gesture lock on, and it also turns fingerprint off, so enabling
        // gesture leaves fingerprint disabled.
        if (requestCode == 180) {
            if (resultCode == Activity.RESULT_OK) {
                mCkFinger.setImageResource(R.mipmap.off);
                spUtils.asyncSaveBoolean("fingerNeed", false);
                spUtils.asyncSaveBoolean("gestureNeed", true);
                mCkGesture.setImageResource(R.mipmap.on);
                XjToastUtils.showToastTop(getString(R.string.gesture_set_success), this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        initTitle(getString(R.string.safe_title), 0);
        try {
            // Any exception in this setup is caught below, so EventBus registration still runs and
            // the unregister in onDestroy has a matching registration.
            userInfo = ((MyApplication) getApplication()).getUserInfo();
            // Without a cached user the login screen opens, but the switch icons below are still
            // set from preferences.
            if (null == userInfo) {
                goLoginActivity();
            } else {
                mFishView.setText(getString(TextUtils.isEmpty(userInfo.security_code) ? R.string.unbind_txt : R.string.bind_open2));
                loadSecuritySet(userInfo);
            }
            spUtils = SpUtils.getInstance(getApplicationContext());
            // Restores the last successful validation time, so the two-minute window survives
            // leaving and reopening this screen.
            lastValidateTime = spUtils.getLong("validate_pwd_time");
            mCkGesture.setImageResource(spUtils.getBoolean("gestureNeed", false) ? R.mipmap.on : R.mipmap.off);
            mCkFinger.setImageResource(spUtils.getBoolean("fingerNeed", false) ? R.mipmap.on : R.mipmap.off);

            mCkGesture.setOnClickListener(new SubClickListener(getString(R.string.toast_fast_error)) {
                @Override
                protected void singleClick() {
                    // The requested state is the opposite of what preferences hold, not the
                    // opposite of the icon.
                    boolean status = spUtils.getBoolean("gestureNeed", false);
                    checkValidateAndToggle(true, !status);
                }
            });
            mCkFinger.setOnClickListener(new SubClickListener(getString(R.string.toast_fast_error)) {
                @Override
                protected void singleClick() {
                    boolean status = spUtils.getBoolean("fingerNeed", false);
                    // The manager is fetched on the first fingerprint tap only.
                    if (null == fingerManager) {
                        fingerManager = FingerProxyManager.getInstance();
                    }
                    // Without hardware the toggle is refused with a toast. When isRegisterable is
                    // false the settings dialog is offered instead. Only when both checks pass
                    // does validation start.
                    if (!fingerManager.isHardwareEnable(SafeActivity.this)) {//检测硬件
                        XjToastUtils.showToastCenter(getString(R.string.gesture_unable), getApplicationContext());
                        return;
                    }
                    boolean isRegisterable = fingerManager.isRegisterable(SafeActivity.this);
                    if (!isRegisterable) {
                        showSettingsDialog();
                        return;
                    }
                    checkValidateAndToggle(false, !status);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // onReceiverValidate receives FingerEvent only while this registration holds; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

    }

    private FingerProxyManager fingerManager;

    /**
     * Stops events, disposes a pending security request, and dismisses the settings dialog if it
     * is showing so it does not outlive the window.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (null != securityRequest) {
            if (!securityRequest.isDisposed()) {
                securityRequest.dispose();
            }
            securityRequest = null;
        }

        if (null != confirmDialog) {
            if (confirmDialog.isShowing()) confirmDialog.dismiss();
            confirmDialog = null;
        }
        super.onDestroy();
    }

    /**
     * A login change reloads the statuses for the new user, and updateSecurityStatus then stores
     * that user in the field.
     */
    @Override
    protected void onLoginChaned(UserInfo userInfo) {
        super.onLoginChaned(userInfo);
        loadSecuritySet(userInfo);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UserInfo userInfo = ((MyApplication) getApplication()).getUserInfo();
        // If the views are not bound there is nothing to refresh, so the method returns before
        // checking the user.
        if (null == mFishView) return;
        if (null == userInfo) {
            goLoginActivity();
        } else {
            mFishView.setText(getString(TextUtils.isEmpty(userInfo.security_code) ? R.string.unbind_txt : R.string.bind_open2));
            loadSecuritySet(userInfo);
        }
    }

    /**
     * Acts only on type 1 events with a true flag: fingerprint on, gesture off, and the stored
     * finger_failed_time count reset to 0. Other events and false flags change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverValidate(FingerEvent event) {
        if (null != event && event.getType() == 1) {
            if (event.getFlag()) {
                spUtils.syncSaveBoolean("fingerNeed", true);
                mCkFinger.setImageResource(R.mipmap.on);
                spUtils.syncSaveBoolean("gestureNeed", false);
                mCkGesture.setImageResource(R.mipmap.off);
                spUtils.syncSaveInt("finger_failed_time", 0);
                XjToastUtils.showToastTop(getString(R.string.zhiwen_succdss), getApplicationContext());
            }
        }
    }

    private SimpleConfirmDialog confirmDialog;

    /**
     * Built once and reused. Its right button opens the system Settings app through an explicit
     * component. The dialog is shown only when the activity isn't finishing and the dialog isn't
     * already visible.
     */
    private void showSettingsDialog() {
        if (null == confirmDialog) {
            confirmDialog = new SimpleConfirmDialog(this, false);
            confirmDialog.bindView(getString(R.string.zhiwen_undo), true, true, false)
                    .bindRight(() -> {
                        Intent it = new Intent();
                        // 系统设置
                        ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.Settings");
                        it.setAction(Intent.ACTION_VIEW);
                        it.setComponent(componentName);
                        startActivity(it);
                        return null;
                    });
        }
        if (!isFinishing() && !confirmDialog.isShowing()) confirmDialog.show();
    }

    private SpUtils spUtils;
    private SafeValidateDialog validateDialog;
    /**
     * Epoch millis of the last validation; 0 means none yet, which in effect makes the first
     * toggle show the dialog.
     */
    private long lastValidateTime = 0;

    /**
     * Runs after validation, or directly inside the two-minute window. It stamps the time in
     * memory and preferences first. Adding gesture opens GesturePwdSetActivity and waits for
     * onActivityResult. Adding fingerprint opens FingerValidateActivity with FingerType.ADD, and
     * the icon changes later only through onReceiverValidate. Removing either lock clears its
     * preference and icon at once.
     */
    private void applyValidateResult(boolean isGestureValidate, boolean isAdd) {
        lastValidateTime = System.currentTimeMillis();
        spUtils.syncSaveLong("validate_pwd_time", lastValidateTime);
        if (isGestureValidate) {
            if (isAdd) {
                startActivityForResult(new Intent(this, GesturePwdSetActivity.class), 180);
            } else {
                spUtils.syncSaveBoolean("gestureNeed", false);
                mCkGesture.setImageResource(R.mipmap.off);
                XjToastUtils.showToastTop(getString(R.string.gesture_close), this);
            }
        } else {
            if (isAdd) {
                Intent it = new Intent(this, FingerValidateActivity.class);
                it.putExtra("isBgValidate", FingerType.ADD);
                goToActivity(it);
            } else {
                spUtils.syncSaveBoolean("fingerNeed", false);
                mCkFinger.setImageResource(R.mipmap.off);
                XjToastUtils.showToastTop(getString(R.string.zhiwen_close), getApplicationContext());
            }
        }
    }

    /**
     * Example: validated at time t, a tap at t + 90,000 ms applies at once since 90,000 <=
     * 120,000, while a tap at t + 150,000 ms shows the dialog.
     */
    private void checkValidateAndToggle(boolean isGestureValidate, boolean isAdd) {
        long cur = System.currentTimeMillis();
        // 两分钟内已验证过则无需再次验证
        if (cur - lastValidateTime <= 2 * 60 * 1000) {
            applyValidateResult(isGestureValidate, isAdd);
        } else {
            if (null == validateDialog) {
                // The dialog is created once, so its callback relies on the flags it passes back
                // rather than this call's parameters; updateFlag below sets them on each tap.
                validateDialog = new SafeValidateDialog(SafeActivity.this, (isGesture, add) -> {
                    applyValidateResult(isGesture, add);
                    return null;
                });
            }
            validateDialog.updateFlag(isGestureValidate, isAdd);
            if (!isFinishing() && !validateDialog.isShowing()) {
                validateDialog.show();
            }
        }
    }

    /**
     * Each factor row has three states: bind_not when the item isn't bound, else bind_open or
     * bind_close depending on whether the server listed it. The withdrawal row only shows set or
     * unset.
     */
    private void updateSecurityStatus(UserInfo userInfo, ValidateBean validateBean) {
        this.userInfo = userInfo;

        // The view fields are nulled on unbind, so a callback that arrives late stops here.
        if (null == mAssetTipTView) return;

        mAssetTipTView.setText(getString(userInfo.isSetWithdrawPwd() ? R.string.bind_open2 : R.string.unbind_txt));

        mEmailStatusTView.setText(getString(userInfo.isBindEmail() ? (validateBean.isEmail ? R.string.bind_open : R.string.bind_close) : R.string.bind_not));
        mPhoestatusTView.setText(getString(userInfo.isBindPhone() ? (validateBean.isPhone ? R.string.bind_open : R.string.bind_close) : R.string.bind_not));
        mGoogleTView.setText(getString(userInfo.isStepSet() ? (validateBean.isTwoStep ? R.string.bind_open : R.string.bind_close) : R.string.bind_not));
    }

}
