/*
 * Holds one invite record with a user name, user type, time string and status code.
 */
package com.calvonix.zcoin.personal.bean

data class InviteRecordBean(
        var recommend_user_name: String,
        var user_type: Int,
        var real_time: String,
        var status: Int
)
