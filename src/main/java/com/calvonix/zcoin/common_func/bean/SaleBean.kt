/*
 * Pairs a name with its list of account entries.
 */
package com.calvonix.zcoin.common_func.bean

data class SaleBean(var name: String?,
                    var account: ArrayList<FuckSaleBean>)
