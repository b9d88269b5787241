package com.calvonix.zcoin.exchange.fragment

import android.content.Intent
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.exchange.activity.OrderListActivity
import com.calvonix.zcoin.utils.UmengEventUtils

internal class OrderListClickListener(
            name:String,
            val fragment:ExchangeLandFragment): SubClickListener(name) {
    override fun singleClick() {
        // The event is logged before the activity check, so it is recorded even when nothing
        // opens.
        UmengEventUtils.clickCommon(
                "exchange_8".toString(),
                null
        )
        // The cast below requires this activity to be a MainActivity, or it throws.
        if (fragment.mActivity != null) {
            (fragment.mActivity as MainActivity).onSafeValidate(object : ActionGo {
                override fun invokeAction() {
                    fragment.goToActivity(
                            Intent(
                                    fragment.mActivity,
                                    OrderListActivity::class.java
                            )
                    )
                }
            })
        }
    }
}
