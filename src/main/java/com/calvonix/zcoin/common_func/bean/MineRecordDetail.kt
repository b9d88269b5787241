/*
 * Holds one record's detail with seventeen constructor fields, and the data class compares and
 * copies all of them; amounts are a mix of nullable Double and String values.
 */
package com.calvonix.zcoin.common_func.bean

data class MineRecordDetail(
    var goods_name:String, //项目名称
    var payout_amount: Double?,
    var earning_asset: String?,
    var cnt_earn: String?,  //分红期数
    var cycle:Int,
    var asset:String,
    var goods_type: Int,
    var log_type: Int,
    var amount:String?,//已产生
    var remain_amount:String?,
    var earn_up:Double?,
    var earn_low:Double?,
    var status:Int,
    var deposit_time:String,
    var unlock_time:String,
    var interval_time:String,
    var invest_amount: Double?

)
