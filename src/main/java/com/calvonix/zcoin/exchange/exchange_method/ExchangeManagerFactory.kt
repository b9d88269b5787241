/*
 * Stateless helpers over AbsExchangeType. It builds limit panels, applies a type's view and clears
 * watchers. It also creates the buy or sale side object and maps a type instance to the 1/2/3 code
 * that ExchangeLandManager also uses.
 */
package com.calvonix.zcoin.exchange.exchange_method

import android.content.Context
import android.view.View
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.TempBean

/**
 * Description:交易面板样式以及状态变化
 */
object ExchangeManagerFactory {

    //交易面板默认是限价: buy_flag picks the buy side, avaabile is that side's balance
    fun createLimitType(
        view: View, lever_flag: Boolean, buy_flag: Boolean, avaabile: Double, symbol: HomeCoin?,
        temp_left: TempBean? = null, temp_right: TempBean? = null
    ): AbsExchangeType {
        // temp_left and temp_right default to null when the caller omits them.
        return LimitExchangeType(view, lever_flag, buy_flag, avaabile, symbol, temp_left, temp_right)
    }

    //动态对应加载相应视图
    private fun applyTypeView(context: Context, type: AbsExchangeType?) {
        type?.changeTypeView(context)
    }

    //清除输入监听
    fun clearTextWatcher(type: AbsExchangeType) {
        type.clearTextWatcher()
    }

    //切换交易类型视图
    fun updateExchangeType(target: AbsExchangeType, context: Context) {
        applyTypeView(context, target)
    }


    //判断是否需要实例化
    //side -> 标识左侧还是右侧 (2 为买入)
    fun instanceSide(side: Int, type: AbsExchangeType?, num_jingdu: Int, price_jingdu: Int, mAvalibleLeft: Double, mAvalibleRight: Double): ISideType? {
        // Only side 2 builds a buy side, using the right-hand balance. Every other value builds a
        // sale side with the left-hand balance, and a null type yields null.
        return when (side) {
            2 -> {
                type?.instanceBuyType(num_jingdu, price_jingdu, mAvalibleRight)
            }
            else -> {
                type?.instanceSaleType(num_jingdu, price_jingdu, mAvalibleLeft)
            }
        }
    }

    //吧实例化出来的当前交易类型传入进来
    //用于确定类型标识
    fun judgeType(type: AbsExchangeType?): Int {
        // Anything that is neither market nor plan, including null, maps to 1 (limit).
        return when (type) {
            is MarketExchangeType -> 2
            is PlanExchangeType -> 3
            else -> 1
        }
    }
}
