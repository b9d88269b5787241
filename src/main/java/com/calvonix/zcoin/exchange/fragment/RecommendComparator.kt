/*
 * Puts coins with a positive recommend_order first in ascending order, then coins with order 0 by
 * last/open, highest first.
 */
package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.common_func.bean.HomeCoin

internal object RecommendComparator : Comparator<HomeCoin> {

    override fun compare(o1: HomeCoin, o2: HomeCoin): Int {
        return when {
            o1.recommend_order == 0 && o2.recommend_order == 0 -> {
                val m1 = o1.last / o1.open
                val m2 = o2.last / o2.open
                m2.compareTo(m1)
            }
            o1.recommend_order != 0 && o2.recommend_order != 0 -> {
                o1.recommend_order.compareTo(o2.recommend_order)
            }
            else -> o2.recommend_order.compareTo(o1.recommend_order)
        }
    }
}
