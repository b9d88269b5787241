/*
 * Drives a password-reset screen: the user enters a phone number or email and a new password,
 * passes a human check, then confirms through a second-step dialog. The check is either a captcha
 * SDK widget, used when the app setting validate_method is 1, or a server image code fetched by
 * id. Both paths end in checkUserExists, which posts the account and gets back the bound email,
 * phone, a token and a security list. loadSecuritySet turns that list into a ValidateBean and
 * opens ValidateDialog, which calls back into sendCode and submitNewPassword. Those callbacks rely
 * on the username, password and token fields that checkUserExists stores first.
 */
package com.calvonix.zcoin.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ValidateUtils
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.ValidateDialog

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_forget_new.*

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ForgetNewActivity : BaseKtActivity() {
    // 是否启用了验证码
    private var needValidate = false
    // 验证码监听
    private lateinit var captchaListener: CaptchaListener
    /**
     * Built only by initConfig on the SDK path and null otherwise, so the Next handler's
     * captcha?.validate() does nothing until it exists.
     */
    private var captcha: Captcha? = null
    // 当前验证码网络请求
    private var imageDisposable: Disposable? = null
    // 是否能够下一步操作
    private var nextEnabled = false
    // 二次验证弹窗
    private var validateDialog: ValidateDialog? = null
    // 当前验证码id
    private var captchaId = ""

    // 界面中的网络请求
    private val disposables = CompositeDisposable()

    /**
     * Returned by forgetPassword/exist and sent with each SMS request, so it stays empty until
     * checkUserExists succeeds.
     */
    private var token = ""

    // 用户名
    private var username = ""

    // 密码
    private var password = ""

    override fun needPlaceHolder(): Boolean {
        return true
    }

    /**
     * Recomputes whether Next may be pressed from the three inputs.
     */
    private fun updateNextButton() {
        //图形验证块
        val validInputOk =
            if (!needValidate) !TextUtils.isEmpty(tv_img_input.text.toString().trim()) else true;
        // 用户名
        val userName = et_username.obtainText().toString().trim()
        // Needs either a value of at least 5 characters that validateNum accepts, or a value
        // validateEmail accepts, so 1234 fails on the length rule. This local Boolean shadows the
        // username field, which this method does not change.
        val username =
            (!TextUtils.isEmpty(userName)
                    && ((ValidateUtils.validateNum(userName) && userName.length >= 5)
                    || ValidateUtils.validateEmail(userName)))
        val pwd = !TextUtils.isEmpty(tv_pwd.obtainText().toString().trim())

        // The image code is required only when the SDK captcha is off, because in SDK mode the
        // check runs after Next is pressed.
        val enabled = validInputOk && username && pwd
        // nextEnabled starts false, so the button is first written when all three inputs become
        // valid, and later only when the result flips.
        if (nextEnabled != enabled) {
            tv_next.isEnabled = enabled
            nextEnabled = enabled
        }
    }

    private fun initCaptchaListener() {
        // SDK callbacks post UI work through runOnUiThread and skip it once the activity is
        // finishing.
        captchaListener = object : CaptchaListener {
            override fun onError(code: Int, msg: String) {
                if (!isFinishing) {
                    runOnUiThread {
                        XjToastUtils.showToastCenter(
                            "验证出错，错误码:$code 错误信息:$msg",
                            applicationContext
                        )
                    }
                }
            }

            override fun onClose() {

            }

            override fun onCancel() {

            }

            override fun onValidate(result: String, validate: String, msg: String) {
                if (!isFinishing) {
                    runOnUiThread {
                        // A non-empty validate string goes into the img_code slot, with the
                        // configured captcha id in the id slot, so both check paths use the same
                        // server call.
                        if (!TextUtils.isEmpty(validate)) {
                            // 校验用户名是否可用
                            val userName = et_username.obtainText().toString().trim()
                            val pwd = tv_pwd.obtainText().toString()
                            checkUserExists("YOUR_CAPTCHA_ID", validate, userName, pwd.trim())
                        } else {
                            XjToastUtils.showToastTop("验证失败", applicationContext)
                        }
                    }
                }
            }

            override fun onReady() {

            }
        }
    }

    /**
     * Clears the old id and typed code first, so while a fetch is pending or after it fails
     * captchaId is empty, and the click handlers refetch instead of sending a stale id and code
     * pair.
     */
    private fun loadCaptchaImage() {
        captchaId = ""
        tv_img_input.text?.clear()
        // imageDisposable is kept apart from disposables. The click handlers treat it as a fetch
        // still running while it is not disposed.
        imageDisposable = HttpProxy.createBuilder().setMthod(HttpMethod.GET)
            .setUrl(Constants.getUrl("captcha/id")).setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    showToast(msg)
                }

                override fun onNext(t: String?) {
                    if (!TextUtils.isEmpty(t)) {
                        // The body carries the image id, and the picture is read from HTTP_HOST
                        // plus captcha/<id>.png, so id abc gives captcha/abc.png.
                        val json = JSONObject(t)
                        captchaId = json.optString("id")
                        val imageUrl="${Constants.HTTP_HOST}captcha/${captchaId}.png"
                        Glide.with(MyApplication.getContext())
                            .load(imageUrl)
                            .into(iv_code)

                    }
                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {
                }
            }
            ).build().executeIt()
    }

    private fun initConfig() {
        if (needValidate) {
            initCaptchaListener()
            // Only the value en selects English, and any other language setting falls back to
            // simplified Chinese.
            val language =
                when (BaseApplication.local_language) {
                    "en" -> CaptchaConfiguration.LangType.LANG_EN
                    else -> CaptchaConfiguration.LangType.LANG_ZH_CN
                }
            // The shared SDK instance is destroyed before it is initialised again, so each call,
            // including the one from onRestart, builds it with the current listener.
            Captcha.getInstance().destroy()
            val configuration = CaptchaConfiguration.Builder()
                // 语言，支持中文 英文
                .languageType(language)
                // 必填，易盾业务分配的id 正式环境
                .captchaId("YOUR_CAPTCHA_ID")
                // 必填，监听器
                .listener(captchaListener)
                // 验证超时 10秒
                .timeout(10 * 1000L)
                // 点击弹窗外部不消失
                .touchOutsideDisappear(false)
                // 错误重试次数
                .failedMaxRetryCount(4).build(this)

            captcha = Captcha.getInstance().init(configuration)
        } else {
            // On the image path the image block is shown and a first id is fetched at once.
            fl_img_code.visit()
            loadCaptchaImage()
        }
    }

    // 发送验证码
    private fun sendCode(type: Int) {
        // type is passed on unchanged from ValidateDialog. token comes from the last exist
        // response, so this call is only meaningful after checkUserExists has succeeded.
        val map = hashMapOf("type" to type, "token" to token ,"use_type" to "2")
        disposables.add(
            HttpProxy.createBuilder().setUrl(Constants.getUrl("forget/SMS"))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        showToast(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        goLogin()
                    }

                    override fun onNext(result: String?) {
                        // Only on success does the dialog learn that the code for this type was
                        // sent.
                        validateDialog?.sendCodeSuccess(type)
                    }

                    override fun onComplete() {
                    }
                }).setMap(map).setMthod(HttpMethod.POST).build().executeIt()
        )
    }

    /**
     * 获取是否绑定了安全设置
     */
    fun loadSecuritySet(jsonstr: String?, email: String?, phone: String?) {
        // Each entry's type sets a flag: 0 is email, 1 is phone and 2 is two-step. Other types are
        // ignored and repeated types set the same flag again. For example, [{type:1},{type:2}]
        // gives isPhone and isTwoStep. Malformed JSON is only printed, and no dialog appears.
        try {
            val jArray = JSONArray(jsonstr)
            val length = jArray.length()
            var isE = false
            var isP = false
            var isG = false
            for (i in 0 until length) {
                val securityType = jArray.optJSONObject(i).optInt("type")
                if (securityType == 0) {
                    isE = true
                } else if (securityType == 1) {
                    isP = true
                } else if (securityType == 2) {
                    isG = true
                }
            }
            val bean = ValidateBean()
            bean.isEmail=isE
            bean.isPhone=isP
            bean.isTwoStep=isG
            showValidateDialog(bean, email, phone)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_new)
        initToolbarHide(null, "", R.mipmap.icon_return_back, null, null, null)
        val setting = MyApplication.getSetting()
        // validate_method 1 selects the SDK path, and a missing setting selects the image path. It
        // must be read before initConfig, which branches on it.
        needValidate = setting != null && MyApplication.getSetting().validate_method == 1

        initConfig()
        tv_next.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                val pwd = tv_pwd.obtainText().toString()
                // The password format is checked on every Next press before any check starts. A
                // bad password shows an error on the field.
                if (!ValidateUtils.validatePwd(pwd.trim())) {
                    tv_pwd.showErrorMessage(getString(R.string.login_pwd_error))
                    return
                }
                if (needValidate) {
                    // On the SDK path the server request is deferred, and onValidate calls
                    // checkUserExists once the user passes.
                    captcha?.validate()
                } else {
                    // While an image fetch is pending, Next only shows a loading toast.
                    if (imageDisposable != null && !imageDisposable!!.isDisposed) {
                        showToast(getString(R.string.loadding))
                        return
                    }
                    // With no id yet, for example after a failed fetch, Next refetches instead of
                    // submitting.
                    if (TextUtils.isEmpty(captchaId)) {
                        loadCaptchaImage()
                        return
                    }
                    val id = captchaId
                    val imgCode = tv_img_input.text.toString().trim()
                    val phoneEmail = et_username.obtainText().toString().trim()
                    val password = tv_pwd.obtainText().toString()
                    checkUserExists(id, imgCode, phoneEmail, password.trim())
                }
            }
        })

        // Taps on the image are ignored while a fetch is pending and trigger a fetch when no id
        // exists.
        iv_code.setOnClickListener {
            if (imageDisposable != null && !imageDisposable!!.isDisposed) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(captchaId)) {
                loadCaptchaImage()
                return@setOnClickListener
            }
            // 刷新图片验证码
            val url = "${Constants.HTTP_HOST}" + "captcha/${captchaId}" + ".png?reload=" + System.currentTimeMillis()
            // The image is reloaded for the same id with a timestamp query, so Glide treats each
            // refresh as a new URL.
            Glide.with(MyApplication.getContext())
                .load(url)
                .apply(RequestOptions().fitCenter())
                .into(iv_code)
        }

        // Each of the three inputs re-runs updateNextButton on every change.
        et_username.addTextWatchListenre { updateNextButton() }
        tv_pwd.addTextWatchListenre { updateNextButton() }
        tv_img_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateNextButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun needToolbar(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Clears the SMS, exist and submit requests held in disposables. imageDisposable is not
        // part of this set.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Only the SDK path is rebuilt when the activity returns to the foreground.
     */
    override fun onRestart() {
        if (needValidate) {
            initConfig()
        }
        super.onRestart()
    }

    // 检查当前账号密码
    private fun checkUserExists(imageId: String, imgCode: String, phoneEmail: String, password: String) {
        // Stores the account and trimmed password so that submitNewPassword, called later from the
        // dialog, sends the same pair.
        username = phoneEmail
        this.password = password
        val params = HashMap<String, String>()
        params["username"] = phoneEmail
        params["id"] = imageId
        params["img_code"] = imgCode

        disposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("forgetPassword/exist"))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        showToast(msg)
                    }

                    override fun onNext(result: String?) {
                            if (result != null) {
                                // optString yields an empty string for missing keys. The token is
                                // kept for sendCode, and user_securities is a JSON array string
                                // passed to loadSecuritySet.
                                val json = JSONObject(result)
                                val email = json.optString("email")
                                val phone = json.optString("phone")
                                token=json.optString("token")
                                val securities=json.optString("user_securities")
                                loadSecuritySet(securities,email,phone)
                            }
                        }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {
                    }
                }).setMap(params).setMthod(HttpMethod.POST).build().executeIt()
        )
    }

    // 展示二次验证弹窗
    private fun showValidateDialog(bean: ValidateBean, email: String?, phone: String?) {
        // The dialog is created once and reused. Each later check refreshes its contents through
        // resetBeanUi and shows it only if it is hidden and the activity is not finishing.
        if (validateDialog == null) {
            validateDialog = ValidateDialog(this, ::sendCode, ::submitNewPassword)
        }
        validateDialog?.run {
            resetBeanUi(bean, email, phone)
            if (!isFinishing && !isShowing) {
                show()
            }
        }
    }

    private fun submitNewPassword(
            phonePwd: CommonPwd) {
        // All three code keys are always sent, with values taken from the CommonPwd that the
        // dialog filled in.
        val params = HashMap<String, String?>()
        params["username"] = username
        params["password"] = password
        params["sms_code"] = phonePwd.phone_pwd
        params["email_code"] = phonePwd.email_pwd
        params["two_step_code"] = phonePwd.google_pwd

        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getUrl("forgetPasswordNew"))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        // On failure the dialog receives false and this screen stays open for
                        // another attempt.
                        validateDialog?.submitCallback(false)
                        showToast(msg)
                    }

                    override fun onNext(result: String?) {
                            // On success the dialog is told, the login screen opens and this
                            // activity finishes, so Back does not return to it.
                            validateDialog?.submitCallback(true)
                            XjToastUtils.showToastTop(
                                    getString(R.string.pwd_update_success),
                                    MyApplication.getContext()
                            )
                            goToActivity(
                                    Intent(
                                            this@ForgetNewActivity,
                                            LoginActivity::class.java
                                    )
                            )
                            finish()
                    }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {
                    }
                }).setMap(params).setMthod(HttpMethod.POST).build().executeIt())
    }
}
