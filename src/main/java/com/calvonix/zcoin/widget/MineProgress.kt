/*
 * Draws a horizontal progress bar with a rounded track, a filled part and a rounded box that shows
 * the percentage, and animates the fill up to a new value. setProgress stores the target and
 * starts a coroutine that raises shownProgress one unit at a time, posting a redraw after each
 * step. onDraw reads only shownProgress. The constructor reads colours and sizes from styled
 * attributes and then copies them into the paints.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

class MineProgress : View {
    /**
     * Value the animation counts toward, capped at maxProgress by setProgress.
     */
    private var targetProgress = 0f
    /**
     * Value actually drawn; the coroutine writes it off the main thread and onDraw reads it.
     */
    private var shownProgress = 0f
    /**
     * The running count-up is cancelled before a new one starts, so two loops never raise
     * shownProgress at once.
     */
    private var animJob: Job? = null
    private val maxProgress = 100f
    private var thumbRadius = 0f
    private var progressColor = 0
    private var progressSelectColor = 0
    private var thumbColor = 0
    /**
     * Default pixel sizes, which styled attributes may replace.
     */
    private var thumbHeight = ScreenUtil.dip2px(context, 12.5f)
    private var progressHeight = ScreenUtil.dip2px(context, 3f)
    private var horizontalPadding = ScreenUtil.dip2px(context, 2f)
    private val thumbPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val progressPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val progressSelectPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val textPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private var cornerRadius = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        thumbRadius = ScreenUtil.dip2px(context, 2f).toFloat()
        val array = context.obtainStyledAttributes(attrs, R.styleable.Mine_progress)
        progressColor = array.getColor(2, Color.parseColor("#40A1ACB3"))
        progressSelectColor = array.getColor(0, resources.getColor(R.color.btn_or_special))
        thumbColor = array.getColor(3, resources.getColor(R.color.btn_or_special))
        thumbHeight = array.getDimensionPixelSize(4, thumbHeight)
        progressHeight = array.getDimensionPixelOffset(1, progressHeight)
        array.recycle()
        initPaints()
    }

    private fun initPaints() {
        thumbPaint.color = thumbColor
        thumbPaint.style = Paint.Style.FILL
        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.FILL
        progressSelectPaint.color = progressSelectColor
        progressSelectPaint.style = Paint.Style.FILL
        textPaint.color = resources.getColor(R.color.colorWhite)
        textPaint.textSize = ScreenUtil.dip2px(context, 11f).toFloat()
        // Half the track height gives semicircular track ends.
        cornerRadius = progressHeight / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Integer division centres the track: with height 38 and progressHeight 9, top is 19 - 4 =
        // 15 and bottom is 23.
        val top = height / 2 - progressHeight / 2
        val bottom = height / 2 + progressHeight / 2
        // The fill takes the same share of the width as shownProgress takes of 100, so 40 on a 300
        // px view fills 120 px.
        val progressWidth = width * (shownProgress * 1.0f / maxProgress)
        // Float formatting keeps a decimal, so 40 shows as "40.0%".
        val text = "$shownProgress%"
        val textWidth = textPaint.measureText(text) + 2 * horizontalPadding

        val bgRect = RectF(0f, top * 1.0f, width * 1.0f, bottom * 1.0f)
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, progressPaint)

        val selectRect = RectF(0f, top * 1.0f, progressWidth, bottom * 1.0f)
        canvas.drawRoundRect(selectRect, cornerRadius, cornerRadius, progressSelectPaint)

        val thumbTop = height / 2 - thumbHeight / 2
        val thumbBottom = height / 2 + thumbHeight / 2
        // The box starts where the fill ends but is pulled left so it stays inside the view: with
        // width 300, textWidth 40 and a full bar it starts at 260.
        val thumbLeft = min(progressWidth, width - textWidth)
        val thumbRect = RectF(thumbLeft, thumbTop * 1.0f, textWidth + thumbLeft, thumbBottom * 1.0f)
        canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, thumbPaint)
        canvas.drawText(text, thumbLeft + horizontalPadding, (height - horizontalPadding).toFloat(), textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // The check runs on every measure pass.
        if ((thumbHeight < progressHeight)) {
            throw IllegalArgumentException("thumb height must higher than progress height")
        }
        // Height is always thumbHeight, whatever the parent allows.
        setMeasuredDimension(widthSize, thumbHeight)
    }

    fun setProgress(progress: Float) {
        // Values above 100 are capped; values at or below zero take the reset branch.
        targetProgress = min(progress, maxProgress)
        if (progress == 0f) {
            thumbPaint.color = resources.getColor(R.color.depth_number)
        } else {
            thumbPaint.color = thumbColor
        }
        if (targetProgress > 0) {
            animJob?.cancel()
            // Each step adds about one unit, so targets above 10 take roughly 500 ms in total
            // (target 50 waits 10 ms per step); smaller targets wait 50 ms per step.
            val delayMs = if (targetProgress > 10) {
                (500 / targetProgress).toInt()
            } else {
                50
            }
            // Every call restarts the count from zero, not from the value now shown.
            shownProgress = 0f
            // Count the shown value up to the target step by step
            animJob = GlobalScope.launch(Dispatchers.IO) {
                // Each pass adds one and clamps to the target, so 37.5 shows 37, then 37.5, then
                // stops.
                while (targetProgress > shownProgress) {
                    shownProgress++
                    shownProgress = min(targetProgress, shownProgress)
                    postInvalidate()
                    delay(delayMs.toLong())
                }
            }
        } else {
            // Any running loop ends at its next check, because the target no longer exceeds the
            // shown value.
            targetProgress = 0f
            shownProgress = 0f
            invalidate()
        }
    }

}
