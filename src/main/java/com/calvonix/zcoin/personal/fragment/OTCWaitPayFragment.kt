/*
 * Shows an OTC order that is waiting for payment. It reads the order and an optional payment
 * method from its arguments, writes the price, total and amount lines, and sends cancel or confirm
 * through the presenter. For a buy order it asks the presenter for the payment accounts. onSuccess
 * then fills the popup's name list and shows the first account, and picking a popup entry swaps in
 * the matching detail block. For a sell order the method passed in the arguments is shown once and
 * cannot be changed. A successful cancel or confirm posts an update event and closes the host
 * activity.
 */
package com.calvonix.zcoin.personal.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mivanix.work.baselib.base.CreatePresenter
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseFragment
import com.calvonix.zcoin.common_func.bean.EventMessage
import com.calvonix.zcoin.common_func.bean.FuckSaleBean
import com.calvonix.zcoin.common_func.bean.OrderDetail
import com.calvonix.zcoin.common_func.bean.SaleBean
import com.calvonix.zcoin.mvp.presenter.OTCWaitPayPresenter
import com.calvonix.zcoin.mvp.view.ITokenView
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.widget.Fuck3Layout
import com.calvonix.zcoin.widget.FuckBankLayout
import com.calvonix.zcoin.widget.SpinnerPopupView
import org.greenrobot.eventbus.EventBus

/**
 * OTC 交易等待支付
 * 1、买单显示OTC买入时的支付方式，需要支持选择已有的多种支付方式；
 * 2、卖单显示的是OTC卖出时选择的支付方式，不可改变支付方式；
 */

@CreatePresenter(OTCWaitPayPresenter::class)
class OTCWaitPayFragment : BaseFragment<ITokenView, OTCWaitPayPresenter>(), ITokenView{

    /**
     * Set in onViewCreated from the "object" argument. The !! reads in onSuccess and in the click
     * listeners rely on it being non-null once the view has been set up.
     */
    private var orderDetail: OrderDetail? = null
    /**
     * The last loaded account list. The popup indexes its account list by position, so it must
     * stay in the same order and length as payMethodNames.
     */
    private var payMethods: SaleBean? = null
    /**
     * Request type codes given to the presenter and passed back in onSuccess, to tell the account
     * load apart from a cancel or confirm result.
     */
    private val loadPayMethodType = 0x01
    private val operOrderType = 0x02
    /**
     * Set by every showPayMethodLayout call, even with null. Its pay_method and id go with cancel
     * and confirm, so a null here sends both as null.
     */
    private var selectedPayMethod: FuckSaleBean? = null
    private lateinit var currencySymbol: String

    /**
     * The detail view now inside ll_content, kept so the next showPayMethodLayout can remove it
     * first.
     */
    private var payMethodLayout: RelativeLayout? = null
    /**
     * Built on the first popup open and reused after that.
     */
    private var payMethodPopup: SpinnerPopupView<String>? = null
    private val payMethodNames = arrayListOf<String>()

    companion object {

        // Puts the order under "object" and, only when one is given, the method under
        // "pay_method". Sell orders read "pay_method" to show their fixed method.
        fun newInstance(detail: OrderDetail,
                        method: FuckSaleBean?) : Fragment {
            val bundle = Bundle()
            bundle.putSerializable("object", detail)
            if (method != null) {
                bundle.putSerializable("pay_method", method)
            }
            val fragment = OTCWaitPayFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("SetTextI18n")
    private fun bindOrderDetail() {
        // Builds "value  hint". When the hint is found, the range from 0 to one before its index
        // gets colour #2d2d3d through ViewUtil.getForground and is set bold. Example: with symbol
        // S, price 7.10 and hint H, "S 7.10  H" has the hint at 8, so chars 0 to 6 ("S 7.10 ") are
        // styled.
        orderDetail?.let {
            val tipPrice = getString(R.string.otc_price_part)
            val price = "$currencySymbol ${it.price}  ${tipPrice}"
            val sp = SpannableString(price)
            val index = price.indexOf(tipPrice)
            if (index != -1) {
                val forcolor = Color.parseColor("#2d2d3d")
                ViewUtil.getForground(sp,
                        null,
                        forcolor,
                        0,index - 1)
                sp.setSpan(StyleSpan(Typeface.BOLD), 0, index -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            requireView().findViewById<TextView>(R.id.tv_single).text = sp
            requireView().findViewById<TextView>(R.id.tv_total).text = "$currencySymbol ${it.total_amount}"

            val tipNum = getString(R.string.exchange_num_hint)
            // Same styling as the price line. Example: amount 2, asset ABC and hint H give "2 ABC
            // H", with the hint at 7, so "2 ABC " is styled.
            val num = "${it.amount} ${it.otc_asset}  ${tipNum}"
            val numSp = SpannableString(num)
            val index_1 = num.indexOf(tipNum)
            if (index_1 != -1) {
                val forcolor = Color.parseColor("#2d2d3d")
                ViewUtil.getForground(numSp,
                        null,
                        forcolor, 0, index_1 - 1)
                numSp.setSpan(StyleSpan(Typeface.BOLD), 0, index_1 -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            requireView().findViewById<TextView>(R.id.tv_num).text = numSp
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        // Only non-empty messages are toasted. Otherwise a failure of either request leaves the
        // screen as it is.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg, false, true)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onSuccess(result: Any?, type: Int) {
        // Each account gets the holder name from the SaleBean. A display name is added only for
        // pay_method "0", "1" or "2". Example: accounts coded "1" then "0" give [zhi, bank] names,
        // and a buy order shows the "1" block.
        if (type == loadPayMethodType) {
            if (result == null) return
            val it = result as SaleBean
            payMethods = it
            // Cleared before refilling, so a repeated load does not duplicate entries.
            payMethodNames.clear()
            it.account.forEach { x ->
                x.name = it.name
                if ("0" == x.pay_method) {
                    // 银行
                    payMethodNames.add(getString(R.string.otc_method_bank))
                } else if ("1" == x.pay_method) {
                    // 支付宝
                    payMethodNames.add(getString(R.string.otc_method_zhi))
                } else if ("2" == x.pay_method) {
                    // 微信
                    payMethodNames.add(getString(R.string.otc_method_wx))
                }
            }
            // The !! holds because the load is only requested after the null check in
            // onViewCreated.
            if (orderDetail!!.isBuy() && it.account.isNotEmpty()) {
                showPayMethodLayout(it.account[0])
            }
        } else if (type == operOrderType) {
            // 操作订单成功，立即退回
            EventBus.getDefault().post(EventMessage(EventMessage.EVENT_UPDATE_C2C))
            showToast(getString(R.string.oper_success), false, true)
            mActivity.finish()
        }

    }

    override fun onTokenExpired() {
        // Token expiry on either request sends the user to login.
        goLoginActivity()
    }

    override fun getContentId(): Int = R.layout.fragment_waitpay

    override fun isMvpEnabled(): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an order, nothing below runs. No listeners are set, and currencySymbol stays
        // uninitialised, so bindOrderDetail must not be reached.
        orderDetail = arguments?.getSerializable("object") as OrderDetail?
        if (orderDetail == null) {
            return
        }
        // Only buy orders get a confirm button. Sell orders can only cancel.
        requireView().findViewById<TextView>(R.id.tv_confirm).visibility = if (orderDetail!!.isBuy()) View.VISIBLE else View.GONE
        // Must be assigned before bindOrderDetail, which reads this lateinit field.
        currencySymbol = Constants.OTC_FUHAO
        // Read for every order but used only on the sell path. A missing argument casts to null
        // and shows no detail block.
        val fuckSaleBean =
            arguments?.getSerializable("pay_method")
        // The buy path loads accounts asynchronously, so the order lines below are bound before
        // any method is shown.
        if (orderDetail!!.isBuy()) {
            // 买单，需要选择支付方式
            mvpPresenter.loadPayMethod(loadPayMethodType, orderDetail?.order_no)
        } else {
            // Sell orders hide both change tips and relabel tv_tip_nae with otc_total_part.
            requireView().findViewById<TextView>(R.id.tv_tip_change).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_tip_bottom).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_tip_nae).text = getString(R.string.otc_total_part)
            showPayMethodLayout((fuckSaleBean as FuckSaleBean?))
        }

        bindOrderDetail()

        requireView().findViewById<LinearLayout>(R.id.ll_method).setOnClickListener {
            // Taps open the popup only for a buy order whose account load has already succeeded.
            if (payMethods != null && orderDetail!!.isBuy()) {
                showPayMethodPopup(it)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // Cancel is offered for both sides. With no method selected, its last two arguments
            // are null.
            mvpPresenter.operOrder(operOrderType, orderDetail?.order_no, "cancel", selectedPayMethod?.pay_method, selectedPayMethod?.id)
        }

        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The button is gone for sell orders, and this check also keeps a sell order from
            // sending confirm.
            if (orderDetail!!.isBuy()) {
                mvpPresenter.operOrder(operOrderType, orderDetail?.order_no, "confirm", selectedPayMethod?.pay_method, selectedPayMethod?.id)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showPayMethodPopup(anchor: View) {
        // Built once, from the names as they stand when it is first opened.
        if (payMethodPopup == null && payMethods != null) {
            payMethodPopup = SpinnerPopupView<String>(mActivity, payMethodNames, object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {

                    // The position is used directly as an index into account, which relies on the
                    // names list matching it entry for entry.
                    val it = payMethods ?: return
                    val payMethodBean = it.account[position]
                    showPayMethodLayout(payMethodBean)
                }

                override fun onItemButtonClick(view: View?, position: Int) {

                }
            }, 5)
        }

        // Shown below the anchor and shifted up by 20dp, converted to pixels.
        payMethodPopup?.showAsDropDown(anchor, 0, -ScreenUtil.dip2px(mActivity.applicationContext, 20F))
    }

    @SuppressLint("SetTextI18n")
    private fun showPayMethodLayout(payMethod: FuckSaleBean?) {
        // Stored before the code is checked, so cancel and confirm use whatever was passed in
        // last, even an unknown code.
        selectedPayMethod = payMethod
        // The old block is removed first, so switching methods never stacks two detail blocks.
        payMethodLayout?.let {
            requireView().findViewById<LinearLayout>(R.id.ll_content).removeView(it)
        }
        // "0" uses FuckBankLayout. "1" and "2" share Fuck3Layout and differ only in icon and
        // label. Null or other codes add no block and leave tv_pay_name unchanged.
        when (payMethod?.pay_method) {
            "0" -> {
                payMethodLayout = FuckBankLayout(mActivity)
                (payMethodLayout as FuckBankLayout).setData(payMethod, orderDetail?.remark)
                // Index 2 makes it the third child of ll_content. addView needs at least two
                // children already there, or the index is out of range.
                requireView().findViewById<LinearLayout>(R.id.ll_content).addView(payMethodLayout, 2)
                requireView().findViewById<TextView>(R.id.tv_pay_name).text = getString(R.string.otc_method_bank)
                ViewUtil.setDrawableLeft(requireView().findViewById<TextView>(R.id.tv_pay_name), R.mipmap.otc_icon_card)
            }
            "1", "2" -> {
                payMethodLayout = Fuck3Layout(mActivity)
                (payMethodLayout as Fuck3Layout).setData(payMethod, orderDetail?.remark)
                requireView().findViewById<LinearLayout>(R.id.ll_content).addView(payMethodLayout, 2)
                if ("1" == payMethod?.pay_method) {
                    // 支付宝
                    ViewUtil.setDrawableLeft(requireView().findViewById<TextView>(R.id.tv_pay_name), R.mipmap.otc_icon_zhi)
                    requireView().findViewById<TextView>(R.id.tv_pay_name).text = getString(R.string.otc_method_zhi)
                } else {
                    ViewUtil.setDrawableLeft(requireView().findViewById<TextView>(R.id.tv_pay_name), R.mipmap.otc_icon_vx)
                    requireView().findViewById<TextView>(R.id.tv_pay_name).text = getString(R.string.otc_method_wx)
                }
            }
            else -> {

            }
        }
    }
}
