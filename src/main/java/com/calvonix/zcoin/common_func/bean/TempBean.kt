package com.calvonix.zcoin.common_func.bean

/**
 * The two inputs typed on one side of the trade form, kept while the other side shows.
 */
data class TempBean(var num: String?, var num2: String?)
