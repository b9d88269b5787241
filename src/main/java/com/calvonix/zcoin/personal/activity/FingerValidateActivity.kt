/*
 * Asks for fingerprint verification of the stored user and routes the outcome by validateType,
 * taken from the "isBgValidate" extra or else COMMON. FingerProxyManager shows the prompt and
 * reports back through this class's IFingerCallback methods. On success, COMMON and BGV notify
 * SiteUtils and ADD posts a FingerEvent. On failure the user is logged out and sent either to
 * MainActivity with a login redirect (BGV) or to the login screen. Back and cancel release the
 * prompt, and under BGV they reopen MainActivity.
 */
package com.calvonix.zcoin.personal.activity

import android.content.Intent
import android.os.Bundle
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.FingerEvent
import com.calvonix.zcoin.common_func.bean.FingerType
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.common_func.iter.IFingerCallback
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.FingerProxyManager
import kotlinx.android.synthetic.main.activity_finger_validate.*
import org.greenrobot.eventbus.EventBus

class FingerValidateActivity : BaseKtActivity() ,IFingerCallback{

    /**
     * Null until onCreate reads the extra, after which it falls back to COMMON.
     */
    private var validateType: FingerType? = null
    /**
     * Shared instance from getInstance; it is released before each screen change started by the
     * callbacks and buttons.
     */
    private val  fingerManager: FingerProxyManager = FingerProxyManager.getInstance()
    /**
     * Under BGV this opens MainActivity with REDIRECT_REOPEN; SINGLE_TOP with CLEAR_TOP reuses an
     * existing MainActivity and removes activities above it, and other types only release the
     * prompt.
     */
    private fun redirectAfterValidate() {
        fingerManager.release()
        when(validateType) {
            FingerType.BGV -> {
                MyApplication.getInstance()?.onBgValidateFinish()
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_REOPEN)
                startActivity(intent)
            }
            else -> {
            }
        }
    }
    override fun loadFingerFailure() {
        XjToastUtils.showToastCenter(getString(R.string.zhiwen_error_login), getApplicationContext())
        // Logout happens before branching, so both paths leave the user signed out.
        MyApplication.loginExit()
        when(validateType) {
            // BGV returns early through MainActivity with REDIRECT_LOGIN instead of opening the
            // login screen directly.
            FingerType.BGV -> {
                fingerManager.release()
                MyApplication.getInstance()?.onBgValidateFinish()
                XjToastUtils.showToastCenter(getString(R.string.zhiwen_error_login), this@FingerValidateActivity)
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_LOGIN)
                startActivity(intent)
                finishIt()
                return
            }
            else -> {
            }
        }
        // Every type other than BGV releases the prompt, opens login and closes this screen.
        fingerManager.release()
        goLoginActivity()
        finish()
    }

    override fun loadFingerSuccess() {
        // COMMON passes true and BGV passes false to SiteUtils.validateSuccess, and only COMMON
        // also calls onBgValidateFinish here.
        when(validateType) {
            FingerType.COMMON -> {
                MyApplication.getInstance()?.onBgValidateFinish()
                SiteUtils.validateSuccess(true)
            }
            FingerType.BGV -> {
                SiteUtils.validateSuccess(false)
            }
            FingerType.ADD -> {
                EventBus.getDefault().post(FingerEvent(1, true))
            }
            else -> {
            }
        }
        fingerManager.release()
        finishIt()
    }

    /**
     * Cancelling does nothing, so the screen stays open and tvValidate can show the prompt again.
     */
    override fun loadFingerCancel() {

    }

    override fun onBackPressed() {
        redirectAfterValidate()
        finishIt()
    }

    override fun needToolbar(): Boolean {
        return false
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finger_validate)

        // Shows the bound number from the Hawk "userinfo" entry, or closes the screen when none is
        // stored.
        val userInfo = Hawk.get<UserInfo>("userinfo")
        if(userInfo != null) {
            tvName.text = userInfo.getBindNum()
        } else {
            finishIt()
        }
        // The extra is cast to FingerType?, so an absent key leaves validateType null.
        intent.extras?.let { bundle ->
            validateType = bundle["isBgValidate"] as FingerType?

        }

        if(validateType == null) {
            validateType = FingerType.COMMON
        }

        tvCancel.setOnClickListener(object : SubClickListener(""){
            override fun singleClick() {
                redirectAfterValidate()
                finishIt()
            }

        })

        // The prompt opens right away. tvValidate shows it again after it has been dismissed.
        fingerManager.buildShow(this@FingerValidateActivity, this@FingerValidateActivity)
        tvValidate.setOnClickListener(object : SubClickListener(""){
            override fun singleClick() {
                fingerManager.buildShow(this@FingerValidateActivity, this@FingerValidateActivity)
            }

        })

        // Switching account releases the prompt and goes to login without the logout that failure
        // performs.
        tvChange.setOnClickListener(object : SubClickListener(""){
            override fun singleClick() {
                fingerManager.release()
                goLoginActivity()
                finish()
            }

        })

    }


}
