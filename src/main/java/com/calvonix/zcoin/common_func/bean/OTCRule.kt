/*
 * Holds one rule's id, status and min/max value bounds.
 */
package com.calvonix.zcoin.common_func.bean

data class OTCRule(
    var rule_id:Int,
    var min_value:Double,
    var max_value:Double,
    var status:Int
)
