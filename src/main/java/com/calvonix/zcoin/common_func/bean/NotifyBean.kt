/*
 * Pairs an integer field code with a boolean; instances are equal when both match.
 */
package com.calvonix.zcoin.common_func.bean

data class NotifyBean (
    var field:Int,
    var value:Boolean
)
