/*
 * Final screen after registration, with two choices: go on to identity verification or skip to the
 * main screen. Both click handlers navigate and then finish this activity, so back navigation
 * never returns here.
 */
package com.calvonix.zcoin.login.activity

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.personal.activity.NewIdentityActiivity

class RegisterFinishActivity : BaseKtActivity() {
    override fun needToolbar(): Boolean {
        return false
    }

    override fun needPlaceHolder(): Boolean {
       return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registerfinish)
        // The next screen starts through goToActivity and this one then finishes, so the identity
        // screen replaces it on the back stack.
        findViewById<TextView>(R.id.tv_go_identity).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                val intent = Intent(this@RegisterFinishActivity, NewIdentityActiivity::class.java)
                goToActivity(intent)
                finish()
            }

        })
        // Both wrapper frames get the same background colour with a 5dp corner radius, converted
        // to pixels for the current screen density.
        findViewById<FrameLayout>(R.id.fl_wrap_top).shapeBg(R.color.fuck_shadow_bg,ScreenUtil.dip2px(this,5f))
        findViewById<FrameLayout>(R.id.fl_wrap_bottom).shapeBg(R.color.fuck_shadow_bg,ScreenUtil.dip2px(this,5f))
        findViewById<TextView>(R.id.tv_afiter_identiy).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                val intent = Intent(this@RegisterFinishActivity, MainActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and drops
                // every activity above it, rather than stacking a new copy.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                goToActivity(intent)
                finish()
            }
        })
    }

}
