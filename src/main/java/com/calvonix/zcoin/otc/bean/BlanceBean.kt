/*
 * Serializable wallet record; only wallet_status and status are non-null.
 */
package com.calvonix.zcoin.otc.bean

import java.io.Serializable

data class BlanceBean(
    var wallet_status: String,
    var time: String?,
    var status: Int,
    var addr: String?,
    var tx_id: String?,
    var fee: String?
) : Serializable
