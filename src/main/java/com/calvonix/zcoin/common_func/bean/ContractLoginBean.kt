/*
 * Holds a login result: access token, expiry, user id and a nullable refresh token.
 */
package com.calvonix.zcoin.common_func.bean

data class ContractLoginBean(
        var access_token: String,
        var expires_in: Long,
        var userId: String,
        var refresh_token: String?
)
