package com.calvonix.zcoin.common_func.iter;

/**
 * 是否有数据监听
 */
public interface OnEmptyListener {
    /**
     * 重置是否是空界面
     */
    void resetEmpty();
}
