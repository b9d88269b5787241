/*
 * Describes one contract account asset; its equity and margin amounts are nullable strings.
 */
package com.calvonix.zcoin.common_func.bean

data class ContractAsset(
    var assetName: String,
    var accountEquity: String?,
    var floatProfitLoss: String?,
    var availableMargin: String?,
    var frozenInitMargin: String?,
    var initMargin: String?,
    var transfer_in_type:String,
    var transfer_out_type:String,
    var precision:String,
    var currencyId:String,
) {
    /**
     * Returns only assetName, so anywhere the object is turned into a string shows just the name.
     */
    override fun toString(): String {
        return assetName
    }
}
