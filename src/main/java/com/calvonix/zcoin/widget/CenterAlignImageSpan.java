/*
 * An image span that centers its drawable vertically on the line's ascent-to-descent band instead
 * of sitting it on the baseline.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }

    public CenterAlignImageSpan(@NonNull Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of the glyph band minus half the drawable height: baseline 100, ascent -40 and
        // descent 10 give 85, so a 30px drawable starts at 70.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;   //计算y方向的位移
        canvas.save();
        canvas.translate(x, transY);  //绘制图片位移一段距离
        b.draw(canvas);
        canvas.restore();
    }
}
