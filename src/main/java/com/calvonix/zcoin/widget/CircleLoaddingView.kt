/*
 * Shows a looping loading indicator: a filled background circle with two small dots that slide
 * across it in opposite directions and back. A ValueAnimator drives the dot centers and triggers
 * each redraw. onSizeChanged sets the background radius and the right dot's start point, and
 * onMeasure keeps the view square. A visibility change cancels the animator and builds a new one
 * only when the view becomes visible; detaching cancels it, and attaching starts it again if it
 * isn't running.
 */
package com.calvonix.zcoin.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R

class CircleLoaddingView : View {
    private var animator: ValueAnimator? = null
    private var bgColor: Int = Color.parseColor("#333333")
    private var ccColor: Int = Color.parseColor("#FFFFFF")
    private var ratio: Float = 0.5f
    private var duration: Long = 2000
    private var bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var ccPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Dot diameter in pixels, read from the attributes in the two-argument constructor; each dot's
     * start center lies 1.5 sizes in from its edge.
     */
    private var size: Int = 0
    private var radius: Float = 0f
    private var ccRadius: Float = 0f
    private var ccCenterLeft: Float = 0f
    private var ccCenterRight: Float = 0f
    private var baseLeft: Float = 0f
    private var baseRight: Float = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Attributes are read by fixed index into the styleable array: 0 ratio, 1 background
        // color, 2 dot color, and 4 size with a 20dp default.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircleLoaddingView)
        bgColor = ta.getColor(1, bgColor)
        ccColor = ta.getColor(2, ccColor)
        ratio = ta.getFloat(0, ratio)
        size = ta.getDimensionPixelOffset(4, ScreenUtil.dip2px(context,20f))
        // The left dot starts 1.5 sizes from the left, e.g. 30 for size 20, and each dot's radius
        // is half the size.
        ccCenterLeft = (size / 2 + size).toFloat()
        ccRadius = (size / 2).toFloat()
        baseLeft = ccCenterLeft
        ta.recycle()
        initPaints()
        loaddingAnimation()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) :
            super(context, attrs, defStyleAttr)

    private fun initPaints() {
        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.FILL

        ccPaint.color = ccColor
        ccPaint.style = Paint.Style.FILL
    }

    fun drawBg(canvas: Canvas?) {
        canvas?.drawCircle(radius, radius, radius, bgPaint)
    }

    fun drawCc(canvas: Canvas?) {
        canvas?.let {
            canvas.drawCircle(ccCenterLeft, radius, ccRadius, ccPaint)
            canvas.drawCircle(ccCenterRight, radius, ccRadius, ccPaint)
        }

    }


    fun loaddingAnimation() {
        // Runs over duration from 0 to 1 and back in REVERSE, forever; the 0.5 keyframe lies on
        // the straight line between 0 and 1, so values run as if from 0 to 1.
        animator = ValueAnimator.ofFloat(0f, 0.5f, 1f)
        animator?.apply {
            duration = this@CircleLoaddingView.duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                // Read from the current measured width on every step, as the animator built in
                // the constructor starts before the view is measured. With 20dp = 40px, width 200
                // and size 20 give 200 - 20 - 80 = 100.
                val maxTravel = measuredWidth - size - ScreenUtil.dip2px(context, 20f)*2
                val value = it.animatedValue as Float
                // The dots move toward each other and past: with bases 30 and 170 and a travel of
                // 100, at value 1 the left dot is at 130 and the right dot at 70.
                ccCenterLeft = baseLeft + maxTravel * value
                ccCenterRight = baseRight - maxTravel * value
                invalidate()
            }
            start()
        }

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawBg(canvas)
        drawCc(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        val wm = MeasureSpec.getMode(widthMeasureSpec)
        val hm = MeasureSpec.getMode(heightMeasureSpec)
        // Unless a side is EXACTLY sized, it is capped at dip2px of size*86/20, e.g. 86dp for size
        // 20; the larger side is then used for both, keeping the view square.
        val maxWidth = if (wm == MeasureSpec.EXACTLY) w else Math.min(w, ScreenUtil.dip2px(context,size * 86/20f))
        val maxHeight = if (hm == MeasureSpec.EXACTLY) h else Math.min(h, ScreenUtil.dip2px(context,size * 86/20f))
        val maxSize = Math.max(maxWidth, maxHeight)
        setMeasuredDimension(maxSize, maxSize)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The background circle fills the square; the right dot starts 1.5 sizes in from the right
        // edge, e.g. 170 for width 200 and size 20.
        radius = (measuredWidth / 2).toFloat()
        baseRight = (measuredWidth - size - size / 2).toFloat()
        ccCenterRight = baseRight
    }


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Every visibility change drops the current animator, and a fresh one starts only when
        // visible, so a hidden view stops redrawing.
        updateAnimation(visibility == View.VISIBLE)
    }

    private fun updateAnimation(isVisible: Boolean) {
        animator?.cancel()
        animator = null
        if (isVisible) {
            loaddingAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the animator cancelled in onDetachedFromWindow when the view is attached again.
        if (animator?.isStarted == false) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
