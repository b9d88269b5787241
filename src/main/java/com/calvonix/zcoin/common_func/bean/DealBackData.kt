/*
 * Pairs a name with an optional list of author entries and a boolean sub_flag.
 */
package com.calvonix.zcoin.common_func.bean

data class DealBackData(
        var name: String,
        var data: ArrayList<AuthorBean>?,
        var sub_flag: Boolean
)
