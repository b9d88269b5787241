package com.calvonix.zcoin.utils

import com.calvonix.zcoin.common_func.iter.AbstractLoginOper

class LoginManager private constructor()  {
    private var listener:AbstractLoginOper ? = null


    fun init(ll:AbstractLoginOper):Unit{
        listener = ll
    }

    /**
     * Throws until init or setListener supplies a non-null listener, so a returned value is never
     * null despite the nullable type.
     */
    fun getListener(): AbstractLoginOper ? {
        if (listener == null){
            throw IllegalArgumentException("not initiald LoginManager Error")
        }
        return listener
    }

    fun setListener(listener: AbstractLoginOper?) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        var LAST_LOGIN_TIME = 0L

        @JvmStatic
        val instance: LoginManager by lazy { LoginManager() }
    }
}
