/*
 * Draws two filled circles on the vertical centre line whose radii grow and shrink in opposite
 * directions, looping as a loading pulse. onSizeChanged derives the spacing, radii and centres
 * from the measured width and padding, then starts a ValueAnimator. Each animation frame rewrites
 * both radii and invalidates, so onDraw repaints. Visibility changes and window attach and detach
 * cancel, recreate or stop the animator. startAnimation cancels any running animator first, so
 * only one runs at a time.
 */
package com.calvonix.zcoin.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R

import kotlin.math.max
import kotlin.math.min

class ScaleLoaddingView: View{

    // 当前圆半径
    private var mLeftRadius = 0f
    private var mRightRadius = 0f
    // 圆心横坐标
    private var leftCenterX = 0f
    private var rightCenterX = 0f

    private var animator: ValueAnimator? = null

    // 最小半径
    private var mMinRadius = 0f
    /**
     * baseSpacing is a quarter of (width − padding), and it is also the larger radius.
     */
    private var baseSpacing = 0f

    private var color = Color.parseColor("#999999")
    /**
     * mScaleFactor is the ratio of the largest radius to the smallest, and it is the start value
     * of the animation.
     */
    private var mScaleFactor = 1.5f

    /**
     * padding is in pixels: it is converted from 10dp here, or read as a dimension from XML, and
     * it adds to the gap between the circles.
     */
    private var padding = ScreenUtil.dip2px(context,10f)

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : super(context) {
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val t = context.obtainStyledAttributes(attrs,
                R.styleable.ScaleLoaddingView)
        // Values are read by position within the ScaleLoaddingView styleable, so reordering that
        // styleable's attributes would change which value lands in each field.
        color = t.getColor(0,color)
        mScaleFactor = t.getFloat(1,mScaleFactor)
        padding = t.getDimensionPixelSize(2,padding)
        t.recycle()
        // initPaint runs after the attributes are read so that the paint takes the XML colour.
        initPaint()
    }

    private fun initPaint(){
        paint.color = color
    }

    // 开启动画
    private fun startAnimation(){
        animator?.cancel()
        animator = null
        // Example: the value runs from mScaleFactor down to 1 and back again. With mScaleFactor
        // 1.5 and mMinRadius 10, value 1.5 gives a left radius of 15 and a right radius of 10, and
        // value 1 gives 10 and 15. The two radii always add up to (1 + mScaleFactor) × mMinRadius,
        // which is 25 here.
        animator = ValueAnimator.ofFloat(mScaleFactor,1f)
        animator?.let {
            it.duration=1000
            it.repeatCount = ValueAnimator.INFINITE
            it.repeatMode = ValueAnimator.REVERSE
            it.addUpdateListener {
                val value = it.animatedValue as Float
                mLeftRadius = value * mMinRadius
                mRightRadius = (1 + mScaleFactor - value) * mMinRadius
                invalidate()
            }
            it.start()
        }
    }

    // 绘制
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.also {
            it.drawCircle(leftCenterX, (measuredHeight/2).toFloat(), mLeftRadius,paint)
            it.drawCircle(rightCenterX, (measuredHeight/2).toFloat(), mRightRadius,paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultWidth = MeasureSpec.getSize(widthMeasureSpec)
        val defaultHeight = MeasureSpec.getSize(heightMeasureSpec)

        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        val width = if(widthSpecMode == MeasureSpec.EXACTLY) defaultWidth
        else min(defaultWidth, ScreenUtil.dip2px(context,10 * 2 * mScaleFactor + padding))
        val height = if(heightSpecMode == MeasureSpec.EXACTLY) defaultHeight
        else min(defaultHeight,ScreenUtil.dip2px(context,10 * mScaleFactor))
        // Both sides take the larger of width and height, so the view always comes out square.
        setMeasuredDimension(max(width, height), max(width, height))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 获取宽度
        val width = measuredWidth
        // 圆之间的间隔距离
        baseSpacing = ((width - padding) / 4).toFloat()
        // 缩小之后的半径
        mMinRadius = baseSpacing / mScaleFactor

        // 初始化半径和圆心横坐标
        mLeftRadius = baseSpacing
        mRightRadius = mMinRadius
        // Example: width 120 and padding 20 give baseSpacing (100 / 4) = 25, which is integer
        // division. mMinRadius is then about 16.67, leftCenterX is 25 and rightCenterX is 50 +
        // 16.67 + 20 ≈ 86.67.
        leftCenterX =baseSpacing
        rightCenterX =  2 * baseSpacing + mMinRadius + padding

        // Starting here means the radii are known before the animation runs. onAttachedToWindow
        // checks mMinRadius > 0 for the same reason.
        startAnimation()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Any value other than VISIBLE stops the animator, and VISIBLE restarts it. If this runs
        // before the first size change, the radii animate from a zero mMinRadius until
        // onSizeChanged restarts the animation.
        updateAnimation(visibility == VISIBLE)
    }

    private fun updateAnimation(visible: Boolean) {
        animator?.cancel()
        animator = null
        if (visible) {
            startAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mMinRadius > 0 && visibility == VISIBLE) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops update callbacks that would otherwise keep invalidating a view
        // that is no longer in a window.
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    companion object

}
