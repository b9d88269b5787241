/*
 * Lets the user save a withdrawal address for one coin. The address and a remark are required, and
 * a tag field is added when the "hasMomo" extra is true. initView reads the intent extras, wires
 * the listeners and starts loadSecuritySet, which fills validateBean. The submit button runs
 * checkData, then showVerifyDialog, whose submit callback calls submitAddress; a successful POST
 * to user/withdrawAddress returns RESULT_OK and finishes the activity. A QR scan started with
 * request code 105 fills the address field through onActivityResult.
 */
package com.calvonix.zcoin.exchange.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ValidateUtils
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.IObtainMsgListener
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.personal.activity.CodeCaptureTibiActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.TibiDialog

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_append_address.*
import kotlinx.android.synthetic.main.layout_bubble_bottom.view.*

import org.json.JSONArray
import org.json.JSONException

/**
 * Description 添加常用地址
 */
class AppendAddressActivity : BaseKtActivity() {

    override fun needToolbar(): Boolean = true

    override fun needPlaceHolder(): Boolean = false

    /**
     * Read from the "assetname" extra, shown in tv_coin and sent as "asset".
     */
    private var assetName: String? = null
    /**
     * The "" default is overwritten in initView by getStringExtra, so this can become null when
     * the extra is missing.
     */
    private var coinId: String? = ""
    private var chainName: String? = ""
    /**
     * A null or empty value makes checkData reject every submission.
     */
    private var addressRegex: String? = null
    /**
     * When false, the tag label and field are hidden and submitAddress sends no "memo" key.
     */
    private var hasMemo: Boolean = false
    /**
     * Created on the first showBubble call and reused after that.
     */
    private var bubbleWindow: PopupWindow? = null
    /**
     * Holds only the security request, so onDestroy can dispose it.
     */
    private var disposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Must run before initView, because the synthetic view accessors need the inflated layout.
        setContentView(R.layout.activity_append_address)
        initToolbar(null, getString(R.string.tibi_address_title), R.mipmap.icon_return_back, null, null, null)
        initView();
    }

    private fun initView() {
        assetName = intent.getStringExtra("assetname");
        addressRegex = intent.getStringExtra("regex");
        hasMemo = intent.getBooleanExtra("hasMomo", false);
        coinId = intent.getStringExtra("coin_id");
        chainName = intent.getStringExtra("chain_name")
        tv_coin.text = assetName;
        tv_chain.text = chainName;
        et_address.hint = getString(R.string.tibi_tip2, "")
        // The tag views are hidden here, and the matching memo value is left out of the request in
        // submitAddress.
        if (!hasMemo) {
            tv_addresstag_tag.hide(true);
            et_address_tag.hide(true);
        }
        tv_unvalidae_tag.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                showBubble(tv_unvalidae_tag, getString(R.string.tibi_unvalidate_tip))
            }
        })
        // checkData runs first, so the dialog opens only when every input check passes.
        tv_button.setOnClickListener(object : SubClickListener("", 1500) {
            override fun singleClick() {
                if (!checkData())
                    return
                showVerifyDialog();
            }

        })

        iv_saomiao.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Request code 105 is the one onActivityResult matches.
                startActivityForResult(Intent(this@AppendAddressActivity, CodeCaptureTibiActivity::class.java), 105)
            }

        })
        // Both watchers compute the same rule, so editing either field re-evaluates the button: it
        // is enabled only when the address and the remark are both non-blank after trimming. For
        // example, address "abc" with remark "  " gives false.
        et_address.addTextChangedListener(object : BaseWatcher() {

            override fun afterTextChanged(s: Editable?) {
                val canBtnDisable = et_address.text.toString().trim().isNotEmpty()
                val canBtnDisable2 = et_remark_tag.text.toString().trim().isNotEmpty()
                // Returns early when the computed state equals tv_button.isDataEnable(), so
                // isEnabled is written only when they differ.
                if ((canBtnDisable && canBtnDisable2).equals(tv_button.isDataEnable()))
                    return
                tv_button.isEnabled = (canBtnDisable && canBtnDisable2)

            }
        })
        et_remark_tag.addTextChangedListener(object : BaseWatcher() {

            override fun afterTextChanged(s: Editable?) {
                val canBtnDisable = et_address.text.toString().trim().isNotEmpty()
                val canBtnDisable2 = et_remark_tag.text.toString().trim().isNotEmpty()
                if ((canBtnDisable && canBtnDisable2).equals(tv_button.isDataEnable()))
                    return
                tv_button.isEnabled = (canBtnDisable && canBtnDisable2)

            }
        })
        // Started during setup so validateBean is usually filled before the user submits. If the
        // dialog opens before the response arrives, TibiDialog receives null.
        loadSecuritySet()

    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast: empty address,
     * empty remark, missing regex, then the regex match on the trimmed address.
     */
    private fun checkData(): Boolean {
        val nAddress = et_address.text.toString().trim()
        val nMark = et_remark_tag.text.toString().trim()
        if (TextUtils.isEmpty(nAddress)) {
            XjToastUtils.showToastCenter(getString(R.string.tibi_tip1), applicationContext)
            return false
        }

        if (TextUtils.isEmpty(nMark)) {
            XjToastUtils.showToastCenter(getString(R.string.tibi_mark_hint), this)
            return false
        }
        if (TextUtils.isEmpty(addressRegex)) {
            XjToastUtils.showToastCenter(getString(R.string.address_no_regex), this)
            return false
        }
        if (!ValidateUtils.validateRegex(addressRegex, nAddress)) {
            XjToastUtils.showToastCenter(getString(R.string.tibi_rule_error), applicationContext)
            return false
        }
        return true
    }

    /**
     * Stays null until a response is parsed, and keeps its old value on a failed request, an empty
     * body or a JSON error.
     */
    private var validateBean: ValidateBean? = null
    fun loadSecuritySet() {
        disposable = HttpProxy.createBuilder().setUrl(Constants.getUrl("user/security")).setMthod(HttpMethod.GET).setMap(null).setCallback(object : AbsApiCallbackImpl() {
            override fun onComplete() {

            }

            override fun onTokenExpired(code: Int) {
                goLogin()
            }

            override fun onFailed(code: String, msg: String?) {
                // A failure with an empty message shows nothing.
                if (!TextUtils.isEmpty(msg))
                    XjToastUtils.showToastCenter(msg, applicationContext)
            }

            override fun onNext(t: String?) {
                if (TextUtils.isEmpty(t)) {
                    return
                }
                try {
                    // Each entry's "type" sets one flag: 0 email, 1 phone, 2 GA (two-step), the
                    // same meaning every user/security reader uses. Other values are ignored, and
                    // repeated types just set the same flag again. ValidateBean takes them in the
                    // order email, two-step, phone.
                    val array = JSONArray(t)
                    var hasGA = false
                    var hasPhone = false
                    var hasEmail = false
                    for (i in 0 until array.length()) {
                        when (array.optJSONObject(i).optInt("type")) {
                            0 -> {
                                hasEmail = true
                            }
                            1 -> {
                                hasPhone = true
                            }
                            2 -> {
                                hasGA = true
                            }
                        }
                    }
                    // For example, [{"type":0},{"type":2}] yields ValidateBean(true, true, false),
                    // meaning email and two-step but no phone.
                    validateBean = ValidateBean(hasEmail, hasGA, hasPhone)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }


            }


        }).build().executeIt()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result_type of 1 puts result_string into the address field, which also fires the text
        // watcher and updates the button. A result_type of 2 shows a parse-failure toast, and any
        // other value is ignored.
        if (requestCode == 105 && data != null) {
            val extras = data.extras
            if (null != extras) {
                if (extras.getInt("result_type") == 1) {
                    val code = extras.getString("result_string")
                    et_address.setText(code)
                } else if (extras.getInt("result_type") == 2) {
                    XjToastUtils.showToastTop("解析二维码失败", this)
                }
            }
        }

    }

    override fun onDestroy() {
        // Disposing the stored subscription stops the security callback from being delivered to a
        // destroyed activity. The submit request is not stored here.
        disposable?.dispose();
        super.onDestroy()
    }

    /**
     * The fields are read again at submit time, not taken from checkData. All three verification
     * codes are always put in the map, even when CommonPwd holds null for them.
     */
    private fun submitAddress(pwd: CommonPwd, unValidate: Boolean) {
        val nAddress = et_address.text.toString().trim()
        val nMark = et_remark_tag.text.toString().trim()

        val map: HashMap<String, Any?> = hashMapOf<String, Any?>()
        map.put("asset", assetName)
        map.put("coin_id", coinId)
        map.put("name", nMark)
        map.put("address", nAddress)
        map.put("sms_code", pwd.phone_pwd)
        map.put("email_code", pwd.email_pwd)
        map.put("two_step_code", pwd.google_pwd)
        // Mirrors the checkbox. Only when it is true is the asset password added as well.
        map.put("no_verify", unValidate)
        if (unValidate) {
            map.put("password", pwd.asset_pwd)
        }
        if (hasMemo) {
            map.put("memo", et_address_tag.text.toString().trim())
        }

        // The loading state is cleared by resetTxt on both failure and success.
        tv_button?.showLoadding()
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/withdrawAddress")).setMthod(HttpMethod.POST).setMapObject(map).setCallback(object : AbsApiCallbackImpl() {
            override fun onComplete() {

            }

            override fun onTokenExpired(code: Int) {
                goLogin()
            }

            override fun onFailed(code: String, msg: String?) {
                tv_button?.resetTxt();
                if (!TextUtils.isEmpty(msg))
                    XjToastUtils.showToastCenter(msg, applicationContext)
            }

            override fun onNext(t: String?) {
                tv_button?.resetTxt()
                // Tells the caller an address was added, with no result data.
                setResult(Activity.RESULT_OK)
                this@AppendAddressActivity.finish()
            }


        }).build().executeIt()
    }

    /**
     * 显示验证码弹框
     */
    private fun showVerifyDialog() {
        var tibiListener = object : IObtainMsgListener {
            // The checkbox is read again when the dialog submits, so a change made while the
            // dialog is open affects the request. TibiDialog itself gets the value from when it
            // was created.
            override fun submit(pwd: CommonPwd) {
                submitAddress(pwd, ck_uninvdalite.isChecked);
            }

        }
        var dialog = TibiDialog(this, tibiListener, validateBean, ck_uninvdalite.isChecked, 14)
        // Not shown once the activity is finishing, so the dialog cannot attach to a closing
        // window.
        if (!this.isFinishing && !dialog.isShowing)
            dialog.show()
    }

    private fun showBubble(view: View, text: String) {
        if (bubbleWindow == null) {
            bubbleWindow = PopupWindow(this);
            val view2 = LayoutInflater.from(this).inflate(R.layout.layout_bubble_bottom, null);
            val lp = view2.iv_angle.layoutParams as LinearLayout.LayoutParams
            // Places the bubble's arrow 15dp short of the label's right edge. For example, a
            // 200px-wide label with 15dp converted to 30px gives a margin of 170px. This is
            // computed only when the window is first built, so a later width change is not
            // reflected.
            lp.leftMargin = tv_unvalidae_tag.width - ScreenUtil.dip2px(this, 15f)
            view2.iv_angle.layoutParams = lp
            bubbleWindow?.isOutsideTouchable = true;
            bubbleWindow?.contentView = view2
            bubbleWindow?.setBackgroundDrawable(null)
            bubbleWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bubbleWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT


        }
        // The text is set on every call, so the reused window can show different messages.
        val tvText = bubbleWindow?.contentView?.findViewById<TextView>(R.id.tv_bubble)
        tvText?.text = text;
        // The overload with a gravity argument exists only from KitKat; older versions use the one
        // without it. Both shift the bubble up by 108dp from the anchor's bottom edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bubbleWindow?.showAsDropDown(view, 0, -ScreenUtil.dip2px(this, 108f), Gravity.LEFT);
        } else
            bubbleWindow?.showAsDropDown(view, 0, -ScreenUtil.dip2px(this, 108f));
    }

}
