/*
 * Shown after a withdrawal, this screen offers a feedback dialog, a link to the records list and a
 * way back to the asset page. The feedback dialog opens right away in onCreate and again whenever
 * the tip text is tapped. The dialog's callback hides that tip. The toolbar's back icon, its
 * finish button and the system back key all go to returnToAssetHome, which brings MainActivity
 * forward with the asset redirect extra.
 */
package com.calvonix.zcoin.exchange.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.exchange.widget.WithdrawFeedbackDialog
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.utils.Constants
import kotlinx.android.synthetic.main.activity_tibi_success.*

class TibiSuccessActivity : BaseKtActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tibi_success)
        // Both the left icon listener and the right "finish" listener lead to the same asset-home
        // navigation.
        initToolbar(null, getString(R.string.unable_tibi_txt), R.mipmap.icon_return_back, View.OnClickListener {
            returnToAssetHome()
        },getString(R.string.fav_finish),R.color.btn_or_special, View.OnClickListener {
            returnToAssetHome()
        })
        tv_tip.text = getString(R.string.tibi_feedback_tip, getString(R.string.app_name))
        tv_go.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@TibiSuccessActivity, RecordDataActivity::class.java)
                // Opens RecordDataActivity with "position" set to 1. This screen then finishes, so
                // back from the records list does not return here.
                intent.putExtra("position",1)
                goToActivity(intent)
                finish()
            }

        })
        showFeedbackDialog()
        tv_feedback_tip.setOnClickListener(object :SubClickListener(""){
            override fun singleClick() {
                showFeedbackDialog()
            }

        })
    }

    /**
     * 提币反馈弹窗
     */
    private fun showFeedbackDialog() {
        // The callback hides the feedback tip, so once it fires the dialog can no longer be
        // reopened from this screen.
        var withdrawFeedbackDialog = WithdrawFeedbackDialog(this, {
            tv_feedback_tip.hide(true)
        })
        if (!isFinishing) {
            withdrawFeedbackDialog.show()
        }
    }

    /**
     * 回到资产页面
     */
    private fun returnToAssetHome() {

        val intent = Intent(this, MainActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP together, an existing MainActivity in the task receives
        // this intent and the activities above it, this one included, are removed. No new copy is
        // created.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_ASSET)
        startActivity(intent)
    }

    // super is not called, so back never just pops this screen. It always routes to the asset
    // page.
    override fun onBackPressed() {
        returnToAssetHome()
    }

    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }
}
