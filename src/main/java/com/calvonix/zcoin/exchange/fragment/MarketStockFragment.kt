/*
 * Shows the market's stock regions in a swipeable pager, with one MarketCoinFragment per region
 * name. The names come from PriceManager.mRegionNow once HomeFragment reports the symbols
 * initialised. Each SyncDataMessage rebuilds the pages if the region list changed, and each
 * SyncClassMessage asks the existing pages to recheck their class data. The inner adapter hides
 * pages instead of destroying them and records the tags of the fragments it instantiates, so a
 * later data change can remove them. It also tracks the page in front, so reqDealyRefresh from the
 * parent reaches the visible region.
 */
package com.calvonix.zcoin.exchange.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsFragment
import com.calvonix.zcoin.common_func.bean.SyncClassMessage
import com.calvonix.zcoin.common_func.bean.SyncDataMessage
import com.calvonix.zcoin.common_func.iter.IVIewRefresh
import com.calvonix.zcoin.databinding.FragmentMarketStockBinding
import com.calvonix.zcoin.exchange.OnRefreshUpdateCallback
import com.calvonix.zcoin.ext.FragmentBindingDelegate
import com.calvonix.zcoin.personal.fragment.HomeFragment
import com.calvonix.zcoin.utils.PriceManager
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 市场分区页面，每个分区一个 MarketCoinFragment
 */
class MarketStockFragment : BaseKtNewsFragment(R.layout.fragment_market_stock), IVIewRefresh {

    private val biding by FragmentBindingDelegate(FragmentMarketStockBinding::class.java)

    /**
     * Created on the first region load and cleared in onDestroyView, so a recreated view builds a
     * new adapter.
     */
    private var stockAdapter: StockPagerAdapter? = null

    /**
     * The region list applied last. Each new list is compared against it to skip needless
     * rebuilds.
     */
    private var regionList = ArrayList<String> ()

    /**
     * The source list is copied, so later changes to mRegionNow do not alter regionList. Example:
     * with ["A","B"] applied and ["A","B"] arriving, it returns early; ["A","B","C"] builds three
     * new MarketCoinFragments and replaces every page. An empty list never passes the early-return
     * guard, so it is rebuilt on every call.
     */
    private fun updateRegions() {
        val items = ArrayList(PriceManager.mRegionNow)
        if (regionList.isNotEmpty() && regionList == items) {
            return
        }
        regionList = items
        val titles = ArrayList<String>()
        val tabfragment = ArrayList<Fragment>()

        items.forEach { region ->
            titles.add(region)
            tabfragment.add(MarketCoinFragment.newInstance(region))
        }
        // The first load attaches the adapter and links the tab strip. Later loads reuse the
        // adapter, so the strip stays bound to the same pager.
        if (stockAdapter == null) {
            stockAdapter = StockPagerAdapter(titles, tabfragment)
            biding.marketPager.adapter = stockAdapter
            biding.rbTopBlock.setViewPager(biding.marketPager)
        } else {
            stockAdapter?.updateData(titles, tabfragment)
        }
    }

    /**
     * Synchronized on this fragment. Until HomeFragment's init bean marks the symbols as loaded,
     * each call does nothing and the next SyncDataMessage tries again.
     */
    @Synchronized
    private fun loadRegionsIfReady() {
        if (!HomeFragment.mInitBean.symbol_init) {
            return
        }
        updateRegions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverSymbolType(msg: SyncClassMessage){
        // Before the first region load the adapter is null, so this message is ignored.
        stockAdapter?.run {
            refreshClazzData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverSync(msg: SyncDataMessage){
        loadRegionsIfReady()
    }

    /**
     * Registers before the first load, so any sync message posted from here on can rebuild the
     * regions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        loadRegionsIfReady()
    }

    /**
     * Clearing the adapter and the region list makes onViewCreated start over. The empty list also
     * bypasses the equality check on the next load.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        stockAdapter = null
        regionList = ArrayList()
        super.onDestroyView()
    }

    /**
     * Forwards to the page in front, cast to OnRefreshUpdateCallback. Nothing happens before the
     * pager has set a primary item.
     */
    override fun reqDealyRefresh() {
        val curr = stockAdapter?.getCurrentFragment()
        curr?.let {
            (it as OnRefreshUpdateCallback).reqDealyRefresh()
        }
    }

    /**
     * Titles and fragments are plain lists that updateData replaces as a whole. getPageTitle reads
     * titles by page position, so the two lists must have the same length.
     */
    private inner class StockPagerAdapter(private var titles: List<String>, private var fragments: List<Fragment>) :
        FragmentPagerAdapter(childFragmentManager) {


        private var currentFragment: Fragment? = null
        /**
         * Holds the tag of every instantiated page, in the form built below. With pager id 100 and
         * the default item id equal to the position, page 2 becomes "android:switcher:100:2". A
         * page instantiated again adds its tag a second time.
         */
        private var fragmentTags = ArrayList<String>()
        private fun makeFragmentName(viewId: Int, id: Long): String {
            return "android:switcher:$viewId:$id"
        }

        fun refreshClazzData(){
            fragments.forEach {
                if (it is OnRefreshUpdateCallback) {
                    it.checkClazzData()
                }
            }
        }

        /**
         * The page is hidden rather than detached, so its view survives while off screen. The
         * page object itself is hidden, not looked up by index.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val fragment: Fragment = `object` as Fragment
            val trx =
                childFragmentManager.beginTransaction()
            trx.hide(fragment).commit()
        }

        override fun getCount(): Int {
            return fragments.size
        }


        /**
         * Returns a prebuilt instance. The base adapter asks for it only when no fragment with
         * that page's tag is already in the manager.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged,
         * which updateData depends on.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        @SuppressLint("CommitTransaction")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The tag matches the name the base adapter gives its fragments, so updateData can
            // find them later. The explicit show reverses a hide from destroyItem when a page
            // comes back into range.
            val viewId: Int = container.id
            val itemId: Long = getItemId(position)
            val tag = makeFragmentName(viewId, itemId)
            fragmentTags.add(tag)
            val f: Fragment = super.instantiateItem(container, position) as Fragment
            val trs =
                childFragmentManager.beginTransaction()
            trs.show(f).commit()
            return f
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            // Records the page in front for reqDealyRefresh before the base class handles it.
            currentFragment = `object` as Fragment
            super.setPrimaryItem(container, position, `object`)
        }

        fun getCurrentFragment(): Fragment? {
            return currentFragment
        }

        fun updateData(titles: List<String>, list: List<Fragment>) {
            if (fragmentTags != null) {
                // Removes every tagged fragment and runs the removals at once. Otherwise the base
                // adapter would find the old fragments under the same position-based tags and
                // reuse them instead of the new list.
                val transaction =
                    childFragmentManager.beginTransaction()
                val N = fragmentTags.size
                for (i in 0 until N) {
                    val tag = fragmentTags.get(i)
                    val fragment =
                        childFragmentManager.findFragmentByTag(tag)
                    if (fragment != null) {
                        transaction.remove(fragment)
                    }
                }
                transaction.commit()
                childFragmentManager.executePendingTransactions()
                // The tagged pages are gone, so the list starts empty and instantiateItem records
                // the new pages.
                fragmentTags.clear()
            }
            this.fragments = list
            this.titles = titles
            notifyDataSetChanged()
        }
    }
}
