package com.calvonix.zcoin.common_func.iter;

import com.calvonix.zcoin.common_func.bean.AuthorBean;

import java.util.ArrayList;

/**
 * 订单推送监听
 */

public interface IOrderListener {
    /**
     * 当前授信列表
     *
     * @param pair       币对
     * @param authorBean 授信
     */
    void notifyOrder(String pair, AuthorBean authorBean);

    /**
     * 历史列表
     *
     * @param error  是否是查询错误
     * @param orders 历史列表
     */
    void notifyOrderList(int error, ArrayList<AuthorBean> orders);
}
