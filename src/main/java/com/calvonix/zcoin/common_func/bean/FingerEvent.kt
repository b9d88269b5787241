/*
 * Pairs an integer type with a boolean flag in one mutable event.
 */
package com.calvonix.zcoin.common_func.bean

data class FingerEvent(var type: Int, var flag: Boolean)
