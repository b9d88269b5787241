/*
 * OTC screen hooks for side type, current item, default currency and list filtering.
 */
package com.calvonix.zcoin.common_func.iter

interface OTCUICallback {
    fun checkSideType(): Boolean
    fun getCurrentItem(): Int
    fun changeSideType(flag: Boolean)
    fun resetDefaultCurrency()
    fun filterList(isCurrency: Boolean = false)
}
