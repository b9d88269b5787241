/*
 * Reserves space above the items of a RecyclerView: a header band of mGroupHeight wherever the
 * group name changes from the previous position, otherwise a gap of mDivideHeight. Subclasses
 * supply the group names and header drawables, and items whose group name is null get no offset.
 */
package com.calvonix.zcoin.widget

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseDecoration : RecyclerView.ItemDecoration() {

    /**
     * 分组栏高度
     */
    var mGroupHeight: Int = 80

    /**
     * 分组栏背景
     */
    var mGroupBackground = Color.parseColor("#00000000")

    /**
     * 分割线高度
     */
    var mDivideHeight: Int = 0

    /**
     * 画笔
     */
    var mDividePaint: Paint = Paint()

    /**
     * 是否左对齐
     */
    var isAlignLeft = true

    /**
     * 是否居中对齐
     */
    var isCenter = false

    var isIteric = false

    var mDivideColor = Color.parseColor("#CCCCCC")

    init {
        // The paint takes mDivideColor only here, so later changes to mDivideColor do not reach
        // mDividePaint.
        mDividePaint.color = mDivideColor
    }

    /**
     * 通过position获取组标题内容
     */
    abstract fun getGroupName(position: Int): CharSequence?

    /**
     * 获取组标题背景样式
     */
    abstract fun getGroupDrawable(position: Int): BitmapDrawable?

    /**
     * 判断是否组标题
     */
    private fun isGroupHeader(position: Int): Boolean {
        // Position 0 is always a header; after that, a header starts wherever the name differs
        // from the one before. For example, names A, A, B make positions 0 and 2 headers.
        return if (position == 0) {
            true
        } else !TextUtils.equals(getGroupName(position - 1), getGroupName(position))
    }

    /**
     * 获取item偏移量
     */
    override fun getItemOffsets(outRect: Rect, itemView: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, itemView, parent, state)
        val position = parent.getChildAdapterPosition(itemView)
        // A null group name returns early and leaves the offsets from super untouched.
        if (getGroupName(position) == null) {
            return
        }
        if (position == 0 || isGroupHeader(position)) {
            //对第一个item或者对组头部进行偏移
            outRect.top = mGroupHeight
        } else {
            outRect.top = mDivideHeight//分隔线
        }
    }

    fun log(logs: String) {
        Log.i("TAG", logs)
    }
}
