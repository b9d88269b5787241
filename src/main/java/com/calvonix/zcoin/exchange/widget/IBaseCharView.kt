/*
 * Chart view operations: drawing, touch-driven detail display, custom axis bounds, and
 * `dataPrivilate`, whose redraw flag defaults to true.
 */
package com.calvonix.zcoin.exchange.widget

import android.graphics.Canvas

interface IBaseCharView {

    fun dataPrivilate(flag: Boolean ,invalidate_flag : Boolean = true)

    fun drawLine(canvas: Canvas)
    fun clickOrTouchView(x: Float, y: Float)
    fun validateByPeer()
    fun showDetailByClickOrMove(): Boolean

    fun setCustomAxisMin(min: Double)
    fun setCustomAxisMax(max: Double)

}
