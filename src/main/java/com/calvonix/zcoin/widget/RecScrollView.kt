/*
 * A HorizontalScrollView that forwards every scroll change to one callback set by updateCallback,
 * which replaces any earlier callback.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class RecScrollView:HorizontalScrollView {
    private var scrollCallback:((HorizontalScrollView,Int, Int, Int, Int)->Unit)?=null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Passes this view along with the new and old left and top offsets.
        scrollCallback?.invoke(this,l,t,oldl,oldt)
    }
    fun updateCallback(callback:(HorizontalScrollView,Int, Int, Int, Int)->Unit){
        scrollCallback=callback
    }
}
