/*
 * Declares a screen with no toolbar or placeholder whose RadioGroup selection handler does
 * nothing.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.widget.RadioGroup
import com.calvonix.zcoin.common_func.base.BaseKtActivity

class FabiNewActivity : BaseKtActivity(), RadioGroup.OnCheckedChangeListener {

    override fun needToolbar() = false

    override fun needPlaceHolder() = false

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

    }
}
