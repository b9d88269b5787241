/*
 * Reads and writes the exchange cache tables, mostly through the BriteDatabase that DemoDBManager
 * provides. Several reads are wrapped as RxJava 2 Observables on the io scheduler, one watch query
 * is an RxJava 1 Subscription, and writes are update-then-insert upserts. K-line lists are stored
 * as one JSON string per name and interval row. searchCoin and queryFavorList() read through
 * DbOpenHelper's readable database instead of BriteDatabase. Cursors passed to callbacks or
 * returned to callers must be closed by them.
 */
package com.calvonix.zcoin.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvonix.zcoin.MyApplication;
import com.squareup.sqlbrite.BriteDatabase;
import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.common_func.bean.SymbolCache;
import com.calvonix.zcoin.common_func.iter.ObserverDataBaseCallback;
import com.calvonix.zcoin.kline.bean.KData;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Subscription;

public class DBXManager implements IDBXManager {
    /**
     * This is shared with DemoDBManager, so writes made here reach the same database and notify
     * the same sqlbrite queries.
     */
    private BriteDatabase briteDatabase;
    private static DBXManager instance;

    /**
     * The whole body holds the class lock, so only one DBXManager is created. If the constructor
     * throws, instance stays null and the next call tries again.
     */
    public static DBXManager getInstance() {
        synchronized (DBXManager.class) {
            if (instance == null) {
                synchronized (DBXManager.class) {
                    instance = new DBXManager();
                }
            }
            return instance;
        }
    }

    /**
     * Fails fast if DemoDBManager has no BriteDatabase yet, so DemoDBManager must be set up before
     * the first getInstance call.
     */
    private DBXManager() {
        this.briteDatabase = DemoDBManager.getInstance().getDbUtils();
        if (briteDatabase == null) {
            throw new IllegalArgumentException("not found BriteDatabase");
        }
    }


    @NotNull
    @Override
    public synchronized Observable<ArrayList<KData>> loadKlineFromLocal(@NotNull String name, long interval) {
        return Observable.<ArrayList<KData>>create(emitter -> {
            String descs = "select kline_data from kline_table where name=?  and interval= ?";
            // The interval is bound as a string because query arguments are strings; kline_table
            // stores interval as TEXT.
            Cursor query = briteDatabase.query(descs, name, interval + "");
            if (query != null) {
                if (query.getCount() == 0) {
                    emitter.onNext(new ArrayList());
                } else {
                    while (query.moveToNext()) {
                        String kline_data = query.getString(query.getColumnIndex("kline_data"));
                        if (!TextUtils.isEmpty(kline_data)) {
                            // Gson needs the full generic type from KDataListTypeToken to turn the
                            // JSON into ArrayList<KData> and not a list of maps.
                            Type token = new KDataListTypeToken(this).getType();
                            Gson gson = new Gson();
                            ArrayList<KData> klineList = gson.fromJson(kline_data, token);
                            emitter.onNext(klineList);
                        } else {
                            emitter.onNext(new ArrayList());
                        }
                    }

                }
                emitter.onComplete();
                query.close();
            } else {
                emitter.onNext(new ArrayList());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Nullable
    @Override
    public synchronized ArrayList<HomeCoin> queryFavorList(@Nullable ArrayList<String> favor_sort) {
        // Without favor_sort, the query returns favourites in table order.
        String dataSql = "select * from " + CoinCacheDao.TABLE_NAME + " where " + CoinCacheDao.COLUMN_ISFAVOR + "=?";
        ArrayList<String> queryArgs = new ArrayList<>();
        queryArgs.add("1");
        if (favor_sort != null && !favor_sort.isEmpty()) {
            // Builds an ordering from the given symbol_id list. For example, ["12","7"] appends "
            // when ? then 1 when ? then 2 end asc", with arguments ["1","12","7"], so 12 sorts
            // before 7. Favourites not in the list get a NULL rank and sort first.
            StringBuilder descs = new StringBuilder(dataSql + "order by case " + CoinCacheDao.COLUMN_UNQUE);
            for (int i = 0; i < favor_sort.size(); i++) {
                String db_sort = favor_sort.get(i);
                descs.append(" when ? then ").append(i + 1);
                queryArgs.add(db_sort);
            }
            descs.append(" end asc");
            dataSql = descs.toString();
        }
        Cursor cursor = briteDatabase.query(dataSql, queryArgs.toArray(new String[0]));
        // Both a null cursor and zero favourites return null, not an empty list, so callers must
        // check for null.
        if (cursor == null) return null;
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        ArrayList<HomeCoin> homeCoins = new ArrayList<>();
        while (cursor.moveToNext()) {
            HomeCoin entity = new HomeCoin();
            // Copies name into symbol, symbol_id into ID, and base and quote into the asset
            // fields.
            entity.symbol = cursor.getString(cursor.getColumnIndex(CoinCacheDao.COLUMN_NAME));
            entity.ID = cursor.getString(cursor.getColumnIndex(CoinCacheDao.COLUMN_UNQUE));
            entity.base_asset = cursor.getString(cursor.getColumnIndex(CoinCacheDao.COLUMN_BASE));
            entity.quote_asset = cursor.getString(cursor.getColumnIndex(CoinCacheDao.COLUMN_QUOTE));
            homeCoins.add(entity);
        }
        cursor.close();
        return homeCoins;
    }

    @Override
    public synchronized Observable<ArrayList<SymbolCache>> queryHistory() {
        return Observable.<ArrayList<SymbolCache>>create(emitter -> {
            try {
                // Joins each history row in favor_market to its coin_market row by name, so a
                // history entry with no coin_market row is left out, and each one carries the
                // current isfavor flag.
                Cursor query = briteDatabase.query("select a.name,a.base_asset,a.quote_asset,b.isfavor from " +
                        " favor_market as a inner join coin_market as b where a.name=b.name");
                ArrayList<SymbolCache> historyList = new ArrayList<>();
                if (query != null) {
                    while (query.moveToNext()) {
                        // Fills the name, the favour flag (true only when isfavor is 1), and the
                        // base and quote assets. The other fields get nulls or empty strings.
                        SymbolCache coinCache = new SymbolCache(null, null,
                                query.getString(query.getColumnIndex(CoinCacheDao.COLUMN_NAME)),
                                "", query.getInt(query.getColumnIndex(CoinCacheDao.COLUMN_ISFAVOR)) == 1,
                                query.getString(query.getColumnIndex("base_asset")),
                                query.getString(query.getColumnIndex("quote_asset")), ""
                        );
                        historyList.add(coinCache);
                    }
                    emitter.onNext(historyList);
                    emitter.onComplete();
                    query.close();
                } else {
                    emitter.onNext(historyList);
                    emitter.onComplete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Nullable
    @Override
    public synchronized ArrayList<String> queryListNames(String sql, String[] is_block) {
        // The SQL must return a column called name. Otherwise getColumnIndex gives -1 and
        // getString fails.
        Cursor query = briteDatabase.query(sql, is_block);
        // A null cursor gives null, while no rows gives an empty list.
        if (query == null) return null;
        ArrayList<String> blocks = new ArrayList<>();
        while (query.moveToNext()) {
            String name = query.getString(query.getColumnIndex(CoinCacheDao.COLUMN_NAME));
            blocks.add(name);
        }
        query.close();
        return blocks;
    }

    @Override
    public synchronized void removeHistory() {
        // The delete runs inside a sqlbrite transaction. markSuccessful before end commits it, and
        // if the delete throws, end runs without it and the transaction rolls back.
        BriteDatabase.Transaction transaction = this.briteDatabase.newTransaction();
        try {
            this.briteDatabase.delete("favor_market", null);
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    @Override
    public synchronized void reqData(String req_sql, String[] reqs, ObserverDataBaseCallback callback) {
        // With no callback the query is not run at all. Otherwise the cursor goes straight to the
        // callback, which must close it.
        if (callback != null) {
            Cursor query = briteDatabase.query(req_sql, reqs);
            callback.onLoadeFinish(query);
        }
    }


    @Override
    public Cursor reqDataOnMain(@NotNull String req_sql, @androidx.annotation.Nullable String[] reqs) {
        return briteDatabase.query(req_sql, reqs);
    }


    @Override
    public synchronized void saveHistory(SymbolCache coin) {


        // The coin must be non-null. Name is favor_market's primary key, so this keeps one history
        // row per name.
        String name = coin.getName();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("base_asset", coin.getBase_asset());
        values.put("quote_asset", coin.getQuote_asset());

        long historyUpdate = briteDatabase.update("favor_market",
                values, "name= ?", name);
        // An update that matched no row means the name is new, so the row is inserted instead.
        if (historyUpdate < 1) {
            this.briteDatabase.insert("favor_market", values);
        }

    }

    @Override
    public synchronized void saveKlineToLocal(@NotNull String name, long interval, @NotNull ArrayList<KData> klineList) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("interval", interval);
        GsonBuilder builder = new GsonBuilder();
        // Lets NaN and infinite values in KData be written into the JSON. Without it, Gson throws
        // while serializing them.
        builder.serializeSpecialFloatingPointValues();
        Gson gson = builder.create();
        String klineJson = gson.toJson(klineList);
        values.put("kline_data", klineJson);
        // The row key is name plus interval, bound as a string to match the TEXT column. Only the
        // insert below fires the kline_table trigger that keeps the newest 20 rows.
        long kline_update = briteDatabase.update("kline_table",
                values, "name= ? and interval= ?", name, interval + "");
        if (kline_update < 1) {
            this.briteDatabase.insert("kline_table", values);
        }
    }

    @Override
    public synchronized Observable<ArrayList<SymbolCache>> searchCoin(String search_text) {
        return Observable.<ArrayList<SymbolCache>>create(emitter -> {
            // Reads through DbOpenHelper's own helper and not through briteDatabase.
            SQLiteDatabase reableDB = DbOpenHelper.getInstance(MyApplication.getContext()).getReadableDatabase();
            Cursor cursor;
            // With text, the query matches name or nick containing it, such as "%bt%" for "bt",
            // ignoring ASCII case, and sorts by name. A % or _ in the text acts as a wildcard.
            // Empty or null text returns every row and column, unsorted.
            if (!TextUtils.isEmpty(search_text))
                cursor = reableDB.query(CoinCacheDao.TABLE_NAME, new String[]{CoinCacheDao.COLUMN_NAME, CoinCacheDao.COLUMN_ISFAVOR, CoinCacheDao.COLUMN_BASE, CoinCacheDao.COLUMN_QUOTE},
                        CoinCacheDao.COLUMN_NAME + " like ? or " + CoinCacheDao.COLUMN_BASE_NICK + " like ?",
                        new String[]{"%" + search_text + "%", "%" + search_text + "%"}, null, null, CoinCacheDao.COLUMN_NAME + " ASC");
            else
                cursor = reableDB.query(CoinCacheDao.TABLE_NAME, null, null, null, null, null, null);
            if (cursor != null) {
                ArrayList<SymbolCache> coins = new ArrayList<>();
                while (cursor.moveToNext()) {
                    SymbolCache coin = new SymbolCache(null, null, cursor.getString(cursor.getColumnIndex(CoinCacheDao.COLUMN_NAME)),
                            "",
                            cursor.getInt(cursor.getColumnIndex(CoinCacheDao.COLUMN_ISFAVOR)) == 1,
                            cursor.getString(cursor.getColumnIndex(CoinCacheDao.COLUMN_BASE)),
                            cursor.getString(cursor.getColumnIndex(CoinCacheDao.COLUMN_QUOTE)), ""
                    );
                    coins.add(coin);
                }
                // Emits one list of all matches, which may be empty, then completes. The cursor is
                // closed after completion.
                emitter.onNext(coins);
                emitter.onComplete();
                cursor.close();
            } else {
                emitter.onNext(new ArrayList<>());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public synchronized Subscription subMainData(String name, String descSql, String[] mSelectionArg, long delay, ObserverDataBaseCallback callback) {
        // createQuery emits when subscribed and again when briteDatabase changes the table given
        // as name. debounce keeps only the last emission in each delay-millisecond window, so a
        // burst of writes runs the query once.
        return briteDatabase.createQuery(name, descSql,
                mSelectionArg)
                .debounce(delay, TimeUnit.MILLISECONDS)
                .subscribe(query -> {
                    // Each emission runs a fresh query, and the callback must close that cursor.
                    // Errors are only printed. The caller must unsubscribe the returned
                    // Subscription to stop the updates.
                    Cursor run = query.run();
                    if (callback != null) {
                        callback.onLoadeFinish(run);
                    }
                }, e -> e.printStackTrace());
    }

    @Override
    public synchronized Observable<ArrayList<SymbolCache>> queryFavorList() {
        return Observable.<ArrayList<SymbolCache>>create(e -> {
            // Selects favourites (isfavor = 1) sorted by name. Unlike the overload above, no
            // favourites emits an empty list, not null.
            Cursor cursor = DbOpenHelper.getInstance(MyApplication.getContext()).getReadableDatabase().query(CoinCacheDao.TABLE_NAME, new String[]{CoinCacheDao.COLUMN_NAME, CoinCacheDao.COLUMN_ISFAVOR,
                    CoinCacheDao.COLUMN_BASE, CoinCacheDao.COLUMN_QUOTE}, CoinCacheDao.COLUMN_ISFAVOR + " = 1"
                    , null, null, null, CoinCacheDao.COLUMN_NAME + " ASC");
            if (cursor != null) {
                ArrayList<SymbolCache> coins = new ArrayList<>();
                while (cursor.moveToNext()) {
                    SymbolCache coin = new SymbolCache(null, null, cursor.getString(cursor.getColumnIndex(CoinCacheDao.COLUMN_NAME)),
                            "",
                            cursor.getInt(cursor.getColumnIndex(CoinCacheDao.COLUMN_ISFAVOR)) == 1,
                            cursor.getString(cursor.getColumnIndex(CoinCacheDao.COLUMN_BASE)),
                            cursor.getString(cursor.getColumnIndex(CoinCacheDao.COLUMN_QUOTE)), ""
                    );
                    coins.add(coin);
                }
                e.onNext(coins);
                e.onComplete();
                cursor.close();
            } else {
                e.onNext(new ArrayList<>());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}
