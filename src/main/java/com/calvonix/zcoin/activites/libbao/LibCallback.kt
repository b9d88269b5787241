/*
 * Lets a host receive a fragment's group list and its selected group and title, and lets it hide
 * or show its floating view.
 */
package com.calvonix.zcoin.activites.libbao

import com.calvonix.zcoin.common_func.bean.AssetGoodsType

interface LibCallback {
    fun onFloatVisible(flag: Boolean, index: Int)
    fun onVisibleResetList(
        list: ArrayList<AssetGoodsType>,
        defaultPoi: Int,
        title: String,
        index: Int,
    )

    fun setDefaultIndexTitle(defaultPoi: Int, title: String, index: Int)

    fun obtainSearchData(): String
}
