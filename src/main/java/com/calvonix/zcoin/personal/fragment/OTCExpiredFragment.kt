/*
 * Shows a closed OTC order (expired or cancelled) from an OrderDetail passed in by newInstance.
 * onViewCreated calls bindOrderDetail after super, because binding needs requireView to return the
 * created view. bindOrderDetail formats the amounts with Constants.OTC_FUHAO, fills the order
 * TextViews and makes the order number copyable.
 */
package com.calvonix.zcoin.personal.fragment

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseFragment
import com.calvonix.zcoin.common_func.bean.OTCOrder
import com.calvonix.zcoin.common_func.bean.OrderDetail
import com.calvonix.zcoin.utils.Constants

/**
 * OTC过期
 */
class OTCExpiredFragment : BaseFragment<IViewBase, BasePresenter<IViewBase>>() {
    
    /**
     * Filled by bindOrderDetail from the arguments. The copy listener reads it at tap time.
     */
    private var detail: OrderDetail? = null
    
    companion object {

        fun newInstance(detail: OrderDetail): OTCExpiredFragment {
            val bundle = Bundle()
            // bindOrderDetail reads the order back under the same "object" key.
            bundle.putSerializable("object", detail)
            val fragment = OTCExpiredFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentId(): Int = R.layout.layout_otc_expired

    override fun isMvpEnabled(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        bindOrderDetail()
    }

    private fun bindOrderDetail() {
        // Without the argument this returns at once, so the views stay unfilled and no copy
        // listener is set. A non-OrderDetail value throws ClassCastException.
        detail = arguments?.getSerializable("object") as OrderDetail? ?: return

        detail?.let {
            val fuhao = Constants.OTC_FUHAO
            val topText = getString(R.string.otc_total_top, "$fuhao ${it.total_amount}")
            val partText = getString(R.string.otc_total_part)
            val spannable = SpannableString(topText)
            // Shrinks the first partText.length characters to 12sp and recolours them. This styles
            // the label only when otc_total_top starts with the otc_total_part text.
            ViewUtil.setPartTextSize2(spannable, 0, partText.length, ScreenUtil.sp2px(mActivity, 12f))
            ViewUtil.getForground(spannable, null, resources.getColor(R.color.font_b2), 0, partText.length)
            requireView().findViewById<TextView>(R.id.tv_top_price).text = spannable

            requireView().findViewById<TextView>(R.id.tv_order_no).text = it.order_no
            requireView().findViewById<TextView>(R.id.tv_order_single).text = "$fuhao ${it.price} "
            requireView().findViewById<TextView>(R.id.tv_order_amount).text = "${it.amount} ${it.otc_asset}"
            requireView().findViewById<TextView>(R.id.tv_order_remark).text = StringUtil.replaseNull(it.remark, "")
            // STATUS_EXPIRED shows pay_expired; every other status shows pay_cancel.
            requireView().findViewById<TextView>(R.id.tv_bottom).text = getString(if(it.status == OTCOrder.STATUS_EXPIRED)R.string.pay_expired else R.string.pay_cancel)
        }

        requireView().findViewById<TextView>(R.id.tv_order_no).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                detail?.let {
                    // When the fragment has no context, for example after detaching, a tap copies
                    // nothing and shows no toast.
                    context?.let {cpt ->
                        StringUtil.copy(cpt.applicationContext, it.order_no)
                        showToast(cpt.getString(R.string.fb_copy_alert), false, true)
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
