/*
 * Sign-in configuration used by ScoreMain: amount, asset, limit and description text.
 */
package com.calvonix.zcoin.common_func.bean

data class ScoreMarkSetting(var amount: Double,
                            var asset: String,
                            var limit: Int,
                            var desc: String)
