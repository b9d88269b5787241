package com.calvonix.zcoin.common_func.iter;

/**
 * Generic over the item type, so each list passes its own data type.
 */
public interface ClickCoinListener<T> {
    /**
     * 我点击了item中的某个币种
     *
     * @param item 点击的数据
     */
    void onItemClick(T item);
}
