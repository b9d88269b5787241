/*
 * Names the columns of the order_markets table and provides static entry points that forward order
 * saves and deletes to the DemoDBManager singleton. toCoinData is the read side: it turns the
 * current cursor row back into an AuthorBean, using the same column-to-field mapping that
 * DemoDBManager uses when writing.
 */
package com.calvonix.zcoin.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.calvonix.zcoin.common_func.bean.AuthorBean;

import java.util.ArrayList;

/**
 * 委托单
 */
public class OrdrDao {
    public static final String TABLE_NAME = "order_markets";

    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_USER = "user";
    public static final String COLUMN_CTIME = "ctime";
    public static final String COLUMN_SIDE = "side";
    public static final String COLUMN_AMOUNT = "amount";
    public static final String COLUMN_LEFT = "leave";
    public static final String COLUMN_STOCK = "stock";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_PRICE = "price";
    public static final String COLUMN_DEAL_PRICE = "deal_money";
    /**
     * Trigger and operator are read back as text and parsed, because saveOrder writes them as
     * strings.
     */
    public static final String COLUMN_TRIGGER = "fuck_trigger";
    public static final String COLUJMN_OPERATOR = "fuck_operator";


    public static void deleteOrderAll() {
        DemoDBManager.getInstance().deleteOrderList();
    }

    /**
     * Reads the row the cursor currently points at; the caller positions and closes the cursor,
     * and every column named here must be in its projection.
     */
    public static AuthorBean toCoinData(Cursor cursor) {
        AuthorBean coinData = new AuthorBean();
        coinData.market = cursor.getString(cursor.getColumnIndex(OrdrDao.COLUMN_NAME));
        coinData.id = cursor.getString(cursor.getColumnIndex(OrdrDao.COLUMN_ID));
        coinData.user = cursor.getString(cursor.getColumnIndex(OrdrDao.COLUMN_USER));
        coinData.ctime = cursor.getDouble(cursor.getColumnIndex(OrdrDao.COLUMN_CTIME));
        coinData.side = cursor.getInt(cursor.getColumnIndex(OrdrDao.COLUMN_SIDE));
        coinData.amount = cursor.getDouble(cursor.getColumnIndex(OrdrDao.COLUMN_AMOUNT));
        coinData.left = cursor.getDouble(cursor.getColumnIndex(OrdrDao.COLUMN_LEFT));
        coinData.deal_stock = cursor.getDouble(cursor.getColumnIndex(OrdrDao.COLUMN_STOCK));
        coinData.type = cursor.getInt(cursor.getColumnIndex(OrdrDao.COLUMN_TYPE));
        coinData.price = cursor.getDouble(cursor.getColumnIndex(OrdrDao.COLUMN_PRICE));
        coinData.deal_money = cursor.getDouble(cursor.getColumnIndex(OrdrDao.COLUMN_DEAL_PRICE));
        String fuck_trigger = cursor.getString(cursor.getColumnIndex(OrdrDao.COLUMN_TRIGGER));
        // A malformed number is only logged, and the field keeps its default; if trigger fails to
        // parse, operator is not read at all.
        try {
            if (!TextUtils.isEmpty(fuck_trigger)) {
                coinData.trigger = Double.valueOf(fuck_trigger);
            }

            String fuck_operator = cursor.getString(cursor.getColumnIndex(OrdrDao.COLUJMN_OPERATOR));
            if (!TextUtils.isEmpty(fuck_operator)) {
                coinData.operator = Integer.parseInt(fuck_operator);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return coinData;
    }


    public static int delOrderByName(String user) {
        return DemoDBManager.getInstance().deleteOrderByName(user);
    }

    public static long saveOrderList(ArrayList<AuthorBean> orderList) {
        return DemoDBManager.getInstance().saveOrderList(orderList);
    }

    /**
     * symbol is a market name here, not an order id; the isBuy flag selects which leave values are
     * removed.
     */
    public static int deleteOrder(String symbol, boolean isBuy) {
        return DemoDBManager.getInstance().deleteOrder(symbol, isBuy);
    }

    public static long saveOrder(AuthorBean item) {
        return DemoDBManager.getInstance().saveOrder(item);
    }

    public static int deleteOrder(String id) {

        // An empty or null id returns 0 without touching the database or sending a notification.
        if (TextUtils.isEmpty(id)) {

            return 0;

        }
        return DemoDBManager.getInstance().deleteOrder(id);
    }
}
