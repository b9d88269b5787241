/*
 * Shows the point history as three IntegralScoreDetailFragment pages, all, out and in, inside a
 * ViewPager with a tab strip. Titles from the arr_integral_detail array and the fragments are
 * handed together to MainFragmentAdapter4.
 */
package com.calvonix.zcoin.activites.integral

import android.os.Bundle
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.databinding.ActivityIntergralDetailListBinding
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4

class IntegralScoreDetailActivity :
    BaseKtNewsActivity<ActivityIntergralDetailListBinding>() {

    /**
     * Built lazily on first use in onCreate; the order here is ALL, OUT, IN, not the numeric 0, 1,
     * 2 of the type constants.
     */
    private val fragments by lazy {
        arrayOf(
            IntegralScoreDetailFragment.newInstance(IntegralScoreDetailFragment.TYPE_ALL),
            IntegralScoreDetailFragment.newInstance(IntegralScoreDetailFragment.TYPE_OUT),
            IntegralScoreDetailFragment.newInstance(IntegralScoreDetailFragment.TYPE_IN)
        )
    }

    override fun needHeadBar(): Boolean {
        return true
    }

    override fun needPlaceView(): Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.score_detail_title))
        val titles = resources.getStringArray(R.array.arr_integral_detail)
        binding.apply {
            val pagerAdapter = MainFragmentAdapter4(
                supportFragmentManager,
                titles,
                fragments
            )
            vpager.adapter = pagerAdapter
            // The tab strip is bound only after the pager has its adapter.
            tab.setViewPager(binding.vpager)
            // With three pages, a limit of 3 keeps every page alive while the user swipes between
            // them.
            vpager.offscreenPageLimit = 3
        }

    }


    override fun nowInflater(): ActivityIntergralDetailListBinding {
        return ActivityIntergralDetailListBinding.inflate(layoutInflater)
    }
}
