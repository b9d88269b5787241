/*
 * Lets a signed-in user set a security code, or change an existing one, and confirms the change
 * with verification codes before posting it. onCreate reads the "isUpdate" extra to pick the title
 * and which inputs are shown, and starts loadSecuritySet, which fills validateBean with the
 * verification methods the account has bound. Tapping tv_go checks the entered code, stores it in
 * securityCode and opens the password dialog. The dialog's submit calls submitSecurity, which
 * posts the code and, on success, updates the cached user info and opens SafeActivity. Both
 * requests are held in disposables, which is cleared in onDestroy.
 */
package com.calvonix.zcoin.personal.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ValidateUtils
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.IObtainMsgListener
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.TibiDialog
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.layout_fish.*
import org.json.JSONArray
import org.json.JSONException

class FishActivity : BaseKtActivity() {
    private var pwdDialog: TibiDialog? = null
    /**
     * Stays null until loadSecuritySet parses a response, and the tv_go click handler refuses to
     * continue while it is null.
     */
    private var validateBean: ValidateBean? = null
    private var updateMode = false
    private var disposables = CompositeDisposable()

    /**
     * Carries the checked code from the click handler to submitSecurity, which runs later from the
     * dialog callback.
     */
    private var securityCode = ""
    /**
     * The dialog is built once and then reused, so it keeps the validateBean reference that was
     * current on first show. The guard avoids showing it on a finishing activity or showing it
     * twice.
     */
    private fun showPwdDialog() {
        if (pwdDialog == null) {
            pwdDialog = TibiDialog(this, object : IObtainMsgListener {
                override fun submit(pwd: CommonPwd) {
                   submitSecurity(pwd)
                }
            }, validateBean,false,21)
        }
        val dialog = pwdDialog
        if (dialog != null && !isFinishing && !dialog.isShowing) {
            dialog.show()
        }
    }

    override fun needToolbar(): Boolean = true
    override fun needPlaceHolder(): Boolean = false

    /**
     * Fetches the bound verification methods with a GET to user/security. For example, a response
     * of [{"type":0},{"type":2}] sets email and google but not phone, giving ValidateBean(true,
     * true, false); the arguments are in the order email, google, phone.
     */
    fun loadSecuritySet(){
        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getUrl("user/security"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object :AbsApiCallbackImpl(){
                override fun onComplete() {

                }

                override fun onFailed(code: String, msg: String?) {
                   if(!TextUtils.isEmpty(msg)){
                    XjToastUtils.showToastCenter(msg, applicationContext)
                   }
                }

                override fun onNext(t: String?) {
                 // An empty body leaves validateBean null, so a tap on the button keeps showing
                 // the loading toast.
                 if(TextUtils.isEmpty(t)){
                     return
                 }
                    try {
                        var js = JSONArray(t)
                        var phone:Boolean = false
                        var google:Boolean = false
                        var email:Boolean = false
                        for (i in 0 until js.length()){
                            var item = js.optJSONObject(i)
                            // Type 0 marks email, 1 phone and 2 google verification; any other
                            // type is ignored.
                            var type = item.optInt("type")
                             when(type){
                                    0-> email = true
                                    1-> phone = true
                                    2-> google = true
                                     else ->{}
                            }
                        }
                        // Malformed JSON is caught and logged, and validateBean keeps its previous
                        // value.
                        validateBean = ValidateBean(email,google,phone)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                override fun onTokenExpired(code: Int) {
               goLogin()
                }


            }) .build().executeIt())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_fish)
        // Defaults to false, which gives the first-time setup layout.
        updateMode = intent.getBooleanExtra("isUpdate",false)
        val tittle = if(updateMode) getString(R.string.fish_change_title) else getString(R.string.fish_code)
        initToolbar(null, tittle, R.mipmap.icon_return_back,null,0,  null)
        val userInfo = (application as MyApplication).userInfo
        // Without cached user info the screen goes to login and returns before any listener is
        // wired or any request is sent.
        if(userInfo == null){
            goLogin()
            return
        }
       loadSecuritySet()
        // Update mode hides et_phone, prefills et_phone_base with the current code and takes the
        // new code from et_phone_new.
        if(updateMode){
        fuckyou.visit()
        v_top.hide(true)
        et_phone.hide(true)
            et_phone_base.setText(userInfo.security_code)
            et_phone_new.addTextWatchListenre {
                val loginFirst = et_phone_base.text.toString().trim().isNotEmpty()
                val loginSecond = et_phone_new.obtainText().toString().trim().isNotEmpty()
                // The button is enabled only when both fields are non-blank. The comparison skips
                // setting isEnabled when it would not change.
                if (tv_go.isDataEnable() != (loginFirst && loginSecond)) tv_go.isEnabled = loginFirst && loginSecond
            }
            et_phone_new.addFocusListener(View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    // Format checking runs only when the field loses focus; this is the only place
                    // the hint error message is shown.
                    if (!ValidateUtils.validateFishCode(et_phone_new.obtainText().toString().trim())) {
                        et_phone_new.showErrorMessage(this@FishActivity.getString(R.string.fish_hint))
                    } else {
                        et_phone_new.hideErrorMessage()
                    }
                }
            })
        }else{
            fuckyou.hide(true)
            et_phone.addTextWatchListenre {
                val login = et_phone.obtainText().toString().trim().isNotEmpty()
                if (tv_go.isDataEnable() != login) {
                    tv_go.isEnabled = login
                }
            }
            et_phone.addFocusListener(View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    if (!ValidateUtils.validateFishCode(et_phone.obtainText().toString().trim())) {
                        et_phone.showErrorMessage(this@FishActivity.getString(R.string.fish_hint))
                    } else {
                        et_phone.hideErrorMessage()
                    }
                }
            })
        }

        tv_go.setOnClickListener {

            if (validateBean == null) {
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
                return@setOnClickListener
            }
            // Takes the trimmed text from whichever field is active in the current mode.
            val securityCode =    if(updateMode) et_phone_new.obtainText().toString().trim() else   et_phone.obtainText().toString().trim()

            // An invalid code returns without any message; the user sees feedback only from the
            // focus listener.
            if (!ValidateUtils.validateFishCode(securityCode)) {
                return@setOnClickListener
            }
            this.securityCode =   if(updateMode) et_phone_new.obtainText().toString().trim() else   et_phone.obtainText().toString().trim()
            showPwdDialog()

        }
    }

    override fun onDestroy() {
      // clear disposes pending requests, so their callbacks do not run against a destroyed
      // activity.
      disposables.clear()
        super.onDestroy()

    }

    /**
     * Sends all three verification codes from the dialog together with the stored securityCode; no
     * field is left out even when the account lacks that method.
     */
    private fun  submitSecurity(pwd: CommonPwd){
        val body = HashMap<String,String>()
        body["sms_code"] = pwd.phone_pwd
        body["email_code"] = pwd.email_pwd
        body["two_step_code"] = pwd.google_pwd
        body["security_code"] = securityCode
        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getUrl("user/securityCode"))
            .setMap(DataUtils.getDataConverter(body))
            .setMthod(HttpMethod.POST)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(t: String?) {
                    XjToastUtils.showToastTop(
                        getString(R.string.oper_success),
                        applicationContext
                    )
                    (application as MyApplication).userInfo?.run {
                        security_code = this@FishActivity.securityCode
                    }
                    val intent =Intent(this@FishActivity,SafeActivity::class.java)
                    goToActivity(intent)
                    // Finishing removes this screen, so pressing back from SafeActivity does not
                    // return to the form.
                    finish()
                }

                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg, applicationContext)
                    }
                }

                override fun onTokenExpired(code: Int) {
                }

                override fun onComplete() {

                }
            }).build().executeIt())
    }
}
