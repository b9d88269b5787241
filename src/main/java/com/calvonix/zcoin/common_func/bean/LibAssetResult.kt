/*
 * Pairs two string tags; data class equality compares both tag1 and tag2.
 */
package com.calvonix.zcoin.common_func.bean

data class LibAssetResult(
    var tag1:String,var tag2:String
)
