/*
 * Holds a points summary: balance, sign-in day count, sign-ins, sign-in config, and product and
 * task lists that may be null.
 */
package com.calvonix.zcoin.common_func.bean

data class ScoreMain(var points: Double,
                     var sign_in_days: Int,
                     var products: ArrayList<IntegralExchagneBean>?,
                     var sign_ins: ArrayList<IntegralMarkBean>,
                     var tasks: ArrayList<IntegralMoreScoreBean>?,
                     var sign_in_config: ScoreMarkSetting)
