/*
 * Holds a float x and y position together with an integer index.
 */
package com.calvonix.zcoin.common_func.bean

data class PointerChart(
    var x: Float,var y: Float,var index:Int
    )
