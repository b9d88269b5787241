/*
 * Lets the user add a description and up to three images to an existing appeal, after showing that
 * appeal's reason, description and pictures. onCreate reads the appeal from the intent, renders
 * it, and requests temporary OSS credentials. fetchOssAuth turns the reply into an OsBean, and
 * initConfig then builds the OSS client on a pool thread. Until that client exists, picking an
 * image only shows a loading toast. Each picked image is uploaded under a random key, the key goes
 * into the keyPaths slot for its button, and submitAppeal posts the non-empty keys and the text.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.bean.OsBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.im.ThreadPoolManager
import com.calvonix.zcoin.otc.bean.AppealDataBean
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.GlideEngine
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CodeDIalog
import java.io.File
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class AppealAppendActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>() {

    /**
     * Set only when fetchOssAuth gets credentials; uploadImage reads its bucket and expiration
     * from here.
     */
    private var ossConfig: OsBean? = null
    /**
     * Assigned by OssClientInitTask on a pool thread; while it is null, pickImage and uploadImage
     * both refuse to proceed.
     */
    internal var ossClient: OSS? = null
    /**
     * Filled in onCreate from the "info" extra; later methods use it with !!, so they rely on
     * onCreate having returned normally.
     */
    private var appealData: AppealDataBean? = null
    private var codeDialog: CodeDIalog? = null
    /**
     * URLs of the appeal's existing pictures, split from its comma string; the enlarge click
     * handlers index into it.
     */
    private var imagePaths: List<String>? = null
    /**
     * One slot per add button, at index request code minus one, holding the uploaded object key or
     * null; uploading again into a slot replaces its key.
     */
    private var keyPaths = arrayOfNulls<String>(3)

    /**
     * Shared by every Glide load here: fit-center, loading placeholder, no animation.
     */
    private val requestOptions: RequestOptions

    init {
        requestOptions = RequestOptions().fitCenter()
            .placeholder(R.mipmap.icon_img_loadding)
            .dontAnimate()
    }


    /**
     * Joins the filled keyPaths slots with commas and skips empty ones, so keys [a.png, null,
     * c.png] become "a.png,c.png".
     */
    private fun submitAppeal() {
        val etDec = findViewById<EditText>(R.id.et_dec)
        val desc = etDec.text.toString().trim()

        var pictures = ""
        for (i in keyPaths.indices) {
            if (!TextUtils.isEmpty(keyPaths[i])) {
                pictures += keyPaths[i]
                pictures += ","
            }
        }

        // Drops the trailing comma that the loop adds after the last key.
        if (pictures.endsWith(",")) {
            pictures = pictures.substring(0, pictures.length - 1)
        }

        // At least one of text or pictures is required; otherwise it shows a toast and sends
        // nothing.
        if (TextUtils.isEmpty(desc) && TextUtils.isEmpty(pictures)) {
            XjToastUtils.showToastCenter(getString(R.string.append_alert), applicationContext)
            return
        }

        // appeal_id is always sent; desc and pics are added only when non-empty.
        val params = hashMapOf<String, Any?>("appeal_id" to appealData!!.ID)

        if (!TextUtils.isEmpty(desc)) {
            params["desc"] = desc
        }

        if (!TextUtils.isEmpty(pictures)) {
            params["pics"] = pictures
        }

        HttpProxy.createBuilder()
            .setUrl(Constants.getOTCUrl("user/appealAddData"))
            .setMthod(HttpMethod.POST)
            .setMap(params)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onComplete() {

                }

                override fun onTokenExpired(code: Int) {

                }

                // A failure shows its message only when the server sent one.
                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg, applicationContext)
                    }
                }

                // Any response that reaches onNext counts as success: it shows a toast and closes
                // the screen.
                override fun onNext(t: String?) {
                    XjToastUtils.showToastTop(getString(R.string.oper_success), applicationContext)
                    finishIt()
                }
            })
            .build()
            .executeIt()
    }

    /**
     * Fills the read-only section with the appeal's current reason, description and pictures.
     */
    private fun showAppealInfo() {
        val reasons = resources.getStringArray(R.array.appeal_arr)

        val tvReason = findViewById<TextView>(R.id.tv_reason)
        // reason is one-based, so reason 3 shows array entry 2; reason 0 or below is clamped to
        // the first entry.
        tvReason.text = reasons[Math.max(0, appealData!!.reason - 1)]

        appealData?.let {
            //问题描述
            val tvDetail = findViewById<TextView>(R.id.tv_detail)
            // An empty description is shown as a fixed placeholder string.
            tvDetail.text = if (!TextUtils.isEmpty(it.description)) it.description else "无"

            //图片
            if (TextUtils.isEmpty(it.pictures)) {
                val tvNone = findViewById<TextView>(R.id.tv_none)
                tvNone.visibility = View.VISIBLE
            } else {
                val llImglist = findViewById<LinearLayout>(R.id.ll_imglist)
                llImglist.visibility = View.VISIBLE
                // Picture i is loaded into child i of ll_imglist, so that layout's first children
                // must be ImageViews in the same order.
                imagePaths = it.pictures!!.split(",")
                if (imagePaths!!.isNotEmpty()) {
                    for (i in imagePaths!!.indices) {
                        val llTemp = findViewById<LinearLayout>(R.id.ll_imglist)
                        val ivTemp = llTemp.getChildAt(i) as ImageView
                        ivTemp.apply {
                            Glide.with(applicationContext).load(imagePaths!![i])
                                .apply(requestOptions)
                                .into(ivTemp)
                        }
                    }
                }
            }
        }
    }

    /**
     * GETs temporary OSS credentials. If the reply is empty or has no "credentials" object, it
     * returns quietly, ossClient stays null and the add buttons keep reporting loading.
     */
    private fun fetchOssAuth() {
        HttpProxy.createBuilder()
            .setUrl(Constants.getOTCUrl("user/oss/auth"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onComplete() {

                }

                override fun onTokenExpired(code: Int) {

                }

                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg, false, true)
                    }
                }

                override fun onNext(t: String?) {
                    if (TextUtils.isEmpty(t)) return
                    try {
                        val json = JSONObject(t)
                        val creden = json.optJSONObject("credentials") ?: return
                        val securityToken = creden.optString("security_token")
                        val accessKeyId = creden.optString("access_key_id")
                        // Turned into a long by StringUtil; uploadImage later divides it by 1000
                        // to get the presign expiry.
                        val expiration = StringUtil.convertDataStrToLong(creden.optString("expiration"))
                        val accessKeySecret = creden.optString("access_key_secret")
                        val bucket = json.optString("bucket")
                        val endpoint = json.optString("endpoint")
                        // OsBean takes its arguments by position: key id, secret, token,
                        // expiration, endpoint, bucket.
                        ossConfig = OsBean(accessKeyId, accessKeySecret, securityToken, expiration, endpoint, bucket)
                        initConfig()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            })
            .build()
            .executeIt()
    }

    /**
     * Hands client construction to the thread pool; does nothing when no config was received.
     */
    private fun initConfig() {
        ossConfig?.let {
            val task = OssClientInitTask(it, this)
            ThreadPoolManager.getInstance().execute(task)
        }
    }


    /**
     * Reuses a single dialog and points it at the new URL each time; it is shown only if the
     * activity is not finishing and the dialog is not already visible.
     */
    private fun showCodeDialog(url: String) {
        if (codeDialog == null) {
            codeDialog = CodeDIalog(this, url)
        }
        codeDialog?.apply {
            updateImageView(url)
            if (!this@AppealAppendActivity.isFinishing && !isShowing) {
                show()
            }
        }
    }

    /**
     * requestCode is the slot number 1 to 3 passed by pickImage. Only the first selected item's
     * compressed path is used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val result = PictureSelector.obtainMultipleResult(data)
            if (result != null && result.isNotEmpty()) {
                var filePath = result[0].compressPath
                // A content URI is resolved to a file path first; if it cannot be resolved, the
                // result is dropped.
                if (filePath.startsWith("content")) {
                    val uri = Uri.parse(filePath)
                    val file = UriUtils.uri2File(uri) ?: return
                    filePath = file.path
                }

                val tempFile = File(filePath)
                // The limit is 5 × 1024 × 1024 = 5,242,880 bytes; files of that size or larger are
                // rejected with a toast.
                if (tempFile.length() >= 5 * 1024 * 1024) {
                    XjToastUtils.showToastCenter(getString(R.string.appeal_img_max), applicationContext)
                } else {

                    showProgressDialog(true)
                    uploadImage(filePath, requestCode)
                }

            }
        }
    }

    /**
     * A missing "info" extra finishes the activity and returns before any view is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_append_appeal)
        val info = intent.getSerializableExtra("info") ?: run {
            finishIt()
            return
        }

        appealData = info as AppealDataBean
        val tip = getString(R.string.appeal_reason_tip)
        val tipSpan = SpannableString(tip)
        // Colors the first character (range 0 to 1) of the tip.
        ViewUtil.getForground(tipSpan, null, resources.getColor(R.color.special_redcolor), 0, 1)
        val tvTag = findViewById<TextView>(R.id.tv_tag)
        tvTag.text = tipSpan

        initTitle(getString(R.string.appeal_append_title), 0)
        showAppealInfo()
        // Credentials are requested at startup so the client can be ready before the first image
        // is picked.
        fetchOssAuth()


        // The three add buttons pass request codes 1, 2 and 3, which pick the keyPaths slot and
        // the preview view.
        findViewById<ImageView>(R.id.iv_img_add1).setOnClickListener { pickImage(1) }

        findViewById<ImageView>(R.id.iv_img2_add2).setOnClickListener { pickImage(2) }

        findViewById<ImageView>(R.id.iv_img3_add3).setOnClickListener { pickImage(3) }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { finishIt() }

        findViewById<TextView>(R.id.tv_appeal).setOnClickListener { submitAppeal() }

        //查看大图
        findViewById<ImageView>(R.id.iv_img1).setOnClickListener {
            // Each enlarge handler checks the list size first, so a missing picture at that index
            // does nothing.
            if (!imagePaths.isNullOrEmpty()) {
                showCodeDialog(imagePaths!![0])
            }
        }
        findViewById<ImageView>(R.id.iv_img2).setOnClickListener {
            if (!imagePaths.isNullOrEmpty() && imagePaths!!.size > 1) {
                showCodeDialog(imagePaths!![1])
            }
        }
        findViewById<ImageView>(R.id.iv_img3).setOnClickListener {
            if (!imagePaths.isNullOrEmpty() && imagePaths!!.size > 2) {
                showCodeDialog(imagePaths!![2])
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Opens a single-select gallery with camera, compression and .png output; the request code
     * comes back in onActivityResult.
     */
    private fun pickImage(reqCode: Int) {
        if (ossClient == null) {
            showToast(getString(R.string.loadding), false, true)
            return
        }

        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .compress(true)
            .cropCompressQuality(80)
            .selectionMode(1)
            .imageEngine(GlideEngine.createGlideEngine())
            .isCamera(true)
            .imageFormat(".png")
            .forResult(reqCode)
    }

    /**
     * Random UUID plus the extension from the last dot, so "/a/photo.jpg" gives "<uuid>.jpg"; a
     * path with no dot gives the bare UUID.
     */
    private fun generateObjectKey(path: String): String {
        val index = path.lastIndexOf(".")
        val suffix = if (index >= 0) path.substring(index) else ""
        return UUID.randomUUID().toString() + suffix
    }


    private fun uploadImage(path: String, reqCode: Int) {
        // An empty path, a missing file or a client that is not built yet all return without
        // showing any feedback.
        if (TextUtils.isEmpty(path)) return

        val file = File(path)
        if (!file.exists()) return

        if (ossClient == null) return
        showProgressDialog(true)

        val objectKey = generateObjectKey(path)
        val put = PutObjectRequest(ossConfig?.bucket, objectKey, path)
        put.progressCallback = ProgressLogger.instance
        // The SDK calls back off the main thread, so UI work goes through runOnUiThread, and it is
        // skipped if the activity is finishing.
        ossClient!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                if (!isFinishing) {
                    runOnUiThread {
                        try {
                            showProgressDialog(false)
                            // Builds a presigned URL for the uploaded object so the thumbnail can
                            // be loaded; the key in keyPaths is what gets submitted.
                            val urlNet = ossClient!!.presignConstrainedObjectURL(ossConfig?.bucket, objectKey, ossConfig?.expiration!! / 1000)
                            val iv: ImageView
                            // Codes 1 and 2 map to slots 0 and 1; any other code falls through to
                            // slot 2.
                            if (reqCode == 1) {
                                keyPaths[0] = objectKey
                                iv = findViewById<ImageView>(R.id.iv_img_add1)
                            } else if (reqCode == 2) {
                                keyPaths[1] = objectKey
                                iv = findViewById<ImageView>(R.id.iv_img2_add2)
                            } else {
                                keyPaths[2] = objectKey
                                iv = findViewById<ImageView>(R.id.iv_img3_add3)
                            }
                            Glide.with(applicationContext).load(urlNet).apply(requestOptions)
                                .into(iv)
                        } catch (e: ClientException) {
                            e.printStackTrace()
                        }

                    }
                }
            }

            // Hides progress and shows a toast. A service error also logs its code, request id,
            // host id and raw message.
            override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                if (!isFinishing) {
                    runOnUiThread {
                        showProgressDialog(false)
                        XjToastUtils.showToastTop(getString(R.string.error_upload), applicationContext)
                    }
                }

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
     * Returns false; this screen makes its HttpProxy calls directly instead of through a
     * presenter.
     */
    override fun isMvpEnabled(): Boolean {
        return false
    }


    /**
     * Runs on a pool thread: it builds an STS credential provider from the config, turns on SDK
     * logging and writes the new client into the activity's field.
     */
    private class OssClientInitTask(private val config: OsBean
                                    , private val activity: AppealAppendActivity) : Runnable {

        override fun run() {
            val endpoint = config.endpoint
            val credentialProvider = OSSStsTokenCredentialProvider(config.access_key_id, config.access_key_secret, config.security_token)
            OSSLog.enableLog()
            this.activity.ossClient = OSSClient(activity.applicationContext, endpoint, credentialProvider)
        }
    }

    /**
     * A single shared instance, made through the private constructor and the companion, that only
     * logs bytes sent against the total for each upload.
     */
    private class ProgressLogger private constructor() : OSSProgressCallback<PutObjectRequest> {
        override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
            LogUtils.d("PutObject", "currentSize: $currentSize totalSize: $totalSize")
        }

        companion object {
            val instance = ProgressLogger()
        }
    }

}
