/*
 * Lets a signed-in user replace their phone number. On create it loads the country list and the
 * user's security settings side by side, and the placeholder is hidden only once both have
 * arrived; either failure shows the retry view. The user picks a country (the site default, or
 * else the first in the list) and requests an SMS code, which starts a 60-second countdown. On
 * submit, local checks run and a verification dialog built from the security settings collects the
 * original codes before the update is posted. On success the session is ended and the login screen
 * opens, and pending requests are cancelled on destroy.
 */
package com.calvonix.zcoin.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.biz.ICountCallback
import com.mivanix.work.baselib.biz.RxCountDownUtil
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.CountryBean
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.IObtainMsgListener
import com.calvonix.zcoin.core.NetWorkState
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.otc.bean.SiteSetting
import com.calvonix.zcoin.personal.activity.CountryActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.TibiDialog

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_updatephone.*

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class UpdatePhoneActivity : BaseKtActivity() {

    /**
     * Null until the country request succeeds. The area picker ignores taps while it is null or
     * empty, and onRetry reloads only when it is null.
     */
    private var countries: ArrayList<CountryBean>? = null
    /**
     * Set by the default selection or by the CountryActivity result. checkData refuses to submit
     * while it is null, but sendCode still runs and then sends an empty country_id.
     */
    private var selectedCountry: CountryBean? = null
    /**
     * Created on the first submit and reused afterwards, so it keeps the validateBean it was built
     * with.
     */
    private var dialog: TibiDialog? = null
    /**
     * Non-null means the security settings have loaded. Its two flags record whether an email
     * entry or a Google entry came back in that response.
     */
    private var validateBean: ValidateBean? = null
    /**
     * Kept apart from disposables so the country request alone can be cancelled and restarted on a
     * network change or retry.
     */
    private var countryDisposable: Disposable? = null
    /**
     * Holds the SMS, security, update and countdown subscriptions, and is cleared in onDestroy.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    override fun needToolbar(): Boolean = true
    override fun needPlaceHolder(): Boolean = true
    override fun needNetUpdateReceiver(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_updatephone)
        val title = getString(R.string.new_phone_title)
        initToolbar(null, title, R.mipmap.icon_return_back, null, null, null)
        boldTitle()
        // The placeholder stays up until both loadCountries and loadSecuritySet succeed.
        showLoadding()
        loadCountries()
        loadSecuritySet()

        // Request code 11 must match the check in onActivityResult. The list goes to
        // CountryActivity under the "data" key.
        tv_phone_area.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (countries == null) {
                    return
                }
                if (countries!!.isEmpty()) {
                    return;
                }
                val intent = Intent(this@UpdatePhoneActivity, CountryActivity::class.java)
                intent.putExtra("data", countries);
                startActivityForResult(intent, 11)
            }
        })

        tv_code.setOnClickListener(object :
            SubClickListener(getString(R.string.toast_fast_error)) {
            override fun singleClick() {
                // Only the phone is checked here; the country may still be unset when the code is
                // requested.
                val phone = et_phone.obtainText().toString().trim()
                if (TextUtils.isEmpty(phone)) {
                    XjToastUtils.showToastCenter(
                        getString(R.string.new_phone_input),
                        applicationContext
                    )
                    return
                }
                sendCode(phone)
            }
        })

        tv_go.setOnClickListener(object :
            SubClickListener(getString(R.string.toast_fast_error)) {
            override fun singleClick() {
                checkData()
            }

        })
        // Both watchers apply the same rule: the submit button is enabled only when the trimmed
        // phone and the trimmed code are both non-empty. For example, phone "138" with code ""
        // gives false. The early return skips the write when the state is unchanged.
        et_phone.addTextWatchListenre { editable ->
            val secondPW = et_phone.obtainText().toString().trim()
            val confirmPW = et_phone_code.text.toString()
            val enable = !StringUtil.isStrHasEmpty(secondPW, confirmPW.trim())
            if (enable == tv_go.isDataEnable()) {
                return@addTextWatchListenre
            }
            tv_go.isEnabled = enable
        }
        // Mirrors the phone watcher, so editing either field re-evaluates the button.
        et_phone_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val secondPW = et_phone.obtainText().toString().trim()
                val confirmPW = et_phone_code.text.toString()
                val enable = !StringUtil.isStrHasEmpty(secondPW, confirmPW.trim())
                if (enable == tv_go.isDataEnable()) {
                    return
                }
                tv_go.isEnabled = enable
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * 校验数据
     */
    private fun checkData() {
        // Checks run in order: phone, code, code length, then country. The first failure shows its
        // toast and stops. A code of "12345" has length 5, so it is rejected before the country is
        // looked at.
        val phone = et_phone.obtainText().toString().trim()
        val code = et_phone_code.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            XjToastUtils.showToastCenter(
                getString(R.string.new_phone_input),
                applicationContext
            )
            return
        }
        if (TextUtils.isEmpty(code)) {
            XjToastUtils.showToastCenter(
                getString(R.string.new_phone_code),
                applicationContext
            )
            return
        }
        if (code.length < 6) {
            XjToastUtils.showToastCenter(
                getString(R.string.code_invalida),
                applicationContext
            )
            return
        }
        if (selectedCountry == null) {
            XjToastUtils.showToastCenter(
                getString(R.string.phone_update_country_empty),
                applicationContext
            )
            return
        }
        // Reaching here means every local check passed; the server request is sent only from the
        // dialog's submit.
        showVerifyDialog()
    }

    /**
     * 发送验证码
     * @param phone
     */
    fun sendCode(phone: String) {
        // The same 19 passed as use_type is also passed to TibiDialog in showVerifyDialog.
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["use_type"] = "19"
        map["type"] = "0"
        // When no country is selected yet, an empty string is sent instead of an ID.
        val id = selectedCountry?.ID ?: ""
        map["country_id"] = id
        disposables.add(
            HttpProxy.createBuilder()
                .setMthod(HttpMethod.POST)
                .setUrl(Constants.getUrl("user/SMS"))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(code: Int) {
                    }

                    override fun onComplete() {
                    }

                    // Re-enables the code button so the user can request again after a failure.
                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(
                                msg,
                                getApplicationContext()
                            )
                        }
                        tv_code?.isEnabled = true
                    }

                    // Greys out and disables the button while the countdown runs; onCountFinish
                    // restores it.
                    override fun onNext(t: String?) {
                        tv_code.setTextColor(resources.getColor(R.color.font_b3))
                        tv_code.isEnabled = false
                        loadInterval()
                    }
                })
                .setMap(map)
                .build().executeIt()
        )
    }


    /**
     * Load country list
     */
    private fun loadCountries() {
        // Stored in countryDisposable rather than added to disposables, so onNetWorkUpdate and
        // onRetry can cancel just this request.
        countryDisposable = HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("country")).setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onComplete() {
                }

                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(
                            msg,
                            getApplicationContext()
                        )
                    }

                    showRetryView()
                }

                override fun onNext(t: String?) {
                    // An empty body leaves countries null, so the placeholder stays and onRetry
                    // will try again.
                    if (TextUtils.isEmpty(t)) {
                        return
                    }
                    // Replaces any earlier list with the parsed JSON array.
                    countries =
                        DataUtils.StringToList(t, Array<CountryBean>::class.java)
                            .toCollection(ArrayList())
                    // Each successful load re-applies the default, overwriting any country picked
                    // earlier.
                    selectDefaultCountry(countries)
                    // Whichever of the two loads finishes second hides the placeholder.
                    if (validateBean != null) {
                        hidePlaceHolder()
                    }
                }

                override fun onTokenExpired(code: Int) {

                }

            }).build().executeIt()
    }

    /**
     * select default country
     */
    private fun selectDefaultCountry(list: ArrayList<CountryBean>?) {
        // The site setting's country_id is preferred. With list [A(ID "1"), B(ID "2")], id "2"
        // selects B, while id "9" or an empty id falls back to A.
        val setting: SiteSetting? = MyApplication.getSetting()
        val id: String? = setting?.country_id
        // With an empty list nothing is shown, and selectedCountry keeps its previous value.
        if (list == null || list.isEmpty()) {
            return
        }
        var target: CountryBean = list.get(0)
        if (!TextUtils.isEmpty(id)) {
            for (item in list) {
                if (id == item.ID) {
                    target = item
                    break
                }
            }
        }
        showSelectedCountry(target)
    }

    /**
     * 显示选择的国家
     */
    private fun showSelectedCountry(country: CountryBean?) {
        this.selectedCountry = country
        // Callers must pass a non-null country; area_code is shown in the picker.
        tv_phone_area.setText(country!!.area_code)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
            // CountryActivity returns the chosen CountryBean under the "target" key.
            val country = data.getSerializableExtra("target") as CountryBean
            showSelectedCountry(country)
        }
    }

    /**
     * When the network comes back, any in-flight country request is cancelled and a new one
     * started, unless a non-empty list is already held. State NONE does nothing.
     */
    override fun onNetWorkUpdate(state: NetWorkState) {
        super.onNetWorkUpdate(state)
        if (isFinishing) {
            return
        }
        if (state !== NetWorkState.NONE) {
            if (countryDisposable != null && !countryDisposable!!.isDisposed) {
                countryDisposable?.dispose()
            }
            if (countries != null) {
                if (!countries!!.isEmpty()) {
                    return;
                }
            }
            loadCountries()
        }
    }

     /**
      * Reloads only what is missing. An empty but non-null country list counts as loaded here and
      * is not fetched again.
      */
     override fun onRetry() {
        super.onRetry()
        if (countries == null) {
            countryDisposable?.dispose()
            loadCountries()
        }
        if (validateBean == null) {
            loadSecuritySet()
        }
    }

    fun loadSecuritySet() {
        disposables.add(HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/security")).setMthod(
                HttpMethod.GET
            )
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onComplete() {
                }

                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(
                            msg,
                            getApplicationContext()
                        )
                    }
                    showRetryView()
                }

                override fun onTokenExpired(code: Int) {
                    goLogin()
                }

                override fun onNext(t: String?) {
                    if (TextUtils.isEmpty(t)) {
                        return
                    }
                    try {
                        // The response is an array of objects. Only type 0 (email) and type 2
                        // (Google) set flags; other types are ignored.
                        val json = JSONArray(t)
                        val size = json.length()
                        var hasEmail = false//是否存在邮箱
                        var hasGoogle = false//是否有google
                        var data: JSONObject?
                        for (i in 0 until size) {
                            data = json.optJSONObject(i)
                            when (data!!.optInt("type")) {
                                0 -> {
                                    hasEmail = true
                                }
                                2 -> {
                                    hasGoogle = true
                                }
                            }
                        }
                        // Set only after the whole array has been scanned, so a parse error leaves
                        // it null.
                        validateBean = ValidateBean(hasEmail, hasGoogle, true)
                        if (countries != null) {
                            hidePlaceHolder()
                        }
                    } catch (e: JSONException) {
                        // A malformed response is only printed; validateBean stays null and the
                        // placeholder remains.
                        e.printStackTrace()
                    }
                }

            }).build().executeIt())
    }


    /**
     * 显示验证弹层
     */
    private fun showVerifyDialog() {
        // The dialog captures validateBean as it is at its first creation; later changes to the
        // field do not reach it.
        if (dialog == null) {
            dialog = TibiDialog(this, object : IObtainMsgListener {
                override fun submit(pwd: CommonPwd?) {
                    updatePhone(pwd!!)
                }
            }, validateBean, false, 19)
        }
        val target = dialog
        // Showing is skipped while the activity is finishing or the dialog is already visible, so
        // repeated submits don't stack dialogs.
        if (target != null && !isFinishing() && !target.isShowing()) {
            target.show()
        }
    }

    /**
     * 更新手机号
     */
    private fun updatePhone(pwd: CommonPwd) {
        // Sends the new phone and its SMS code, plus the code for the current number from the
        // dialog as origin_sms_code. country_id is null if no country is selected.
        val map = hashMapOf(
            "country_id" to selectedCountry?.ID,
            "phone" to et_phone.obtainText().toString(),
            "sms_code" to et_phone_code.text.toString(),
            "origin_sms_code" to pwd.phone_pwd
        )
        // The email and two-step codes are added only when the dialog returned non-empty values.
        if (!TextUtils.isEmpty(pwd.email_pwd)) {
            map.put("email_code", pwd.email_pwd!!)
        }
        if (!TextUtils.isEmpty(pwd.google_pwd)) {
            map.put("two_step_code", pwd.google_pwd!!)
        }
        // The loading state is reset in onFailed, onTokenExpired and onNext.
        tv_go.showLoadding()
        disposables.add(
            HttpProxy.createBuilder().setUrl(
                Constants.getUrl("user/updatePhone")
            )
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onComplete() {
                    }

                    override fun onFailed(code: String, msg: String?) {
                        tv_go?.resetTxt()
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(
                                msg, applicationContext
                            )
                        }
                    }

                    override fun onTokenExpired(code: Int) {
                        tv_go?.resetTxt()
                        goLogin()
                    }

                    // After the change the session is ended and the login screen opened, so the
                    // user signs in again with the new number.
                    override fun onNext(t: String?) {
                        XjToastUtils.showToastCenter(
                            "修改手机号成功",
                            MyApplication.getContext()
                        )
                        tv_go?.resetTxt()
                        MyApplication.loginExit()
                        val intent = Intent(this@UpdatePhoneActivity, LoginActivity::class.java)
                        startActivity(intent)
                        finishIt()
                    }

                })
                .build()
                .executeIt()
        )
    }

    /**
     * Counts down from 60; each tick writes the remaining seconds, for example "42s", into the
     * code button.
     */
    fun loadInterval() {
        disposables.add(
            RxCountDownUtil.coundDown(60, object : ICountCallback {
                override fun onStart() {

                }

                override fun onCompleted() {
                    // Skipped if the activity is finishing, so the views are not touched after
                    // close.
                    if (isFinishing()) {
                        return
                    }
                    onCountFinish()
                }

                override fun onNext(num: Long) {
                    tv_code?.let {
                        it.text = "${num}s"
                    }
                }
            })
        )
    }

    /**
     * Restores the color, the prompt text and the enabled state that onNext in sendCode changed.
     */
    fun onCountFinish() {
        tv_code?.let {
            it.textColor(R.color.btn_or_special)
            it.text = getString(R.string.code_tip)
            it.isEnabled = true
        }
    }


    override fun onDestroy() {
        // clear disposes every tracked request and the countdown. The country request is disposed
        // separately, and the dialog is dismissed so its window is not left attached to a
        // destroyed activity.
        disposables?.clear()
        countryDisposable?.dispose()
        dialog?.dismiss()
        super.onDestroy()
    }
}
