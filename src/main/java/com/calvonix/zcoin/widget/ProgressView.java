/*
 * Draws a square view holding a ring split into up to three colored parts, sized from a total and
 * one or two counts, with a one-second fill animation. setProgress stores the counts, and
 * refreshPaints sorts the remaining, second and third amounts largest first and gives each paint
 * the color of its amount. A background thread then steps the animated fields and calls
 * postInvalidate. onDraw paints the largest amount as the base ring, the second-largest as an arc
 * from the top, and the smallest as an arc right after it.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.calvonix.zcoin.R;

import java.util.Arrays;
import java.util.Comparator;

public class ProgressView extends View {
    private Paint backgroundPaint;
    private Paint progressPaint;
    /**
     * Holds the remaining, second and third amounts sorted largest first; refreshPaints rebuilds
     * it and onDraw and colorFor read it.
     */
    private Integer[] segments;
    /**
     * Keyed by color, so two attributes with the same color share one entry and the later put
     * wins.
     */
    private SparseArray<Integer> valueByIndex;
    /**
     * These are written by the animation thread on each step and read by onDraw; animatedSweep
     * reaches 360 on the last of 20 steps (18 * 20).
     */
    private int animatedSweep;
    private int animatedProgress;
    private int animatedSecondary;
    private int max = 100;
    private int primaryColor;
    private int secondaryColor;
    /**
     * -1 means no third color, so an opaque white attribute (also -1 as an int) counts as none.
     */
    private int tertiaryColor;
    private Paint secondaryPaint;
    private int strokeWidth;
    private int secondProgress;
    private int thirdProgress;

    /**
     * Without attributes every color and strokeWidth stay 0, and tertiaryColor is 0 rather than
     * -1, so initPaints still creates secondaryPaint.
     */
    public ProgressView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * colorFor uses this so that two equal amounts do not get the same color twice.
     */
    public boolean hasColorBefore(int currentColor, int... colorsBeforeThisOne) {
        if (colorsBeforeThisOne == null || colorsBeforeThisOne.length == 0) return false;
        for (int colorBeforeThisOne : colorsBeforeThisOne) {
            if (currentColor == colorBeforeThisOne) return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (max == 0) {
            // With no total the whole ring is drawn in the gray that refreshPaints set. The
            // rectangle is inset by strokeWidth on every side so the stroke stays inside the view.
            canvas.drawArc(new RectF(strokeWidth,
                            strokeWidth,
                            getWidth() - strokeWidth,
                            getHeight() - strokeWidth),
                    -90, 360, false, backgroundPaint);
        } else {
            // The base ring grows clockwise from the top (-90 degrees) as animatedSweep rises.
            canvas.drawArc(new RectF(strokeWidth,
                            strokeWidth,
                            getWidth() - strokeWidth,
                            getHeight() - strokeWidth),
                    -90, animatedSweep, false, backgroundPaint);
        }
        if (max == 0) return;
        if (segments == null) return;
        // Example: max 100 and animatedProgress 30 give 30 * 360 / 100 = 108 degrees; the cast
        // drops any fraction.
        int progressSweep = (int) (((float) animatedProgress * 360f) / ((float) max));
        if (animatedProgress != 0) {
            canvas.drawArc(new RectF(strokeWidth,
                            strokeWidth,
                            getWidth() - strokeWidth,
                            getHeight() - strokeWidth),
                    -90, progressSweep, false, progressPaint);
        }
        if (secondaryPaint != null && animatedSecondary != 0) {
            int secondarySweep = (int) (((float) animatedSecondary * 360f) / ((float) max));
            // Starts where the progress arc ends, so with max 100, 30 and 10 it covers 36 degrees
            // beginning at 108 - 90 = 18.
            canvas.drawArc(new RectF(strokeWidth,
                            strokeWidth,
                            getWidth() - strokeWidth,
                            getHeight() - strokeWidth),
                    progressSweep - 90, secondarySweep, false, secondaryPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int defaultSize = ScreenUtil.dip2px(getContext(), 150);
        // EXACTLY takes the offered size, AT_MOST takes the smaller of 150dp and the offered size,
        // and UNSPECIFIED takes 150dp. The result is then forced square.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widthMode == MeasureSpec.AT_MOST ? Math.min(defaultSize, widthSize) : defaultSize;
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : heightMode == MeasureSpec.AT_MOST ? Math.min(defaultSize, heightSize) : defaultSize;
        width = height = Math.min(width, height);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int radius = Math.min(w / 2, h / 2);
    }

    /**
     * Only stores the value and does not redraw; setProgress calls refreshPaints and invalidates
     * afterwards.
     */
    public void setMax(int max) {
        this.max = max;
    }

    /**
     * The first argument is the total, and the remaining part is the total minus second minus
     * third. A zero total draws only the gray ring, with no animation.
     */
    public void setProgress(int secondAndTertiary, int second, int third) {
        setMax(secondAndTertiary);
        secondProgress = second;
        thirdProgress = third;
        // Must run before segments is read below, since it rebuilds the sorted array.
        refreshPaints();

        if (secondAndTertiary == 0) {
            invalidate();
            return;
        }

        // Animate the arcs in 20 steps, 50 ms apart.
        final int numOfStep = 20;
        final int dSweep = 360 / numOfStep;
        // segments is sorted, so segments[1] is the second-largest value, not always second.
        // Each step draws its share of the total, so the last step reaches it exactly.
        final int dProgress = segments[1];
        final int dSecond = segments[2];
        new Thread() {
            @Override
            public void run() {
                // Steps are 50 ms apart, so the fill takes about one second; an interrupted sleep
                // is only printed and the loop goes on.
                for (int i = 0; i < numOfStep; i++) {
                    try {
                        animatedSweep = dSweep * (i + 1);
                        // Integer math: with dProgress 30, step 1 gives 30 / 20 = 1 and step 20
                        // gives exactly 30.
                        animatedProgress = dProgress * (i + 1) / numOfStep;
                        animatedSecondary = dSecond * (i + 1) / numOfStep;
                        postInvalidate();
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * When only the remaining part is non-zero, index 0 gets primaryColor directly. Otherwise it
     * scans valueByIndex in key order for an entry holding the same Integer as segments[index] and
     * skips colors already used; with no match it returns fully transparent.
     */
    private int colorFor(int index, int... colorsBefore) {
        if (index == 0 && secondProgress == 0 && (thirdProgress == 0 || tertiaryColor == -1)) {
            return primaryColor;
        }
        int content = segments[index];
        for (int secondaryColorIndex = 0; secondaryColorIndex < valueByIndex.size(); secondaryColorIndex++) {
            if (valueByIndex.valueAt(secondaryColorIndex) != content) continue;
            if (!hasColorBefore(valueByIndex.keyAt(secondaryColorIndex), colorsBefore)) {
                return valueByIndex.keyAt(secondaryColorIndex);
            }
        }
        return 0x00000000;
    }

    private void refreshPaints() {
        // Example: max 100, second 70 and third 10 leave 20, sorted to 70, 20, 10, so the base
        // ring takes secondaryColor, the progress arc primaryColor and the last arc tertiaryColor.
        Integer empty = max - secondProgress - thirdProgress;
        Integer progress = secondProgress;
        Integer extra = thirdProgress;
        segments = new Integer[]{empty, progress, extra};
        // Arrays.sort on objects is stable, so equal amounts keep the order remaining, second,
        // third.
        Arrays.sort(segments, new DescendingComparator());
        // Maps each color to the value it stands for.
        valueByIndex = new SparseArray<>();
        valueByIndex.put(primaryColor, empty);
        valueByIndex.put(secondaryColor, progress);
        if (tertiaryColor != -1) {
            valueByIndex.put(tertiaryColor, extra);
        }
        backgroundPaint.reset();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        // With a zero total only the gray base ring is drawn, so the other paints keep their old
        // colors.
        if (max == 0) {
            backgroundPaint.setColor(Color.parseColor("#EEEEEE"));
            return;
        }
        // These locals shadow the fields of the same names; this.tertiaryColor below is the
        // attribute value.
        int secondaryColor = colorFor(0);
        backgroundPaint.setColor(secondaryColor);
        progressPaint.reset();
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Passing the base color excludes it when two amounts are equal.
        int tertiaryColor = colorFor(1, secondaryColor);
        progressPaint.setColor(tertiaryColor);
        if (this.tertiaryColor != -1) {
            if (secondaryPaint != null) {
                secondaryPaint.reset();
            }
            secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            secondaryPaint.setStyle(Paint.Style.STROKE);
            secondaryPaint.setStrokeWidth(strokeWidth);
            secondaryPaint.setColor(colorFor(2, tertiaryColor));
            secondaryPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    /**
     * Orders larger values first and returns 0 for ties.
     */
    class DescendingComparator implements Comparator<Integer> {
        @Override
        public int compare(Integer o1, Integer o2) {
            if (o1 > o2) {
                return -1;
            } else if (o1 < o2) {
                return 1;
            }
            return 0;
        }
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position: 0 base color, 1 stroke width (10 px by default), 3
        // second color, 5 third color. They must be set before initPaints, which copies them into
        // the paints.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        primaryColor = ta.getColor(0, Color.parseColor("#333333"));
        strokeWidth = ta.getDimensionPixelSize(1, 10);
        secondaryColor = ta.getColor(3, Color.parseColor("#0000ff"));
        tertiaryColor = ta.getColor(5, -1);
        ta.recycle();
        initPaints();
    }

    /**
     * refreshPaints later recolors these paints by amount.
     */
    private void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(primaryColor);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(secondaryColor);
        if (tertiaryColor != -1) {
            secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            secondaryPaint.setStyle(Paint.Style.STROKE);
            secondaryPaint.setStrokeWidth(strokeWidth);
            secondaryPaint.setColor(tertiaryColor);
            secondaryPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }


    /**
     * thirdProgress and animatedSecondary are not reset here, so values from an earlier three-part
     * call still shrink the remaining part and draw the third arc.
     */
    public void setProgress(int circleProgress, int progress) {
        setMax(circleProgress);
        secondProgress = progress;
        refreshPaints();

        if (circleProgress == 0) {
            invalidate();
            return;
        }

        final int dSweep = 360 / 20;
        final int dProgress = segments[1];
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < 20; i++) {
                    try {
                        animatedSweep = dSweep * (i + 1);
                        animatedProgress = dProgress * (i + 1) / 20;
                        postInvalidate();
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }
}
