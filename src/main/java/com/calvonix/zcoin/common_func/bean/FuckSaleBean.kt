/*
 * Holds one Serializable sale entry whose name, id and five payment-method fields may all be null.
 */
package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

data class FuckSaleBean(
    var name: String?,
    var id:String?,
    var pay_method:String?,
    var pay_method_name:String?,
    var pay_method_sub_name:String?,
    var pay_method_no:String?,
):Serializable {
}
