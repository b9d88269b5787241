/*
 * Shows a ViewPager with one tab and one child page per asset. Each page is either a quick-trade
 * page or a market page, depending on the mode fixed at creation. The tabs and pages fill only
 * when a sticky UpdateOTCSettingEvent arrives with a non-empty asset list from FabitNewsActivity.
 * The adapter records the page in front, and side changes, the availability checkbox and unhiding
 * all refilter that page through filterList. The checkbox state is shared through
 * FabitNewsActivity.showAvaliable.
 */
package com.calvonix.zcoin.otc.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtFragment
import com.calvonix.zcoin.common_func.bean.CurrencyKind
import com.calvonix.zcoin.common_func.bean.LoginEvent
import com.calvonix.zcoin.common_func.bean.OTCKind
import com.calvonix.zcoin.common_func.bean.UpdateOTCSettingEvent
import com.calvonix.zcoin.common_func.iter.OTCUICallback
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity
import kotlinx.android.synthetic.main.fragment_base_fabi.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FabiNewBaseFragment : BaseKtFragment(), OTCUICallback, CompoundButton.OnCheckedChangeListener {

    companion object {
        /**
         * isFast makes every tab a quick-trade page; buy_flag sets the starting side given to
         * market pages.
         */
        fun newInstance(isFast: Boolean, buy_flag: Boolean)
                : FabiNewBaseFragment {
            val fragment = FabiNewBaseFragment()
            fragment.buyFlag = buy_flag
            fragment.fastMode = isFast
            return fragment
        }
    }

    private var fastMode = false
    private var currentFragment: Fragment? = null
    /**
     * # true 买入  false 卖出 ，只是为买卖页签新建，快捷里面无效
     */
    private var buyFlag = true

    /**
     * Replaced by each UpdateOTCSettingEvent and read by getItem when a page is built.
     */
    private var precision : Int = 2 //精度 默认为2


    /**
     * The checkbox shows only outside fast mode while logged in, and its listener is attached only
     * in that case.
     */
    private fun updateAvailableCheck() {
        val show = !fastMode && isLogin()
        v_availible.appear(show)
        ck_avalible.appear(show)
        if(show) {
            ck_avalible.setOnCheckedChangeListener(this)
        }
    }

    private fun setupPager() {
        // Keeps up to three pages on each side of the current one alive.
        vpager.offscreenPageLimit = 3

        vpager.adapter = adapter

    }

    /**
     * Refilters the page in front; market pages built later by getItem also read the new buyFlag.
     */
    override fun changeSideType(flag: Boolean) {
        buyFlag = flag
        filterList(false)
    }

    override fun checkSideType(): Boolean {
        return buyFlag
    }

    /**
     * Does nothing while no page is in front. Quick-trade pages react only when isCurrency is
     * true, and every call inside this class passes false.
     */
    override fun filterList(isCurrency: Boolean) {
        if (currentFragment is FabiMarketFragment) {
            (currentFragment as FabiMarketFragment).filterList()
        } else if (currentFragment is FastOTCFragment && isCurrency) {
            (currentFragment as FastOTCFragment).filterCurrency()
        }
    }

    override fun getCurrentItem(): Int {
        // Returns 0 while the view, and so vpager, is absent.
        return vpager?.currentItem ?: 0
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    /**
     * Writes the shared flag so other instances can pick it up when they are shown again.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        FabitNewsActivity.showAvaliable = isChecked
        filterList(false)
    }

    override fun loadContentView(): Int {
        return R.layout.fragment_base_fabi
    }

    override fun resetDefaultCurrency() {
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }


    /**
     * On reshow, syncs the checkbox with the listener detached, so setChecked does not fire
     * onCheckedChanged. That handler would write the flag back and filter a second time.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (!fastMode) {
                val showAvaliable = FabitNewsActivity.showAvaliable
                if (showAvaliable != ck_avalible.isChecked) {
                    ck_avalible!!.setOnCheckedChangeListener(null)
                    ck_avalible!!.setChecked(FabitNewsActivity.showAvaliable)
                    ck_avalible!!.setOnCheckedChangeListener(this)
                }
            }
            filterList(false)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLoginEfent(msg: LoginEvent) {
        // The checkbox never shows in fast mode, so login changes are ignored there.
        if (fastMode) {
            return
        }
        updateAvailableCheck()

    }

    /**
     * Sticky delivery hands over the last posted event at registration. If the asset list is null
     * or empty, the pager stays empty. Otherwise two assets with codes A and B give two tabs
     * titled A and B. The currency list is passed on, but the adapter ignores it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiverEvent(msg: UpdateOTCSettingEvent) {
        precision = msg.presiction

            val mAssetList = FabitNewsActivity.mAssetList
            val mCurrencyList = FabitNewsActivity.mCurrencyList
            if (null == mAssetList || mAssetList.size == 0) {
                return
            }
            val assets = mAssetList.map { it.asset_code }.toTypedArray()
            adapter.changeTItle(assets, mAssetList, mCurrencyList)
            tlTabLayout.setViewPager(vpager, assets)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before updateAvailableCheck attaches the listener, so this initial value does not
        // trigger filtering.
        ck_avalible.isChecked = FabitNewsActivity.showAvaliable
        setupPager()
        updateAvailableCheck()
        // Registers after the adapter is set, because a sticky event can be delivered here at once
        // and calls setViewPager.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    fun setCurrentItem(index :Int){
        vpager?.currentItem = index
    }
    inner class MyAdapter : FragmentStatePagerAdapter(childFragmentManager) {
        private var titles: Array<String>? = null

        private var beans: ArrayList<OTCKind>? = null


        fun changeTItle(list: Array<String>?, beans: ArrayList<OTCKind>?, currencyList: ArrayList<CurrencyKind>?) {
            titles = list
            this.beans = beans
            notifyDataSetChanged()
        }

        /**
         * beans is non-null here, since getCount is above 0 only after changeTItle has set titles
         * and beans together. fastMode, precision and buyFlag are read when the page is built.
         */
        override fun getItem(position: Int): Fragment {
            var fragment: BaseKtFragment
            if (fastMode) {

                fragment = FastOTCFragment.newInstance(beans!![position],precision)
            } else {
                fragment = FabiMarketFragment.newInstance(beans!![position], precision, buyFlag)
            }

            return fragment
        }

        override fun getCount(): Int {
            return if (titles == null) 0 else titles!!.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            var content = ""
            // An out-of-range position gets an empty title.
            if ((titles?.size ?: 0) > position) {
                content = titles?.get(position) ?: ""
            }
            return content
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            // Keeps the front page for filterList.
            currentFragment = `object` as Fragment
            super.setPrimaryItem(container, position, `object`)
        }

        /**
         * POSITION_NONE makes each notifyDataSetChanged rebuild every page, so new assets and
         * precision take effect.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Created on first use in setupPager, once childFragmentManager is available.
     */
    private val adapter by lazy {
        MyAdapter()
    }
}
