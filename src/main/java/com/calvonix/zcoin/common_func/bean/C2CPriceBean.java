/*
 * Holds the C2C buy and sell prices, the amount limits and the fee rate for each side.
 */
package com.calvonix.zcoin.common_func.bean;

public class C2CPriceBean {
    public double buy_price;
    public double sell_price;

    public double max_amount;
    public double min_amount;

    public double buy_fee_rate;
    public double sell_fee_rate;
}
