/*
 * Draws a five-stop selector (0% to 100% in quarters) as dots joined by bar segments, with
 * percentage labels below. mCurrentPerncent drives the drawing: dots before the current step are
 * filled, the current dot gets a ring, and the next segment is filled by the fraction past the
 * step. onSizeChanged derives gapSize from the width, and both onDraw and hitTestPercent depend on
 * it. When built from XML, a touch whose down and up both hit a dot snaps the value to that stop
 * and reports it to the IUpdateProgressListener.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.iter.IUpdateProgressListener

class StepTouchView : View {
    /**
     * 选中
     */
    private var highlightColor = Color.parseColor("#FF0000")
    private var inactiveColor = Color.parseColor("#AAAAAA")
    private var selectedColor = Color.parseColor("#00BFA6") // 选中颜色，默认茶绿色
    private var dotSpacing = ScreenUtil.dip2px(context, 4f) // 点的左右间距
    private var dotSize = ScreenUtil.dip2px(context, 12f) // 点的直径
    private var lineHeight = ScreenUtil.dip2px(context, 3f) // 分界线高度
    private var labelOffset = ScreenUtil.dip2px(context, 10f) // 文本偏移
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)


    private var linePadding = ScreenUtil.dip2px(context, 4f) // 点的左右间距，和距离屏幕左右的间距
    /**
     * Assigning this directly skips the clamping and redraw that setCurrentPercent does.
     */
    var mCurrentPerncent = 0f // 当前百分比位置0-1之间


    private var updateListener: IUpdateProgressListener? = null


    constructor(context: Context) : super(context) {
        initPaint()
    }

    fun initPaint() {
        highlightPaint.color = highlightColor
        highlightPaint.style = Paint.Style.STROKE
        highlightPaint.strokeWidth = ScreenUtil.dip2px(context, 5f).toFloat()
        highlightPaint.setShadowLayer(
            ScreenUtil.dip2px(context, 6f).toFloat(),
            0f,
            0f,
            Color.parseColor("#4d38b183")
        )

        selectedPaint.color = selectedColor
        selectedPaint.style = Paint.Style.FILL

        inactivePaint.color = inactiveColor
        inactivePaint.style = Paint.Style.FILL

        textPaint.textSize = ScreenUtil.dip2px(context, 10f).toFloat()
        textPaint.color = resources.getColor(R.color.font_b3)
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Attributes are read by index into R.styleable.StepTouchView; linePadding and labelOffset
        // keep their dp defaults.
        val t = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView)
        highlightColor = t.getColor(0, highlightColor)
        inactiveColor = t.getColor(3, inactiveColor)
        selectedColor = t.getColor(5, selectedColor)
        lineHeight =
            t.getDimensionPixelSize(6, lineHeight)
        dotSpacing = t.getDimensionPixelSize(4, dotSpacing) // 点的左右间距

        dotSize =
            t.getDimensionPixelSize(1, dotSize) // 点的大小，直径
        t.recycle()

        // Paints are set up after the attributes so they pick up the XML colours.
        initPaint()

        // Only this constructor installs a touch listener; a view built with the one-argument
        // constructor changes only through code.
        setOnTouchListener { v, event ->
            if (event != null) {
                if (event.action == MotionEvent.ACTION_DOWN) { // 需要这个代码，否则onTouch无法监听其他的事件
                    val percent = hitTestPercent(event.x, event.y)
                    // Claiming the down only when it hits a dot means the matching ACTION_UP
                    // reaches this listener only for touches that started on a dot.
                    return@setOnTouchListener percent != -1f
                } else if (event.action == MotionEvent.ACTION_UP) {
                    val percent = hitTestPercent(event.x, event.y)
                    if (percent == -1f) {
                        return@setOnTouchListener false
                    }
                    // The snapped value (0, 0.25 ... 1) is stored and redrawn first, then the
                    // listener receives the same value.
                    setCurrentPercent(percent)
                    if (updateListener != null) {
                        updateListener!!.updatePosition(percent)
                    }
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

    }

    private var gapSize = 0f // 两个点之间的间隙

    // 返回触摸点所在圆点对应的百分比，未命中返回 -1
    private fun hitTestPercent(x: Float, y: Float): Float {
        val halfLine = lineHeight / 2
        for (index in 0..4) {
            // Ranges step by the pitch dotSize + 2 * dotSpacing + gapSize, each dotSize +
            // dotSpacing wide, starting dotSpacing before index * pitch; with dotSize 12,
            // dotSpacing 4 and gapSize 50.5, index 1 covers x 66.5 to 82.5. Only x is tested, and
            // the first match wins.
            val left = (dotSize * index + dotSpacing * index * 2
                    + gapSize * index - dotSpacing)
            val right = left + dotSize + dotSpacing
            if (x >= left && x <= right) {
                return index * 0.25f
            }
        }
        return -1f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Dots are centred in a band of height dotSize + 1.5 * linePadding; with dotSize 12,
        // linePadding 4 and lineHeight 3, center_y is 9 and bars span y 7 (7.5 truncated) to 10.
        val linTop: Int = ((dotSize + linePadding * 1.5f) / 2f - lineHeight / 2f).toInt()
        val linBot = linTop + lineHeight
        val center_y: Float = (dotSize + linePadding * 1.5f) / 2f // 中心线
        // The label baseline is 38 in that example, the same as the auto height onMeasure
        // computes.
        val labelY = (dotSize + linePadding * 1.5f) + labelOffset * 2
        val stepProgress = mCurrentPerncent * 4

        // 绘制5个点和间隔线
        for (index in 0..4) {
            // step = floor(percent*4); e.g. 0.6 gives step 2, so dots 0 and 1 are filled, dot 2 is
            // highlighted, and the segment after it is 0.4 filled (stepProgress 2.4 minus 2). At
            // 1.0, step is 4 and every segment is full.
            val step = Math.floor(mCurrentPerncent.toDouble() * 4.0).toInt()
            if (step > index) {
                canvas.drawCircle(
                    getCircleCenter(index),
                    center_y,
                    dotSize / 2f,
                    selectedPaint
                )
            } else if (step == index) {
                // 当前点：高亮外圈并填充
                canvas.drawCircle(
                    getCircleCenter(index),
                    center_y,
                    dotSize / 2f,
                    highlightPaint
                )
                // The fill has the ring's radius, so it covers the inner half of the 5dp stroke,
                // leaving the outer half and shadow visible.
                canvas.drawCircle(
                    getCircleCenter(index),
                    center_y,
                    (dotSize / 2).toFloat(),
                    selectedPaint
                )
            } else {
                // 右侧：非选中颜色
                canvas.drawCircle(
                    getCircleCenter(index),
                    center_y,
                    dotSize / 2f,
                    inactivePaint
                )
            }

            // 绘制文字
            var labelX = if (index == 0) {
                0f
            } else {
                // Labels start one dot diameter left of their dot's centre; with centre 149 the
                // 50% label starts at 137.
                getCircleCenter(index) - dotSize
            }
            // The 100% label moves a further dotSpacing left, so centre 290 gives 274.
            if (index == 4) {
                labelX -= dotSpacing
            }
            canvas.drawText(
                formatLabel(index),
                labelX,
                labelY,
                textPaint
            )
            // Five dots have only four segments between them, so the last dot draws no bar.
            if (index == 4) {
                continue
            }
            // Each segment starts dotSpacing right of the previous dot's edge and ends dotSpacing
            // before the next: in the example, segment 0 runs 18 to 68.5, between dot 0 ending at
            // 14 and dot 1 starting at 72.5.
            var lineX = linePadding / 2f + dotSize * (index + 1) + dotSpacing * (2 * (index + 1) - 1) + gapSize * index
            if (index < step) {
                canvas.drawRect(
                    Rect(lineX.toInt(), linTop, (lineX + gapSize).toInt(), linBot),
                    selectedPaint
                )
            } else if (index == step) {
                // 绘制当前选中线段效果;
                val segmentFill = stepProgress - index
                // A fraction of 0 means the value sits exactly on this dot, so the whole segment
                // is inactive.
                if (segmentFill > 0) {

                    // At percent 0.6 with gapSize 50.5, segment 2 gets about 20 filled pixels
                    // followed by the inactive rest.
                    canvas.drawRect(
                        Rect(lineX.toInt(), linTop, (lineX + gapSize * segmentFill).toInt(), linBot),
                        selectedPaint
                    )
                    canvas.drawRect(
                        Rect(
                            (lineX + gapSize * segmentFill).toInt(),
                            linTop,
                            (lineX + gapSize).toInt(),
                            linBot
                        ),
                        inactivePaint
                    )

                } else {
                    canvas.drawRect(
                        Rect(lineX.toInt(), linTop, (lineX + gapSize).toInt(), linBot),
                        inactivePaint
                    )
                }
            } else {
                // 右侧：非选中颜色
                canvas.drawRect(
                    Rect(lineX.toInt(), linTop, (lineX + gapSize).toInt(), linBot),
                    inactivePaint
                )
            }
        }
    }

    /**
     * Centres start at linePadding / 2 + dotSize / 2 and step by the same pitch as the hit test;
     * the index-0 branch equals the general formula. With width 300 and the example sizes: 8,
     * 78.5, 149, 219.5 and 290.
     */
    private fun getCircleCenter(index: Int): Float {
        val center: Float =
            if (index == 0) {
                linePadding / 2f + dotSize / 2f
            } else {
                linePadding / 2f + dotSize / 2f + dotSize * index + dotSpacing * 2 * index + gapSize * index
            }
        return center
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is taken from the spec size in every mode; only a non-EXACTLY height is computed.
        val withWnd = MeasureSpec.getSize(widthMeasureSpec)
        val hightWnd = MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val hightMode = MeasureSpec.getMode(heightMeasureSpec)

        // 高度不是 EXACTLY 时自动计算高度（圆点尺寸 + 边距 + 文本偏移）
        val combineHeight = (dotSize + linePadding * 1.5f + labelOffset * 2).toInt()

        val mearHeight =
            if (hightMode != MeasureSpec.EXACTLY) {
                combineHeight
            } else {
                hightWnd
            }


        setMeasuredDimension(withWnd, mearHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Five dots, eight dotSpacing margins (two per segment) and 1.5 * linePadding come off the
        // width, and the rest is split into four segments: width 300 gives (300 - 92 - 6) / 4 =
        // 50.5.
        val dotsWidth = (dotSize * 5 + dotSpacing * 8).toFloat()
        gapSize = ((w - dotsWidth - linePadding * 1.5f) / 4)
        // A width below dotsWidth + 1.5 * linePadding (98 pixels in that example) makes gapSize
        // negative and throws, so layout must give at least that much.
        if (gapSize < 0) {
            throw IllegalArgumentException("cannot be fu")
        }
    }

    /**
     * Clamps to 0..1 (1.3 becomes 1, -0.2 becomes 0) and redraws; values inside the range such as
     * 0.6 stay unsnapped.
     */
    fun setCurrentPercent(percent: Float): Unit {
        mCurrentPerncent = percent
        if (percent >= 1) {
            mCurrentPerncent = 1f
        } else if (percent <= 0) {
            mCurrentPerncent = 0f
        }
        invalidate() // 重绘
    }

    fun setUpdateListener(updateListener: IUpdateProgressListener) {
        this.updateListener = updateListener
    }

    private fun formatLabel(index: Int): String {
        // Index 0 to 4 gives labels 0% to 100% in steps of 25.
        return "${index * 25}%"
    }
}
