/*
 * Holds only the table name and column name constants for the locally stored kline table.
 */
package com.calvonix.zcoin.db

class KlineDao {
    companion object {
        const val TABLE_NAME = "kline_table"
        const val KLINE_ID = "_id"
        const val KLINE_NAME = "name"
        const val KLINE_INTERVAL = "interval"
        const val KLINE_KLINE_DATA = "kline_data"
    }
}
