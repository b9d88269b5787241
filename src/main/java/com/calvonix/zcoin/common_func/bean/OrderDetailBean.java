package com.calvonix.zcoin.common_func.bean;

import java.io.Serializable;

/**
 * One fill (deal) of an order, from the "records" of user/order/deals.
 */
public class OrderDetailBean implements Serializable {
    public String ID;
    public double price;
    public double volume;
    public double fee;
    public String fee_asset;
    public String CreatedAt;
}
