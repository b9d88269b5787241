/*
 * Shows an identity-failure screen that counts down and then returns to the main screen, either
 * when the countdown completes or when the user taps go. The countdown observer is the only shared
 * state. go, the title back action and onDestroy each dispose it and set it to null, so whichever
 * path ends the screen first stops later ticks from touching the UI.
 */
package com.calvonix.zcoin.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.work.baselib.biz.ICountCallback;
import com.mivanix.work.baselib.biz.RxCountDownUtil;
import com.calvonix.zcoin.MainActivity;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;

import io.reactivex.observers.DisposableObserver;

public class IdentityFailureActivity extends BaseActivity {
    /**
     * Live countdown subscription; it is null before onCreate starts it and after any exit path
     * has stopped it.
     */
    private DisposableObserver countDownObserver;
    @BindView(R.id.tv_time_tip)
    TextView mTimeTipView;
    @OnClick(R.id.tv_go)
    public void clickGo() {
       go();
    }

    private void go() {
        // Disposing before navigating stops a later onCompleted from calling go again and starting
        // MainActivity a second time.
        if (countDownObserver != null && !countDownObserver.isDisposed()) {
            countDownObserver.dispose();
        }
        countDownObserver = null;
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes the
        // screens above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        goToActivity(intent);
        finish();
    }

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_failure);
        initTitle(getString(R.string.back_title), 0, v -> {
            if (countDownObserver != null && !countDownObserver.isDisposed()) {
                countDownObserver.dispose();
            }
            countDownObserver = null;
            finishIt();
        });
        // Seeds the label with 5, the same count passed to coundDown, so the text is filled before
        // the first tick arrives.
        mTimeTipView.setText(getString(R.string.identiy_return, 5));
        startCountDown();
    }

    private void startCountDown() {
        countDownObserver = RxCountDownUtil.coundDown(5, new ICountCallback() {
            @Override
            public void onStart() {}

            @Override
            public void onCompleted() {
                // The go view is disabled before navigating so that a tap during finish cannot run
                // go a second time.
                View view = getView(R.id.tv_go);
                if (view != null) {
                    view.setEnabled(false);
                }
                go();
            }

            @Override
            public void onNext(long t) {
                // The null check skips ticks that arrive after the binding has cleared the field.
                if (mTimeTipView != null) {
                    mTimeTipView.setText(getString(R.string.identiy_return, t));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (countDownObserver != null && !countDownObserver.isDisposed()) {
            countDownObserver.dispose();
        }
        countDownObserver = null;
        super.onDestroy();
    }

}
