/*
 * One shared instance; returning true keeps the view's own onTouchEvent from running.
 */
package com.calvonix.zcoin.exchange.fragment

import android.view.MotionEvent
import android.view.View

// Consumes every touch event
internal object TouchBlocker : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return true
    }

}
