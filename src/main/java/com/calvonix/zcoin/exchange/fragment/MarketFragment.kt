/*
 * Builds the market screen: a tab strip with a favourites tab, an "all" tab and one tab per block
 * from SiteUtils.mBlockList, and a container (vpager) into which child fragments are added, shown
 * or hidden. lazyLoad wires the click handlers, shows a skeleton list, registers on EventBus and
 * tries to build the tabs. Tabs are built only after HomeFragment.mInitBean.symbol_init is set and
 * the container exists, so the sync messages retry the build. Becoming visible or receiving
 * MarketRefreshEvent asks the current tab's child fragment for a delayed refresh.
 */
package com.calvonix.zcoin.exchange.fragment

import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentTransaction

import com.flyco.tablayout.listener.OnTabSelectListener
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.SpUtils
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.common_func.base.BaseKtNewsFragment
import com.calvonix.zcoin.common_func.bean.BlockBean
import com.calvonix.zcoin.common_func.bean.MarketRefreshEvent
import com.calvonix.zcoin.common_func.bean.SyncClassMessage
import com.calvonix.zcoin.common_func.bean.SyncDataMessage
import com.calvonix.zcoin.core.CorrenScopeLifecycle
import com.calvonix.zcoin.core.NetWorkState
import com.calvonix.zcoin.exchange.activity.EditFavorActivity
import com.calvonix.zcoin.exchange.activity.SearchCoinActivity
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.personal.activity.SearchActivity
import com.calvonix.zcoin.personal.adapter.SimpleItemAdapter
import com.calvonix.zcoin.personal.fragment.HomeFragment
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.widget.skeleton.Skeleton
import com.calvonix.zcoin.widget.skeleton.SkeletonScreen

import kotlinx.android.synthetic.main.fragment_market.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 行情
 */
class MarketFragment : BaseKtNewsFragment(R.layout.fragment_market) {

    /**
     * One instance serves the "all" tab and every block tab; switching between them retypes it
     * through reUpdateType instead of creating another fragment.
     */
    private var mMainFragment: MainCoinListFragment? = null
    private var favFragment: FavFragment? = null
    /**
     * Holds two fixed titles followed by one title per block, so its size is always blockList.size
     * + 2 after buildBlockTabs.
     */
    private var tabTitles: Array<String?>? = null
    private val blockList = arrayListOf<BlockBean>()
    /**
     * Remembers whether FavFragment asked for the edit icon, so the icon can be restored when the
     * favourites tab is selected again.
     */
    private var mEditVisible = false
    private var skeletonScreen: SkeletonScreen? = null
    private val scopeLifecycle = CorrenScopeLifecycle()
    override fun needNetUpdateReceiver(): Boolean = true

    /**
     * With true it binds a shimmering skeleton of 20 placeholder rows; with false it removes the
     * list and hides the skeleton, and the null check makes repeated false calls do nothing.
     */
    private fun operLoadding(isRegister: Boolean) {
        if (isRegister) {
            val adapter =
                SimpleItemAdapter(mActivity, null)
            initRecyclerView(list_loadding)
            list_loadding.adapter = adapter
            skeletonScreen =
                Skeleton.bind(list_loadding)
                    .adapter(adapter)
                    .duration(600)
                    .color(R.color.common_page_bg)
                    .shimmer(true)
                    .frozen(false)
                    .count(20)
                    .load(R.layout.item_sketon_market)
                    .show()
        } else {
            if (skeletonScreen != null) {
                rl_base_market?.removeView(list_loadding)
                skeletonScreen?.hide()
                skeletonScreen = null
            }
        }
    }

    /**
     * Each call that passes the checks rebuilds all tabs from scratch, so several sync messages
     * can each trigger a rebuild.
     */
    @Synchronized
    private fun initTabsIfReady() {
        if (!HomeFragment.mInitBean.symbol_init || vpager == null) {
            return
        }
        buildBlockTabs()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        resetStatusView()
        SpUtils.getInstance(context!!.applicationContext)
        iv_edit.setOnClickListener {
            UmengEventUtils.clickCommon("market_1", null)
            goToActivity(Intent(mActivity, EditFavorActivity::class.java))
        }
        tv_close_float_tip?.setOnClickListener { rl_float.hide(true) }
        tv_add_float?.setOnClickListener { goToActivity(Intent(mActivity, SearchCoinActivity::class.java)) }
        iv_float_go?.setOnClickListener { goToActivity(Intent(mActivity, SearchCoinActivity::class.java)) }
        iv_search?.setOnClickListener {
            UmengEventUtils.clickCommon("market_2", null)
            goToActivity(Intent(mActivity, SearchActivity::class.java))
        }
        // EventBus delivers any pending sticky SyncClassMessage during register, which can build
        // the tabs before initTabsIfReady runs.
        operLoadding(true)
        EventBus.getDefault().register(this)
        initTabsIfReady()
    }

    override fun onDestroy() {
        // Matches the register in lazyLoad; without it the destroyed fragment would keep receiving
        // events.
        EventBus.getDefault().unregister(this)
        scopeLifecycle.close()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarketRefresh(event: MarketRefreshEvent) {
        refreshIfDataVisible()
    }

    override fun onNetWorkUpdate(netWorkState: NetWorkState?) {
        super.onNetWorkUpdate(netWorkState)
        // Reloads class IDs whenever a connection is available and no non-cached SyncClassMessage
        // has arrived yet.
        if (netWorkState != NetWorkState.NONE && !hasSynced) {
            SiteUtils.loadClassID()
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        refreshIfDataVisible()
    }

    private fun refreshIfDataVisible() {
        if (isDataVisible()) {
            reqRefreshCurrentTab()
        }
    }

    /**
     * Tab 0 refreshes the favourites fragment and returns; any higher tab refreshes the shared
     * main list. If tab 0 is current but favFragment was never created, nothing is refreshed.
     */
    private fun reqRefreshCurrentTab() {
        val tab = rb_top_block.currentTab
        if (tab == 0) {
            favFragment?.let {
                it.reqDealyRefresh()
                return
            }
        }
        if (tab > 0) {
            mMainFragment?.let { it.reqDealyRefresh() }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiverSymbolType(msg: SyncClassMessage) {
        // Removing the sticky event stops it being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(msg)
        // Only a non-cached message marks the data as synced; cached and fresh messages both
        // attempt the tab build.
        if (!msg.isCache) {
            hasSynced = true
            initTabsIfReady()
        } else {
            initTabsIfReady()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiverSync(msg: SyncDataMessage) {
        initTabsIfReady()
    }

    private fun resetStatusView() {
        val statusView = view?.findViewById<View>(R.id.view_status)
        if (statusView != null) {
            statusView.layoutParams.height = getStatusBarHeight()
        }
    }

    fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the system status bar dimension; if the platform has none, the height stays 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    private fun buildBlockTabs() {
        blockList.clear()
        blockList.addAll(SiteUtils.mBlockList)
        // For example, 3 blocks give an array of 5 titles.
        tabTitles = arrayOfNulls<String>(blockList.size + 2)
        tabTitles?.let {
            it[0] = getString(R.string.market_fav)
            it[1] = getString(R.string.tibi_all)
            blockList.forEachIndexed { index, blockBean -> it[index + 2] = blockBean.name }
            // at most five tabs share the screen width minus the 30dp margin
            val width = ScreenUtil.px2dip(
                MyApplication.getContext(),
                (MyApplication.SCREENWIDTH - ScreenUtil.dip2px(context!!, 30f)).toFloat() / minOf(5, it.size)
            )
            rb_top_block.setTabWidth(width.toFloat())
            rb_top_block.setTabData(it)
            rb_top_block.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // The edit icon shows only on the favourites tab, and only after FavFragment
                    // has asked for it.
                    iv_edit.appear(position == 0 && mEditVisible, false)
                    setCurrentItem(position)
                }

                override fun onTabReselect(position: Int) {}
            })
        }
        // Waits 500ms off the main thread, then returns to the main thread to drop the skeleton
        // and select the first tab; rb_top_block is null-checked since the view may be gone by
        // then.
        GlobalScope.launch(Dispatchers.IO, block = {
            delay(500)
            this.launch(Dispatchers.Main, block = {
                operLoadding(false)
                rb_top_block?.let { it.currentTab = 0 }
            })
        })
    }

    private fun updateEditView(isShow: Boolean) {
        mEditVisible = isShow
        iv_edit.appear(isShow, false)
    }

    private fun hideAllFragments(fragmentTransaction: FragmentTransaction) {
        mMainFragment?.let { fragmentTransaction.hide(it) }
        favFragment?.let { fragmentTransaction.hide(it) }
    }

    private fun setCurrentItem(position: Int) {
        val transaction = childFragmentManager.beginTransaction()
        hideAllFragments(transaction)
        if (position == 0) {//我的收藏
            UmengEventUtils.clickCommon("market_3", null)
            if (favFragment == null) {
                // The favourites fragment is created on first selection and gets callbacks for
                // looking up views here and toggling the edit icon.
                favFragment =
                    FavFragment.newInstance(this::getViewById, this::updateEditView)
                favFragment?.let { transaction.add(R.id.vpager, it) } ?: return
            } else {
                transaction.show(favFragment ?: return)
            }
        } else {
            if (mMainFragment == null) {
                if (position == 1) {
                    UmengEventUtils.clickCommon("market_4", null)
                    mMainFragment = MainCoinListFragment.newInstance(12, null)
                } else {
                    UmengEventUtils.clickCommon("market_5", null)
                    // Because tabTitles.size equals blockList.size + 2, the index reduces to
                    // position - 2; position 3 picks blockList[1].
                    mMainFragment =
                        MainCoinListFragment.newInstance(11, blockList[position - tabTitles!!.size + blockList.size].ID)
                }
                transaction.add(R.id.vpager, mMainFragment ?: return)
            } else {
                transaction.show(mMainFragment ?: return)
                if (position == 1) {
                    UmengEventUtils.clickCommon("market_4", null)
                    // The "all" tab passes 12 with no ID, while block tabs pass 11 with the
                    // block's ID.
                    mMainFragment!!.reUpdateType(12, null)
                } else {
                    UmengEventUtils.clickCommon("market_5", null)
                    mMainFragment!!.reUpdateType(11, blockList[position - tabTitles!!.size + blockList.size].ID)
                }
            }
        }
        // Allows the commit even after the state has been saved, at the cost of the change being
        // lost if that state is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Given to FavFragment so it can find views in this fragment's layout.
     */
    public fun getViewById(viewId: Int): View? {
        return getView(viewId)
    }

    companion object {
        /**
         * Kept in the companion object, so the flag is shared by every instance and lasts as long
         * as the process.
         */
        private var hasSynced = false

        fun newInstance(): MarketFragment {
            return MarketFragment()
        }
    }

}
