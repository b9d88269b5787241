/*
 * Carries a single visibility flag; equality and copy follow that flag alone.
 */
package com.calvonix.zcoin.common_func.bean

data class DataVisibleEvent(
        var visible_flag: Boolean
)
