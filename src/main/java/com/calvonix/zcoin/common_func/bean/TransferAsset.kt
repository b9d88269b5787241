/*
 * Per-asset single and daily transfer limits, in and out types, availability strings and nullable
 * precisions for exchange, OTC and contract.
 */
package com.calvonix.zcoin.common_func.bean

data class TransferAsset(
    var asset: String,
    var  max_limit_single_transfer : Double,
    var  min_limit_single_transfer : Double,
    var  max_limit_day_transfer : Double,
    var  min_limit_day_transfer : Double,
    var transfer_in_type: String,
    var  transfer_out_type : String,
    var  OTCAvailable : String,
    var  exchangeAvailable : String,
    var  contractAvailable : String,
    var exchangePrecision: Int?,
    var OTCPrecision: Int?,
    var contractPrecision: Int?
){
    /**
     * Only the asset name is returned, so any string conversion, such as a list display, shows
     * just that name.
     */
    override fun toString(): String {
        return asset
    }

}
