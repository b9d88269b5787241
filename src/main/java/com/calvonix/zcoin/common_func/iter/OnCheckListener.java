package com.calvonix.zcoin.common_func.iter;

/**
 * Reports whether the item is currently selected, queried on demand.
 */
public interface OnCheckListener {
    /**
     * 是否选择
     *
     * @return 是否选择
     */
    boolean isCheck();
}
