/*
 * A step progress bar made of a drawn indicator with a row of text labels beneath it. Setters pass
 * colors, step count and completed position on to the indicator. Once the indicator reports
 * through onReady that it is ready, labels are placed under its thumb x positions. A tap is mapped
 * from its horizontal fraction of the width to one of five positions and a progress value, which
 * is reported to the listener. The tap does not change completedPosition itself.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.iter.IUpdateProgressListener;

import java.util.ArrayList;
import java.util.List;

public class StepsView extends LinearLayout implements StepsViewIndicator.OnDrawListener {

    private int progressColor = Color.YELLOW;
    private int labelColor = Color.BLACK;
    private int barColor = Color.BLACK;
    private String[] labels;
    private StepsViewIndicator indicator;
    private FrameLayout labelsContainer;
    /**
     * Index of the last completed step. drawView requires it to be within 0 and labels.length - 1.
     */
    private int completedPosition = 0;
    private IUpdateProgressListener progressListener;

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Checks the labels and the position, then only redraws the indicator. The labels are not
     * rebuilt. With 5 labels, positions 0 to 4 pass, and 5 throws.
     */
    public void drawView() {

        if (labels == null) {
            throw new IllegalArgumentException("labels must not be null.");
        }

        if (completedPosition < 0 || completedPosition > labels.length - 1) {
            throw new IndexOutOfBoundsException(String.format("Index : %s, Size : %s", completedPosition, labels.length));
        }

        indicator.invalidate();
    }

    public int getBarColorIndicator() {
        return barColor;
    }

    public int getCompletePosition() {
        return completedPosition;
    }

    public int getCompletedPosition() {
        return completedPosition;
    }

    public int getLabelColorIndicator() {
        return labelColor;
    }

    public String[] getLabels() {
        return labels;
    }

    public int getProgressColorIndicator() {
        return progressColor;
    }

    @Override
    public void onReady() {
        updateLabels();
    }

    public void reupdateStepView(int completedPosition) {
        // Unlike setCompletedPosition, this also validates the position and redraws.
        this.completedPosition = completedPosition;
        indicator.setCompletedPosition(completedPosition);
        drawView();
    }

    public StepsView setBarColorIndicator(int barColor) {
        this.barColor = barColor;
        this.indicator.setBarColor(barColor);
        return this;
    }

    public StepsView setCompletedPosition(int completedPosition) {
        // Only stores the position. Nothing is validated or redrawn until drawView runs.
        this.completedPosition = completedPosition;
        indicator.setCompletedPosition(completedPosition);
        return this;
    }

    public StepsView setLabelColorIndicator(int labelColor) {
        // Read only when the labels are created in updateLabels, so it must be set before the
        // indicator calls onReady.
        this.labelColor = labelColor;
        return this;
    }

    public StepsView setLabels(String[] labels) {
        // The step count given to the indicator is the number of labels, so a null array throws
        // here.
        this.labels = labels;
        indicator.setStepSize(labels.length);
        return this;
    }

    public StepsView setListener(IUpdateProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public StepsView setProgressColorIndicator(int progressColor) {
        this.progressColor = progressColor;
        indicator.setProgressColor(progressColor);
        return this;
    }

    private GestureDetector gestureDetector;
    View.OnTouchListener touchListener;

    private void updateLabels() {
        // Each label is placed relative to its thumb's x position. The first label is shifted 8dp
        // left, the last 18dp and the middle ones 13dp. The list must hold at least one position
        // per label.
        List<Float> thumbContainerXPozition = indicator.getThumbContainerXPosition();

        if (labels != null) {
            for (int i = 0; i < labels.length; i++) {
                TextView label = new TextView(getContext());
                label.setText(labels[i]);
                label.setTextColor(labelColor);
                label.setTextSize(10);
                if(i == 0){
                    label.setX(thumbContainerXPozition.get(i) - ScreenUtil.dip2px(getContext(), 8));
                }else if(i == labels.length - 1){
                    label.setX(thumbContainerXPozition.get(i) - ScreenUtil.dip2px(getContext(), 18));
                }else{
                    label.setX(thumbContainerXPozition.get(i) - ScreenUtil.dip2px(getContext(), 13));
                }
                label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Labels up to and including the completed step are drawn in bold.
                if (i <= completedPosition)
                    label.setTypeface(null, Typeface.BOLD);

                labelsContainer.addView(label);
            }
        }
    }

    private void initViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.widget_steps_view, this);
        indicator = v.findViewById(R.id.steps_indicator_view);
        indicator.setDrawListener(this);
        labelsContainer = v.findViewById(R.id.labels_container);
        // Touches on the whole view go through this detector, which reports taps to
        // TapGestureListener.
        gestureDetector = new GestureDetector(getContext(), new TapGestureListener(getContext()));
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        setOnTouchListener(touchListener);
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        TapGestureListener(Context context) {
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float vec) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The tap's fraction of the width picks the step. For example, x = 320 on a 400px view
            // gives p = 0.8, which is position 3 with value 0.75. The last band starts at 0.88
            // rather than 1.0, and there are always five bands whatever the number of labels.
            int x = (int)e.getX();
            int w = getWidth();
            double p = x * 1.0f / w;
            float value;
            int position;
            if(progressListener != null){
                if(p < 0.25){
                    position = 0;
                    value = 0f;
                }else if(p < 0.5){
                    position = 1;
                    value = 0.25f;
                }else if(p < 0.75){
                    position = 2;
                    value = 0.5f;
                }else if(p < 0.88f){
                    position = 3;
                    value = 0.5f + 0.25f;
                }else{
                    position = 4;
                    value = 1;
                }

                // A tap on the already completed step reports nothing.
                if(position == completedPosition)
                    return false;
                progressListener.updatePosition(value);
            }
            return false;
        }
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }
    private List<Float> thumbContainerXPozition = new ArrayList<>();
}
