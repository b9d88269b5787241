/*
 * Selects the period that market quotes are measured over.
 */
package com.calvonix.zcoin.common_func.bean

enum class EnumMarket {
    /**
     * 二十四小时
     */
    TYPE_24,
    /**
     * 零点行情
     */
    TYPE_ZERO,
    /**
     * 八点行情
     */
    TYPE_EIGHT
}
