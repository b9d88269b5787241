/*
 * Hosts two LeverCoinFragment pages, built with true and false, in a tabbed pager. Its toolbar
 * icon opens LeverHistoryActivity on the tab that matches the page in view. The arr_lever_coin
 * titles are paired with the fragments by position, so the two orders must match.
 */
package com.calvonix.zcoin.exchange.activity

import android.content.Intent
import android.os.Bundle
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.databinding.ActivityLeverCoinBinding
import com.calvonix.zcoin.exchange.fragment.LeverCoinFragment
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4

class LeverCoinActivity : BaseKtNewsActivity<ActivityLeverCoinBinding>() {

    /**
     * Index 0 holds the true fragment and index 1 the false one, and the toolbar's page-to-type
     * arithmetic depends on this order.
     */
    private val fragments by lazy { arrayOf(LeverCoinFragment(true), LeverCoinFragment(false)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar icon opens the history screen on the visible page's kind: page 0 (lend)
        // is TYPE_IN and page 1 (back) is TYPE_OUT.
        initToolbar("", R.mipmap.icon_hua_record) {
            // Page 0 gives 0 + 1 = 1 (TYPE_IN) and page 1 gives 1 + 1 = 2 (TYPE_OUT), so this
            // relies on TYPE_OUT being TYPE_IN + 1.
            val defaultType: Int = binding.vpager.currentItem + LeverHistoryActivity.TYPE_IN
            goToActivity(Intent(this, LeverHistoryActivity::class.java).apply {
                putExtra("defaultType",defaultType)
            })
        }
        binding.apply {
            val titles: Array<String> = resources.getStringArray(R.array.arr_lever_coin)
            vpager.let {
                val pagerAdapter = MainFragmentAdapter4(supportFragmentManager, titles, fragments)
                it.adapter = pagerAdapter
            }
            // Covers both pages, so neither fragment is torn down while swiping.
            vpager.offscreenPageLimit = 2
            tlTabLayout.setViewPager(vpager)
        }
    }

    override fun nowInflater(): ActivityLeverCoinBinding {
        return ActivityLeverCoinBinding.inflate(layoutInflater)
    }

    override fun needHeadBar(): Boolean {
        return true
    }

    override fun needPlaceView(): Boolean {
        return false
    }
}
