/*
 * Confirms a QR-code login by sending the "login_json" intent extra as "qrid" to user/qr/auth when
 * the user taps authorize; cancel just closes the screen. A missing or empty extra closes the
 * screen at once, before any listener is set. The request's Disposable is kept so onDestroy can
 * dispose of it if the screen closes while the call is pending.
 */
package com.calvonix.zcoin.personal.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_auto_login.*

class AuthLoginActivity:BaseKtActivity() {
    var login_json:String = ""
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_login)
        initToolbar(null,getString(R.string.auto_login_title),R.mipmap.icon_return_back,null,null,null)
        // A null extra becomes "", so the emptiness check below covers both cases.
        login_json = intent.getStringExtra("login_json") ?: ""
        if(TextUtils.isEmpty(login_json)){
            finishIt()
            return
        }
        tv_auth.setOnClickListener(object : SubClickListener(""){
            override fun singleClick() {
                authorizeLogin()
            }
        })
        tv_cancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                finishIt()
            }
        })
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    private fun authorizeLogin(){
        val map = hashMapOf<String,Any?>("qrid" to login_json)
        // Storing the Disposable lets onDestroy dispose of this request; a second tap replaces the
        // stored one.
        disposable = HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/qr/auth"))
            .setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(object :AbsApiCallbackImpl(){
                // Every failure shows its message, but only error code "10164" closes the screen;
                // other errors leave it open for another attempt.
                override fun onFailed(code: String, msg: String?) {
                    XjToastUtils.showToastCenter(msg)
                    if(code == "10164") finishIt()
                }

                // Success shows auth_success and closes the screen, whatever the response body
                // holds.
                override fun onNext(t: String?) {
                    XjToastUtils.showToastCenter(getString(R.string.auth_success))
                    finishIt()
                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {
                }

            })
            .build()
            .executeIt()
    }
}
