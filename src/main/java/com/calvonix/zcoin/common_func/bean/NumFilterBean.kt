/*
 * Pairs num with data; equals still compares both fields.
 */
package com.calvonix.zcoin.common_func.bean

data class NumFilterBean(
    var num: String,
    var data: String

){
    /**
     * String conversion shows data alone and leaves num out.
     */
    override fun toString(): String {
    return data
}
}
