/*
 * Shows the identity success screen, counts down and then returns to the main screen, either when
 * the countdown completes or when the user taps go. The countdown observer is shared by go, the
 * title back action and onDestroy. Each one disposes it and clears it before leaving, so ticks
 * stop once the screen is ending.
 */
package com.calvonix.zcoin.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.work.baselib.biz.ICountCallback;
import com.mivanix.work.baselib.biz.RxCountDownUtil;
import com.calvonix.zcoin.MainActivity;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;

import io.reactivex.observers.DisposableObserver;

public class IdentiySuccessActivity extends BaseActivity {
    /**
     * Live countdown subscription; null when none is running.
     */
    private DisposableObserver countDownObserver;
    @BindView(R.id.tv_time_tip)
    TextView mTimeTipView;
    @OnClick(R.id.tv_go)
    public void clickGo() {
       go();
    }

    private void go() {
        // Disposing first keeps a pending onCompleted from calling go a second time.
        if (countDownObserver != null && !countDownObserver.isDisposed()) {
            countDownObserver.dispose();
        }
        countDownObserver = null;
        Intent intent = new Intent(this, MainActivity.class);
        // These flags bring back the existing MainActivity and drop the screens above it, instead
        // of opening another copy.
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
        setContentView(R.layout.activity_identiy_success);
        initTitle(getString(R.string.back_title), 0, v -> {
            if (countDownObserver != null && !countDownObserver.isDisposed()) {
                countDownObserver.dispose();
            }
            countDownObserver = null;
            finishIt();
        });
        // The starting value 5 matches the count given to coundDown, so the label is correct
        // before the first tick.
        mTimeTipView.setText(getString(R.string.identiy_return, 5));
        startCountDown();
    }

    @Override
    protected void onDestroy() {
        if (countDownObserver != null && !countDownObserver.isDisposed()) {
            countDownObserver.dispose();
        }
        countDownObserver = null;
        super.onDestroy();
    }

    private void startCountDown() {
        countDownObserver = RxCountDownUtil.coundDown(5, new ICountCallback() {
            @Override
            public void onStart() {}

            @Override
            public void onCompleted() {
                // Disabling go before navigating keeps a tap at the same moment from starting
                // MainActivity again.
                getView(R.id.tv_go).setEnabled(false);
                go();
            }

            @Override
            public void onNext(long t) {
                // Ticks that arrive while the activity is finishing are ignored, so the label is
                // not updated after the screen has started closing.
                if (!isFinishing()) {
                    mTimeTipView.setText(getString(R.string.identiy_return, t));
                }
            }
        });
    }
}
