/*
 * Shows two HandCardFragment pages in a tabbed pager under a toolbar titled with the hand card
 * string. The fragments and the titles from use_arry go to MainFragmentAdapter4, and the tab strip
 * is bound to the pager only after that adapter is set.
 */
package com.calvonix.zcoin.activites.newhand

import android.os.Bundle
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.databinding.ActivityBaseTabPagerBinding
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4

class MyCardActivity : BaseKtNewsActivity<ActivityBaseTabPagerBinding>() {

    /**
     * Lazy, so both pages are first built in onCreate; index 0 gets false and index 1 gets true.
     */
    val fragments: Array<HandCardFragment> by lazy {
        arrayOf(
            HandCardFragment.newInstance(false),
            HandCardFragment.newInstance(true)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.hand_card))
        binding.vpager.apply {
            val array = this@MyCardActivity.resources.getStringArray(R.array.use_arry)
            adapter = MainFragmentAdapter4(supportFragmentManager, array, fragments)
        }
        binding.tabLeft.setViewPager(binding.vpager)
    }

    override fun nowInflater(): ActivityBaseTabPagerBinding =
        ActivityBaseTabPagerBinding.inflate(layoutInflater)

    override fun needHeadBar(): Boolean = true

    override fun needPlaceView(): Boolean = false

}
