package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

/**
 * Java serialization covers every constructor field, so any field added here must also be
 * Serializable. Equals and hashCode use all these var fields, so changing one breaks lookup in a
 * hash set or map.
 */
data class MineGoods(
    var goods_name: String,//商品名称
    var goods_name_en: String,//商品英文名称
    var asset: String,//投资产品
    var goods_type: Int,
    var earning_asset_icon: String,
    var icon: String?,//商品图标
    var warm_start_time: String?,//暖表开始时间
    var warm_end_time: String?,//暖标结束时间
    var to_invest_time: String?,//计息开始时间
    var end_time: String?,//计息结束时间
    var all_invest_up: String,//商品总份数
    var amount_low: String?,//每份金额
    var invest_up: String?,//每个用户最多购买份数
    var cycle: Int,//投资周期
    var earning_asset: String?,//赚取币种
    var virtual_profit: String?,//累计产出
    var occupied: String?,
    var state: Int?,//商品状态
    var is_hot_new: Int?,
    var earn_up: String?,//币种限额上限
    var earn_low: String?,//币种限额下限
    var daily_profit: String?,//日收益率
    var profit: String?,//收益率
    var earning: String?,//开始计息日
    var detail_cn: String?,
    var detail_en: String?,
    var virtual_daily_profit: String?,
    var id: String,
    var activity_id: String,
    var advance_unlock: Int
) : Serializable
