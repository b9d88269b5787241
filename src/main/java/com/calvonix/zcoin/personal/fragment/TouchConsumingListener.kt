package com.calvonix.zcoin.personal.fragment

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that returns true for every event, consuming all touches on its view.
 */
internal object TouchConsumingListener: View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
