/*
 * Hosts the OTC order list as three tabbed pages, all sharing the intent's asset and currency and
 * a side flag. Two pages come from FabiOrderFragment.newInstance with true and false, and the
 * third from newAppealing. Only the currently selected page is refreshed, both when an
 * EventOTCOrderUpdateEvent arrives on the main thread and when the activity restarts. The EventBus
 * registration made in onCreate is released in onDestroy.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.bean.EventOTCOrderUpdateEvent
import com.calvonix.zcoin.otc.ui.fragment.FabiOrderFragment
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//法币订单列表
class FabiOrderActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>() {

    /**
     * Defaults to buying when the "isBuy" extra is missing, and it is read only by initPager.
     */
    private var isBuy: Boolean = true
    /**
     * Stays null until initPager runs, and refreshCurrentFragment returns early while it is null
     * or empty.
     */
    private var fragments: Array<FabiOrderFragment>? = null

    /**
     * 初始化Viewpager及title
     */
    private fun initPager() {
        val asset = intent.getStringExtra("asset") ?: ""
        val currency = intent.getStringExtra("currency") ?: ""
        val titles = this.resources.getStringArray(R.array.fabi_order_array)
        // The fragments take the side as a number: 1 for buy, 2 otherwise.
        val isbuy = if (this.isBuy) 1 else 2
        fragments = arrayOf(
            FabiOrderFragment.newInstance(true, asset, currency, isbuy),
            FabiOrderFragment.newInstance(false, asset, currency, isbuy),
            FabiOrderFragment.newAppealing(true, asset, currency, isbuy)
        )
        this.findViewById<ViewPager>(R.id.vpager).adapter =
            MainFragmentAdapter4(this.supportFragmentManager, titles, fragments!!)
        // A limit of 3 covers every page, so no page is torn down while switching tabs.
        this.findViewById<ViewPager>(R.id.vpager).offscreenPageLimit = 3
        this.findViewById<SlidingTabLayout>(R.id.tlTabLayout)
            .setViewPager(this.findViewById<ViewPager>(R.id.vpager))
    }

    private fun refreshCurrentFragment() {
        if (this@FabiOrderActivity.findViewById<ViewPager>(R.id.vpager) == null || fragments.isNullOrEmpty()) return
        val i = this@FabiOrderActivity.findViewById<ViewPager>(R.id.vpager).currentItem
        // currentItem selects the page; the adapter returns the fragment attached to it, which may
        // have been restored by the FragmentManager rather than built by initPager.
        val vpager = this@FabiOrderActivity.findViewById<ViewPager>(R.id.vpager)
        val adapter = vpager.adapter
        var fragment: FabiOrderFragment? = null
        if (adapter != null) {
            // instantiateItem is wrapped in startUpdate and finishUpdate as the PagerAdapter
            // contract requires. For a page already attached, fragment adapters return that
            // fragment instead of creating a new one.
            adapter.startUpdate(vpager)
            fragment = adapter.instantiateItem(vpager, i) as? FabiOrderFragment
            adapter.finishUpdate(vpager)
        }
        (fragment ?: fragments!![i]).refreshData()
    }


    override fun isMvpEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fabi_order)
        // Must be read before initPager, which encodes it into every fragment.
        this.isBuy = this.intent.getBooleanExtra("isBuy", true)
        this.initTitle(this.getString(R.string.order_list_title), 0)
        initPager()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverOrderStatus(msg: EventOTCOrderUpdateEvent) {
        this.refreshCurrentFragment()
    }

    override fun onRestart() {
        super.onRestart()
        refreshCurrentFragment()
    }
}
