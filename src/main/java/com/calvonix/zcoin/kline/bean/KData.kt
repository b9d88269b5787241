package com.calvonix.zcoin.kline.bean

/**
 * One candle: its opening time in milliseconds and the open, high, low, close prices and traded
 * volume of its period. Stored as JSON by the kline cache (DBXManager), under these field names.
 */
class KData(
    var time: Long = 0,
    var open: Double = 0.0,
    var high: Double = 0.0,
    var low: Double = 0.0,
    var close: Double = 0.0,
    var volume: Double = 0.0
)
