/*
 * Screen for adding a payment method: it offers only those of the bank, zhi and wx methods whose
 * intent flags say they are not yet added, and shows a form fragment for the chosen one. In
 * parallel it loads the user's security bindings and real name. The two requests are zipped into
 * one result; on success the real name is pushed into the current fragment, and the ValidateBean
 * is stored and handed to any open password dialog. Tapping next needs that bean, then the
 * fragment's judgeDataValidate, then opens the password dialog, whose submit hands the password
 * and bean to the fragment's uploadData. A load failure shows the retry view, and onRetry runs the
 * load again.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.exception.ApiException
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.IObtainMsgListener
import com.calvonix.zcoin.common_func.iter.OperProgressListener
import com.calvonix.zcoin.otc.bean.FuckOTCMethod
import com.calvonix.zcoin.otc.ui.fragment.OTCPay3MethodAddFragment
import com.calvonix.zcoin.otc.ui.fragment.OTCSettingAddBankFragment
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.ProgressButton
import com.calvonix.zcoin.widget.TibiDialog

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import org.json.JSONException
import org.json.JSONObject

//添加支付方式的类
class OTCPayMethodAddActivity : BaseKtActivity(), OperProgressListener {
    /**
     * Flags read from the launching intent in onCreate; a true flag removes that method from
     * payMethods and makes selectMethod ignore its label.
     */
    private var wxHas: Boolean = false
    private var zhiHas: Boolean = false
    private var bankHas = false
    /**
     * Label of the method to open first, taken from the intent; null means the first available
     * method is opened. showMethodPicker also uses it for the initial highlight.
     */
    private var delayedMethod: String? = null
    /**
     * Current form fragment in the container; the next button and the password submit cast it to
     * OnSaveLisetener, so every fragment selectMethod puts here must implement that interface.
     */
    private var targetFragment: Fragment? = null
    /**
     * Stays null until loadDataAll succeeds; while it is null, next and submit only show the
     * loading toast.
     */
    private var validateBean: ValidateBean? = null
    //输入各种密码提交的对话框
    private var pwdDialog: TibiDialog? = null
    //用于判断这个用户是否是商家
    private var merchant=false

    private var bottomDialog: TransferSelectBottomDialog? = null
    /**
     * Empty until the user info loads; fragments created earlier receive this empty name and get
     * the real one later through updateRealName.
     */
    private var realName = ""

    /**
     * The dialog is built once, with the validateBean current at that moment; later bean changes
     * reach it only through updateBean calling resetBeanUi.
     */
    private fun showPwdDialog() {
        if (pwdDialog == null) {
            pwdDialog = TibiDialog(this, object : IObtainMsgListener {
                override fun submit(pwd: CommonPwd?) {
                    // Submit returns silently when there is no fragment and only toasts while the
                    // security data is still missing; otherwise the current fragment performs the
                    // upload.
                    if (targetFragment == null) {
                        return
                    }
                    if (validateBean == null) {
                        XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
                        return
                    }
                    (targetFragment as OnSaveLisetener).uploadData(pwd!!, validateBean!!)
                }
            }, validateBean, true, Gravity.CENTER)
        }
        val dialog = pwdDialog
        // Shows only when the activity is not finishing and the dialog is not already on screen,
        // so repeated taps do not show it twice.
        if (dialog != null && !isFinishing && !dialog.isShowing) {
            dialog.show()
        }
    }

    //请求用户的信息，判断有无手机邮箱等等
    fun loadDataAll() {
        // The security endpoint lists the user's bindings, and user/info on the OTC host carries
        // real_name; both are GET requests with no parameters.
        val url = Constants.getUrl("user/security")
        val userSecurityObserable = HttpProxy
                .createBuilder()
                .setUrl(url)
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .build().execute() as Observable<String>
        val realInfoUrl = Constants.getOTCUrl("user/info")
        val userRealObserable = HttpProxy
                .createBuilder()
                .setUrl(realInfoUrl)
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .build().execute() as Observable<String>
        // zip waits for one item from each request and combines them, so if either request fails,
        // the error consumer runs instead.
        Observable.zip(userSecurityObserable, userRealObserable,
                BiFunction<String, String, FuckOTCMethod> { securityJson, realInfoJson ->
                    val data = FuckOTCMethod()
                    val userSecuryObj = JSONObject(securityJson)
                    val userRealObj = JSONObject(realInfoJson)
                    // If either response code is not a success, the result goes out with a null
                    // bean, which the subscriber turns into the retry view.
                    if (!(ApiException.isSuccess(userSecuryObj.optInt("code"))) || !(ApiException.isSuccess(userRealObj.optInt("code")))) {
                        XjToastUtils.showToastCenter("error", applicationContext)
                        return@BiFunction data
                    }

                    val realResult = userRealObj.optJSONObject("result")
                    data.name = realResult.optString("real_name")

                    try {
                        val result = userSecuryObj!!.optJSONArray("result")
                        val listLen = result.length()
                        var hasEmail = false
                        var hasPhone = false
                        var hasTwo = false
                        // Each binding entry sets a flag by its type: 0 is email, 1 is phone and 2
                        // is two-step. Other types are ignored, and duplicates only set the same
                        // flag again. For example, types [1, 2] give phone and two-step true and
                        // email false.
                        for (i in 0 until listLen) {
                            val bindObj = result.optJSONObject(i)
                            val type = bindObj.optInt("type")
                            when (type) {
                                0 -> {
                                    hasEmail = true
                                }
                                1 -> {
                                    hasPhone = true
                                }
                                2 -> {
                                    hasTwo = true
                                }
                            }
                        }
                        val bean = ValidateBean()
                        // 邮箱
                        bean.isEmail = hasEmail
                        // 手机
                        bean.isPhone = hasPhone
                        bean.isTwoStep = hasTwo
                        data.bean = bean
                    } catch (ex: JSONException) {

                    }

                    data
                }).subscribe(Consumer { t ->
            run {
                // Only a result with a bean counts as loaded: the placeholder is hidden and the
                // real name reaches the current form fragment. Any fragment that is not an
                // OTCPay3MethodAddFragment is cast to OTCSettingAddBankFragment.
                if (t != null && t.bean != null) {
                    hidePlaceHolder()
                    realName = t.name ?: ""
                    if (targetFragment != null) {
                        if (targetFragment is OTCPay3MethodAddFragment) {
                            (targetFragment as OTCPay3MethodAddFragment).updateRealName(realName)
                        } else {
                            (targetFragment as OTCSettingAddBankFragment).updateRealName(realName)
                        }
                    }
                    updateBean(t.bean)
                } else if (t != null && t.bean == null) {
                    showRetryView()
                }
            }
        }, Consumer { error ->
            XjToastUtils.showToastCenter("error", applicationContext)
            showRetryView()
        })
    }

    /**
     * Results are forwarded only to OTCPay3MethodAddFragment; the bank form does not receive them
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var fragment = targetFragment
        if (fragment != null && fragment is OTCPay3MethodAddFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    @SuppressLint("WrongViewCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addmethod)
        initPlaceColor(resources.getColor(R.color.main_bg))
        val title = getString(R.string.pay_add)
        initToolbar(null, title,
                R.mipmap.icon_return_back, null, 0, null)

        // The three has-flags come from the caller, and isMerchant is passed on to each form
        // fragment that selectMethod creates.
        zhiHas = intent.getBooleanExtra("isZhiHas", false)
        bankHas = intent.getBooleanExtra("isBankHas", false)
        wxHas = intent.getBooleanExtra("isWxHas", false)
        delayedMethod = intent.getStringExtra("delayedMethod")
        merchant=intent.getBooleanExtra("isMerchant",false)

        // Only methods not yet added are offered, in the fixed order bank, zhi, wx. For example,
        // with only isBankHas true the list is [zhi, wx].
        val payMethods = ArrayList<String>()
        if (!bankHas) {
            payMethods.add(getString(R.string.otc_method_bank))
        }
        if (!zhiHas) {
            payMethods.add(getString(R.string.otc_method_zhi))
        }
        if (!wxHas) {
            payMethods.add(getString(R.string.otc_method_wx))
        }
        // With one choice or none, the tip view is hidden.
        if (payMethods.size<=1){
            findViewById<TextView>(R.id.tv_tip).visibility=View.GONE
        }

        findViewById<LinearLayout>(R.id.ll_method)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        showMethodPicker(payMethods, v)
                    }
                })

        // Next requires a current fragment, then loaded security data, then the fragment's own
        // input check; only when all three pass is the password dialog shown.
        findViewById<ProgressButton>(R.id.tv_next)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (targetFragment != null) {
                            val target = targetFragment as OnSaveLisetener
                            if (validateBean == null) {
                                XjToastUtils.showToastCenter(targetFragment!!.getString(R.string.loadding), applicationContext)
                                return
                            }
                            if (target.judgeDataValidate()) {
                                showPwdDialog()
                            }
                        }
                    }
                })
        // The form is created before the user data request starts, so it starts with an empty
        // realName and is updated when the load finishes.
        var startPickerMethod = delayedMethod
        if (startPickerMethod == null) {
            startPickerMethod = payMethods[0]
        }
        selectMethod(startPickerMethod)
        showLoadding()
        loadDataAll()
    }

    override fun onRetry() {
        super.onRetry()
        loadDataAll()
    }

    /**
     * Writes isEnabled only when flag differs from the button's isDataEnable state.
     */
    override fun setDataEnable(flag: Boolean) {
        if (flag != findViewById<ProgressButton>(R.id.tv_next).isDataEnable) {
            findViewById<ProgressButton>(R.id.tv_next).isEnabled = (flag)
        }
    }

    /**
     * A null bean is ignored, which keeps any earlier bean; an existing password dialog is
     * refreshed through resetBeanUi.
     */
    private fun updateBean(bean: ValidateBean?) {
        if (bean == null) return
        validateBean = bean
        val dialog = pwdDialog
        if (dialog != null) {
            dialog.resetBeanUi(bean)
        }
    }

    /**
     * Matches a label only when its method is not yet added; a label that matches nothing leaves
     * the fragment unchanged. The zhi and wx forms share OTCPay3MethodAddFragment and are told
     * apart by the first argument, 1 or 2. Each new fragment receives the realName known at that
     * time.
     */
    private fun selectMethod(value: String) {
        if (value == getString(R.string.otc_method_bank) && !bankHas) {
            findViewById<TextView>(R.id.tv_pay_name).setText(value)
            ViewUtil.setDrawableLeft(findViewById<TextView>(R.id.tv_pay_name), R.mipmap.otc_icon_card)
            targetFragment = OTCSettingAddBankFragment.newInstance(realName, merchant)
            supportFragmentManager
                    .beginTransaction().replace(com.mivanix.work.baselib.R.id.container, targetFragment!!)
                    .commit()
        } else if (value == getString(R.string.otc_method_zhi) && !zhiHas) {
            findViewById<TextView>(R.id.tv_pay_name).setText(getString(R.string.otc_method_zhi))

            ViewUtil.setDrawableLeft(findViewById<TextView>(R.id.tv_pay_name), R.mipmap.otc_icon_zhi)
            targetFragment = OTCPay3MethodAddFragment.newInstance(1, realName,merchant)
            supportFragmentManager.beginTransaction().replace(com.mivanix.work.baselib.R.id.container, targetFragment!!)
                    .commit()
        } else if (value == getString(R.string.otc_method_wx) && !wxHas) {
            findViewById<TextView>(R.id.tv_pay_name).setText(getString(R.string.otc_method_wx))

            ViewUtil.setDrawableLeft(findViewById<TextView>(R.id.tv_pay_name), R.mipmap.otc_icon_vx)
            targetFragment = OTCPay3MethodAddFragment.newInstance(2, realName,merchant)
            supportFragmentManager.beginTransaction().replace(com.mivanix.work.baselib.R.id.container, targetFragment!!)
                    .commit()
        }
        // The next button is disabled after every selection, even when no branch matched, so each
        // new form starts disabled.
        findViewById<ProgressButton>(R.id.tv_next).isEnabled = (false)
    }

    /**
     * The dialog and its initial selection are built only once, from delayedMethod rather than the
     * current choice. For example, with methods = [bank, wx] and delayedMethod equal to the wx label,
     * selectedPosition is 1.
     */
    private fun showMethodPicker(methods: ArrayList<String>, view: View) {
        if (bottomDialog == null) {
            // The loop counts the items before the first match; without a match it ends at
            // methods.size, which is why the reset below is needed. For example, methods [bank,
            // zhi] with a null delayedMethod end at 2 and reset to 0.
            var selectedPosition = 0
            var found = false
            for (item in methods) {
                if (item == delayedMethod) {
                    found = true
                    break
                }
                selectedPosition++
            }
            // 没有匹配项时默认选中第一个
            if (!found) {
                selectedPosition = 0
            }

            // Tapping an item switches the form to that method and dismisses the dialog; the
            // button callback does nothing.
            bottomDialog = TransferSelectBottomDialog(this, object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    selectMethod(methods[position])
                    if (bottomDialog != null) {
                        bottomDialog!!.dismiss()
                    }
                }

                override fun onItemButtonClick(view: View?, position: Int) {

                }

            }, methods, selectedPosition)
        }
        val dialog = bottomDialog
        if (dialog != null && !isFinishing && !dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Turns on the base placeholder, which loadDataAll hides on success and replaces with the
     * retry view on failure; onRetry then reloads.
     */
    override fun needPlaceHolder() = true

    override fun needToolbar() = true

    /**
     * Contract that every form fragment held in targetFragment must meet: judgeDataValidate
     * decides whether the password dialog opens, and uploadData receives the entered password
     * together with the loaded ValidateBean.
     */
    interface OnSaveLisetener {
        fun judgeDataValidate(): Boolean
        fun uploadData(pwd: CommonPwd, bean: ValidateBean)
    }

}
