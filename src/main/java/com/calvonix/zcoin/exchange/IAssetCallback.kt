/*
 * Callbacks an asset screen implements to receive account totals in CNY and USD, open transfer and
 * recharge flows, and show popups with a message.
 */
package com.calvonix.zcoin.exchange

import android.view.View

import com.calvonix.zcoin.common_func.bean.TransferType

interface IAssetCallback {
    fun loadAccountFinish(isFlash: Boolean, amount_cny: Double, amount_usd: Double, type: TransferType)
    fun isDataViewVisible(): Boolean
    fun goTransfer(type: TransferType, coin: String?)
    fun goRecharge()
    fun goTibi()
    fun goFast()
    fun flashView()

    fun showAssetPop(view: View, msg: String)

    fun showAssetPop2(msg: String)
}
