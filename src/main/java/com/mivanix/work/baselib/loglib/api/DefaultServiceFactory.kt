/*
 * Lazily created, process-wide holder of two executors: a five-thread pool, and a single-thread
 * executor that HttpStrategy uses, so log uploads are sent one at a time in submission order.
 */
package com.mivanix.work.baselib.loglib.api

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class DefaultServiceFactory private constructor(){
    var DISK_EXEUCTOR: ExecutorService = Executors.newFixedThreadPool(5)

    var NET_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()
    companion object{
        // Created on the first getInstance call and rechecked under the class lock, so a caller
        // that waited on the lock does not replace an instance created meanwhile.
        private var instance:DefaultServiceFactory?=null
        @JvmStatic
        fun getInstance():DefaultServiceFactory{
            if (instance==null){
                synchronized(DefaultServiceFactory::class){
                    if (instance==null){
                        instance= DefaultServiceFactory()
                    }
                }
            }
            return instance!!
        }
    }
    fun getRepostory(){

    }
}
