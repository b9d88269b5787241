/*
 * Holds one executed trade: id, amount, price, time and a type string.
 */
package com.calvonix.zcoin.common_func.bean;

/**
 * 成交
 */
public class DealBean {
    public String id;
    public double amount, price, time;
    public String type;
}
