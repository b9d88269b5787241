/*
 * Lets an implementing item expose a single string through getDataString.
 */
package com.calvonix.zcoin.common_func.bean

interface ISpinnerItem {

    fun getDataString(): String
}
