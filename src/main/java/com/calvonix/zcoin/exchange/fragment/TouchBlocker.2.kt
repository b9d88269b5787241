package com.calvonix.zcoin.exchange.fragment

import android.view.MotionEvent
import android.view.View

internal object TouchBlocker : View.OnTouchListener {
    /**
     * Returning true consumes every touch, so the view's own touch handling never runs.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
