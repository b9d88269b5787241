package com.calvonix.zcoin.common_func.bean

/**
 * The ordinal follows declaration order: SIDE_BUY is 0, SIDE_SALE is 1.
 */
enum class SideType{
    SIDE_BUY,//买进
    SIDE_SALE//卖出
}
