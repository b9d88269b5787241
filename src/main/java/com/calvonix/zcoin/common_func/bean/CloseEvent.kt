/*
 * Holds a closure notice's reason, end time and an optional image URL.
 */
package com.calvonix.zcoin.common_func.bean

data class CloseEvent(
    var reason: String,
    var endTime: String,
    var imgUrl: String?,
)
