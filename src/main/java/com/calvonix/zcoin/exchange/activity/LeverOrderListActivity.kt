/*
 * Shows four LeverOrderFragment pages, indexed 0 to 3, in a pager whose tabs are built by hand
 * from custom TextViews rather than generated from the adapter. Tabs and pager are kept in step by
 * two listeners: a tab tap moves the pager, and a page change selects the tab. Each fragment
 * receives revertAlpha, so it can show or hide the vFuck view in this activity.
 */
package com.calvonix.zcoin.exchange.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.databinding.ActivityLevelOrderlistBinding
import com.calvonix.zcoin.exchange.fragment.LeverOrderFragment
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4
import com.calvonix.zcoin.widget.tablayout.TabLayout

/**
 * 杠杆 订单列表
 */
class LeverOrderListActivity : BaseKtNewsActivity<ActivityLevelOrderlistBinding>() {

    /**
     * The index passed in, the fragment's pager position and its tab position must all agree,
     * because both listeners map positions one to one.
     */
    private val fragments by lazy {
        arrayOf(
            LeverOrderFragment(0,::revertAlpha),
            LeverOrderFragment(1,::revertAlpha),
            LeverOrderFragment(2,::revertAlpha),
            LeverOrderFragment(3,::revertAlpha)
        )
    }

    /**
     * The view is inflated with no parent and cast directly, so item_tab_gravity's root must be a
     * TextView or this throws ClassCastException.
     */
    private fun createTabView(text: String, gravity: Int): View = LayoutInflater.from(this)
        .inflate(R.layout.item_tab_gravity, null).let {
            return@let (it as TextView).apply {
                this.text = text
                this.gravity = gravity
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.lever_list_title))

        binding.apply {
            // At least four titles are needed, because titles[0] through titles[3] are read below.
            val titles: Array<String> = resources.getStringArray(R.array.arr_lever)
            vpager.let {
                val pagerAdapter = MainFragmentAdapter4(supportFragmentManager, titles, fragments)
                it.adapter = pagerAdapter
            }
            // Keeps all four pages alive.
            vpager.offscreenPageLimit = 4
            tlTabLayout.setAlignable(true)
            // The first and last tabs pass the raw gravity values 3 and 5, while the middle two
            // are centered.
            tlTabLayout.addTab(
                tlTabLayout.newTab().setCustomView(createTabView(titles[0],3)),
            )
            tlTabLayout.addTab(
                tlTabLayout.newTab().setCustomView(createTabView(titles[1],Gravity.CENTER)),
            )
            tlTabLayout.addTab(
                tlTabLayout.newTab().setCustomView(createTabView(titles[2],Gravity.CENTER)),
            )
            tlTabLayout.addTab(
                tlTabLayout.newTab().setCustomView(createTabView(titles[3],5)),
            )

            // Tab selection drives the pager. Without this listener, tapping a tab would not
            // change the page.
            tlTabLayout.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(vpager){})
            tlTabLayout.setSelectedTabIndicatorWidth(ScreenUtil.dip2px(this@LeverOrderListActivity,17f))

            // The tabs were added by hand, so this listener is the only path from a swipe to the
            // tab strip. getTabAt yields null for a position without a tab, and the safe call then
            // skips selection.
            vpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    binding.tlTabLayout.getTabAt(position)?.select()
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    /**
     * The fragments call this with a flag, which is forwarded to appear on vFuck.
     */
    fun revertAlpha(isShow:Boolean){
        binding.vFuck.appear(isShow)
    }

    override fun nowInflater(): ActivityLevelOrderlistBinding {
        return ActivityLevelOrderlistBinding.inflate(layoutInflater)
    }

    override fun needHeadBar(): Boolean {
        return true
    }

    override fun needPlaceView(): Boolean {
        return false
    }
}
