/*
 * Draws a row of round dots and a pill-shaped selection marker that first stretches and then
 * shrinks to move between dots. setSelection starts an ObjectAnimator that drives the factor
 * property from 0 to 2 through setFactor. On each frame, onDraw reads currentPosition,
 * targetPosition and factor to place the pill. When the animation ends or is cancelled,
 * currentPosition takes the target, so the next move starts from there. Sizes, colours, dot count
 * and duration come from styled attributes, and onMeasure fits the view to them.
 */
package com.calvonix.zcoin.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.utils.DataUtils

/**
 * @Description 自定义指示器
 */
class IndicatorScaleView(context: Context, attr: AttributeSet?) : View(context, attr) {
    private var currentPosition: Int = 0
    private var targetPosition: Int = 0
    private var factor: Float = 0f
    private var animator: ObjectAnimator? = null

    private val selectPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val commonPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private var animDuration: Int = 100
    private var dotRadius: Float = 0f
    private var selectColor: Int = 0
    private var commonColor: Int = 0
    private var dotSpacing: Float = 0f
    /**
     * Twice this value, dotRadius + dotSpacing, is the width of the pill when it rests on one dot.
     */
    private var halfStep = 0f
    private var dotCount: Int = 0

    constructor(context: Context) : this(context, null)

    init {
        // Attributes are read by raw index into the IndicatorScaleView styleable array, so each
        // index must match the order of that declaration.
        val attributeArray = context.obtainStyledAttributes(attr, R.styleable.IndicatorScaleView)
        dotRadius = attributeArray.getDimension(3, ScreenUtil.dip2px(context, 3f).toFloat())
        selectColor = attributeArray.getColor(5, resources.getColor(R.color.btn_or_special))
        commonColor = attributeArray.getColor(2, resources.getColor(R.color.colorWhite))
        dotSpacing = attributeArray.getDimension(1, ScreenUtil.dip2px(context, 10f).toFloat())
        halfStep = (dotRadius + dotSpacing) / 2
        animDuration = attributeArray.getInt(0, 100)
        dotCount = attributeArray.getInt(4, 1)
        applyPaintColors()
    }

    private fun applyPaintColors() {
        selectPaint.color = selectColor
        commonPaint.color = commonColor
    }

    /**
     * 绘制原点
     */
    private fun drawIndicatorDots(canvas: Canvas) {
        canvas.save()

        // The centre of dot i is dotSpacing/2 + dotRadius*(2i+1) + dotSpacing*i, so with radius 3
        // and spacing 10 the dots sit at 8, 24 and 40.
        val left = dotSpacing / 2
        for (index in 0 until dotCount) {
            canvas.drawCircle(
                left + (dotRadius * 2 * index + dotRadius) + dotSpacing * index, dotRadius,
                dotRadius, commonPaint
            )
        }
        canvas.restore()
    }

    /**
     * 绘制选中指示器
     */
    private fun drawSelectedIndicator(canvas: Canvas) {
        canvas.save()
        var startX: Float
        var endX: Float
        when {
            // Moving right, endX becomes (targetPosition+1)*(2*dotRadius+dotSpacing). For factor 0
            // to 1 the right edge grows from startX + 2*halfStep to endX. For factor 1 to 2 the
            // left edge follows until the pill is 2*halfStep wide. With radius 3 and spacing 10,
            // going from 0 to 2 gives endX 48: factor 0.5 puts the right edge at 30.5, and factor
            // 1.5 puts the left edge at 17.5.
            currentPosition <= targetPosition -> {
                startX = (currentPosition * dotRadius * 2 + currentPosition * dotSpacing)
                endX =
                    startX + (targetPosition * dotRadius * 2 + targetPosition * dotSpacing) + dotRadius * 2 + dotSpacing - startX
                if (factor <= 1) {
                    endX = startX + halfStep * 2 + (endX - startX - halfStep * 2) * factor
                } else {
                    startX += (endX - startX - halfStep * 2) * (factor - 1)
                }
                val rectF = RectF(startX, 0f, endX, dotRadius * 2)
                canvas.drawRoundRect(rectF, dotRadius.toFloat(), dotRadius.toFloat(), selectPaint)
            }

            // Moving left mirrors this: the left edge first reaches out to the target while the
            // right edge stays, then the right edge pulls in for factor 1 to 2.
            currentPosition > targetPosition -> {
                startX = (targetPosition * dotRadius * 2 + targetPosition * dotSpacing)
                endX =
                    startX + (currentPosition * dotRadius * 2 + currentPosition * dotSpacing) + dotRadius * 2 + dotSpacing - startX
                if (factor <= 1) {
                    startX += (endX - startX - halfStep * 2) * (1 - factor)
                } else {
                    endX = startX + halfStep * 2 + (endX - startX - halfStep * 2) * (2 - factor)

                }
                val rectF = RectF(startX, 0f, endX, dotRadius * 2)
                canvas.drawRoundRect(rectF, dotRadius.toFloat(), dotRadius.toFloat(), selectPaint)
            }
        }
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A position at or beyond the dot count draws nothing at all.
        if (currentPosition >= dotCount || targetPosition >= dotCount) {
            return
        }
        // With one dot, only the pill is drawn, 2*halfStep wide, at the left edge.
        if (dotCount == 1) {
            canvas.drawRoundRect(
                RectF(0f, 0f, halfStep * 2, dotRadius * 2), dotRadius.toFloat(),
                dotRadius.toFloat(), selectPaint
            )
        } else {
            drawIndicatorDots(canvas)
            drawSelectedIndicator(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var actualWidthSize = widthSize * 1.0f
        var actualHeightSize = heightSize * 1.0f

        // With AT_MOST the view sizes itself to the dots; with EXACTLY or an UNSPECIFIED width it
        // takes the given size as is. An UNSPECIFIED height (a scrolling parent) fits the dots too.
        if (widthMode == MeasureSpec.AT_MOST) {
            // For example, three dots of radius 3 with spacing 10 measure 3*6 + 30 = 48 wide, and
            // a non-exact height becomes 2*halfStep, which is 13.
            actualWidthSize = dotCount * dotRadius * 2 + dotSpacing * dotCount
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            actualHeightSize = (halfStep * 2)
        }

        super.setMeasuredDimension(actualWidthSize.toInt(), actualHeightSize.toInt())
    }

    /**
     * ObjectAnimator finds this setter through the property name "factor", so renaming it stops
     * the animation. The value passes through DataUtils.floatConvert with 2 before it is stored,
     * and postInvalidate schedules a redraw from any thread.
     */
    fun setFactor(value: Float) {
        factor = DataUtils.floatConvert(value, 2)
        postInvalidate()
    }

    /**
     * This compares with currentPosition, which changes only when an animation ends or is
     * cancelled, so the same call repeated during a move restarts the move.
     */
    fun setSelection(poi: Int) {
        if (currentPosition == poi) {
            return
        }
        animateToPosition(poi)
    }

    /**
     * 移动到目的地
     */
    private fun animateToPosition(poi: Int) {
        // Cancelling first makes onAnimationCancel set currentPosition to the old target before
        // the new target is stored, so the new move starts from where the previous one was headed.
        animator?.cancel()
        targetPosition = poi
        animator = ObjectAnimator.ofFloat(this, "factor", 0f, 2f)
        animator?.run {
            duration = animDuration.toLong()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    currentPosition = targetPosition
                }

                override fun onAnimationCancel(animation: Animator?) {
                    currentPosition = targetPosition
                }

                override fun onAnimationStart(animation: Animator?) {

                }

            })
            start()
        }
    }
}
