package com.calvonix.zcoin.common_func.iter;

import com.calvonix.zcoin.kline.bean.KData;

import java.util.ArrayList;

/**
 * K-line data arrives by three paths: inner query, foreign query and subscription. In
 * notifySubscibeData, depth and history share one method and differ only by type, where -1 means
 * depth.
 */
public interface IKlineListener {
    /**
     * 通知交易历史数据列表
     *
     * @param type        类型
     * @param symbol      币对
     * @param result      结果集
     */
    void notifyInnerQueryData(int type, String symbol, ArrayList<KData> result);

    /**
     * K先数据查询 主动查询 历史 类型变更
     *
     * @param type        类型
     * @param symbol      币对
     * @param result      结果集
     * @param isQueryAll  是否是刷新类型变更 true则延迟刷新
     */
    void notifyForgeinQueryData(int type, String symbol, ArrayList<KData> result, boolean isQueryAll);

    /**
     * K先数据查询 深度 历史订阅
     *
     * @param type        类型 -1表示是订阅深度 其他为历史订阅
     * @param symbol      币对
     * @param result      结果集
     */
    void notifySubscibeData(int type, String symbol, ArrayList<KData> result);

    /**
     * 刷新深度图缓存数据
     */
    void sendDepthCacheData();

    /**
     * 刷新倒数第二个历史缓存数据
     */
    void sendHisotryCacheData();
}
