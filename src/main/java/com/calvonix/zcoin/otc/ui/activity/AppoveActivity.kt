/*
 * Lets the user add proof to an existing appeal: a text description plus up to three images stored
 * on OSS. On create it reads the appeal from the intent and shows its reason. It then fetches
 * temporary STS credentials, and a pool-thread task builds the OSS client from them. Each image
 * slot opens a picker whose request code is the slot number (1 to 3); the picked file is
 * size-checked, uploaded under a random key, recorded in proofPaths and previewed. Submitting
 * posts the appeal ID with the description and the comma-joined object keys.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.LogUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.bean.OsBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.im.ThreadPoolManager
import com.calvonix.zcoin.otc.bean.AppealDataBean
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.GlideEngine
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.SimpleMsgDialog
import java.io.File
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

/**
 * 提交申述凭证
 */
class AppoveActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>() {
    /**
     * Set in onCreate from the "info" extra; submitAppeal and showAppealReason dereference it with
     * !!, so they rely on onCreate having got past its early return.
     */
    private var appealData: AppealDataBean? = null
    /**
     * Filled by fetchOssAuth; uploads read its bucket and expiration from here.
     */
    private var ossBean: OsBean? = null
    /**
     * Written from a pool thread by OssClientInitTask; openImagePicker and uploadImage take null
     * to mean the credentials are not ready yet.
     */
    var ossClient: OSS? = null
    /**
     * Slot i-1 holds the object key uploaded for picker index i. Uploading again to the same slot
     * overwrites it, and null slots are skipped on submit.
     */
    private val proofPaths = arrayOfNulls<String>(3)
    private var glideOptions: RequestOptions = RequestOptions().fitCenter().placeholder(R.mipmap.icon_img_loadding).dontAnimate()
    /**
     * Created lazily on first need and reused afterwards.
     */
    private var cancelDialog: SimpleMsgDialog? = null

    /**
     * 提交申述
     */
    private fun submitAppeal() {
        val content = findViewById<EditText>(R.id.et_dec).text.toString().trim()

        // Joins non-empty keys with commas: ["a.png", null, "c.png"] gives "a.png,c.png," before
        // the trailing comma is cut.
        var prooUrs = ""
        for (proof in proofPaths) {
            if (!TextUtils.isEmpty(proof)) {
                prooUrs += proof
                prooUrs += ","
            }
        }
        // If no slot is filled the string stays empty and nothing is cut.
        if (prooUrs.endsWith(",")) {
            prooUrs = prooUrs.substring(0, prooUrs.length - 1)
        }

        // At least one of description or images is required; with both empty only a toast is shown
        // and no request is sent.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(prooUrs)) {
            XjToastUtils.showToastCenter(getString(R.string.append_alert), applicationContext)
            return
        }
        // appeal_id is always sent; desc and pics are added only when non-empty.
        val map = HashMap<String, Any?>()
        map["appeal_id"] = appealData!!.ID
        if (!TextUtils.isEmpty(content)) {
            map["desc"] = content
        }
        if (!TextUtils.isEmpty(prooUrs)) {
            map["pics"] = prooUrs
        }
        HttpProxy.createBuilder().setUrl(Constants.getOTCUrl("user/appealAddData")).setMthod(HttpMethod.POST).setMap(map).setCallback(object : AbsApiCallbackImpl() {
            // On success the screen closes after the toast.
            override fun onNext(t: String?) {
                XjToastUtils.showToastTop(getString(R.string.oper_success), applicationContext)
                finishIt()
            }

            override fun onTokenExpired(code: Int) {}
            override fun onFailed(code: String, msg: String?) {
                // Server code "10071" opens the cancel dialog instead of showing the message; any
                // other code toasts msg.
                if (code == "10071") {
                    showCancelDialog()
                } else {
                    XjToastUtils.showToastCenter(msg, applicationContext)
                }
            }

            override fun onComplete() {}
        }).build().executeIt()
    }

    /**
     * reason is 1-based into appeal_arr: reason 3 shows reasonArr[2], and 0 or below falls back to
     * the first entry.
     */
    private fun showAppealReason() {
        val reasonArr = resources.getStringArray(R.array.appeal_arr)
        val tv = findViewById<TextView>(R.id.tv_reason)
        tv.text = reasonArr[Math.max(0, appealData!!.reason - 1)]
    }

    /**
     * 获取oss权限
     */
    private fun fetchOssAuth() {
        HttpProxy.createBuilder().setUrl(Constants.getOTCUrl("user/oss/auth")).setMthod(HttpMethod.GET).setMap(null).setCallback(object : AbsApiCallbackImpl() {
            override fun onTokenExpired(code: Int) {}
            // Failure shows the server message only when it is non-empty.
            override fun onFailed(code: String, msg: String?) {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg, false, true)
                }
            }

            override fun onNext(t: String?) {
                // An empty body or a missing "credentials" object returns silently, leaving
                // ossBean null, so the pickers keep showing the loading toast.
                if (TextUtils.isEmpty(t)) {
                    return
                }
                try {
                    val json = JSONObject(t)
                    val sts = json.optJSONObject("credentials")
                            ?: return
                    val sercetToken = sts.optString("security_token")
                    val accesskeyID = sts.optString("access_key_id")
                    // The expiration string is turned into a number here; uploadImage divides it
                    // by 1000 before presigning.
                    val expirationTime = StringUtil.convertDataStrToLong(sts.optString("expiration"))
                    val accessKeySecret = sts.optString("access_key_secret")
                    val bucket = json.optString("bucket")
                    val endpoint = json.optString("endpoint")
                    // Client setup starts only after ossBean holds all the fields the task reads.
                    ossBean = OsBean(accesskeyID, accessKeySecret, sercetToken, expirationTime, endpoint, bucket)
                    initConfig()
                } catch (e: JSONException) {
                    // Malformed JSON is only printed; no client is built.
                    e.printStackTrace()
                }
            }

            override fun onComplete() {}
        }).build().executeIt()
    }

    private fun showCancelDialog() {
        if (cancelDialog == null) {
            val title = getString(R.string.cancel_appeal_target)
            cancelDialog = SimpleMsgDialog(this, title)
        }
        cancelDialog?.let {
            // Shows only while the activity is alive and the dialog is not already up, so repeated
            // failures do not stack dialogs.
            if (!isFinishing && !it.isShowing) {
                it.show()
            }
        }
    }

    private fun initConfig() {
        // Builds the client on a pool thread; without credentials nothing is scheduled.
        val osBean = ossBean ?: return
        ThreadPoolManager.getInstance().execute(OssClientInitTask(osBean, this))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is the slot index passed to forResult in openImagePicker; cancelled picks
        // are ignored.
        if (resultCode == RESULT_OK) {
            var img: List<LocalMedia>? = null
            img = PictureSelector.obtainMultipleResult(data)
            if (img == null || img.isEmpty()) {
                return
            }
            // Only the first selected item is used; a content URI is turned into a file path, and
            // if that fails the pick is dropped.
            var originPath = img[0].getCompressPath()
            if (originPath.startsWith("content")) {
                val file = UriUtils.uri2File(Uri.parse(originPath)) ?: return
                originPath = file.path
            }
            val file = File(originPath)
            val fileSize = file.length()
            // 5 * 1024 * 1024 = 5,242,880 bytes; files of that size or larger are rejected with a
            // toast.
            if (fileSize >= 5 * 1024 * 1024) {
                XjToastUtils.showToastCenter(getString(R.string.appeal_img_max), applicationContext)
                return
            }
            uploadImage(originPath, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appeal_aprove)

        val info = intent.getSerializableExtra("info")
        // Without the appeal extra the screen closes at once, so later code never runs with
        // appealData unset.
        if (info == null) {
            finishIt()
            return
        }
        appealData = info as AppealDataBean?
        showAppealReason()
        initTitle(getString(R.string.appeal_submit_prove), 0)
        var original = getString(R.string.appeal_defedant)
        val tagText = SpannableString(original)
        // Colors only the first character (range 0 to 1) of the tag text.
        ViewUtil.getForground(tagText, null, resources.getColor(R.color.special_redcolor), 0, 1)
        findViewById<TextView>(R.id.tv_tag).text = tagText
        // Started before the listeners are attached; until the client exists, tapping a slot only
        // shows the loading toast.
        fetchOssAuth()
        findViewById<View>(R.id.iv_img_add1).setOnClickListener { openImagePicker(1) }
        findViewById<View>(R.id.iv_img2_add2).setOnClickListener { openImagePicker(2) }
        findViewById<View>(R.id.iv_img3_add3).setOnClickListener { openImagePicker(3) }

        findViewById<View>(R.id.tv_cancel).setOnClickListener { finishIt() }
        findViewById<View>(R.id.tv_appeal).setOnClickListener { submitAppeal() }


    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs off the UI thread and stores the client straight into the activity field, turning on
     * OSS SDK logging each time it runs.
     */
    private class OssClientInitTask(private val bean: OsBean, private val activity: AppoveActivity) : Runnable {
        override fun run() {
            val endpoint = bean.endpoint
            val credentialProvider = OSSStsTokenCredentialProvider(bean.access_key_id, bean.access_key_secret, bean.security_token)
            OSSLog.enableLog()
            activity.ossClient = OSSClient(activity.applicationContext, endpoint, credentialProvider)
        }

    }

    /**
     * 选择要上传的图片
     * @param index  1、2 、3
     */
    private fun openImagePicker(index: Int) {
        // Blocks picking until the OSS client exists, because an upload needs it.
        if (ossClient == null) {
            showToast(getString(R.string.loadding), false, true)
            return
        }
        // Single selection with compression, camera allowed, PNG output; the slot index travels as
        // the request code.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).compress(true).cropCompressQuality(80).selectionMode(1).imageEngine(GlideEngine.createGlideEngine()).isCamera(true).imageFormat(".png").forResult(index)
    }


    private fun buildObjectKey(fileName: String): String {
        val endIndex = fileName.lastIndexOf(".")
        // A path without a "." gives the bare UUID. "/x/img.png" gives "<uuid>.png". The random
        // UUID keeps keys from clashing between uploads.
        val suff = if (endIndex >= 0) fileName.substring(endIndex) else ""
        return UUID.randomUUID().toString() + suff
    }

    /**
     * Only logs byte progress; no UI is updated from it.
     */
    private object UploadProgressLogger : OSSProgressCallback<PutObjectRequest> {
        override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
            LogUtils.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize)
        }

    }

    /**
     * 上传到oss仓库
     */
    private fun uploadImage(filePath: String, index: Int) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val file = File(filePath)
        // A missing file or client returns without a toast or progress dialog.
        if (!file.exists() || ossClient == null) {
            return
        }
        // Shown before the async upload; both callbacks hide it on the UI thread.
        showProgressDialog(true)
        val objectKey = buildObjectKey(filePath)
        // A null ossBean passes a null bucket here.
        val put = PutObjectRequest(ossBean?.bucket, objectKey, filePath)
        put.progressCallback = UploadProgressLogger
        // The callbacks switch to the UI thread with runOnUiThread before touching views.
        ossClient!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                val act = this@AppoveActivity
                // If the screen is closing, the result is dropped without touching views.
                if (act.isFinishing) {
                    return
                }
                act.runOnUiThread {
                    try {
                        showProgressDialog(false)
                        // The presigned URL is only for the preview; proofPaths keeps the object
                        // key, so the server receives keys, not URLs.
                        val url = ossClient!!.presignConstrainedObjectURL(ossBean?.bucket, objectKey, ossBean?.expiration!! / 1000)
                        // Index 1 fills slot 0, index 2 fills slot 1, and any other value fills
                        // slot 2.
                        var iv = if (index == 1) {
                            proofPaths[0] = objectKey
                            findViewById<ImageView>(R.id.iv_img_add1)
                        } else if (index == 2) {
                            proofPaths[1] = objectKey
                            findViewById<ImageView>(R.id.iv_img2_add2)
                        } else {
                            proofPaths[2] = objectKey
                            findViewById<ImageView>(R.id.iv_img3_add3)
                        }
                        Glide.with(applicationContext).load(url).apply(glideOptions).into(iv!!)
                    } catch (e: ClientException) {
                        e.printStackTrace()
                    }
                }
            }

            // The failure toast is skipped when the activity is finishing, but the error details
            // are logged either way.
            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                val act = this@AppoveActivity
                if (!act.isFinishing) {
                    act.runOnUiThread {
                        showProgressDialog(false)
                        XjToastUtils.showToastTop(getString(R.string.error_upload), applicationContext)
                    }
                }
                // 请求异常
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
     * The screen makes its own HTTP calls and does not use a presenter.
     */
    override fun isMvpEnabled(): Boolean {
        return false
    }

}
