/*
 * Shows one bank payment method's card number, holder name and sub-branch from an OTCPayMethod, or
 * a no-data placeholder when it gets null. The owner calls refreshInfo with the data; because
 * refreshInfo uses requireView, it works only while the fragment's view exists.
 */
package com.calvonix.zcoin.otc.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseFragment
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.widget.PlaceViewKt

class OTCBankFragment : BaseFragment<IViewBase, BasePresenter<IViewBase>>() {
    override fun isMvpEnabled(): Boolean {
        return false
    }

    override fun getContentId(): Int {
        return R.layout.layout_otc_bank
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Each branch sets the visibility of wr_result, so repeated calls switch cleanly between the
     * placeholder and the bank details.
     */
    fun refreshInfo(bean: OTCPayMethod?) {
        if (bean == null) {
            requireView().findViewById<PlaceViewKt>(R.id.wr_result).visibility = View.VISIBLE
            requireView().findViewById<PlaceViewKt>(R.id.wr_result).showNoDataView()
        } else {
            requireView().findViewById<PlaceViewKt>(R.id.wr_result).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_num).text = bean.card_no
            requireView().findViewById<TextView>(R.id.tv_name).text = bean.name
            requireView().findViewById<TextView>(R.id.tv_sub).text = bean.sub_bank
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
