/*
 * Event payload that carries a single boolean flag.
 */
package com.calvonix.zcoin.common_func.bean

data class ColorMsgUpdateEvent(
    var flag:Boolean
)
