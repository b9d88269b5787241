/*
 * Shows the finished stage of an OTC order from an OrderDetail passed in the fragment arguments.
 * onViewCreated calls bindOrderDetail, which reads the detail once into orderDetail and fills the
 * order number, price, amount, remark, payment account block and the bold headline texts. When the
 * order status equals OTCOrder.STATUS_SUCCESS, a confirm button appears. Its click runs
 * confirmOrder, which POSTs the order number with action "success". A successful reply posts an
 * EventBus update event, toasts and finishes the host activity. The order-number view also gets a
 * click listener that copies the number to the clipboard, reading orderDetail at click time.
 */
package com.calvonix.zcoin.personal.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseFragment
import com.calvonix.zcoin.common_func.bean.EventMessage
import com.calvonix.zcoin.common_func.bean.OTCOrder
import com.calvonix.zcoin.common_func.bean.OrderDetail
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils

import org.greenrobot.eventbus.EventBus

/**
 * 完成page
 */
class OTCFinishFragment : BaseFragment<IViewBase, BasePresenter<IViewBase>>() {

    companion object {
        /**
         * The detail is stored under the key "object", which bindOrderDetail reads back. Both sides
         * must use the same key.
         */
        fun newInstance(detail: OrderDetail): OTCFinishFragment {
            val bundle = Bundle()
            bundle.putSerializable("object", detail)
            val fragment = OTCFinishFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Filled only by bindOrderDetail from the arguments. It stays null when no detail was
     * supplied, and then the copy listener is never attached.
     */
    private var orderDetail: OrderDetail? = null

    override fun getContentId(): Int {
        return R.layout.fragment_otc_finished
    }

    override fun isMvpEnabled(): Boolean {
        return false
    }

    /**
     * A null or empty order number returns before any request is built, so nothing is sent and no
     * callback fires.
     */
    fun confirmOrder(otc_order_no: String?) {
        if (TextUtils.isEmpty(otc_order_no)) {
            return
        }
        // The body has exactly two fields, order_no and action "success". It is passed through
        // DataUtils.getDataConverter before being set on the POST request.
        val map = hashMapOf(
            Pair("order_no", otc_order_no),
            Pair("action", "success")
        )
        HttpProxy.createBuilder()
            .setUrl(Constants.POST_OTC_ORDER_OPER)
            .setMthod(HttpMethod.POST)
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(object : AbsApiCallbackImpl() {
                // On success it broadcasts EVENT_UPDATE_C2C so other listeners can refresh, shows a
                // toast, and closes the host activity.
                override fun onNext(t: String?) {
                    EventBus.getDefault()
                        .post(EventMessage(EventMessage.EVENT_UPDATE_C2C))
                    showToast(getString(R.string.oper_success), false, true)
                    mActivity.finish()
                }

                // A failure with an empty or null message is dropped silently. Otherwise the
                // server's message is shown as a toast.
                override fun onFailed(code: String, msg: String?) {
                    if (TextUtils.isEmpty(msg)) {
                        return
                    }
                    showToast(msg, false, true)
                }

                // An expired token sends the user to the login screen instead of showing an error.
                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }

                override fun onComplete() {}

            }).build().executeIt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindOrderDetail calls requireView throughout, so it can only run once the view exists,
        // which is why it is called from here.
        bindOrderDetail()
    }

    private fun bindOrderDetail() {
        // The cast is to a nullable type, so a missing argument yields null. The early return then
        // skips all binding, including the copy listener attached at the end of this method.
        orderDetail = arguments?.getSerializable("object") as OrderDetail?
        if (orderDetail == null) return
        orderDetail?.let {
            val fuhao = Constants.OTC_FUHAO
            if (it != null) {
                // The confirm button is made visible only for the success status. For any other
                // status it keeps whatever visibility the layout gives it. Its label depends on
                // isBuy, choosing between the otc_shoubi_text and otc_fangbi_text strings.
                if (it.status != null && it.status == OTCOrder.STATUS_SUCCESS) {
                    //确认完成订单
                    requireView().findViewById<TextView>(R.id.tv_fang).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_fang)
                        .setOnClickListener(View.OnClickListener { _ -> confirmOrder(it.order_no) })
                    requireView().findViewById<TextView>(R.id.tv_fang).text =
                        getString(if (it.isBuy()) R.string.otc_shoubi_text else R.string.otc_fangbi_text)
                }

                var tv_hint_str = getString(R.string.otc_total_top,it.total_amount.toString())
                var tv_hint_spannablestr = SpannableString(tv_hint_str)
                var start_index = tv_hint_str!!.indexOf(it.total_amount.toString(), 0, false)
                if (start_index != -1) {
                    ViewUtil.setPartTextSize2(
                        tv_hint_spannablestr,
                        0,
                        start_index - 1,
                        ScreenUtil.sp2px(mActivity, 12f)
                    )
                    ViewUtil.getForground(
                        tv_hint_spannablestr,
                        null,
                        getResources().getColor(R.color.font_b2),
                        0,
                        start_index
                    )
                }
                requireView().findViewById<TextView>(R.id.tv_top4).text =
                    it.otc_asset +" "+it.amount +" "+getString(R.string.detail_num)

                //订单编号
                requireView().findViewById<AppCompatTextView>(R.id.tv_order_no).text =
                    it.order_no
                //单价
                requireView().findViewById<AppCompatTextView>(R.id.tv_order_single).text =
                    "$fuhao ${it.price} "
                //总额
                requireView().findViewById<AppCompatTextView>(R.id.tv_order_amount).text =
                    "${it.amount} ${it.otc_asset}"
                // A null remark is shown as empty text through StringUtil.replaseNull.
                requireView().findViewById<AppCompatTextView>(R.id.tv_order_remark).text =
                    StringUtil.replaseNull(it.remark, "")
                //收款信息
                var pay_method = it.pay_method
                // pay_method is a string code. "0" selects the bank card layout, "1" the Alipay
                // strings and "2" the WeChat strings. Any other code, or null, hides
                // tv_account_info entirely.
                if (pay_method != null) {
                    when (pay_method) {
                        "0" -> {
                            //银行卡
                            requireView().findViewById<TextView>(R.id.bottom_tag2).text =
                                getString(R.string.otc_method_bank)
                            //右侧的小图标：银行卡
                            ViewUtil.setDrawableRight(
                                requireView().findViewById(R.id.bottom_tag2),
                                R.mipmap.otc_icon_card
                            )

                            // The bank card text spans two lines: the method name and sub name
                            // first, then the account number and holder name.
                            requireView().findViewById<TextView>(R.id.tv_account_info).text =
                                "${it.pay_method_name} ${it.pay_method_sub_name} \n ${it.pay_method_no} ${it.name}"
                        }

                        "1" -> {
                            //支付宝
                            requireView().findViewById<TextView>(R.id.bottom_tag2).text =
                                getString(R.string.otc_method_zhi)
                            ViewUtil.setDrawableRight(
                                requireView().findViewById(R.id.bottom_tag2),
                                R.mipmap.otc_icon_zhi
                            )
                            // The Alipay and WeChat branches build the same shape: a labelled
                            // account line, a newline, then a labelled name line.
                            requireView().findViewById<TextView>(R.id.tv_account_info).text =
                                "${getString(R.string.otc_account_tag_zhi)}:${it.pay_method_name}\n" +
                                        "${getString(R.string.identiy_name_tag)}:${it.name}"
                        }

                        "2" -> {
                            //微信
                            requireView().findViewById<TextView>(R.id.bottom_tag2).text =
                                getString(R.string.otc_method_wx)
                            ViewUtil.setDrawableRight(
                                requireView().findViewById(R.id.bottom_tag2),
                                R.mipmap.otc_icon_vx
                            )
                            requireView().findViewById<TextView>(R.id.tv_account_info).text =
                                "${getString(R.string.otc_account_tag_wx)}:${it.pay_method_name}\n" +
                                        "${getString(R.string.identiy_name_tag)}:${it.name}"
                        }

                        else -> {
                            requireView().findViewById<TextView>(R.id.tv_account_info).visibility =
                                View.GONE
                        }
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_account_info).visibility =
                        View.GONE
                }

                //加载订单数据
                var tv_top3 = requireView().findViewById<TextView>(R.id.tv_top3)
                // Two spaces separate the symbol from the total amount.
                tv_top3.text = "${fuhao}  ${it.total_amount}"

                //top价格
                val tv_top2 = requireView().findViewById<TextView>(R.id.tv_top2)
                val hint_str = getString(R.string.otc_price_part)

                // The string is symbol, space, price, two spaces, then the hint, so the hint
                // starts two characters after the price. Example: with a one-character symbol X
                // and price 5, the text is "X 5  H…", so start_index is 5. The span then runs from
                // 0 to an exclusive end of 4, covering "X 5" plus one space.
                var price_str =
                    "$fuhao ${it.price}  $hint_str"
                var tv_spannablestr = SpannableString(price_str)
                // start_index is reused from the earlier search. Every block re-runs its own
                // indexOf before using it.
                start_index = price_str!!.indexOf(hint_str, 0, false)
                // If the hint text is not found, the string is shown with no colour or bold spans.
                if (start_index != -1) {
                    ViewUtil.getForground(
                        tv_spannablestr,
                        null,
                        Color.parseColor("#2d2d3d"),
                        0,
                        start_index - 1
                    )
                    //设置字体为粗体
                    tv_spannablestr.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        start_index - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                tv_top2.text = tv_spannablestr

                //top数量
                val txnum_str = getString(R.string.exchange_num_hint)

                // The amount line follows the same layout as the price line: amount, space, asset,
                // two spaces, hint. Only the part before the final space is coloured and bolded.
                var txnum_hint_str =
                    "${it.amount} ${it.otc_asset}  $txnum_str"
                var txnum_spannablestr = SpannableString(txnum_hint_str)
                start_index = txnum_hint_str!!.indexOf(txnum_str, 0, false)
                if (start_index != -1) {
                    ViewUtil.getForground(
                        txnum_spannablestr,
                        null,
                        Color.parseColor("#2d2d3d"),
                        0,
                        start_index - 1
                    )
                    //设置字体为粗体
                    txnum_spannablestr.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        start_index - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                requireView().findViewById<TextView>(R.id.tv_top4).text = txnum_spannablestr

            }
        }



        // The click handler reads orderDetail at click time. It does nothing once the fragment is
        // detached and getContext returns null. It copies through the application context rather
        // than the fragment.
        requireView().findViewById<AppCompatTextView>(R.id.tv_order_no).setOnClickListener {
            if (orderDetail != null) {
                var context = this.getContext()
                if (context != null) {
                    StringUtil.copy(
                        context.applicationContext,
                        orderDetail?.order_no
                    )
                    showToast(context.getString(R.string.fb_copy_alert), false, true)
                }
            }
        }

    }
}
