/*
 * Lists the three upload states that UploadImage moves between.
 */
package com.calvonix.zcoin.common_func.bean

enum class UploadImageStatus {
    UPLOADDING,
    UPLOADED,
    NOT_UPLOAD
}
