/*
 * Watches one gesture from finger down to finger up and tells the parent whether it may intercept
 * the touch events that follow. When a move passes the touch slop along the set axis and is longer
 * than the other axis, it asks the parent not to intercept, so the children keep the gesture. On
 * up or cancel it hands interception back to the parent. The layout never intercepts events
 * itself: its own result comes from FrameLayout.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Describe:根据手指滑动的方向，通过onInterceptTouchEvent手势监听来通知父布局是否禁止拦截后续的touch事件。
 */
class RefreshSlideLayout @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    // 手指有效滑动的偏移量最小值(touchSlop是在一个条件允许的情况下，识别为滑动的最小距离)
    private val touchSlop: Int

    // 为当前手指按下此刻的位置x，y
    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()

    // 是否拦截此次手势标识
    private var slideIntercepted: Boolean = false

    // 设置滑动的方向，默认是竖向滑动
    private var horizontalOrientation = 0
    private val verticalOrientation = 1
    private var orientation = verticalOrientation


    init {
        val configuration = ViewConfiguration.get(context)
        // scaledTouchSlop is already in pixels for this screen's density, so it compares directly
        // with MotionEvent offsets.
        touchSlop = configuration.scaledTouchSlop
    }

    /**
     * downX and downY change only on ACTION_DOWN, so every move is measured from where the gesture
     * started, not from the previous move.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录按下的位置
                downX = ev.x
                downY = ev.y
                // Clearing the flag here makes each new gesture decide again.
                slideIntercepted = false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 重置拦截标识，允许父布局拦截事件
                slideIntercepted = false
                // Releasing the request on up or cancel hands interception back to the parent
                // before the next gesture starts.
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                // 如果事件已经被拦截，则不影响后续的事件变化
                if (!slideIntercepted) {
                    // 横向滑动长度
                    val dx = Math.abs(ev.x - downX)
                    // 竖向滑动长度
                    val dy = Math.abs(ev.y - downY)
                    // Example: with touchSlop 8 and a move of dx 3, dy 12 in the default vertical
                    // mode, 12 > 8 and 12 > 3, so the flag becomes true; it then stays true until
                    // up or cancel, even if the finger later drifts sideways.
                    if (orientation == horizontalOrientation) {
                        // 如果是水平滑动长度大于有效滑动偏移量，且大于竖向滑动偏移量，则拦截当前事件
                        slideIntercepted = dx > touchSlop && dx > dy
                    } else if (orientation == verticalOrientation) {
                        // 如果是竖向滑动长度大于有效滑动偏移量，且大于横向滑动偏移量，则拦截当前事件
                        slideIntercepted = dy > touchSlop && dy > dx
                    }
                }
                // 通知ViewParent是否禁止拦截后续的事件
                parent.requestDisallowInterceptTouchEvent(slideIntercepted)
            }
        }


        // The result is left to FrameLayout, so children still receive the events; this view only
        // affects its parent's interception.
        return super.onInterceptTouchEvent(ev)
    }

}
