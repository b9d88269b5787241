/*
 * Draws a donut chart of up to ten asset shares and reveals it clockwise from the top with an
 * animation. updateData turns each asset's final price into a share of the total and starts a
 * ValueAnimator whose values flow through setPostAnimatorDegree into animatedDegree. onDraw paints
 * only the segments that lie below that angle. A single tap inside the circle is turned by
 * computeTouchAngle into touchAngle, and the segment containing it is drawn on the outer ring
 * while the others sit further in. init must run before the first measure or draw, since onMeasure
 * and onDraw use the paints it creates.
 */
package com.calvonix.zcoin.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.StringUtil;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.AssetBean;

import java.util.ArrayList;

public class MyCircleMapView extends View {

    /**
     * One color string per segment index, parsed with Color.parseColor at draw time; onDraw draws
     * nothing unless at least ten are given.
     */
    private String[] colors;
    /**
     * Each asset's share of the total, in the order of the list given to updateData; each share
     * scales the sweep of one segment.
     */
    private float[] ratios;

    private int backgroundColor;

    private Paint arcPaint;

    private Paint borderPaint;

    private int radius;

    private int borderWidth;

    /**
     * Inset base for segments that are not tapped, 1.4 times radius, so their ring sits further
     * from the view's edge than the tapped one's.
     */
    private int expandedRadius;

    /**
     * Current end of the reveal in canvas degrees, where -90 is the top and angles grow clockwise;
     * segments at or past it are not drawn.
     */
    private float animatedDegree;

    private GestureDetector gestureDetector;

    /**
     * Tapped position as a fraction of a full turn clockwise from the top; -1 means no tap yet, so
     * every segment uses expandedRadius.
     */
    private float touchAngle = -1;

    private float maxRatio = -1;

    public MyCircleMapView(Context context) {
        super(context);
    }

    public MyCircleMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String[] colors) {
        this.colors = colors;
        backgroundColor = Color.parseColor("#F3F3F3");

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderWidth = ScreenUtil.dip2px(getContext(), 10);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(getResources().getColor(R.color.border_inner));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return super.onDown(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                computeTouchAngle(e);
                return super.onSingleTapUp(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With fewer than ten colors or more than ten shares nothing is drawn, which keeps every
        // share index inside the colors array.
        if (colors == null || colors.length < 10) {
            super.onDraw(canvas);
            return;
        }
        if (ratios != null && ratios.length > 10) {
            super.onDraw(canvas);
            return;
        }
        if (ratios == null || ratios.length == 0) {
            arcPaint.setColor(backgroundColor);
        } else {
            // Each segment gives up 3 degrees for a gap: with two shares of 0.5, degree is 354 and
            // each arc sweeps 177.
            float extraDegree = 3;
            float drawnDegree = -90;
            float degree = 360 - extraDegree * ratios.length;

            for (int i = 0; i < ratios.length; ++i) {

                // A segment starting at or past the reveal angle ends the draw, and returning here
                // also skips the border circle until the reveal is complete.
                if (drawnDegree >= animatedDegree) {
                    return;
                }

                float arcSweep = degree * ratios[i];

                // The segment that crosses the reveal angle is drawn only up to that angle, and
                // then the draw stops.
                if ((drawnDegree + arcSweep) > animatedDegree) {
                    float valueSweep = animatedDegree - drawnDegree;

                    arcPaint.setColor(Color.parseColor(colors[i]));

                    // touchAngle * 360 - 90 moves the tap into the same degree frame as
                    // drawnDegree; the containing segment gets the inset radius / 4, which with a
                    // stroke of radius / 2 puts its outer edge on the view's edge, while the
                    // others use expandedRadius / 4.
                    int radius = touchAngle != -1 && touchAngle * 360 + -90 >=
                            (drawnDegree - 1) && touchAngle * 360 + -90 <= (drawnDegree + valueSweep) ?
                            this.radius : expandedRadius;

                    // The rect uses getWidth for both sides because onMeasure keeps the view
                    // square; each arc starts one degree before drawnDegree and still ends at its
                    // true end.
                    canvas.drawArc(new RectF(radius / 4f, radius / 4f,
                                    getWidth() - radius / 4f,
                                    getWidth() - radius / 4f),
                            drawnDegree - 1,
                            valueSweep + 1,
                            false,
                            arcPaint);
                    return;
                }

                arcPaint.setColor(Color.parseColor(colors[i]));

                int radius = touchAngle != -1 && touchAngle * 360 + -90 >=
                        (drawnDegree - 1) && touchAngle * 360 + -90 <= drawnDegree + arcSweep ? this.radius : expandedRadius;

                canvas.drawArc(new RectF(radius / 4f, radius / 4f,
                                getWidth() - radius / 4f,
                                getWidth() - radius / 4f),
                        drawnDegree - 1,
                        arcSweep + 1,
                        false,
                        arcPaint);

                // Advancing by the sweep plus 4 while each arc starts one degree early leaves a
                // visible gap of 3 degrees: in the two-share case the first arc ends at 87 and the
                // second starts at 90.
                drawnDegree += (arcSweep + 4);
            }
        }
        // The border ring's outer edge lies at a quarter of the view size, which is the inner edge
        // of a tapped segment's ring.
        canvas.drawCircle(getWidth() / 2,
                getHeight() / 2, this.radius / 2 - borderWidth / 2, borderPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int defaultSize = ScreenUtil.dip2px(getContext(), 150);

        // Under AT_MOST the view is capped at 150dp, while exact and unspecified widths are taken
        // as given; an unspecified height (a scrolling parent) takes 150dp. The smaller side wins
        // so the view stays square.
        widthSpecSize = widthSpecMode == MeasureSpec.AT_MOST ? Math.min(defaultSize, widthSpecSize) : widthSpecSize;
        heightSpecSize = heightSpecMode == MeasureSpec.AT_MOST ? Math.min(defaultSize, heightSpecSize) : heightSpecMode == MeasureSpec.UNSPECIFIED ? defaultSize : heightSpecSize;

        int size = Math.min(widthSpecSize, heightSpecSize);

        // Half the side, so the view's center is (radius, radius), which computeTouchAngle relies
        // on; the arc stroke below is a quarter of the side.
        radius = size / 2;

        expandedRadius = (int) (radius * 1.4);

        arcPaint.setStrokeWidth(radius / 2);

        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the whole gesture flowing to the detector, which needs the
        // down event to report a single tap.
        return true;
    }

    /**
     * Also a public way to set the reveal angle directly; 270 shows every segment.
     */
    public void setPostAnimatorDegree(float degree) {
        animatedDegree = degree;
        invalidate();
    }

    public void updateData(ArrayList<AssetBean> assets) {
        // Null or empty input keeps the previous shares and does not animate.
        if (assets == null || assets.size() == 0) {
            return;
        }
        ratios = new float[assets.size()];
        double totalAssets = 0;
        for (AssetBean bean : assets) {
            totalAssets += bean.getFinalPrice();
        }
        // A zero total leaves ratios as a new array of zeros and skips the animation.
        if (totalAssets == 0) {
            return;
        }
        maxRatio = 0;
        for (int i = 0; i < assets.size(); ++i) {
            ratios[i] = (float) StringUtil.divideNoleft(assets.get(i).getFinalPrice(),  totalAssets);
            maxRatio = Math.max(ratios[i], maxRatio);
        }
        startAnimation();
    }

    /**
     * A tap outside the full circle leaves touchAngle unchanged; inside, each quadrant adds its
     * own offset to the arctangent so the result runs 0 to 1 clockwise from the top. For a tap
     * down and right at 45 degrees, atan(1) + PI / 2 gives 0.375 of a turn, which onDraw maps to
     * 0.375 * 360 - 90 = 45 degrees.
     */
    private void computeTouchAngle(MotionEvent event) {
        float miniCenterX = radius;
        float miniCenterY = radius;

        // 计算到小圆心的距离 如果大于小圆半径 说明不在小圆中
        double distanceSquare = Math.pow(event.getX() - miniCenterX, 2)
                + Math.pow(event.getY() - miniCenterY, 2);

        // 点击小圆时：
        if (distanceSquare <= (Math.pow(radius, 2))) {
            double finalProgress;
            // A tap exactly at the center falls to the last branch with 0 / 0, so touchAngle
            // becomes NaN and no segment matches it.
            if (event.getX() > miniCenterX) {
                if (event.getY() > miniCenterY) {
                    // 第四象限
                    finalProgress = (Math.atan(Double.parseDouble(String.valueOf((event.getY() - miniCenterY) / (event.getX() - miniCenterX)))) + Math.PI / 2) / (Math.PI * 2);
                } else {
                    finalProgress = (Math.atan(Double.parseDouble(String.valueOf((event.getX() - miniCenterX) / (miniCenterY - event.getY())))))
                            / (Math.PI * 2);
                }
            } else {
                if (event.getY() > miniCenterY) {
                    finalProgress = (Math.atan(Double.parseDouble(String.valueOf((miniCenterX - event.getX()) / (event.getY() - miniCenterY)))) + Math.PI)
                            / (Math.PI * 2);
                } else {
                    finalProgress = (Math.PI * 2 - Math.atan(Double.parseDouble(String.valueOf((miniCenterX - event.getX()) / (miniCenterY - event.getY()))))) / (Math.PI * 2);
                }
            }
            touchAngle = (float) finalProgress;
            invalidate();
        }
    }

    /**
     * Animates the reveal angle from -90 to 270 through keyframes 45 degrees apart over 1.5
     * seconds, redrawing on each frame through setPostAnimatorDegree so the chart ends fully
     * drawn.
     */
    private void startAnimation() {
        if (ratios == null || ratios.length == 0) {
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(-90F, -45, 0, 45, 90, 135, 180, 225, 270);
        animator.setDuration(1500);
        animator.addUpdateListener(animation -> setPostAnimatorDegree((float) animation.getAnimatedValue()));
        animator.start();
    }
}
