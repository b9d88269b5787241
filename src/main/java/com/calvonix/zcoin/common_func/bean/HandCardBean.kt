package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

/**
 * Serializable, so every field must stay serializable; only amount, asset and valid_day may be
 * null.
 */
data class HandCardBean(
    var link_type: Int,//跳转类型 0 落地页 1  网页
    var status: Int,//卡券状态 0 正常 1 过期 2 使用 3 已删除
    var type: Int,//卡券类型 0 Fut 手续费卡券 1 合约手续费,2 Cro 抵扣券
    var amount: String?,
    var asset: String?,
    var valid_type: Int,//有效期类型 0 永久 1 时长 2 固定时间段
    var ticket_name: String,
    var valid_time: String,
    var valid_day: String?,
    var detail: String,
    var ticket_id: String,
    var link: String
) : Serializable {

}
