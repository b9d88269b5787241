/*
 * Event value carrying one mutable string; equality compares that string.
 */
package com.calvonix.zcoin.common_func.bean

data class SettingChangeEvent(var data: String)
