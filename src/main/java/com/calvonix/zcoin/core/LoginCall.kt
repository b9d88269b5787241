/*
 * Holds one pending action and its validator in a lazily created singleton, running the action
 * once validation passes. Callers chain addAction then doCall: a true check runs the action via
 * loginCheckFinish, a false check calls invalidGo, and null leaves everything pending.
 * loginCheckFinish(false) invalidates through the validator, or clears state when none is set.
 */
package com.calvonix.zcoin.core

import kotlin.jvm.JvmStatic

class LoginCall private constructor() : Call<LoginCall> {
    private var action: ActionGo? = null
    private var valid: CheckValid? = null
    override fun clearCall() {
        action = null
        valid = null
    }

    override fun doCall(): Boolean {
        valid?.run {
            if (checkDelayedGo() == true) {
                loginCheckFinish(true)
                return true
            } else if (checkDelayedGo() == false) {
                valid?.invalidGo()
            }
        }
        return false
    }

    override fun loginCheckFinish(status: Boolean) {
        if (status) {
            action?.invokeAction()
            // Clearing after the action means a later doCall returns false until addAction is
            // called again.
            clearCall()
        } else {
            valid?.run {
                this.invalidGo()
            } ?: run {
                clearCall()
            }
        }
    }

    override fun <VH : ActionGo, VM : CheckValid> addAction(ac: VH, vl: VM): LoginCall {
        this.action = ac
        this.valid = vl
        return this
    }


    companion object {
        var data: LoginCall? = null

        /** Kotlin property form of getInstance() */
        val instance: LoginCall
            @JvmName("obtainInstance") get() = getInstance()

        @JvmStatic
        fun getInstance(): LoginCall {
            if (data == null) {
                synchronized(LoginCall::class) {
                    if (data == null) {
                        data = LoginCall()
                    }
                }
            }
            return data!!
        }
    }
}
