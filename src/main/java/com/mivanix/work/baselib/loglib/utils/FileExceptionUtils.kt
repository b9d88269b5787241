/*
 * Holds the base path and file suffix that ExceptionSaveTask uses, and queues that task on an
 * executor the caller supplies, so the write runs wherever that executor runs it.
 */
package com.mivanix.work.baselib.loglib.utils

import com.mivanix.work.baselib.loglib.api.LoggerCallback
import com.mivanix.work.baselib.utils.VersionUtil

import java.util.concurrent.Executor

class FileExceptionUtils {
    companion object {
        /**
         * Read once, when the companion is first used.
         */
        val PATH = VersionUtil.reqDirectoryInnerPath()
        val FILE_NAME_SUFFIX: String

        init {
            FILE_NAME_SUFFIX = ".trace"
        }

        fun saveException(jsondata: String, url: String, callback: LoggerCallback?, executor: Executor){
            executor.execute(ExceptionSaveTask(callback,url,jsondata))
        }

    }
}
