/*
 * Holds one rating: creation time as text, a float score, and an optional description.
 */
package com.calvonix.zcoin.common_func.bean

data class EvalueBean(var CreatedAt: String,
                      var score: Float,
                      var desc: String?
)
