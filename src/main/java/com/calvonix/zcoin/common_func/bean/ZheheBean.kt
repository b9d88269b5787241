/*
 * Wraps one mutable string value in a data class with generated equality and copy.
 */
package com.calvonix.zcoin.common_func.bean

data class ZheheBean(
    var value: String,

)
