/*
 * A horizontal bar that grows from zero to dividend/divisor of a given width on a background
 * thread, then labels itself with a left and a right text. resetProgress sets the colour, texts
 * and text positions and then starts animateProgress. That thread raises progress in steps and
 * calls postInvalidate, and onDraw paints the bar, adding both texts once progress reaches the
 * target. A generation counter, shared under the view's lock, lets a newer reset stop an older
 * animation.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;

public class MapProgressView extends View {

    private Paint progressPaint;

    private float progress, targetProgress;
    private String rightText, leftText;
    private Paint leftTextPaint, rightTextPaint;
    private int barTop, barHeight;

    private int barWidth, leftTextX, textY, rightTextX;

    /**
     * Incremented by each resetProgress. An animation thread writes progress only while this still
     * equals the value it started with.
     */
    private int animationGeneration;

    public MapProgressView(Context context) {
        super(context);
        initPaints();
    }

    public MapProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float leftPadding = 0;
        // The bar is never drawn shorter than 5% of barWidth, so a zero target still shows a stub.
        // The corner radius is half the view height.
        RectF rectF = new RectF(leftPadding, barTop, progress < 0.05 ?
                barWidth * 0.05f : progress * barWidth, (barTop + barHeight));
        canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, progressPaint);
        // The texts appear only after the final animation step sets progress exactly to the
        // target. For a zero target no thread runs and both values are 0, so the texts show at
        // once.
        if (targetProgress == progress) {
            canvas.drawText(leftText, leftTextX, textY, leftTextPaint);
            canvas.drawText(rightText, rightTextX, textY, rightTextPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int defaultWidth = widthSize;
        int defaultHeight = heightSize;

        if (widthMode == MeasureSpec.AT_MOST)
            defaultWidth = barWidth;

        // Unless the height is exact, the view is barTop + barHeight tall, which is four bar
        // heights (20dp). The text sits in the top 15dp, above the bar.
        if (heightMode != MeasureSpec.EXACTLY)
            defaultHeight = barTop + barHeight;
        //最后记得调用该方法，设置View的宽高值
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    public void resetProgress(float dividend, float divisor, String barColor, int barWidth, String leftText, String rightText) {
        synchronized (this) {
            animationGeneration++;
            this.progress = 0;
        }
        this.targetProgress = (float) StringUtil.divide(dividend, divisor);
        this.leftText = leftText;
        this.rightText = rightText;
        this.barWidth = barWidth;

        progressPaint.setColor(Color.parseColor(barColor));

        Rect rect = new Rect();
        // Negating the font's top places the text's highest point at y = 0.
        textY = (int) (0 - leftTextPaint.getFontMetrics().top);

        leftTextX = 0;
        leftTextPaint.getTextBounds(leftText, 0, leftText.length(), rect);
        int minX = rect.width() + ScreenUtil.dip2px(getContext(), 20);

        rightTextPaint.getTextBounds(rightText, 0, rightText.length(), rect);
        int width = rect.width();
        // The right text ends at the target fraction of the bar (at least 10%), never starts
        // before the left text's width plus 20dp, and is then shifted 2dp left. At density 3, with
        // barWidth 300, target 0.5, right width 40 and left width 30: max(150 - 40, 30 + 60) - 6 =
        // 104.
        rightTextX = (int) Math.max(barWidth * (targetProgress < 0.1f ? 0.1f : targetProgress) - width, minX) - ScreenUtil.dip2px(getContext(), 2);
        animateProgress(this.targetProgress);
    }

    private void animateProgress(float targetValue) {
        if (targetValue == 0)
            return;
        final int generation = animationGeneration;
        Thread th = new Thread() {
            @Override
            public void run() {
                // Steps of 0.05 every 60 ms. A target of 0.5 runs 0.01, 0.06 ... 0.46, which is
                // ten frames, and the exact target is set after the loop.
                for (float currentVal = 0.01f; currentVal <= targetValue; currentVal += 0.05f) {
                    synchronized (MapProgressView.this) {
                        if (generation != animationGeneration)
                            return;
                        progress = currentVal;
                    }
                    postInvalidate();
                    try {
                        Thread.sleep(60);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                synchronized (MapProgressView.this) {
                    if (generation != animationGeneration)
                        return;
                    progress = targetValue;
                }
                postInvalidate();
            }
        };
        th.start();
    }

    private void initPaints() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#999999"));

        barHeight = ScreenUtil.dip2px(getContext(), 5);
        // The bar starts three bar heights down, leaving room for the 10dp text above it.
        barTop = barHeight * 3;

        leftTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftTextPaint.setColor(getResources().getColor(R.color.font_b2));
        leftTextPaint.setTextSize(ScreenUtil.dip2px(getContext(), 10));
        rightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightTextPaint.setTextSize(ScreenUtil.dip2px(getContext(), 10));
        rightTextPaint.setColor(getResources().getColor(R.color.font_b1));
    }
}
