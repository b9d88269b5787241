/*
 * Event value naming a setting; two events are equal when set_name matches.
 */
package com.calvonix.zcoin.common_func.bean

data class SettingEvent(var set_name: String)
