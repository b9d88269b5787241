/*
 * Carries one mutable integer, presiction, in a data class.
 */
package com.calvonix.zcoin.common_func.bean

data class UpdateOTCSettingEvent(var presiction: Int)
