package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

/**
 * 提币
 */
data class WithdrawTempBean(
    var address: String,
    var asset: String?,
    var chain: String?,
    var amount: String,
    var remark: String,
    var dao: String,
    var fee: String,
    var memo: String,
    var is_unvalidate:Boolean,
    var hasMemo: Boolean,
    var addressId:String?,
    var userDiscount:Boolean,
    var disCountFlag:Boolean,
    var chain_coin_id: String

) : Serializable
