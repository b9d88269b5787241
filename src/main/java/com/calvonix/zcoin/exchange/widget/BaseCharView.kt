/*
 * Draws a time-based chart grid: a vertical value axis with evenly spaced gridlines and labels,
 * plus start and end dates under the bottom line. Subclasses supply the labels, the data count and
 * the line drawing. A subclass passes data bounds to calculate, which pads or clamps them in
 * resetMaxMin and then rebuilds the labels from formatAxis. Each onDraw runs drawAxis, which
 * recomputes the pixel scales mPerHeight, mPerWidth, mStartWidth and mStartHeight, and then
 * drawLine. Touches go from onTouchEvent to dispatchTouch, which calls clickOrTouchView either for
 * a quick tap or for every down and move, depending on clickMode.
 */
package com.calvonix.zcoin.exchange.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import kotlin.math.abs
import kotlin.math.max

abstract class BaseCharView @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
) : View(context, attrs), IBaseCharView {

    protected var mTitleCallback : ((s:CharSequence) ->Unit)? = null
    /**
     * Reset to 0 after a move past the touch slop, an up or a cancel, so a later 300 ms tap check
     * against it fails.
     */
    private var lastTouchTime: Long = 0
    protected var mAxisMinimum: Double = 0.0
    protected var mAxisMaximum: Double = 0.0
    protected var mAxisRange: Double = 0.0 // 坐标尺范围差值
    /**
     * Set by setCustomAxisMax and setCustomAxisMin; while true, resetMaxMin keeps the setter's
     * value instead of padding the data bound.
     */
    private var customAxisMaxSet: Boolean = false
    private var customAxisMinSet: Boolean = false
    private var axisColor = 0
    private var axisTextSize = 0f
    protected var mStartTime: Long = 0
    protected var mEndTime: Long = 0
    /**
     * Pixels per axis unit, set in drawAxis as the gridline span divided by mAxisRange.
     */
    protected var mPerHeight: Double = 0.0
    protected var mPerWidth = 0f
    protected var mStartWidth = 0f
    protected var mStartHeight = 0f
    protected var mDayCount = 0
    protected var mPointCountPer = 1
    /**
     * Stepped from 0 to maxSize - 1 by doAnimation, with a redraw on each step.
     */
    protected var mPointerIndex = 0
    protected var mHide: Boolean = false

    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f

    /**
     * 是否点击生效
     * */
    private var clickMode: Boolean = showDetailByClickOrMove()
    /**
     * Percent of the data range added above the maximum (and, for minPadding, below the minimum)
     * in resetMaxMin; 10 adds 10 per cent.
     */
    private var maxPadding: Float = 10F
    private var minPadding: Float = 10F
    protected var mLabelCount = 6
    protected var mAxisPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var touchSlop: Int = 0

    //坐标轴标签列表
    private val axisTexts = arrayListOf<String>()

    private fun dispatchTouch(x: Float, y: Float, isDown: Boolean) {
        // && binds tighter than ||. In click mode only the up event (passed with true) counts, and
        // only within 300 ms of the down with no move past the slop, since a move resets
        // lastTouchTime to 0. Otherwise every down and every move past the slop counts.
        if (clickMode && isDown && System.currentTimeMillis() - lastTouchTime < 300 || !clickMode && !isDown) {
            clickOrTouchView(x, y)
        }
    }

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        initPaint()
    }

    /**
     * 添加显示的title
     */
    fun addTitleCallback(ccallbacck: ((s:CharSequence) ->Unit)){
        mTitleCallback = ccallbacck
    }

    /**
     * Bounds are set first, so formatAxis is called only once mAxisMinimum, mAxisMaximum and
     * mAxisRange hold the new values.
     */
    protected fun calculate(dataMin: Double, dataMax: Double) {
        resetMaxMin(dataMin, dataMax)
        updateAxis()
    }

    abstract fun clearSelect()

    open override fun dataPrivilate(flag: Boolean,invalidate_flag:Boolean) {
        mHide = flag
        if (invalidate_flag) {
            invalidate()
        }
    }

    open fun doAnimation(maxSize: Int) {
        // With 0 or 1 point there is nothing to step through, so it only redraws.
        if (maxSize <= 1) {
            postInvalidate()
            return
        }
        val animator = ValueAnimator.ofInt(0, maxSize - 1)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                mPointerIndex = animator.animatedValue as Int
                postInvalidate()
            }
        })
        // About 50 ms per point, capped at one second: 10 points take 500 ms, and 40 or more take
        // 1000 ms.
        animator.duration = Math.min(maxSize * 50, 1000).toLong()
        animator.start()
    }

    open fun initPaint() {
        mAxisPaint.color = Color.parseColor("#EBEEF0")
        mAxisPaint.strokeWidth = ScreenUtil.dip2px(context, 0.75f).toFloat()
        textPaint.color = Color.parseColor("#EBEEF0")
        textPaint.textSize = ScreenUtil.dip2px(context, 11f).toFloat()
        var tf = Typeface.createFromAsset(
            context.assets, "fonts/dinpro_regular.otf")
        textPaint.typeface = tf
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An end time before the start time leaves the view blank.
        if (mEndTime - mStartTime < 0) return
        // drawAxis runs before drawLine because it recomputes the scale fields for this frame.
        drawAxis(canvas)
        drawLine(canvas)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                lastTouchTime = System.currentTimeMillis()
                dispatchTouch(event.x, event.y, false)
            }
            MotionEvent.ACTION_MOVE -> {
                // Movement within touchSlop of the down point is ignored, so small jitter keeps a
                // tap alive.
                if (Math.abs(event.x - touchDownX) > touchSlop || Math.abs(event.y - touchDownY) > touchSlop) {
                    lastTouchTime = 0
                    dispatchTouch(event.x, event.y, false)
                }
            }
            MotionEvent.ACTION_UP -> {
                dispatchTouch(event.x, event.y, true)
                lastTouchTime = 0
            }
            MotionEvent.ACTION_CANCEL -> {
                lastTouchTime = 0
            }
        }
        // Always consuming the event keeps the later move and up events of the gesture coming to
        // this view.
        return true
    }

    abstract fun formatAxis(): ArrayList<String>

    abstract fun loadDataCount()

    abstract fun loadPaddingRight(): Int

    open fun perCount(): Boolean {
        return false
    }

    open fun resetMaxMin(dataMin: Double, dataMax: Double) {
        var min = dataMin
        var max = dataMax
        // Inverted bounds: with both custom flags they are swapped. A custom max alone rebuilds
        // min as 0.5x max (1.5x when negative), e.g. max 4 gives min 2. A custom min alone
        // rebuilds max as 1.5x min (0.5x when negative), e.g. min 8 gives max 12. With neither
        // flag the pair is left as is.
        if (min > max) {
            if (customAxisMaxSet && customAxisMinSet) {
                max = dataMin
                min = dataMax
            } else {
                if (customAxisMaxSet) {
                    min = if (max < 0) {
                        1.5 * max
                    } else {
                        0.5 * max
                    }
                } else {
                    if (customAxisMinSet) {
                        max = if (min < 0) {
                            0.5 * min
                        } else {
                            1.5 * min
                        }
                    }
                }
            }
        }
        // Equal bounds are widened by one each way, so the range and the later divisions by it are
        // never zero.
        if (abs(max - min) == 0.0) {
            max += 1
            min -= 1
        }
        // Padding is a share of this range: data 100 to 200 gives range 100 and, with the default
        // 10 per cent, an axis from 90 to 210, so mAxisRange is 120.
        val range = abs(max - min)
        mAxisMinimum =
            if (customAxisMinSet) mAxisMinimum else min - (range / 100.0 * minPadding)
        // The clamp comes after the custom check, so even a negative custom minimum is raised to
        // 0.
        if (zeroLimit()) {
            mAxisMinimum = mAxisMinimum.coerceAtLeast(0.0)
        }
        mAxisMaximum =
            if (customAxisMaxSet) mAxisMaximum else max + (range / 100.0 * maxPadding)
        mAxisRange = Math.abs(mAxisMinimum - mAxisMaximum)
    }

    fun setAxisColor(color: Int) {
        axisColor = color
        mAxisPaint.color = axisColor
    }

    fun setAxisTextSize(size: Float) {
        // This size is used only by mAxisPaint and by the vertical offsets in drawAxis; textPaint
        // keeps its own size.
        axisTextSize = size
        mAxisPaint.textSize = axisTextSize
    }

    fun setAxisTxtCcolor(color: Int) {
        textPaint.color = color
    }

    fun setAxisWidth(width: Float) {
        mAxisPaint.strokeWidth = width
    }

    override fun setCustomAxisMax(max: Double) {
        mAxisMaximum = max
        customAxisMaxSet = true
    }

    override fun setCustomAxisMin(min: Double) {
        mAxisMinimum = min
        customAxisMinSet = true
    }

    fun setLabelCount(count: Int) {
        // Zero is rejected as well as negative counts.
        if (count <= 0) {
            throw IllegalArgumentException("label count cannot less than 0")
        }
        mLabelCount = count
    }

    /**
     * 设置起止时间，并按天数（向上取整，含首日）计算天数
     */
    fun setStartAndEndTime(time: Long, time2: Long) {
        mStartTime = time
        mEndTime = time2
        // Days between the times, rounded up, plus one for the first day: 36 hours gives ceil(1.5)
        // + 1 = 3, and equal times give 1.
        mDayCount = Math.ceil((time2 - time).toDouble() * 1.0 / 86400000L.toDouble()).toInt() + 1
    }

    override fun validateByPeer() {
    }

    protected fun updateAxis() {
        axisTexts.clear()
        axisTexts.addAll(formatAxis())
    }

    abstract fun zeroLimit(): Boolean

    private fun drawAxis(canvas: Canvas) {
        canvas.save()

        val offsetV = ScreenUtil.dip2px(context, 5f)
        // Vertical margin above the top gridline and below the bottom one: the axis text size, two
        // 5 dp gaps and half the vertical padding.
        val offset = axisTextSize + offsetV * 2 + (paddingTop + paddingBottom)/2

        val lineStartX: Float
        val lineStopX: Float

        val maxHeight =
            height - 2 * offset
        // Pixels per axis unit: a height of 300 with an offset of 30 leaves 240 px, and a range of
        // 120 then gives 2 px per unit.
        mPerHeight = (maxHeight / mAxisRange).toDouble()

        val perAxisHeight = maxHeight / (axisTexts.size - 1)
        var top = 0f

        mStartWidth = 0f
        // When data is hidden no labels are measured, so the grid starts at the left padding plus
        // 5 dp.
        if (!mHide) {
            for (axisText in axisTexts) {
                val w = textPaint.measureText(axisText)
                mStartWidth = max(mStartWidth, w)
            }
        }
        mStartHeight = offset
        // Labels are right-aligned at mStartWidth - offsetV, leaving a 5 dp gap before the grid
        // starts at mStartWidth.
        mStartWidth += offsetV.toFloat()+paddingLeft
        lineStartX = mStartWidth
        lineStopX = getWidth() - paddingRight.toFloat()

        val chartPaddingRight = loadPaddingRight()

        textPaint.textAlign = Paint.Align.RIGHT
        for (i in axisTexts.indices) {
            top = (perAxisHeight * i).toFloat() + offset
            val axisText = axisTexts[i]
            if (!mHide) {
                canvas.drawText(
                    axisText,
                    mStartWidth - offsetV,
                    textBaseline(top),
                    textPaint
                )
            }
            canvas.drawLine(lineStartX, top, lineStopX, top, mAxisPaint)
        }
        // Width per day: with perCount() each of the mDayCount days gets a slot; otherwise there
        // are mDayCount - 1 gaps, and max with 1 keeps a single day from dividing by zero. For
        // example, 600 px over 7 days without perCount gives 100 px.
        mPerWidth =
            (getWidth() - paddingLeft - paddingRight - mStartWidth - chartPaddingRight * 2) / max(
                1,
                if (perCount()) mDayCount else mDayCount - 1
            )

        textPaint.textAlign = Paint.Align.LEFT
        // After the loop, top still holds the bottom gridline, so both dates sit one text size
        // plus 5 dp below it; the start date is left-aligned at the grid start.
        canvas.drawText(
            StringUtil.changeDate_line(mStartTime),
            mStartWidth,
            axisTextSize + top + offsetV,
            textPaint
        )
        val label_y = top + axisTextSize + offsetV
        // The end date is measured so that it ends exactly at the right padding.
        canvas.drawText(
            StringUtil.changeDate_line(mEndTime),
            getWidth() - paddingRight - textPaint.measureText(StringUtil.changeDate_line(mEndTime)),
            label_y, textPaint
        )
        canvas.restore()
    }

    private fun textBaseline(baseY: Float):Float{
        val fontMetrics: Paint.FontMetrics = textPaint.fontMetrics
        // Adds half the font height minus the descent, so the text is vertically centred on the
        // gridline y rather than sitting on it.
        return baseY + (Math.abs(fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom)
    }


}
