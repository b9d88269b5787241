/*
 * Lets the user set a gesture (pattern) password in two draws. The first draw must touch at least
 * six cells, and the second must repeat it exactly. The step field tracks the phase and
 * firstPattern holds the first draw. The pattern listener's onComplete drives every transition,
 * while clickItem either closes the screen or returns to the first phase through resetPattern. On
 * a match the pattern string goes to Hawk under "gesture_pwd", "gestureNeed" is saved as true, and
 * the "gesture_time" counter that GestureValidateActivity reads is reset to 0 before the screen
 * closes with RESULT_OK.
 */
package com.calvonix.zcoin.personal.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.SpUtils;
import com.orhanobut.hawk.Hawk;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.patternlocker.OnPatternChangeListener;
import com.calvonix.zcoin.widget.patternlocker.PatternLockerView;

import java.util.List;

public class GesturePwdSetActivity extends BaseActivity {

    @Override
    protected boolean isMvpEnabled() {
        return false;
    }

    @BindView(R.id.pattern_lock_view)
    PatternLockerView lockerView;

    @BindView(R.id.tvTip)
    TextView mTipTView;

    @BindView(R.id.tvTitle)
    TextView mTItleview;

    /**
     * Only two ids are wired to this method, so any view other than tv_exit is tv_pre, which
     * restarts from the first draw.
     */
    @OnClick({R.id.tv_exit, R.id.tv_pre})
    public void clickItem(View view) {
        if (view.getId() == R.id.tv_exit) {
            finishIt();
        } else {
            resetPattern();
        }
    }

    /**
     * Holds 0 while waiting for the first draw and 1 while waiting for the confirming draw; no
     * other value is ever set.
     */
    private int step;
    /**
     * Holds the digits of the first accepted draw and is only read once step is 1. resetPattern
     * leaves it as is; the next accepted first draw replaces it.
     */
    private StringBuilder firstPattern;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_pwd_set);
        // Both paints are created once and shared by the two cell renderers, which change only
        // their colour on each draw.
        final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setStyle(Paint.Style.FILL);
        final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handPaint.setStyle(Paint.Style.STROKE);
        handPaint.setStrokeWidth(ScreenUtil.dip2px(this, 2));
        final int normalCircleRadius = ScreenUtil.dip2px(getApplicationContext(), 10);
        // Untouched cells are drawn as a filled circle of 10 dp radius in the list_divider colour.
        lockerView.setNormalCellView((canvas, cell) -> {
            int layerId = canvas.save();
            outerPaint.setColor(getResources().getColor(R.color.list_divider));
            canvas.drawCircle(cell.getX(), cell.getY(), normalCircleRadius, outerPaint);
            canvas.restoreToCount(layerId);
        });
        // Touched cells get a 30 dp ring plus the 10 dp filled dot. Both use percent_low when
        // isError is true and btn_or_special otherwise.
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
                // Cell indices are joined with no separator, so hits [0, 4, 8, 7, 6, 3] give
                // "048763". The same form is stored here and compared later.
                StringBuilder drawnPattern = new StringBuilder();
                for (Integer i : hitIndexList) {
                    drawnPattern.append(i);
                }
                if (step == 0) {
                    // A draw of fewer than six cells is rejected and step stays 0. For example,
                    // five hits show the gesture_six tip in the error colour and pass true to
                    // updateStatus.
                    if (hitIndexList.size() < 6) {
                        lockerView.updateStatus(true);
                        mTipTView.setTextColor(getResources().getColor(R.color.special_redcolor));
                        mTipTView.setText(getString(R.string.gesture_six));
                    } else {
                        // An accepted first draw is kept, the grid is cleared for the confirming
                        // draw, and tv_pre is shown so the user can start over.
                        step++;
                        firstPattern = new StringBuilder(drawnPattern);
                        view.clearHitState();
                        lockerView.updateStatus(false);
                        mTipTView.setTextColor(getResources().getColor(R.color.font_b3));
                        mTipTView.setText(getString(R.string.gesture_again));
                        getView(R.id.tv_pre).setVisibility(View.VISIBLE);
                        mTItleview.setText("确认手势密码");
                    }
                } else if (step == 1) {
                    String stepText = firstPattern.toString();
                    String againText = drawnPattern.toString();
                    // This is string equality, so both order and length must match. A different
                    // draw leaves step at 1, so the user may try the confirmation again.
                    if (stepText.equals(againText)) {
                        Hawk.put("gesture_pwd", firstPattern.toString());
                        // The result is set before finishIt, so the caller receives RESULT_OK.
                        setResult(RESULT_OK);
                        SpUtils spUtils = SpUtils.getInstance(GesturePwdSetActivity.this);
                        spUtils.asyncSaveBoolean("gestureNeed", true);
                        XjToastUtils.showToastTop("设置手势密码成功", getApplicationContext());
                        // Zeroing the shared failure counter gives a newly set pattern a fresh
                        // count in GestureValidateActivity.
                        spUtils.asyncSaveInt("gesture_time", 0);
                        finishIt();
                    } else {
                        lockerView.updateStatus(false);
                        mTipTView.setTextColor(getResources().getColor(R.color.special_redcolor));
                        mTipTView.setText(getString(R.string.gesture_noequal));
                    }
                }
            }

            @Override
            public void onClear(PatternLockerView view) {

            }
        });
    }

    /**
     * Returns to the first phase and restores the initial tip, title and hidden back button
     * without touching firstPattern.
     */
    private void resetPattern() {
        step = 0;
        lockerView.updateStatus(false);
        mTipTView.setTextColor(getResources().getColor(R.color.font_b3));
        mTipTView.setText(getString(R.string.gesture_tip));
        mTItleview.setText(getString(R.string.gesture_set_title));
        getView(R.id.tv_pre).setVisibility(View.GONE);
    }

}
