/*
 * Gives a factory that returns a new instance, and an EventBus main-thread handler for LoginEvent
 * whose body is empty.
 */
package com.calvonix.zcoin.exchange.fragment

import com.calvonix.zcoin.common_func.bean.LoginEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExchangeFragment : Any() {
    companion object {
        fun newInstance(): ExchangeFragment {
            return ExchangeFragment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUser(msg: LoginEvent?) {
    }

}
