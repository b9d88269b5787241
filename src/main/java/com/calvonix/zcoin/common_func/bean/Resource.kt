/*
 * Wraps a request's outcome, tagged by reqType, with a status code; only the companion factories
 * below can build one.
 */
package com.calvonix.zcoin.common_func.bean

/**
 * The private constructor keeps fields consistent with status: only success carries data, only
 * error carries code and msg.
 */
data class Resource<T> private constructor(val reqType: Int,
                                           val code: String?,
                                           val data: T?,
                                           val status: Int,
                                           val msg: String?) {
    companion object {
        const val SUCCESS: Int = 0
        const val ERROR: Int = 1
        const val LOADDING: Int = 2
        const val EXPIRD: Int = 3
        fun <T> success(reqType: Int, data: T?): Resource<T> {
            return Resource(reqType, null, data, SUCCESS, null)
        }

        /**
         * Typed as Resource<Nothing>, so data stays null; loadding and expired likewise carry only
         * reqType and status.
         */
        fun error(reqType: Int, code: String?, msg: String?): Resource<Nothing> {
            return Resource(reqType, code, null, ERROR, msg)
        }

        fun loadding(reqType: Int): Resource<Nothing> {
            return Resource(reqType, null, null, LOADDING, null)
        }

        fun expired(reqType: Int): Resource<Nothing> {
            return Resource(reqType, null, null, EXPIRD, null)
        }
    }
}
