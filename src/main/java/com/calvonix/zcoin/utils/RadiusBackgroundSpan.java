/*
 * Replaces a run of text with a rounded coloured box holding that text. getSize measures the text
 * plus padding on both sides and stores that width in a field. draw then paints the box with that
 * stored width, so draw relies on getSize having run for the same text first. The paint's colour
 * is restored after drawing, while anti-aliasing is left switched on.
 */
package com.calvonix.zcoin.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text on a rounded label: background colour, text colour, corner radius (px) and
 * horizontal padding (px) on each side.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;
    private final int radius;
    private final float padding;
    private int width;

    public RadiusBackgroundSpan(int bgColor, int textColor, int radius, float padding) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text width plus padding on both sides; e.g. 40 px of text with padding 6 gives 52.
        width = (int) (paint.measureText(text, start, end) + 2 * padding);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        paint.setColor(bgColor);
        paint.setAntiAlias(true);
        Paint.FontMetrics fm = paint.getFontMetrics();
        RectF rect = new RectF(x, y + fm.ascent, x + width, y + fm.descent);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(oldColor);
    }
}
