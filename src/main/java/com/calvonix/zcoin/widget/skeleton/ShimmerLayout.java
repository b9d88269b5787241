package com.calvonix.zcoin.widget.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** FrameLayout that sweeps a light band across its children while the shimmer runs. */
public class ShimmerLayout extends FrameLayout {

    private static final int DEFAULT_DURATION = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shimmerColor = 0x66ffffff;
    private int duration = DEFAULT_DURATION;
    private ValueAnimator animator;
    private float progress = -1f;
    private boolean wanted;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setShimmerColor(int color) {
        shimmerColor = color;
        invalidate();
    }

    public void setShimmerAnimationDuration(int durationMillis) {
        duration = durationMillis > 0 ? durationMillis : DEFAULT_DURATION;
        if (animator != null) {
            stopShimmerAnimation();
            startShimmerAnimation();
        }
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startShimmerAnimation() {
        wanted = true;
        if (animator != null || !isAttachedToWindow()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        wanted = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = -1f;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (wanted) {
            startShimmerAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        boolean keep = wanted;
        stopShimmerAnimation();
        wanted = keep;
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (progress < 0f || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        float x = -band + (getWidth() + band) * progress;
        paint.setShader(new LinearGradient(x, 0, x + band, 0,
                new int[]{0x00ffffff, shimmerColor, 0x00ffffff}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(x, 0, x + band, getHeight(), paint);
    }
}
