/*
 * Wraps one asset string; equality compares only that string.
 */
package com.calvonix.zcoin.common_func.bean

data class MyLibAsset(
    var asset:String
)
