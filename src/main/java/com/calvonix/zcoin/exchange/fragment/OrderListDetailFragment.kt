/*
 * Lists the user's fills page by page, optionally filtered to one market chosen in a drop-down
 * coin dialog. lazyLoad wires the tip banner, the market selector and the adapter; loadListData
 * posts the page request and hands the parsed records to the list base class. Picking a market
 * stores it, updates the selector text and reloads, and the list is requested again whenever the
 * tab becomes visible. The dialog's open state is mirrored on the selector's colour and passed to
 * the callback given to newInstance, while request holds the call in flight so a newer load or
 * destruction can dispose it.
 */
package com.calvonix.zcoin.exchange.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.GsonUtils
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.bean.AuthorBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.exchange.OnFilterCallback
import com.calvonix.zcoin.exchange.adapter.OrderListDetailAdapter
import com.calvonix.zcoin.exchange.widget.OrderCoinFilterDialog
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToRightTint
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.XTextView
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import java.util.Locale

/**
 * Third tab of OrderListActivity: the user's fills (deals) across orders, newest first, in pages
 * of 10, optionally for one market picked in the coin filter.
 */
class OrderListDetailFragment : BaseKtListFragment<AuthorBean>(), OnFilterCallback {

    /**
     * Set only through newInstance; gets true when the coin dialog opens and false when it is
     * dismissed.
     */
    private var callback: ((Boolean) -> Unit)? = null
    private var coinDialog: OrderCoinFilterDialog? = null
    /**
     * Empty means all markets; otherwise the uppercased name sent as the market field.
     */
    private var market: String = ""
    /**
     * The latest page request, disposed before the next one and in onDestroy.
     */
    private var request: Disposable? = null

    override fun loadContentView(): Int = R.layout.fragment_list_order_detail

    override fun needMermoryCach(): Boolean = false

    override fun loadMoreEnable(): Boolean = true

    override fun lazyLoad() {
        super.lazyLoad()
        val tip = requireView().findViewById<XTextView>(R.id.tvTip)
        // The visibility flag lives on OrderListRecordFragment, so clearing it here keeps the tip
        // hidden the next time this check runs.
        tip.appear(OrderListRecordFragment.TIP_SHOW)
        tip.setDrawableRightListener(object : XTextView.DrawableRightListener {
            override fun onDrawableRightClick(view: View) {
                OrderListRecordFragment.TIP_SHOW = false
                tip.hide(true)
            }
        })
        val marketView = requireView().findViewById<TextView>(R.id.tv_bit_order)
        marketView.setOnClickListener { toggleMarketDialog() }
        marketView.imgToRightTint(R.mipmap.icon_arrow_bottom_small, R.color.font_b2)
        // The adapter's callback triggers a refresh of the list.
        initAdapter(OrderListDetailAdapter(mActivity!!, null) { onRefreshData() })
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
    }

    private fun toggleMarketDialog() {
        // A tap on the selector while the dialog is open closes it instead of reopening it.
        if (coinDialog?.isShowing == true) {
            coinDialog?.dismiss()
            return
        }
        // Created once; a pick goes to refreshMarket and any dismissal restores the selector's
        // colour and tells the callback.
        if (coinDialog == null) {
            coinDialog = OrderCoinFilterDialog(mActivity!!) { refreshMarket(it) }
            coinDialog!!.setOnDismissListener { setFilterState(false) }
            coinDialog!!.animationStyle = R.style.dialog_top
        }
        setFilterState(true)
        coinDialog?.showAsDropDown(requireView().findViewById<View>(R.id.v1), 0, 0)
    }

    private fun setFilterState(open: Boolean) {
        changeColor(if (open) R.color.btn_or_special else R.color.font_b2, 1)
        // The callback is skipped when mActivity is null.
        if (mActivity != null) callback?.invoke(open)
    }

    /**
     * POST user/order/userDeals {offset, limit, [market]}: the "records" are the user's fills,
     * each with market, side, time (s), amount, deal (quote total) and fee.
     */
    override fun loadListData() {
        val call = HashMap<String, String>()
        // Offset comes from the 1-based page, e.g. page 3 gives offset 20 with limit 10.
        call["offset"] = ((mCurrentPage - 1) * 10).toString()
        call["limit"] = "10"
        // With no market chosen the field is left out, which asks for all markets.
        if (!TextUtils.isEmpty(market)) call["market"] = market
        // Disposing the previous call keeps an older page from arriving after a newer one.
        request?.dispose()
        request = HttpProxy.createBuilder().setUrl(Constants.getUrl("user/order/userDeals"))
            .setMap(call).setMthod(HttpMethod.POST)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    // A null message skips the toast but is still passed to onFailedLoad.
                    msg?.let { XjToastUtils.showToastCenter(it, mActivity) }
                    onFailedLoad(msg)
                }

                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }

                override fun onComplete() {}

                override fun onNext(result: String?) {
                    // A null body or one without a records array is passed on as null data.
                    val records = if (result == null) null else JSONObject(result).optJSONArray("records")
                    if (records == null) {
                        setAdapterData(null, null)
                    } else {
                        setAdapterData(
                            GsonUtils.buildGson().fromJson<ArrayList<AuthorBean>>(
                                records.toString(), object : TypeToken<ArrayList<AuthorBean>>() {}.type
                            ), null
                        )
                    }
                }
            }).build().executeIt()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Requests the list again each time the tab is shown.
        onRefreshData()
    }

    override fun onDestroy() {
        coinDialog?.dismiss()
        coinDialog = null
        // Dropping the call in flight keeps its callback from running after the fragment is
        // destroyed.
        request?.dispose()
        super.onDestroy()
    }

    /**
     * Fills have no type filter, so the call is ignored.
     */
    override fun refreshType(type: Int) {}

    override fun refreshMarket(name: String) {
        // Same form as the history tab: "btc_usdt" is sent as "BTC_USDT" and shown as "BTC/USDT".
        market = name.uppercase(Locale.getDefault())
        val textView = requireView().findViewById<TextView>(R.id.tv_bit_order)
        // An empty market shows the "all" label, e.g. "BTC_USDT" shows as "BTC/USDT".
        textView.text = if (TextUtils.isEmpty(market)) getString(R.string.order_tag_all)
        else market.replace("_", "/")
        reload()
    }

    override fun changeColor(color: Int, type: Int) {
        // Returns quietly when the view is already gone, as after a late dismissal.
        val textView = view?.findViewById<TextView>(R.id.tv_bit_order) ?: return
        textView.textColor(color)
        textView.imgToRightTint(R.mipmap.icon_arrow_bottom_small, color)
    }

    companion object {
        fun newInstance(callback: (Boolean) -> Unit): OrderListDetailFragment {
            val fragment = OrderListDetailFragment()
            fragment.callback = callback
            return fragment
        }
    }
}
