/*
 * Holds only string constants: the table name symol_market and its column names, for code that
 * builds queries or ContentValues for that table. It has no methods or state, and DemoDBManager's
 * queries do not refer to it.
 */
package com.calvonix.zcoin.db;

public class SymbolDao {
    public static final String TABLE_NAME = "symol_market";

    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_BASE_JING = "base_asset_precision";
    public static final String COLUMN_QUOTE_JING = "quote_asset_precision";
    public static final String COLUMN_MIN = "minquantity";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_TICK_SIZE = "tick";
    public static final String COLUMN_LIMIT_MAKER_FEE = "limit_maker_fee";
    public static final String COLUMN_LIMIT_TAKER_FEE = "limit_taker_fee";
    public static final String COLUMN_MAERKET_TAKER_FEE = "market_maker_fee";
    public static final String COLUMN_REC = "recommend";
    public static final String COLUMN_DELETEAT = "deleteat";



}
