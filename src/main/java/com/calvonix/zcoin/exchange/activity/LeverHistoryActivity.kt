/*
 * Shows three LeverHistoryFragment pages for TYPE_IN, TYPE_OUT and TYPE_FEE under tabs, and opens
 * on the page named by the "defaultType" intent extra. The fragment array, the arr_lever_history
 * titles and the when mapping below must all keep the same order.
 */
package com.calvonix.zcoin.exchange.activity

import android.os.Bundle
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.databinding.ActivityLeverHistoryBinding
import com.calvonix.zcoin.exchange.fragment.LeverHistoryFragment
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4

/**
 * 杠杆记录：转入/转出/手续费
 */
class LeverHistoryActivity : BaseKtNewsActivity<ActivityLeverHistoryBinding>() {

    private val fragments by lazy {
        arrayOf(
            LeverHistoryFragment(TYPE_IN),
            LeverHistoryFragment(TYPE_OUT),
            LeverHistoryFragment(TYPE_FEE)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.lever_history_title))

        binding.apply {
            val titles: Array<String> = resources.getStringArray(R.array.arr_lever_history)
            vpager.let {
                val pagerAdapter = MainFragmentAdapter4(supportFragmentManager, titles, fragments)
                it.adapter = pagerAdapter
            }
            // Covers all three pages, so none is torn down on swipe.
            vpager.offscreenPageLimit = 3
            // The 17dp indicator width is converted to pixels for the current screen density.
            tlTabLayout.setSelectedTabIndicatorWidth(ScreenUtil.dip2px(this@LeverHistoryActivity,17f))
            tlTabLayout.setupWithViewPager(vpager)

            // A missing extra falls back to TYPE_IN, which is page 0. Any value other than 1 or 2,
            // such as 3 or 0, lands on page 2, the fee page.
            val defaultPosition = intent.getIntExtra("defaultType", TYPE_IN)
            vpager.currentItem = when (defaultPosition) {
                TYPE_IN -> 0
                TYPE_OUT -> 1
                else -> 2
            }
        }
    }

    override fun nowInflater(): ActivityLeverHistoryBinding {
        return ActivityLeverHistoryBinding.inflate(layoutInflater)
    }

    override fun needHeadBar(): Boolean {
        return true
    }

    override fun needPlaceView(): Boolean {
        return false
    }

    /**
     * LeverCoinActivity builds defaultType as page index + TYPE_IN, so TYPE_IN and TYPE_OUT must
     * stay consecutive.
     */
    companion object {
        val TYPE_IN = 1
        val TYPE_OUT = 2
        val TYPE_FEE = 3
    }
}
