/*
 * A drawable that fills the canvas with bgColor and paints over it a shape with a curved bottom
 * edge, with a soft shadow unless the isNight preference is set. offset and edgeSpread shape the
 * curve and can be changed between draws.
 */
package com.calvonix.zcoin.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.mivanix.work.baselib.utils.SpUtils
import com.calvonix.zcoin.MyApplication

class RedPaperDrawable(bg_color:Int,color:Int,offset: Int,cha:Int) : Drawable() {
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The shadow is added only when the stored isNight flag is false or absent.
        if (!SpUtils.getInstance(MyApplication.getContext()).getBoolean("isNight",false))
            setShadowLayer(5f , 5f, 5f,Color.parseColor("#DCE2E5"))
    }.apply {
        this.color = color
    }

    private var edgeSpread=cha
    private var bgColor=bg_color

    var offset=offset

    fun getCha(): Int {
        return edgeSpread
    }

    fun setCha(cha:Int){
        edgeSpread=cha
    }

    fun getBg_color(): Int {
        return bgColor
    }

    fun setBg_color(bg_color: Int) {
        bgColor = bg_color
    }

    fun getMPaint(): Paint {
        return paint
    }

    fun setMPaint(newPaint: Paint) {
        paint = newPaint
    }

    override fun draw(canvas: Canvas) {
        val mRect = bounds

        val path = Path()
        canvas.drawColor(bgColor)

        // An offset of 40 with a bounds bottom of 400 puts the sides' bottom at 380. Integer
        // halving drops odd remainders, and negative results clamp to 0.
        val bottom = (mRect.bottom - (offset / 2)).toDouble()
        val mathBottom = Math.max(bottom, 0.0).toFloat()

        path.moveTo(mRect.left.toFloat(), mRect.top.toFloat())
        path.lineTo(mRect.left.toFloat(), mathBottom)

        // The control point sits offset - edgeSpread below the sides' bottom: an offset of 40 and
        // an edgeSpread of 10 give 410, so the curve's middle reaches 395.
        path.quadTo((mRect.width() / 2).toFloat(), mathBottom + (offset - edgeSpread), mRect.right.toFloat(), mathBottom)

        path.lineTo(mRect.right.toFloat(), mRect.top.toFloat())

        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
