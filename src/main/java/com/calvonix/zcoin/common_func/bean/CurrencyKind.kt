/*
 * Describes a currency whose code serves as both its flow-item label and its string form, while
 * prices, name and status stay optional.
 */
package com.calvonix.zcoin.common_func.bean

import com.calvonix.zcoin.widget.IFlowItem

import java.io.Serializable

data class CurrencyKind(
        var currency_code: String,
        var price: ArrayList<PriceBean>?,
        var currency_name: String?,
        var symbol: String,
        var status: Int?
) : IFlowItem , Serializable{

    /**
     * Flow items display only the currency code, never the name or symbol.
     */
    override fun getFlowShow(): String {
        return currency_code;
    }

    /**
     * Replaces the generated field listing, so string output shows just the code.
     */
    override fun toString(): String {
        return currency_code
    }

}
