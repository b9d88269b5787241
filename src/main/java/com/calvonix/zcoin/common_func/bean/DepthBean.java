/*
 * Holds one price level of an order book, sortable from the highest price down.
 */
package com.calvonix.zcoin.common_func.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class DepthBean implements Comparable<DepthBean>, Cloneable, Serializable {

    public double num, price;
    /**
     * Not passed to the constructor, so it starts at 0 until set.
     */
    public double currentNum;

    public DepthBean(double price, double num) {
        this.price = price;
        this.num = num;
    }

    /**
     * Copies only price and num, so the clone's currentNum is reset to 0.
     */
    @Override
    protected Object clone() {
        return new DepthBean(price, num);
    }

    @Override
    public String toString() {
        return "DepthBean{" +
                "price=" + price +
                ", num=" + num +
                ", currentNum=" + currentNum +
                '}';
    }

    /**
     * Sorts in descending price order: a higher price returns -1. Equal prices return 0, and a NaN
     * price on either side returns 1.
     */
    @Override
    public int compareTo(@NonNull DepthBean o) {
        if (this.price > o.price) return -1;
        else if (this.price == o.price) return 0;
        return 1;
    }
}
