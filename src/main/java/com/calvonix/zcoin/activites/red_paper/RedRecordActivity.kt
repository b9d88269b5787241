/*
 * Shows the red packet records in two RedRecordFragment pages, made with newInstance(false) and
 * newInstance(true), behind a tab strip bound to the ViewPager. The tab and header colour is
 * chosen once from the app language. Returning to the activity refreshes only the visible page.
 */
package com.calvonix.zcoin.activites.red_paper

import android.os.Bundle
import com.mivanix.work.baselib.BaseApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4
import kotlinx.android.synthetic.main.activity_red_record.*

/**
 *
 * 红包记录
 */
class RedRecordActivity : BaseKtActivity() {
    // Each index matches its ViewPager position, which onRestart relies on.
    private val fragments = arrayOfNulls<RedRecordFragment>(2)

    private val tabColor by lazy {
        // A language code containing zh gets the red theme colour; every other code gets the
        // foreign colour.
        if (BaseApplication.local_language.contains("zh")) {
            R.color.red_paper_theme
        } else {
            R.color.paper_color_forgeign
        }
    }

    private fun setupViewPager() {
        val titles = resources.getStringArray(R.array.paper_arr)
        fragments[0] = RedRecordFragment.newInstance(false)
        fragments[1] = RedRecordFragment.newInstance(true)
        val mainAdapter = MainFragmentAdapter4(supportFragmentManager, titles, fragments)
        vpager.adapter = mainAdapter
        // A limit of 2 keeps both pages alive when switching tabs.
        vpager.offscreenPageLimit = 2
        tlTabLayout.setViewPager(vpager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_red_record)
        initToolbar(null, getString(R.string.paper_record_title), R.mipmap.icon_white_back, null, null, null)
        tlTabLayout.setBackgroundResource(tabColor)
        updateHeaderColor(tabColor)
        setupViewPager()
    }

    override fun onRestart() {
        super.onRestart()
        // The size check keeps the current index inside the array before the refresh.
        if (vpager != null && fragments != null && fragments.size > vpager.currentItem) {
            fragments[vpager.currentItem]?.onRefreshData()
        }
    }

    override fun needToolbar(): Boolean = true

    override fun needPlaceHolder(): Boolean = false

}
