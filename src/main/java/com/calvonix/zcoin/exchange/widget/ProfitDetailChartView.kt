/*
 * Draws a daily profit bar chart on top of BaseCharView. setDataLine stores the ProfitDetail list
 * and its extremes, passes them to calculate, chooses daily or weekly bar spacing and starts a 500
 * ms animation that grows the bars out of the zero line. drawLine places each record by its day
 * offset from mStartTime, draws positive values upward with highPaint and negative ones downward
 * with lowPaint, and for a tapped column adds a vertical marker and a rounded detail box with
 * date, profit and rate. clickOrTouchView turns a touch x into selectIndex, the state that touch
 * handling and drawing share. resetMaxMin reshapes the value axis so zero falls on a grid line,
 * and formatAxis writes its labels with K and M suffixes.
 */
package com.calvonix.zcoin.exchange.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.ProfitDetail
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import java.util.Calendar
import java.util.Date

/**
 * 收益汇总
 */
class ProfitDetailChartView : BaseCharView {
    /**
     * Fill for bars above zero; changeFadeColor switches it to a translucent variant only while
     * the selected bar is drawn.
     */
    private lateinit var highPaint: Paint
    /**
     * Fill for bars below zero, faded the same way as highPaint when selected.
     */
    private lateinit var lowPaint: Paint
    private lateinit var axisSelectPaint: Paint
    private lateinit var detailTxtPaint: Paint
    private lateinit var detailPaint: Paint
    private lateinit var detailTimePaint: Paint
    private var detailTxtSize = 0f
    private var detailTimeTextSize = 0f
    private var detailBoxHeight = 0
    private var detailPadding = 0
    /**
     * Largest and smallest loadVertical of the current list; the animation scales bar ends toward
     * them, and with a single record both include zero.
     */
    private var maxValue = 0.0
    private var minValue = 0.0
    private val dataList = ArrayList<ProfitDetail>()
    /**
     * Half a bar's width in pixels; it also sets the gap between a bar and the detail box and part
     * of the right padding.
     */
    private var barHalfWidth = ScreenUtil.dip2px(context, 3f)
    /**
     * Day offset of the tapped column from mStartTime, or -1 when none; only clickOrTouchView sets
     * it.
     */
    private var selectIndex = -1
    private val labelProfitLazy by lazy { resources.getString(R.string.chart_today_profit) }
    private val labelRateLazy by lazy { resources.getString(R.string.chart_today_profit_rate) }
    private val detailCornerRadius = ScreenUtil.dip2px(context, 2f)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Day of week with Monday = 1 ... Sunday = 7
    private fun weekdayIndex(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        val dayWeek = calendar[Calendar.DAY_OF_WEEK]
        return if (dayWeek != Calendar.SUNDAY) {
            dayWeek - 1
        } else {
            7
        }
    }

    /**
     * Selected bars use the same hue with a leading alpha of 99; drawLine calls this with true
     * just before the selected bar and with false right after, so the shared paint is opaque again
     * for the other bars.
     */
    fun changeFadeColor(isSelect: Boolean, isHigh: Boolean) {
        if (isHigh) {
            if (isSelect) {
                highPaint.color = Color.parseColor("#992ABEAA")
            } else {
                highPaint.color = Color.parseColor("#2ABEAA")
            }
        } else {
            if (isSelect) {
                lowPaint.color = Color.parseColor("#99E66258")
            } else {
                lowPaint.color = Color.parseColor("#E66258")
            }
        }
    }

    override fun zeroLimit(): Boolean {
        return false
    }

    override fun perCount(): Boolean {
        return true
    }

    override fun showDetailByClickOrMove(): Boolean {
        return false
    }

    /**
     * Empty here, so calls from setDataLine and from out-of-range touches leave selectIndex as it
     * was.
     */
    override fun clearSelect() {}

    /**
     * Half a bar width plus 0.75 dp, the same width as the selection line stroke.
     */
    override fun loadPaddingRight(): Int {
        return barHalfWidth + ScreenUtil.dip2px(context, 0.75f)
    }

    /**
     * Touches left of mStartWidth, the value axis area, are ignored.
     */
    override fun clickOrTouchView(x: Float, y: Float) {
        if (x < mStartWidth) {
            return
        }
        // Maps the touch to a day offset by flooring the distance in column widths. With mPerWidth
        // 20 and x 45 past mStartWidth, 2.25 floors to 2.
        val index = Math.floor((x - mStartWidth) * 1.0 / mPerWidth).toInt()
        // Only offsets inside the mDayCount columns become the selection; others go to the empty
        // clearSelect.
        if (index >= 0 && index < mDayCount) {
            selectIndex = index
            invalidate()
        } else {
            clearSelect()
        }
    }

    /**
     * maxSize is unused; the animator moves mPointerIndex from 0 to 500 over 500 ms, and drawLine
     * divides it by 500 to get the fraction of maxValue or minValue a bar may reach, so each frame
     * posts a redraw.
     */
    override fun doAnimation(maxSize: Int) {
        val pointerAnim = ValueAnimator.ofInt(0, 500)
        pointerAnim.addUpdateListener { animation ->
            mPointerIndex = animation.animatedValue as Int
            postInvalidate()
        }
        pointerAnim.setDuration(500).start()
    }

    override fun drawLine(canvas: Canvas) {
        if (dataList.isEmpty()) return
        canvas.save()
        var selectData: ProfitDetail? = null
        // Pixel y of value 0, using the same mapping as every bar: height minus ((value -
        // mAxisMinimum) * mPerHeight + mStartHeight); bars extend from this line.
        val zeroSite = height - ((0 - mAxisMinimum) * mPerHeight + mStartHeight).toFloat()
        // Day offset of the first Monday on or after mStartTime: a Wednesday start gives (8 - 3) %
        // 7 = 5, a Monday start gives 0.
        val firstDayIndex = (8 - weekdayIndex(mStartTime)) % 7
        for ((index, profitDetail) in dataList.withIndex()) {
            // Columns follow the record's date, not its list position, so days missing from the
            // data leave empty columns.
            val dayIndex = StringUtil.deductDays(mStartTime, profitDetail.loadTime())
            val centerX = mStartWidth + mPerWidth * dayIndex + mPerWidth / 2
            val position = (height - ((profitDetail.loadVertical() - mAxisMinimum) * mPerHeight + mStartHeight)).toFloat()
            val isSelect = selectIndex != -1 && selectIndex == dayIndex
            // With weekly spacing (mPointCountPer 7), only the first record and records falling on
            // Mondays get a bar; daily spacing draws all of them.
            if (mPointCountPer == 1 || index == 0 || (dayIndex - firstDayIndex) % 7 == 0) {
                if (profitDetail.loadVertical() > 0) {
                    // Animated top is mPointerIndex / 500 of maxValue; taking the larger y of this
                    // and the record's own y caps the bar while it grows. Halfway with maxValue
                    // 100, a bar of 80 stops at 50 while a bar of 30 already shows in full.
                    val top = height - ((mPointerIndex * 1f / 500 * maxValue - mAxisMinimum) * mPerHeight + mStartHeight).toFloat()
                    // Only the first record matching the selected day is drawn faded, because
                    // selectData is assigned after this check.
                    if (selectData == null && isSelect) {
                        changeFadeColor(true, true)
                        val section = RectF(
                            centerX - barHalfWidth, Math.max(position, top),
                            centerX + barHalfWidth, zeroSite
                        )
                        canvas.drawRect(section, highPaint)
                        changeFadeColor(false, true)
                    } else {
                        val section = RectF(
                            centerX - barHalfWidth, Math.max(position, top),
                            centerX + barHalfWidth, zeroSite
                        )
                        canvas.drawRect(section, highPaint)
                    }
                } else if (profitDetail.loadVertical() < 0) {
                    // Mirror of the positive case: the animated bottom scales minValue, and the
                    // smaller y keeps the bar from passing the record's value.
                    val bottom = height - ((mPointerIndex * 1f / 500 * minValue - mAxisMinimum) * mPerHeight + mStartHeight).toFloat()
                    if (selectData == null && isSelect) {
                        changeFadeColor(true, false)
                        val section = RectF(
                            centerX - barHalfWidth, zeroSite,
                            centerX + barHalfWidth, Math.min(position, bottom)
                        )
                        canvas.drawRect(section, lowPaint)
                        changeFadeColor(false, false)
                    } else {
                        val section = RectF(
                            centerX - barHalfWidth, zeroSite,
                            centerX + barHalfWidth, Math.min(position, bottom)
                        )
                        canvas.drawRect(section, lowPaint)
                    }
                }
            }
            // The marker and selectData do not depend on whether a bar was drawn, so a skipped
            // non-Monday day can still be selected; if several records share the day, the last one
            // fills the box.
            if (isSelect) {
                canvas.drawLine(centerX, mStartHeight, centerX, height - mStartHeight, axisSelectPaint)
                selectData = profitDetail
            }
        }
        if (selectIndex != -1) {
            val yTop: Float
            val dayIndex: Int
            val selectTime: String
            val selectVertical: Double
            val selectRate: Double
            // With a record, the box top follows the bar's value height, clamped so the whole box
            // stays between mStartHeight and height - mStartHeight.
            if (selectData != null) {
                // 以点击日期绘制时间边框
                yTop = Math.min(
                    Math.max(
                        height - ((selectData.loadVertical() - mAxisMinimum) * mPerHeight + mStartHeight).toFloat(),
                        mStartHeight
                    ), height - mStartHeight - detailBoxHeight
                )
                dayIndex = StringUtil.deductDays(mStartTime, selectData.loadTime())
                selectTime = StringUtil.convertTargetToLocalDayLine(selectData.loadTime())
                selectVertical = selectData.loadVertical()
                selectRate = selectData.rate
            } else {
                dayIndex = selectIndex
                selectTime = StringUtil.plusDays(mStartTime, selectIndex)
                yTop = (height - mStartHeight) / 2f - detailBoxHeight / 2
                val centerX = mStartWidth + dayIndex * mPerWidth + mPerWidth / 2f
                canvas.drawLine(centerX, mStartHeight, centerX, height - mStartHeight, axisSelectPaint)
                selectVertical = 0.0
                selectRate = 0.0
            }
            val dateWidth = detailTimePaint.measureText(selectTime)
            // mHide masks only the amount; the rate is still shown.
            val moneyText =
                if (mHide) {
                    "****"
                } else {
                    "${DataUtils.loadDecimal(selectVertical * 1.0, 2)} ${PriceManager.currency.name}"
                }
            val rateText = "${DataUtils.loadDecimal(selectRate, 2)} %"
            val money = detailTxtPaint.measureText(moneyText)
            val rate = detailTxtPaint.measureText(rateText)
            // Each row needs its label, its value and twice detailPadding between them; the widest
            // of the date and both rows then gets detailPadding on each side.
            val padding = detailPadding * 2
            val loadMoney = money + padding + detailTxtPaint.measureText(labelProfitLazy)
            val loadRate = rate + padding + detailTxtPaint.measureText(labelRateLazy)
            val boxWidth = Math.max(Math.max(dateWidth, loadMoney), loadRate) + detailPadding * 2
            val dayRight = mStartWidth + dayIndex * mPerWidth + mPerWidth / 2f
            // Columns in the left half of the plot get the box to the right of the bar, others to
            // its left, two half-widths away. With mStartWidth 100, width 1000 and paddingRight
            // 10, the split lies 445 pixels past mStartWidth, so a center at 300 puts the box at
            // 300 plus twice barHalfWidth.
            var xLeft =
                if (dayRight - mStartWidth <= (width - mStartWidth - paddingRight) / 2f)
                    dayRight + barHalfWidth * 2
                else
                    dayRight - boxWidth - barHalfWidth * 2
            // Keeps the box within mStartWidth and width - paddingRight; if the box is wider than
            // that space, the right limit wins.
            xLeft = Math.min(Math.max(xLeft, mStartWidth), width - paddingRight - boxWidth)
            canvas.drawRoundRect(
                RectF(
                    xLeft, yTop, xLeft + boxWidth, yTop + detailBoxHeight
                ), detailCornerRadius.toFloat(), detailCornerRadius.toFloat(), detailPaint
            )
            // Text below is placed relative to the box corner; canvas.restore at the end undoes
            // this translate.
            canvas.translate(xLeft, yTop)
            canvas.drawText(
                selectTime, detailPadding.toFloat(),
                detailPadding + detailTimeTextSize, detailTimePaint
            )
            // Baselines stack downward: the date sits at detailPadding plus the time size, the
            // profit row one more padding plus the text size below, and the rate row half a
            // padding plus the text size below that.
            val moneyTop = detailPadding + detailTimeTextSize + (detailPadding + detailTxtSize)
            // Labels use a translucent white and values an opaque white; values are right-aligned
            // by subtracting their measured width from boxWidth minus detailPadding.
            detailTxtPaint.color = Color.parseColor("#80FFFFFF")
            canvas.drawText(labelProfitLazy, detailPadding.toFloat(), moneyTop, detailTxtPaint)
            detailTxtPaint.color = Color.parseColor("#FFFFFF")
            canvas.drawText(moneyText, boxWidth - money - detailPadding, moneyTop, detailTxtPaint)
            val rateTop = moneyTop + (detailPadding / 2 + detailTxtSize)
            detailTxtPaint.color = Color.parseColor("#80FFFFFF")
            canvas.drawText(labelRateLazy, detailPadding.toFloat(), rateTop, detailTxtPaint)
            // The rate's color follows the sign of the profit amount, not of the rate itself.
            if (selectVertical > 0) {
                detailTxtPaint.color = resources.getColor(R.color.high_color)
            } else if (selectVertical == 0.0) {
                detailTxtPaint.color = resources.getColor(R.color.colorWhite)
            } else {
                detailTxtPaint.color = resources.getColor(R.color.low_color)
            }
            canvas.drawText(rateText, boxWidth - rate - detailPadding, rateTop, detailTxtPaint)
        }
        canvas.restore()
    }

    override fun formatAxis(): ArrayList<String> {
        // Labels run from mAxisMaximum downward in equal steps of mAxisRange / (mLabelCount - 1).
        val interval = mAxisRange / (mLabelCount - 1)
        val labels = ArrayList<String>()
        for (index in 0 until mLabelCount) {
            val value = mAxisMaximum - index * interval
            // A million or more gets an M suffix with four decimals, a thousand or more a K suffix
            // with two, anything else one decimal; 2500 becomes 2500 / 1000 = 2.5 before
            // formatting with K.
            if (Math.abs(value) >= 1000000) {
                labels.add("${DataUtils.doubleConvert((value * 1.0) / 1000000, 4)}M")
            } else if (Math.abs(value) >= 1000.0) {
                labels.add("${DataUtils.doubleConvert((value * 1.0) / 1000.0, 2)}K")
            } else {
                labels.add("${DataUtils.doubleConvert((value * 1.0), 1)}")
            }
        }
        return labels
    }

    override fun loadDataCount() {
        // deductDays + 1 counts both end days, so a 31-day span switches to weekly bars (7) and 30
        // days or fewer stay daily (1).
        mPointCountPer = if ((StringUtil.deductDays(mStartTime, mEndTime) + 1) > 30) 7 else 1
    }

    override fun initPaint() {
        super.initPaint()
        highPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#2ABEAA")
        }
        lowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#E66258")
        }
        detailPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(R.color.panel_bg)
        }
        detailPadding = ScreenUtil.dip2px(context, 10f)
        // 3.5 paddings plus 28 dp: the 12 dp date line and two 8 dp text lines, matching the
        // baselines in drawLine and leaving one padding below the last row.
        detailBoxHeight = (detailPadding * 3.5f + ScreenUtil.dip2px(context, 28f)).toInt()
        detailTimeTextSize = ScreenUtil.dip2px(context, 12f).toFloat()
        detailTxtSize = ScreenUtil.dip2px(context, 8f).toFloat()
        detailTxtPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = detailTxtSize
        }
        detailTimePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = detailTimeTextSize
        }
        axisSelectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#B3A1ACB2")
            strokeWidth = ScreenUtil.dip2px(context, 0.75f).toFloat()
        }
    }

    override fun resetMaxMin(dataMin: Double, dataMax: Double) {
        super.resetMaxMin(dataMin, dataMax)
        // Starts from six labels once the base class has set the axis, then shifts the axis so
        // zero lands on a label.
        mLabelCount = 6
        if (mAxisMinimum < 0) {
            if (mAxisMaximum > 0) {
                val interval = mAxisRange / (mLabelCount - 1)
                for (item in 0 until mLabelCount) {
                    val value = mAxisMaximum - item * interval
                    // A label already at exactly zero leaves the axis unchanged.
                    if (1.0 * value == 0.0) {
                        return
                    }
                    // The first label below zero rebases the axis. With max 100, range 150 and
                    // interval 30, labels 100, 70, 40, 10, -20 turn negative at item 4, so the
                    // count becomes 7, the maximum 120 and the minimum 120 - 180 = -60, with zero
                    // as the fifth label.
                    if (value < 0) {
                        mLabelCount++
                        mAxisMaximum = item * interval
                        mAxisRange = (mLabelCount - 1) * interval
                        mAxisMinimum = mAxisMaximum - mAxisRange
                        // Drops the top step if the data maximum lies below the second label;
                        // mAxisMinimum stays put because maximum and range shrink by the same
                        // interval.
                        if (item > 0 && dataMax < mAxisMaximum - interval) {
                            mLabelCount--
                            mAxisMaximum -= interval
                            mAxisRange = (mLabelCount - 1) * interval
                        }
                        // Likewise drops the bottom step and raises mAxisMinimum when the data
                        // minimum lies above the second-lowest label.
                        if (mLabelCount >= 2 && dataMin > mAxisMinimum + interval) {
                            mLabelCount--
                            mAxisRange = (mLabelCount - 1) * interval
                            mAxisMinimum = mAxisMaximum - mAxisRange
                        }
                        return
                    }
                }
            } else if (mAxisMaximum < 0) {
                // All-negative axis: the top is pinned to zero, so bars extend down from the top
                // of the plot.
                mAxisMaximum = 0.0
                mAxisRange = Math.abs(mAxisMinimum - mAxisMaximum)
            }
        } else if (mAxisMinimum > 0) {
            // All-positive axis: the bottom is pinned to zero.
            mAxisMinimum = 0.0
            mAxisRange = Math.abs(mAxisMinimum - mAxisMaximum)
        }
    }

    fun setDataLine(list: List<ProfitDetail>) {
        // An empty list returns early and keeps the previous data on screen.
        if (list.isEmpty()) {
            return
        }
        var max = list[0].loadVertical()
        var min = max
        // A single record's range is widened to include zero so the axis has a span; longer lists
        // use only their own minimum and maximum.
        if (list.size == 1) {
            min = Math.min(min, 0.0)
            max = Math.max(max, 0.0)
        } else {
            list.forEach { line ->
                min = Math.min(line.loadVertical(), min)
                max = Math.max(line.loadVertical(), max)
            }
        }
        // maxValue and minValue are stored before the animation starts, since every frame scales
        // bar ends by them.
        dataList.clear()
        dataList.addAll(list)
        maxValue = max
        minValue = min
        calculate(min, max)
        // Reads mStartTime and mEndTime to choose daily or weekly spacing.
        loadDataCount()
        clearSelect()
        doAnimation(list.size)
    }
}
