/*
 * Draws two smoothed profit-rate curves, one for BTC and one for the user, on a chart whose x
 * positions are day offsets from mStartTime. setDataLine copies both lists and computes their
 * overall min and max for calculate. It then sets the marker spacing, clears any selection and
 * starts the animation. drawLine walks each list up to mPointerIndex, turning dates into x and
 * values into y, building cubic paths and collecting marker points, then rebuilds the title and
 * draws the markers. Touch handlers set selectedIndex, which drawLine reads to choose the title
 * values and the highlighted points.
 */
package com.calvonix.zcoin.exchange.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.PointerChart
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.widget.CenterAlignImageSpan
import com.calvonix.zcoin.widget.CustomTypefaceSpan

/**
 * @description 收益率折线图
 */
class ProfitRateChartView : BaseCharView {
    /**
     * Assigned in initPaint, like the other three paints; reading any of them before that throws,
     * so initPaint must run before drawLine or drawPoint.
     */
    private lateinit var btcLinePaint: Paint
    private lateinit var userLinePaint: Paint
    private lateinit var pointInnerPaint: Paint
    private lateinit var axisSelectPaint: Paint// x轴手指选择区域
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Copies of the lists given to setDataLine; drawLine joins entries in list order, so the curve
     * follows the order of the list, not sorted dates.
     */
    private val btcLine = ArrayList<IChart>()
    private val userLine = ArrayList<IChart>()

    /**
     * Rebuilt on every drawLine: marker positions for days that are multiples of mPointCountPer,
     * leaving out the selected day.
     */
    private val btcPoints = ArrayList<PointerChart>()
    private val userPoints = ArrayList<PointerChart>()

    /**
     * Used as the x shift of every point, as part of the right padding and as the radius of the
     * highlighted circle.
     */
    private var pointRadius: Int = ScreenUtil.dip2px(context, 5f)

    /**
     * Day offset from mStartTime chosen by touch; -1 means nothing is selected.
     */
    private var selectedIndex = -1

    override fun showDetailByClickOrMove(): Boolean {
        return true
    }

    override fun zeroLimit(): Boolean {
        return false
    }

    /**
     * A line's value is shown only if its last entry falls on day mDayCount - 1; otherwise null is
     * passed, which buildTitle formats as 0.0. The null time makes the title show mEndTime.
     */
    private fun refreshTitle() {
        var profitBtc: Double? = null
        if (btcLine.isNotEmpty() && StringUtil.deductDays(mStartTime, btcLine.last().loadTime())
                == mDayCount - 1) {
            // 最后一个点是最新一天时，显示该点的值
            profitBtc = btcLine.last().loadVertical()
        }
        var userProfit: Double? = null
        if (userLine.isNotEmpty() && StringUtil.deductDays(mStartTime, userLine.last().loadTime())
                == mDayCount - 1) {
            // 最后一个点是最新一天时，显示该点的值
            userProfit = userLine.last().loadVertical()
        }
        this.buildTitle(profitBtc, userProfit, null)
    }

    // 当松开或手指离开时，清除选择状态
    override fun clearSelect() {
        // Rebuilds the title at once from the latest-day values.
        selectedIndex = -1
        refreshTitle()
    }

    override fun clickOrTouchView(x: Float, y: Float) {
        // 计算选择的点，如果该点下有值，则显示否则清除，显示x轴直线
        if (x < mStartWidth) return

        // Rounds to the nearest day column; e.g. mStartWidth 40, mPerWidth 10, x 63 gives 2.3, so
        // day 2. Touches left of the plot return early and keep the current selection.
        val chooseIndex = Math.round((x - mStartWidth) * 1.0 / mPerWidth).toInt()
        // A day at or past mDayCount clears the selection instead of selecting.
        if (chooseIndex in 0 until mDayCount) {
            // 在此范围内
            selectedIndex = chooseIndex
            invalidate()
        } else {
            // 清除选择
            clearSelect()
        }
    }

    override fun drawLine(canvas: Canvas) {
        // Returns before save, so no restore is needed.
        if (btcLine.isEmpty() && userLine.isEmpty()) return
        canvas.save()

        // Only entries whose list index is at most this limit are visited, so the animation grows
        // the curve by entry count, not by day.
        val limit = mPointerIndex // 动画绘制轨迹

        // Values for the selected day; a line with no entry on that day keeps 0.0 in the title.
        // lastTime ends up from the user line when both match, because that loop runs second.
        var lastTime = ""
        var lastBtcProfit = 0.0
        var lastUserProfit = 0.0
        // BTC 线
        var btcPoint: PointerChart? = null
        val path = Path()
        btcPoints.clear()
        userPoints.clear()
        loop@ for ((index, item) in btcLine.withIndex()) {
            if (index > limit) break
            // index 处的数据
            val startIndex = StringUtil.deductDays(mStartTime, item.loadTime())
            // e.g. mStartWidth 40, mPerWidth 10, day 3, pointRadius 15 px gives 85; the
            // pointRadius shift is matched by loadPaddingRight.
            val currentEndX = mStartWidth + mPerWidth * startIndex + pointRadius// 计算当前点的相对宽度,加上点的半径
            // The value's height above mAxisMinimum, scaled by mPerHeight and offset by
            // mStartHeight, is flipped because canvas y grows downward; e.g. height 600, minimum
            // -10, value 5, mPerHeight 20, mStartHeight 30 gives 600 - (300 + 30) = 270.
            val currentEndY = height - (((item.loadVertical() - mAxisMinimum) * mPerHeight) + mStartHeight)
            // The selected day goes to btcPoint, not btcPoints, so it is drawn once as the larger
            // highlight; other days get a marker only every mPointCountPer days, e.g. 0, 7, 14 for
            // a step of 7.
            if (selectedIndex != -1 && selectedIndex == startIndex) {
                // 正在选择中，且当前值匹配,得到该点的值
                lastBtcProfit = item.loadVertical()
                lastTime = item.loadTime()
                btcPoint = PointerChart(currentEndX, currentEndY.toFloat(), startIndex)// 点
            } else if (startIndex % mPointCountPer == 0) {
                btcPoints.add(PointerChart(currentEndX, currentEndY.toFloat(), startIndex))// 点
            }

            // The last entry adds a marker but no segment; breaking before moveTo leaves the path
            // empty for a one-entry list.
            if (index == btcLine.size - 1) break@loop
            // 如果是首个直线不画
            if (index == 0) {
                // moveTo only at the first entry; later segments start where the previous cubicTo
                // ended, which is this point.
                path.moveTo(currentEndX, currentEndY.toFloat())
            }

            val nextItem = btcLine[index + 1]
            // index + 1 处的数据
            val nextIndex = StringUtil.deductDays(mStartTime, nextItem.loadTime())
            val nextStartX = mStartWidth + mPerWidth * nextIndex + pointRadius // 计算上x点的相对宽度
            val nextStartY = height - (((nextItem.loadVertical() - mAxisMinimum) * mPerHeight) + mStartHeight)
            // 中间点计算
            val medianStartX = (currentEndX + nextStartX) / 2
            path.cubicTo(medianStartX, currentEndY.toFloat(), medianStartX, nextStartY.toFloat(),
                    nextStartX, nextStartY.toFloat())
        }
        // 绘制BTC的曲线
        canvas.drawPath(path, btcLinePaint)
        // Reuses the same Path object for the user line.
        path.reset()
        // 用户折线
        var userPoint: PointerChart? = null
        // Mirrors the BTC loop, using the user list and paint.
        loop2@ for ((index, item) in userLine.withIndex()) {
            if (index > limit) break
            // index 处的数据
            val startIndex = StringUtil.deductDays(mStartTime, item.loadTime())
            val currentEndX = mStartWidth + mPerWidth * startIndex + pointRadius// 计算当前点的相对宽度
            val currentEndY = height - (((item.loadVertical() - mAxisMinimum) * mPerHeight) + mStartHeight)// 出发点
            if (selectedIndex != -1 && selectedIndex == startIndex) {
                // 正在选择中，且当前值匹配,得到该点的值
                lastUserProfit = item.loadVertical()
                lastTime = item.loadTime()
                userPoint = PointerChart(currentEndX, currentEndY.toFloat(), startIndex)// 点
            } else if (startIndex % mPointCountPer == 0) {
                userPoints.add(PointerChart(currentEndX, currentEndY.toFloat(), startIndex))// 点
            }

            if (index == userLine.size - 1) break@loop2
            // 如果是首个直线不画
            if (index == 0) {
                path.moveTo(currentEndX, currentEndY.toFloat())
            }

            val nextItem = userLine[index + 1]
            // index + 1 处的数据
            val nextIndex = StringUtil.deductDays(mStartTime, nextItem.loadTime())
            val nextStartX = mStartWidth + mPerWidth * nextIndex + pointRadius // 计算上x点的相对宽度
            val nextStartY = height - (((nextItem.loadVertical() - mAxisMinimum) * mPerHeight) + mStartHeight)
            // 中间点计算
            val medianStartX = (currentEndX + nextStartX) / 2
            path.cubicTo(medianStartX, currentEndY.toFloat(), medianStartX, nextStartY.toFloat(),
                    nextStartX, nextStartY.toFloat())
        }
        // 绘制用户的曲线
        canvas.drawPath(path, userLinePaint)

        // 画完曲线后,绘制标题
        if (selectedIndex != -1) {
            this.buildTitle(lastBtcProfit, lastUserProfit, lastTime)
        } else {
            refreshTitle()
        }

        // 画点
        this.drawPoint(canvas)

        // 绘制选择点
        this.drawPoint(canvas, btcPoint, userPoint)


        // Matches the save at the start.
        canvas.restore()
    }

    /**
     * The title joins time, BTC text and user text. Each image span replaces one character with a
     * coloured dot: the blue one covers a character among the leading spaces of titleRatio01, and
     * the yellow one covers the first leading space of titleRatio. mHide swaps the numbers for
     * asterisks.
     */
    private fun buildTitle(btcProfit: Double?, userProfit: Double?, time: String?) {
        // 绘制顶部标题
        val titleRatio01 = "     " + context.getString(R.string.chart_rate_txt1,
                if (mHide) "**** " else DataUtils.loadCommon(btcProfit
                        ?: 0.0) + "% ")
        val titleRatio = "   " + context.getString(R.string.chart_rate_txt2,
                if (mHide) "**** " else DataUtils.loadCommon(userProfit
                        ?: 0.0) + "%")
        // A null or empty time shows formatted mEndTime; otherwise the selected entry's time is
        // converted.
        val timeShowTxt = if (time.isNullOrEmpty()) {
            StringUtil.changeDate_line(mEndTime)
        } else {
            StringUtil.convertTargetToLocalDayLine(time!!)
        } + "  "
        val txtOfAllTitle = "$timeShowTxt$titleRatio01$titleRatio"
        val title = SpannableString(txtOfAllTitle).apply {
            // The font is loaded from assets on every call and applies only to the date part.
            this.setSpan(CustomTypefaceSpan(null, Typeface.createFromAsset(context.assets, "fonts/dinpro_regular.otf")), 0, timeShowTxt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.setSpan(CenterAlignImageSpan(context, R.drawable.shape_dot_blue), timeShowTxt.length + 2, timeShowTxt.length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.setSpan(CenterAlignImageSpan(context, R.drawable.shape_dot_yellow), timeShowTxt.length + titleRatio01.length, timeShowTxt.length + titleRatio01.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The title is built even when no callback is set.
        mTitleCallback?.invoke(title)
    }

    /**
     * 画线上的点
     */
    fun drawPoint(canvas: Canvas) {
        // btc 的点的数量
        btcPoints.forEach { item ->
            val pointX = item.x
            val pointY = item.y
            val pointRadius = ScreenUtil.dip2px(context, 3f).toFloat()
            canvas.drawCircle(pointX, pointY, pointRadius, btcLinePaint)
            val pointCenterRadius = ScreenUtil.dip2px(context, 2.25f).toFloat()
            canvas.drawCircle(pointX, pointY, pointCenterRadius, pointInnerPaint)
        }
        // 用户的点的数量
        userPoints.forEach { item ->
            val pointX = item.x
            val pointY = item.y
            val pointRadius = ScreenUtil.dip2px(context, 3f).toFloat()
            canvas.drawCircle(pointX, pointY, pointRadius, userLinePaint)
            val pointCenterRadius = ScreenUtil.dip2px(context, 2.25f).toFloat()
            canvas.drawCircle(pointX, pointY, pointCenterRadius, pointInnerPaint)
        }
    }

    /**
     * 绘制触摸的点，如果点有值，则使用该点， 如果点不匹配，则绘制选择中点，依然没有则不绘制
     * @param btcPoint btc 点
     * @param userPoint 用户收益点
     */
    fun drawPoint(canvas: Canvas, btcPoint: PointerChart?, userPoint: PointerChart?) {
        // 画点
        val touchPointX = when {
            // Both points use the same x formula for the same day, so taking BTC first only
            // matters when it is absent.
            btcPoint?.x != null -> btcPoint.x
            userPoint?.x != null -> userPoint.x
            else -> null
        }

        // The selected day has no entry on either line, so only the vertical guide is drawn, at
        // the x a point on that day would have.
        if (touchPointX == null && selectedIndex != -1) {
            // 没有选出值且当前正在选择中,计算一个合适的点
            val centerX = mStartWidth + selectedIndex * mPerWidth + pointRadius
            val bottomY = height - mStartHeight
            canvas.drawLine(centerX, mStartHeight, centerX, bottomY, axisSelectPaint)
            return
        } else if (touchPointX != null) {
            // 手指交点，则画线 +  画点
            canvas.drawLine(touchPointX, mStartHeight, touchPointX, height - mStartHeight, axisSelectPaint)
            if (btcPoint != null) {
                // The highlight ring uses pointRadius with a 4.25dp fill, larger than normal
                // markers.
                canvas.drawCircle(touchPointX, btcPoint.y, pointRadius.toFloat(), btcLinePaint)
                val pointCenterRadius2 = ScreenUtil.dip2px(context, 4.25f).toFloat()
                canvas.drawCircle(touchPointX, btcPoint.y, pointCenterRadius2, pointInnerPaint)
            }
            if (userPoint != null) {
                canvas.drawCircle(touchPointX, userPoint.y, pointRadius.toFloat(), userLinePaint)
                val pointCenterRadius2 = ScreenUtil.dip2px(context, 4.25f).toFloat()
                canvas.drawCircle(touchPointX, userPoint.y, pointCenterRadius2, pointInnerPaint)
            }
        }
    }

    /**
     * Labels run from mAxisMaximum downward in equal steps, e.g. maximum 10, range 20, 5 labels
     * gives 10, 5, 0, -5, -10 with a % sign; a range above 6 drops the decimals, otherwise two are
     * kept.
     */
    override fun formatAxis(): ArrayList<String> {
        // 每个刻度之间的差值
        val step = mAxisRange / (mLabelCount - 1)
        val labels = ArrayList<String>()
        val scale = if (mAxisRange > 6) 0 else 2
        for (i in 0 until mLabelCount) {
            labels.add(DataUtils.loadDecimal(DataUtils.doubleConvert(mAxisMaximum - i * step, scale), scale) + "%")
        }
        return labels
    }

    override fun initPaint() {
        // The base setup runs first, before this class's paints are created.
        super.initPaint()
        btcLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(R.color.btn_or_special)
            style = Paint.Style.STROKE
            strokeWidth = ScreenUtil.dip2px(context, 1.5f).toFloat()
        }
        userLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(R.color.yellow_btn)
            style = Paint.Style.STROKE
            strokeWidth = ScreenUtil.dip2px(context, 1.5f).toFloat()
        }

        pointInnerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(R.color.common_page_bg)
            style = Paint.Style.FILL
        }

        axisSelectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Style is left at its default; canvas.drawLine uses only strokeWidth.
            color = Color.parseColor("#B3A1ACB2")
            strokeWidth = ScreenUtil.dip2px(context, 0.75f).toFloat()
        }
    }

    override fun loadDataCount() {
        // The day count is inclusive; e.g. the same start and end gives 1.
        val dateCount = StringUtil.deductDays(mStartTime, mEndTime) + 1
        // One marker every 30, 15, 7 or 1 days; e.g. 90 days uses 15, giving markers on days 0,
        // 15, …, 75.
        mPointCountPer = when {
            dateCount >= 179 -> 30
            dateCount >= 89 -> 15
            dateCount > 29 -> 7
            else -> 1
        }
    }

    /**
     * Leaves room for the pointRadius x shift plus the 0.75dp guide line width.
     */
    override fun loadPaddingRight(): Int = pointRadius + ScreenUtil.dip2px(context, 0.75f)

    override fun resetMaxMin(dataMin: Double, dataMax: Double) {
        super.resetMaxMin(dataMin, dataMax)
        val barDefaultNum = 6f // 默认刻度个数
        // Always starts at 6 labels; only the sign-crossing branch below changes the count.
        mLabelCount = barDefaultNum.toInt()
        if (mAxisMinimum < 0) {
            if (mAxisMaximum > 0) {
                // 让某一刻度落在0上
                val step = mAxisRange / (mLabelCount - 1)
                // Walks ticks down from the maximum; the first one below zero moves the maximum to
                // i * step so that tick i lands exactly on 0. With maximum 7, minimum -3, range 10
                // and step 2 after super, i = 4 gives -1, so there are 7 labels, a maximum of 8
                // and a minimum of -4 (ticks 8 … 0 … -4).
                loop@ for (i in 0 until mLabelCount) {
                    val higher = mAxisMaximum - i * step
                    // A tick already exactly on zero needs no change.
                    if (higher == 0.0) {
                        break@loop
                    } else if (higher < 0) {
                        mLabelCount += 1
                        mAxisMaximum = i * step
                        mAxisRange = step * (mLabelCount - 1).toDouble()
                        mAxisMinimum = mAxisMaximum - mAxisRange

                        if (i > 0) {
                            // 尽可能减小顶部最大值
                            if (dataMax < mAxisMaximum - step) {
                                // 取消顶部
                                mLabelCount -= 1
                                mAxisMaximum -= step
                                mAxisRange = step * (mLabelCount - 1).toDouble()
                            }
                        }
                        if (mLabelCount >= 2) {
                            // 尽可能减小底部占用
                            if (dataMin > mAxisMinimum + step) {
                                mLabelCount -= 1
                                mAxisRange = step * (mLabelCount - 1).toDouble()
                                mAxisMinimum = mAxisMaximum - mAxisRange
                            }
                        }
                        break@loop
                    }
                }
                // Skips the single-sign clamping below, which does not apply when the range
                // crosses zero.
                return
            } else if (mAxisMaximum < 0) {
                // 最大为0，其他重新校准
                mAxisMaximum = 0.0
                mAxisRange = Math.abs(mAxisMinimum - mAxisMaximum)
            }
        } else if (mAxisMinimum > 0) {
            // 最小为0，其他重新校准
            mAxisMinimum = 0.0
            mAxisRange = Math.abs(mAxisMinimum - mAxisMaximum)
        }
    }

    /**
     * 设置曲线的数据
     * @param btc_line btc 增长数据
     * @param user_line 用户收益数据
     */
    fun setDataLine(btc_line: List<IChart>, user_line: List<IChart>) {
        // Both lists empty returns without clearing, so the previous data stays on screen.
        if (btc_line.isEmpty() && user_line.isEmpty()) return
        // Seeds min and max from the first element of whichever list is non-empty.
        var defaultData = if (btc_line.isEmpty()) user_line[0].loadVertical() else btc_line[0].loadVertical()
        var min: Double = defaultData
        var max: Double = defaultData

        btc_line.forEach {
            min = Math.min(it.loadVertical(), min)
            max = Math.max(it.loadVertical(), max)
        }
        user_line.forEach {
            min = Math.min(it.loadVertical(), min)
            max = Math.max(it.loadVertical(), max)
        }

        // When neither list has more than one entry, min may equal max; widening to include 0
        // gives the axis a non-zero range.
        if (btc_line.size <= 1 && user_line.size <= 1) {
            min = Math.min(min, 0.0)
            max = Math.max(max, 0.0)
        }
        btcLine.clear()
        btcLine.addAll(btc_line)

        userLine.clear()
        userLine.addAll(user_line)

        // Bounds go to the base class's calculate before the marker spacing is set.
        calculate(min, max)

        loadDataCount()
        // Also rebuilds the title from the new data.
        clearSelect()// 清除选择状态
        // The animation length is the larger entry count, matching the per-index limit drawLine
        // applies to both lists.
        doAnimation(Math.max(btc_line.size, user_line.size))
    }
}
