/*
 * Shows why an identity submission failed and offers a button to submit again. onCreate puts a
 * default reason on screen, starts a countdown and asks the server for the stored remark. The
 * countdown only swaps the time label for the go button, so nothing navigates until the user taps.
 * go opens NewIdentityActiivity and closes this screen. Every exit path calls disposeCountDown, so
 * the countdown does not outlive the activity.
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
import com.mivanix.work.baselib.biz.ICountCallback;
import com.mivanix.work.baselib.biz.RxCountDownUtil;
import com.mivanix.work.baselib.request.HttpMethod;
import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl;
import com.calvonix.zcoin.utils.Constants;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONObject;

public class IdentityFailureActivity2 extends BaseActivity {
    private DisposableObserver countDownObserver;
    @BindView(R.id.tvTip)
    TextView mTipTView;
    @BindView(R.id.tv_time_tip)
    TextView mTimeTipView;
    @BindView(R.id.tvGo)
    TextView mGoView;
    @BindView(R.id.tvReason)
    TextView mReasonView;
    @OnClick(R.id.tvGo)
    public void clickGo() {
        go();
    }

    /**
     * Can be called more than once: after the first call the field is null and the checks skip
     * dispose.
     */
    private void disposeCountDown() {
        if (countDownObserver != null && !countDownObserver.isDisposed()) {
            countDownObserver.dispose();
        }
        countDownObserver = null;
    }

    private void go() {
        disposeCountDown();
        goToActivity(new Intent(this, NewIdentityActiivity.class));
        finish();
    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_submit_fail);
        initTitle(getString(R.string.identiy_failed), 0, v -> {
            disposeCountDown();
            finishIt();
        });
        // The default reason stays on screen if the request fails, because onFailed only shows a
        // toast.
        mReasonView.setText(getString(R.string.default_failure));
        // Matches the count of 5 passed to coundDown, so the label reads consistently before the
        // first tick.
        mTimeTipView.setText("5s");
        startCountDown();
        loadFailureReason();
    }


    @Override
    protected void onDestroy() {
        disposeCountDown();
        super.onDestroy();
    }

    private void loadFailureReason() {
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/identity"))
                .setMap(null).setMthod(HttpMethod.GET).setCallback(new AbsApiCallbackImpl() {
                    @Override
                    public void onFailed(String code, String message) {
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message, false, true);
                        }
                    }

                    @Override
                    public void onNext(String json) {
                        // The isFinishing check skips the update when the response arrives after
                        // the user has left.
                        if (!TextUtils.isEmpty(json) && !isFinishing()) {
                            try {
                                // If "info" is absent, optJSONObject gives null and the chained
                                // optString throws. The broad catch below absorbs this, so the
                                // default reason stays.
                                String remark = new JSONObject(json).optJSONObject("info").optString("remark");
                                remark = StringUtil.replaseNull(remark,getString(R.string.default_failure));
                                // The remark is split on ASCII commas into numbered lines, for
                                // example "a,b" becomes "1、a\n2、b\n". A remark with no comma
                                // yields a single line numbered 1.
                                String[] reasons = remark.split(",");
                                StringBuilder sb = new StringBuilder("");
                                for (int i = 0; i < reasons.length; i++) {
                                    sb.append((i+1)+ "、"+reasons[i] + "\n");
                                }
                                mReasonView.setText(sb.toString());
                            } catch (Exception e) { e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onTokenExpired(int code) {}
                }).build().executeIt();
    }

    private void startCountDown() {
        countDownObserver = RxCountDownUtil.coundDown(5, new ICountCallback() {
            @Override
            public void onStart() {}

            @Override
            public void onCompleted() {
                getView(R.id.tvGo);
                mTimeTipView.setVisibility(View.GONE);
                mGoView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(long t) {
                if (mTimeTipView != null) {
                    mTimeTipView.setText( t +"s");
                }
                // A tick of 0 reveals the go button at once instead of waiting for onCompleted.
                // onCompleted then sets the same visibility again, which changes nothing.
                if (t == 0) {
                    mTimeTipView.setVisibility(View.GONE);
                    mGoView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
