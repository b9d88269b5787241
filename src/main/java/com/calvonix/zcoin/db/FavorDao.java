/*
 * Static facade over DemoDBManager for the favourite flag on coin_market symbols: it can toggle
 * one symbol or many, check one, and list all. The favor_market table and column constants are not
 * used by these methods.
 */
package com.calvonix.zcoin.db;

import com.calvonix.zcoin.utils.UmengEventUtils;

import java.util.ArrayList;

public class FavorDao {
    public static final String TABLE_NAME = "favor_market";

    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_BASE = "base_asset";
    public static final String COLUMN_QUOTE = "quote_asset";


    /**
     * Logs a click event, then returns true only when exactly one row changed, so an unknown
     * symbol gives false.
     */
    public static boolean favor(String user, boolean favor) {
        UmengEventUtils.clickCommon("exchange_5", null);
        long num = DemoDBManager.getInstance().favorCoin(user, favor);
        return num == 1;
    }


    public static synchronized void favorList(ArrayList<String> user, boolean favor) {
        DemoDBManager.getInstance().favorCoinList(user, favor);
    }

    public static boolean isFavor(String user) {
        return DemoDBManager.getInstance().isFavor(user);

    }

    public static String getFavorList() {
        return DemoDBManager.getInstance().queryFavorList();
    }


}
