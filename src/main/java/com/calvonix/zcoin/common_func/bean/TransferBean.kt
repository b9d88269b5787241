/*
 * Pairs a display name with a TransferType; toString returns only the name.
 */
package com.calvonix.zcoin.common_func.bean

data class TransferBean(
    var name: String,
    var type: TransferType
){
    override fun toString(): String {
        return name
    }

}
