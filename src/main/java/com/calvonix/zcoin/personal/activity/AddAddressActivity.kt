/*
 * Adds a withdrawal address for one asset, taking the asset name, address regex, memo flag, coin
 * id and chain name from the launching intent. On start it requests user/security and records
 * which verification methods the user has in a ValidateBean. The address can be typed or filled
 * from a QR scan. When the submit button is clicked, checkData validates the inputs and then a
 * TibiDialog collects the codes. The dialog's submit callback sends the POST to
 * user/withdrawAddress, and on success the screen returns RESULT_OK and finishes.
 */
package com.calvonix.zcoin.personal.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ValidateUtils
import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.IObtainMsgListener
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.TibiDialog
import kotlinx.android.synthetic.main.activity_add_address.*
import kotlinx.android.synthetic.main.otc_pay_bottom.*
import org.json.JSONArray
import org.json.JSONException

/**
 *  添加提币地址
 */
class AddAddressActivity : BaseKtActivity(){
    /**
     * Created lazily by showTibiDialog and kept so later clicks reuse the same dialog; onDestroy
     * dismisses it and clears it.
     */
    private var tibiDialog: TibiDialog? = null
    private var assetName: String? = null
    /**
     * Pattern that checkData requires the address to match; with no regex, submission is refused.
     */
    private var regex: String? = null
    private var hasMomo:Boolean = false
    /**
     * Holds the verification methods found by loadSecuritySet; stays null until that request
     * succeeds with parseable JSON.
     */
    private var mBean : ValidateBean?= null
    private var coinId : String? = ""
    private var chainName : String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)
        initToolbar(null, getString(R.string.tibi_address_title), R.mipmap.icon_return_back, null, null, null)
        assetName = intent.getStringExtra("assetname")
        regex = intent.getStringExtra("regex")
        hasMomo = intent.getBooleanExtra("hasMomo",false)
        coinId = intent.getStringExtra("coin_id")
        chainName = intent.getStringExtra("chain_name")
        // When a chain name is present, the hint is formatted with it in parentheses, e.g.
        // chain_name "ABC" passes "(ABC)"; with an empty or null name it passes "".
        if(!TextUtils.isEmpty(chainName)){
            et_address.hint = getString(R.string.tibi_tip1,"($chainName)")
        } else
            et_address.hint = getString(R.string.tibi_tip1, "")
        // Without a memo, both memo views are hidden, and submitWithdraw also leaves "memo" out of
        // its parameters.
        if(!hasMomo){
            tvMomo.hide(true)
            etMomo.hide(true)
        }
        tv_go.text = getString(R.string.tibi_address_title)
        tv_go.setOnClickListener(object : SubClickListener("", 1500) {
            override fun singleClick() {
                // checkData has already shown a toast for the first failed check, so the click
                // just stops here.
                if (!checkData()) return
                showTibiDialog()
            }
        })

        //二维码扫描
        iv_saomiao.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@AddAddressActivity, CaptureActivity::class.java)
                startActivityForResult(intent, 105)
            }
        })
        // The address and mark watchers run the same check, so whichever field changes, the button
        // reflects both: address "x" with mark "  " gives false because the mark is blank after
        // trimming.
        et_address.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                val addr = et_address.text.toString()
                val isAddrEnable = !TextUtils.isEmpty(addr.trim())
                val des = et_mark.text.toString()
                val isDesEnable = !TextUtils.isEmpty(des.trim())

                val isEnble = isAddrEnable && isDesEnable
                // Returns early when the button's isDataEnable already equals the new state, so
                // isEnabled is only set on a change.
                if (isEnble == tv_go.isDataEnable)
                    return
                tv_go.isEnabled = isEnble
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        et_mark.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val addr = et_address.text.toString()
                val isAddrEnable = !TextUtils.isEmpty(addr.trim())
                val des = et_mark.text.toString()
                val isDesEnable = !TextUtils.isEmpty(des.trim())

                val isEnble = isAddrEnable && isDesEnable
                if (isEnble == tv_go.isDataEnable)
                    return
                tv_go.isEnabled = isEnble
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Started from onCreate so the security settings can arrive before the user first opens
        // the dialog.
        loadSecuritySet()
    }

    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    /**
     * Supplies the otc_pay_bottom layout as the bottom view; its synthetic views are imported here
     * alongside the main layout's.
     */
    override fun loadBottomView(): Int {
        return R.layout.otc_pay_bottom
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes are not checked; only the extras matter, and with no extras the method
        // returns. result_type 1 fills the address field with result_string, 2 shows a
        // parse-failure toast, and any other value does nothing.
        if (requestCode == 105 && data != null) {
            val bundle = data.extras ?: return
            if (bundle.getInt("result_type") == 1) {
                val result = bundle.getString("result_string")
                et_address.setText(result)
            } else if (bundle.getInt("result_type") == 2) {
                XjToastUtils.showToastTop("解析二维码失败", this@AddAddressActivity)
            }
        }
    }

    /**
     * Checks run in a fixed order: address, mark, regex present, address matches regex. Only the
     * first failure is reported, so an empty address with an empty mark shows just the address
     * message.
     */
    private fun checkData(): Boolean {
        val addr = et_address.text.toString().trim()
        val mark = et_mark.text.toString().trim()
        if (TextUtils.isEmpty(addr)) {
            XjToastUtils.showToastCenter(getString(R.string.tibi_tip1), applicationContext)
            return false
        }
        if(TextUtils.isEmpty(mark)){
            XjToastUtils.showToastCenter(getString(R.string.tibi_mark_hint),this)
            return false
        }
        if (TextUtils.isEmpty(regex)){
            XjToastUtils.showToastCenter(getString(R.string.address_no_regex),this)
            return false
        }
        if (!ValidateUtils.validateRegex(regex, addr)) {
            XjToastUtils.showToastCenter(getString(R.string.tibi_rule_error), applicationContext)
            return false
        }
        return true
    }


    override fun onDestroy() {
        // The dialog is dismissed before the reference is dropped and before super.onDestroy runs,
        // so a showing dialog is not left attached to the destroyed activity.
        if (tibiDialog != null && tibiDialog!!.isShowing) {
            tibiDialog!!.dismiss()
        }
        tibiDialog = null
        super.onDestroy()
    }

    private fun showTibiDialog() {
        // The dialog gets the mBean value held at this first creation; later reassignments of
        // mBean are not passed to the cached dialog.
        if (tibiDialog== null){
            tibiDialog = TibiDialog(this@AddAddressActivity,object : IObtainMsgListener{
                override fun submit(pwd: CommonPwd) {
                    submitWithdraw(pwd)
                }
            },mBean,false,14)
        }
        // Skips show() while the activity is finishing or the dialog is already visible.
        if (tibiDialog != null && !isFinishing && !tibiDialog!!.isShowing) {
            tibiDialog!!.show()
        }
    }

    fun loadSecuritySet(){
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/security")).setMthod(
                HttpMethod.GET).setMap(null).setCallback(object : AbsApiCallbackImpl(){
            // Failures only toast a non-empty message; mBean keeps its previous value.
            override fun onFailed(code: String, msg: String?) {
                if (!TextUtils.isEmpty(msg))
                    XjToastUtils.showToastCenter(msg, applicationContext)
            }

            // Expects a JSON array of objects with "type": 0 is email, 1 is mobile, 2 is google,
            // and other values are ignored. Malformed JSON leaves mBean unchanged.
            override fun onNext(t: String?) {
                if (TextUtils.isEmpty(t)) return
                try {
                    val jsonArray = JSONArray(t)
                    var mobile = false
                    var google = false
                    var email = false
                    for (index in 0 until jsonArray.length()){
                        val item = jsonArray.optJSONObject(index)
                        val type = item.optInt("type")
                        when(type){
                            0 -> email = true
                            1 -> mobile = true
                            2 -> google = true
                        }
                    }
                    // The constructor receives the flags in the order email, google, mobile, which
                    // differs from the order they are declared above.
                    mBean = ValidateBean(email,google,mobile)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onComplete() {

            }

            override fun onTokenExpired(code: Int) {
                // An expired token in either request sends the user to login via goLogin.
                goLogin()
            }

        }).build().executeIt()
    }

    private fun submitWithdraw(commonPwd: CommonPwd) {
        val addr = et_address.text.toString().trim()
        val mark = et_mark.text.toString().trim()
        // The verification codes come from the dialog's CommonPwd, and the address and name are
        // re-read and trimmed at submit time, so edits made while the dialog was open are sent.
        val params = hashMapOf<String, Any?>(
                "asset" to assetName,
                "coin_id" to coinId,
                "name" to mark,
                "address" to addr,
                "sms_code" to commonPwd.phone_pwd,
                "email_code" to commonPwd.email_pwd,
                "two_step_code" to commonPwd.google_pwd)
        // The memo is read only when the intent allowed one; it is trimmed like the other text
        // fields.
        if (hasMomo) {
            val momoPwd = etMomo.text.toString()
            params["memo"] = momoPwd.trim()
        }
        // The loading state is cleared in both onFailed and onNext, so the button leaves loading
        // on either outcome.
        tv_go?.showLoadding()
        HttpProxy.createBuilder().setMthod(HttpMethod.POST).setUrl(Constants.getUrl("user/withdrawAddress")).setMap(params).setCallback(object : AbsApiCallbackImpl(){
            override fun onFailed(code: String, msg: String?) {
                tv_go?.resetTxt()
                if (!TextUtils.isEmpty(msg))
                    XjToastUtils.showToastCenter(msg, applicationContext)
            }

            override fun onNext(t: String?) {
                tv_go?.resetTxt()
                // RESULT_OK is set before finish so the activity that started this screen for a
                // result can see that an address was added.
                setResult(Activity.RESULT_OK)
                this@AddAddressActivity.finish()
            }

            override fun onComplete() {

            }

            override fun onTokenExpired(code: Int) {
                goLogin()
            }

        }).build().executeIt()
    }
}
