/*
 * Holds a stored history entry with a pair's assets, a name and a favourite flag.
 */
package com.calvonix.zcoin.common_func.bean;

public class LocalHistory {

    public String quote_asset;
    public String base_asset;
    public boolean isFavor;
    public String name;
}
