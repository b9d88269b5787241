/*
 * Draws a five-step percentage bar: five large bars joined by four small connectors, with the
 * current value filled in one colour over a background colour, a percent label above and an icon
 * that follows the end of the fill. onMeasure derives the connector width and the per-percent
 * width from the measured width. onDraw paints the background pass first, then the progress pass
 * over it. Taps snap the value to the nearest quarter and drags set it directly, both through
 * updateProgress, which clamps to 0..100 and redraws.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.calvonix.zcoin.R
import com.calvonix.zcoin.widget.guide.util.ScreenUtils
import kotlin.math.max
import kotlin.math.min

class PercentProgressBar : View {
    /**
     * Current value as a whole percent, kept within 0..100 by updateProgress.
     */
    private var progress = 0
    private var smallBarWidth = 0
    /**
     * Pixels of connector fill per percent, set in onMeasure; it stays 0 until the first measure
     * pass.
     */
    private var unitWidth = 0f
    /**
     * Set on ACTION_DOWN and cleared by a tap; while it is true, ACTION_MOVE events drag the
     * value.
     */
    private var touching = false
    private var changeListener: ((Float) -> Unit)? = null
    private var barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var gap = ScreenUtils.dp2px(context, 2)
    /**
     * Height of the label band above the bars: the 11dp text size plus two gaps.
     */
    private var topPadding = ScreenUtils.dp2px(context, 11).toFloat() + gap * 2
    private var barWidth = 0
    private var barHeight = 0
    private var smallBarHeight = 0
    private var barColor = 0
    /**
     * Used for both the progress fill and the label text.
     */
    private var textColor = 0
    private var icon: Drawable? = null
    /**
     * Layout uses the drawable's intrinsic size, while drawing uses the fixed 20x25dp bounds, so
     * the two can differ.
     */
    private var iconHeight = 0
    private var iconWidth = 0f

    private fun drawBackground(canvas: Canvas) {
        barPaint.color = barColor
        canvas.save()
        // Shifts the bars below the label band and centres them on the icon's vertical middle;
        // drawProgress uses the same offset so both passes line up.
        canvas.translate(
            0f, topPadding + iconHeight / 2 - barHeight / 2
        )
        val top: Int = barHeight / 2 - smallBarHeight / 2
        var left = 0
        // Nine segments in order: a large bar at each index, and a connector after each of the
        // first four.
        for (index in 0 until 5) {
            canvas.drawRect(Rect(left, 0, left + barWidth, barHeight), barPaint)
            left += barWidth + gap
            if (index < 4) {
                canvas.drawRect(
                    Rect(left, top, left + smallBarWidth, top + smallBarHeight), barPaint
                )
                left += smallBarWidth + gap
            }
        }
        canvas.restore()
    }

    private fun drawProgress(canvas: Canvas) {
        barPaint.color = textColor
        canvas.save()
        canvas.translate(
            0f, topPadding + iconHeight / 2 - barHeight / 2
        )
        val top: Int = barHeight / 2 - smallBarHeight / 2
        var left = 0
        var margin = 0f
        // Number of large bars reached; 60 gives 3 and 100 gives 5.
        val count: Int = progress / 25 + 1
        val txtstr = "$progress%"
        val txtlen = textPaint.measureText(txtstr)
        var last = 0f
        // Each bar before the last one reached is followed by a full connector, and the last one
        // reached gets a partial connector instead.
        for (index in 0 until count) {
            canvas.drawRect(Rect(left, 0, left + barWidth, barHeight), barPaint)
            // At 100 the fifth bar is the end of the fill and no connector follows it.
            if (index == 4) {
                break
            }
            left += barWidth + gap
            if (index == count - 1) {
                // Partial length comes from the remainder within the quarter; with a 52px
                // connector unitWidth is 2.6, so 60 (remainder 10) fills 26px.
                margin = unitWidth * (progress % 25)
                canvas.drawRect(
                    Rect(
                        left, top, (left + margin).toInt(), top + smallBarHeight
                    ), barPaint
                )
                last = left + margin
                break
            }
            canvas.drawRect(Rect(left, top, left + smallBarWidth, top + smallBarHeight), barPaint)
            left += smallBarWidth + gap
        }
        var txtx = 0f
        var iconx = 0f
        // 0 pins the label and icon left, 100 pins them right, an exact quarter places them from
        // left, and other values centre them on the fill end and clamp them inside the view width.
        if (progress == 0) {
            txtx = 0f
            iconx = 0f
        } else if (progress == 100) {
            txtx = (width - txtlen)
            iconx = width - iconWidth
        } else if (progress % 25 == 0) {
            txtx = left - (txtlen / 2 - barWidth / 2)
            iconx = left - (iconWidth / 2 - barWidth / 2)
        } else {
            txtx = (last - txtlen / 2)
            iconx = (last - iconWidth / 2)
            txtx = max(0f, txtx)
            txtx = min(txtx, width - txtlen)
            iconx = max(0f, iconx)
            iconx = min(iconx, width - iconWidth)
        }
        iconx -= (gap / 3)
        // Restoring first places the label in view coordinates, with its baseline two gaps above
        // the bar band.
        canvas.restore()
        //未点状态，不显示文本
        if (progress > 0) {
            canvas.drawText(txtstr, txtx, topPadding - gap * 2, textPaint)
        }
        canvas.save()
        canvas.translate(iconx, topPadding + gap / 2)
        icon?.draw(canvas)
        canvas.restore()
    }

    /**
     * Changes the fill and label colour and the icon together and re-reads the icon size; only a
     * redraw is requested, not a new layout.
     */
    fun changeStatusFlag(color: Int, pic: Int) {
        textColor = color
        icon = ContextCompat.getDrawable(context, pic)
        icon?.setBounds(0, 0, ScreenUtils.dp2px(context, 20), ScreenUtils.dp2px(context, 25))
        iconHeight = icon?.intrinsicHeight ?: 0
        iconWidth = (icon?.intrinsicWidth ?: 0).toFloat()
        invalidate()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes are read by position in the styleable array, each falling back to its dp
        // default when unset; colours default to transparent.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PercentProgressBar)
        barWidth = ta.getDimensionPixelSize(5, ScreenUtils.dp2px(context, 4))
        barHeight = ta.getDimensionPixelSize(3, ScreenUtils.dp2px(context, 9))
        smallBarHeight = ta.getDimensionPixelSize(0, ScreenUtils.dp2px(context, 2))
        barColor = ta.getColor(1, Color.TRANSPARENT)
        textColor = ta.getColor(2, Color.TRANSPARENT)
        icon = ta.getDrawable(4)
        ta.recycle()
        barPaint.style = Paint.Style.FILL
        textPaint.textSize = ScreenUtils.dp2px(context, 11).toFloat()
        icon?.setBounds(0, 0, ScreenUtils.dp2px(context, 20), ScreenUtils.dp2px(context, 25))
        iconHeight = icon?.intrinsicHeight ?: 0
        iconWidth = (icon?.intrinsicWidth ?: 0).toFloat()
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // Turns the tap x into a percent of the width and snaps it to a quarter, so a tap
                // at 45% gives 50; positions outside 0..100 give null and are ignored.
                val percent = (100f * e.x / this@PercentProgressBar.width).toInt()
                val clicked: Int? = when (percent) {
                    in 0..13 -> 0
                    in 14..38 -> 25
                    in 39..63 -> 50
                    in 64..88 -> 75
                    in 89..100 -> 100
                    else -> null
                }
                touching = false
                // Passing false means touch input never calls the change listener.
                clicked?.let { updateProgress(it, false) }
                return true
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textPaint.color = textColor
        drawBackground(canvas)
        drawProgress(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        // Width left for the four connectors after five bars and eight gaps, split by integer
        // division; a width of 300 with 10px bars and 5px gaps gives (300-50-40)/4 = 52.
        val smallwidth = ((widthSize - (barWidth * 5) - gap * 8) / 4)
        smallBarWidth = smallwidth
        // Height is the label band plus the icon's intrinsic height; the height spec is not
        // consulted.
        val height = topPadding + iconHeight
        unitWidth = 5 * smallwidth.toFloat() / 100
        super.setMeasuredDimension(widthSize, height.toInt())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            (parent ?: null)?.requestDisallowInterceptTouchEvent(true)
        }
        // The detector sees each event before touching is set, so a tap's ACTION_UP clears
        // touching afterwards.
        gestureDetector?.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) {
            touching = true
        } else if (event.action == MotionEvent.ACTION_MOVE && touching) {
            // Drag value is the raw percent of x; updateProgress turns positions past either edge
            // into 0 or 100.
            val percent = (100f * event.x / this.width)
            updateProgress(percent.toInt(), false)
        }
        return true
    }

    fun registerCheckListener(listener: (Float) -> Unit) {
        changeListener = listener
    }

    /**
     * Only calls with update true, the default, notify the listener, which gets a 0..1 fraction,
     * so 60 is passed as 0.6.
     */
    fun updateProgress(percent: Int, update: Boolean = true) {
        progress = max(0, min(100, percent))
        invalidate()
        if (update) {
            changeListener?.invoke(progress / 100f)
        }
    }

    /**
     * Property initializers, this null included, run before the secondary constructor body, so the
     * detector built there is kept.
     */
    private var gestureDetector: GestureDetector? = null
}
