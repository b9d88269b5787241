/*
 * Drives the sign-up screen with the same flow as the reset presenter. loadImageCode fetches a
 * captcha id, sendCode requests a verification code for the username, loadInterval runs the resend
 * countdown, and register submits the account. Input comes from IRegisterView, is validated
 * locally and goes out through HttpProxy, with results returned via onSuccess and onFailure tagged
 * with the caller's errorCode. A successful registration also stores the parsed UserInfo and its
 * token in Hawk and logs the user in through SiteUtils.
 */
package com.calvonix.zcoin.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.base.BasePresenter;
import com.mivanix.work.baselib.biz.ICountCallback;
import com.mivanix.work.baselib.biz.RxCountDownUtil;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ValidateUtils;
import com.orhanobut.hawk.Hawk;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.SiteUtils;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.mvp.view.IRegisterView;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.UmengEventUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter<IRegisterView> {


    /**
     * Counts down from 60, sending each remaining value to onCountLeft and the end to
     * onCountFinish while a view is attached.
     */
    public void loadInterval(){
        RxCountDownUtil.coundDown(60, new ICountCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(long time) {
                if (isViewAttached()) {
                    getView().onCountLeft(time);
                }
            }

            @Override
            public void onCompleted() {
                if (isViewAttached()) {
                    getView().onCountFinish();
                }

            }
        });
    }


    /**
     * 发送验证码
     *
     * @param type 1=邮箱
     */
    public void sendCode(final int errorCode, final int type) {
        if (!isViewAttached()) {
            return;
        }
        // Unlike the reset flow, no country id is required before sending; whatever the view
        // returns for it is put in the request.
        String userName = getView().getUserName();
        String imgcode = getView().getImageCode();
        if (StringUtil.isStrHasEmpty(userName, imgcode)) {
            getView().onFailure("" + errorCode, MyApplication.getContext().getString(R.string.params_null_check));
            return;
        }
        // validate shows the email message itself, so this call adds only the caller's errorCode
        // with an empty message.
        if (!validate(userName, type)) {
            getView().onFailure("" + errorCode, "");
            return;
        }

        final Map<String, String> map = new HashMap<>();
        map.put("username", userName);

        // use_type is "0" here and "2" in ForgetPresenter, which is the only difference between
        // the two requests.
        map.put("use_type", "0");
        map.put("id", getView().getImageCodeId());
        map.put("img_code", imgcode);
        map.put("country_id", getView().getCoundId());
        HttpProxy.createBuilder().setMthod(HttpMethod.POST).setUrl(Constants.getUrl("SMS")).setCallback(new AbsApiCallbackImpl() {
            @Override
            public void onNext(String str) {
                if (isViewAttached()) {
                    // Success carries a null payload; the response body is not read.
                    getView().onSuccess(null, errorCode);
                }
            }

            @Override
            public void onFailed(String code, String str) {
                if (isViewAttached()) {
                    getView().onFailure("" + errorCode, str);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onTokenExpired(int code) {

            }
        }).setMap(map).build().executeIt();
    }


    /**
     * 获取图片验证码
     */
    public void loadImageCode(final int errorCode) {
        // Returns early when no view is attached, so no request is sent for a detached screen.
        if (!isViewAttached()) {
            return;
        }

        HttpProxy.createBuilder().setMthod(HttpMethod.GET).setUrl(Constants.getUrl("captcha/id"))
                .setMap(null)
                .setCallback(new AbsApiCallbackImpl() {

                    @Override
                    public void onNext(String str) {
                        // An empty body or invalid JSON leaves the view without any callback;
                        // otherwise the id field, or an empty string when missing, is passed to
                        // onSuccess.
                        if (isViewAttached() && !TextUtils.isEmpty(str)) {
                            try {

                                JSONObject object = new JSONObject(str);
                                String id = object.optString("id");
                                getView().onSuccess(id, errorCode);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailed(String code, String str) {
                        if (isViewAttached()) {
                            getView().onFailure("" + errorCode, str);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onTokenExpired(int code) {

                    }
                }).build().executeIt();
    }

    /**
     * 注册
     *
     * @param type 1=邮箱
     */
    public void register(final int type, final int errorCode) {
        if (!isViewAttached()) {
            return;
        }
        final String userName = getView().getUserName();
        String pwd = getView().getPwd();
        String confirm = getView().getConfirm();
        String invite = getView().getInviteCode();

        // Checks run in this order: fields and formats in validate, then the invite code, then the
        // verification code length, each stopping at the first failure.
        if (!validate(userName, pwd, confirm, type)) {
            return;
        }

        // The invite code is required only when the view reports it as forced; otherwise an empty
        // one is sent as is.
        if (!getView().isInviteNotForce() &&  TextUtils.isEmpty(invite)) {
            getView().onFailure("-1", MyApplication.getContext().getString(R.string.please_input_invite));
            return;
        }

        String code = getView().getCode();
        // This failure is reported with code -1, not the caller's errorCode.
        if (!ValidateUtils.isCodeLengthVali(code)) {
            getView().onFailure("-1", MyApplication.getContext().getString(R.string.code_invalida));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("username", userName);
        // Only the password and code are trimmed, while the username, confirmation and invite code
        // are sent as entered.
        map.put("password_confirmation", confirm);
        map.put("password", pwd.trim());
        map.put("code", code.trim());
        map.put("country_id", getView().getCoundId());

        map.put("recommend_code", invite);

        HttpProxy.createBuilder().setUrl(Constants.getUrl("register")).setCallback(new AbsApiCallbackImpl() {
            @Override
            public void onNext(String str) {
                if (isViewAttached()) {
                    // Gson parses the body into UserInfo; a null result, as Gson returns for an
                    // empty body, is reported as code 201 with DATA NULL.
                    Type type = new TypeToken<UserInfo>() {}.getType();
                    final UserInfo info = new Gson().fromJson(str, type);
                    // onRgisterComplete receives the username here before the null check, and an
                    // empty string in onFailed.
                    getView().onRgisterComplete(userName);
                    if (info == null) {
                        getView().onFailure("201", "DATA NULL");
                    } else {
                        UmengEventUtils.regsiter(MyApplication.getContext(), info.getBindNum());
                        // The whole UserInfo and its token are stored in Hawk before the view and
                        // then SiteUtils are notified.
                        Hawk.put("userinfo", info);
                        Hawk.put("token", info.token);
                        UmengEventUtils.onLogin(MyApplication.getContext(), info.getBindNum());
                        getView().onSuccess(info, errorCode);
                        SiteUtils.INSTANCE.loginSuccess(info);
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailed(String code, String str) {
                if (isViewAttached()) {
                    getView().onRgisterComplete("");
                    getView().onFailure("" + errorCode, str);
                }
            }

            @Override
            public void onTokenExpired(int code) {

            }
        }).setMap(map).setMthod(HttpMethod.POST).build().executeIt();
    }

    /**
     * 验证注册的字符串
     */

    public boolean validate(String userName, String pwd, String confirm, int type) {
        // Any empty field stops validation with the params_null_check message before the format
        // checks run; ForgetPresenter's validator has no such guard.
        if (StringUtil.isStrHasEmpty(userName, pwd, confirm)) {
            String infoerror = MyApplication.getContext().getResources().getString(R.string.params_null_check);
            getView().onFailure("-1", infoerror);
            return false;
        }

        if (type == 1 && !ValidateUtils.validateEmail(userName)) {
            String infoerror = MyApplication.getContext().getResources().getString(R.string.login_email_error);
            getView().onFailure("-1", infoerror);
            return false;
        }
        if (!ValidateUtils.validatePwd(pwd)) {
            String infoerror = MyApplication.getContext().getResources().getString(R.string.login_pwd_error);
            getView().onFailure("-1", infoerror);
            return false;
        }
        if (!ValidateUtils.validatePwd(confirm)) {
            String infoerror = MyApplication.getContext().getResources().getString(R.string.login_confirm_error);
            getView().onFailure("-1", infoerror);
            return false;
        }
        // The strings are compared untrimmed, so a confirmation that differs only by surrounding
        // spaces is rejected.
        if (!pwd.equals(confirm)) {
            String infoerror = MyApplication.getContext().getResources().getString(R.string.register_unequal);
            getView().onFailure("-1", infoerror);
            return false;
        }
        return true;
    }

    /**
     * Used by sendCode: it checks the email format only for type 1 and returns true for every
     * other type.
     */
    public boolean validate(String userName, int type) {
        if (type == 1 && !ValidateUtils.validateEmail(userName)) {
            String infoerror = MyApplication.getContext().getResources().getString(R.string.login_email_error);
            getView().onFailure("-1", infoerror);
            return false;
        }
        return true;
    }
}
