/*
 * A view that draws a score as a row of star drawables: one full drawable for each whole point,
 * plus one half drawable when a fractional part remains. The constructor reads the drawables and
 * each star's width, height and spacing from the hot_rank styleable, with sizes defaulting to 0
 * when unset. updateRankScore stores the score and requests both layout and redraw. onMeasure
 * sizes the width to exactly the stars drawn, and onDraw places them left to right starting at x
 * 0.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.calvonix.zcoin.R

/**
 * 排名
 */
class HotRankView : View {
    /**
     * Starts at 0, so the view measures 0 wide and draws nothing until updateRankScore is called.
     */
    private var rankScore = 0.0 // 评分

    private var fullDrawable: Drawable? = null // 整星
    private var halfDrawable: Drawable? = null // 半棵星
    private var starWidth = 0 // 每颗星星的宽度

    private var starHeight = 0 // 每棵星高度
    private var starSpacing = 0 // 星星之间的距离

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.hot_rank
        )
        fullDrawable = typedArray.getDrawable(
            R.styleable.hot_rank_score_drawable_right
        )
        halfDrawable = typedArray.getDrawable(
            R.styleable.hot_rank_score_drawable_half
        )
        starWidth = typedArray.getDimensionPixelSize(
            R.styleable.hot_rank_score_item_width, 0
        )
        starHeight = typedArray.getDimensionPixelSize(
            R.styleable.hot_rank_score_item_height, 0
        )
        starSpacing = typedArray.getDimensionPixelSize(
            R.styleable.hot_rank_score_item_spacing, 0
        )
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 向下取整，得到整星个数
        val rightIntegerCount = Math.floor(rankScore).toInt()
        var totalItemMargin = 0
        for (i in 0 until rightIntegerCount) {
            fullDrawable?.setBounds(
                totalItemMargin,
                0,
                totalItemMargin + starWidth,
                0 + starHeight
            )
            fullDrawable?.draw(canvas)
            // 累加每棵星星的margin距离  totalItemMargin
            totalItemMargin += starWidth + starSpacing
        }
        // A score of 3.5 adds a half star at offset 3(w+s); a whole score such as 3.0 adds none.
        val hasHalfStar = rankScore > rightIntegerCount
        // 需要绘制半棵星
        if (hasHalfStar) {
            halfDrawable?.setBounds(
                totalItemMargin,
                0,
                totalItemMargin + starWidth,
                0 + starHeight
            )
            halfDrawable?.draw(canvas)
        }
    }

    /**
     * 当前自定义的View实现的效果：自适应宽度，高度固定dp
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The incoming measure specs are ignored; the size set below replaces whatever
        // super.onMeasure measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 获取完整的星星宽度 (包含被partStar切半的情况)
        val rightStarCount: Double =
            Math.floor(rankScore) + if (rankScore > Math.floor(rankScore)) 1 else 0
        val wrapContextWidth =
            rightStarCount * starWidth + Math.max(rightStarCount - 1, 0.0) * starSpacing
        setMeasuredDimension(wrapContextWidth.toInt(), starHeight)
    }

    /**
     * 设置评分值
     *
     * @param rankScore 评分值
     */
    fun updateRankScore(rankScore: Double) {
        this.rankScore = rankScore
        // The width follows the star count, so a new score is measured again as well as redrawn.
        requestLayout()
        invalidate()
    }


}
