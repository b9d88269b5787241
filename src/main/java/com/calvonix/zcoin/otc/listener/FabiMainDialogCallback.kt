/*
 * Lets a caller ask its host to open pay, operation and nickname dialogs. It also reports filter,
 * identity, side-type and currency state; loadFilterBean and getCurrency may return null.
 */
package com.calvonix.zcoin.otc.listener

import com.calvonix.zcoin.common_func.bean.CurrencyKind
import com.calvonix.zcoin.common_func.bean.OTCKind
import com.calvonix.zcoin.otc.bean.FabiAd
import com.calvonix.zcoin.otc.bean.OTCFilterBean

interface FabiMainDialogCallback {

    fun showPayGoDialog()
    fun loadFilterBean(): OTCFilterBean?
    fun showOperDialog(mAsset: OTCKind, bean: FabiAd, buy_flag: Boolean, precision: Int)
    fun showNickDialog()
    fun userIdentity(): Boolean
    fun checkSideType(fast_flag: Boolean): Boolean
    fun getCurrency(): CurrencyKind?
}
