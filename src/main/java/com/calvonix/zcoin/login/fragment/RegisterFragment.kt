/*
 * Drives a registration form that takes either a phone number with a country area code or an
 * email, plus a password, an invite code that may be required, and an image captcha when the host
 * does not validate on its own. Every field change reruns validateInput, which enables the
 * register button only when all required fields are filled. Pressing register checks the password
 * format, then either calls validateCallback or packs the inputs into registerParams and passes
 * them to sendCallback. The host reports the outcome through sendCodeCallback, which on success
 * opens the code-validation screen with that bundle and on failure reloads the captcha.
 */
package com.calvonix.zcoin.login.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ValidateUtils
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtFragment
import com.calvonix.zcoin.common_func.bean.CountryBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.login.activity.CodeValidateActivity
import com.calvonix.zcoin.login.activity.LoginActivity
import com.calvonix.zcoin.personal.activity.AcceptActivity
import com.calvonix.zcoin.personal.activity.CountryActivity
import com.calvonix.zcoin.utils.Constants

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.layout_register.*

import org.json.JSONObject

class RegisterFragment : BaseKtFragment() {

    /**
     * 0 selects phone mode and any other value email mode, as read by onViewCreated, validateInput
     * and getAccountName.
     */
    var mFragType: Int = 0
    private var validateCallback: ((Int) -> Unit)? = null //参数为类型
    /**
     * Set by the host, which gets the invite code, account, captcha text, captcha id and country
     * id, and must call the final function with the result; this fragment always passes
     * sendCodeCallback there.
     */
    private var sendCallback: ((inviteCode: String, username: String, code: String, codeId: String, countryId: String, isPhone: (Boolean) -> Unit) -> Unit)? = null
    /**
     * Caches the button state so validateInput touches tv_register only when the computed state
     * changes; it starts false.
     */
    private var registerEnabled = false // 注册按钮是否可点击
    /**
     * When true the captcha row is hidden, no captcha is fetched, and register calls
     * validateCallback instead of sendCode.
     */
    var mNeedValidate = false //是否需要验证

    /**
     * Kept so taps on iv_code are ignored while this request is present and not disposed, and so
     * onDestroy can cancel it.
     */
    private var imageDisposable: Disposable? = null
    /**
     * Stays empty until the captcha-id request succeeds; taps on iv_code use that emptiness to
     * choose between fetching a new id and reloading the image.
     */
    private var imageCodeId = ""

    //邀请码是否选填，默认选填
    private var inviteCodeOptional = true
    /**
     * Filled by refreshCountry or by the picker result; while empty, phone mode never passes
     * validateInput.
     */
    private var countryId: String = ""

    //记录注册参数，传给验证码页面
    private var registerParams = Bundle()

    companion object {
        fun newInstance(type: Int, validateCallback: (Int) -> Unit, flag: Boolean, callback: ((inviteCode: String, username: String, code: String, codeId: String, countryId: String, isPhone: (Boolean) -> Unit) -> Unit)?): RegisterFragment {
            return RegisterFragment().apply {
                mNeedValidate = flag
                mFragType = type
                sendCallback = callback
                this.validateCallback = validateCallback
            }
        }
    }

    override fun loadContentView(): Int {
        return R.layout.layout_register
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPhoneOrEmail(mFragType == 0)
        fl_img_code.appear(!mNeedValidate)
        if (!mNeedValidate) loadImageCode()

        initListeners()

        setLoginTextView()
        setRuleTextView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11 is the request code used when tv_phone_area starts CountryActivity; the chosen
        // CountryBean comes back under "target".
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            data?.let {
                var bean = data.getSerializableExtra("target") as CountryBean
                tv_phone_area.text = bean.area_code
                countryId = bean.ID
            }
        }
    }

    private var countryList: ArrayList<CountryBean> = arrayListOf()
    /**
     * Replaces the list offered to the picker and selects a country; with mDefaultBean null the
     * first entry is used, so the list must then be non-empty.
     */
    fun refreshCountry(listdata: List<CountryBean>, mDefaultBean: CountryBean?) {
        countryList.clear()
        countryList.addAll(listdata)
        val bean = mDefaultBean ?: countryList.get(0)
        countryId = bean.ID
        tv_phone_area.text = bean.area_code
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initListeners() {
        //开关是否显示"必填"
        inviteCodeOptional = MyApplication.setting.recommend_code_force == 0
        tv_code_tag.text = if (inviteCodeOptional) getString(R.string.invite_code_register_tag) else getString(R.string.invite_code_register_enforce)
        // Shows or hides the invite field and rotates the arrow to 180 degrees when shown and back
        // to 0 when hidden, over 300 ms.
        ll_invite.setOnClickListener(object : SubClickListener("", 500) {
            override fun singleClick() {
                val isVisible = !et_invite_code.isShown
                et_invite_code.appear(isVisible)
                if (isVisible) {
                    iv_arrow.animate().rotation(180F).setDuration(300).start()
                } else {
                    iv_arrow.animate().rotation(0F).setDuration(300).start()
                }
            }
        })

        tv_phone_area.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                // The picker opens only after refreshCountry has supplied countries; before that a
                // tap does nothing.
                if (countryList.isNotEmpty()) {
                    val it = Intent(mActivity, CountryActivity::class.java)
                    it.putExtra("data", countryList)
                    startActivityForResult(it, 11)
                }
            }
        })

        // Every input reruns validateInput on change, so the button follows the fields as they are
        // typed.
        tv_phone.addTextWatchListenre { validateInput() }
        tv_email.addTextWatchListenre { validateInput() }
        tv_img_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateInput()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        tv_pwd.addTextWatchListenre { validateInput() }
        et_invite_code.addTextWatchListenre { validateInput() }
        tv_register.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                // The password format is checked here, while validateInput only checks that it is
                // not empty.
                if (ValidateUtils.validatePwd(tv_pwd.obtainText().toString().trim())) {
                    tv_pwd.hideErrorMessage()
                    // Without host validation the captcha text and its id go straight to sendCode;
                    // otherwise the host is told which mode is active.
                    if (!mNeedValidate) sendCode(tv_img_input.text.toString().trim(), imageCodeId)
                    else validateCallback?.invoke(mFragType)
                } else {
                    tv_pwd.showErrorMessage(getString(R.string.login_pwd_error))
                }
            }
        })
        iv_code.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                // Returns early while the captcha-id request may still be running, so repeated
                // taps do not start overlapping loads.
                if (imageDisposable != null && !imageDisposable!!.isDisposed) return
                // The timestamp query makes each URL distinct, so Glide does not reuse its cached
                // image for the same id.
                if (TextUtils.isEmpty(imageCodeId)) loadImageCode()
                else Glide.with(MyApplication.context).load("${Constants.HTTP_HOST}captcha/${imageCodeId}.png?reload=${System.currentTimeMillis()}").apply(RequestOptions().fitCenter()).into(iv_code)
            }
        })
    }

    //参数验证
    private fun validateInput(): Boolean {
        // Phone mode needs non-empty phone text and a countryId; email mode needs non-empty text
        // that also passes ValidateUtils.validateEmail.
        val accountVal = if (mFragType == 0) !(TextUtils.isEmpty(tv_phone.obtainText().toString().trim()) || TextUtils.isEmpty(countryId))
        else TextUtils.isEmpty(tv_email.obtainText().toString().trim()).run {
            if (this) false
            else ValidateUtils.validateEmail(tv_email.obtainText().toString().trim())
        }
        // Captcha text is required only when this fragment shows the captcha.
        val imageVal = if (!mNeedValidate) !TextUtils.isEmpty(tv_img_input.text.toString().trim()) else true
        val pwdVal = !TextUtils.isEmpty(tv_pwd.obtainText().toString().trim())
        val codeVal = if (!inviteCodeOptional) !TextUtils.isEmpty(et_invite_code.obtainText().toString().trim()) else true
        // For example, phone filled, countryId set, password filled, invite optional, but captcha
        // empty with mNeedValidate false gives imageVal false, so the button stays disabled.
        val isEnabled = accountVal && pwdVal && codeVal && imageVal
        // Skips the redundant setEnabled call; the text watchers ignore the return value.
        if (registerEnabled == isEnabled) return isEnabled
        registerEnabled = isEnabled
        tv_register.isEnabled = registerEnabled
        return isEnabled
    }

    fun loadImageCode() {
        // Clearing the id and the typed text first means an old id is never sent with a new image,
        // and the cleared input fires the watcher, which disables the button until new text is
        // entered.
        imageCodeId = ""
        tv_img_input.text?.clear()
        imageDisposable = HttpProxy.createBuilder().setMthod(HttpMethod.GET).setUrl(Constants.getUrl("captcha/id")).setMap(null).setCallback(object : AbsApiCallbackImpl() {
            override fun onNext(t: String?) {
                // An empty response leaves imageCodeId empty, so the next tap on iv_code requests
                // a new id.
                if (TextUtils.isEmpty(t)) return
                // optString yields an empty string when "id" is absent, which again routes the
                // next tap to a fresh request.
                imageCodeId = JSONObject(t!!).optString("id")
                val url = Constants.HTTP_HOST + "captcha/" + imageCodeId + ".png"
                Glide.with(MyApplication.context).load(url).into(iv_code)
            }

            override fun onFailed(code: String, msg: String?) {
                showToast(msg)
            }

            override fun onTokenExpired(code: Int) {
            }

            override fun onComplete() {
            }
        }).build().executeIt()
    }

    private fun getAccountName(): String {
        return if (mFragType == 0) tv_phone.obtainText().toString().trim() else tv_email.obtainText().toString().trim()
    }

    fun sendCode(code: String, id: String) {
        // The loading state stays until sendCodeCallback calls resetTxt.
        tv_register.showLoadding()
        // Cleared and refilled on each send, so CodeValidateActivity receives only the values of
        // this attempt.
        registerParams.clear()
        val accountVal = getAccountName()
        val pwdVal = tv_pwd.obtainText().toString().trim()
        val inviteVal = et_invite_code.obtainText().toString().trim()
        registerParams.putString("username", accountVal)
        registerParams.putString("imageCode", code)
        registerParams.putString("imageCodeId", id)
        registerParams.putString("countryId", countryId)
        registerParams.putString("pwd", pwdVal)
        registerParams.putBoolean("isPhone", mFragType == 0)
        registerParams.putString("inviteCode", inviteVal)
        sendCallback?.invoke(inviteVal, accountVal, code, id, countryId, ::sendCodeCallback)
    }

    /**
     * On failure with the captcha shown, a new captcha is loaded, which also clears the typed
     * captcha text.
     */
    private fun sendCodeCallback(success: Boolean) {
        tv_register.resetTxt()
        if (success) {
            val intent = Intent(mActivity, CodeValidateActivity::class.java)
            intent.putExtra("parameter", registerParams)
            goToActivity(intent)
        } else {
            if (!mNeedValidate) loadImageCode()
        }
    }

    private fun setLoginTextView() {
        val strTip = getString(R.string.login_login_tip)
        val strPart = getString(R.string.login_login_tip_part)
        val spannableStr = SpannableString(strTip)
        // The clickable span runs from the first occurrence of the part to the end of the tip; if
        // the part is absent, the tip is shown as plain text with no link.
        val index = strTip.indexOf(strPart)
        if (index != -1) {
            spannableStr.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val it = Intent(mActivity, LoginActivity::class.java)
                    goToActivity(it)
                    // Finishes the host activity after starting LoginActivity, so the registration
                    // screen does not stay in the back stack.
                    mActivity?.finish()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.btn_or_special)
                    ds.isUnderlineText = false
                }
            }, index, strTip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            tv_login_tip.movementMethod = LinkMovementMethod.getInstance()
            tv_login_tip.text = spannableStr
        } else {
            tv_login_tip.text = strTip
        }
    }

    private fun setRuleTextView() {
        val strTip = getString(R.string.rule_tip)
        val strPart = getString(R.string.rule_part1)
        val spannableStr = SpannableString(strTip)
        // Unlike the login tip, this span covers only the part itself, and the movement method and
        // text are set even when the part is not found.
        val index = strTip.indexOf(strPart)
        if (index != -1) {
            spannableStr.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val it = Intent(mActivity, AcceptActivity::class.java)
                    it.putExtra("type", 3)
                    goToActivity(it)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.btn_or_special)
                    ds.isUnderlineText = false
                }
            }, index, index + strPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv_rule_tip.movementMethod = LinkMovementMethod()
        tv_rule_tip.text = spannableStr
    }

      /**
       * Clears the hidden field so it cannot feed validateInput or getAccountName in the other mode.
       */
      private fun showPhoneOrEmail(isPhone: Boolean) {
          if (isPhone) {
              rl_phone.visit()
              tv_email.hide(true)
              tv_email.setText("")
          } else {
              rl_phone.hide(true)
              tv_email.visit()
              tv_phone.clear()
          }
      }
    private val disposables = CompositeDisposable()
    override fun onDestroy() {
        // Cancels any pending captcha-id request before the fragment is destroyed.
        imageDisposable?.dispose()
        disposables.clear()
        super.onDestroy()
    }
}
