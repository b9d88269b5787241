/*
 * Swipe menu events: item click, menu opened and menu closed.
 */
package com.calvonix.zcoin.common_func.iter

interface OnSwipeMenuListener {
    fun onClickItem()
    fun onOpen()
    fun onClose()
}
