/*
 * Hosts four point-task pages, one per task type, in a swipeable pager under a custom tab strip.
 * The string array arr_integral_task supplies both the pager titles and the tab labels, so its
 * order must match the fragment order. Tapping a tab moves the pager through
 * ViewPagerOnTabSelectedListener, and the pager's page listener selects the matching tab, so the
 * two stay in step. Coming back to the activity reloads only the page currently shown.
 */
package com.calvonix.zcoin.activites.integral

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.databinding.ActivityIntegralTaskBinding
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4
import com.calvonix.zcoin.widget.tablayout.TabLayout

class IntegralTaskActivity : BaseKtNewsActivity<ActivityIntegralTaskBinding>() {
    /**
     * Built once on first use and shared by the adapter and onRestart, so the refresh reaches the
     * same instances the pager shows; index i holds type i + 1.
     */
    private val fragments by lazy {
        arrayOf(
            IntegralTaskFragment.newInstance(IntegralTaskFragment.TYPE_NEW),
            IntegralTaskFragment.newInstance(IntegralTaskFragment.TYPE_DAILY),
            IntegralTaskFragment.newInstance(IntegralTaskFragment.TYPE_CHANLLEAGE),
            IntegralTaskFragment.newInstance(IntegralTaskFragment.TYPE_VIC)
        )
    }

    override fun nowInflater(): ActivityIntegralTaskBinding {
        return ActivityIntegralTaskBinding.inflate(layoutInflater)
    }

    private fun createTabView(tabName: String, gravity: Int): View {
        // Inflated without a parent, so the tab strip sizes it; the cast needs item_tab_gravity's
        // root view to be a TextView.
        val tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_gravity, null) as TextView
        tabView.gravity = gravity
        tabView.text = tabName
        return tabView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.score_task_title))

        // Read at indexes 0 to 3 below, so the array must hold at least four entries or the tab
        // setup throws.
        val arr = resources.getStringArray(R.array.arr_integral_task)
        binding.apply {
            vpager.adapter = MainFragmentAdapter4(supportFragmentManager, arr, fragments)


            tab.setAlignable(true)

            // Outer tabs hug the edges, inner tabs are centered
            tab.addTab(tab.newTab().setCustomView(createTabView(arr[0], Gravity.LEFT)))
            tab.addTab(tab.newTab().setCustomView(createTabView(arr[1], Gravity.CENTER)))
            tab.addTab(tab.newTab().setCustomView(createTabView(arr[2], Gravity.CENTER)))
            tab.addTab(tab.newTab().setCustomView(createTabView(arr[3], Gravity.RIGHT)))
            tab.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(vpager) {

            })
            // A limit of 4 with four pages keeps every page's view alive while swiping between
            // them.
            vpager.setOffscreenPageLimit(4)
            // Converts 17 dp to pixels for this screen's density, e.g. 34 px at density 2.
            tab.setSelectedTabIndicatorWidth(ScreenUtil.dip2px(this@IntegralTaskActivity, 17f))

            vpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Keeps the tab in step with swipes; getTabAt gives null for an index with no
                    // tab, and the safe call then does nothing.
                    tab.getTabAt(position)?.select()

                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }


    }

    override fun onRestart() {
        super.onRestart()
        // Only the page at the pager's current index is reloaded; the size check stops an index
        // past the array from being read.
        binding?.run {
            val index = vpager.currentItem
            if (fragments.size > index) {
                val fragment = fragments[index]
                if (fragment != null) {
                    fragment.onRefreshData()
                }
            }
        }
    }

    override fun needPlaceView(): Boolean = false

    override fun needHeadBar(): Boolean = true

}
