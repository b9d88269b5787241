/*
 * Replaces a run of text with a rounded badge: a 17dp-tall filled rounded rectangle with its own
 * label centered inside. The constructor converts dp and sp sizes in setup, measures the badge
 * width from the label and builds the paints. getSize then reserves that width plus a right margin
 * in the line, and draw centers the badge vertically on the surrounding font metrics. Only the
 * stored label is painted; the spanned characters are not.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;

public class RoundBackgroundColorSpan extends ReplacementSpan {

    private int color ;
    private int textColor ;
    private float height ;
    private float marginRight ;
    private float radius ;
    private float textSize ;
    private String text ;
    private float width ;

    private Context context ;
    private Paint textPaint;
    private Paint backgroundPaint;

    /**
     * A null or empty label returns early, leaving text null and width 0, so draw paints nothing
     * and getSize reserves 0. textSize is in sp.
     */
    public RoundBackgroundColorSpan(Context context ,int color ,int textColor ,int textSize ,String text) {
        super();
        if(TextUtils.isEmpty(text)) {
            return;
        }
        setup(context ,color ,text ,textColor ,textSize);
        width = measureWidth(text);
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(this.color);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setColor(this.textColor);
        textPaint.setTextSize(this.textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Guards the empty-label case left by the constructor.
        if(this.text == null) {
            return;
        }

        Paint bgPaint = new Paint();
        bgPaint.setColor(this.color);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        Paint.FontMetrics fm = paint.getFontMetrics();

        // Centers the badge on the surrounding glyph box; ascent is negative. E.g. ascent -30,
        // descent 8 and height 51 give top2 = y + (38 - 51) / 2 - 30 = y - 36.5.
        float top2 = y + (fm.descent - fm.ascent - height) / 2 + fm.ascent;
        RectF rect = new RectF(x ,top2 ,x + width ,top2 + height);

        canvas.drawRoundRect(rect ,radius ,radius ,bgPaint);

        TextPaint textPaint2 = new TextPaint();
        textPaint2.setColor(this.textColor);
        textPaint2.setTextSize(this.textSize);
        textPaint2.setAntiAlias(true);
        textPaint2.setTextAlign(Paint.Align.CENTER);


        Paint.FontMetrics fontMetrics = textPaint2.getFontMetrics();
        // The baseline centers the label's top-to-bottom font box inside the badge; subtracting
        // the negative top moves down from the box top to the baseline.
        float baseline = top2 + (height - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.top;

        // With center alignment, x + width / 2 is the label's horizontal midpoint.
        canvas.drawText(this.text ,x + width / 2 ,baseline ,textPaint2);

    }

    /**
     * Returns only the advance and leaves fm untouched, so the line height comes from the
     * surrounding text, not from the badge.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (width + marginRight);
    }

    /**
     * Converts every size to pixels for the display density; e.g. at density 3, height is 51px and
     * radius 9px. The application context is kept for setRightMarginDpValue.
     */
    private void setup(Context context ,int color ,String text ,int textColor ,int textSize) {
        this.context = context.getApplicationContext();
        this.color = color;

        this.text = text;

        this.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,17 ,this.context.getResources().getDisplayMetrics());
        this.marginRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,2 ,this.context.getResources().getDisplayMetrics());
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,3 ,this.context.getResources().getDisplayMetrics());
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP ,textSize ,this.context.getResources().getDisplayMetrics());
        this.textColor = textColor;

    }

    /**
     * A label longer than one character gets its tight text bounds plus 4dp on each side (60px
     * bounds at density 3 give 84px). A single character gets a width equal to height, which makes
     * a square badge.
     */
    private float measureWidth(String text) {
        float w ;
        if(text.length() > 1) {
            Rect rect = new Rect();
            Paint textPaint2 = new Paint();
            textPaint2.setTextSize(this.textSize);
            textPaint2.getTextBounds(text,0,text.length(),rect);

            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,4 ,this.context.getResources().getDisplayMetrics());
            w = rect.width() + padding * 2;
        } else {
            w = height;
        }
        return w;
    }

    /**
     * Replaces the default 2dp margin; needs a span built with a non-empty label, since only then
     * is context set.
     */
    public void setRightMarginDpValue(int rightMarginDpValue) {
        this.marginRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,rightMarginDpValue ,this.context.getResources().getDisplayMetrics());
    }
}
