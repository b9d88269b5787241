/*
 * Group names and icons come from the listener, with any negative position treated as having none.
 * onDraw paints a divider strip above each item that continues its group; onDrawOver paints the
 * headers on top of the items. Instances are only made through Builder, which changes one
 * decoration in place and hands that same object out from build, so setter calls after build still
 * affect it.
 */
package com.calvonix.zcoin.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.calvonix.zcoin.common_func.iter.GroupListener

/**
 * Group headers for a vertical list: each group (run of items with one group name) gets a header
 * band with its icon and name; the header of the group at the top sticks there and is pushed up
 * by the next group's header.
 */
class StickyDecoration private constructor(private val listener: GroupListener) : BaseDecoration() {

    private val groupPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var groupTextColor = Color.BLACK
    private var textOffsetX = 20

    override fun getGroupName(position: Int): CharSequence? =
        if (position < 0) null else listener.getGroupName(position)

    override fun getGroupDrawable(position: Int): BitmapDrawable? =
        if (position < 0) null else listener.getGroupDrawable(position)

    /**
     * A group starts at position 0 or where the name differs from the item before;
     * TextUtils.equals treats two nulls as equal.
     */
    private fun isFirstInGroup(position: Int): Boolean =
        position == 0 || !TextUtils.equals(getGroupName(position - 1), getGroupName(position))

    /**
     * Uses the list's item count, so the final item always ends its group.
     */
    private fun isLastInGroup(position: Int, count: Int): Boolean =
        position >= count - 1 || !TextUtils.equals(getGroupName(position + 1), getGroupName(position))

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        mDividePaint.color = mDivideColor
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Items without a group name, or that begin a group, get no divider, since a header
            // sits above a group's first item.
            if (position < 0 || getGroupName(position) == null || isFirstInGroup(position)) continue
            if (mDivideHeight > 0) {
                c.drawRect(left.toFloat(), (child.top - mDivideHeight).toFloat(), right.toFloat(), child.top.toFloat(), mDividePaint)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val count = state.itemCount
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        var lastName: CharSequence? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0) continue
            val name = getGroupName(position) ?: continue
            // The first visible child draws its group's header stuck to the top; after it only
            // the children that start a group draw one, above themselves.
            if (i != 0 && !isFirstInGroup(position)) continue
            // A header whose name matches the last one drawn in this pass is not drawn twice.
            if (i != 0 && TextUtils.equals(name, lastName)) continue
            lastName = name
            // For the first visible child the header stays at the top, or sits just above the
            // child if it starts lower; when that child ends its group, the header rides up with
            // the child's bottom. Example: height 60, child top -40 and bottom 30 give max(60,
            // -40) = 60, then 30, so the header spans -30 to 30.
            var bottom = Math.max(mGroupHeight, child.top)
            if (i == 0 && isLastInGroup(position, count) && child.bottom < bottom) {
                bottom = child.bottom
            }
            // Later group starts get their header directly above their own top.
            if (i != 0) bottom = child.top
            drawHeader(c, position, name, left, right, bottom)
        }
    }

    private fun drawHeader(c: Canvas, position: Int, name: CharSequence, left: Int, right: Int, bottom: Int) {
        val top = bottom - mGroupHeight
        groupPaint.color = mGroupBackground
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), groupPaint)
        textPaint.color = groupTextColor
        textPaint.textSize = mGroupHeight / 2f
        val fm = textPaint.fontMetrics
        // Centres the text vertically: font metrics top and bottom are measured from the baseline,
        // so this puts the glyph box midway in the band.
        val baseline = top + (mGroupHeight - fm.bottom - fm.top) / 2f
        val textWidth = textPaint.measureText(name, 0, name.length)
        val icon = getGroupDrawable(position)
        // The icon is at most the band height and keeps its aspect in integer maths, so an 80 by
        // 100 bitmap in a 60 band is 48 wide; a zero-height bitmap divides by 1.
        val iconWidth = icon?.bitmap?.let { bmp ->
            val h = Math.min(bmp.height, mGroupHeight)
            bmp.width * h / Math.max(1, bmp.height)
        } ?: 0
        val gap = if (iconWidth > 0) textOffsetX / 2 else 0
        // Centred mode centres icon, gap and text together; otherwise they start textOffsetX in
        // from the left.
        val startX = if (isCenter) (left + right - textWidth - iconWidth - gap) / 2f else (left + textOffsetX).toFloat()
        icon?.bitmap?.let { bmp ->
            val h = Math.min(bmp.height, mGroupHeight)
            val iconTop = top + (mGroupHeight - h) / 2
            c.drawBitmap(bmp, null, android.graphics.Rect(startX.toInt(), iconTop, startX.toInt() + iconWidth, iconTop + h), null)
        }
        c.drawText(name, 0, name.length, startX + iconWidth + gap, baseline, textPaint)
    }

    class Builder(listener: GroupListener) {
        private val decoration = StickyDecoration(listener)

        fun setGroupBackground(color: Int): Builder = apply { decoration.mGroupBackground = color }
        fun setGroupHeight(height: Int): Builder = apply { decoration.mGroupHeight = height }
        fun setDivideColor(color: Int): Builder = apply { decoration.mDivideColor = color }
        fun setDivideHeight(height: Int): Builder = apply { decoration.mDivideHeight = height }
        fun setGroupTextColor(color: Int): Builder = apply { decoration.groupTextColor = color }
        fun setTextSideMargin(margin: Int): Builder = apply { decoration.textOffsetX = margin }
        fun setAlignCenter(): Builder = apply {
            decoration.isCenter = true
            decoration.isAlignLeft = false
        }

        fun build(): StickyDecoration = decoration
    }
}
