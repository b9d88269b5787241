/*
 * Dot x-positions are computed in computePositions from the view width and step count and stored
 * in a list that onDraw reads and callers can fetch through getThumbContainerXPosition. Positions
 * are rebuilt on each size change, which also calls onReady, and on setStepSize, which does not.
 * The completed position and the colours only trigger a redraw. Sizes come from dp values
 * converted with the display metrics.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar with one dot per step: the bar and dots up to the completed step in the progress colour,
 * the rest in the bar colour. Once it knows the dots' x-positions it tells its OnDrawListener.
 */
public class StepsViewIndicator extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The getter returns this same list, which is cleared and refilled on each recompute, so a
     * caller sees later changes.
     */
    private final List<Float> thumbContainerXPosition = new ArrayList<>();
    private int stepSize = 2;
    private int completedPosition;
    private float circleRadius;
    private float lineHeight;
    private float padding;
    private OnDrawListener drawListener;

    public StepsViewIndicator(Context context) {
        this(context, null);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circleRadius = dp(5);
        lineHeight = dp(2);
        padding = dp(10);
        barPaint.setColor(Color.BLACK);
        progressPaint.setColor(Color.YELLOW);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setDrawListener(OnDrawListener listener) {
        drawListener = listener;
    }

    public void setStepSize(int size) {
        stepSize = size;
        computePositions();
        invalidate();
    }

    public void setCompletedPosition(int position) {
        completedPosition = position;
        invalidate();
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public List<Float> getThumbContainerXPosition() {
        return thumbContainerXPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits a dot plus vertical padding and 4dp, limited by the parent's spec; width
        // takes what the parent offers.
        int height = (int) (circleRadius * 2 + getPaddingTop() + getPaddingBottom() + dp(4));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private void computePositions() {
        thumbContainerXPosition.clear();
        int width = getWidth();
        // With no width yet or no steps the list stays empty and nothing is drawn.
        if (width == 0 || stepSize <= 0) {
            return;
        }
        float left = padding + circleRadius;
        float right = width - padding - circleRadius;
        if (stepSize == 1) {
            thumbContainerXPosition.add((left + right) / 2f);
            return;
        }
        // Dots are evenly spaced between the padded ends. Example with 1px per dp, width 300 and
        // four steps: left 15, right 285, step 90, so dots at 15, 105, 195 and 285; a single step
        // sits at 150.
        float step = (right - left) / (stepSize - 1);
        for (int i = 0; i < stepSize; i++) {
            thumbContainerXPosition.add(left + step * i);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computePositions();
        // Tells the listener only when positions exist, so a zero-size pass stays silent.
        if (drawListener != null && !thumbContainerXPosition.isEmpty()) {
            drawListener.onReady();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (thumbContainerXPosition.isEmpty()) {
            return;
        }
        float cy = getHeight() / 2f;
        float first = thumbContainerXPosition.get(0);
        float last = thumbContainerXPosition.get(thumbContainerXPosition.size() - 1);
        // Clamps into the dot range: 7 with four dots draws to the last dot and a negative value
        // to the first, so the first dot is always in the progress colour.
        int done = Math.max(0, Math.min(completedPosition, thumbContainerXPosition.size() - 1));
        float doneX = thumbContainerXPosition.get(done);
        // The full bar is drawn first and the progress segment over it.
        canvas.drawRect(first, cy - lineHeight / 2, last, cy + lineHeight / 2, barPaint);
        canvas.drawRect(first, cy - lineHeight / 2, doneX, cy + lineHeight / 2, progressPaint);
        for (int i = 0; i < thumbContainerXPosition.size(); i++) {
            canvas.drawCircle(thumbContainerXPosition.get(i), cy, circleRadius,
                    i <= done ? progressPaint : barPaint);
        }
    }

    public interface OnDrawListener {
        void onReady();
    }
}
