/*
 * Feeds one coin's deal data from a Resource into ExchangeDealFragment. Successful payloads go to
 * setAdapterData, errors end a load-more, and other statuses are ignored. A null resource throws
 * NullPointerException.
 */
package com.calvonix.zcoin.exchange.fragment

import androidx.lifecycle.Observer
import com.calvonix.zcoin.common_func.bean.DealBackData
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.Resource

internal class DealDataObserver(
    private val coin: HomeCoin,
    private val fragment: ExchangeDealFragment
) : Observer<Resource<DealBackData?>?> {
    override fun onChanged(resource: Resource<DealBackData?>?) {
        when (resource!!.status) {
            Resource.SUCCESS -> {
                val data = resource.data
                // Payloads without data, or named for another coin symbol, are dropped so they
                // cannot replace this coin's list.
                if (data != null && data.name == coin.symbol) {
                    fragment.setAdapterData(data.data, null)
                }
            }
            Resource.ERROR -> {
                // On page 1 the refresh layout is left alone; only later pages call
                // finishLoadMore.
                if (fragment.mCurrentPage != 1) {
                    fragment.mRefreshLayout?.finishLoadMore()
                }
            }
        }
    }

}
