/*
 * Plain data holder for one OTC filter selection, with no logic; the nullable currency, search key
 * and pair filter may be left unset.
 */
package com.calvonix.zcoin.otc.bean

import com.calvonix.zcoin.common_func.bean.CurrencyKind

import java.io.Serializable

/**
 * isDefault is the only parameter with a default, true when callers omit it.
 */
data class OTCFilterBean(
    var deal_type:Int,
    /**交易方式*/
    var method: String,
    var currency: CurrencyKind?,
    var search_key: String?,
    //过滤货币对
    var filter_currency: String?,
    var isDefault: Boolean = true
) : Serializable
