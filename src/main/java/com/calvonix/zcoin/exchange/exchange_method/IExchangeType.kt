/*
 * A contract for building sale-side and buy-side panels from precisions and an available balance.
 */
package com.calvonix.zcoin.exchange.exchange_method

/**
 * Description:交易类型(限价 市价 计划)实例化
 */
interface IExchangeType {

    fun instanceSaleType(mNumbJingdu: Int, mPriceJingdu: Int, mAvalibleLeft: Double): SaleSideType
    fun instanceBuyType(mNumbJingdu: Int, mPriceJingdu: Int, mAvalibleRight: Double): BuySideType

}
