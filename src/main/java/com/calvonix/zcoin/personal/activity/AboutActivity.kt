/*
 * Gives the about screen three text links, each opening AcceptActivity with its own integer "type"
 * extra: tv_about sends 1, tv_privacy sends 2 and tv_xieyi sends 3. The toolbar uses the me_about
 * title and a back icon. No other state is kept, and the base class hooks turn the toolbar on and
 * the placeholder off.
 */
package com.calvonix.zcoin.personal.activity

import android.content.Intent
import android.os.Bundle
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.core.SubClickListener
import kotlinx.android.synthetic.main.activity_about.*

/**
 *  关于
 */
class AboutActivity :BaseKtActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        initToolbar(null,getString(R.string.me_about),R.mipmap.icon_return_back,null,null,null)
        // The three listeners differ only in the "type" value they put on the intent, so changing
        // a value changes which content AcceptActivity is asked to show.
        tv_about.setOnClickListener(object :SubClickListener(""){
            override fun singleClick() {
                val intent = Intent(this@AboutActivity, AcceptActivity::class.java).apply {
                    putExtra("type",1)
                }
                goToActivity(intent)
            }
        })
        tv_xieyi.setOnClickListener(object :SubClickListener(""){
            override fun singleClick() {
                val intent = Intent(this@AboutActivity, AcceptActivity::class.java).apply {
                    putExtra("type",3)
                }
                goToActivity(intent)
            }
        })
        tv_privacy.setOnClickListener(object :SubClickListener(""){
            override fun singleClick() {
                val intent = Intent(this@AboutActivity, AcceptActivity::class.java).apply {
                    putExtra("type",2)
                }
                goToActivity(intent)
            }
        })
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    override fun needToolbar(): Boolean {
        return true
    }
}
