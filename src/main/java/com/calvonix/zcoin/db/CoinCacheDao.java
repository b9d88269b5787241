/*
 * Holds the table and column names for the coin_market cache and offers static shortcuts to the
 * DemoDBManager singleton for depth data, favourites, class lists and key deletion. Each method
 * forwards its arguments and returns the manager's result. Only queryDepthCoin checks its input,
 * and only favor changes the result.
 */
package com.calvonix.zcoin.db;

import android.text.TextUtils;

import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.common_func.bean.SymbolCache;

import java.util.ArrayList;

public class CoinCacheDao {
    public static final String TABLE_NAME = "coin_market";
    public static final String COLUMN_ID = "_id";
    /**
     * The key constant is spelled COLUMN_UNQUE, but it maps to the symbol_id column.
     */
    public static final String COLUMN_UNQUE = "symbol_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DEPTH_BUY = "depth_buy";
    /**
     * COLUMN_DEPTH_POINT maps to the filter_point column, not to a depth column.
     */
    public static final String COLUMN_DEPTH_POINT = "filter_point";
    public static final String COLUMN_DEPTH_SALE = "depth_sale";

    public static final String COLUMN_CLASSES = "classes";//分区
    public static final String COLUMN_ISFAVOR = "isfavor";
    public static final String COLUMN_BASE = "base";
    public static final String COLUMN_BASE_NICK = "nick";
    public static final String COLUMN_QUOTE = "quote";

    public static final String COLUMN_PERCENT = "percent";
    public static final String COLUMN_OPEN = "open";
    public static final String COLUMN_LAST = "last";

    /**
     * 保存深度数据
     */
    public static void saveDepthToLocal(String symbol, String depthbuy, String depthsale, String filterpoint) {
        DemoDBManager.getInstance().saveDepthToLocal(symbol,depthbuy,depthsale,filterpoint);
    }

    /**
     * 查询深度缓存
     */
    public static SymbolCache queryDepthCoin(String symbol) {
        // TextUtils.isEmpty is true for null and for "", so either returns null without a database
        // call.
        if (TextUtils.isEmpty(symbol))
            return null;
        return DemoDBManager.getInstance().queryCoinCache(symbol);
    }

    /**
     * 查询自选币列表
     */
    public static String getFavorList() {
        return DemoDBManager.getInstance().queryFavorList();
    }

    public static boolean isFavor(String symbol) {
        return DemoDBManager.getInstance().isFavor(symbol);
    }

    public static boolean favor(String symbolId, boolean isfavor) {
        // Returns true only when favorCoin returns exactly 1. Any other count, such as 0 or 2,
        // gives false.
        return DemoDBManager.getInstance().favorCoin(symbolId, isfavor)==1;
    }

    /**
     * Synchronized on the CoinCacheDao class, so concurrent batch favour updates through this
     * method run one at a time. This does not block the other methods.
     */
    public static synchronized void favorList(ArrayList<String> favorList, boolean isFavor) {
        DemoDBManager.getInstance().favorCoinList(favorList,isFavor);
    }

    public static ArrayList<String> queryClass(String classes) {
       return DemoDBManager.getInstance().getBlockList(classes);
    }

    public static void delKeyCache(String key, ArrayList<HomeCoin> keys) {
        DemoDBManager.getInstance().deleteKey(key,keys);
    }

}
