/*
 * Serializable, mutable data holder for one tradable asset kind: pricing method, float bounds,
 * default price and precision, order and ad limits, withdrawal bounds, status, site and currency.
 */
package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

/**
 * 交易品种
 */
data class OTCKind(
    var price_method: String,
    var float_config_min_limit: Float,
    var float_config_max_limit: Float,
    var default_price: Double,
    var default_currency_precision: String?,
    var big_order_min_limit: Double,
    var big_order_max_limit: Double,
    var big_ad_min_limit: Double,
    var big_ad_max_limit: Double,
    var asset_code: String,
    var asset_name: String?,
    var precision: Int,
    var withdraw_min: Double,
    var withdraw_max: Double,
    var status: Int,
    var site_id: Int?,
    var ad_min_limit: Double,
    var ad_max_limit: Double,
    var currency: String?
) : Serializable {
    /**
     * Any string conversion of this object shows only the asset code.
     */
    override fun toString(): String {

        return "${asset_code}"
    }
}
