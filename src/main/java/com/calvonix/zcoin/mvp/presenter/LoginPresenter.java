/*
 * Drives the login screen. login reads the username and password from ILoginView, validates them
 * locally, and posts them together with the app version, OS version and device id to the login
 * endpoint. On success the returned token is stored in Hawk under "token", and the view is told
 * whether the account needs an extra security step. On failure the view is reset and shown either
 * a no-service state or the server's message.
 */
package com.calvonix.zcoin.mvp.presenter;

import android.os.Build;
import android.text.TextUtils;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.base.BasePresenter;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.BaseTools;
import com.mivanix.work.baselib.utils.LogUtils;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ValidateUtils;
import com.orhanobut.hawk.Hawk;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.mvp.view.ILoginView;
import com.calvonix.zcoin.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<ILoginView> {

    //登录
    public void login(final int errorcode) {
        // Returning before reading the view avoids calling into a detached view.
        if (!isViewAttached()) {
            return;
        }
        final String userName = getView().getUserName();
        String pwd = getView().getPwd();
        // A false result means validate has already reported every problem it found, so nothing
        // further is shown.
        if (validate(userName, pwd)) {
            Map<String, String> map = new HashMap<>();
            map.put("username", userName.trim());
            map.put("password", pwd.trim());
            // is_app and platform are constant for every request sent from this class.
            map.put("is_app", "1");
            map.put("platform", "android");
            String appVersion = BaseTools.getAppVersionName(MyApplication.getContext());
            String deviceIndex = BaseTools.getDeviceId(MyApplication.getContext());
            map.put("app_version", StringUtil.replaseNull(appVersion, ""));
            map.put("os_version", Build.VERSION.RELEASE);
            map.put("device_id", deviceIndex);

            HttpProxy.createBuilder().setUrl(Constants.getUrl("login")).setCallback(new AbsApiCallbackImpl() {
                @Override
                public void onNext(String str) {
                    if (isViewAttached()) {
                        try {
                            JSONObject object = new JSONObject(str);
                            String token = object.optString("token");

                            long tokenExpire = object.optLong("token_expire");

                            String safe = object.optString("user_securities");
                            String email = object.optString("email");
                            String phone = object.optString("phone");
                            // need_safe defaults to "1" when absent, so a response without it
                            // leads to the validation dialog rather than a direct login.
                            String needValidate = object.optString("need_safe", "1");

                            // The token is stored before the view is notified, and this happens in
                            // both branches below.
                            Hawk.put("token", token);
                            getView().onLoginComplete(userName);
                            // Any value other than "1" skips the extra check and passes the token
                            // and its expiry straight to the view; "1" asks the view for a dialog
                            // built from the security settings, email and phone in the response.
                            if (!needValidate.equals("1")) {
                                getView().onLoginNoValidate(token, tokenExpire);
                            } else {
                                getView().onLoginValidateDialog(safe, email, phone);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onFailed(String code, String str) {
                    if (isViewAttached()) {
                        // An empty name tells the view the attempt ended without a logged-in user.
                        getView().onLoginComplete("");

                        // Server code 10215 goes to onNoService; every other failure is shown with
                        // the caller's errorcode and the server message.
                        if ("10215".equals(code)) {
                            getView().onNoService();
                        } else {
                            getView().onFailure(errorcode + "", str);
                        }
                    }
                }

                @Override
                public void onTokenExpired(int code) {
                    LogUtils.d("fuckyou", "login expired");
                }
            }).setMthod(HttpMethod.POST).setMap(map).build().executeIt();
        }
    }


    //检查参数
    public boolean validate(String userName, String userpwd) {
        // Unlike the other validators here, every check runs and failures accumulate: an empty
        // password produces the hint_pwd message and is then also passed to validatePwd, so one
        // attempt can give the view several onFailure calls.
        boolean result = true;
        if (TextUtils.isEmpty(userName)) {
            String userinfo = MyApplication.getContext().getResources().getString(R.string.hint_username);
            getView().onFailure("-1", userinfo);
            result = false;
        }

        if (TextUtils.isEmpty(userpwd)) {
            String pwdinfo = MyApplication.getContext().getResources().getString(R.string.hint_pwd);
            getView().onFailure("-1", pwdinfo);
            result = false;
        }

        if (!ValidateUtils.validatePwd(userpwd)) {
            String pwdinfo = MyApplication.getContext().getResources().getString(R.string.login_pwd_error);
            getView().onFailure("-1", pwdinfo);
            result = false;
        }
        return result;
    }

}
