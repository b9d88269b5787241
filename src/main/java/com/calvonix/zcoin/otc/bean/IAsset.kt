/*
 * Contract for reading amount and asset text, and for overwriting the amount.
 */
package com.calvonix.zcoin.otc.bean

interface IAsset {
    fun getAmountData() : String?

    fun getAssetData() : String?

    fun resetAmountData(value : String)
}
