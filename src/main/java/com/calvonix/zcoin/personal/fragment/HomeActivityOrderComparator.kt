/*
 * Sorts HomeActivityBean items by ascending order value. Each element is cast, so any other
 * element type throws ClassCastException.
 */
package com.calvonix.zcoin.personal.fragment

import com.calvonix.zcoin.common_func.bean.HomeActivityBean

/**
 * 活动排序
 */
class HomeActivityOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues(
        (o1 as HomeActivityBean).order,
        (o2 as HomeActivityBean).order
    )
}
