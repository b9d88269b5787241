package com.calvonix.zcoin.common_func.bean

/**
 * Equality, hashCode and copy cover all four vars, so changing one alters its hash.
 */
data class MethodDialogBean(
    var id: String?,
    var name: String,
    var iconId: Int,
    var method_id: String
)
