/*
 * Orders HomeCoin items by price change ratio, highest first.
 */
package com.calvonix.zcoin.kline.fragment

import com.calvonix.zcoin.common_func.bean.HomeCoin

/**
 * 按涨跌幅降序排列
 */
class ReqRefreshComparator<T : Any?> : Comparator<T> {

    override fun compare(o1: T?, o2: T?): Int {
        // The arguments are swapped here, which gives descending order. A coin whose open is 0
        // counts as ratio 0.
        val p1 = o2 as HomeCoin
        val p2 = o1 as HomeCoin

        val ratio1 = if (p1.open == 0.0) {
            0.0
        } else {
            (p1.last - p1.open) / p1.open
        }

        val ratio2 = if (p2.open == 0.0) {
            0.0
        } else {
            (p2.last - p2.open) / p2.open
        }
        return compareValues(ratio1, ratio2)
    }
}
