package com.calvonix.zcoin.im

import com.calvonix.zcoin.common_func.bean.ExchangeType
import com.calvonix.zcoin.common_func.bean.SideType

/**
 * 支持的交易视图---需要内部只是判断币对的，不需要更新文案的时候需要
 */
interface IExchangeOper {
    /**
     * 更新当前交易类型
     */
    fun updateExchangeType(exchange: ExchangeType)
    /**
     * 更新当前是买还是卖
     */
    fun updateExchangeSide(side: SideType)
}
