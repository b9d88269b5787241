/*
 * Shows the fragment_c2c_wait layout through BaseFragment with no logic of its own: isMvpEnabled
 * returns false, and both lifecycle overrides only call their super methods.
 */
package com.calvonix.zcoin.personal.fragment

import android.os.Bundle
import android.view.View
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseFragment

class FuckC2CWaitFragment : BaseFragment<IViewBase, BasePresenter<IViewBase>>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getContentId(): Int {
        return R.layout.fragment_c2c_wait
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }



    override fun isMvpEnabled(): Boolean {
        return false
    }

}
