/*
 * Shows a withdrawal summary, collects verification through a dialog and submits the withdrawal.
 * onCreate reads the form from the intent and closes the screen when it is missing; otherwise it
 * fills the summary views and wires the submit button. A tap goes through showCodeDialog, and the
 * dialog's callback hands the password bundle and the unvalidated flag to submitWithdraw.
 * tempBean, validateBean and codeDialog are shared by these steps, and the dialog is built once
 * and reused across taps. The request's outcome resets the button and the dialog, then opens the
 * success screen, shows the error or sends the user to login.
 */
package com.calvonix.zcoin.exchange.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.bean.WithdrawTempBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.ProgressButton
import com.calvonix.zcoin.widget.TibiNewDialog

/**
 * Withdrawal confirm screen, opened by TibiActivity with "obj" (WithdrawTempBean, the form) and
 * "obj2" (ValidateBean, the codes user/security asks for). It shows the summary; submit opens the
 * code dialog, then POSTs user/withdraw and moves on to TibiSuccessActivity.
 *
 * is_unvalidate means the address is a verified one within its free quota: the withdrawal goes
 * with no_verify and without codes or asset password.
 */
class TibiConfirmActivity : BaseKtActivity() {

    /**
     * Set in onCreate only when the intent carries a form; showCodeDialog returns early while it
     * is null.
     */
    private var tempBean: WithdrawTempBean? = null
    /**
     * Stays null when the caller passes no "obj2"; showCodeDialog then opens nothing unless the
     * withdrawal is unvalidated.
     */
    private var validateBean: ValidateBean? = null
    /**
     * Created on the first tap, reused on later taps and dismissed in onDestroy.
     */
    private var codeDialog: TibiNewDialog? = null

    override fun needToolbar(): Boolean = true

    override fun needPlaceHolder(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tibi_confirm)
        initToolbar(null, getString(R.string.asset_tibi), R.mipmap.icon_return_back, null, null, null)
        // Without the form there is nothing to confirm, so the screen closes before any view is
        // filled.
        val bean = intent.getSerializableExtra("obj") as WithdrawTempBean?
        if (bean == null) {
            finishIt()
            return
        }
        tempBean = bean
        validateBean = intent.getSerializableExtra("obj2") as ValidateBean?
        showSummary(bean)
        findViewById<ProgressButton>(R.id.tv_go).setOnClickListener(object : SubClickListener("", 1000) {
            override fun singleClick() {
                showCodeDialog()
            }
        })
    }

    private fun showSummary(bean: WithdrawTempBean) {
        findViewById<TextView>(R.id.tv_address).text = bean.address
        // Amount and asset are joined with a space, e.g. "0.5" and "BTC" give "0.5 BTC"; a null
        // asset leaves only the amount and a trailing space.
        findViewById<TextView>(R.id.tv_address_amount).text = "${bean.amount} ${bean.asset ?: ""}"
        findViewById<TextView>(R.id.tv_amont_dao).text = bean.dao
        findViewById<TextView>(R.id.tv_fee).text = bean.fee
        // The memo row shows only for memo chains.
        findViewById<View>(R.id.fl_memo).appear(bean.hasMemo)
        findViewById<View>(R.id.v_memo).appear(bean.hasMemo)
        // The memo text is set even when the memo row is hidden.
        findViewById<TextView>(R.id.tv_address_memo).text = bean.memo
        val chain = bean.chain
        findViewById<TextView>(R.id.tv_chain_dialog).appear(!TextUtils.isEmpty(chain))
        findViewById<TextView>(R.id.tv_chain_dialog).text = chain
        findViewById<TextView>(R.id.tv_mark_dialog).appear(!TextUtils.isEmpty(bean.remark))
        findViewById<TextView>(R.id.tv_mark_dialog).text = bean.remark
        findViewById<TextView>(R.id.tv_unvali_dialog).appear(bean.is_unvalidate)
        // The tag strip hides only when chain and remark are both empty; a chain with no remark
        // keeps it visible with just the chain label.
        findViewById<View>(R.id.ll_tag_data_dialog).appear(!(TextUtils.isEmpty(chain) && TextUtils.isEmpty(bean.remark)))
    }

    /**
     * The dialog asks for the asset password and the codes in validateBean; for an unvalidated
     * withdrawal it only counts down and confirms.
     */
    private fun showCodeDialog() {
        val bean = tempBean ?: return
        // A withdrawal that needs codes waits for validateBean and only shows the loading text; an
        // unvalidated one can go ahead without it.
        if (validateBean == null && !bean.is_unvalidate) {
            XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            return
        }
        if (codeDialog == null) {
            // The callback captures the first tap's bean, which is the same tempBean for the whole
            // life of the screen.
            codeDialog = TibiNewDialog(this, { pwd, unvalidated ->
                submitWithdraw(bean, pwd, unvalidated)
            }, true, WITHDRAW_USE_TYPE, validateBean)
        }
        // Refilled on every tap so the dialog shows the current summary and the unvalidated mode.
        codeDialog?.resetUiData(
            bean.address, bean.asset, bean.chain, bean.amount, bean.dao, bean.fee, bean.remark,
            bean.is_unvalidate
        )
        // Keeps a second tap from re-showing an open dialog and keeps a window off an activity
        // that is closing.
        if (!isFinishing && codeDialog?.isShowing == false) codeDialog?.show()
    }

    /**
     * POST user/withdraw {asset, coin_id, chain, address, amount, [memo], [address_id],
     * use_discount, no_verify, [password, sms_code, email_code, two_step_code]}.
     */
    private fun submitWithdraw(bean: WithdrawTempBean, pwd: CommonPwd?, unvalidated: Boolean) {
        val map = HashMap<String, String>()
        map["asset"] = bean.asset ?: ""
        map["coin_id"] = bean.chain_coin_id
        map["chain"] = bean.chain ?: ""
        map["address"] = bean.address
        map["amount"] = bean.amount
        // memo is sent only for memo chains, matching the summary row.
        if (bean.hasMemo) map["memo"] = bean.memo
        // The !! is backed by the isEmpty check just before it.
        if (!TextUtils.isEmpty(bean.addressId)) map["address_id"] = bean.addressId!!
        // Both flags must be true; e.g. userDiscount true with disCountFlag false sends "0".
        map["use_discount"] = if (bean.userDiscount && bean.disCountFlag) "1" else "0"
        // Sent as the text "true" or "false".
        map["no_verify"] = unvalidated.toString()
        // A null pwd sends no password fields at all; otherwise each missing code goes as an empty
        // string.
        if (pwd != null) {
            map["password"] = pwd.asset_pwd ?: ""
            map["sms_code"] = pwd.phone_pwd ?: ""
            map["email_code"] = pwd.email_pwd ?: ""
            map["two_step_code"] = pwd.google_pwd ?: ""
        }
        val button = findViewById<ProgressButton>(R.id.tv_go)
        // The button stays in its loading state until success, failure or token expiry resets it.
        button.showLoadding()
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/withdraw")).setMthod(HttpMethod.POST)
            .setMap(map)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(result: String?) {
                    button.resetTxt()
                    // The dialog gets true here and false on failure and on token expiry.
                    codeDialog?.resetEnable(true)
                    goToActivity(Intent(this@TibiConfirmActivity, TibiSuccessActivity::class.java))
                    // Finishing removes this screen, so going back from the success screen does
                    // not return here.
                    finish()
                }

                override fun onFailed(code: String, msg: String?) {
                    button.resetTxt()
                    codeDialog?.resetEnable(false)
                    if (!TextUtils.isEmpty(msg)) XjToastUtils.showToastCenter(msg, applicationContext)
                }

                override fun onTokenExpired(code: Int) {
                    button.resetTxt()
                    codeDialog?.resetEnable(false)
                    goLogin()
                }

                override fun onComplete() {}
            }).build().executeIt()
    }

    override fun onDestroy() {
        // Dismissed before super so the dialog's window does not outlive the activity, and the
        // reference is dropped.
        codeDialog?.dismiss()
        codeDialog = null
        super.onDestroy()
    }

    companion object {
        /** use_type of the codes user/SMS sends for a withdrawal. */
        const val WITHDRAW_USE_TYPE = 1
    }
}
