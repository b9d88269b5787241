/*
 * Lets the user file an appeal on an order. It reads the order number from the launching intent,
 * then fetches temporary storage credentials from the OTC server and builds an OSS client from
 * them on a pool thread. Each of the three image slots opens a gallery picker. Its slot number
 * (1–3) travels as the request code through onActivityResult into uploadImage, where a successful
 * upload stores the generated object key in picKeys and shows a presigned preview. The reason
 * picked in a bottom sheet sets reasonPosition, and submitAppeal posts the order number, reason,
 * optional description and comma-joined keys. Image picking is refused until the credential
 * request and the client build have finished.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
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
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.LogUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.bean.OsBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.im.ThreadPoolManager
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.GlideEngine
import com.calvonix.zcoin.utils.XjToastUtils
import kotlinx.android.synthetic.main.activity_appeal.*
import java.io.File
import java.util.ArrayList
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class AppealActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>() {

    /**
     * Assigned from a pool thread by InitOssClientTask and read on the UI thread. It stays null
     * until then, and pickImage and uploadImage treat null as not ready.
     */
    private var ossClient: OSS? = null
    /**
     * Holds the credentials, bucket, endpoint and expiration parsed from the auth response. The
     * bucket and expiration are read again at upload time.
     */
    private var ossBean: OsBean? = null
    private var orderNo: String? = null
    /**
     * Uploaded object keys, where index 0–2 matches image slots 1–3. Picking a slot again
     * overwrites its key, and null entries are skipped when the pics parameter is built.
     */
    private var picKeys: Array<String?> = arrayOfNulls(3)
    /**
     * Created on the first tap on the reason field and reused after that. It is dismissed and
     * cleared in onDestroy.
     */
    private var bottomDialog: TransferSelectBottomDialog? = null
    /**
     * One-based index of the chosen reason, sent as "reason". The value -1 means no reason has
     * been chosen yet and blocks submission.
     */
    private var reasonPosition = -1
    private var glideOptions:RequestOptions= RequestOptions()
        .fitCenter()
        .placeholder(R.mipmap.icon_img_loadding)
        .dontAnimate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appeal)
        // Without an order number there is nothing to appeal, so the screen closes at once and
        // skips the rest of setup, including the credential request.
        orderNo = intent.getStringExtra("oderNo")
        if (TextUtils.isEmpty(orderNo)) {
            finishIt()
            return
        }
        initTitle(getString(R.string.appeal_title), 0)
        val tipString = getString(R.string.appeal_reason_tip)
        val spannable = SpannableString(tipString)
        ViewUtil.getForground(spannable, null, resources.getColor(R.color.special_redcolor), 0, 1)
        val tagView = findViewById<TextView>(R.id.tv_tag)
        tagView.text = spannable

        // Started as soon as the screen opens so the OSS client can be ready by the time the user
        // taps an image slot.
        requestOssAuth()

        findViewById<TextView>(R.id.tv_reason).setOnClickListener {
            showReasonDialog()
        }

        // The number passed here is the slot number. It becomes the picker's request code and
        // decides which picKeys entry and which ImageView receive the upload.
        findViewById<ImageView>(R.id.iv_img1).setOnClickListener {
            pickImage(1)
        }
        findViewById<ImageView>(R.id.iv_img2).setOnClickListener {
            pickImage(2)
        }

        findViewById<ImageView>(R.id.iv_img3).setOnClickListener {
            pickImage(3)
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finishIt()
        }

        findViewById<TextView>(R.id.tv_appeal).setOnClickListener {
            submitAppeal()
        }

        findViewById<EditText>(R.id.et_dec).addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) {

                // Counts the trimmed text, so leading and trailing spaces are not counted; for
                // example, "  abc " shows "3/50".
                val length = et_dec.text.toString()
                    .trim().length

                findViewById<TextView>(R.id.tv_letter_length).text = "${length}/50"

                // Above 50 the counter turns the special red colour; at 50 or below it uses the
                // normal font colour.
                if (length > 50) {
                    tv_letter_length.textColor(R.color.special_redcolor)
                } else {
                    tv_letter_length.textColor(R.color.font_b3)
                }

            }
        })


    }

    override fun onDestroy() {
        // Dismisses a dialog that is still showing before the activity is destroyed, so its window
        // is not left attached to a dead activity.
        if (bottomDialog != null && bottomDialog!!.isShowing) {
            bottomDialog!!.dismiss()
        }
        bottomDialog = null
        super.onDestroy()
    }

    private fun submitAppeal() {
        // A reason is required, so submission stops with a toast until one has been picked from
        // the dialog.
        if (reasonPosition == -1) {
            XjToastUtils.showToastCenter(getString(R.string.appeal_reason_first), getApplicationContext())
            return
        }
        val desc = et_dec.text.toString().trim()
        val map = hashMapOf<String, String?>()
        map["order_no"] = orderNo
        map["reason"] = reasonPosition.toString()
        // The description is only sent when the trimmed text is non-empty; otherwise the "desc"
        // key is left out entirely.
        if (!TextUtils.isEmpty(desc)) {
            map["desc"] = desc
        }
        // Joins the non-empty keys in slot order. For example, keys [a, null, c] give "a,c," in
        // the loop, and the trim below turns that into "a,c".
        var picuurls = ""
        for (key in picKeys) {
            if (!TextUtils.isEmpty(key)) {
                picuurls += key
                picuurls += ","
            }

        }

        // Drops the trailing comma the loop always leaves after the last key.
        if (picuurls.endsWith(",")) {
            picuurls = picuurls.substring(0, picuurls.length - 1)
        }

        if (!TextUtils.isEmpty(picuurls)) {
            map["pics"] = picuurls
        }

        val params = HttpProxy.createBuilder()
            .setUrl(Constants.getOTCUrl("user/appeal"))
            .setMthod(HttpMethod.POST)
            .setMap(map)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg, getApplicationContext())
                    }
                }

                // On success the screen shows a toast and closes; failures only show the server
                // message when it has one, and the screen stays open.
                override fun onNext(t: String?) {
                    XjToastUtils.showToastTop(getString(R.string.oper_success), getApplicationContext())
                    finishIt()

                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {

                }


            }).build()
        params.executeIt()
    }

    private fun requestOssAuth() {
        val params = HttpProxy.createBuilder()
            .setUrl(Constants.getOTCUrl("user/oss/auth"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg, false, true)
                    }
                }

                // The credential fields are nested under "credentials", while bucket and endpoint
                // are top-level fields. If the credentials object is missing, the method returns
                // quietly and no client is built.
                override fun onNext(t: String?) {
                    if (TextUtils.isEmpty(t)) {
                        return
                    }
                    try {
                        val json = JSONObject(t)
                        val credentials = json.optJSONObject("credentials")
                        credentials ?: return
                        val secrity_token = credentials.optString("security_token")
                        val access_key_id = credentials.optString("access_key_id")
                        val expiration = credentials.optString("expiration")
                        val access_key_secret = credentials.optString("access_key_secret")
                        val bucket = json.optString("bucket")
                        val endpoint = json.optString("endpoint")
                        // The expiration string is turned into a long by StringUtil; uploadImage
                        // later divides this value by 1000 when presigning.
                        ossBean = OsBean(
                            access_key_id,
                            access_key_secret,
                            secrity_token,
                            StringUtil.convertDataStrToLong(expiration),
                            endpoint, bucket
                        )
                        // The client build starts only after ossBean is set, because initConfig
                        // reads that field.
                        initConfig()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {

                }


            }).build()
        params.executeIt()
    }

    private fun showReasonDialog() {
        if (bottomDialog == null) {
            // The reason texts come from the appeal_arr resource, and the list position decides
            // the reason code sent to the server.
            val reasonArr = resources.getStringArray(R.array.appeal_arr)
            val reasonList = ArrayList(reasonArr.asList())
            val listener = object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    findViewById<TextView>(R.id.tv_reason).text = reasonList[position]
                    // Adds one to the position, so the first entry (position 0) is sent as reason
                    // "1".
                    reasonPosition = position + 1
                    bottomDialog?.dismiss()
                }

                override fun onItemButtonClick(view: View?, position: Int) {
                }
            }
            bottomDialog = TransferSelectBottomDialog(this, listener, reasonList, -1)
        }
        // Showing a dialog on a finishing activity can fail, and a dialog that is already showing
        // is not shown again.
        if (bottomDialog != null && !isFinishing && !bottomDialog!!.isShowing) {
            bottomDialog!!.show()
        }
    }


    override fun isMvpEnabled(): Boolean {
        return false
    }


    /**
     * Builds the client off the UI thread. It holds the activity so it can assign ossClient
     * directly, and it creates the client with the application context.
     */
    private class InitOssClientTask(private val bean: OsBean, private val activity: AppealActivity) : Runnable {
        override fun run() {
            val endpoint = bean.endpoint

            val credentialProvider = OSSStsTokenCredentialProvider(bean.access_key_id, bean.access_key_secret, bean.security_token)
            // Turns on SDK logging every time a client is built.
            OSSLog.enableLog()

            activity.ossClient = OSSClient(activity.getApplicationContext(), endpoint, credentialProvider)

        }


    }

    private fun initConfig() {
        val bean = ossBean
        if (bean != null) {
            // Does nothing when ossBean is null, which here only happens before a successful auth
            // response.
            ThreadPoolManager.getInstance().execute(InitOssClientTask(bean, this))
        }
    }

    private fun pickImage(requestCode: Int) {
        // Until the client exists, the picker is not opened and the loading text is shown instead.
        if (ossClient == null) {
            showToast(getString(R.string.loadding), false, true)
            return
        }
        // Single selection with the camera allowed and compressed output; the slot number is
        // passed as the request code.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .compress(true)
            .cropCompressQuality(80)
            .selectionMode(1)
            .isCamera(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .imageFormat(".png")
            .forResult(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the slot unchanged; when several items come back, only the first
        // one is used.
        if (resultCode == Activity.RESULT_OK) {
            val pictureList = PictureSelector.obtainMultipleResult(data)
            if (pictureList != null && pictureList.isNotEmpty()) {
                val localMedia = pictureList[0]
                //压缩后的地址
                var compressPath = localMedia.compressPath
                // The compressed path can be a content URI; it is turned into a file path, and if
                // that conversion yields null the result is dropped silently.
                if (compressPath.startsWith("content")){
                    val file = UriUtils.uri2File(Uri.parse(compressPath)) ?: return
                    compressPath = file.path
                }

                val file = File(compressPath)
                // Files of 5 MiB (5,242,880 bytes) or more are rejected before any upload starts.
                if (file.length() >= 5 * 1024 * 1024) {
                    XjToastUtils.showToastCenter(getString(R.string.appeal_img_max), getApplicationContext())
                    return
                }
                showProgressDialog(true)
                uploadImage(compressPath, requestCode)

            }

        }

    }

    /**
     * The object key is a random UUID plus the extension with its dot, e.g. "/a/b.png" gives
     * "<uuid>.png". A path without a dot gives the bare UUID.
     */
    private fun buildObjectName(path: String): String {
        val index = path.lastIndexOf(".")
        val expand = if (index >= 0) path.substring(index) else ""
        return UUID.randomUUID().toString() + expand
    }

    private fun uploadImage(path: String, requestCode: Int) {
        // Returns silently on an empty path, a missing file or no client; in these cases the
        // slot's key is not changed.
        if (TextUtils.isEmpty(path)) {
            return
        }
        val file = File(path)
        if (!file.exists()) {
            return
        }
        if (ossClient == null) {
            return
        }

        showProgressDialog(true)
        val objectName = buildObjectName(path)
        // Puts the file from the local path into the bucket held in ossBean, under the generated
        // object name.
        val put = PutObjectRequest(ossBean?.bucket, objectName, path)

        // 异步请求时可以设置进度回调。
        put.progressCallback = UploadProgressLogger

        // Both callbacks post their UI work with runOnUiThread and skip it when the activity is
        // finishing.
        ossClient!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                val currentAction = this@AppealActivity
                if (!currentAction.isFinishing) {
                    runOnUiThread {
                        try {
                            showProgressDialog(false)
                            // The presigned URL is used only for the preview. picKeys stores the
                            // object name, so the appeal sends object keys, not URLs.
                            val url = ossClient!!.presignConstrainedObjectURL(
                                ossBean?.bucket, objectName,
                                ossBean?.expiration!! / 1000
                            )
                            val imgaeView: ImageView
                            // Request codes 1 and 2 map to the first two slots; any other code
                            // goes to slot 3.
                            if (requestCode == 1) {
                                picKeys[0] = objectName
                                imgaeView = findViewById(R.id.iv_img1)
                            } else if (requestCode == 2) {
                                picKeys[1] = objectName
                                imgaeView = findViewById(R.id.iv_img2)
                            } else {
                                picKeys[2] = objectName
                                imgaeView = findViewById(R.id.iv_img3)
                            }
                            Glide.with(applicationContext)
                                .load(url).apply(glideOptions).into(imgaeView)
                        } catch (e: ClientException) {
                            e.printStackTrace()
                        }
                    }

                }

            }

            override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                val currentAction = this@AppealActivity
                if (!currentAction.isFinishing) {
                    runOnUiThread {
                        showProgressDialog(false)
                        XjToastUtils.showToastTop(getString(R.string.error_upload), getApplicationContext())
                    }

                }
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace()

                }
                // A service error carries server-side details, and each is logged under its own
                // tag.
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
     * A single shared instance used for every upload. It only logs the bytes sent so far against
     * the total and never touches the UI.
     */
    private object UploadProgressLogger : OSSProgressCallback<PutObjectRequest> {
        override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
            LogUtils.d("PutObject", "currentSize: $currentSize totalSize: $totalSize")
        }
    }


}
