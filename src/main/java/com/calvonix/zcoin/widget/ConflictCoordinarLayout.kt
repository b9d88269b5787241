/*
 * Makes a CoordinatorLayout take over a touch gesture once the gesture's summed vertical movement
 * exceeds its summed horizontal movement, leaving mostly sideways drags to the child views. The
 * four fields carry state across the events of one gesture, and ACTION_DOWN resets them.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlin.math.abs

class ConflictCoordinarLayout(context: Context, attributeSet: AttributeSet?) :
    CoordinatorLayout(context, attributeSet) {
    constructor(context: Context) : this(context, null)

    private var lastX = 0F
    private var lastY = 0F
    private var totalDeltaX = 0F
    private var totalDeltaY = 0F

    //根据横向和纵向的累计位移判断滚动方向，纵向位移更大时拦截事件
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                totalDeltaX = 0.0f
                totalDeltaY = 0.0f
                lastX = ev.x
                lastY = ev.y
                // At the start of a gesture only the base class decides; the direction test needs
                // at least one later event.
                return super.onInterceptTouchEvent(ev)
            }
            else -> {
                val currentX = ev.x
                val currentY = ev.y
                val curDeltaX = currentX - lastX
                val curDeltaY = currentY - lastY
                // Absolute steps are summed, so back-and-forth motion still counts. For example,
                // moves of (5,3) then (1,4) give totals 6 and 7: the first event returns false and
                // the second intercepts.
                totalDeltaX += abs(curDeltaX)
                totalDeltaY += abs(curDeltaY)

                lastX = currentX
                lastY = currentY
                // A tie, including an event with no movement, returns false so the child keeps the
                // event.
                return totalDeltaX < totalDeltaY
            }
        }
    }
}
