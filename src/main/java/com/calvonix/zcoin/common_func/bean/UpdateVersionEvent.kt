/*
 * Carries an inner_check flag that stays false unless the caller passes true.
 */
package com.calvonix.zcoin.common_func.bean

data class UpdateVersionEvent(var inner_check: Boolean = false)
