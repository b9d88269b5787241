/*
 * Declares the local database operations: coin search and search history, favourites, raw SQL
 * queries whose results arrive through a callback, a Cursor or a Subscription, and reading and
 * writing cached kline lists keyed by market and interval. Most results are RxJava 2 Observables,
 * but subMainData returns an RxJava 1 Subscription.
 */
package com.calvonix.zcoin.db

import android.database.Cursor

import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.SymbolCache
import com.calvonix.zcoin.common_func.iter.ObserverDataBaseCallback
import com.calvonix.zcoin.kline.bean.KData

import io.reactivex.Observable

import java.util.ArrayList

import rx.Subscription

interface IDBXManager {
    fun searchCoin(str: String): Observable<ArrayList<SymbolCache>>
    fun queryHistory(): Observable<ArrayList<SymbolCache>>
    fun saveHistory(coin: SymbolCache)
    fun removeHistory()
    /**
     * This overload takes ids and returns a nullable list directly. The no-argument overload below
     * returns an Observable instead.
     */
    fun queryFavorList(ids: ArrayList<String>): ArrayList<HomeCoin>?
    fun queryFavorList(): Observable<ArrayList<SymbolCache>>
    fun queryListNames(sql: String, args: Array<String>): ArrayList<String>?


    fun reqData(sql: String, args: Array<String>, callback: ObserverDataBaseCallback)

    fun subMainData(table: String, sql: String, args: Array<String>, interval: Long, callback: ObserverDataBaseCallback): Subscription

    fun reqDataOnMain(sql: String, args: Array<String>): Cursor

    fun loadKlineFromLocal(market: String, interval: Long): Observable<ArrayList<KData>>

    fun saveKlineToLocal(market: String, interval: Long, data: ArrayList<KData>)
}
