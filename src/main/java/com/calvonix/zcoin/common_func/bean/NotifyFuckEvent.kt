/*
 * Carries one data string; equality and toString use only it.
 */
package com.calvonix.zcoin.common_func.bean

data class NotifyFuckEvent(
    var data:String
)
