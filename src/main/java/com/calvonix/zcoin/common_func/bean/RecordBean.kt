/*
 * Holds one page of records with its limit, offset and total.
 */
package com.calvonix.zcoin.common_func.bean

data class RecordBean(
        //单页展示数目
        var limit: Int = 0,
        //偏移量
        var offset: Int = 0,
        //总共数点
        var total: Int = 0,
        var records: ArrayList<RecordData>? = null
)
