/*
 * Draws a smoothed daily line chart with a gradient fill, interval dots, a tap-selected highlight
 * and a title that reports the selected or latest value. setDataLine stores the series, sizes the
 * axis from its min and max, picks the dot interval and clears any selection. drawLine then maps
 * each point's day offset from mStartTime to x and its value to y, and rebuilds pointerList on
 * every pass. A tap sets selectedIndex and invalidates, so the next drawLine draws the highlight
 * and pushes the matching title through updateTitle. The paints are created in initPaint, and
 * onMeasure attaches the fill gradient to one of them.
 */
package com.calvonix.zcoin.exchange.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.PointerChart
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.widget.CustomTypefaceSpan

class TrendChart : BaseCharView {
    private lateinit var linePaint: Paint
    private lateinit var linePaintClose: Paint
    private lateinit var pointInner: Paint
    private lateinit var axisSelectPaint: Paint
    /**
     * Radius of the selected point's outer ring; it is also added to every x, which leaves room
     * for the ring left of the first slot, and it feeds the right padding.
     */
    private var pointRadius = 0
    /**
     * Series currently shown, replaced as a whole by setDataLine.
     */
    private val chartData = arrayListOf<IChart>()
    /**
     * Interval dots for the current frame, cleared and refilled at the start of each drawLine.
     */
    private val pointerList = arrayListOf<PointerChart>()
    /**
     * Day offset from mStartTime of the selected slot, or -1 when nothing is selected.
     */
    private var selectedIndex = -1

    constructor(context: Context) : super(context) {
        pointRadius = ScreenUtil.dip2px(context, 5f)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        pointRadius = ScreenUtil.dip2px(context, 5f)
    }

    /**
     * Leaves room for the selected ring at the last slot: its radius plus 0.75dp, half of the
     * 1.5dp stroke that linePaint draws it with.
     */
    override fun loadPaddingRight() = pointRadius + ScreenUtil.dip2px(context, 0.75f)

    /**
     * 是否支持点击显示详情
     */
    override fun showDetailByClickOrMove() = true

    /**
     * Shows the last point's value only when that point falls on the final day of the range
     * (offset mDayCount - 1); otherwise the title shows 0. The null time makes updateTitle date
     * the title with mEndTime.
     */
    private fun resetTitle() {
        // 当前最后一天有数据
        var total = .0
        var time: String? = null
        if (chartData.isNotEmpty()
            && StringUtil.deductDays(mStartTime, chartData[chartData.size - 1].loadTime()) == mDayCount - 1
        ) {
            total = chartData[chartData.size - 1].loadVertical()
        }
        updateTitle(total, time)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The fill gradient spans the plot area from mStartHeight down to measuredHeight -
        // mStartHeight and fades one color to fully transparent; it is rebuilt on each measure
        // because it depends on the measured height.
        val shader = LinearGradient(
            0f,
            mStartHeight.toFloat(),
            0f,
            (measuredHeight - mStartHeight).toFloat(),
            intArrayOf(
                Color.parseColor("#3300a7b3"),
                Color.parseColor("#1A00a7b3"),
                Color.parseColor("#0000a7b3")
            ),
            null,
            Shader.TileMode.CLAMP
        )
        // linePaintClose is lateinit, so initPaint must have run before the first measure, or this
        // access throws.
        linePaintClose.setShader(shader)
    }

    override fun clickOrTouchView(x: Float, y: Float) {
        if (x < mStartWidth) {
            return
        }
        // Snaps a tap to the nearest day slot. For example, with mStartWidth 40, pointRadius 5,
        // mPerWidth 10 and x 72, 2.7 rounds to 3.
        val index = Math.round((x - mStartWidth - pointRadius) * 1.0 / mPerWidth).toInt()
        // An index outside the day range, such as a tap right of the last slot, drops the
        // selection instead of clamping to the edge.
        if (index in 0 until mDayCount) {
            selectedIndex = index
            invalidate()
        } else {
            clearSelect()
        }
    }

    /**
     * Clearing the selection also puts the title back to the latest-day value.
     */
    override fun clearSelect() {
        selectedIndex = -1
        //  当前title
        resetTitle()
    }

    override fun initPaint() {
        super.initPaint()
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint.color = resources.getColor(R.color.btn_or_special)
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = ScreenUtil.dip2px(context, 1.5f).toFloat()
        linePaintClose = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaintClose.style = Paint.Style.FILL
        pointInner = Paint(Paint.ANTI_ALIAS_FLAG)
        // The inner disc in the page background color, drawn over a linePaint ring, makes each dot
        // look hollow.
        pointInner.color = resources.getColor(R.color.common_page_bg)
        pointInner.style = Paint.Style.FILL
        axisSelectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        axisSelectPaint.color = Color.parseColor("#B3A1ACB2")
        axisSelectPaint.strokeWidth = ScreenUtil.dip2px(context, 0.75f).toFloat()
    }

    /**
     * Builds one path of cubic segments, one from each point to the next. Both control points sit
     * at the horizontal midpoint, the first at the current height and the second at the next one,
     * so the line leaves and enters each point level.
     */
    override fun drawLine(canvas: Canvas) {
        if (chartData.isEmpty()) return
        canvas.save()
        val linePath = Path()
        var selectPointer: PointerChart? = null
        pointerList.clear()
        var startX = 0f
        var x = 0f
        var tip = if (selectedIndex != -1) StringUtil.plusDays(mStartTime, selectedIndex) else ""
        var valueY = .0
        chartData.forEachIndexed { index, value ->
            if (index > mPointerIndex) return@forEachIndexed
            val count = StringUtil.deductDays(mStartTime, value.loadTime())
            // Example: mStartWidth 40, mPerWidth 10, pointRadius 5 and a point 3 days after
            // mStartTime give x 75; days without data leave gaps in x.
            x = mStartWidth + count * mPerWidth + pointRadius
            val y =
                height - (value.loadVertical() - mAxisMinimum) * mPerHeight - mStartHeight
            val y_f = y.toFloat()
            if (index == 0) {
                startX = x
            }

            // The selected day is kept apart so it gets the larger ring instead of an interval
            // dot, and its date and value go to the title.
            if (selectedIndex != -1 && selectedIndex == count) {
                tip = value.loadTime()
                selectPointer = PointerChart(x, y_f, count)
                valueY = value.loadVertical()
            } else if (count % mPointCountPer == 0) {
                pointerList.add(PointerChart(x, y_f, count))
            }

            // The last point has no next point, so it adds only its dot; a one-point series draws
            // no line.
            if (index == chartData.size - 1) return@forEachIndexed
            if (index == 0) {
                linePath.moveTo(x, y_f)
            }
            val next = chartData[index + 1]
            val nextCount = StringUtil.deductDays(mStartTime, next.loadTime())
            val nextX = mStartWidth + nextCount * mPerWidth + pointRadius
            val nextY =
                (height - (next.loadVertical() - mAxisMinimum) * mPerHeight - mStartHeight).toFloat()
            val ctrlX: Float = ((x + nextX) / 2)
            val ctrlY: Float = y_f
            linePath.cubicTo(ctrlX, ctrlY, ctrlX, nextY, nextX.toFloat(), nextY)
        }
        // The stroke is drawn before the path is extended and closed, so the baseline edges of the
        // fill are not stroked.
        canvas.drawPath(linePath, linePaint)
        // The fill is drawn only once every point is reached. x still holds the last point's x, so
        // the path drops to the baseline there and runs back to the first point's x.
        if (mPointerIndex == chartData.size - 1) {
            linePath.lineTo(x, (height - mStartHeight).toFloat())
            linePath.lineTo(startX, (height - mStartHeight).toFloat())
            linePath.close()
            canvas.drawPath(linePath, linePaintClose)
        }
        // 点
        if (selectedIndex != -1) {
            // If the selected day has no data point, valueY stays 0 and tip is the date from
            // mStartTime plus selectedIndex.
            updateTitle(valueY, tip)
        } else {
            //  当前title
            resetTitle()
        }
        drawPoint(canvas)
        // Drawn last so the selection ring sits above the interval dots.
        drawPoint(canvas, (selectPointer))
        canvas.restore()
    }

    /**
     * Each interval dot is a 3dp circle stroked with linePaint, with a 2.25dp page-colored disc on
     * top.
     */
    fun drawPoint(canvas: Canvas) {
        // 画点
        pointerList.forEach {
            canvas.drawCircle(it.x, it.y, ScreenUtil.dip2px(context, 3f).toFloat(), linePaint)
            canvas.drawCircle(it.x, it.y, ScreenUtil.dip2px(context, 2.25f).toFloat(), pointInner)
        }
    }

    /**
     * A selected day with data gets a vertical guide across the plot and a ring of radius
     * pointRadius; a selected day without data gets only the guide at its slot x.
     */
    fun drawPoint(canvas: Canvas, pointerChart: PointerChart?) {
        //画竖线
        if (pointerChart != null) {
            canvas.drawLine(
                pointerChart.x,
                mStartHeight.toFloat(),
                pointerChart.x,
                (height - mStartHeight).toFloat(),
                axisSelectPaint
            )
            canvas.drawCircle(pointerChart.x, pointerChart.y, pointRadius.toFloat(), linePaint)
            canvas.drawCircle(
                pointerChart.x,
                pointerChart.y,
                ScreenUtil.dip2px(context, 4.25f).toFloat(),
                pointInner
            )
        } else if (selectedIndex != -1) {
            canvas.drawLine(
                selectedIndex * mPerWidth + mStartWidth + pointRadius,
                mStartHeight.toFloat(),
                selectedIndex * mPerWidth + mStartWidth + pointRadius,
                (height - mStartHeight).toFloat(),
                axisSelectPaint
            )
        }
    }


    /**
     * The title is the date, two spaces, then chart_total_txt holding the formatted amount and
     * currency name, or a fixed mask when mHide is set. Only the date part gets the font span.
     */
    private fun updateTitle(asset: Double, time: String?) {
        // A null time means no selection, so the end date of the range is shown.
        val date = if (time == null) {
            StringUtil.changeDate_line(mEndTime)
        } else {
            StringUtil.convertTargetToLocalDayLine(time)
        }
        val titleSpan = "$date  ${context.getString(
            R.string.chart_total_txt,
            (if (mHide) "****" else "${DataUtils.loadCommon(asset * 1.0)} ${PriceManager.currency.name}")
        )}"
        val spanString = SpannableString(titleSpan)
        val textTypeface =
            Typeface.createFromAsset(context.assets, "fonts/dinpro_regular.otf")
        spanString.setSpan(
            CustomTypefaceSpan(null, textTypeface),
            0,
            date.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mTitleCallback?.invoke(spanString)
    }

    /**
     * Labels run downward from mAxisMaximum in mLabelCount equal steps. Example: mAxisMaximum
     * 3000, mAxisRange 3000 and mLabelCount 4 give a step of 1000 and the values 3000, 2000, 1000
     * and 0; the first three are divided by 1000 and get a K suffix, and 0 is printed as is.
     */
    override fun formatAxis(): ArrayList<String> {
        val interPrice = (mAxisRange / (mLabelCount.toDouble() - 1))
        val array = ArrayList<String>()
        (0 until mLabelCount).forEach { i ->
            val perValue = mAxisMaximum - interPrice * i
            // Testing the absolute value gives negative values the K and M suffixes too.
            if (Math.abs(perValue) >= 1000000.0) {
                array.add("${DataUtils.doubleConvert(perValue.times(1.0).div(1000000.0), 1)}M")
            } else if (Math.abs(perValue) >= 1000.0) {
                array.add("${DataUtils.doubleConvert(perValue.times(1.0).div(1000.0), 1)}K")
            } else {
                array.add("${DataUtils.doubleConvert(perValue.times(1.0), 1)}")
            }
        }
        return array
    }

    override fun zeroLimit() = true

    /**
     * 加载数据显示数量
     */
    override fun loadDataCount() {
        // The dot interval comes from the inclusive day count: 180 days or more puts a dot every
        // 30 days, 90 to 179 every 15, 30 to 89 every 7, and anything shorter every day.
        mPointCountPer = when (StringUtil.deductDays(mStartTime, mEndTime) + 1) {
            in 180..Int.MAX_VALUE -> 30
            in 90..179 -> 15
            in 30..89 -> 7
            else -> 1
        }

    }

    fun setDataLine(list: List<IChart>) {
        // An empty list is ignored, and the previous series stays on screen.
        if (list.isEmpty())
            return
        var min = list[0].loadVertical()
        var max = list[0].loadVertical()
        // A single value is widened to include 0, so a lone 50 gives the range 0 to 50; longer
        // lists use their own min and max without adding 0.
        if (list.size == 1) {
            min = Math.min(min, 0.0)
            max = Math.max(max, 0.0)
        } else {
            list.forEach {
                min = Math.min(it.loadVertical(), min)
                max = Math.max(it.loadVertical(), max)
            }
        }
        this.chartData.clear()
        this.chartData.addAll(list)
        calculate(min, max)
        loadDataCount()
        // The series is replaced before clearSelect because resetTitle reads its last point.
        clearSelect()
        doAnimation(chartData.size)
    }

}
