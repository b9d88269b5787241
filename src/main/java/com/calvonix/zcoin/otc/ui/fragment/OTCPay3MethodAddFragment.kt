/*
 * Lets the user add a payment method made of a name, an account and an uploaded QR image. Once the
 * view is created, fetchOssAuth loads storage credentials, and buildOssClient turns them into the
 * oss client on a pool thread. The image picker is refused until that client exists. A picked
 * image goes through onActivityResult and uploadFile, and a successful upload stores its object
 * key in fileKey. checkEmpty reports whether name, account and fileKey are all filled to the host
 * activity, which later calls judgeDataValidate and uploadData to post the method to the server.
 */
package com.calvonix.zcoin.otc.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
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
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.LogUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseFragment
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.EventMessage
import com.calvonix.zcoin.common_func.bean.OsBean
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.OperProgressListener
import com.calvonix.zcoin.im.ThreadPoolManager
import com.calvonix.zcoin.otc.ui.activity.OTCPayMethodAddActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.GlideEngine
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.ext.visit
import kotlinx.android.synthetic.main.fragment_pay3add.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.UUID

/**
 * Works as the host activity's save handler: the host decides when to validate and submit, and
 * this fragment supplies the form data.
 */
class OTCPay3MethodAddFragment : BaseFragment<IViewBase, BasePresenter<IViewBase>>(), OTCPayMethodAddActivity.OnSaveLisetener {

    /**
     * A value of 1 picks the first hint and tip strings, and any other value picks the second
     * pair; it is sent as pay_method.
     */
    private var payType = 1
    private var realName: String? = ""
    /**
     * Set from the arguments before updateRealName runs, because that method branches on it.
     */
    private var merchant: Boolean = false
    /**
     * Shared by the loading animation and by the uploaded image, so both use full disk caching and
     * fitCenter.
     */
    private var requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()


    companion object {
        // The bundle keys must match the ones read in onViewCreated.
        fun newInstance(type: Int, name: String?,merchant_flag:Boolean): OTCPay3MethodAddFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putString("name", name)
            args.putBoolean("isMerchant", merchant_flag)
            val fragment = OTCPay3MethodAddFragment()
            fragment.arguments = args
            return fragment
        }

    }



    /**
     * Object key of the last successful upload, and null before one succeeds; it is sent as
     * sub_bank.
     */
    private var fileKey: String? = null
    private var ossInfo: OsBean? = null
    private var oss: OSS? = null

    private class PutProgressLogger : OSSProgressCallback<PutObjectRequest> {
        override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
            LogUtils.d("PutObject", "currentSize: $currentSize totalSize: $totalSize")
        }
    }


    override fun getContentId(): Int {
        return R.layout.fragment_pay3add
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, type is null and payType keeps its default of 1.
        val type = arguments?.getInt("type", 1)
        realName=arguments?.getString("name","")
        // Comparing with true turns a missing bundle into false.
        merchant=arguments?.getBoolean("isMerchant",false) == true
        updateRealName(realName)
        if (type != null) {
            payType = type
        }
        if (payType == 1) {
            this.et_account.hint = getString(R.string.otc_input_hint_zhi)
            this.tv_tip.text = getString(R.string.zhi_img_upload_tip)
        } else {
            this.et_account.hint = getString(R.string.otc_input_hint_wx)
            this.tv_tip.text = getString(R.string.wx_img_upload_tip)
        }

        this.rl_data.setOnClickListener {
            // oss is only assigned after fetchOssAuth succeeds and buildOssClient has built the
            // client on a pool thread. Until then the picker is refused and a loading toast is
            // shown.
            if (oss == null) {
                showToast(getString(R.string.loadding), false, true)
                return@setOnClickListener
            }
            // Single selection, camera allowed; request code 10 must match the one checked in
            // onActivityResult.
            PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .imageFormat(".png")
                .forResult(10)
        }
        this.et_name.addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) {
                checkEmpty()
            }
        })
        this.et_account.addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) {
                checkEmpty()
            }
        })

        // Started last, so the click listener already guards against the client not being ready.
        fetchOssAuth()
    }
    /**
     * Merchants get an editable, cleared field and the passed name is only stored; everyone else
     * gets the name locked in the field, with null shown as empty.
     */
    fun updateRealName(name: String?){
        realName=name
        if(merchant){
            this.et_name.isEnabled=true
            this.et_name.setText("")
        }else{
            this.et_name.setText(name?:"")
            this.et_name.isEnabled=false
        }


    }


    /**
     * Keeps the extension after the last dot, so "/sdcard/photo.png" gives "<random uuid>.png",
     * and a path without a dot gives a bare UUID.
     */
    private fun generateObjectKey(filePath: String): String {
        val lastIndexOf = filePath.lastIndexOf(".")
        val ext = if (lastIndexOf >= 0) filePath.substring(lastIndexOf) else ""
        return UUID.randomUUID().toString() + ext
    }

    /**
     * Returns silently on an empty path, a missing file or no client. Otherwise it shows a loading
     * GIF and a progress dialog before the asynchronous put.
     */
    private fun uploadFile(filePath: String) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val file = File(filePath)
        if (!file.exists() || oss == null) {
            return
        }

        Glide.with(mActivity.applicationContext).asGif().load(R.drawable.loadding).apply(requestOptions)
            .into(this.iv_code)
        (mActivity as BaseKtActivity).showProgressDialog(true)

        val objectKey = generateObjectKey(filePath)
        val put = PutObjectRequest(ossInfo?.bucket, objectKey, filePath)

        put.progressCallback = PutProgressLogger()
        // The SDK calls back off the main thread, so both branches switch to the UI thread before
        // touching views.
        oss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                mActivity?.run {
                    // Skips all UI work once the host is finishing; fileKey is then left
                    // unchanged.
                    if (isFinishing) {
                        return
                    }
                    runOnUiThread {
                        try {
                            (mActivity as BaseKtActivity).showProgressDialog(false)
                            // The expiry argument is the stored expiration divided by 1000, for
                            // example 1700000000000 becomes 1700000000.
                            val presignConstrainedObjectURL =
                                oss!!.presignConstrainedObjectURL(ossInfo?.bucket, objectKey, ossInfo?.expiration!! / 1000)
                            Glide.with(applicationContext)
                                .load(presignConstrainedObjectURL)
                                .apply(requestOptions)
                                .into(iv_code)
                            iv_edit.visit()
                            // fileKey is only assigned here, so a later failed upload clears the
                            // image but keeps the earlier key.
                            fileKey = objectKey
                            checkEmpty()
                            tv_tip?.visibility = View.GONE
                        } catch (e: ClientException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Clears the preview, hides the dialog and shows an upload error; the exception
            // logging below runs even while the host is finishing.
            override fun onFailure(
                request: PutObjectRequest,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                mActivity?.run {
                    if (!isFinishing) {
                        runOnUiThread {
                            iv_code.setImageResource(0)
                            (mActivity as BaseKtActivity).showProgressDialog(false)
                            showToast(this@run.getString(R.string.error_upload), false, true)
                        }
                    }
                }
                // Request exception
                clientException?.printStackTrace()
                if (serviceException != null) {
                    // Service exception
                    LogUtils.e("ErrorCode", serviceException.errorCode)
                    LogUtils.e("RequestId", serviceException.requestId)
                    LogUtils.e("HostId", serviceException.hostId)
                    LogUtils.e("RawMessage", serviceException.rawMessage)
                }
            }
        })
    }

    /**
     * Only set when the host activity implements the interface; otherwise checkEmpty has nowhere
     * to report.
     */
    private var progressListener: OperProgressListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OperProgressListener) {
            progressListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        progressListener = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            val selectList: List<LocalMedia>? = when (requestCode) {
                10 -> {
                    PictureSelector.obtainMultipleResult(data)
                }
                else -> {
                    null
                }
            }
            if (selectList.isNullOrEmpty()) {
                return
            }
            // Only the first item is used, matching the single-selection picker.
            var filePath = selectList[0].path

            // Content URIs are resolved to a real file, and if that fails the pick is dropped.
            if (filePath.startsWith("content")) {
                val file = UriUtils.uri2File(Uri.parse(filePath))
                filePath = file?.path ?: return
            }
            //  选中上传
            uploadFile(filePath)
        }
    }


    /**
     * Passes the negated isStrHasEmpty result over name, account and fileKey, so the host can
     * enable saving only when all three are present.
     */
    fun checkEmpty() {
        val name = this.et_name.text.toString()
        val account = this.et_account.text.toString()
        progressListener?.setDataEnable(!StringUtil.isStrHasEmpty(name, account, fileKey))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    override fun isMvpEnabled(): Boolean {
        return false
    }

    /**
     * Same three fields as checkEmpty, but it shows a toast and returns false so the host can stop
     * before asking for passwords.
     */
    override fun judgeDataValidate(): Boolean {
        val name = this.et_name.text.toString()
        val account = this.et_account.text.toString()
        if (StringUtil.isStrHasEmpty(name, account, fileKey)) {
            showToast(getString(R.string.params_null_check), false, true)
            return false
        }
        return true
    }

    /**
     * Merchants submit the trimmed typed name, and others submit the stored realName rather than
     * the field.
     */
    override fun uploadData(pwd: CommonPwd, bean: ValidateBean) {
        val realNameStr: String?
        if (this.merchant) {
            realNameStr = this.et_name.text.toString().trim()
        } else {
            realNameStr = this.realName
        }
        val account = this.et_account.text.toString()
        if (StringUtil.isStrHasEmpty(realNameStr, account, fileKey)) {
            showToast(getString(R.string.params_null_check), false, true)
            return
        }
        // The asset password is always required; each other code is required only when its flag in
        // bean is set, because && binds tighter than ||.
        if (TextUtils.isEmpty(pwd.asset_pwd) || bean.isEmail && TextUtils.isEmpty(pwd.email_pwd) || bean.isPhone && TextUtils.isEmpty(
                pwd.phone_pwd
            ) || bean.isTwoStep && TextUtils.isEmpty(
                pwd.google_pwd
            )
        ) {
            showToast(getString(R.string.params_null_check), false, true)
            return
        }
        // Codes whose flag is off may be null here and are passed to the converter as they are.
        val map = hashMapOf(
            "name" to realNameStr,
            "bank" to account,
            "sub_bank" to fileKey,
            "pay_method" to payType.toString(),
            "withdraw_password" to pwd.asset_pwd,
            "sms_code" to pwd.phone_pwd,
            "email_code" to pwd.email_pwd,
            "two_step_code" to pwd.google_pwd
        )
        // The key is only added for merchants.
        if(this.merchant){
            map["isMerchant"]="true"
        }
        HttpProxy.createBuilder()
            .setUrl(Constants.getOTCUrl("user/createPayMethod"))
            .setMthod(HttpMethod.POST)
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg!!, false, true)
                    }
                }

                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }

                override fun onComplete() {

                }

                // Announces the change over EventBus, then closes the host activity.
                override fun onNext(t: String?) {
                    EventBus.getDefault().post(EventMessage(EventMessage.EVENT_UPDATE_OTC_METHOD))
                    XjToastUtils.showToastTop(getString(R.string.oper_success), mActivity)
                    mActivity.finish()
                }

            }).build().executeIt()
    }

    /**
     * Does nothing when ossInfo is null. The client is assigned on a pool thread, so a tap before
     * it finishes still gets the loading toast.
     */
    private fun buildOssClient() {
        ossInfo?.run {
            ThreadPoolManager.getInstance().execute {
                val endpoint = this@run.endpoint
                val accessKeyId = this@run.access_key_id
                val accessKeySecret = this@run.access_key_secret
                val securityToken = this@run.security_token
                val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
                // Turns on SDK logging each time a client is built.
                OSSLog.enableLog()
                oss = OSSClient(mActivity.applicationContext, endpoint, credentialProvider)
            }
        }

    }

    /**
     * 获取 oss 鉴权的信息
     */
    private fun fetchOssAuth() {
        // Expects a credentials object with token, key id, secret and expiration, and bucket and
        // endpoint at the top level.
        HttpProxy.createBuilder()
            .setUrl(Constants.getOTCUrl("user/oss/auth"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                // Left empty, unlike uploadData, so an expired token here only leaves the picker
                // blocked.
                override fun onTokenExpired(code: Int) {
                }

                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg!!, false, true)
                    }
                }

                override fun onComplete() {

                }

                override fun onNext(t: String?) {
                    if (TextUtils.isEmpty(t)) {
                        return
                    }
                    try {
                        val json = JSONObject(t!!)

                        val credentials = json.optJSONObject("credentials")
                        // Without credentials, oss is never built and image selection stays
                        // blocked for this view.
                        if (credentials == null) {
                            return
                        }
                        val securityToken = credentials.optString("security_token")
                        val accessKeyId = credentials.optString("access_key_id")
                        val datatime = credentials.optString("expiration")
                        // Stored as a long, and later divided by 1000 when presigning the preview
                        // URL.
                        val expiration = StringUtil.convertDataStrToLong(datatime)

                        val accessKeySecret = credentials.optString("access_key_secret")
                        val bucket = json.optString("bucket")
                        val endpoint = json.optString("endpoint")
                        ossInfo = OsBean(accessKeyId, accessKeySecret, securityToken, expiration, endpoint, bucket)
                        buildOssClient()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }).build().executeIt()
    }

}
