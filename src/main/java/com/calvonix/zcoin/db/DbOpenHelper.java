/*
 * Creates and opens the local exchange.db SQLite file as one shared helper. onCreate builds the
 * coin_market, favor_market, order_markets, kline_table and SymbolDao tables, plus a trigger that
 * trims kline_table. closeDB closes the database and drops the shared instance, so the next
 * getInstance builds a new helper. sendNotify passes a change notice for a Uri to the content
 * resolver kept from construction.
 */
package com.calvonix.zcoin.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class DbOpenHelper extends SQLiteOpenHelper {
    private static final String name = "exchange.db"; // 数据库名称
    private static final int version = 1; // 数据库版本
    /**
     * Shared helper created lazily by getInstance and reset to null by closeDB.
     */
    private static DbOpenHelper instance;
    private ContentResolver contentResolver;

    /**
     * Keeps the application context and not the caller's, because the helper outlives the
     * component that first asks for it. Later calls ignore their context argument.
     */
    public static DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DbOpenHelper(Context context) {
        super(context, name, null, version);
        contentResolver = context.getContentResolver();
    }


    /**
     * getWritableDatabase opens the database if it is not yet open before closing it. Clearing
     * instance makes the next getInstance build a new helper.
     */
    public void closeDB() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All CREATE statements run in one transaction, so a failure leaves none of these tables
        // half made. The exception is only printed.
        db.beginTransaction();
        try {
            db.execSQL("CREATE TABLE coin_market (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, symbol_id integer, depth_buy TEXT, nick TEXT, filter_point TEXT, classes TEXT, base TEXT, quote TEXT, depth_sale TEXT, isfavor integer default 0);");
            db.execSQL("CREATE TABLE favor_market (name TEXT PRIMARY KEY, base_asset TEXT, quote_asset TEXT);");
            db.execSQL("CREATE TABLE order_markets (_id INTEGER PRIMARY KEY, name TEXT, user TEXT, fuck_operator TEXT, fuck_trigger TEXT, ctime INTEGER, side INTEGER, amount double, leave double, deal_money double, stock double, type INTEGER, price double);");
            // interval is TEXT, which is why DBXManager binds the interval as a string when it
            // queries.
            db.execSQL("CREATE TABLE kline_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, interval TEXT, kline_data TEXT);");
            db.execSQL("CREATE TABLE " + SymbolDao.TABLE_NAME + " (" + SymbolDao.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + SymbolDao.COLUMN_NAME + " TEXT, " + SymbolDao.COLUMN_BASE_JING + " INTEGER, " + SymbolDao.COLUMN_QUOTE_JING + " INTEGER, "
                    + SymbolDao.COLUMN_MIN + " TEXT, " + SymbolDao.COLUMN_STATUS + " INTEGER, " + SymbolDao.COLUMN_TICK_SIZE + " TEXT, "
                    + SymbolDao.COLUMN_LIMIT_MAKER_FEE + " TEXT, " + SymbolDao.COLUMN_LIMIT_TAKER_FEE + " TEXT, " + SymbolDao.COLUMN_MAERKET_TAKER_FEE + " TEXT, "
                    + SymbolDao.COLUMN_REC + " INTEGER, " + SymbolDao.COLUMN_DELETEAT + " TEXT);");
            // Caps kline_table at 20 rows: after each insert, rows older than the newest 20 by
            // _id are deleted.
            db.execSQL("create trigger tbl_delete after insert on  kline_table BEGIN  delete from kline_table where (select count(*) from  kline_table)> 20 and _id in (select _id from kline_table order by _id desc limit (select count(_id) from kline_table) offset 20 ); END ");
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();

        }
    }

    /**
     * Empty, so raising version later would change no existing table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(final SQLiteDatabase db) {
        super.onOpen(db);
    }

    public void sendNotify(Uri uri) {

        // Passing null as the observer notifies every ContentObserver registered for the Uri.
        contentResolver.notifyChange(uri, null);
    }
}
