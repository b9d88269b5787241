package com.calvonix.zcoin.common_func.bean

/**
 * 离线通知
 */
data class OfflineEventFromNet(
       var device_id :String
)
