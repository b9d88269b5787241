/*
 * Each click logs the exchange_8 Umeng event. If the fragment has an activity, the listener then
 * passes MainActivity's onSafeValidate an action that opens OrderListActivity. The activity must
 * be a MainActivity, or the cast throws.
 */
package com.calvonix.zcoin.exchange.fragment

import android.content.Intent
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.common_func.base.BaseKtListNewsFragment
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.exchange.activity.OrderListActivity
import com.calvonix.zcoin.utils.UmengEventUtils

// 我的交易单击事件: the "all" entry of the trade screens' order list (portrait and landscape)
internal class OrderListClickListener(
    name: String,
    private val fragment: BaseKtListNewsFragment<*>
) : SubClickListener(name) {
    override fun singleClick() {
        UmengEventUtils.clickCommon("exchange_8", null)
        // Without an activity, the click only logs the event and opens nothing.
        if (fragment.mActivity != null) {
            (fragment.mActivity as MainActivity).onSafeValidate(object :
                ActionGo {
                override fun invokeAction() {
                    fragment.goToActivity(Intent(fragment.mActivity, OrderListActivity::class.java))
                }
            })
        }
    }
}
