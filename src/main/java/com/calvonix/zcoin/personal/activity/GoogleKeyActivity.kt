/*
 * Drives the screen that binds a two-step authenticator key to the signed-in account, or with the
 * isUpdate extra re-binds one. onCreate fires two GET requests in parallel. One fetches the
 * secret, which the user copies into an authenticator app. The other lists which verification
 * channels (phone, email) the account has, and markLoaded hides the placeholder once both requests
 * have succeeded. The security response builds validateBean, after which resetBeanUi picks the
 * code rows to show and wires the input watchers and the submit button. Submitting posts the codes
 * plus the secret, marks two-step as set on the cached user info and moves to SafeActivity.
 */
package com.calvonix.zcoin.personal.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.biz.ICountCallback
import com.mivanix.work.baselib.biz.RxCountDownUtil
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import io.reactivex.disposables.CompositeDisposable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.android.synthetic.main.activity_google_key.*
import kotlinx.android.synthetic.main.layout_safe_append.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GoogleKeyActivity : BaseKtActivity() {
    /**
     * key
     */
    private var secretKey: String? = null

    /**
     * Taken from userInfo.bindNum in onCreate; shown in tv_name and copied by tv_account_copy,
     * which does nothing while it is null or empty.
     */
    private var accountName: String? = null

    /**
     * Holds every request made here; onRetry clears it to cancel in-flight calls while keeping it
     * usable, whereas dispose in onDestroy leaves it in a state where any later add is disposed at
     * once.
     */
    private val disposables = CompositeDisposable()


    override fun needToolbar() = true

    override fun needPlaceHolder() = true

    /**
     * 负责手机 邮箱 登录密码的初始化
     */
    private var validateBean: ValidateBean? = null
    /**
     * Read once from the launching intent; it picks the toolbar title, hides the download step,
     * and chooses the SMS use_type and the submit endpoint.
     */
    private var isUpdate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_google_key)
        showLoadding()

        isUpdate = intent.getBooleanExtra("isUpdate", false)

        // In update mode the download step is hidden and the remaining step labels are renumbered
        // to 1 and 2 to close the gap.
        if (isUpdate){
            visit(tv_update)
            hide(fl_down,true)
            hide(tv_download,true)
            hide(v_down,true)
            tv_second_tag.text = "1"
            tv_third_tag.text = "2"
        }else{
            hide(tv_update,true)
            visit(fl_down)
            visit(tv_download)
            visit(v_down)
        }

        var twoTitle = if(isUpdate) getString(R.string.update_google_title) else getString(R.string.google_bind_title)
        initToolbar(null, twoTitle, R.mipmap.icon_return_back, null, null, null)

        val userInfo = (application as MyApplication).userInfo
        // Without a cached user no request is started and no listener is attached; the retry view
        // is shown while the login screen is opened.
        if (userInfo == null) {
            showRetryView()
            goLoginActivity()
            return
        }
        accountName = userInfo.bindNum
        tv_name.text = getString(R.string.google_title4, userInfo.bindNum)

        //账户阴影
        shapeBg(layout_account_wrap,R.color.fuck_shadow_bg,ScreenUtil.dip2px(this, 5f))

        //监听添加事件
        initListeners()

        // Both requests run in parallel; the placeholder hides only after both succeed (see
        // markLoaded).
        loadSecretKey()
        loadSecuritySet()
    }

    /**
     * Per-request success flags read by markLoaded and onRetry; they start false and are never
     * reset, so a retry refetches only what has not yet succeeded.
     */
    private var secretLoaded = false
    private var securityLoaded = false

    /**
     * 加载密钥
     */
    private fun loadSecretKey() {
        disposables.add(HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/twoStepAuthKey"))
            .setMap(null)
            .setMthod(HttpMethod.GET)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(t: String?) {
                    // An empty body returns without marking the key loaded or showing the retry
                    // view, so the placeholder stays up.
                    if (TextUtils.isEmpty(t)) {
                        return
                    }
                    try {
                        val secretObj = JSONObject(t)
                        // The secret is displayed through the google_title3 format string and only
                        // then counted as loaded.
                        secretKey = secretObj.optString("secret")
                        tv_key.text = getString(R.string.google_title3, secretKey)
                        markLoaded(true)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        showRetryView()
                    }
                }

                // Failure shows the server message and the retry view; onRetry then refetches this
                // request only if the key is still missing.
                override fun onFailed(code: String, msg: String?) {
                    XjToastUtils.showToastCenter(msg)
                    showRetryView()
                }

                override fun onComplete() {

                }

                override fun onTokenExpired(code: Int) {

                }

            })
            .build().executeIt())


    }

    /**
     * 发送验证码，use_type 按是否修改区分
     */
    private fun sendCode(codeType: Int) {
        // use_type is "20" when updating a key and "3" when binding a new one; type carries
        // codeType, which the click handlers pass as 0 for phone and 1 for email.
        var map = hashMapOf("type" to codeType, "use_type" to if(isUpdate) "20" else "3")

        disposables.add(HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/SMS"))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(result: String?) {
                    sendCodeSuccess(codeType)
                }

                override fun onFailed(code: String, msg: String?) {
                    showToast(msg)
                }

                override fun onComplete() {

                }

                override fun onTokenExpired(code: Int) {
                    goLogin()
                }
            })
            .setMap(map)
            .setMthod(HttpMethod.POST)
            .build().executeIt())
    }

    /**
     * codeType = 0 ：phone
     * codeType = 1：email
     */
    fun sendCodeSuccess(codeType: Int) {
        loadInterval(codeType)
    }

    /**
     * Picks the label by codeType (0 phone, anything else email). It greys and disables the label
     * while flag is false and restores the highlight colour and clicks when true. In both cases it
     * resets the text to code_tip.
     */
    fun updateInervalView(flag: Boolean, codeType: Int) {
        var countText = if (codeType == 0) {
            tv_phone_code
        } else {
            tv_code
        }

        if (flag) {
            countText.textColor(R.color.btn_or_special)
            countText.isEnabled = true
        } else {
            countText.textColor(R.color.font_b3)
            countText.isEnabled = false
        }
        countText.text = getString(R.string.code_tip)
    }

    /**
     * Disables the tapped label first so it cannot send another code, then runs a 60-second
     * countdown whose ticks write the remaining seconds and whose completion re-enables the label.
     */
    fun loadInterval(codeType: Int) {
        updateInervalView(false, codeType)
        RxCountDownUtil.coundDown(60, object : ICountCallback {
            override fun onStart() {

            }

            override fun onCompleted() {
                updateInervalView(true, codeType)
            }

            override fun onNext(seconds: Long) {
                onCountLeft(seconds, codeType)
            }
        })
    }

    /**
     * Example: a tick of 42 with codeType 0 sets tv_phone_code to "42s"; codeType 1 writes the
     * same text to tv_code.
     */
    fun onCountLeft(seconds: Long, codeType: Int) {
        if (codeType == 0) {
            tv_phone_code.text = "${seconds}s"
        } else {
            tv_code.text = "${seconds}s"
        }
    }

    private fun initListeners() {
        tv_paster.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only non-empty text returned by StringUtil.paster replaces et_two, so an empty
                // result leaves the field untouched.
                var copyStr = StringUtil.paster(this@GoogleKeyActivity)

                if (!TextUtils.isEmpty(copyStr)) {
                    et_two.setText(copyStr)
                }
            }
        })


        //获取邮箱验证码
        tv_code.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                sendCode(1)
            }
        })
        //获取手机号验证码
        tv_phone_code.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                sendCode(0)
            }
        })

        tv_key_copy.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                // secretKey stays null until the key request succeeds, so copying is a silent
                // no-op before then.
                if (TextUtils.isEmpty(secretKey)) {
                    return
                }

                StringUtil.copy(applicationContext, secretKey)
                XjToastUtils.showToastCenter(getString(R.string.fb_copy_alert))
            }
        })

        tv_account_copy.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                if (TextUtils.isEmpty(accountName)) {
                    return
                }

                StringUtil.copy(applicationContext, accountName)
                XjToastUtils.showToastCenter(getString(R.string.fb_copy_alert))

            }
        })

        tv_download.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                // Opens a web search for the authenticator app's package name through an
                // ACTION_VIEW intent; URLEncoder.encode declares UnsupportedEncodingException,
                // which is why the call sits in a try block.
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                try {
                    intent.data = Uri.parse(
                        "http://www.baidu.com/s?&ie=utf-8&oe=UTF-8&wd=" + URLEncoder.encode(
                            "com.google.android.apps.authenticator2",
                            "UTF-8"
                        )
                    )
                    startActivity(intent)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        })

    }

    override fun onDestroy() {
        // Disposing cancels any request still running so that its callback cannot touch views
        // after the activity is gone.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    /**
     * 安全设置 其他界面失败重新加载
     */
    override fun onRetry() {
        super.onRetry()
        // Clearing cancels the pending requests before the missing ones are issued again, so an
        // earlier slow call cannot complete alongside its replacement.
        disposables.clear()
        if (!secretLoaded) {
            loadSecretKey()
        }
        if (!securityLoaded) {
            loadSecuritySet()
        }
    }

    /**
     * Fetches the account's verification channels as a JSON array; success stores validateBean,
     * counts this request as loaded and rebuilds the code rows.
     */
    fun loadSecuritySet() {
        disposables.add(HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/security"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(t: String?) {
                    if (TextUtils.isEmpty(t)) {
                        return
                    }
                    try {
                        var phone = false
                        var email = false
                        var jsonArray = JSONArray(t)
                        // Type 0 marks email verification and type 1 phone; other types are
                        // ignored. An empty array leaves both false but still counts as loaded.
                        for (i in 0 until jsonArray.length()) {
                            var item = jsonArray.optJSONObject(i)
                            var type = item.optInt("type")
                            when (type) {
                                0 -> email = true
                                1 -> phone = true
                            }

                        }
                        // email and phone come from the loop above, and the middle flag is always
                        // passed as true.
                        validateBean = ValidateBean(email, true, phone)
                        // markLoaded runs before resetBeanUi, so the placeholder hides even when
                        // resetBeanUi skips its work because no cached user exists.
                        markLoaded(false)
                        resetBeanUi()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        showRetryView()
                    }
                }

                override fun onFailed(code: String, msg: String?) {
                    XjToastUtils.showToastCenter(msg)
                    showRetryView()
                }

                override fun onComplete() {

                }

                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }

            })
            .build().executeIt())

    }

    /**
     * Every field in views gets a watcher that re-checks all of them, so the submit button
     * reflects the whole set. The submit click is attached here too, so it exists only after
     * resetBeanUi has run with a cached user.
     */
    fun registerTextWatcher(views: List<EditText>) {
        for (et in views) {
            et.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    var enabled = true
                    for (et in views) {
                        // Once one field is blank after trimming, enabled stays false and the loop
                        // stops; for example, fields "123456" and "  " give false.
                        enabled = if (enabled) {
                            val text = et.getText().toString()
                            !TextUtils.isEmpty(text.trim())
                        } else {
                            false
                        }
                        if (!enabled) {
                            break
                        }
                    }
                    // The button's enabled state is written only when the computed value differs
                    // from tv_go.isDataEnable.
                    if (enabled != tv_go.isDataEnable) {
                        tv_go.isEnabled = enabled
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        //submit
        tv_go.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {

                // Only the watched fields are checked, and each must be exactly six characters
                // after trimming; "12345 " trims to five and stops submission with the
                // code_invalida toast.
                for (et in views) {
                    val text = et.getText().toString()
                    if (text.trim().length != 6) {
                        XjToastUtils.showToastCenter(getString(R.string.code_invalida))
                        return
                    }
                }

                // While either request has not delivered its data the loading toast is shown
                // instead, which also guarantees that secretKey is non-null when submitBind runs.
                if (validateBean == null || TextUtils.isEmpty(secretKey)) {
                    XjToastUtils.showToastCenter(getString(R.string.loadding))
                    return
                }
                tv_go.showLoadding()
                // All three inputs are read whether or not they were watched, so a hidden row
                // contributes whatever text it holds, usually empty.
                val google_pwd = et_code.text.toString().trim()
                val phone_pwd = et_phone_code.text.toString().trim()
                val email_pwd = et_two.text.toString().trim()
                val codeBean = CommonPwd("", google_pwd, phone_pwd, email_pwd)
                submitBind(codeBean)
            }
        })
    }

    /**
     * Sends two_step_code, sms_code, email_code and the secret, converted by
     * DataUtils.getDataConverter, to the update or bind endpoint according to isUpdate; tv_go
     * leaves its loading state on both success and failure.
     */
    private fun submitBind(pwd: CommonPwd) {
        val map = HashMap<String, String>()
        //google ---> two
        map["two_step_code"] = pwd.google_pwd
        map["sms_code"] = pwd.phone_pwd
        map["email_code"] = pwd.email_pwd
        //谷歌secretKey
        map["secret"] = secretKey!!
        val builder = HttpProxy.createBuilder()
        disposables.add(builder
            .setMthod(HttpMethod.POST)
            .setUrl(Constants.getUrl(if(isUpdate) "user/updateTwoStep" else "user/twoStep"))
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(object : AbsApiCallbackImpl() {

                override fun onNext(t: String?) {
                    tv_go.resetTxt()
                    XjToastUtils.showToastTop(getString(R.string.oper_success),applicationContext )
                    val userInfo = (application as MyApplication).userInfo
                    // Sets two_step_set to 1 on the cached user so the in-memory profile matches
                    // the completed bind before SafeActivity opens and this screen finishes.
                    userInfo.two_step_set = 1
                    val intent = Intent(this@GoogleKeyActivity, SafeActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                override fun onFailed(code: String, msg: String?) {
                    tv_go.resetTxt()
                    XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                }

                override fun onComplete() {}
                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }
            }).build().executeIt())
    }

    /**
     * 重置界面
     */
    fun resetBeanUi() {
        // Does nothing until validateBean exists; it is called only after the security request
        // succeeds.
        validateBean?.let {
            val myApp  = MyApplication.getInstance();

            // Everything below, including the submit listener, is skipped when the application has
            // no cached user.
            var tmpInfo = myApp?.getUserInfo()

            // et_two is always watched; the phone and email code fields join only when the
            // matching flag is set.
            var fields = arrayListOf<EditText>(et_two)

            var phone = ""
            var email = ""

            if (tmpInfo != null) {
                //获取验证码的时候 取手机或者邮箱
                if (it.isPhone) {
                    phone = tmpInfo.phone
                    fields.add(et_phone_code)
                }
                if (it.isEmail) {
                    email = tmpInfo.email
                    fields.add(et_code)
                }
                //监听text是否输入完整
                registerTextWatcher(fields)

                // fl_google is passed the isTwoStep flag from validateBean.
                appear(fl_google,it.isTwoStep)

                //phone
                if (it.isPhone && !TextUtils.isEmpty(phone)) {
                    visit(tv_tag_phoe)
                    visit(ll_phone_code)
                    tv_tag_phoe.text = phone
                } else {
                    hide(tv_tag_phoe,true)
                    hide(ll_phone_code,true)
                }

                //eamil
                if (it.isEmail && !TextUtils.isEmpty(email)) {
                    visit(tv_email_tag)
                    visit(ll_email)
                    tv_email_tag.text = email
                } else {
                    hide(tv_email_tag,true)
                    hide(ll_email,true)
                }
            }
        }
    }

    /**
     * 标记密钥或安全设置已加载，两者都完成后隐藏占位
     */
    private fun markLoaded(isSecretKey: Boolean) {
        // Example: if the security list arrives first, securityLoaded becomes true but the
        // placeholder stays until the key response sets secretLoaded, so the order in which the
        // responses arrive does not matter.
        if (isSecretKey) {
            secretLoaded = true
        } else {
            securityLoaded = true
        }
        if (secretLoaded && securityLoaded) {
            hidePlaceHolder()
        }
    }
}
