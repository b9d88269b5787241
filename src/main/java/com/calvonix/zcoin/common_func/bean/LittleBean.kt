/*
 * Groups a nullable LittleAsset list with a total amount, asset names and two detail texts.
 */
package com.calvonix.zcoin.common_func.bean

import java.util.ArrayList

class LittleBean(
    var detail_cn: String,
    var valuation_up: Double,
    var total_amount: Double,
    var detail_en: String,
    var valuation_asset: String,
    var to_asset: String,
    var assets: ArrayList<LittleAsset>?
)
