/*
 * Keeps one symbol's buy and sale depth lists, either possibly null, with its ids, assets and
 * favourite flag.
 */
package com.calvonix.zcoin.common_func.bean

import java.util.ArrayList

data class SymbolCache(var mBuyList: ArrayList<DepthBean>?, var mSaleList: ArrayList<DepthBean>?, var name: String, var id: String, var isFavor: Boolean, var base_asset: String
, var quote_asset: String, var filterPoint: String?) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; null
     * until set.
     */
    var rank: Double? = null
}
