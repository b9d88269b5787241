/*
 * Holds one asset's balance and trading fields, and exposes them through IAsset and BaseProgress.
 * The amount accessors read and overwrite available, the asset accessor and toString both return
 * name, and getProgress reports finalPrice. The two capability checks scan chains.
 */
package com.calvonix.zcoin.common_func.bean

import com.calvonix.zcoin.common_func.iter.BaseProgress
import com.calvonix.zcoin.otc.bean.IAsset

import java.io.Serializable
import java.util.ArrayList

data class AssetBean(var activity_price: String?, var display_order: Int, var chains: ArrayList<ChainCoin>?, var available: String, var trade_status: Int, var asset_name: String, var freeze: Double = .0, var other_freeze: Double, var finalPrice: Double, var precision: Int, var transfer_in_type: String, var transfer_out_type: String, var off_list: Boolean) : BaseProgress(), IAsset, Serializable {

    /**
     * Declared outside the constructor, so the data-class equals, hashCode and copy ignore it. It
     * stays empty until assigned.
     */
    var name = ""
    override fun getAmountData(): String? {
        return this.available
    }

    override fun getAssetData(): String? {
        return this.name
    }

    override fun resetAmountData(value: String) {
        this.available = value
    }

    override fun toString(): String {
        return this.name
    }

    override fun getProgress(): Double = this.finalPrice

    /**
     * Returns true at the first chain whose isRechageable is true. Null or empty chains yields
     * false.
     */
    fun isRechargeable(): Boolean {
        if (chains != null && chains!!.isNotEmpty()) {
            for (chain in chains!!) {
                if (chain.isRechageable()) {
                    return true
                }
            }
        }
        return false
    }

    fun isTibiable(): Boolean {
        if (chains != null && chains!!.isNotEmpty()) {
            for (chain in chains!!) {
                if (chain.isTibiable()) {
                    return true
                }
            }
        }
        return false
    }
}
