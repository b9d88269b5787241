/*
 * Drives the order-detail screen. It sends order actions and appeal cancellation to the OTC
 * endpoints, uploads a local file to OSS, and runs count-down and count-up timers, reporting each
 * outcome to the attached IOTCDetailView through onSuccess or onFailure with an integer or string
 * tag that the view switches on. Uploading needs a set order: loadOsSetting fetches temporary
 * credentials, OssConfigTask builds an OSSClient on a pool thread and hands it to the view through
 * updateConfigView, and only then can uploadOss read that client and bean back from the view. Both
 * timers and most HTTP calls are passed to addToComposible.
 */
package com.calvonix.zcoin.otc.ui

import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.biz.ICountCallback
import com.mivanix.work.baselib.biz.RxCountDownUtil
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.LogUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.common_func.bean.OsBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.im.ThreadPoolManager
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import io.reactivex.observers.DisposableObserver
import java.io.File
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class FabiDetailPresenter: BasePresenter<IOTCDetailView>(){

    /**
     * Posts an order state change to user/update with the given action. Success reports (action,
     * 1), and failure reports the key "1" followed by the action, so action "pay" fails as "1pay".
     * With no view attached it returns before building any request. Null payment fields are still
     * put into the map, and getDataConverter decides how they are sent.
     */
    fun operOrder(orderNo:String? = ""
                  , action:String
                  , pay_method:String?
                  , pay_method_id:String?
                  , purchase_proof:String?) {
        if (!isViewAttached()) return
        val params = hashMapOf("order_no" to orderNo,
                                "action" to action,
                                "pay_method" to pay_method,
                                "pay_method_id" to pay_method_id,
                                "purchase_proof" to purchase_proof)
        this.addToComposible(HttpProxy.createBuilder()
                        .setUrl(Constants.getOTCUrl("user/update"))
                        .setMthod(HttpMethod.POST)
                        .setMap(DataUtils.getDataConverter(params))
                        .setCallback(object : AbsApiCallbackImpl(){
                            override fun onTokenExpired(errorCode: Int) {
                                getView()?.onTokenExpired()
                            }

                            override fun onNext(t: String?) {
                                // The action string is the payload, so one tag 1 can cover every
                                // order step and the view tells them apart by it.
                                getView()?.onSuccess(action, 1)
                            }

                            override fun onFailed(errorCode: String, message: String?) {
                                getView()?.onFailure("1" + action, message)
                            }

                            override fun onComplete() {

                            }
                        }).build().executeIt())
    }

    /**
     * Posts to user/appealCancel, and success reports tag 7 with no payload. Unlike operOrder it
     * does not check isViewAttached first; every view call goes through getView()?.
     */
    fun cancelAppeal(orderNo:String){
        val params:HashMap<String, Any> = hashMapOf("order_no" to orderNo)
        this.addToComposible(HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("user/appealCancel"))
                .setMap(DataUtils.getDataConverter(params))
                .setMthod(HttpMethod.POST)
                .setCallback(object : AbsApiCallbackImpl(){
                    override fun onNext(t: String?) {
                        getView()?.onSuccess(null, 7)
                    }



                    override fun onFailed(errorCode: String, message: String?) {
                        // Error code 10132 gets its own failure key, "cancel10132". All other
                        // cancel failures share the key "7".
                        if ("10132" == errorCode) {
                            getView()?.onFailure("cancel10132", message)
                        }else{
                            getView()?.onFailure("7", message)
                        }
                    }

                    override fun onTokenExpired(errorCode: Int) {

                    }

                    override fun onComplete() {}
                }).build().executeIt())
    }

    /**
     * Confirms an order through the same user/update endpoint as operOrder, with action fixed to
     * "confirm" and the withdraw password added. Success reports ("confirm", 8), which keeps it
     * apart from operOrder's tag 1. Failure uses the key "1confirm", the same key that
     * operOrder("confirm") would produce.
     */
    fun letOrder(orderNo:String? = ""
                  , pay_method:String?
                  , pay_method_id:String?
                  , purchase_proof:String?
                  , pwd:String) {
        if (!isViewAttached()) return
        val action = "confirm"
        val params = hashMapOf("order_no" to orderNo,
                "action" to action,
                "pay_method" to pay_method,
                "pay_method_id" to pay_method_id,
                "purchase_proof" to purchase_proof,
                "withdraw_password" to pwd)
        this.addToComposible(HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("user/update"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(params))
                .setCallback(object : AbsApiCallbackImpl(){

                    override fun onTokenExpired(errorCode: Int) {
                        getView()?.onTokenExpired()
                    }

                    override fun onNext(t: String?) {
                        getView()?.onSuccess(action, 8)
                    }


                    override fun onFailed(errorCode: String, message: String?) {
                        getView()?.onFailure("1" + action, message)
                    }

                    override fun onComplete() {

                    }
                }).build().executeIt())
    }

    /**
     * Uploads the file at path asynchronously with the OSSClient the view holds, so loadOsSetting
     * must have finished and the view must have stored the client. If there is no view, the path
     * is empty, the file is missing or there is no client, it returns without reporting anything
     * to the view.
     */
    fun uploadOss(path: String) {
        if (!isViewAttached()) return
        if (TextUtils.isEmpty(path)) return
        val view = getView()
        val client = view?.getOssClient()
        val ossBean = view?.getOssBean()
        val file = File(path)
        if (!file.exists() || client == null) return
        // Each upload gets a fresh random key, so uploading the same file twice gives two distinct
        // objects. The key is what the view receives on success.
        val objectKey: String = buildObjectKey(path)
        val put = PutObjectRequest(ossBean?.bucket, objectKey, path)
        put.progressCallback = OssProgressLogger
        client.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                getView()?.onSuccess(objectKey, 5)
            }

            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                // Failure always reports key "5" with an empty message. Client and service details
                // go only to the stack trace and log.
                getView()?.onFailure("5", "")
                clientExcepion?.printStackTrace()
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.errorCode)
                    LogUtils.e("RequestId", serviceException.requestId)
                    LogUtils.e("HostId", serviceException.hostId)
                    LogUtils.e("RawMessage", serviceException.rawMessage)
                }
            }
        })
    }

    /**
     * A single stateless listener shared by every upload, which logs the byte counts at debug
     * level.
     */
    private object OssProgressLogger : OSSProgressCallback<PutObjectRequest> {
        override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
            LogUtils.d("PutObject", "currentSize: $currentSize totalSize: $totalSize")
        }
    }

    /**
     * Keeps everything from the last dot of the whole path as the extension. "/sdcard/a/pic.jpg"
     * gives "<uuid>.jpg", and a path with no dot gives only the UUID.
     */
    private fun buildObjectKey(path: String): String {
        val index = path.lastIndexOf(".")
        val extension = if (index >= 0) path.substring(index) else ""
        return "${UUID.randomUUID()}$extension"
    }

    /**
     * GETs temporary OSS credentials from user/oss/auth, builds an OsBean and passes it to
     * startOssClient. An empty body, a body without a credentials object, or bad JSON stops
     * without telling the view. Only a failed request is reported, under key "4".
     */
    fun loadOsSetting() {
        HttpProxy.createBuilder().setUrl(Constants.getOTCUrl("user/oss/auth"))
                .setMthod(HttpMethod.GET).setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {

                    override fun onTokenExpired(errorCode: Int) {

                    }

                    override fun onNext(t: String?) {
                        if (TextUtils.isEmpty(t)) return
                        try {
                            val json = JSONObject(t)
                            val credentials = json.optJSONObject("credentials") ?: return
                            val security_token = credentials.optString("security_token")
                            val access_key_id = credentials.optString("access_key_id")//accessKeyId
                            val expiration = credentials.optString("expiration")//过期时间
                            // The expiration text is turned into a long by StringUtil before it is
                            // stored in the bean.
                            val expiration_time = StringUtil.convertDataStrToLong(expiration)
                            val access_key_secret = credentials.optString("access_key_secret")
                            val bucket = json.optString("bucket")
                            val endpoint = json.optString("endpoint")
                            // Argument order follows OsBean's constructor: key id, secret, token,
                            // expiration, endpoint, bucket.
                            val ossBean = OsBean(access_key_id, access_key_secret, security_token,
                                    expiration_time, endpoint, bucket)
                            startOssClient(ossBean)
                        }catch (e:JSONException){
                            e.printStackTrace()
                        }
                    }


                    override fun onFailed(errorCode: String, message: String?) {
                        getView()?.onFailure("4", message)
                    }

                    override fun onComplete() {

                    }
                }).build().executeIt()
    }

    /**
     * Client construction runs on the shared thread pool rather than the calling thread. A null
     * bean does nothing.
     */
    private fun startOssClient(ossBean: OsBean?) {
        if (ossBean != null) {
            ThreadPoolManager.getInstance().execute(OssConfigTask(ossBean, this))
        }
    }
    companion object {
        /**
         * Keeps a reference to the presenter until run returns. If OSSClient construction throws
         * IllegalArgumentException, the exception is only printed and the view never receives a
         * client, so later uploadOss calls return early.
         */
        private class OssConfigTask(val bean:OsBean, val presenter: FabiDetailPresenter):Runnable{
            override fun run() {
                try {
                    val endPoint = bean.endpoint
                    val stsTokenCredentialProvider = OSSStsTokenCredentialProvider(bean.access_key_id, bean.access_key_secret, bean.security_token)
                    OSSLog.enableLog()

                    // updateConfigView runs on whichever pool thread executes this task, and the
                    // view must cope with that.
                    presenter.getView()?.updateConfigView(bean, OSSClient(MyApplication.getContext(), endPoint, stsTokenCredentialProvider))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }

        }
    }
    /**
     * Counts down from time through RxCountDownUtil. Each tick reports last, converted to Int,
     * under tag 2, and completion reports 0 under the same tag, so the view cannot tell the final
     * tick from the end.
     */
    fun countTimeDown(time: Int) {
        val countCallback = object : ICountCallback{
            override fun onStart() {

            }

            override fun onCompleted() {
                getView()?.onSuccess(0, 2)
            }

            override fun onNext(last: Long) {
                getView()?.onSuccess(last.toInt(), 2)
            }
        }
        this.addToComposible(RxCountDownUtil.coundDown(time, countCallback))
    }

    /**
     * Counts up from begin. The captured copy is incremented before each report, so begin 10
     * yields 11, 12, 13 and so on under tag 3. Errors and completion are ignored.
     */
    fun countTimeUp(begin: Int) {
            var begin = begin
            val  observer = object : DisposableObserver<Long>(){
                override fun onNext(t: Long) {
                    ++begin
                    getView()?.onSuccess(begin, 3)
                }

                override fun onError(e: Throwable) { }
                override fun onComplete() { }
            }

            this.addToComposible(RxCountDownUtil.countTimeUp(observer))
    }
}
