/*
 * Hosts two child market fragments, one per trade side, in fl_base_market_container and switches
 * between them, keeping the current side in mBuyFlag. newInstance sets the flag before the view
 * exists. onViewCreated then shows the starting side without animation, and changeSideType later
 * slides to the other side and carries over the selected item. Children are found by the tags
 * "self_buy" and "self_sale". The OTCUICallback methods forward to the current side.
 */
package com.calvonix.zcoin.otc.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtFragment
import com.calvonix.zcoin.common_func.iter.OTCUICallback

class FabiBaseMarketFragment : BaseKtFragment(), OTCUICallback {
    /**
     * Index 0 serves the buy side and index 1 the sell side. Both are built along with this
     * fragment but are added only when no fragment with their tag exists yet.
     */
    private val fragments = arrayOf(
        FabiNewBaseFragment.newInstance(false, true),
        FabiNewBaseFragment.newInstance(false, false)
    )

    companion object {
        fun newInstance(flag: Boolean): FabiBaseMarketFragment {
            val fragmentt = FabiBaseMarketFragment()
            // The flag is kept only in a field, not in the arguments, so an instance recreated by
            // the system starts with the default true.
            fragmentt.mBuyFlag = flag
            return fragmentt
        }
    }

    private var mBuyFlag: Boolean = true
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeSideTypeInit()
    }

    override fun loadContentView(): Int {
        return R.layout.layout_otc_base_market
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    override fun changeSideType(buy_flag: Boolean) {
        mBuyFlag = buy_flag
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        // The enter, exit, pop-enter and pop-exit animations for one side mirror those for the
        // other side.
        if (buy_flag) {
            ft.setCustomAnimations(
                R.anim.anim_left_translate_in,
                R.anim.anim_right_translate_out,
                R.anim.anim_right_translate_in,
                R.anim.anim_left_tranlate_out
            )
        } else {
            ft.setCustomAnimations(
                R.anim.anim_right_translate_in,
                R.anim.anim_left_tranlate_out,
                R.anim.anim_left_translate_in,
                R.anim.anim_right_translate_out
            )
        }
        val fragIndex = if (buy_flag) 0 else 1
        val newTag = if (buy_flag) "self_buy" else "self_sale"
        val beforeTag = if (!buy_flag) "self_buy" else "self_sale"
        var newFrag = fm.findFragmentByTag(newTag) as FabiNewBaseFragment?
        val beforeFrag = fm.findFragmentByTag(beforeTag) as FabiNewBaseFragment?
        if (newFrag == null) {
            newFrag = fragments[fragIndex]
            ft.add(R.id.fl_base_market_container, newFrag, newTag)
        }
        // Both fragments are hidden, and newFrag is then shown in the same transaction, so only
        // the new side ends up visible.
        hideFragments(newFrag, beforeFrag, ft)

        if (beforeFrag != null) {
            // The new side opens on the same item index the old side was showing.
            newFrag.setCurrentItem(beforeFrag.getCurrentItem())
        }

        // commitAllowingStateLoss lets the switch go ahead even after the state has been saved,
        // though the change may then not be restored.
        ft.show(newFrag).commitAllowingStateLoss()
    }

    fun changeSideTypeInit() {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        val fragIndex = if (mBuyFlag) 0 else 1
        val newTag = if (mBuyFlag) "self_buy" else "self_sale"
        val beforeTag = if (!mBuyFlag) "self_buy" else "self_sale"
        var newFrag = fm.findFragmentByTag(newTag)
        val beforeFrag = fm.findFragmentByTag(beforeTag)
        if (newFrag == null) {
            newFrag = fragments[fragIndex]
            ft.add(R.id.fl_base_market_container, newFrag, newTag)
        }
        hideFragments(newFrag, beforeFrag, ft)
        ft.show(newFrag).commitAllowingStateLoss()
    }

    private fun hideFragments(newFrag: Fragment?, beforeFrag: Fragment?, ft: FragmentTransaction) {
        if (beforeFrag != null) {
            ft.hide(beforeFrag)
        }
        if (newFrag != null) {
            ft.hide(newFrag)
        }
    }

    /**
     * The child manager is queried only while isAdded. Before that, or when no tagged fragment
     * exists, calls go to the array instance for the side, which may not be attached.
     */
    private fun currentFragment(): FabiNewBaseFragment {
        val tag = if (mBuyFlag) "self_buy" else "self_sale"
        val found = if (isAdded) childFragmentManager.findFragmentByTag(tag) as FabiNewBaseFragment? else null
        return found ?: fragments[if (mBuyFlag) 0 else 1]
    }

    override fun resetDefaultCurrency() {
        // This forwards to the fragment found by tag for the current side, or to the array
        // instance when none is added.
        currentFragment().resetDefaultCurrency()
    }

    override fun filterList(isCurrency: Boolean) {
        currentFragment().filterList(isCurrency)
    }

    override fun checkSideType(): Boolean {
        // True means the buy side is the one showing.
        return mBuyFlag
    }

    override fun getCurrentItem(): Int {
        return currentFragment().getCurrentItem()
    }

}
