/*
 * Runs the newer registration screen, holding the network and captcha work for two
 * RegisterFragment tabs. Each tab gets two callbacks: validate records which tab asked and starts
 * the captcha, and sendCode posts the code request and reports the outcome through a Boolean
 * callback. A captcha token comes back through the listener and goes to the recorded tab's
 * sendCode, together with the captcha id. The country list is fetched once and handed to the phone
 * tab when its views exist. All requests share one CompositeDisposable, cleared in onDestroy.
 */
package com.calvonix.zcoin.login.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment

import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.CountryBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.login.fragment.RegisterFragment
import com.calvonix.zcoin.personal.activity.CommonWebActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.XjToastUtils

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_register_new.*

/**
 * Registration screen with a phone tab (RegisterFragment type 0) and an email tab (type 1). It
 * loads the country list for the phone tab, runs the NetEase captcha when the site's
 * validate_method is 1, and sends the first code (POST "SMS", use_type 0) for the fragment, which
 * then opens CodeValidateActivity.
 */
class RegisterNewActivity : BaseKtActivity() {

    // Read once in onCreate; it decides whether initConfig builds a captcha at all.
    private var needValidate = false
    private var captcha: Captcha? = null
    private var captchaListener: CaptchaListener? = null
    // Index 0 is the phone tab and index 1 the email tab; validateType and refreshPhoneCountry
    // index into this list.
    private val fragments = ArrayList<Fragment>()
    // The tab whose register button asked for the captcha.
    private var validateType = 0
    private val disposables = CompositeDisposable()

    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_new)
        initToolbarHide(null, "", R.mipmap.icon_return_back, null, null, null)
        // With no setting the safe call gives null, and null == 1 is false, so the captcha is off.
        needValidate = MyApplication.getSetting()?.validate_method == 1
        // The function references hand the tab this activity's validate and sendCode; type 0 and 1
        // match the tab titles below.
        fragments.add(RegisterFragment.newInstance(0, ::validate, needValidate, ::sendCode))
        fragments.add(RegisterFragment.newInstance(1, ::validate, needValidate, ::sendCode))
        tab_left.setViewPager(vpager, arrayOf(getString(R.string.safe_phone), getString(R.string.safe_email)), this, fragments)
        iv_service.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                val intent = Intent(this@RegisterNewActivity, CommonWebActivity::class.java)
                // The page opened is chosen by the app's current language.
                intent.putExtra("url", LabelUtil.loadKefuUrl(BaseApplication.local_language))
                goToActivity(intent)
            }
        })
        initConfig()
        loadCountry()
    }

    // The captcha is set up again on each return from the stopped state, so it picks up the
    // current language.
    override fun onRestart() {
        initConfig()
        super.onRestart()
    }

    private fun initConfig() {
        // Without captcha mode captcha stays null, and validate then does nothing.
        if (!needValidate) return
        captchaListener = object : CaptchaListener {
            override fun onReady() {}

            override fun onValidate(result: String, validate: String, msg: String) {
                if (isFinishing) return
                runOnUiThread {
                    if (!TextUtils.isEmpty(validate)) {
                        // The SDK's token stands in for the image code, with the SDK captcha id.
                        (fragments[validateType] as RegisterFragment).sendCode(validate, "YOUR_CAPTCHA_ID")
                    } else {
                        XjToastUtils.showToastTop("验证失败", applicationContext)
                    }
                }
            }

            override fun onError(code: Int, msg: String) {
                if (isFinishing) return
                runOnUiThread {
                    XjToastUtils.showToastCenter("验证出错，错误码:$code 错误信息:$msg", applicationContext)
                }
            }

            override fun onClose() {}

            override fun onCancel() {}
        }
        // Only "en" selects English; any other value, null included, falls to simplified Chinese.
        val langType = when (BaseApplication.local_language) {
            "en" -> CaptchaConfiguration.LangType.LANG_EN
            else -> CaptchaConfiguration.LangType.LANG_ZH_CN
        }
        // getInstance returns one shared instance, and initConfig can run more than once, so its
        // earlier setup is cleared before init is called with this listener.
        Captcha.getInstance().destroy()
        val config = CaptchaConfiguration.Builder()
            .languageType(langType)
            .captchaId("YOUR_CAPTCHA_ID")
            .listener(captchaListener)
            .timeout(10000)
            .touchOutsideDisappear(false)
            .failedMaxRetryCount(4)
            .build(this)
        captcha = Captcha.getInstance().init(config)
    }

    /** A tab's register button in captcha mode. */
    private fun validate(type: Int) {
        // Any type other than 0 maps to 1, e.g. 5 becomes 1, so the later fragments[validateType]
        // stays within the two tabs.
        validateType = if (type == 0) 0 else 1
        captcha?.validate()
    }

    /**
     * Sends the first code to the account, then tells the fragment whether it went out.
     */
    private fun sendCode(inviteCode: String, username: String, code: String, codeId: String, countryId: String, callback: (Boolean) -> Unit) {
        // code is the image code or, in captcha mode, the captcha token, and codeId the matching
        // id; use_type 0 marks the request as one for registration.
        val map = mutableMapOf<String, String>()
        map["username"] = username
        map["use_type"] = "0"
        map["id"] = codeId
        map["img_code"] = code
        map["country_id"] = countryId
        disposables.add(HttpProxy.createBuilder()
            .setMthod(HttpMethod.POST)
            .setUrl(Constants.getUrl("SMS"))
            .setMap(map)
            .setCallback(object : AbsApiCallbackImpl() {
                // Any successful reply counts as sent; the body is not read.
                override fun onNext(t: String?) {
                    callback(true)
                }

                // The fragment gets false after the toast, so it can let the user try again.
                override fun onFailed(code: String, msg: String?) {
                    showToast(msg)
                    callback(false)
                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {
                }
            }).build().executeIt())
    }

    private fun loadCountry() {
        disposables.add(HttpProxy.createBuilder()
            .setMthod(HttpMethod.GET)
            .setUrl(Constants.getUrl("country"))
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(t: String?) {
                    if (TextUtils.isEmpty(t)) return
                    val list = DataUtils.StringToList(t, Array<CountryBean>::class.java).toCollection(ArrayList())
                    if (list.isEmpty()) return
                    // The site's default country is preselected, else the first one.
                    val goalId = MyApplication.getSetting()?.country_id
                    // The isEmpty check means a null or empty country_id never matches, so list[0]
                    // is used; otherwise the first country whose ID equals it wins.
                    val bean = list.firstOrNull { !TextUtils.isEmpty(goalId) && it.ID == goalId } ?: list[0]
                    refreshPhoneCountry(list, bean)
                }

                override fun onFailed(code: String, msg: String?) {
                    showToast(msg)
                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {
                }
            }).build().executeIt())
    }

    /** The phone tab shows the country once its views exist. */
    private fun refreshPhoneCountry(list: ArrayList<CountryBean>, bean: CountryBean) {
        // This stops the reposting loop once the screen is closing.
        if (isFinishing) return
        val phone = fragments[0] as RegisterFragment
        // The fragment's view is null until it has created its views; until then the call is
        // reposted on vpager's queue and tried again on a later pass.
        if (phone.view != null) {
            phone.refreshCountry(list, bean)
        } else {
            vpager.post { refreshPhoneCountry(list, bean) }
        }
    }

    override fun onDestroy() {
        // clear disposes every pending request, so no callback runs against the destroyed screen.
        disposables.clear()
        super.onDestroy()
    }
}
