/*
 * Address fields of one proxy host, plus a take_time that defaults to zero.
 */
package com.calvonix.zcoin.common_func.bean

data class ProxyHostBean(var d_ws: String?, var link: String, var http_host: String, var host: String, var socket: String,
                         var otc_host: String, var activity_host: String, var take_time: Long = 0L) {

    /**
     * Only http_host appears, so the printed text omits the other addresses and take_time.
     */
    override fun toString(): String {
        return "ProxyHostBean(http_host='$http_host')"
    }
}
