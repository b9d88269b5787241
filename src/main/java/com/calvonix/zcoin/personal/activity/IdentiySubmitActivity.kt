/*
 * Lets the user pick three identity photos, uploads each one to an OSS bucket with short-lived STS
 * credentials, reports each stored file name to the server, and then confirms the identity record.
 * Credentials come from the Hawk cache under "osbean" while they are unexpired, and otherwise from
 * "user/oss/auth". initConfig then builds the OSS client on a pool thread, and openPicker refuses
 * to start until that client exists. A pick arrives in onActivityResult, which calls uploadImage;
 * that hands off to reportImageUploaded, and only the server's acknowledgement moves a slot to
 * status 2. Submitting needs all three slots at 2, and leaving by back or the toolbar returns the
 * acknowledged paths to the caller.
 */
package com.calvonix.zcoin.personal.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.LogUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.IdentityImageBean
import com.calvonix.zcoin.common_func.bean.OsBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.im.ThreadPoolManager
import com.calvonix.zcoin.utils.BrachEventUtil
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.GlideEngine
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.IdentityImageDIalog
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_identiy_submit.*
import java.io.File
import java.util.HashMap
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class IdentiySubmitActivity : BaseKtActivity() {
    private var ossClient: OSS? = null//oss客户端
    /**
     * Holds the credentials plus endpoint and bucket. It is null while a fetch is pending, so
     * openPicker and uploadImage depend on it being set first.
     */
    private var osBean: OsBean? = null
    private var disposables = CompositeDisposable()
    /**
     * Holds the local paths of the three slots. It is seeded from the "pathes" extra and returned
     * to the caller by finishWithResult.
     */
    private var identityImages: IdentityImageBean? = null
    /**
     * Slot 1 uploads with type 0, slot 2 with type 3 and slot 3 with type 1. These same numbers go
     * to the server as img_type.
     */
    private var uploadStatus1 = 0//是否正在上传 0默认值可上传 1正在上传 2上传成功
    private var uploadStatus2 = 0//是否正在上传 0默认值可上传 1正在上传 2上传成功
    private var uploadStatus3 = 0//是否正在上传 0默认值可上传 1正在上传 2上传成功
    private var identityId: String? = null
    /**
     * Each new upload overwrites this, so onDestroy cancels only the most recent one.
     */
    private var uploadTask: OSSAsyncTask<out Any>? = null
    private var identityDialog: IdentityImageDIalog? = null

    override fun needPlaceHolder(): Boolean {
        return true
    }

    override fun needToolbar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identiy_submit)
        val title = getString(R.string.identiy_new_title)
        // reportImageUploaded and submit both send this id, so the screen closes further down when
        // it is missing.
        identityId = intent.getStringExtra("id")
        val country_code = intent.getStringExtra("country_code")
        osBean = Hawk.get<OsBean>("osbean")
        initToolbar(
            null, title, R.mipmap.icon_return_back, View.OnClickListener {
                finishWithResult()
            }, null, null
        )
        // Cached credentials are reused only while their expiration lies in the future, compared
        // in milliseconds against the clock. Otherwise the placeholder shows loading and a fresh
        // set is fetched.
        val cachedOsBean = osBean
        if (cachedOsBean != null) {
            val expiration = cachedOsBean.expiration
            if (expiration > System.currentTimeMillis()) {
                initConfig()
            } else {
                osBean = null
                showLoadding()
                fetchOssCredentials()
            }
        } else {
            osBean = null
            showLoadding()
            fetchOssCredentials()
        }
        // Paths passed back in are treated as already uploaded. Each non-empty one sets its slot
        // to status 2, loads its preview and shows that slot's edit icon.
        val pathArray = intent.getSerializableExtra("pathes")
        identityImages = if (null == pathArray) {
            IdentityImageBean()
        } else {
            pathArray as IdentityImageBean
        }
        // The type only chooses the sample images below, and any other value falls back to the
        // identity-card set.
        val type = intent.getIntExtra("type", NewIdentityActiivity.TYPE_SF_DEFAULT)
        if (identityImages != null) {
            if (!TextUtils.isEmpty(identityImages!!.path1)) {
                uploadStatus1 = 2
                Glide.with(this.applicationContext).load(identityImages!!.path1)
                    .apply(RequestOptions().fitCenter()).into(iv_fuck1)
                visit(iv_edit)
            }
            if (!TextUtils.isEmpty(identityImages!!.path2)) {
                uploadStatus2 = 2
                Glide.with(this.applicationContext).load(identityImages!!.path2)
                    .apply(RequestOptions().fitCenter()).into(iv_fuck2)
                visit(iv_edit2)
            }
            if (!TextUtils.isEmpty(identityImages!!.path3)) {
                uploadStatus3 = 2
                Glide.with(this.applicationContext).load(identityImages!!.path3)
                    .apply(RequestOptions().fitCenter()).into(iv_fuck3)
                visit(iv_edit3)
            }
        }
        // By this point the credential fetch and the preview loads have already started. onDestroy
        // clears the pending request if the screen closes here.
        if (TextUtils.isEmpty(identityId)) {
            showToast(getString(R.string.id_unfind))
            finishIt()
            return
        }
        // When no user info is held, the user is sent to login and this screen closes before any
        // click listener is attached.
        val userInfo = (application as MyApplication).userInfo
        if (null == userInfo) {
            goLoginActivity()
            finish()
            return
        }
        // Each slot opens the picker with index 0 to 2, which becomes request code 10 to 12.
        rl_fuck1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openPicker(0)
            }
        })
        rl_fuck2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openPicker(1)
            }
        })
        rl_fuck3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openPicker(2)
            }
        })
        // The three statuses are checked again on each click. A slot still uploading (1) or failed
        // (0) yields a toast instead of a request.
        tv_submit.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                if (uploadStatus1 == 2 && uploadStatus2 == 2 && uploadStatus3 == 2) {
                    submit()
                } else {
                    XjToastUtils.showToastCenter(getString(R.string.identity_pic_fail))
                }
            }
        })
        // Enables submit at once when all three paths came in from the intent. Otherwise
        // reportImageUploaded enables it after the last acknowledgement.
        if (uploadStatus1 == 2 && uploadStatus2 == 2 && uploadStatus3 == 2) {
            tv_submit.isEnabled=true
        }
        tv_holder_tip.text = getString(R.string.new_identity_annonce_txt, getString(R.string.app_site_label))
        tv_holder_tip2.text =  getString(R.string.identity_id_tip,userInfo.id)
        // Country code "CN" takes precedence over the document type, so a CN passport still shows
        // the identity-card sample images.
        if (country_code == "CN") {
            iv_fuck1.setImageResource(R.mipmap.icon_identity_positive)
            iv_fuck2.setImageResource(R.mipmap.icon_identity_negative)
            iv_fuck3.setImageResource(R.mipmap.icon_holder_identity)
        } else if (type == NewIdentityActiivity.TYPE_PASSPORT) {
            iv_fuck1.setImageResource(R.mipmap.icon_passport_positive)
            iv_fuck2.setImageResource(R.mipmap.icon_passport_negative)
            iv_fuck3.setImageResource(R.mipmap.icon_holder_passport)
        } else if (type == NewIdentityActiivity.TYPE_RIDE) {
            iv_fuck1.setImageResource(R.mipmap.icon_ride_positive)
            iv_fuck2.setImageResource(R.mipmap.icon_ride_negative)
            iv_fuck3.setImageResource(R.mipmap.icon_holder_ride)
        } else {
            iv_fuck1.setImageResource(R.mipmap.icon_identity_positive)
            iv_fuck2.setImageResource(R.mipmap.icon_identity_negative)
            iv_fuck3.setImageResource(R.mipmap.icon_holder_identity)
        }
        // Only the part of the first string that equals the second string becomes clickable, and
        // it opens the support page in a web screen. If the second string is not found, the first
        // is shown as plain text.
        val content = getString(R.string.identity_submit_new_tag1)
        val content2 = getString(R.string.identity_submit_new_tag2)
        val mBuilder2 = SpannableString(content)
        val index = content.indexOf(content2);
        if (index != -1) {
            val clickableSpan2 = object : ClickableSpan() {
                override fun onClick(widget: View) { //点击事件
                    val intent = Intent(this@IdentiySubmitActivity, CommonWebActivity::class.java)
                    intent.putExtra("url", LabelUtil.loadKefuUrl(BaseApplication.local_language))
                    goToActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) { //设置文字颜色
                    ds.color =
                        resources.getColor(R.color.btn_or_special)
                }
            }
            mBuilder2.setSpan(
                clickableSpan2,
                index,
                index + content2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
            tv_service.movementMethod =
                LinkMovementMethod.getInstance()
            tv_service.text = mBuilder2
        } else {
            tv_service.text = content
        }
    }

    /**
     * Calls setIdentityLoadding on the application's user info, and does nothing when no user is
     * held.
     */
    private fun markIdentityLoading() {
        val userInfo = (this.application as MyApplication).userInfo
        userInfo?.setIdentityLoadding()
    }

    /**
     * Posts the identity id to "user/confirmIdentity". On success it returns to MainActivity,
     * clearing the screens above it, instead of returning a result to the caller.
     */
    private fun submit() {
        tv_submit.showLoadding()
        UmengEventUtils.clickCommon("personal_id_2", null)
        val params = HashMap<String, String?>()
        params["id"] = identityId
        disposables.add(
            HttpProxy.createBuilder().setUrl(Constants.getUrl("user/confirmIdentity")).setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(params)).setCallback(object : AbsApiCallbackImpl() {
                    // Restores the button text so the user can try again.
                    override fun onFailed(code: String, msg: String?) {
                        tv_submit.resetTxt()
                        showToast(msg)
                    }

                    override fun onNext(baseBean: String?) {
                        BrachEventUtil.onCustomEvent("Certification_pic")
                        tv_submit.resetTxt()
                        markIdentityLoading()
                        val finishBuilder = Intent(this@IdentiySubmitActivity, MainActivity::class.java)
                        finishBuilder.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        goToActivity(finishBuilder)
                        finish()
                    }

                    override fun onComplete() {}
                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }
                }).build().executeIt()
        )
    }

    /**
     * Request codes 10 to 12 map to slots 1 to 3. Any other code, or a cancelled pick, leaves
     * everything unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val selectList: List<LocalMedia>? = when (requestCode) {
                10, 11, 12 ->
                    PictureSelector.obtainMultipleResult(data)
                else->null

            }
            if (selectList.isNullOrEmpty()) return
            var path = selectList[0].path
            // A content URI from the picker is turned into a file path because uploadImage checks
            // File(path).exists(). If the conversion fails, the pick is dropped.
            if (path.startsWith("content")) {
                val realFName = UriUtils.uri2File(Uri.parse(path)) ?: return
                path = realFName.path
            }
            // The slot's path is stored as soon as it is picked, before its upload result arrives,
            // and finishWithResult returns it only if the slot has reached status 2.
            if (requestCode == 10) {
                identityImages?.let {
                    it.path1 = path
                }
                uploadImage(path, 0)
            } else if (requestCode == 11) {
                identityImages?.let {
                    it.path2 = path
                }
                // The second slot uploads with type 3 and the third with type 1, matching the
                // status that each branch of uploadImage updates.
                uploadImage(path, 3)
            } else if (requestCode == 12) {
                identityImages?.let {
                    it.path3 = path
                }
                uploadImage(path, 1)
            }
        }
    }

    override fun onBackPressed() {
        finishWithResult()

    }

    /**
     * Clears every path whose slot has not reached status 2, so an upload still running or failed
     * is not returned. For example, statuses 2, 1 and 0 keep only path1. The caller gets the bean
     * under "obj" with RESULT_OK even when all three paths are empty.
     */
    private fun finishWithResult(){
        val intent = Intent()
        val bundle = Bundle()
        identityImages?.let {
            if (uploadStatus1 != 2) it.path1 = ""
            if (uploadStatus2 != 2) it.path2 = ""
            if (uploadStatus3 != 2) it.path3 = ""
        }
        bundle.putSerializable("obj",identityImages)
        intent.putExtras(bundle)
        setResult(RESULT_OK,intent)
        finish()
    }
    /**
     * Clearing the disposables drops pending HTTP callbacks. Removing configRunnable keeps a
     * queued client build from running after the screen is gone.
     */
    override fun onDestroy() {
        disposables.clear()
        uploadTask?.let { it.cancel() }
        identityDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        identityDialog = null
        ThreadPoolManager.getInstance().remove(configRunnable)
        super.onDestroy()
    }

    /**
     * Fetches STS credentials plus bucket and endpoint and caches them in Hawk under "osbean", so
     * later visits skip this call while they are unexpired; it then builds the client. A response
     * without a "credentials" object, or with malformed JSON, leaves osBean null, so the pickers
     * keep showing the loading toast.
     */
    private fun fetchOssCredentials() {
        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getUrl("user/oss/auth"))
                .setMthod(HttpMethod.GET).setMap(null).setCallback(object : AbsApiCallbackImpl() {
                    // Shows the retry view, and onRetry calls this method again.
                    override fun onFailed(code: String, msg: String?) {
                        showRetryView()
                        showToast(msg)
                    }

                    override fun onNext(responese: String?) {
                        // An empty response returns early and leaves the loading placeholder
                        // showing.
                        if (TextUtils.isEmpty(responese)) return
                        hidePlaceHolder()
                        try {
                            val jsonObject = JSONObject(responese!!)
                            val credentials = jsonObject.optJSONObject("credentials") ?: return
                            val security_token: String = credentials.optString("security_token")
                            val access_key_id: String = credentials.optString("access_key_id")
                            // The expiration string becomes a long, which the cache check in
                            // onCreate compares with System.currentTimeMillis.
                            val expiration = StringUtil.convertDataStrToLong(credentials.optString("expiration"))
                            val access_key_secret: String = credentials.optString("access_key_secret")
                            val bucket = jsonObject.optString("bucket")
                            val endpoint = jsonObject.optString("endpoint")
                            osBean = OsBean(
                                    access_key_id, access_key_secret, security_token,
                                    expiration, endpoint, bucket
                            )
                            Hawk.put("osbean", osBean)
                            initConfig()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {}
                    override fun onTokenExpired(code: Int) {

                    }
                }).build().executeIt())
    }

    override fun onRetry() {
        super.onRetry()
        fetchOssCredentials()
    }

    private var configRunnable: Runnable? = null
    /**
     * Builds the OSS client on a ThreadPoolManager thread, so ossClient stays null for a short
     * time after this returns, and openPicker checks for that. The runnable reads osBean when it
     * runs, not when it is created.
     */
    private fun initConfig() {
        configRunnable = Runnable {
            val endPoint = osBean!!.endpoint
            val accessKeyId = osBean!!.access_key_id
            val accessKeySecret = osBean!!.access_key_secret
            val securityToken = osBean!!.security_token
            val credentialProvider: OSSCredentialProvider =
                    OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
            // 配置类如果不设置，会有默认配置
            OSSLog.enableLog();
            ossClient = OSSClient(this@IdentiySubmitActivity.applicationContext, endPoint, credentialProvider)
        }
        ThreadPoolManager.getInstance().execute(configRunnable)
    }

    /**
     * Marks the slot as uploading and stores the file in the bucket under a random UUID name that
     * keeps the original extension. On success it shows a signed preview and reports the name to
     * the server. For example, "/sdcard/a/b.png" is stored as a random UUID followed by ".png". An
     * empty or missing file returns before any status changes.
     */
    private fun uploadImage(filePath: String, type: Int) {
        if (TextUtils.isEmpty(filePath)) return
        if (!File(filePath).exists()) {
            return
        }
        // Type 0 is slot 1, type 3 is slot 2, and every other type is slot 3.
        if (type == 0) {
            uploadStatus1 = 1//上传中
        } else {
            if (type == 3) {
                uploadStatus2 = 1//上传中
            } else {
                uploadStatus3 = 1//上传中
            }
        }


        //随机 + 后缀
        val uuid = UUID.randomUUID()
        val subIndex = filePath.lastIndexOf(".")
        val suffix = filePath.substring(subIndex)
        val finalFileName = uuid.toString() + suffix
        val bucket = osBean!!.bucket
        val put = PutObjectRequest(bucket, finalFileName, filePath)
        put.progressCallback = OSSProgressCallback { request, currentSize, totalSize -> }
        // The SDK calls back off the main thread, so all view work below is posted with
        // runOnUiThread.
        uploadTask = ossClient!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult?> {


            // The slot stays at status 1 here. It becomes 2 only when reportImageUploaded gets the
            // server's answer.
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                if (this@IdentiySubmitActivity.isFinishing) return
                // 请求成功
                runOnUiThread(Runnable {
                    try {
                        // osBean.expiration is in milliseconds and is divided by 1000 before being
                        // passed to the presign call, so 1,000,000 becomes 1,000. A
                        // ClientException here skips both the preview and the server report,
                        // leaving the slot at status 1.
                        val url = ossClient!!.presignConstrainedObjectURL(osBean!!.bucket, finalFileName, osBean!!.expiration / 1000)
                        if (type == 0) {
                            Glide.with(applicationContext).load(url).apply(RequestOptions().fitCenter()).into(iv_fuck1)
                            reportImageUploaded(finalFileName, type)
                        } else {
                            if (type == 3) {
                                Glide.with(applicationContext).load(url).apply(RequestOptions().fitCenter()).into(iv_fuck2)
                                reportImageUploaded(finalFileName, type)
                            } else {
                                Glide.with(applicationContext).load(url).apply(RequestOptions().fitCenter()).into(iv_fuck3)
                                reportImageUploaded(finalFileName, type)
                            }
                        }
                    } catch (e: ClientException) {
                        e.printStackTrace()
                    }
                })
            }

            // Resets the slot to 0 so it can be picked again. The path stored in onActivityResult
            // remains until finishWithResult clears it.
            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                if (!this@IdentiySubmitActivity.isFinishing) {
                    if (type == 0) {
                        uploadStatus1 = 0//上传失败
                    } else {
                        if (type == 3) {
                            uploadStatus2 = 0
                        } else {
                            uploadStatus3 = 0
                        }
                    }
                    runOnUiThread(Runnable {
                        XjToastUtils.showToastTop(this@IdentiySubmitActivity.getString(R.string.error_upload), MyApplication.getContext())
                    })
                }
                // 请求异常
                clientExcepion?.printStackTrace()
                // 服务异常
                if (serviceException != null) {
                    LogUtils.e("ErrorCode", serviceException.errorCode)
                    LogUtils.e("RequestId", serviceException.requestId)
                    LogUtils.e("HostId", serviceException.hostId)
                    LogUtils.e("RawMessage", serviceException.rawMessage)
                }
            }
        })
    }

    /**
     * Blocks the picker until both the credentials and the client exist. The slot index is added
     * to 10 so that onActivityResult can tell the slots apart. It allows a single image, with the
     * camera offered and PNG as the output format.
     */
    private fun openPicker(type: Int) {
        if (osBean == null || ossClient == null) {
            showToast(getString(R.string.loadding))
            return
        }
        // 单选
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(1)
            .isCamera(true).imageFormat(".png")
            .imageEngine(GlideEngine.createGlideEngine()).forResult(10 + type)
    }

    /**
     * Sends the stored file name with the identity id and slot type. Only its success marks the
     * slot done and shows its edit icon, and once all three slots are done it enables submit. A
     * failure resets the slot to 0, so the user must pick and upload the image again.
     */
    private fun reportImageUploaded(fileName: String, type: Int) {
        // The type number is sent as text, so 3 becomes "3".
        val img_type: String = type.toString() + ""
        val requestMap: MutableMap<String, String?> = HashMap()
        requestMap["identity_id"] = identityId
        requestMap["img_type"] = img_type
        requestMap["filename"] = fileName
        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getUrl("user/uploadImage"))
                .setMthod(HttpMethod.POST).setMap(requestMap).setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        if (type == 0) {
                            uploadStatus1 = 0//上传失败
                        } else {
                            if (type == 3) {
                                uploadStatus2 = 0//上传失败
                            } else {
                                uploadStatus3 = 0//上传失败
                            }
                        }
                        showToast(msg)
                    }

                    override fun onNext(result: String?) {
                        if (type == 0) {
                            uploadStatus1 = 2
                            visit(iv_edit)
                        } else {
                            if (type == 3) {
                                uploadStatus2 = 2
                                visit(iv_edit2)
                            } else {
                                uploadStatus3 = 2
                                visit(iv_edit3)
                            }
                        }
                        if (uploadStatus1 == 2 && uploadStatus2 == 2 && uploadStatus3 == 2) tv_submit.isEnabled=true
                    }

                    override fun onComplete() {}
                    // An expired login token sends the user to login. The slot stays at status 1
                    // because neither branch above runs.
                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }
                }).build().executeIt())
    }

    companion object{

    }
}
