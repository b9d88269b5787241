/*
 * Contract for a deal screen: data requests (flagging network changes), resume refresh, buy flag,
 * number-filter arrow and selection, and coin updates.
 */
package com.calvonix.zcoin.common_func.iter

import com.calvonix.zcoin.common_func.bean.HomeCoin

interface IDealView {
    fun reqPreHttpData(netChange: Boolean)
    fun refreshOnResume()
    fun updateBuyType(buy_flag: Boolean?)
    fun loadNumFilterArrowAnimation(isExpand: Boolean)
    fun judgeLand(): Boolean
    fun clickNumFilterData(data: String, isInitFilterData: Boolean)
    fun updateCoinName(symbol: HomeCoin?)
}
