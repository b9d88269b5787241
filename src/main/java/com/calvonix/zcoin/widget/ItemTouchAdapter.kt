/*
 * Declares a single hook for reporting an item move between two positions.
 */
package com.calvonix.zcoin.widget

interface ItemTouchAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
