/*
 * Hosts the market screen's three tabs (favourites, stock regions, ETF) in one child container and
 * switches between them with hide and show transactions rather than replacing them, so each tab
 * keeps its state. Setup waits for lazyLoad, which wires the click handlers, builds the tab strip
 * and registers with EventBus. onDestroy unregisters. Refresh requests, whether from a
 * MarketRefreshEvent or from the fragment becoming visible, go to whichever tab is current. A
 * class-ID readiness flag lives in the companion, so every instance shares it. A sticky
 * SyncClassMessage sets it, and a returning network connection checks it.
 */
package com.calvonix.zcoin.exchange.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.common_func.base.BaseKtNewsFragment
import com.calvonix.zcoin.common_func.bean.MarketRefreshEvent
import com.calvonix.zcoin.common_func.bean.SyncClassMessage
import com.calvonix.zcoin.common_func.iter.IVIewRefresh
import com.calvonix.zcoin.core.NetWorkState
import com.calvonix.zcoin.databinding.FragmentNewmarketBinding
import com.calvonix.zcoin.exchange.activity.EditFavorActivity
import com.calvonix.zcoin.exchange.activity.SearchCoinActivity
import com.calvonix.zcoin.ext.FragmentBindingDelegate
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.personal.activity.SearchActivity
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.widget.tablayout.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarketNewFragment :
    BaseKtNewsFragment(R.layout.fragment_newmarket),
    View.OnClickListener{
    private val biding by FragmentBindingDelegate(FragmentNewmarketBinding::class.java)

    /**
     * The tab fragment shown last. The next switch hides it, and refreshCurrent targets it. It
     * stays null until showTabFragment first runs.
     */
    private var currentFragment: Fragment? = null

    /**
     * Positions 0, 1 and 2 follow the tab order in setupTabs. For any other position the
     * transaction is begun but never committed. Each tab is looked up by its tag first, so a
     * fragment the child manager restored is reused instead of a second copy being added.
     */
    private fun showTabFragment(pos: Int) {
        val transaction = childFragmentManager.beginTransaction()
        when (pos) {
            0->{
                var tabanyfragment: Fragment? =
                    childFragmentManager.findFragmentByTag("fav_fragment")
                if (tabanyfragment == null) {
                    // The favourites tab receives this fragment's view lookup and its edit-icon
                    // toggle as callbacks. That lets it read views here and show or hide ivEdit.
                    tabanyfragment = FavFragment.newInstance(::getViewById, ::updateEditView)!!
                    transaction.add(R.id.market_pager, tabanyfragment, "fav_fragment")
                }
                // commitAllowingStateLoss lets a switch go through even after state has been
                // saved, but such a switch is not restored later.
                hideFragments(tabanyfragment, currentFragment, transaction)
                transaction.show(tabanyfragment).commitAllowingStateLoss()
                currentFragment = tabanyfragment;
            }

            1->{
                var allFragment: Fragment? =
                    childFragmentManager.findFragmentByTag("stock_fragment")
                if (allFragment == null) {
                    allFragment = MarketStockFragment()
                    transaction.add(R.id.market_pager, allFragment, "stock_fragment")
                }
                hideFragments(allFragment, currentFragment, transaction)
                transaction.show(allFragment).commitAllowingStateLoss()
                currentFragment = allFragment;
            }

            2->{
                var allFragment: Fragment? =
                    childFragmentManager.findFragmentByTag("etf_fragment")
                if (allFragment == null) {
                    allFragment = MarketETFFragment()
                    transaction.add(R.id.market_pager, allFragment, "etf_fragment")
                }
                hideFragments(allFragment, currentFragment, transaction)
                transaction.show(allFragment).commitAllowingStateLoss()
                currentFragment = allFragment;
            }
        }
    }

    /**
     * Each tab's custom view is a TextView from tab_icon. The selected tab is drawn at 18sp and
     * the others at 16sp.
     */
    private  fun setupTabs(){
        biding.rbTopBlock.addTab(
            biding.rbTopBlock.newTab()
                .setCustomView(tab_icon(getString(R.string.market_fav), Gravity.CENTER))
        )
        biding.rbTopBlock.addTab(
            biding.rbTopBlock.newTab().setCustomView(tab_icon(getString(R.string.market_stock_title), Gravity.CENTER))
        )
        biding.rbTopBlock.addTab(
            biding.rbTopBlock.newTab().setCustomView(tab_icon(getString(R.string.etf_txt), Gravity.CENTER))
        )

        // The selection listener is attached only below, so the first tab is shown and enlarged by
        // hand here.
        showTabFragment(0)
        biding.rbTopBlock.getTabAt(0)?.customView?.let {
            (it as TextView).textSize = 18f
        }

        biding.rbTopBlock.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    showTabFragment(it.position)
                    tab.customView?.let {
                        (it as TextView).textSize = 18f
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    (it as TextView).textSize = 16f
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Events that arrive while isDataVisible reports false cause no refresh. onUserVisible calls
     * this again when the fragment comes back into view.
     */
    private fun refreshIfVisible() {
        if (isDataVisible()) {
            refreshCurrent()
        }
    }

    /**
     * Casts the current tab to IVIewRefresh, so every fragment that showTabFragment places must
     * implement it or the cast throws ClassCastException. Before any tab is shown, this does
     * nothing.
     */
    private fun refreshCurrent() {
        currentFragment?.let {
            (it as IVIewRefresh).reqDealyRefresh()
        }
    }

    /**
     * Sets the statusBar placeholder to the system status bar height so the content starts below
     * it. It runs from onViewCreated, once the view exists.
     */
    private fun resetStatusView() {
        view?.findViewById<View>(R.id.statusBar)?.run {
            layoutParams.height = getStatusBarHeight()
        }
    }

    override fun needNetUpdateReceiver(): Boolean {
        return true
    }

    /**
     * Looks up the platform dimension status_bar_height by name in the android package. If the
     * resource is not found, it returns 0 and the placeholder collapses.
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Passed to FavFragment as a method reference. It returns whatever the base class's
     * getView(id) finds.
     */
    fun getViewById(id:Int): View? {
        return getView(id)
    }

    /**
     * EventBus registration comes last, after the tabs are built and tab 0 is shown, so the
     * subscriber methods below never run before a current tab exists.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        biding.ivEdit.setOnClickListener(this)
        biding.tvCloseFloatTip.setOnClickListener(this)
        biding.tvAddFloat.setOnClickListener(this)
        biding.ivFloatGo.setOnClickListener(this)
        biding.ivSearch.setOnClickListener(this)
        setupTabs()
        EventBus.getDefault().register(this)
    }

    /**
     * Ids are matched through when conditions against the binding's views. The float tip's add
     * button and its go arrow both open coin search.
     */
    override fun onClick(v: View) {
        val id = v.id

        when  {

            id == biding.ivEdit.id-> {
                UmengEventUtils.clickCommon("market_1", null)
                goToActivity(Intent(mActivity, EditFavorActivity::class.java))
            }

            id == biding.tvCloseFloatTip.id -> {
                // Hides only the floating tip row; the tabs are untouched.
                biding.rlFloat.hide(true)
            }

            id == biding.tvAddFloat.id -> {
                goToActivity(Intent(mActivity, SearchCoinActivity::class.java))
            }
            id == biding.ivFloatGo.id -> {
                goToActivity(Intent(mActivity, SearchCoinActivity::class.java))
            }
            id == biding.ivSearch.id -> {
                UmengEventUtils.clickCommon("market_2", null)
                goToActivity(Intent(mActivity, SearchActivity::class.java))
            }
        }
    }

    /**
     * Unregisters before the base teardown, matching the registration in lazyLoad.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarketRefresh(event: MarketRefreshEvent){
        refreshIfVisible()
    }

    /**
     * While the network state is anything other than NONE, and no fresh class message has arrived
     * yet, each network change asks SiteUtils to load the class IDs again. A null mType also
     * passes this check, because null is not equal to NONE.
     */
    override fun onNetWorkUpdate(mType: NetWorkState?) {
        super.onNetWorkUpdate(mType)
        if (mType != NetWorkState.NONE && !classReady) {
            SiteUtils.loadClassID()
        }
    }

    /**
     * Because the subscription is sticky, the last SyncClassMessage posted before registration is
     * delivered on register. A cached message leaves the flag false, so only fresh data stops the
     * reloads in onNetWorkUpdate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiverSymbolType(msg: SyncClassMessage) {
        if (!msg.isCache) {
            classReady = true
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        refreshIfVisible()
    }

    /**
     * Whatever the parameter names suggest, both fragments are hidden. The caller's show in the
     * same transaction runs afterwards, so only the target ends up visible.
     */
    private fun hideFragments(
        showFragment: Fragment?,
        hideFragment: Fragment?,
        transaction: FragmentTransaction
    ) {
        if (showFragment != null) {
            transaction.hide(showFragment)

        }

        if (hideFragment != null)
            transaction.hide(hideFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetStatusView()
    }

    /**
     * Inflates item_tab_market with no parent and casts the root view, so that layout's root must
     * be a TextView.
     */
    fun tab_icon(name: String, gravationType: Int): View {
        var layoutIcon: View =
            LayoutInflater.from(mActivity).inflate(R.layout.item_tab_market, null)
        var tablayout: TextView = layoutIcon as TextView
        tablayout.run {
            this.text = name
            this.gravity = gravationType
        }
        return layoutIcon
    }

    /**
     * Called by FavFragment through the callback handed over in showTabFragment.
     */
    private fun updateEditView(show: Boolean) {
        biding.ivEdit.appear(show, false)
    }

    companion object {
        /**
         * Held in the companion, so the value outlives any one fragment and is shared with
         * whatever calls isClassReady or setClassReady. It starts false for each process.
         */
        private var classReady = false

        fun newInstance(): MarketNewFragment {
            return MarketNewFragment()
        }


        fun isClassReady(): Boolean {
            return classReady
        }

        fun setClassReady(ready: Boolean) {
            classReady = ready
        }
    }
}
