/*
 * Pairs a username with a commission amount as one plain data entry.
 */
package com.calvonix.zcoin.personal.bean

data class RankBean(

    var username: String,
    var commission: Double

)
