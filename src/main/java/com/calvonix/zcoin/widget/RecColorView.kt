/*
 * Draws a bar in the paint color that fills the progress fraction of the view's width, anchored
 * left or right by an XML flag. refreshColorView sets both the color and the fraction.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R

class RecColorView : View {
    private lateinit var paint: Paint
    private var progress = 0.0
    private var leftAligned = false

    constructor(context: Context) : super(context) {
        initPaint()
    }

    constructor(context: Context, atrs: AttributeSet?) : super(context, atrs) {
        val array = context.obtainStyledAttributes(atrs, R.styleable.RecColorView)
        // Index 0 is the left-aligned flag; right alignment is the default.
        leftAligned = array.getBoolean(0, false)
        initPaint()
    }

    private fun initPaint() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (leftAligned) {
            val rect = Rect(0, 0, (width * progress).toInt(), height)
            canvas?.drawRect(rect, paint)
        } else {
            // Anchored right: a width of 200 and a progress of 0.3 give a rect from 140 to 200.
            val rect = Rect(((1 - progress) * width).toInt(), 0, width, height)
            canvas?.drawRect(rect, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width always comes from the spec's size; height does too, but only when exact, and
        // otherwise it is 20dp.
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, if (mode == MeasureSpec.EXACTLY) height else ScreenUtil.dip2px(context, 20f))
    }

    fun refreshColorView(color: Int, progress: Double) {
        paint.color = color
        // Clamped to 0..1, so 1.4 draws a full bar and -0.2 draws nothing.
        this.progress = if (progress > 1) 1.0 else if (progress < 0) 0.0 else progress
        invalidate()
    }
}
