/*
 * Reports a scroll step as horizontal and vertical deltas.
 */
package com.calvonix.zcoin.common_func.iter

interface OnScrollDeltaListener {
    fun onScrollDelta(dx: Int, dy: Int)
}
