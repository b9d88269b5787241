/*
 * Records one device login: id, platform, location in two fields, IP address, and login time kept
 * as text.
 */
package com.calvonix.zcoin.common_func.bean

data class DeviceBean(var device_id: String,
                      var platform: String,//设备类型
                      var location: String,//登录地点
                      var location_en: String,//登录地点
                      var ip: String,
                      var login_time: String
)
