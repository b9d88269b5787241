/*
 * Wraps the app's SQLite helper in a SqlBrite database and offers synchronized reads, writes and
 * deletes on two tables: coin_market, which holds trading symbols with their favourite flag,
 * depth, precision and classes, and the OrdrDao order table. getInstance creates the single
 * instance lazily from the application context, and closeDB clears it so the next getInstance
 * builds a fresh wrapper over the helper. Several multi-step writes open a SqlBrite transaction
 * with newTransaction, mark it successful only after every step and end it in finally.
 * saveOrderList, saveOrder and deleteOrder by id then call sendNotify with the order provider URI
 * so observers of that content see the change.
 */
package com.calvonix.zcoin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.common_func.bean.AuthorBean;
import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.common_func.bean.SymbolCache;
import com.calvonix.zcoin.common_func.provider.OrderContentProvider;
import com.calvonix.zcoin.utils.PriceManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import rx.schedulers.Schedulers;

public class DemoDBManager {

    /**
     * Column holding the symbol name in coin_market; the queries below write "name" literally
     * rather than using this constant.
     */
    public static final String COLUMN_NAME = "name";
    /**
     * Raw helper, used for direct readable-database queries in getSymbolList and getBlockList, for
     * closing, and for change notifications.
     */
    private DbOpenHelper dbHelper;
    /**
     * Lazily created singleton; closeDB sets it back to null.
     */
    private static DemoDBManager instance;
    /**
     * SqlBrite wrapper over dbHelper whose query observables run on the RxJava io scheduler; most
     * reads and writes here go through it.
     */
    private BriteDatabase briteDatabase;

    // 私有化 防止外部调用
    private DemoDBManager(Context context) {
        dbHelper = DbOpenHelper.getInstance(context);
        briteDatabase = new SqlBrite.Builder().build().wrapDatabaseHelper(dbHelper, Schedulers.io());
    }

    /**
     * 關閉数据库
     */
    public synchronized static void closeDBManager() {
        // Does nothing when no instance exists, so a second call after closing has no effect.
        if (instance != null) {
            instance.closeDB();
        }
    }

    /**
     * 单例实现
     */
    public static DemoDBManager getInstance() {
        // The outer check skips locking once the instance is built; the inner check keeps two
        // threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (DemoDBManager.class) {
                if (instance == null) {
                    instance = new DemoDBManager(MyApplication.getContext());
                }
            }

        }
        return instance;
    }

    /**
     * 关闭数据库
     */
    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.closeDB();

        }
        // Clearing the singleton makes the next getInstance build a new manager and wrapper
        // instead of reusing this closed one.
        instance = null;
    }

    public synchronized void deleteAll() {
        BriteDatabase.Transaction transaction = briteDatabase.newTransaction();
        try {
            String tableName = OrdrDao.TABLE_NAME;
            // Looks the order table up in sqlite_master so the delete is issued only when the
            // table exists; the count is 1 if it does and 0 if not.
            Cursor cursor = briteDatabase.query("select count(*) as c from Sqlite_master where type =? and name =? ", "table", tableName.trim());
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    briteDatabase.delete(tableName, null);
                }
            }
            cursor.close();
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }


    /**
     * Hands out the SqlBrite wrapper so callers can run their own queries or observe tables
     * without going through the synchronized methods here.
     */
    public BriteDatabase getDbUtils() {
        return briteDatabase;

    }

    /**
     * Removes the coin_market row with that name and returns the number of rows deleted, 0 when
     * none match; no notification is sent.
     */
    public synchronized int deleteCoin(String user) {
        return briteDatabase.delete("coin_market", "name = ?", user);
    }

    public synchronized void deleteOrderList() {
        // Declared outside try so finally can tell whether newTransaction succeeded before ending
        // it.
        BriteDatabase.Transaction transaction = null;
        try {
            transaction = briteDatabase.newTransaction();
            briteDatabase.delete(OrdrDao.TABLE_NAME, null);
            transaction.markSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (transaction != null) {
                transaction.end();
            }
        }
    }

    /**
     * Reads every symbol name in coin_market straight from the readable database, in table order;
     * returns an empty list if the database is not open or the query yields no cursor.
     */
    public synchronized ArrayList<String> getSymbolList() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<String> idList = new ArrayList<>();
        if (db.isOpen()) {
            Cursor cursor = db.query("coin_market", new String[]{"name"}, null, null, null, null, null);
            if (cursor == null) {
                return idList;
            }
            while (cursor.moveToNext()) {
                idList.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            cursor.close();
        }
        return idList;
    }

    /**
     * Deletes every order of one market name and returns the count; unlike saveOrderList it sends
     * no notification.
     */
    public synchronized int deleteOrderByName(String market) {
        return briteDatabase.delete(OrdrDao.TABLE_NAME, OrdrDao.COLUMN_NAME + " = ? ", market);
    }

    /**
     * Upserts a batch of orders in one transaction and then notifies the order provider URI.
     * Returns the result of the last update or insert, which is an update's row count or an
     * insert's row id, or -1 when the list is null or empty.
     */
    public synchronized long saveOrderList(List<AuthorBean> orderList) {
        BriteDatabase.Transaction transaction = briteDatabase.newTransaction();

        long lastrow = -1;
        try {
            if (orderList != null && !orderList.isEmpty()) {
                // Only the first item's market is cleared; items from other markets are upserted
                // without their old rows being removed.
                deleteOrderByName(orderList.get(0).market);
            }
            // A null list is iterated as empty, so the notification and commit still happen.
            for (AuthorBean item : orderList != null ? orderList : new ArrayList<AuthorBean>()) {
                ContentValues values = new ContentValues(10);
                String[] args = {item.id};
                values.put(OrdrDao.COLUMN_NAME, item.market);
                values.put(OrdrDao.COLUMN_ID, item.id);
                values.put(OrdrDao.COLUMN_USER, item.user);
                values.put(OrdrDao.COLUMN_CTIME, item.ctime);
                values.put(OrdrDao.COLUMN_SIDE, item.side);
                values.put(OrdrDao.COLUMN_AMOUNT, item.amount);
                values.put(OrdrDao.COLUMN_LEFT, item.left);
                values.put(OrdrDao.COLUMN_STOCK, item.deal_stock);
                values.put(OrdrDao.COLUMN_TYPE, item.type);
                values.put(OrdrDao.COLUMN_PRICE, item.price);
                values.put(OrdrDao.COLUMN_DEAL_PRICE, item.deal_money);
                values.put(OrdrDao.COLUMN_TRIGGER, item.trigger);
                values.put(OrdrDao.COLUJMN_OPERATOR, item.operator);
                // Updates by _id first and inserts when no row has that id. Example: an order
                // whose id is already stored is overwritten in place, while an unseen id becomes a
                // new row.
                lastrow = briteDatabase.update(OrdrDao.TABLE_NAME, values, OrdrDao.COLUMN_ID + " = ? ", args);
                if (lastrow < 1) {
                    lastrow = briteDatabase.insert(OrdrDao.TABLE_NAME, values);
                }
            }
            sendNotify(OrderContentProvider.CONTENT_URI);

            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
        return lastrow;
    }

    /**
     * Brings coin_market in line with a symbol list: rows whose name is not in needQuotes are
     * dropped, then each coin's id and classes are updated by symbol, and a full row with isfavor
     * 0 is inserted when the symbol is new. needQuotes goes into the NOT IN clause as text, so it
     * must already be a comma-separated list of quoted names.
     */
    public synchronized void deleteKey(String needQuotes, ArrayList<HomeCoin> homeCoins) {
        BriteDatabase.Transaction transaction = briteDatabase.newTransaction();

        try {
            briteDatabase.delete("coin_market", "name NOT IN(" + needQuotes + ")");
            for (HomeCoin coin : homeCoins) {
                int isFaverte = 0;
                ContentValues values = new ContentValues();
                values.put("symbol_id", coin.ID);
                values.put("classes", coin.concat_classes);
                // Existing rows keep their favourite flag, depth and precision because an update
                // writes only symbol_id and classes.
                int line = briteDatabase.update("coin_market", values, "name= ?", coin.symbol);
                if (line < 1) {
                    // These columns are added after the update attempt, so they are written only
                    // for new rows.
                    values.put("name", coin.symbol);
                    values.put("base", coin.base_asset);
                    values.put("quote", coin.quote_asset);
                    values.put("nick", coin.base_asset_name);
                    values.put("isfavor", isFaverte);
                    briteDatabase.insert("coin_market", values);
                }
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Stores the latest buy and sell depth strings and the precision on the symbol's row; nothing
     * is written if no row has that name, and no transaction or notification is used.
     */
    public synchronized void saveDepthToLocal(String depth_buy, String depth_sale, String symbol, String precision) {
        ContentValues cv = new ContentValues(10);
        cv.put("depth_buy", depth_buy);
        cv.put("depth_sale", depth_sale);
        cv.put("filter_point", precision);
        briteDatabase.update("coin_market", cv, "name = ? ", symbol);
    }

    /**
     * Empties coin_market, favourite flags included, inside its own transaction.
     */
    public synchronized void deleteCoinList() {
        BriteDatabase.Transaction transaction = briteDatabase.newTransaction();
        try {
            briteDatabase.delete("coin_market", null);
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Upserts one order by _id as saveOrderList does but without a transaction, then notifies
     * observers. Trigger and operator are stored as strings here, and OrdrDao.toCoinData parses
     * them back.
     */
    public synchronized long saveOrder(AuthorBean item) {
        ContentValues values = new ContentValues(10);
        String[] args = {item.id};
        values.put(OrdrDao.COLUMN_NAME, item.market);
        values.put(OrdrDao.COLUMN_ID, item.id);
        values.put(OrdrDao.COLUMN_USER, item.user);
        values.put(OrdrDao.COLUMN_CTIME, item.ctime);
        values.put(OrdrDao.COLUMN_SIDE, item.side);
        values.put(OrdrDao.COLUMN_AMOUNT, item.amount);
        values.put(OrdrDao.COLUMN_LEFT, item.left);
        values.put(OrdrDao.COLUMN_STOCK, item.deal_stock);
        values.put(OrdrDao.COLUMN_TYPE, item.type);
        values.put(OrdrDao.COLUMN_PRICE, item.price);
        values.put(OrdrDao.COLUMN_DEAL_PRICE, item.deal_money);
        values.put(OrdrDao.COLUMN_TRIGGER, "" + item.trigger);
        values.put(OrdrDao.COLUJMN_OPERATOR, "" + item.operator);

        long lastrow = briteDatabase.update(OrdrDao.TABLE_NAME, values, OrdrDao.COLUMN_ID + " = ? ", args);
        if (lastrow < 1) {
            lastrow = briteDatabase.insert(OrdrDao.TABLE_NAME, values);
        }
        sendNotify(OrderContentProvider.CONTENT_URI);


        return lastrow;
    }

    /**
     * Deletes orders of the market passed as id, filtered on the leave column: isbuy true removes
     * rows where it equals "0", false removes rows where it is greater. Example: isbuy false
     * builds "name = ? and leave >?" with the arguments (id, "0").
     */
    public synchronized int deleteOrder(String id, boolean isbuy) {
        String operator = (isbuy ? " =?" : " >?");
        return briteDatabase.delete(OrdrDao.TABLE_NAME, OrdrDao.COLUMN_NAME + " = ? and " + OrdrDao.COLUMN_LEFT + operator, id, "0");

    }

    /**
     * Deletes one order by _id, notifies observers even when no row matched, and returns the
     * deleted count.
     */
    public synchronized int deleteOrder(String id) {
        int lastrow = briteDatabase.delete(OrdrDao.TABLE_NAME, OrdrDao.COLUMN_ID + " = ?", id);
        sendNotify(OrderContentProvider.CONTENT_URI);
        return lastrow;
    }

    /**
     * Sets or clears one symbol's favourite flag and calls MyApplication.operFavor only when a row
     * was actually updated; returns the number of rows updated.
     */
    public synchronized long favorCoin(String symbol, boolean isfavor) {
        int favor = isfavor ? 1 : 0;
        ContentValues values = new ContentValues(1);
        values.put("isfavor", favor);
        long lastrow = briteDatabase.update("coin_market", values, "name = ? ", symbol);
        if (lastrow > 0) {
            if (isfavor) {
                MyApplication.operFavor(symbol, true);
            } else {
                MyApplication.operFavor(symbol, false);
            }

        }
        return lastrow;
    }


    /**
     * With favor true, marks every listed symbol as favourite and reports them all to operFavor at
     * once; with favor false it takes the replace path below and does not call operFavor. A null
     * or empty list returns before any transaction starts.
     */
    public synchronized void favorCoinList(ArrayList<String> favorList, boolean favor) {
        if (favorList == null || favorList.isEmpty()) {
            return;
        }
        BriteDatabase.Transaction transaction = briteDatabase.newTransaction();

        try {
            ContentValues cv = new ContentValues(1);
            cv.put("isfavor", 1);
            StringBuilder s = new StringBuilder();
            s.append("(");
            // Builds one placeholder per name so the names are passed as bound arguments; three
            // names give "(?,?,?)".
            for (int i = 0; i < favorList.size(); i++) {
                if (i != favorList.size() - 1) {
                    s.append("?,");
                } else {
                    s.append("?");
                }
            }
            s.append(")");
            String sel = "name in " + s.toString();
            if (!favor) {
                // replace the whole favourite set: clear all, then mark the given ones
                ContentValues values = new ContentValues(1);
                values.put("isfavor", 0);
                String selection3 = "isfavor = ?";
                briteDatabase.update("coin_market", values, selection3, "1");
                briteDatabase.update("coin_market", cv, sel, favorList.toArray(new String[favorList.size()]));
            } else {
                long lastrow = briteDatabase.update("coin_market", cv, sel, favorList.toArray(new String[favorList.size()]));

                if (lastrow > 0) {
                    // Names are joined as "A,B,C" so one operFavor call covers the whole batch.
                    MyApplication.operFavor(TextUtils.join(",", favorList), true);
                }
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Returns true only if a row with that name has isfavor 1; if several rows share the name, the
     * last one read decides, and an empty or null symbol returns false without a query.
     */
    public synchronized boolean isFavor(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return false;
        }
        boolean isfa = false;
        Cursor cursor = briteDatabase.query("select * from coin_market where name = ?", symbol);
        while (cursor.moveToNext()) {
            int favor = cursor.getInt(cursor.getColumnIndex("isfavor"));
            isfa = favor == 1;
        }
        cursor.close();
        return isfa;
    }

    /**
     * Returns every favourite symbol name in table order joined by commas, such as "A,B", or an
     * empty string when none is marked.
     */
    public synchronized String queryFavorList() {
        String symbol = "1";
        Cursor cursor = briteDatabase.query("select * from coin_market where isfavor = ?", symbol);
        ArrayList<String> favorList = new ArrayList<>();
        while (cursor.moveToNext()) {
            String value = cursor.getString(cursor.getColumnIndex("name"));
            favorList.add(value);
        }
        cursor.close();
        if (!favorList.isEmpty()) {
            return TextUtils.join(",", favorList);
        }
        return "";
    }


    /**
     * Collects distinct quote currencies from coin_market, optionally only for symbols whose
     * classes contain the tag. The LinkedHashSet drops duplicates while keeping the first-seen
     * order that the ORDER BY sets. Returns null only when the query yields no cursor.
     */
    public synchronized ArrayList<String> getBlockList(String cat) {
        SQLiteDatabase db = null;
        db = dbHelper.getReadableDatabase();
        LinkedHashSet<String> lsection = new LinkedHashSet();
        if (db.isOpen()) {
            // Ranks rows 0 to 4 by quote: the two PriceManager currencies first, then BTC, then
            // ETH, then everything else. For example, an ETH-quoted row sorts after BTC rows and
            // before any other quote.
            String orderBy = "case when quote='" + PriceManager.getMRmbOrigin() + "' then 0 " +
                    "when quote='" + PriceManager.getMUsdOrigin() + "' then 1 " +
                    "when quote='" + "BTC" + "' then 2 " +
                    "when quote='" + "ETH" + "' then 3 " +
                    "else 4 end ASC";

            Cursor cursor;
            if (!TextUtils.isEmpty(cat)) {

                // The pattern %#cat#% matches cat only when # characters surround it, so cat "hot"
                // matches classes "#new#hot#" but not "#hotter#".
                cursor = db.query("coin_market", new String[]{"name", "quote"},
                        "classes like ? ", new String[]{"%" + "#" + cat + "#" + "%"}, null, null, orderBy);
            } else {

                cursor = db.query("coin_market", new String[]{"name", "quote"},
                        null, null, null, null, orderBy);
            }

            if (cursor == null) {
                return null;
            }

            while (cursor.moveToNext()) {
                String raw_sym = cursor.getString(cursor.getColumnIndex("name"));
                String quote_c = cursor.getString(cursor.getColumnIndex("quote"));
                if (TextUtils.isEmpty(quote_c)) {
                    // no quote stored: take it from the "base_quote" symbol name
                    if (TextUtils.isEmpty(raw_sym)) {
                        continue;
                    }
                    String[] values = raw_sym.split("_");

                    // Example: "ETH_BTC" splits into [ETH, BTC] and BTC is taken; names without
                    // exactly one underscore are skipped.
                    if (values != null && values.length == 2) {
                        quote_c = values[1];
                        lsection.add(quote_c);
                    } else {
                        continue;
                    }
                } else {
                    lsection.add(quote_c);
                }
            }
            cursor.close();

        }
        return new ArrayList(lsection);
    }

    /**
     * Builds a SymbolCache from the symbol's first coin_market row, taking precision from
     * filter_point, symbol_id as text and the favourite flag, with the other fields null or empty.
     * Returns null for an empty symbol or when no row exists.
     */
    public synchronized SymbolCache queryCoinCache(String raw_symbol) {
        if (TextUtils.isEmpty(raw_symbol)) {
            return null;
        }
        String symbol = "" + raw_symbol + "";
        Cursor cursor = briteDatabase.query("select * from coin_market where name = ?", symbol);
        new Gson();
        SymbolCache coin = null;
        if (cursor.moveToNext()) {
            String jing = cursor.getString(cursor.getColumnIndex("filter_point"));
            // symbol_id is read as an int and turned into text, so a NULL column becomes "0".
            String id = "" + cursor.getInt(cursor.getColumnIndex("symbol_id"));
            boolean isFav = cursor.getInt(cursor.getColumnIndex("isfavor")) == 1;
            coin = new SymbolCache(null, null, symbol, id, isFav, "", "", jing);
        }
        cursor.close();
        return coin;
    }

    /**
     * Forwards the URI to the helper's sendNotify.
     */
    public void sendNotify(Uri uri) {
        dbHelper.sendNotify(uri);
    }
}
