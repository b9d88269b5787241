// Stand-in for GLRippleView (r21nomi.com.glrippleview): shows its background images and cross-fades them through an expanding ripple, then reports the end to its listener.
package r21nomi.com.glrippleview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the first background image over the whole view. As a 1.5-second animation takes progress
 * from 0 to 1, it draws the last image clipped to a centred circle that grows to half the
 * diagonal. A fading ring, sized by the ripple offset, surrounds the circle, and the set animator
 * listener receives the animation's events.
 */
public class GLRippleView extends View {

    private static final long DURATION = 1500;

    private final List<Bitmap> images = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Rect dst = new Rect();
    private float rippleOffset = 0.005f;
    private float progress;
    private Animator.AnimatorListener animatorListener;
    private ValueAnimator animator;

    public GLRippleView(Context context) {
        this(context, null);
    }

    public GLRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setColor(0x55ffffff);
    }

    public void setRippleOffset(float offset) {
        rippleOffset = offset;
    }

    public void addBackgroundImages(List<Bitmap> bitmaps) {
        if (bitmaps != null) {
            images.addAll(bitmaps);
        }
        invalidate();
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        animatorListener = listener;
    }

    public void startCrossFadeAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (images.isEmpty()) {
            return;
        }
        dst.set(0, 0, getWidth(), getHeight());
        Bitmap from = images.get(0);
        Bitmap to = images.get(images.size() - 1);
        canvas.drawBitmap(from, null, dst, paint);
        float maxRadius = (float) Math.hypot(getWidth(), getHeight()) / 2f;
        float radius = maxRadius * progress;
        if (radius > 0f && to != from) {
            clip.reset();
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
            int save = canvas.save();
            canvas.clipPath(clip);
            canvas.drawBitmap(to, null, dst, paint);
            canvas.restoreToCount(save);
        }
        if (radius > 0f && progress < 1f) {
            ripplePaint.setStrokeWidth(Math.max(1f, rippleOffset * Math.max(getWidth(), getHeight()) * 4f));
            ripplePaint.setAlpha((int) (0x55 * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ripplePaint);
        }
    }
}
