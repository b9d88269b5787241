/*
 * Tracks one image upload as a path and a status, which the reset methods change together.
 */
package com.calvonix.zcoin.common_func.bean

import android.text.TextUtils

class UploadImage(var path: String?, var status: UploadImageStatus) {
    fun isLoadding(): Boolean {
        return status == UploadImageStatus.UPLOADDING
    }

    /**
     * Clearing path here keeps isUploadSuccess false until resetSuccess runs.
     */
    fun resetLoadding() {
        path = null
        status = UploadImageStatus.UPLOADDING
    }

    fun resetFailure() {
        path = null
        status = UploadImageStatus.NOT_UPLOAD
    }

    fun resetSuccess(url: String) {
        path = url
        status = UploadImageStatus.UPLOADED
    }

    fun isUploadSuccess(): Boolean {
        // A null or empty path fails this check even when the status is UPLOADED.
        return !TextUtils.isEmpty(path) && status == UploadImageStatus.UPLOADED
    }
}
