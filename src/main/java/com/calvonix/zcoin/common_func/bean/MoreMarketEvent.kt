/*
 * Carries one title; two instances with the same title are equal.
 */
package com.calvonix.zcoin.common_func.bean

data class MoreMarketEvent(
    var title:String
)
