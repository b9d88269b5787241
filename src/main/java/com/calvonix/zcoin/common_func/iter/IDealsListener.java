/*
 * Callback that hands a receiver a whole list of DealBean entries in one notifyDeals call.
 */
package com.calvonix.zcoin.common_func.iter;

import com.calvonix.zcoin.common_func.bean.DealBean;

import java.util.ArrayList;

public interface IDealsListener {
    /**
     * 列表订阅
     *
     * @param orders 订阅的数据
     */
    void notifyDeals(ArrayList<DealBean> orders);
}
