/*
 * A horizontally scrolling row of text chips built from IFlowItem objects, with one chip styled as
 * checked. setData stores the list, the background resources, the two text colors and the starting
 * checked index, then calls renderItems. renderItems rebuilds every chip inside mContainer, the
 * single LinearLayout child of the scroll view. On a click, clickItemCallback decides whether the
 * selection moves; if it does, the old chip takes the common look, the new chip takes the checked
 * look, and scrollToChecked shifts the scroll to center the new chip. mCheckPosition doubles as an
 * index into mContainer's children, so it must stay within the rendered list.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.calvonix.zcoin.widget.guide.util.ScreenUtils
import java.util.ArrayList

class HoriazonalFlowLayout : HorizontalScrollView {
    private var items: ArrayList<out IFlowItem>? = null
    internal var clickItemCallback: ((IFlowItem) -> Boolean)? = null
    internal var changeCheck = false
    internal var mCheckPosition = 0
    internal var mCommonResId = 0
    internal var mCheckResId = 0
    private var defaultResId = 0
    internal var mSelectorColor = 0
    internal var color = 0
    /**
     * Holds the last offset set by scrollToChecked, not offsets from user scrolling.
     */
    private var scrollPosition = 0
    /**
     * A HorizontalScrollView holds a single direct child, so each constructor adds this container
     * and every chip goes inside it.
     */
    var mContainer: ViewGroup = LinearLayout(context)

    private val mPadding: Int by lazy { ScreenUtils.dp2px(context, 7) }
    private val mSize by lazy { 12f }

    private val mItemMargin: Int by lazy { ScreenUtils.dp2px(context, 10) }
    private val mTextColor: Int by lazy { Color.parseColor("#666666") }

    constructor(context: Context) : super(context) {
        addView(mContainer)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(mContainer)
    }

    private fun renderItems() {
        mContainer.removeAllViews()
        items?.apply {
            // Each click listener captures its own index, which is compared against the shared
            // mCheckPosition when the chip is tapped.
            forEachIndexed { index, item ->
                if (item !is IFlowItem) {
                    throw IllegalArgumentException("can not identify this type")
                }
                val view = TextView(context)
                // Horizontal padding is four times the vertical padding: if dp2px gives 14 pixels,
                // the sides get 56 pixels.
                view.setPadding(
                    Math.round(mPadding * 4f),
                    mPadding,
                    Math.round(mPadding * 4f),
                    mPadding
                )
                view.gravity = Gravity.CENTER
                view.textSize = mSize
                view.setBackgroundResource(
                    if (changeCheck) {
                        if (mCheckPosition == index) mCheckResId else mCommonResId
                    } else {
                        defaultResId
                    }
                )
                view.setTextColor(
                    if (changeCheck) {
                        if (mCheckPosition == index) mSelectorColor else color
                    } else {
                        mTextColor
                    }
                )
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Tapping the chip that is already checked does nothing, and the callback
                        // is not called.
                        if (changeCheck && index == mCheckPosition) {
                            return
                        }
                        clickItemCallback?.let {
                            // Returning false from the callback leaves the checked chip and the
                            // scroll position unchanged.
                            val isContinue = it.invoke(item)
                            if (!isContinue) {
                                return
                            }
                        }
                        if (changeCheck) {
                            view.setTextColor(mSelectorColor)
                            view.setBackgroundResource(mCheckResId)
                            if (mCheckPosition != index) {
                                // A negative mCheckPosition means no chip was checked yet, so
                                // there is no old chip to restyle.
                                if (mCheckPosition >= 0) {
                                    (mContainer.getChildAt(mCheckPosition) as TextView).setTextColor(
                                        color
                                    )
                                    mContainer.getChildAt(mCheckPosition)
                                        .setBackgroundResource(mCommonResId)
                                }
                                mCheckPosition = index
                                scrollToChecked()
                            }
                        }
                    }
                })
                // The chip label is the item's toString.
                view.text = item.toString()
                val params =
                    generateDefaultLayoutParams() as MarginLayoutParams
                // Every chip gets a 10 dp right margin and a 10 dp top margin, the top margin
                // included for the first chip.
                params.rightMargin = mItemMargin
                params.topMargin = mItemMargin

                mContainer.addView(view, params)
            }
        }
    }

    internal fun scrollToChecked() {
        // Returns when the list is null or empty, so no child lookup happens on an empty
        // container.
        if (items?.size ?: 0 <= 0) {
            return
        }
        val view = mContainer.getChildAt(mCheckPosition)
        var finalPosition = 0
        // This centers the chip in the viewport. With width 1000, paddingLeft 0, chip left 800 and
        // chip width 100, the result is 800 - 500 + 50 = 350. The first chip, and any chip whose
        // left edge lies in the left half of the view, resets the scroll to 0.
        finalPosition = if (mCheckPosition > 0 && view.left > width / 2) {
            view.left - (width / 2 - paddingLeft) + (mContainer.getChildAt(mCheckPosition).right - mContainer.getChildAt(
                mCheckPosition
            ).left) / 2
        } else {
            0
        }
        if (finalPosition != scrollPosition) {
            scrollPosition = finalPosition
            scrollTo(scrollPosition, 0)
        }
    }


    /**
     * renderItems runs last so that the styling reads the new resources, colors and
     * defaultPosition. The checked chip is not scrolled into view here; only later clicks call
     * scrollToChecked.
     */
    fun setData(
        list: ArrayList<out IFlowItem>?,
        listener: (IFlowItem) -> Boolean,
        commonResId: Int,
        checkResId: Int,
        defaultPosition: Int,
        color: Int,
        mSelectorColor: Int
    ) {
        this.clickItemCallback = listener
        this.items = list
        changeCheck = true
        this.mCommonResId = commonResId
        this.mCheckResId = checkResId
        mCheckPosition = defaultPosition
        this.color = color
        this.mSelectorColor = mSelectorColor
        renderItems()
    }


}
