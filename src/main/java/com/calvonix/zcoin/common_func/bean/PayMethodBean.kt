/*
 * Groups two nullable lists, logs and banks, into one data holder.
 */
package com.calvonix.zcoin.common_func.bean

import java.util.ArrayList

data class PayMethodBean(
    var logs: ArrayList<FuckPay3Bean>?,
    var banks: ArrayList<BankInfo>?,
)
