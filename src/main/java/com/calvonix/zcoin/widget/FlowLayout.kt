/*
 * Generic chip group. setData rebuilds one TextView per item, and refreshStyles gives the chip at
 * currentPosition the checked background and colour and every other chip the common ones. Taps go
 * through onItemClicked, which asks the listener before moving the check. onMeasure and onLayout
 * apply the same wrapping rule: a chip starts a new line when it would cross the right padding,
 * with spacing between chips and between lines.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Chips laid out left to right, wrapping onto new lines. setData shows one chip per item (its
 * IFlowItem label), with the chip at the default position checked; a tap asks the listener, and
 * when it returns true (or there is none) the tapped chip becomes the checked one.
 */
class FlowLayout<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    private var items: ArrayList<T>? = null
    private var listener: FlowItemClickListener<T>? = null
    private var commonRes = 0
    private var checkRes = 0
    private var color = 0
    private var selColor = 0
    private var exactlyWidth = 0
    /**
     * 10 dp in pixels, used between chips on a line and between lines.
     */
    private val spacing = dp(10)

    /** The position of the checked chip. */
    var currentPosition = 0
        private set

    interface FlowItemClickListener<T> {
        /** @return true to check the tapped item. */
        fun clickItem(value: T?): Boolean
    }

    /**
     * Converts dp to pixels, truncated toward zero: 10 dp at density 2.625 is 26.25, giving 26.
     */
    private fun dp(v: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), resources.displayMetrics).toInt()

    /** Every chip gets this width in pixels (0: as wide as its label). */
    fun setExactlyWidth(width: Int) {
        // Stored for chips that setData creates later, and applied to the chips already present.
        exactlyWidth = width
        for (i in 0 until childCount) {
            getChildAt(i).layoutParams.width = if (width > 0) width else LayoutParams.WRAP_CONTENT
        }
        requestLayout()
    }

    fun setData(
        list: ArrayList<T>?,
        listener: FlowItemClickListener<T>?,
        commonRes: Int,
        checkRes: Int,
        defaultPos: Int,
        color: Int,
        selColor: Int
    ) {
        this.items = list
        this.listener = listener
        this.commonRes = commonRes
        this.checkRes = checkRes
        this.color = color
        this.selColor = selColor
        // A defaultPos outside the list leaves no chip checked, since no index equals it.
        this.currentPosition = defaultPos
        removeAllViews()
        list?.forEachIndexed { index, item ->
            val view = TextView(context)
            view.gravity = Gravity.CENTER
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            view.setPadding(dp(12), dp(6), dp(12), dp(6))
            view.isSingleLine = true
            // A null item shows empty text.
            view.text = (item as? IFlowItem)?.getFlowShow() ?: item?.toString()
            view.setOnClickListener { onItemClicked(index) }
            addView(view, LayoutParams(if (exactlyWidth > 0) exactlyWidth else LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        refreshStyles()
    }

    private fun onItemClicked(index: Int) {
        val item = items?.getOrNull(index)
        // With no listener, the tap is always accepted.
        val accept = listener?.clickItem(item) ?: true
        if (accept) {
            refreshPositionSelect(index)
        }
    }

    /** Checks the chip at position without asking the listener. */
    fun refreshPositionSelect(position: Int) {
        currentPosition = position
        refreshStyles()
    }

    private fun refreshStyles() {
        for (i in 0 until childCount) {
            val view = getChildAt(i) as TextView
            val checked = i == currentPosition
            // A resource of 0 clears the background.
            view.setBackgroundResource(if (checked) checkRes else commonRes)
            view.setTextColor(if (checked) selColor else color)
            view.isSelected = checked
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // An UNSPECIFIED width never wraps, so all chips go on one line.
        val bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        var lineWidth = 0
        var lineHeight = 0
        var totalHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            val h = child.measuredHeight
            // A chip wraps only when the line already holds one, so a chip wider than the space
            // still gets a line of its own. E.g. with maxWidth 200, spacing 26 and three 80 px
            // chips, the line reaches 106, then 212, and the third chip wraps since 212 + 80 >
            // 200.
            if (bounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                // lineWidth carries a trailing spacing, which is taken off here; the example above
                // gives a widest line of 186.
                widest = maxOf(widest, lineWidth - spacing)
                totalHeight += lineHeight + spacing
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w + spacing
            lineHeight = maxOf(lineHeight, h)
        }
        widest = maxOf(widest, lineWidth - spacing)
        // The last line adds its height with no spacing after it; with no chips, the size is just
        // the padding.
        totalHeight += lineHeight
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val w = child.measuredWidth
            val h = child.measuredHeight
            // Same rule as onMeasure, with x counting from paddingLeft where lineWidth counts from
            // 0.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + spacing
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + h)
            x += w + spacing
            lineHeight = maxOf(lineHeight, h)
        }
    }
}
