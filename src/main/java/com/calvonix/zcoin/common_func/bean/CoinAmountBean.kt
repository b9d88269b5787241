/*
 * Pairs a coin symbol with a deal amount.
 */
package com.calvonix.zcoin.common_func.bean

import com.calvonix.zcoin.utils.DataUtils

data class CoinAmountBean(
    var symbol: String,
    var deal_amount: Double,
) {
    /**
     * The amount is formatted through DataUtils.loadCommon rather than printed as a raw Double.
     */
    override fun toString(): String {
        return "CoinAmountBean(symbol='$symbol', deal_amount=${DataUtils.loadCommon(deal_amount)})"
    }

}
