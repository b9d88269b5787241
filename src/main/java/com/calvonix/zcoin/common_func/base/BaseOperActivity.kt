/*
 * Activity base with login helpers: goLoginActivity opens login for a result with request code
 * 103, unless the Activity is finishing or under 500 ms have passed since
 * LoginManager.LAST_LOGIN_TIME; isLogin gives false when no listener exists.
 */
package com.calvonix.zcoin.common_func.base

import androidx.appcompat.app.AppCompatActivity
import com.calvonix.zcoin.R
import com.calvonix.zcoin.utils.LoginManager

open class BaseOperActivity :AppCompatActivity(){

    fun  goLoginActivity() {
        if (!this.isFinishing &&
                System.currentTimeMillis() - LoginManager.LAST_LOGIN_TIME > 500) {
            val bundle = HashMap<String, Boolean>()

            bundle["needResult"] = true
            LoginManager.getInstance().listener!!.goLoginResult(this,
                bundle, 103)
            // Applies the slide transition to the screen the listener launched.
            overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
        }
    }

    fun isLogin():Boolean{
        return LoginManager.getInstance().listener?.isLogin()?:false
    }
}
