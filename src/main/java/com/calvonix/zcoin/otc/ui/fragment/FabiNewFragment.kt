/*
 * A fragment whose loadContentView returns 0 and whose radio-group handler is empty; it adds
 * nothing to the base class beyond turning off memory caching.
 */
package com.calvonix.zcoin.otc.ui.fragment

import android.widget.RadioGroup
import com.calvonix.zcoin.common_func.base.BaseKtFragment

class FabiNewFragment : BaseKtFragment(), RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

    }

    override fun loadContentView(): Int {
        return 0
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }


}
