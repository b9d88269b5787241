/*
 * Holds one order-book depth update, with both sides of entries and their volume totals.
 */
package com.calvonix.zcoin.common_func.bean

/**
 * Either side's collection may be null, so check it before iterating.
 */
data class DepthResourceBean(var buyData: Collection<DepthBean>?,//买入盘
                             var saleData: Collection<DepthBean>?,//卖出盘
                             var target_name: String,
                             var buyCount: Double,//买入量
                             var saleCount: Double,//卖出量
                             var updateAll: Boolean//全量替换
)
