/*
 * Mutable holder for an IM login's user id, password and nickname.
 */
package com.calvonix.zcoin.im.bean

data class IMLoginRequestInfo(
    var j_im_user_id: String,
    var j_im_password: String,
    var nick_name: String
)
