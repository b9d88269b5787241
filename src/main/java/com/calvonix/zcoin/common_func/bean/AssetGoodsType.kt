/*
 * Plain data holder pairing a cycle number with full and short titles.
 */
package com.calvonix.zcoin.common_func.bean

data class AssetGoodsType(var cycle: Int, var title: String, var simpleTitle: String)
