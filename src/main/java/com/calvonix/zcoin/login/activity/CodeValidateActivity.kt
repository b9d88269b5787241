/*
 * Runs the code-entry step of registration. The screen gets the account details in a bundle from
 * the previous screen, lets the user request an SMS or email code, and submits registration on its
 * own once six characters are typed. Sending a code is gated by a server image captcha, or by the
 * NetEase Captcha widget when the app setting validate_method is 1; the widget's listener then
 * calls sendSmsCode. A 60-second countdown disables the resend button between sends. After
 * registration the user info is stored and the user goes to gesture or fingerprint setup, or
 * straight to MainActivity.
 */
package com.calvonix.zcoin.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.biz.ICountCallback
import com.mivanix.work.baselib.biz.RxCountDownUtil
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.SpUtils
import com.mivanix.work.baselib.utils.ValidateUtils
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.alertNoService
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.activity.GesturePwdSetActivity
import com.calvonix.zcoin.personal.activity.ZhiwenOpenActivity
import com.calvonix.zcoin.utils.BrachEventUtil
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.FingerProxyManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_code_validate.*

import org.json.JSONObject

class CodeValidateActivity : BaseKtActivity() {

    /**
     * True when the app setting's validate_method is 1. It picks the NetEase Captcha path over the
     * server image code for every send and refresh.
     */
    private var needValidate: Boolean = false
    private var captchaListener: CaptchaListener? = null
    private var captcha: Captcha? = null
    /**
     * Set once the image-code area has been made visible, so later taps skip calling visit again.
     */
    private var imageCodeShown:Boolean = false
    /**
     * Handle of the latest captcha-id request. While it is not disposed, a picture tap is ignored
     * and a send tap shows a loading toast.
     */
    private var imageDisposable: Disposable? = null
    private var userName:String = ""
    private var isPhone:Boolean = true
    private var password:String = ""
    private var inviteCode:String = ""
    /**
     * Id of the server image captcha, also used in its picture URL HTTP_HOST + "captcha/<id>.png".
     * It is cleared before each new id is fetched.
     */
    private var imageCodeId:String = ""
    private var countryId:String = ""
    private var disposables = CompositeDisposable()
    /**
     * Cleared when a code send starts and set again only when the send succeeds. While false,
     * typing six characters does not submit registration.
     */
    private var canSendCode = true

    /**
     * Request code 33 is the one successGo gives the gesture and fingerprint setup screens, so any
     * result from them leads on to the main screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 33) {
            goToMain()
        }
    }

    private fun goToMain() {
        var intent = Intent(this@CodeValidateActivity, MainActivity::class.java)
        // With SINGLE_TOP and CLEAR_TOP, an existing MainActivity is brought forward and the
        // screens above it are finished, instead of a new copy being stacked.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        goToActivity(intent)
        finish()
    }

    private fun initCaptchaListener() {
        captchaListener = object : CaptchaListener {
            override fun onReady() {}

            // Work is posted to the UI thread and skipped while the activity is finishing, because
            // it touches views and starts a request. A non-empty validate token is sent in the
            // image-code slot of the send request.
            override fun onValidate(result: String, validate: String, msg: String) {
                if(!isFinishing){
                    runOnUiThread {
                        if(!TextUtils.isEmpty(validate)){
                            XjToastUtils.showToastTop("验证成功", applicationContext)
                            sendSmsCode(userName, validate, "YOUR_CAPTCHA_ID", countryId)
                        }else{
                            XjToastUtils.showToastTop("验证失败", applicationContext)
                        }

                    }
                }
            }

            override fun onError(code: Int, msg: String) {
                if(!isFinishing){
                    runOnUiThread {
                        XjToastUtils.showToastCenter("验证出错，错误码:$code 错误信息:$msg", applicationContext)
                    }
                }
            }

            override fun onClose() {}

            override fun onCancel() {}
        }
    }

    /**
     * Fetches a new image captcha id by GET and loads its picture into iv_code. The old id and the
     * typed answer are cleared first, so a stale pair is never sent. If the body is empty,
     * imageCodeId stays empty and the next send tap fetches again.
     */
    private fun requestCaptchaId(){
        imageCodeId = ""
        tv_img_input.text?.clear()
        imageDisposable = HttpProxy.createBuilder().setMthod(HttpMethod.GET)
                .setUrl(Constants.getUrl("captcha/id"))
                .setMap(null)
                .setCallback(object : AbsApiCallbackImpl(){
                    override fun onComplete() {

                    }

                    override fun onFailed(code: String, msg: String?) {
                        showToast(msg)
                    }

                    override fun onNext(t: String?) {
                        if(!TextUtils.isEmpty(t)){
                            // Expects a JSON object with an "id" field; optString gives an empty
                            // string if the field is absent.
                            imageCodeId = JSONObject(t!!).optString("id")
                            val imgUrl = "${Constants.HTTP_HOST}captcha/${imageCodeId}.png"
                            Glide.with(MyApplication.getContext()).load(imgUrl).into(iv_code)
                        }
                    }

                    override fun onTokenExpired(code: Int) {

                    }
                })
                .build()
                .executeIt()
    }

    /**
     * After a failed send or a failed registration, a fresh server image is fetched so the next
     * attempt does not reuse the old one. The NetEase path gets no refresh here.
     */
    private fun refreshCaptchaIfNeeded(){
        if(!needValidate){
            requestCaptchaId()
        }
    }
    /**
     * Posts the registration form, with password sent as both password and password_confirmation.
     * It is called by the text watcher after the code field is locked, so both callbacks re-enable
     * the field.
     */
    private fun submitRegister(){
        var json :MutableMap<String, String> = mutableMapOf()
        json.put("username", userName)
        json.put("password_confirmation", password)
        json.put("password", password)
        json.put("code", et_code.text.toString().trim())
        json.put("country_id", countryId)
        json.put("recommend_code", inviteCode)
        disposables.add(  HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("register"))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onComplete() {

                    }

                    override fun onFailed(code: String, msg: String?) {
                        // Re-enables and clears the field, so typing a new six-character code
                        // submits again.
                        et_code?.isEnabled = true
                        et_code?.text?.clear()
                        // Error code "10215" opens the no-service alert instead of a toast, and
                        // only while the activity is not finishing.
                        if(code == "10215" && !isFinishing){
                            this@CodeValidateActivity.alertNoService()
                        }else{
                            showToast(msg)
                        }
                        hidePlaceHolder()
                        refreshCaptchaIfNeeded()
                    }

                    override fun onNext(t: String?) {
                        BrachEventUtil.onLifeEventRegister()
                        hidePlaceHolder()
                        et_code?.isEnabled = true
                        val type = object : TypeToken<UserInfo>() {}.type
                        // The body is parsed straight into UserInfo. If that gives null, nothing
                        // is stored and the screen stays open with the field enabled.
                        val response: UserInfo? = Gson().fromJson(t, type)
                        SpUtils.getInstance(this@CodeValidateActivity).asyncSaveStr("login_account", userName)
                        if(response != null){
                            UmengEventUtils.regsiter(MyApplication.getContext(), response.bindNum)
                            // Hawk keeps the full user record and the token under separate keys,
                            // "userinfo" and "token".
                            Hawk.put("userinfo", response)
                            Hawk.put("token", response.token)
                            UmengEventUtils.onLogin(MyApplication.getContext(), response.bindNum)
                            successGo(response)
                        }
                    }

                    override fun onTokenExpired(code: Int) {

                    }
                })
                .setMap(json)
                .setMthod(HttpMethod.POST)
                .build()
                .executeIt());
    }

    override fun onDestroy() {
        // imageDisposable is not part of disposables, so both must be released to stop callbacks
        // from touching the views of a destroyed activity.
        imageDisposable?.dispose()
        disposables.clear()
        super.onDestroy()
    }

    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return true
    }

    /**
     * Builds the NetEase configuration only when needValidate is set. It uses English for "en" and
     * Simplified Chinese otherwise, a 10000 ms timeout, up to 4 failed retries, and no dismissal
     * on outside touch. The shared Captcha instance is destroyed before init, because this also
     * runs on every onRestart.
     */
    private fun initConfig(){
        if(needValidate){
            initCaptchaListener()
            var langType = CaptchaConfiguration.LangType.LANG_ZH_CN
            when(BaseApplication.local_language) {
                "en" -> langType = CaptchaConfiguration.LangType.LANG_EN
                "zh" -> langType = CaptchaConfiguration.LangType.LANG_ZH_CN
            }
            Captcha.getInstance().destroy()
            var config = CaptchaConfiguration.Builder()
                    .languageType(langType)
                    .captchaId("YOUR_CAPTCHA_ID")
                    .listener(captchaListener)
                    .timeout(10000)
                    .touchOutsideDisappear(false)
                    .failedMaxRetryCount(4)
                    .build(this@CodeValidateActivity)
            captcha = Captcha.getInstance().init(config)
        }
    }

     /**
      * Rebuilds the captcha when the activity comes back from the stopped state.
      */
     override fun onRestart() {
        initConfig()
        super.onRestart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_code_validate)
        initToolbarHide(null, "", R.mipmap.icon_return_back, null, null, null)
        // A null setting leaves needValidate false, so the image captcha path is used.
        needValidate = MyApplication.getSetting()?.validate_method == 1
        intent?.apply {
            getBundleExtra("parameter")?.apply {
                userName = getString("username") ?: ""
                password = getString("pwd") ?: ""
                inviteCode = getString("inviteCode") ?: ""
                // An image captcha id may come from the previous screen. When one is present its
                // picture is shown at once, so no new fetch is needed.
                imageCodeId = getString("imageCodeId") ?: ""
                countryId = getString("countryId") ?: ""
                isPhone = getBoolean("isPhone", true)
                tv_top_name.text = getString(if (isPhone) R.string.validate_phone_txt else R.string.validate_email_txt)
                et_code.hint = getString(if(isPhone) R.string.bank_hint_phone_code else R.string.bank_hint_email)
                // The message names the channel (phone or email) and a string that
                // ValidateUtils.getStartStr derives from userName.
                tv_send_msg.text = getString(R.string.send_tip_txt, getString(if(isPhone) R.string.safe_phone else R.string.safe_email), ValidateUtils.getStartStr(userName, isPhone))
                if(!TextUtils.isEmpty(imageCodeId)){
                    val imgUrl = "${Constants.HTTP_HOST}captcha/${imageCodeId}.png"
                    Glide.with(MyApplication.getContext()).load(imgUrl).into(iv_code)
                }
            }
        }
        // The resend button starts disabled, with the countdown running from the moment the screen
        // opens.
        loadInterval()
        initConfig()
        // Tapping the picture gets a new one. With a known id, a reload query holding the current
        // time makes each URL distinct, so Glide does not serve its cached image.
        iv_code.setOnClickListener(object : SubClickListener(""){
            override fun singleClick() {
                // an image code request is still running
                if(imageDisposable != null && !imageDisposable!!.isDisposed){
                    return
                }

                if(TextUtils.isEmpty(imageCodeId)){
                    requestCaptchaId()
                }else{
                    Glide.with(MyApplication.getContext()).load("${Constants.HTTP_HOST}captcha/${imageCodeId}.png?reload=${System.currentTimeMillis()}")
                            .apply(RequestOptions().fitCenter())
                            .into(iv_code)
                }
            }
        })

        // On the image path, the first tap reveals the image area. Since the answer field is
        // usually still empty, it then stops at the hint toast, and the user answers and taps
        // again.
        tv_code_interval.setOnClickListener(object : SubClickListener(""){
            override fun singleClick() {
                if(!needValidate){
                    if(!imageCodeShown){
                        imageCodeShown = true
                        fl_img_code.visit()
                    }
                    if(imageDisposable != null  && !imageDisposable!!.isDisposed){
                        showToast(getString(R.string.loadding))
                        return
                    }
                    val codeTxt = tv_img_input.text.toString()
                    if(TextUtils.isEmpty(codeTxt.trim())){
                        showToast(getString(R.string.hint_img_code))
                        return
                    }
                    // With no id yet, this tap only fetches one and sends nothing.
                    if(TextUtils.isEmpty(imageCodeId)){
                        requestCaptchaId()
                    }else{
                        sendSmsCode(userName, tv_img_input.text.toString().trim(), imageCodeId, countryId)
                    }
                } else {
                    captcha?.validate()
                }
            }
        })

        // Submits only when the trimmed text is exactly 6 characters and no send is pending. For
        // example, "12345" does nothing and the sixth digit submits. The field is locked at once
        // so further typing cannot submit a second time.
        et_code.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(canSendCode){
                    val code = et_code.text.toString()
                    if(code.trim().length == 6){
                        showLoadding()
                        et_code.isEnabled = false
                        submitRegister()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Stores the user and syncs favourites, then resets "gestureNeed" to false. Unless
     * "fingerNeed" is already true, it opens gesture setup when FingerProxyManager reports
     * fingerprint as unusable and fingerprint setup otherwise. Both use request code 33, so
     * onActivityResult moves on to MainActivity.
     */
    fun successGo(response: UserInfo){
        XjToastUtils.showToastTop(getString(R.string.register_success), MyApplication.getContext())
        (application as MyApplication).saveUserInfo(response)
        SiteUtils.loginSuccess(response)
        //同步收藏的币
        MyApplication.syncFavorData()
        MyApplication.loginFinish()
        val spUtils = SpUtils.getInstance(this@CodeValidateActivity)
        val fastFinger = spUtils.getBoolean("fingerNeed", false)
        spUtils.asyncSaveBoolean("gestureNeed", false)
        if (!fastFinger) {
            if(!FingerProxyManager.getInstance().isUsable(this@CodeValidateActivity)){
                startActivityForResult(Intent(this@CodeValidateActivity, GesturePwdSetActivity::class.java), 33)
            }else{
                startActivityForResult(Intent(this@CodeValidateActivity, ZhiwenOpenActivity::class.java), 33)
            }
        } else {
            goToMain()
        }

    }

    /**
     * Posts the send-code request with use_type "0", turning null arguments into empty strings. id
     * and imgCode carry either the server captcha id and the typed answer, or the NetEase value.
     * canSendCode stays false until the request succeeds.
     */
    private fun sendSmsCode(username: String?, imgCode: String?, id: String?, countryId: String?){
        canSendCode = false
        var json :MutableMap<String, String> = mutableMapOf()
        json.put("username", username ?: "")
        json.put("use_type", "0")
        json.put("id", id ?: "")
        json.put("img_code", imgCode ?: "")
        json.put("country_id", countryId ?: "")
        disposables.add(HttpProxy.createBuilder()
                .setMthod(HttpMethod.POST)
                .setUrl(Constants.getUrl("SMS"))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onComplete() {

                    }

                    override fun onFailed(code: String, msg: String?) {
                        XjToastUtils.showToastCenter(msg)
                        refreshCaptchaIfNeeded()
                    }

                    override fun onNext(t: String?) {
                        canSendCode = true
                        // On success, auto-submit is allowed again and the 60-second countdown
                        // restarts.
                        loadInterval()
                    }

                    override fun onTokenExpired(code: Int) {

                    }
                })
                .setMap(json)
                .build()
                .executeIt());
    }

    /**
     * Greys out and disables the send button, then counts down from 60. Each tick shows the
     * seconds left, for example "59s". At the end the colour comes back, the button is enabled and
     * its label is reset.
     */
    fun loadInterval(){
        tv_code_interval.textColor(R.color.font_b3)
        tv_code_interval.isEnabled = false
        RxCountDownUtil.coundDown(60, object : ICountCallback{
            override fun onStart() {
            }

            override fun onNext(t: Long) {
                onCountLeft(t)
            }

            override fun onCompleted() {
                onCountFinish()
            }

        })
    }

    private fun onCountLeft(t: Long){
        tv_code_interval.text = "${t}s"
    }

    private fun onCountFinish(){
        tv_code_interval.textColor(R.color.btn_or_special)
        tv_code_interval.isEnabled = true
        tv_code_interval.text = getString(R.string.code_tip)
    }
}
