/*
 * Holds ticker figures for one symbol: last, high, low, open and volume.
 */
package com.calvonix.zcoin.common_func.bean;

import java.io.Serializable;

/**
 * 详细的行情
 */

public class HomeDetail implements Serializable {
    public String symbol;
    public double last, high, low, open, vol;
}
