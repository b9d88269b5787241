/*
 * Content provider that maps query, insert, update and delete directly onto the order_markets
 * table of the database from DbOpenHelper, whatever path the Uri carries. The writable database is
 * opened once in onCreate and reused by every later call. getType returns null, so no MIME type is
 * reported.
 */
package com.calvonix.zcoin.common_func.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.calvonix.zcoin.db.DbOpenHelper;

public class OrderContentProvider extends ContentProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://com.calvonix.newway.db.OrderContentProvider");
    // 数据库
    private SQLiteDatabase database;

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public boolean onCreate() {
        database = DbOpenHelper.getInstance(getContext()).getWritableDatabase();
        return true;
    }

    //查询数据
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // groupBy and having are passed as null; projection, selection, arguments and sort order
        // go through unchanged.
        return database.query("order_markets", projection, selection, selectionArgs, null, null, sortOrder);
    }

    //插入数据
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        database.insert("order_markets", null, values);
        // The row id returned by insert is not used; the request Uri comes back as is.
        return uri;
    }

    //更新数据
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows the selection matched and changed, straight from
        // SQLiteDatabase.
        return database.update("order_markets", values, selection, selectionArgs);
    }

    //删除数据
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.delete("order_markets", selection, selectionArgs);
    }

}
