package com.calvonix.zcoin.common_func.iter;

import android.database.Cursor;

/**
 * 数据库变更监听  执行完数据库变更 通知
 */
public interface ObserverDataBaseCallback {
    /**
     * 回调查询结果
     *
     * @param cursor 查询结果
     */
    void onLoadeFinish(Cursor cursor);
}
