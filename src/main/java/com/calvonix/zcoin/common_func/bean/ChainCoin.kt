/*
 * Describes one chain for a coin, with deposit and withdrawal limits, fees and status codes, and
 * names it in flow-item lists.
 */
package com.calvonix.zcoin.common_func.bean

import com.calvonix.zcoin.widget.IFlowItem
import java.io.Serializable

data class ChainCoin(
    var content: String?,
    var chain_name: String?,
    var coin_id: String?,
    var has_memo: Int,
    var min_amount: String,
    var min_confirmation: Int,
    var recharge_status: Int,
    var regex: String,
    var site_default: Boolean,/*网站是否默认*/
    var withdraw_fee: Double,
    var withdraw_fee_percent: Double,
    var withdraw_max: String,
    var withdraw_min: String,
    var withdraw_precision: Int,
    var withdraw_status: Int,
) : IFlowItem, Serializable {
    /**
     * Each flag check is true only when its code equals 1, so 0 or 2 read as false.
     */
    fun isHasMomo(): Boolean {
        return has_memo == 1
    }

    fun isRechageable(): Boolean {
        return recharge_status == 1
    }

    fun isTibiable(): Boolean {
        return withdraw_status == 1
    }

    override fun getFlowShow(): String? {
        return chain_name
    }

    /**
     * A null chain_name prints as an empty string, not "null".
     */
    override fun toString(): String {
        return chain_name ?: ""
    }


}
