/*
 * Callback carrying a market name and a flag saying whether to update.
 */
package com.calvonix.zcoin.common_func.iter;

// 刷新市场
public interface IUpdateMarketListener {
    void change(String marketName, boolean isUpdate);
}
