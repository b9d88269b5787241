/*
 * Integer status flags for each activity; the last two may be null.
 */
package com.calvonix.zcoin.common_func.bean

data class ActivitiesSetting(
    var ae_status: Int,
    var icp_status: Int,
    var red_packet_status: Int,
    var lbb_status: Int?,
    var mining_status: Int?
    )
