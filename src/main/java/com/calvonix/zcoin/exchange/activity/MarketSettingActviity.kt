/*
 * Lets the user choose one of three market types (eight, zero or 24) and restarts the app's main
 * screen when the choice changes. onCreate gives all three option boxes a plain white background,
 * then outlines the current market's box and shows its check icon. onClick repeats that styling
 * for the tapped option and stores the new type in MyApplication. It then calls
 * restartMainActivity, which clears the symbol and price caches, relaunches MainActivity and
 * closes this screen. Every read of the current type goes through getDefaultMarket, so a missing
 * stored value counts as TYPE_EIGHT.
 */
package com.calvonix.zcoin.exchange.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.EnumMarket
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.strokeShapeBg
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.fragment.HomeFragment
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.widget.guide.util.ScreenUtils
import kotlinx.android.synthetic.main.activity_market_set.*

class MarketSettingActviity : BaseKtActivity(), View.OnClickListener {
    // The three branches differ only in which box and icon they highlight and which type they
    // store.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_eight -> {
                // Tapping the option that is already selected returns early, so an unchanged
                // choice never triggers a restart or clears the caches.
                if (getDefaultMarket() == EnumMarket.TYPE_EIGHT) {
                    return
                }
                strokeShapeBg(fl_eight, ScreenUtil.dip2px(this, 0.5f), R.color.btn_or_special, R.color.colorWhite, ScreenUtil.dip2px(this, 10f))
                shapeBg(fl_24, R.color.colorWhite, ScreenUtils.dp2px(this, 10))
                shapeBg(fl_zero, R.color.colorWhite, ScreenUtils.dp2px(this, 10))
                iv_show_24.hide(false)
                iv_show_eight.visit()
                iv_show_zero.hide(false)

                // The new type is stored before restartMainActivity runs, so it is already set
                // when the caches are cleared and MainActivity is relaunched.
                MyApplication.updateMarketType(EnumMarket.TYPE_EIGHT)
                restartMainActivity()
            }

            R.id.fl_zero -> {
                if (getDefaultMarket() == EnumMarket.TYPE_ZERO) {
                    return
                }
                strokeShapeBg(fl_zero, ScreenUtil.dip2px(this, 0.5f), R.color.btn_or_special, R.color.colorWhite, ScreenUtil.dip2px(this, 10f))
                shapeBg(fl_24, R.color.colorWhite, ScreenUtils.dp2px(this, 10))
                shapeBg(fl_eight, R.color.colorWhite, ScreenUtils.dp2px(this, 10))
                iv_show_eight.hide(false)
                iv_show_zero.visit()
                iv_show_24.hide(false)

                MyApplication.updateMarketType(EnumMarket.TYPE_ZERO)
                restartMainActivity()
            }

            R.id.fl_24 -> {
                if (getDefaultMarket() == EnumMarket.TYPE_24) {
                    return
                }
                strokeShapeBg(fl_24, ScreenUtil.dip2px(this, 0.5f), R.color.btn_or_special, R.color.colorWhite, ScreenUtil.dip2px(this, 10f))
                shapeBg(fl_eight, R.color.colorWhite, ScreenUtils.dp2px(this, 10))
                shapeBg(fl_zero, R.color.colorWhite, ScreenUtils.dp2px(this, 10))
                iv_show_eight.hide(false)
                iv_show_24.visit()
                iv_show_zero.hide(false)

                MyApplication.updateMarketType(EnumMarket.TYPE_24)
                restartMainActivity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_market_set)

        // title
        val title = getString(R.string.market_up_down_time)
        initToolbar(null, title, R.mipmap.icon_return_back, null, null, null)

        // Every box is first reset to the plain white shape, so afterwards only the selected box
        // carries the outlined stroke.
        shapeBg(fl_24, R.color.colorWhite, ScreenUtils.dp2px(this, 10))
        shapeBg(fl_zero, R.color.colorWhite, ScreenUtils.dp2px(this, 10))
        shapeBg(fl_eight, R.color.colorWhite, ScreenUtils.dp2px(this, 10))
        // show time area
        when (getDefaultMarket()) {
            EnumMarket.TYPE_EIGHT -> {
                iv_show_24.hide(false)
                iv_show_eight.visit()
                iv_show_zero.hide(false)
                strokeShapeBg(fl_eight, ScreenUtil.dip2px(this, 0.5f), R.color.btn_or_special, R.color.colorWhite, ScreenUtil.dip2px(this, 10f))
            }
            EnumMarket.TYPE_ZERO -> {
                iv_show_eight.hide(false)
                iv_show_zero.visit()
                iv_show_24.hide(false)

                strokeShapeBg(fl_zero, ScreenUtil.dip2px(this, 0.5f), R.color.btn_or_special, R.color.colorWhite, ScreenUtil.dip2px(this, 10f))
            }
            EnumMarket.TYPE_24 -> {
                iv_show_eight.hide(false)
                iv_show_24.visit()
                iv_show_zero.hide(false)

                strokeShapeBg(fl_24, ScreenUtil.dip2px(this, 0.5f), R.color.btn_or_special, R.color.colorWhite, ScreenUtil.dip2px(this, 10f))
            }
        }

        // Listeners are attached only after the initial styling is done, so a tap always starts
        // from a consistent selection.
        fl_eight.setOnClickListener(this)
        fl_zero.setOnClickListener(this)
        fl_24.setOnClickListener(this)
    }

    // Tells BaseKtActivity that this screen needs no placeholder.
    override fun needPlaceHolder(): Boolean {
        return false
    }

    // Tells BaseKtActivity to provide the toolbar that initToolbar sets up in onCreate.
    override fun needToolbar(): Boolean {
        return true
    }

    private fun restartMainActivity() {
        // Both caches are cleared before the relaunch, so the new MainActivity does not reuse data
        // cached under the previous market type.
        HomeFragment.resetSymbolCache()
        PriceManager.clearCache()

        val intent = Intent(this, MainActivity :: class.java)
        // CLEAR_TASK (which needs NEW_TASK to act) relaunches MainActivity on a fresh task, and
        // finishIt() closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finishIt()
    }

    // Falls back to TYPE_EIGHT when no market type is stored, and both onCreate and the
    // early-return checks in onClick rely on this.
    private fun getDefaultMarket():EnumMarket {
        return MyApplication.mDefaultMarketType?:EnumMarket.TYPE_EIGHT
    }
}
