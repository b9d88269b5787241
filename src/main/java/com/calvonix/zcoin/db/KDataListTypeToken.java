/*
 * Subclass of Gson's TypeToken that captures the generic type ArrayList<KData> so Gson can read
 * JSON into a list of KData.
 */
package com.calvonix.zcoin.db;

import com.google.gson.reflect.TypeToken;
import com.calvonix.zcoin.kline.bean.KData;

import java.util.ArrayList;

class KDataListTypeToken extends TypeToken<ArrayList<KData>> {
    KDataListTypeToken(DBXManager dbxManager) {
    }
}
