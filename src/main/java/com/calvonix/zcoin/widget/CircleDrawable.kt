/*
 * Fills a circle in the color given at construction, with a grey shadow added only when the stored
 * "isNight" preference is false.
 */
package com.calvonix.zcoin.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.mivanix.work.baselib.utils.SpUtils
import com.calvonix.zcoin.MyApplication

class CircleDrawable(var bg_color: Int) : Drawable() {
    var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {

        if (!MyApplication.getContext().let { SpUtils.getInstance(it).getBoolean("isNight", false) }) {
            mPaint.setShadowLayer(8f, 8f, 8f, Color.parseColor("#DCE2E5"))
        }
        mPaint.color = bg_color
    }


    override fun draw(canvas: Canvas) {
        // Center and radius all come from the width, so the circle fills the top-left square of
        // the bounds; e.g. width 40 gives radius 20 at (20, 20).
        canvas.drawCircle(
            (bounds.width() / 2).toFloat(),
            (bounds.width() / 2).toFloat(),
            (bounds.width() / 2).toFloat(),
            mPaint
        )

    }

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
