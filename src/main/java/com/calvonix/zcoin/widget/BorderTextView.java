/*
 * A text view that fills a rounded rectangle behind its text; the fill color and corner radius can
 * change at runtime, and each setter stores the value and invalidates so onDraw repaints with it.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.mivanix.work.baselib.utils.LogUtils;
import com.mivanix.work.baselib.utils.ScreenUtil;

public class BorderTextView extends AppCompatTextView {

    private Paint paint = new Paint();
    private RectF rect = new RectF();
    private int solidColor;
    /**
     * Defaults to 5.5dp in pixels, set in the three-argument constructor that the other two
     * delegate to.
     */
    private int cornerRadius;

    public void setCornerRadius(int cornerRadius) {
        try {
            this.cornerRadius = cornerRadius;
            invalidate();
        } catch (Exception e) {
            LogUtils.e("My_Error",e.toString());
        }
    }

    public BorderTextView(Context context) {
        this(context, null);
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        paint.setColor(solidColor);
        rect.left = 0;
        rect.right = getMeasuredWidth();
        rect.bottom = getMeasuredHeight();
        // The background is drawn before super.onDraw so the text lands on top; rect.top is never
        // assigned and keeps RectF's default of 0, so the shape spans the whole measured view.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }


    public void updateSolidColor(int color) {
        try {
            // Takes a color resource id, not a color value; until this is first called solidColor
            // is 0, which is fully transparent.
            solidColor = ContextCompat.getColor(getContext(), color);
            invalidate();
        } catch (Exception e) {
            LogUtils.e("My_Error",e.toString());
        }
    }


    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = ScreenUtil.dip2px(context, 5.5f);
        initPaint();
    }

}
