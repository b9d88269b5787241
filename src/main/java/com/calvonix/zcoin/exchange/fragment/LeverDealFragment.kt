/*
 * A lever deal list page built on the base list fragment with AuthorBean items; loadListData and
 * onClick do nothing, and loadMoreEnable returns false.
 */
package com.calvonix.zcoin.exchange.fragment

import android.view.View
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListNewsFragment
import com.calvonix.zcoin.common_func.bean.AuthorBean

class LeverDealFragment:BaseKtListNewsFragment<AuthorBean>(R.layout.fragment_lever_deal), View.OnClickListener {
    override fun onClick(v: View?) {
    }
    override fun loadListData() {
    }
    override fun loadMoreEnable(): Boolean {
        return false
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
