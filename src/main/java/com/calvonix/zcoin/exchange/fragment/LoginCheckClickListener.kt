/*
 * On click, a logged-out user is sent to the fragment's onSafeValidate callback, whose follow-up
 * action is empty; clicks while logged in do nothing.
 */
package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.core.SubClickListener

internal class LoginCheckClickListener(
        name: String,
        val fragment:ExchangeLandFragment):SubClickListener(name){
    override fun singleClick() {
        if (!fragment.isLogin()) {
            fragment.mainCallback?.onSafeValidate(object : ActionGo {
                override fun invokeAction() {
                }

            })
        }
    }


}
