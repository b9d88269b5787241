/*
 * Feeds deal data for one coin into the fragment's adapter. On success the data, cast to
 * DealBackData, is used only if its name equals coin.symbol, so other coins' data is dropped; on
 * error, pages other than 1 get finishLoadMore on the refresh layout.
 */
package com.calvonix.zcoin.exchange.fragment

import androidx.lifecycle.Observer
import com.calvonix.zcoin.common_func.bean.DealBackData
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.Resource

internal class ResourceObserver<T>(
        val coin:HomeCoin,
        val fragment:ExchangeLandFragment): Observer<Resource<*>> {
    override fun onChanged(res: Resource<*>) {
        when (res.status) {
            Resource.SUCCESS -> {
                val dealData = res.data as DealBackData?
                if (dealData != null) {
                    if (dealData.name == coin.symbol) {
                        fragment.setAdapterData(dealData.data, null)
                    }
                }
            }
            Resource.ERROR -> {
                if (fragment.mCurrentPage != 1) {
                    fragment.mRefreshLayout?.finishLoadMore()
                }
            }
        }
    }
}
