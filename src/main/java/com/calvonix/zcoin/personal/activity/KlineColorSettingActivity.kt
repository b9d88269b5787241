/*
 * Lets the user choose whether rising K-line candles are green or red. The choice is stored in
 * SpUtils under "key_kline_up_color", where true means green is the up color and is also the
 * default. onCreate loads the stored value into greenUp and shows the matching check mark. Each
 * row's click handler flips greenUp and the check marks, then calls saveColorSetting. The back key
 * goes through saveColorSetting as well.
 */
package com.calvonix.zcoin.personal.activity

import android.content.Intent
import android.os.Bundle
import com.mivanix.work.baselib.utils.SpUtils
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.databinding.ActivityKlineColorSetBinding
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.LabelUtil

/**
 * K线涨跌颜色设置
 */
class KlineColorSettingActivity : BaseKtNewsActivity<ActivityKlineColorSetBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.kline_color_setting_title))
        binding?.let {
            // A missing key reads as true, so a fresh install shows green as the up color.
            greenUp = SpUtils.getInstance(this).getBoolean("key_kline_up_color", true)
            if(greenUp) {
                it.ivGreenCheck.visit()
            }else{
                it.ivRedCheck.visit()
            }
            it.flGreenUp.setOnClickListener(object : SubClickListener(""){
                override fun singleClick() {
                    // Tapping the row that is already selected returns early, so nothing is saved
                    // and the app does not restart.
                    if (greenUp) {
                        return
                    }
                    greenUp = true
                    it.ivGreenCheck.visit()
                    it.ivRedCheck.hide(false)
                    saveColorSetting()
                }

            })
            it.flRedUp.setOnClickListener(object : SubClickListener(""){
                override fun singleClick() {
                    if (!greenUp) {
                        return
                    }
                    greenUp = false
                    it.ivGreenCheck.hide(false)
                    it.ivRedCheck.visit()
                    saveColorSetting()
                }

            })
        }
    }

    override fun needHeadBar(): Boolean = true
    override fun needPlaceView(): Boolean = false
    /**
     * Holds the in-memory selection that both click handlers and saveColorSetting use; it is only
     * written to storage by saveColorSetting.
     */
    private var greenUp = true

    override fun nowInflater(): ActivityKlineColorSetBinding {
        return ActivityKlineColorSetBinding.inflate(layoutInflater)
    }

    /**
     * Compares the current selection with the stored value and only writes and recolors when they
     * differ. Example: stored true, the user taps the red row, greenUp becomes false, the values
     * differ, so false is saved, LabelUtil recolors, and MainActivity is relaunched. Both branches
     * end with finishIt, so any selection tap closes this screen.
     */
    private fun saveColorSetting() {
        val spUtils = SpUtils.getInstance(this)
        val oldGreenUp = spUtils.getBoolean("key_kline_up_color", true)
        if (oldGreenUp != greenUp) {
            // The value is saved synchronously, before the percent colors are updated and
            // MainActivity is started, so both read the new flag.
            spUtils.syncSaveBoolean("key_kline_up_color", greenUp)
            LabelUtil.updatePercentColor()
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finishIt()
        }else{
            finishIt()
        }
    }

    /**
     * Leaving with back runs the same compare-and-save, so the current selection is applied
     * without a tap.
     */
    override fun onBackPressed() {
        saveColorSetting()
        super.onBackPressed()
    }
}
