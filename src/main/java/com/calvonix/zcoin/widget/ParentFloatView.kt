/*
 * Lets child views receive taps but takes over a gesture once the finger moves beyond the system
 * touch slop on either axis. The slop is read once, on first use.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout
import kotlin.math.abs

class ParentFloatView : LinearLayout{
    private val minSlop by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    var lastx = 0f
    var lasty = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action){
            MotionEvent.ACTION_DOWN -> {
                lastx = ev.rawX
                lasty = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Distance is measured from the down point, since lastx and lasty change only on
                // ACTION_DOWN. For example, with a 16px slop, a 20px vertical move intercepts.
                if(abs(lastx - ev.rawX) > getMinlow() || abs(lasty - ev.rawY) > getMinlow()){
                    return true
                }
            }
            else -> {

            }
        }
        return false
    }

    private fun getMinlow(): Int {
        return minSlop
    }
}
