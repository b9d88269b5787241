/*
 * Holds one order record, with price, amount, fee and deal fields, and decodes the side, type and
 * operator codes into boolean checks.
 */
package com.calvonix.zcoin.common_func.bean;

import java.io.Serializable;

public class AuthorBean implements Serializable {

    public String id;
    public String market;
    public double ctime;
    public double time;
    public int status;
    public String user;
    public int side;
    public int type;
    public int operator;
    public double price;
    public double amount;

    public double taker_fee;
    public double deal;
    public double deal_stock;
    public double fee;
    public double deal_money;


    public double deal_fee;
    public double left;
    public double marker_fee;
    public double trigger;

    /**
     * Side code 2 counts as a buy; any other value is treated as not a buy.
     */
    public boolean isBuy() {
        return side == 2;
    }

    public boolean isMarket() {
        return type == 2;
    }

    public boolean isMore() {
        return operator == 2;
    }

    /**
     * Splits market on underscores and swaps the first two parts, so "aaa_bbb" becomes "bbb/aaa".
     * A market without an underscore throws ArrayIndexOutOfBoundsException, and a null market
     * throws a NullPointerException.
     */
    @Override
    public String toString() {
        String[] nameData = market.split("_");
        return nameData[1] + "/" + nameData[0];
    }

}
