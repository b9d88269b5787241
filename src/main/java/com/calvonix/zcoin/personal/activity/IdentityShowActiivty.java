/*
 * Displays the signed-in user's identity details, choosing enterprise or personal labels and the
 * matching server request from the cached UserInfo. With no cached user it opens the login flow
 * and loads nothing. The bound number comes from UserInfo and is refreshed when the login changes.
 * The name and number fields are filled by the request that onCreate started, and that request's
 * Disposable is kept so onDestroy can cancel it.
 */
package com.calvonix.zcoin.personal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.mivanix.work.baselib.HttpProxy;
import com.mivanix.work.baselib.request.HttpMethod;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.utils.Constants;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityShowActiivty extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView mNameTView;
    @BindView(R.id.tv_identiy)
    TextView mIdentiNoTView;
    @BindView(R.id.tv_user)
    TextView mUserTView;
    @BindView(R.id.tv_name_tag)
    TextView mNameTagView;
    @BindView(R.id.tv_no_tag)
    TextView mNumberTagView;

    /**
     * Holds whichever of the two requests onCreate started; each create starts exactly one, so one
     * field is enough to cancel it.
     */
    private Disposable requestDisposable;

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_show_actiivty);
        initTitle(getString(R.string.me_identity), 0);
        UserInfo info = ((MyApplication) getApplication()).getUserInfo();
        // A null user skips both labels and requests, leaving the layout's own text in place.
        if (info == null) {
            goLoginActivity();
        } else {
            showBindNum(info);
           // isEnterPriceIdentity picks both the label pair and the endpoint, so the labels always
           // match the data that fills them.
           if (info.isEnterPriceIdentity()) {
               //企业
               mNameTagView.setText(getString(R.string.identity_enterprise_name_tag));
               mNumberTagView.setText(getString(R.string.identity_enterprise_author_tag));
               loadEnterpriseIdentity();
           } else {
               mNameTagView.setText(getString(R.string.identiy_name_tag));
               mNumberTagView.setText(getString(R.string.identiy_identi_tag2));
               loadPersonalIdentity();
           }

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling an in-flight request stops its callbacks from writing to views that the
        // binding is about to clear.
        if (requestDisposable != null) {
            if (!requestDisposable.isDisposed()) {
                requestDisposable.dispose();
            }
            requestDisposable =null;
        }
        super.onDestroy();

    }

    @Override
    protected void onLoginChaned(UserInfo info) {
        if (info != null) {
            showBindNum(info);
        }
    }

    private void loadEnterpriseIdentity() {
        requestDisposable = HttpProxy.createBuilder().setUrl(Constants.getUrl("user/enterpriseIdentity"))
                .setMap(null).setMthod(HttpMethod.GET).setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onFailed(String code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message, false, true);
                        }
                    }

                    @Override
                    public void onNext(String json) {
                        // The mNameTView null check skips the update once the views have been
                        // unbound.
                        if (!TextUtils.isEmpty(json) && mNameTView != null) {
                            try {
                                JSONObject root = new JSONObject(json);
                                // The enterprise fields are read from the root object, not from a
                                // nested "info" as in the personal response. optString returns an
                                // empty string for a missing key, so a field goes blank instead of
                                // failing.
                                mNameTView.setText(root.optString("company"));
                                mIdentiNoTView.setText(root.optString("authorizer_name"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        showProgressDialog(false);
                    }

                    @Override
                    public void onTokenExpired(int code) {}
                }).build().executeIt();
    }

    private void loadPersonalIdentity() {
        requestDisposable = HttpProxy.createBuilder().setUrl(Constants.getUrl("user/identity"))
                .setMap(null).setMthod(HttpMethod.GET).setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onFailed(String code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message, false, true);
                        }
                    }

                    @Override
                    public void onNext(String json) {
                        if (!TextUtils.isEmpty(json) && mNameTView != null) {
                            try {
                                JSONObject root = new JSONObject(json);
                                // Personal details are nested under "info". When that object is
                                // missing the method returns, and the fields keep their layout
                                // text.
                                JSONObject user = root.optJSONObject("info");
                                if (user == null) {
                                    return;
                                }
                                user.optString("country_code");
                                mNameTView.setText(user.optString("name"));
                                mIdentiNoTView.setText(user.optString("number"));
                                root.optJSONArray("images");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        showProgressDialog(false);
                    }

                    @Override
                    public void onTokenExpired(int code) {}
                }).build().executeIt();
    }

    private void showBindNum(UserInfo info) {
        // Shared by onCreate and onLoginChaned, so both paths show the bound number the same way.
        mUserTView.setText(info.getBindNum());
    }
}
