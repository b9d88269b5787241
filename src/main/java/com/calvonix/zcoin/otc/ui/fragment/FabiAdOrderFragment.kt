/*
 * Declares a screen that supplies only the fragment_fabi_order_wrap layout.
 */
package com.calvonix.zcoin.otc.ui.fragment

import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseFragment

class FabiAdOrderFragment : BaseFragment<IViewBase, BasePresenter<IViewBase>>() {
    override fun getContentId(): Int = R.layout.fragment_fabi_order_wrap

    /**
     * Returning false switches the base class's MVP handling off for this screen.
     */
    override fun isMvpEnabled(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
