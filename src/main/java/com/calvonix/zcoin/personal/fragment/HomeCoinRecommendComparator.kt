/*
 * Sorts HomeCoin entries. Two coins with nonzero recommend_order sort ascending by that value. Two
 * zero-order coins rank by last/open, highest first. In a mixed pair the larger recommend_order
 * comes first. Null coins throw.
 */
package com.calvonix.zcoin.personal.fragment

import com.calvonix.zcoin.common_func.bean.HomeCoin

/**
 * 首页推荐模块排序
 */
internal object HomeCoinRecommendComparator: java.util.Comparator<HomeCoin> {
    override fun compare(o1: HomeCoin?, o2: HomeCoin?): Int = if (o1!!.recommend_order == 0 &&
        o2!!.recommend_order == 0
    )
        (o2.last / o2.open).compareTo(o1.last / o1.open)
    else if (o1.recommend_order != 0 && o2!!.recommend_order != 0)
        o1.recommend_order.compareTo(o2.recommend_order)
    else
        o2!!.recommend_order.compareTo(o1.recommend_order)
}
