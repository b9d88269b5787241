/*
 * Draws an order-book depth chart in which cumulative buy depth fills the left half and cumulative
 * sale depth fills the right half, meeting at a mid price. setData sorts and accumulates both
 * lists, records the largest cumulative volume, mid price and x-axis price labels, then
 * invalidates. onDraw derives pixel scales from that state and draws the grid, both depth areas,
 * axis labels and buy/sale tags in turn. Chart bounds come from onSizeChanged, so every drawing
 * method reads zeros until it has run.
 */
package com.calvonix.zcoin.kline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.DepthBean
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import java.util.Collections

class KlineDepthView : View {

    public constructor(context: Context) : super(context) {
        initPaint()
    }

    public constructor(context: Context, ats: AttributeSet?) : super(context, ats) {
        initPaint()
    }

    /**
     * Largest cumulative volume on either side; it becomes the top of the volume axis.
     */
    private var maxVolume = 0.0
    private var chartLeft = 0
    private var chartRight = 0
    private var viewTop = 0
    private var viewBottom = 0
    private var chartBottom = 0
    private var chartTop = 0
    private var tagMargin = 0
    /**
     * Pixels per price unit for each half of the chart width; volumeScale is pixels per unit of
     * cumulative volume.
     */
    private var buyScale = 0.0
    private var saleScale = 0.0
    private var volumeScale = 0.0
    private var midPrice = 0.0

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tagPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val buyList = ArrayList<DepthBean>()
    private val saleList = ArrayList<DepthBean>()
    /**
     * X-axis labels: [0] lowest buy price, [2] mid price, [4] highest sale price, [1] and [3]
     * halfway points; -1 marks a label formatPrice leaves blank.
     */
    private val horizontalPrices = arrayOfNulls<Double>(5)
    /**
     * Volume labels for the five horizontal grid lines above the baseline, filled by
     * computeScales.
     */
    private val verticalLabels = arrayOfNulls<String>(5)

    fun initPaint() {
        gridPaint.color = Color.parseColor("#a1ACB2")
        gridPaint.style = Paint.Style.STROKE
        gridPaint.strokeWidth = ScreenUtil.dip2px(context, 0.5f).toFloat()
        textPaint.color = Color.parseColor("#a1ACB2") //文字颜色
        textPaint.textSize = ScreenUtil.dip2px(context, 8f).toFloat()
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = ScreenUtil.dip2px(context, 1.5f).toFloat()
        fillPaint.style = Paint.Style.FILL
    }

    /**
     * Scales are recomputed before any drawing because the paths and labels depend on them;
     * textPaint is resized to 8dp for axis text and 13dp for the tags, and is reset on every draw.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        computeScales()
        drawGrid(canvas)
        drawPath(canvas)
        textPaint.textSize = ScreenUtil.dip2px(context, 8f).toFloat()
        drawText(canvas)
        textPaint.textSize = ScreenUtil.dip2px(context, 13f).toFloat()
        drawTag(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        chartLeft = paddingLeft
        chartRight =  w - paddingRight
        viewTop = paddingTop
        viewBottom = h - paddingBottom
        // 30dp below the chart is reserved for price labels and 20dp above it for the buy/sale
        // tags.
        chartBottom = viewBottom - ScreenUtil.dip2px(context, 30f)
        chartTop = viewTop + ScreenUtil.dip2px(context, 20f)
        tagMargin = ScreenUtil.dip2px(context, 5f)
    }

    /**
     * Sorts the caller's lists in place and writes currentNum into their items. Buys are walked
     * from highest price down and inserted at index 0, so buyList stays ascending with the deepest
     * total at index 0; e.g. buys 9 (num 2) and 10 (num 3) give 10→3, then 9→5. Sales accumulate
     * upward, so the last entry holds the largest total.
     */
    public fun setData(listbuy: List<DepthBean>?, listsale: List<DepthBean>?, name: String?) {
        buyList.clear()
        saleList.clear()
        maxVolume = 0.0
        if (listbuy != null && listbuy.size != 0) Collections.sort(listbuy, comparePrice())
        if (listsale != null && listsale.size != 0) Collections.sort(listsale, comparePrice())
        // Index 2 is always set below; the others stay 0.0 when their side is empty.
        horizontalPrices[0] = 0.00
        horizontalPrices[1] = 0.00
        horizontalPrices[3] = 0.00
        horizontalPrices[4] = 0.00
        var accumulate = 0.0
        if (listbuy != null && listbuy.size != 0) {
            Collections.sort(listbuy, comparePrice())
            for (item in listbuy.reversed()) {
                accumulate += item.num
                item.currentNum = accumulate
                buyList.add(0,item)
            }
            horizontalPrices[0] = buyList[0].price
            maxVolume = Math.max(0.0, buyList[0].currentNum)
        }
        if (listsale != null && listsale.size != 0) {
            Collections.sort(listsale, comparePrice())
            accumulate = 0.0
            for (item in listsale) {
                accumulate += item.num
                item.currentNum = accumulate
                saleList.add(item)
            }
            horizontalPrices[4] = saleList[saleList.size - 1].price
            maxVolume = Math.max(maxVolume, saleList[saleList.size - 1].currentNum)
        }
        // With both sides present the mid price is the average of best buy and best sale, e.g. 10
        // and 11 give 10.5; otherwise it falls back to PriceManager's price for name, or 0.0.
        if (buyList.isNotEmpty() && saleList.isNotEmpty()) midPrice = (buyList[buyList.size -1].price + saleList[0].price) / 2.0 else {
            midPrice = PriceManager.getCurrencyPrice(name ?: "") ?: 0.0
        }
        horizontalPrices[2] = midPrice
        // A single level yields -1 (blank label); otherwise the label lies halfway between mid and
        // the extreme price, e.g. mid 10.5 and lowest buy 9 give 9.75.
        if (buyList.isNotEmpty()) if (buyList.size == 1) horizontalPrices[1] = -1.0 else horizontalPrices[1] = (midPrice + buyList[0].price) / 2.0
        if (saleList.isNotEmpty()) if (saleList.size == 1) horizontalPrices[3] = -1.0 else horizontalPrices[3] = ((midPrice + saleList[saleList.size - 1].price) / 2.0)

        invalidate()
    }

    /**
     * Orders depth entries by ascending price.
     */
    inner class comparePrice : Comparator<DepthBean> {
        override fun compare(o1: DepthBean, o2: DepthBean): Int {
            return java.lang.Double.compare(o1.price, o2.price)
        }
    }

    /**
     * 画横线
     *
     * @param canvas
     */
    private fun drawHorizontalLines(canvas: Canvas?) {
        // Integer step gives five bands; the last line is drawn exactly at chartBottom so the
        // division remainder cannot lift the baseline.
        val horizontalStep = (chartBottom - chartTop) / 5
        var y: Float
        for (i in 0..5) {
            if (i == 5) {
                canvas?.drawLine(chartLeft.toFloat(), chartBottom.toFloat(), chartRight.toFloat(), chartBottom.toFloat(), gridPaint)
            } else {
                y = (horizontalStep * i + chartTop).toFloat()
                canvas?.drawLine(chartLeft.toFloat(), y, chartRight.toFloat(), y, gridPaint)
            }
        }
    }

    /**
     * 画竖线
     *
     * @param canvas
     */
    private fun drawVerticalLines(canvas: Canvas?) {
        // Three interior lines at quarter widths, running from viewTop through the tag area down
        // to chartBottom.
        val verticalStep = (chartRight - chartLeft) / 4
        var x: Float
        for (i in 1..3) {
            x = (verticalStep * i + chartLeft).toFloat()
            canvas?.drawLine(x, viewTop.toFloat(), x, chartBottom.toFloat(), gridPaint)
        }
    }

    /**
     * 格式化价格
     */
    private fun formatPrice(value: Double?): String {
        // Negative values, the -1 marker from setData, render as empty text; anything else uses
        // Double's toString.
        return if (value != null && value < 0) "" else value.toString()
    }

    /**
     * The price span from lowest buy to midPrice is stretched over half the width, e.g. width 400,
     * mid 10.5, lowest 9 gives 200 / 1.5 ≈ 133.3 px per unit. volumeScale maps maxVolume to the
     * full chart height so the deepest point reaches chartTop; at zero volume the labels read 0.0
     * and volumeScale keeps its previous value.
     */
    private fun computeScales() {
        if (buyList.isNotEmpty()) {
            buyScale = ((chartRight - chartLeft) / 2).toDouble() / (midPrice - buyList[0].price)
        }
        if (!saleList.isEmpty()) {
            saleScale = ((chartRight - chartLeft) / 2).toDouble() / (saleList[saleList.size - 1].price - midPrice)
        }
        if (maxVolume > 0) {
            val volumeInc = maxVolume / 5.0
            for (i in 1..5) {
                verticalLabels[i - 1] = formatVolume(i * volumeInc)
            }
            volumeScale = (1f * (chartBottom - chartTop)) / maxVolume
        } else {
            for (i in 1..5) verticalLabels[i - 1] = 0.0.toString()
        }
    }

    /**
     * The buy outline starts at x 0 at the deepest level, steps rightward by price distance times
     * buyScale, then drops to the centre of the baseline.
     */
    fun drawPath(canvas: Canvas?) {
        val path = Path()
        var i = 0
        if (buyList.isNotEmpty()) {
            linePaint.color = context.resources.getColor(R.color.kline_high)
            fillPaint.color = Color.parseColor("#1A90EE90")
            for (item in buyList) {
                if (i == 0) {
                    path.moveTo(0F, (chartBottom - item.currentNum * volumeScale).toFloat())
                } else {
                    path.lineTo((chartLeft + (item.price - buyList[0].price) * buyScale).toFloat(), (chartBottom - item.currentNum * volumeScale).toFloat())
                }
                i++
            }
            path.lineTo((chartRight - chartLeft) / 2.0f, chartBottom.toFloat())
            // The outline is copied before closing, so the stroke has no baseline or left edge
            // while the fill is closed along them.
            val outlinePath = Path()
            outlinePath.addPath(path)
            path.lineTo(chartLeft.toFloat(), chartBottom.toFloat())
            path.close()
            canvas?.drawPath(outlinePath, linePaint)
            canvas?.drawPath(path, fillPaint)
        }
        // The same Path object is reused for the sale side.
        path.reset()
        if (saleList.isNotEmpty()) {
            linePaint.color = context.resources.getColor(R.color.kline_low)
            fillPaint.color = Color.parseColor("#1AF08080")
            // The sale area rises from the centre of the baseline, each point offset from the
            // centre by its price distance from midPrice times saleScale, then closes along the
            // right edge.
            path.moveTo((chartRight - chartLeft) / 2.0f, chartBottom.toFloat())
            for (item in saleList) {
                path.lineTo((((chartRight - chartLeft) / 2.0f) + (item.price - midPrice) * saleScale).toFloat(), (chartBottom - item.currentNum * volumeScale).toFloat())
            }
            val outlinePath = Path()
            outlinePath.addPath(path)
            path.lineTo(chartRight.toFloat(), chartBottom.toFloat())
            path.close()
            canvas?.drawPath(outlinePath, linePaint)
            canvas?.drawPath(path, fillPaint)
        }
    }

    fun drawText(canvas: Canvas?) {
        drawVerticalText(canvas)
        drawHorizonalText(canvas)
    }

    /**
     * 画竖轴文字
     *
     * @param canvas
     */
    fun drawVerticalText(canvas: Canvas?) {
        // Each label is right-aligned at chartRight and sits tagMargin above grid line i counted
        // up from the baseline.
        val verticalStep = (chartBottom - chartTop) / 5
        for (i in 1..5) {
            val tagWidth = textPaint.measureText(verticalLabels[i - 1].toString())
            canvas?.drawText(verticalLabels[i - 1].toString(), (chartRight - tagWidth), (chartBottom - verticalStep * i - tagMargin).toFloat(), textPaint)
        }
    }

    /**
     * 画横轴文字
     *
     * @param canvas
     */
    fun drawHorizonalText(canvas: Canvas?) {
        val horizontalStep = (chartRight - chartLeft) / 4
        // Labels sit 19dp below the baseline: the first left-aligned, the last right-aligned, the
        // middle ones centred on the quarter lines using the measured width.
        val y = chartBottom + ScreenUtil.dip2px(context, 19f).toFloat()
        var tagWidth: Float
        for (i in 0..4) {
            if (i == 0) {
                canvas?.drawText(formatPrice(horizontalPrices[0]), chartLeft.toFloat(), y, textPaint)
            } else if (i == 4) {
                tagWidth = textPaint.measureText(horizontalPrices[4].toString())
                canvas?.drawText(formatPrice(horizontalPrices[4]), (chartRight - tagWidth), y, textPaint)
            } else {
                tagWidth = textPaint.measureText(horizontalPrices[i].toString())
                canvas?.drawText(formatPrice(horizontalPrices[i]), (chartLeft + horizontalStep * i - tagWidth / 2), y, textPaint)
            }
        }
    }

    /**
     * Values above one million are divided by 1,000,000 to two places and suffixed M, above 1000
     * divided by 1000 and suffixed K, e.g. 2500 becomes 2.5 before the K; smaller values are
     * rounded to two decimals.
     */
    private fun formatVolume(volume: Double): String {
        if (volume > 1000 * 1000) {
            return DataUtils.loadCommon(StringUtil.divideJindu(volume, 1000000.0, 2)) + "M"
        } else if (volume > 1000) {
            return DataUtils.loadCommon(StringUtil.divideJindu(volume, 1000.0, 2)) + "K"
        } else {
            return DataUtils.loadDecimal(volume,2).toString()
        }
    }

    /**
     * 画中间上方的买/卖tag
     *
     * @param canvas
     */
    fun drawTag(canvas: Canvas?) {
        // Relies on textPaint being 13dp, as set in onDraw. The buy tag ends left of centerX and
        // the sale tag starts right of it, each text preceded by a coloured square of side
        // tagMargin placed just above chartTop.
        val tagTextLeft = context.getString(R.string.buy_txt)
        val tagTextRight = context.getString(R.string.sale_txt)
        val centerX = (chartRight - chartLeft) / 2
        val tagHeight = ScreenUtil.dip2px(context, 13f)
        tagPaint.color = context.resources.getColor(R.color.percent_high)
        var tagWidth = textPaint.measureText(tagTextLeft) + tagMargin * 3
        var y = chartTop - tagMargin - tagHeight / 2
        canvas?.drawRect(Rect((centerX - tagWidth).toInt(), y, (centerX - tagWidth + tagMargin).toInt(), y + tagMargin), tagPaint)
        canvas?.drawText(tagTextLeft, (centerX - tagWidth) + tagMargin * 2, (chartTop - tagMargin).toFloat(), textPaint)
        tagPaint.color = context.resources.getColor(R.color.percent_low)
        canvas?.drawRect(Rect(centerX + tagMargin, y, centerX + tagMargin * 2, tagMargin + y), tagPaint)
        canvas?.drawText(tagTextRight, (centerX + tagMargin * 3).toFloat(), (chartTop - tagMargin).toFloat(), textPaint)
    }

    fun drawGrid(canvas: Canvas?){
        // 绘制竖线 分成四份
        drawVerticalLines(canvas)
        // 绘制横线 分成五份
        drawHorizontalLines(canvas)
    }

}
