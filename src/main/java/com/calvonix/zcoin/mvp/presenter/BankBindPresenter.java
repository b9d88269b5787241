/*
 * Drives the bank-card binding screen. loadSecuritySet asks the server which verification methods
 * the account has and gives the view a ValidateBean of flags. bindCard reads the form fields from
 * the view, checks them against those flags and posts them. The view has to hold the ValidateBean
 * from the first call before the second runs; until then bindCard fails with the loading message.
 * Both requests are registered through addToComposible, and each callback checks isViewAttached
 * before touching the view.
 */
package com.calvonix.zcoin.mvp.presenter;

import android.text.TextUtils;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.base.BasePresenter;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.LogUtils;
import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.CommonPwd;
import com.calvonix.zcoin.common_func.bean.ValidateBean;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.mvp.view.IBankBindView;
import com.calvonix.zcoin.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定银行卡
 */
public class BankBindPresenter extends BasePresenter<IBankBindView> {
    /**
     * Reads all inputs from the view before any check, then validates in order: a missing
     * ValidateBean or CommonPwd, empty text fields, then each code required by a set flag. The
     * first failing check reports onFailure with a null code and returns, so no request is sent.
     */
    public void bindCard(int requestCode) {
        String zhiName = getView().getZhiName();
        String bankName = getView().getBankName();
        CommonPwd commonPwd = getView().getCommonPwd();
        String cardNumber = getView().getCardNumber();
        ValidateBean validateBean = getView().getValidateBean();
        // A null ValidateBean means loadSecuritySet has not delivered its result yet, which is why
        // the loading string is shown rather than a validation error.
        if (validateBean == null || commonPwd == null) {
            getView().onFailure(null, MyApplication.getContext().getString(R.string.loadding));
            return ;
        }
        // The branch name, bank name and card number are all required; an empty value in any one
        // of them gives the generic empty-parameter message.
        if(StringUtil.isStrHasEmpty(zhiName, bankName, cardNumber)) {
            getView().onFailure(null, MyApplication.getContext().getString(R.string.params_null_check));
            return ;
        }
        // Each code is required only when its matching flag is set. For example, an account with
        // only phone verification passes with empty email and authenticator codes.
        if (validateBean.isEmail && TextUtils.isEmpty(commonPwd.email_pwd)) {
            getView().onFailure(null, MyApplication.getContext().getString(R.string.params_null_check));
            return ;
        }
        if(validateBean.isPhone && TextUtils.isEmpty(commonPwd.phone_pwd)) {
            getView().onFailure(null, MyApplication.getContext().getString(R.string.params_null_check));
            return ;
        }
        if(validateBean.isTwoStep && TextUtils.isEmpty(commonPwd.google_pwd)) {
            getView().onFailure(null, MyApplication.getContext().getString(R.string.params_null_check));
            return ;
        }
        // All three codes go into the body whatever the flags are, so codes for unset methods are
        // sent as whatever CommonPwd holds, which may be empty or null.
        Map<String,String> body = new HashMap<>();
        body.put("bank_name",bankName);
        body.put("number",cardNumber);
        body.put("sub_bank_name",zhiName);
        body.put("sms_code",commonPwd.phone_pwd);
        body.put("email_code",commonPwd.email_pwd);
        body.put("two_step_code",commonPwd.google_pwd);
        addToComposible(HttpProxy.createBuilder()
                .setMthod(HttpMethod.POST)
                .setUrl(Constants.getUrl("user/bank"))
                .setMap(body)
                .setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onFailed(String code, String msg) {
                        if(isViewAttached()) {
                            getView().onFailure(code, msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onTokenExpired(int logic) {
                        if(isViewAttached()) {
                            getView().onTokenExpired();
                        }
                    }

                    // The response body is ignored. Success is signalled with no payload and the
                    // caller's requestCode, so the view can tell which request finished.
                    @Override
                    public void onNext(String msg) {
                        if (isViewAttached()) {
                            getView().onSuccess(null, requestCode);
                        }
                    }

                })
                .build()
                .executeIt());
    }

    public void loadSecuritySet(int requestCode) {
        addToComposible(HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/security"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(new AbsApiCallbackImpl() {
                    // Unlike bindCard, the failure code passed on here is the requestCode as text,
                    // not the server's code.
                    @Override
                    public void onFailed(String code, String msg) {
                        if (isViewAttached()) {
                            getView().onFailure(requestCode+"", msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onTokenExpired(int logic) {
                        if (isViewAttached()) {
                            getView().onTokenExpired();
                        }
                    }

                    @Override
                    public void onNext(String msg) {
                        if(isViewAttached()) {
                            // An empty body leaves the view untouched, so no ValidateBean is set
                            // and a later bindCard keeps failing with the loading message.
                            if (TextUtils.isEmpty(msg)) {
                                return ;
                            }
                            try {
                                // The body is read as a JSON array of objects, each with an
                                // integer type: 0 sets the email flag, 1 the phone flag and 2 the
                                // two-step flag. Other values are ignored, and repeats change
                                // nothing. For example, [{type:1},{type:2}] yields isPhone and
                                // isTwoStep true and isEmail false.
                                JSONArray jsonArray = new JSONArray(msg);
                                boolean isEmail = false, isPhone = false, isTwoStep = false;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    int type = jsonObject.optInt("type");
                                    switch (type) {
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
                                ValidateBean bindCardBean = new ValidateBean();
                                bindCardBean.isEmail = isEmail;
                                bindCardBean.isPhone = isPhone;
                                bindCardBean.isTwoStep = isTwoStep;
                                getView().setViewVisbile(bindCardBean);
                            } catch (JSONException e) {
                                // A body that does not parse as a JSON array is only logged, and
                                // the view receives no flags.
                                e.printStackTrace();
                                LogUtils.d("bindcard", e.toString());
                            }
                        }
                    }

                })
                .build()
                .executeIt());
    }
}
