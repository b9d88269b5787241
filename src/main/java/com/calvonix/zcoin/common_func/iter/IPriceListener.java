package com.calvonix.zcoin.common_func.iter;

/**
 * Pushes a new price, keyed by the trading pair symbol.
 */
public interface IPriceListener {
    /**
     * 价格刷新
     *
     * @param symbol 币对
     * @param price  价格
     */
    void notifyPrice(String symbol, double price);
}
