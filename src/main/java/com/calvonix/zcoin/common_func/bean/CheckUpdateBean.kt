/*
 * Holds an update check result with its APK URL, type code and optional version fields.
 */
package com.calvonix.zcoin.common_func.bean

data class CheckUpdateBean(
    var apk_url: String,
    var upgrade_point: String,
    var type: Int,
    var version_code: String? = "",
    var name: String?="",
) : java.io.Serializable {
    /**
     * True for type 1 or 2; any other type, such as 0, is false.
     */
    fun isUpdate(): Boolean {
        return type == 1 || type == 2
    }

    override fun toString(): String {
        return "CheckUpdateBean(apk_url='$apk_url', upgrade_point='$upgrade_point', type=$type, version_code=$version_code, name=$name)"
    }


}
