/*
 * Plain data holder for one OTC order's detail view, bundling the order, payment methods,
 * counterparty info and appeal with per-user cancel counters; every field is mutable and there is
 * no logic.
 */
package com.calvonix.zcoin.otc.bean

import java.io.Serializable

/**
 * delta_time is the only defaulted parameter, 0, so no server-to-local offset applies unless one
 * is given; data-class equality compares every constructor field.
 */
data class OTCOrderDetail(
    /**是否已申诉*/
    var has_appealed: Boolean,
    /**用户剩余的每日取消次数*/
    var cancel_order_limit: Int,
    /**用户今日已取消次数*/
    var cancel_order_count: Int,
    /**订单过期时间*/
    var expire_time: Long,
    /**服务器时间和本地时间的时间差*/
    var delta_time: Long = 0,
    /**用户是否被加入黑名单*/
    var in_blacklist: Boolean,
    /**用户聊天信息是否未读*/
    var unread: Boolean,
    /**用户备注信息*/
    var remark: String?,
    /**货币名称*/
    var symbol: String,
    /**订单信息*/
    var order: OTCFabiOrder,
    /**支付方式*/
    var pay_method: OTCPayMethod?,
    var pay_methods: ArrayList<OTCPayMethod>?,
    /**其他用户相关信息*/
    var other_person_info: OTCOthers?,
    /**当前用户操作*/
    var user_action: String?,
    /**申诉信息*/
    var appeal: AppealDataBean?
): Serializable
