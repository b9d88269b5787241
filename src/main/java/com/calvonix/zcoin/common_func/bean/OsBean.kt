package com.calvonix.zcoin.common_func.bean

import java.io.Serializable

/**
 * Temporary object-storage credentials (STS) for uploading images.
 */
data class OsBean(
    var access_key_id: String,
    var access_key_secret: String,
    var security_token: String,
    var expiration: Long,
    var endpoint: String,
    var bucket: String
) : Serializable
