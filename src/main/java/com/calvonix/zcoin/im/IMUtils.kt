/*
 * Manages the JMessage login for the app as a singleton. Login credentials are cached in memory in
 * info and persisted through Hawk under "jm_requestInfo". loginByJm uses those cached credentials,
 * or fetches them from the JPush endpoint through reqJMInfoWithNet, and then calls jMinfoLogin.
 * logoutJpush clears both caches so that the next login fetches fresh credentials. loginByJm,
 * jMinfoLogin and logoutJpush are synchronized on the object, while reqJMInfoWithNet writes info
 * from its network callback.
 */
package com.calvonix.zcoin.im

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.im.bean.IMLoginRequestInfo
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils

object IMUtils {

    //登录信息结构体
    var info: IMLoginRequestInfo? = null

    /**
     * Checks memory first, then Hawk; a value loaded from Hawk is not stored back into info, so
     * each call without memory data reads storage again.
     */
    private fun loadInfo(): IMLoginRequestInfo? {
        if (info != null) {
            return info
        }
        return Hawk.get<IMLoginRequestInfo>("jm_requestInfo")
    }

    /**
     * block runs after both a successful and a failed device removal, so the caller proceeds
     * either way; it does not run on token expiry.
     */
    fun clearAliaCache(block: (() -> Unit)?) {

        val paramsMap = hashMapOf<String, String>("platform" to "android")
        var url = Constants.getJPUSHUrl("JPush/deviceRemove")
        HttpProxy.createBuilder()
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(paramsMap))
                .setUrl(url)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(t: String?) {
                        block?.invoke()
                    }

                    override fun onFailed(code: String, msg: String?) {
                        block?.invoke()
                    }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {
                    }

                }).build().executeIt()
    }

    public fun isLogin(): Boolean {
        return JMessageClient.getMyInfo() != null
    }

    @Synchronized
    fun jMinfoLogin(info: IMLoginRequestInfo) {
        JMessageClient.login(info.j_im_user_id, info.j_im_password, object : BasicCallback() {
            override fun gotResult(responseCode: Int, responseMessage: String) {
            }

        })
    }

    @Synchronized
    public fun loginByJm() {

        // Does nothing at all when OTC is disabled.
        if (!Constants.isOTCEnable) {
            return
        }

        // Skips everything while a JMessage user is already logged in.
        if (!isLogin()) {
            val info = loadInfo()
            if (info != null) {
                jMinfoLogin(info)
            } else {
                reqJMInfoWithNet()
            }

        }
    }

    @Synchronized
    public fun logoutJpush() {

        if (!Constants.isOTCEnable) {
            return
        }

        // Clearing both caches makes the next loginByJm fetch credentials from the network.
        Hawk.delete("jm_requestInfo")
        info = null
        JMessageClient.logout()
    }


    fun reqJMInfoWithNet() {
        HttpProxy.createBuilder()
                .setUrl(Constants.getJPUSHUrl("JMessage/getLoginInfo"))
                .setMthod(HttpMethod.POST)
                .setMap(null as HashMap<String, String>?)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(t: String?) {

                        //写入缓存
                        val type = object : TypeToken<IMLoginRequestInfo>() {}.type
                        // Gson returns null for a null body, which persists null and skips the
                        // login.
                        info = Gson().fromJson(t, type)
                        Hawk.put("jm_requestInfo", info)

                        if (info != null) {
                            jMinfoLogin(info!!)
                        }

                    }

                    // Failures are ignored, with no retry, so the user stays logged out until
                    // loginByJm is called again.
                    override fun onFailed(code: String, msg: String?) {
                    }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {
                    }

                }).build().executeIt()
    }

}
