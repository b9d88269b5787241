package com.calvonix.zcoin.common_func.bean

/**
 * 线路准备完毕
 */
data class SiteReadyEvent(var msg: String?)
