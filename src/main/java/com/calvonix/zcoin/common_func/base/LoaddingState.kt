/*
 * Carries a loading status plus an optional message and page number. Shared constants cover the
 * plain states, and error() builds FAILED states.
 */
package com.calvonix.zcoin.common_func.base

data class LoaddingState(
    var status: Status,
    var msg: String?=null,
    var page_num: Int?=0
){
    companion object{
        /**
         * Shared instances with var fields, so changing one changes it for every user.
         */
        val STATUS_LOADDING = LoaddingState(Status.LOADDING)
        val STATUS_LOAED = LoaddingState(Status.SUCCESS)
        val STATUS_EMPTY = LoaddingState(Status.EMPTY)
        val STATUS_EXPIRED = LoaddingState(Status.EXPIRED)
        val STATUS_REFRESH_COMPLETE = LoaddingState(Status.REFRESH_COMPLETE)

        /**
         * Leaves page_num at its default of 0, not null.
         */
        fun error(msg: String?) = LoaddingState(Status.FAILED, msg)
        fun error(msg: String?,page: Int?) = LoaddingState(Status.FAILED, msg,page)
    }
}
