/*
 * Changes the account e-mail. On create it loads the user's security bindings behind a loading
 * placeholder, with a retry button if that fails. The user then requests an e-mail code, which
 * starts a 60-second countdown on the code button. After local checks pass, a dialog built from
 * the loaded bindings collects the extra verification codes. The update request then logs the user
 * out and opens the login screen. Requests and the countdown all go into one CompositeDisposable
 * that is cleared in onDestroy.
 */
package com.calvonix.zcoin.login.activity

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
import com.mivanix.work.baselib.utils.ValidateUtils
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.IObtainMsgListener
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.databinding.ActivityUpdateEmailBinding
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.TibiDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.json.JSONArray
import org.json.JSONException

/**
 * 修改邮箱
 *
 */
class UpdateEmailActivity : BaseKtNewsActivity<ActivityUpdateEmailBinding>() {

    /**
     * Only read in onDestroy; the countdown itself is tracked in disposables.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Holds every network request and the countdown, so one clear() in onDestroy stops all
     * callbacks that would touch the binding.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created on first use and then reused, so each later click shows the same dialog instance.
     */
    private var tibiDialog: TibiDialog? = null
    /**
     * Set by loadSecuritySet once the bindings list parses; null until then.
     */
    private var validateBean: ValidateBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.update_email_title))
        obtainPlaceView()?.showLoadding()
        loadSecuritySet()
        initListeners()
    }

    override fun needHeadBar(): Boolean {
        return true
    }

    override fun needPlaceView(): Boolean {
        return true
    }


    private fun initListeners() {
        binding.run {

            // Retry re-runs the same security request; the placeholder stays up until a successful
            // parse hides it.
            obtainPlaceView()?.setRetryListener(View.OnClickListener {
                loadSecuritySet()
            })

            // The code is sent only for a non-empty trimmed e-mail, and its format is not checked
            // here.
            tvCode.setOnClickListener(object : SubClickListener(getString(R.string.toast_fast_error)) {
                override fun singleClick() {
                    val emailS = etEmail.obtainText().toString().trim()
                    if (TextUtils.isEmpty(emailS)) {
                        XjToastUtils.showToastCenter(getString(R.string.new_phone_input), applicationContext)
                        return
                    }
                    sendCode(emailS)
                }
            })

            tvGo.setOnClickListener(object : SubClickListener(getString(R.string.toast_fast_error)) {
                override fun singleClick() {
                    checkData()
                }
            })

            // The submit button turns on only when both fields are filled and the e-mail passes
            // validateEmail. The early return skips setting isEnabled when it already matches
            // isDataEnable.
            etEmail.addTextWatchListenre {
                val emailS = etEmail.obtainText().toString().trim()
                val phoneCodeS = etCode.text.toString().trim()
                val enable = !StringUtil.isStrHasEmpty(emailS, phoneCodeS) && ValidateUtils.validateEmail(emailS)

                if (enable == tvGo.isDataEnable) {
                    return@addTextWatchListenre
                }
                tvGo.isEnabled = enable
            }

            //验证码
            etCode.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val emailS = etEmail.obtainText().toString().trim()
                    val phoneCodeS = etCode.text.toString().trim()
                    // Unlike the e-mail watcher, this one checks only that both fields are
                    // non-empty, so typing a code can enable the button for a badly formed e-mail;
                    // checkData rejects that on submit.
                    val enable = !StringUtil.isStrHasEmpty(emailS, phoneCodeS)
                    if (enable == tvGo.isDataEnable) {
                        return
                    }
                    tvGo.isEnabled = enable
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    private fun showTibiDialog() {
        // The dialog captures validateBean as it is when first built, so a later reload of the
        // security settings does not reach an existing dialog.
        if (tibiDialog == null) {
            tibiDialog = TibiDialog(this, object : IObtainMsgListener {
                override fun submit(pwd: CommonPwd?) {
                    // The dialog's submit hands its collected codes to submitUpdate, and the !!
                    // means a null CommonPwd throws here.
                    submitUpdate(pwd!!)
                }
            }, validateBean, false, 24)
        }
        val dialog = tibiDialog ?: return
        // Showing a dialog on a finishing activity or showing it twice is avoided by these two
        // guards.
        if (isFinishing) {
            return
        }
        if (dialog.isShowing) {
            return
        }
        dialog.show()
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: empty e-mail, bad
     * format, empty code, then a code under 6 characters. For example, "12345" is rejected while
     * "123456" reaches the dialog.
     */
    fun checkData() {
        val emailS = binding.etEmail.obtainText().toString().trim()
        val phoneCodeS = binding.etCode.text.toString().trim()

        if (TextUtils.isEmpty(emailS)) {
            XjToastUtils.showToastCenter(
                getString(R.string.update_email_input_hint), applicationContext
            )
            return
        }

        if (!ValidateUtils.validateEmail(emailS)) {
            XjToastUtils.showToastCenter(getString(R.string.email_code_uncorrect), this)
            return
        }

        if (TextUtils.isEmpty(phoneCodeS)) {
            XjToastUtils.showToastCenter(
                getString(R.string.email_code_not_empty), applicationContext
            )
            return
        }
        if (phoneCodeS.length < 6) {
            XjToastUtils.showToastCenter(
                getString(R.string.code_invalida), applicationContext
            )
            return
        }

        showTibiDialog()
    }

    fun loadInterval() {
        // Counts down from 60; each tick writes the remaining seconds plus "s" (e.g. "42s") on the
        // code button, and completion restores the button unless the activity is finishing.
        disposables.add(RxCountDownUtil.coundDown(60,
            object : ICountCallback {
                override fun onStart() {
                }

                override fun onNext(seconds: Long) {
                    binding.tvCode?.text = "${seconds}s"
                }

                override fun onCompleted() {
                    if (isFinishing) {
                        return
                    }
                    onCountFinish()
                }
            }))
    }

    //加载安全设置
    fun loadSecuritySet() {
        disposables.add(
            HttpProxy.createBuilder().setUrl(Constants.getUrl("user/security"))
                .setMthod(HttpMethod.GET).setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(code: Int) {

                    }

                    override fun onComplete() {

                    }

                    override fun onFailed(code: String, errorMsg: String?) {
                        showToast(errorMsg)
                        obtainPlaceView()?.showRetryView()
                    }

                    override fun onNext(s: String?) {
                        // An empty body returns before hiding the placeholder, so the loading view
                        // stays visible.
                        if (TextUtils.isEmpty(s)) {
                            return
                        }
                        try {
                            val jsonArray = JSONArray(s)
                            var phoneUsed = false
                            var googleUsed = false
                            // Entries with type 1 mark the phone as bound and type 2 two-step (the
                            // e-mail, type 0, is bound on this screen). Other types are ignored.
                            for (index in 0 until jsonArray.length()) {
                                val jsonObj = jsonArray.optJSONObject(index)
                                val type = jsonObj.optInt("type")
                                when (type) {
                                    1 -> {
                                        phoneUsed = true
                                    }
                                    2 -> {
                                        googleUsed = true
                                    }
                                }
                            }

                            // The first flag is always true; the dialog receives this bean to
                            // decide which verification codes to ask for.
                            validateBean = ValidateBean(true, googleUsed, phoneUsed)
                            obtainPlaceView()?.hideView()
                        } catch (e: JSONException) {
                            // A parse error is only logged, and the placeholder is neither hidden
                            // nor switched to retry.
                            e.printStackTrace()
                        }
                    }
                }).build().executeIt()
        )
    }

    //倒计时完成
    fun onCountFinish() {
        // Undoes what sendCode's success branch did: restores the highlight colour, the prompt
        // text and clickability.
        binding.tvCode?.run {
            textColor(R.color.btn_or_special)
            text = getString(R.string.code_tip)
            isEnabled = true
        }
    }

    override fun onDestroy() {
        // Clearing, rather than letting requests finish, stops pending callbacks from writing to
        // views of a destroyed activity. Dismissing the dialog avoids leaking its window.
        disposables.clear()
        timerDisposable?.dispose()
        tibiDialog?.dismiss()
        super.onDestroy()
    }

    fun sendCode(email: String) {
        val map = HashMap<String, Any>()
        map["email"] = email
        // use_type "24" is the same value passed to TibiDialog, so the code sent here and the
        // dialog share that setting.
        map["use_type"] = "24"
        map["type"] = "1"
        disposables.add(HttpProxy.createBuilder().setMthod(HttpMethod.POST)
            .setUrl(Constants.getUrl("user/SMS"))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onTokenExpired(code: Int) {
                }

                override fun onComplete() {
                }

                // Failure re-enables the button so the user can ask again.
                override fun onFailed(code: String, errorMsg: String?) {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        XjToastUtils.showToastCenter(errorMsg, applicationContext)
                    }
                    binding.tvCode?.isEnabled = true
                }

                override fun onNext(s: String?) {
                    // On success the button is greyed out and disabled before the countdown
                    // starts, which blocks repeat sends until onCountFinish.
                    binding.tvCode.setTextColor(resources.getColor(R.color.font_b3))
                    binding.tvCode.isEnabled = false
                    loadInterval()
                }

            }).setMap(map).build().executeIt())
    }

    override fun nowInflater(): ActivityUpdateEmailBinding {
        return ActivityUpdateEmailBinding.inflate(layoutInflater)
    }

    private fun submitUpdate(pwd: CommonPwd) {
        // The new e-mail and its code are sent untrimmed, as typed, unlike the trimmed values
        // checked in checkData.
        val map = hashMapOf<String, String>(
            "email" to binding.etEmail.obtainText().toString(),
            "email_code" to binding.etCode.text.toString()
        )

        // Each dialog code is added only when non-empty, so the request carries only the
        // verifications the user actually filled in.
        if (!TextUtils.isEmpty(pwd.email_pwd)) {
            map["origin_email_code"] = pwd.email_pwd
        }
        if (!TextUtils.isEmpty(pwd.phone_pwd)) {
            map["sms_code"] = pwd.phone_pwd
        }
        if (!TextUtils.isEmpty(pwd.google_pwd)) {
            map["two_step_code"] = pwd.google_pwd
        }
        // The button stays in its loading state until a callback calls resetTxt; onComplete does
        // nothing, so the token-expired, failure and success branches each reset it themselves.
        binding.tvGo.showLoadding()
        disposables.add(
            HttpProxy.createBuilder().setUrl(Constants.getUrl("user/updateEmail"))
                .setMthod(HttpMethod.POST).setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(code: Int) {
                        binding.tvGo?.resetTxt()
                        goLoginActivity()
                    }

                    override fun onComplete() {
                    }

                    override fun onFailed(code: String, errorMsg: String?) {
                        binding.tvGo?.resetTxt()
                        if (!TextUtils.isEmpty(errorMsg)) {
                            XjToastUtils.showToastCenter(errorMsg, applicationContext)
                        }
                    }

                    override fun onNext(s: String?) {
                        XjToastUtils.showToastTop(getString(R.string.update_email_success), MyApplication.getContext())
                        binding.tvGo?.resetTxt()
                        // Changing the e-mail ends the current session: local login state is
                        // cleared, the login screen opens and this activity closes.
                        MyApplication.loginExit()
                        val intent = Intent(this@UpdateEmailActivity, LoginActivity::class.java)
                        startActivity(intent)
                        finishIt()
                    }

                }).build().executeIt()
        )
    }

}
