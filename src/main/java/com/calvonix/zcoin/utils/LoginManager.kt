/*
 * Keeps one AbstractLoginOper for the whole process inside a lazily built singleton. init or
 * setListener must store it before getListener or the listener property is read, because both
 * throw IllegalArgumentException while it is null.
 */
package com.calvonix.zcoin.utils

import com.calvonix.zcoin.common_func.iter.AbstractLoginOper

class LoginManager private constructor()  {
    private var mListener:AbstractLoginOper ? = null

    /** Kotlin property form of getListener() (same check) */
    val listener: AbstractLoginOper?
        @JvmName("obtainListener") get() = getListener()


    fun init(ll:AbstractLoginOper):Unit{
        mListener = ll
    }

    fun getListener(): AbstractLoginOper ? {
        // setListener accepts null, so passing null after init makes later reads throw again.
        if (mListener == null){
            throw IllegalArgumentException("not initiald LoginManager Error")
        }
        return mListener
    }

    fun setListener(listener: AbstractLoginOper?) {
        this.mListener = listener
    }

    companion object {
        @JvmStatic
        var LAST_LOGIN_TIME = 0L

        @JvmStatic
        val instance: LoginManager by lazy { LoginManager() }

        /** Kotlin call form of the Java static getInstance() */
        @JvmName("obtainInstance")
        fun getInstance(): LoginManager = instance
    }
}
