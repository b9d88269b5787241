/*
 * Drives the password-reset screen. It reads input from the attached IForgetView, checks it
 * locally and posts it through HttpProxy, then reports back via onSuccess and onFailure tagged
 * with the caller's errorCode so the view can tell requests apart. The usual order is:
 * loadImageCode gets a captcha id, sendCode requests a verification code with loadInterval running
 * the resend countdown, and forget submits the new password. Every response callback checks
 * isViewAttached before touching the view, because replies can arrive after the view is gone.
 */
package com.calvonix.zcoin.mvp.presenter;

import android.text.TextUtils;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.base.BasePresenter;
import com.mivanix.work.baselib.biz.ICountCallback;
import com.mivanix.work.baselib.biz.RxCountDownUtil;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ValidateUtils;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.mvp.view.IForgetView;
import com.calvonix.zcoin.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPresenter extends BasePresenter<IForgetView>{

    /**
     * Runs a countdown from 60 for the resend control, forwarding each remaining value to
     * onCountLeft and the end to onCountFinish; ticks are dropped while no view is attached.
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
        // Stops early when no view is attached, since every step below reads its input from the
        // view.
        if (!isViewAttached()) {
            return;
        }
        // For type 2 a country id is required; when the view has none yet, the request is refused
        // with the loading message instead of being sent without it.
        if (type == 2 && TextUtils.isEmpty(getView().getCoundId())) {
            getView().onFailure("" + errorCode, MyApplication.getContext().getString(R.string.loadding));
            return;
        }
        String userName = getView().getUserName();
        String imgcode = getView().getImageCode();
        // Both the username and the captcha text the user typed must be non-empty before the
        // format check runs.
        if (StringUtil.isStrHasEmpty(userName, imgcode)) {
            getView().onFailure("" + errorCode, MyApplication.getContext().getString(R.string.params_null_check));
            return;
        }
        // validate has already shown its own message, so this second call only passes the caller's
        // errorCode with an empty message.
        if (!validate(userName, type)) {
            getView().onFailure("" + errorCode, "");
            return;
        }

        final Map<String, String> map = new HashMap<>();
        map.put("username", userName);

        // The use_type value is the only field that differs from the matching request in
        // RegisterPresenter.sendCode.
        map.put("use_type", "2");
        // The captcha id comes from an earlier loadImageCode result and is paired here with the
        // text typed for that image.
        map.put("id", getView().getImageCodeId());
        map.put("img_code", imgcode);
        map.put("country_id", getView().getCoundId());

        HttpProxy.createBuilder().setMthod(HttpMethod.POST).setUrl(Constants.getUrl("SMS")).setCallback(new AbsApiCallbackImpl() {
            @Override
            public void onNext(String str) {
                if (isViewAttached()) {
                    // Success is signalled with a null payload and the caller's errorCode; the
                    // response body is not read.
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

        // This method does not check the view before sending; only the callbacks check it.
        HttpProxy.createBuilder().setMthod(HttpMethod.GET).setUrl(Constants.getUrl("captcha/id"))
                .setMap(null)
                .setCallback(new AbsApiCallbackImpl() {

                    @Override
                    public void onNext(String str) {
                        // An empty body or a body that is not JSON is dropped without telling the
                        // view; otherwise the id field, an empty string when missing as optString
                        // returns, goes to onSuccess.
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
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(String code, String str) {
                        if (isViewAttached()) {
                            getView().onFailure("" + errorCode, str);
                        }
                    }

                    @Override
                    public void onTokenExpired(int code) {

                    }
                }).build().executeIt();
    }
    /**
     * 忘记密码
     *
     * @param type 1=邮箱
     */
    public void forget(final int type, final int errorCode) {
        if (!isViewAttached()) {
            return;
        }
        String userName = getView().getUserName();
        String pwd = getView().getPwd();
        String confirm = getView().getConfirm();
        // validate reports its own message on failure, so nothing more is sent to the view here.
        if (!validate(userName, pwd, confirm, type)) {
            return;
        }

        String code = getView().getCode();
        // Code-length failures use the fixed code -1 rather than the caller's errorCode.
        if (!ValidateUtils.isCodeLengthVali(code)) {
            getView().onFailure("-1", MyApplication.getContext().getString(R.string.code_invalida));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("username", userName);
        // Both password fields and the code are trimmed before sending, while the username is sent
        // as entered.
        map.put("password_confirmation", confirm.trim());
        map.put("password", pwd.trim());
        map.put("code", code.trim());

        HttpProxy.createBuilder().setUrl(Constants.getUrl("forgetPassword")).setCallback(new AbsApiCallbackImpl() {
            @Override
            public void onNext(String str) {
                if (isViewAttached()) {
                    getView().onSuccess(null, errorCode);
                }
            }

            @Override
            public void onComplete() {
                // onComplete is the only callback here that calls onForgetComplete.
                if (isViewAttached()) {
                    getView().onForgetComplete();
                }
            }

            @Override
            public void onFailed(String code, String str) {
                if (isViewAttached()) {
                    getView().onFailure(errorCode + "", str);
                }
            }

            @Override
            public void onTokenExpired(int code) {

            }
        }).setMap(map).setMthod(HttpMethod.POST).build().executeIt();
    }

    /**
     * 验证忘记密码的字符串
     */
    public boolean validate(String userName, String pwd, String confirm, int type) {
        // Checks stop at the first failure, each reporting code -1 with its own message; the
        // username is checked only as an email for type 1, and for any other type it is not
        // checked at all.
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
        // Equality is tested on the raw strings, so a confirmation differing only by surrounding
        // spaces is rejected even though both are trimmed before sending.
        if (!pwd.equals(confirm)) {
            String infoerror = MyApplication.getContext().getResources().getString(R.string.register_unequal);
            getView().onFailure("-1", infoerror);
            return false;
        }
        return true;
    }


    /**
     * Shorter check used by sendCode: it tests the email format only for type 1 and returns true
     * for every other type.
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
