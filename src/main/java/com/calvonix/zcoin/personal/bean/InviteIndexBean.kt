/*
 * Carries an invite activity summary with its name, detail, level percentages, invite counts,
 * commission figures and display settings, most of them kept as strings.
 */
package com.calvonix.zcoin.personal.bean

data class InviteIndexBean(
        var status: Int?,
        var activity_name: String,
        var detail: String,
        var activity_id: String,
        var max_percent: String,
        var one_level_percent: String,
        var two_level_percent: String,
        var total_amount: String,
        var one_invite_num: String,
        var two_invite_num: String,
        var commission: String,
        var commission_base: String,
        var icon: String,
        var open_second_level: Int,
        var ic_type: Int,
        var last_n_day: Int,
        var hold_assets: String
) {
    /**
     * True only when open_second_level equals 1; 0 or any other value gives false.
     */
    val isOpenLv2: Boolean
        get() = open_second_level == 1
}
