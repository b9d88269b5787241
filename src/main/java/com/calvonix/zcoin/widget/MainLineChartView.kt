/*
 * Draws a small price line chart. fillLineChartData stores a list of SimpleKData points and
 * invalidates the view, and each onDraw rebuilds the line and fill paths from that list at the
 * current size before drawing them. Points sit on x by time elapsed since the first point and on y
 * by closePrice scaled between the lowest and highest price. The fill shares the line's outline,
 * closed down to the bottom edge, and is painted with a vertical gradient that onSizeChanged
 * builds from the styled colors.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.SimpleKData

// 折线图
class MainLineChartView : View {

    constructor(context: Context) : this(context, null)

    /**
     * Colors are read from the main_line_chart attributes by index, each falling back to a color
     * resource: 0 is the line, 2 the gradient top and 1 the gradient bottom. initPaints runs after
     * these reads because it copies lineColor into linePaint.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        linePath = Path()
        fillPath = Path()
        val tArray =
                context.obtainStyledAttributes(attrs, R.styleable.main_line_chart)
        lineColor = tArray.getColor(0,
                resources.getColor(R.color.btn_or_special))
        gradientTopColor = tArray.getColor(2,
                resources.getColor(R.color.unable_txt))
        gradientBottomColor = tArray.getColor(1,
                resources.getColor(R.color.transparent))

        initPaints()
        tArray.recycle()
    }

    private fun initPaints() {
        linePaint.color = lineColor
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = ScreenUtil.dip2px(context, 1f).toFloat()
        fillPaint.style = Paint.Style.FILL
    }

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var defaultWidth: Lazy<Int> =
            lazy { MyApplication.SCREENWIDTH / 3 - ScreenUtil.dip2px(context, 40f) }
    private var defaultHeight: Lazy<Int> =
            lazy { ScreenUtil.dip2px(context, 17f) }

    // drawPath
    private var linePath = Path()
    private var fillPath = Path()

    private var dataList: MutableList<SimpleKData> = mutableListOf()

    fun fillLineChartData(list: List<SimpleKData>?) {
        // A null list just empties the chart; otherwise the items are added to the view's own
        // list, so the caller's list object is not kept.
        dataList.clear()
        list?.let { dataList.addAll(it) }

        invalidate() // setXXX --invalidate--> onDraw
    }

    /**
     * Set once in the constructor. A later change to lineColor does not reach linePaint, and the
     * gradient colors are read only when onSizeChanged builds the shader.
     */
    private var lineColor: Int = 0
    private var gradientTopColor: Int = 0
    private var gradientBottomColor: Int = 0

    /**
     * With fewer than two points the paths are cleared. With a top price of zero or less this
     * returns without touching the paths, so the last built paths are drawn again.
     */
    fun loadLineChartData() {
        if (dataList.size <= 1) {
            linePath.reset()
            fillPath.reset()
            return
        }
        var maxPrice = dataList.get(0).closePrice
        var minPrice = maxPrice
        dataList.forEach {
            maxPrice = maxOf(maxPrice, it.closePrice)
            minPrice = minOf(minPrice, it.closePrice)
        }

        if (maxPrice <= 0) {
            return
        }

        // Pixels per unit of price. For example, height 100 with prices from 10 to 12 gives 50, so
        // a close of 11 lands at y = 100 - 50 = 50. Equal prices give 0, which draws a flat line
        // along the bottom edge.
        val ratio =
                if (maxPrice == minPrice) 0f else (height * 1f / (maxPrice - minPrice)).toFloat()
        var xUnitWidth: Float = 0f
        val startTime = dataList.get(0).time
        // Times are in milliseconds. The span is measured in minutes, and x is the minutes
        // since the first point times width / span. For example, width 300 and a 60-minute span
        // put a point 30 minutes in at x = 150.
        val timeDeusMinute = (dataList.get(dataList.size - 1).time - startTime) / 60000f
        xUnitWidth = if (timeDeusMinute > 0f) 1f * width / timeDeusMinute else 0f

        var xValue = 0f
        var yValue = 0f

        // Built once into a fresh path and copied into both linePath and fillPath, so the top edge
        // of the fill matches the line exactly.
        val targetPath = Path()
        targetPath.run {
            dataList.forEachIndexed { index, simpleKData ->
                xValue = (simpleKData.time - startTime) * xUnitWidth / 60000
                yValue = height - (ratio * (simpleKData.closePrice - minPrice)).toFloat()
                if (index == 0) {
                    moveTo(0f, yValue)
                } else {
                    lineTo(xValue, yValue)
                }
            }
        }

        linePath.reset()
        linePath.addPath(targetPath)

        fillPath.reset()
        fillPath.addPath(targetPath)
        // Drops from the last point to the bottom edge and runs back to x = 0, enclosing the area
        // under the line for the gradient.
        fillPath.lineTo(xValue, height * 1f)
        fillPath.lineTo(0f, height * 1f)
        fillPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The paths are rebuilt on every draw, so they use the current width and height, which are
        // only known after layout.
        loadLineChartData()

        run {
            canvas.drawPath(linePath, linePaint)
            canvas.drawPath(fillPath, fillPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Only EXACTLY takes the parent's size. AT_MOST and UNSPECIFIED both use the defaults,
        // even when a default is larger than an AT_MOST limit.
        val calcualWidth = if (widthMode == MeasureSpec.EXACTLY)  // match_parent, xx
            MeasureSpec.getSize(widthMeasureSpec) else mDefaultWidth
        val calcualHeight = if (heightMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightMeasureSpec) else mDefaultHeight
        setMeasuredDimension(calcualWidth, calcualHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient runs from gradientTopColor at y = 0 to gradientBottomColor at the view's
        // height. fillPaint has no shader until the first size change.
        val gradient = LinearGradient(0f, 0f, 0f, height * 1f, gradientTopColor, gradientBottomColor,
                Shader.TileMode.CLAMP)
        fillPaint.shader = gradient
    }


    private val mDefaultHeight: Int by defaultHeight
    private val mDefaultWidth: Int by defaultWidth
}
