/*
 * Hosts one ExchangeDealFragment in fl_deal_container. On view creation it sizes the
 * fl_status_replace placeholder to the status bar height and shows the bit tab, adding the child
 * under a tag on first use. Becoming visible, or any network change other than NONE, reaches the
 * child only when it is an ExchangeLandFragment.
 */
package com.calvonix.zcoin.exchange.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsFragment
import com.calvonix.zcoin.common_func.bean.TransferType
import com.calvonix.zcoin.core.NetWorkState

class DealNewsFragment : BaseKtNewsFragment(R.layout.fragment_news_deal) {
    /**
     * The only child; showTabByIndex adds this same instance whatever index it gets.
     */
    private var fragments = arrayOf<Fragment?>(ExchangeDealFragment())

    override fun onUserVisible() {
        super.onUserVisible()
        refreshCurrentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetStatusView()
        showBitTab()
    }

    private fun showBitTab() {
        switchTransferType()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun resetStatusView() {
        val view = view!!.findViewById<View>(R.id.fl_status_replace)
        val layoutParams = view.layoutParams
        layoutParams.height = statusBarHeight
    }
    val statusBarHeight: Int
        get() {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when status_bar_height is not found, so the height falls
            // back to 0.
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 0
        }


    fun refreshCurrentView() {
        if (fragments.isNotEmpty()) {
            val any = fragments[0]
            if (any is ExchangeLandFragment) {
                any.refreshOnResume()
            }
        }
    }

    /**
     * Only TYPE_BIT (index 0) and TYPE_LEVER (index 1) pick a tab; any other value, null included,
     * changes nothing.
     */
    private fun switchTransferType(type: TransferType? = TransferType.TYPE_BIT) {
        when(type) {
            TransferType.TYPE_BIT -> {
                showTabByIndex(0)
            }
            TransferType.TYPE_LEVER -> {
                showTabByIndex(1)
            }
            else -> {
            }
        }
    }

    private fun showTabByIndex(index: Int) {
        val fm = childFragmentManager
        val trans = fm.beginTransaction()
        // Index 0 looks up bit_tag and treats lever_tag as the other child; any other index swaps
        // the two tags.
        var fragment = fm.findFragmentByTag(if (index == 0) "bit_tag" else "lever_tag")
        val currentFragment = fm.findFragmentByTag(if (index == 0) "lever_tag" else "bit_tag")

        if (fragment == null) {
            fragment = fragments[0]!!
            trans.add(R.id.fl_deal_container, fragment, if (index == 0) "bit_tag" else "lever_tag")
        }
        // Hiding the target as well does not leave it hidden, because the show queued after it
        // runs later in the same transaction.
        hideFragments(fragment, currentFragment, trans)
        // commitAllowingStateLoss commits even after state was saved, though the transaction can
        // then be lost on restore.
        trans.show(fragment).commitAllowingStateLoss()
    }

    private fun hideFragments(fragment: Fragment?, currentFragment: Fragment?, trans: FragmentTransaction) {
        fragment?.let {
            trans.hide(it)
        }
        currentFragment?.let {
            trans.hide(it)
        }
    }

    override fun needNetUpdateReceiver() = true

    override fun onNetWorkUpdate(state: NetWorkState?) {
        super.onNetWorkUpdate(state)

        // No reload happens while the data is hidden; onUserVisible refreshes once it shows again.
        if (!isDataVisible()) {
            return
        }

        try {
            if (state != NetWorkState.NONE && fragments.isNotEmpty()) {
                val fragment = fragments[0]
                if (fragment is ExchangeLandFragment) {
                    fragment.reqPreHttpData(false)
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    companion object {
        val TYPE_OPER = 1
        val TYPE_MARKET_CONFIRM = 2
        val TYPE_PLAN = 3
        val TYPE_LIST = 4
        val TYPE_CANCEL = 5
        val TYPE_DEPTH_HTTP = 6
    }
}
