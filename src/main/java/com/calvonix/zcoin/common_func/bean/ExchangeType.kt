/*
 * Selects how an order is priced: at a set limit, or at market.
 */
package com.calvonix.zcoin.common_func.bean

enum class ExchangeType {
    /**
     * 限价交易
     */
    EXCHANGE_LIMIT,
    /**
     * 市价交易
     */
    EXCHANGE_MARKET,
}
