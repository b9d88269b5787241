/*
 * Asks the user to redraw the stored gesture password and counts failures across launches.
 * onCreate loads the saved pattern from Hawk and the failure count from "gesture_time", and
 * onComplete then compares each draw. A match resets the count and finishes with RESULT_OK. A miss
 * raises the count and, on reaching five, logs the user out and sends MainActivity the login
 * redirect. Back and the close button both go through exitValidation, whose target depends on the
 * needCancel extra, while tv_other leaves for the login screen.
 */
package com.calvonix.zcoin.personal.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.SpUtils;
import com.orhanobut.hawk.Hawk;
import com.calvonix.zcoin.MainActivity;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.SiteUtils;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.patternlocker.OnPatternChangeListener;
import com.calvonix.zcoin.widget.patternlocker.PatternLockerView;

import java.util.List;

public class GestureValidateActivity extends BaseActivity {
    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @BindView(R.id.pattern_lock_view)
    PatternLockerView lockerView;

    @BindView(R.id.tv)
    TextView mTitleTView;

    @BindView(R.id.tvTip)
    TextView mTipView;

    @OnClick(R.id.tvClose)
    public void clickExit() {
        finishIt();
    }

    @BindView(R.id.tvClose)
    TextView mCloseView;

    @OnClick(R.id.tv_other)
    public void login() {
        goLoginActivity();
        finish();
    }

    /**
     * Holds the pattern string written by GesturePwdSetActivity. If none was stored it is null,
     * and no draw can match.
     */
    private String savedPattern;
    /**
     * Seeded from the persisted counter, so closing and reopening this screen does not restore
     * attempts.
     */
    private int errorCount;
    private SpUtils spUtils;
    /**
     * Read from the "needCancel" intent extra and false when absent; it decides where
     * exitValidation sends the user.
     */
    private boolean needCancel;

    /**
     * Back goes only to exitValidation and never calls the default handling.
     */
    @Override
    public void onBackPressed() {
        exitValidation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_validate);
        // setOnClickListener replaces any listener the close view already has, so a tap here runs
        // exitValidation.
        mCloseView.setOnClickListener((view) -> exitValidation());
        UserInfo userInfo = Hawk.get("userinfo");
        // The bound number is shown only when user info is stored.
        if (userInfo != null) {
            mTitleTView.setText(userInfo.getBindNum());
        }
        needCancel = getIntent().getBooleanExtra("needCancel", false);
        savedPattern = Hawk.get("gesture_pwd");
        spUtils = SpUtils.getInstance(this);
        errorCount = spUtils.getInt("gesture_time", 0);
        final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setStyle(Paint.Style.FILL);
        final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handPaint.setStyle(Paint.Style.STROKE);
        handPaint.setStrokeWidth(ScreenUtil.dip2px(this, 2));
        final int normalCircleRadius = ScreenUtil.dip2px(getApplicationContext(), 10);
        lockerView.setNormalCellView((canvas, cell) -> {
            int layerId = canvas.save();
            outerPaint.setColor(getResources().getColor(R.color.list_divider));
            canvas.drawCircle(cell.getX(), cell.getY(), normalCircleRadius, outerPaint);
            canvas.restoreToCount(layerId);
        });
        lockerView.setHitCellView((canvas, cell, isError) -> {
            int layerId = canvas.save();
            handPaint.setColor(getResources().getColor(isError ? R.color.percent_low : R.color.btn_or_special));
            canvas.drawCircle(cell.getX(), cell.getY(), ScreenUtil.dip2px(this, 30), handPaint);
            outerPaint.setColor(getResources().getColor(isError ? R.color.percent_low : R.color.btn_or_special));
            canvas.drawCircle(cell.getX(), cell.getY(), normalCircleRadius, outerPaint);
            canvas.restoreToCount(layerId);
        });

        lockerView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView view) {

            }

            @Override
            public void onChange(PatternLockerView view, List<Integer> hitIndexList) {

            }

            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitIndexList) {
                StringBuilder drawnPattern = new StringBuilder();
                for (Integer i : hitIndexList) {
                    drawnPattern.append(i);
                }
                // Compares against a digit string built the same way as when the pattern was set.
                if (drawnPattern.toString().equals(savedPattern)) {
                    lockerView.updateStatus(false);
                    // The success callback and RESULT_OK apply only when the application instance
                    // exists. The counter reset and finishIt run either way.
                    if (MyApplication.getInstance() != null) {
                        SiteUtils.INSTANCE.validateSuccess(false);
                        setResult(RESULT_OK);
                    }
                    spUtils.asyncSaveInt("gesture_time", 0);
                    finishIt();
                } else {
                    errorCount++;
                    // Example: with 3 stored failures, a wrong draw makes 4 and the tip reports 5
                    // - 4 = 1 try left. The next wrong draw reaches 5 and ends the session.
                    if (errorCount == 5) {
                        XjToastUtils.showToastCenter(getString(R.string.gesture_error_login), getApplicationContext());
                        MyApplication.loginExit();
                        Intent intent = new Intent(GestureValidateActivity.this, MainActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task
                        // and removes the activities above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_LOGIN);
                        startActivity(intent);
                        finishIt();
                    } else {
                        mTipView.setTextColor(getResources().getColor(R.color.special_redcolor));
                        mTipView.setText(getString(R.string.gesture_error_time, 5 - errorCount));
                        lockerView.updateStatus(true);
                        // The new count is persisted so the limit holds across restarts of this
                        // screen.
                        spUtils.asyncSaveInt("gesture_time", errorCount);
                    }
                }
            }

            @Override
            public void onClear(PatternLockerView view) {

            }
        });
    }

    /**
     * With needCancel set, MainActivity is brought forward with the reopen redirect instead of
     * simply finishing this screen.
     */
    private void exitValidation() {
        if (needCancel) {
            Intent intent = new Intent(GestureValidateActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_REOPEN);
            startActivity(intent);
            finish();
        } else {
            finishIt();
        }
    }
}
