/*
 * Callbacks for an asset list view: loading its data, updating visibility and refreshing.
 */
package com.calvonix.zcoin.exchange

interface IAssetBaseCallback {
    fun loadDataList(need_flash: Boolean)

    fun updateDataVisible()

    fun refreshData()
}
