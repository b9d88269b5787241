/*
 * Shows a paged list of the user's orders, pending ones when orderType is 0 and finished ones
 * otherwise, under three dropdown filters for trading pair, buy/sell side and order kind. Each
 * filter choice is stored in a field (market, side, typeFilter) and then triggers autoRefresh on
 * the refresh layout; loadListData reads those fields into the POST parameters for every page.
 * Each dropdown is built on its first tap and reused after that. Opening or closing a dropdown
 * recolors its label through updateFilterState and reports the open state through callback. Rows
 * of the pending list can cancel an order, which posts to the cancel endpoint and refreshes the
 * list.
 */
package com.calvonix.zcoin.exchange.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.GsonUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListNewsFragment
import com.calvonix.zcoin.common_func.bean.AuthorBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.databinding.FragmentLeverOrderBinding
import com.calvonix.zcoin.exchange.OnFilterCallback
import com.calvonix.zcoin.exchange.adapter.OrderAdapterWeituo
import com.calvonix.zcoin.exchange.adapter.OrderListDetailAdapter
import com.calvonix.zcoin.exchange.adapter.OrderListRecordAdapter
import com.calvonix.zcoin.exchange.widget.OrderCoinFilterDialog
import com.calvonix.zcoin.exchange.widget.OrderTypeFilterDialog
import com.calvonix.zcoin.exchange.widget.TopRecordFilterDialog
import com.calvonix.zcoin.ext.FragmentBindingDelegate
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToRightTint
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.XTextView
import org.json.JSONObject

/**
 * Implements OnFilterCallback so the filter dialogs and the local filter methods update labels and
 * fields through changeColor, refreshMarket and refreshType.
 */
class LeverOrderFragment() : BaseKtListNewsFragment<AuthorBean>(R.layout.fragment_lever_order), OnFilterCallback {
    /**
     * Receives true when a filter dropdown opens and false when it closes; notifyDropdownShown
     * skips it while mActivity is null.
     */
    var callback : ((Boolean) -> Unit)? = null

    /** The type rides in the arguments, so a page the system recreates keeps it; the callback does not. */
    constructor(orderType: Int, callback : ((Boolean) -> Unit)? = null) : this() {
        arguments = Bundle().apply { putInt("orderType", orderType) }
        this.callback = callback
    }

    /**
     * Falls back to 0, the pending-order list, when no arguments were set, for example when the
     * no-argument constructor was used.
     */
    private val orderType get() = arguments?.getInt("orderType") ?: 0

    private val binding: FragmentLeverOrderBinding by FragmentBindingDelegate(FragmentLeverOrderBinding::class.java)
    private var coinFilterDialog: OrderCoinFilterDialog? = null
    private var typeFilterDialog: OrderTypeFilterDialog? = null
    /**
     * Null sends no side parameter; refreshType sets 1 for the sell label and 2 for the buy label.
     */
    private var side: Int? = null

    private var recordFilterDialog: TopRecordFilterDialog<String>? = null
    /**
     * Server-side order type; 0 means no type parameter is sent.
     */
    private var typeFilter = 0
    /**
     * Empty or "all" means no market parameter is sent.
     */
    private var market = ""

    companion object {
        /**
         * Kept in the companion, so once the user closes the tip it stays hidden for every
         * instance of this fragment until the process ends.
         */
        private var TIP_SHOW = true
    }

    override fun lazyLoad() {
        super.lazyLoad()

        // The closable tip appears only on the pending list; the other lists always hide it.
        if (orderType == 0) {
            binding.tvTip.appear(TIP_SHOW)
            binding.tvTip.setDrawableRightListener(object : XTextView.DrawableRightListener {
                override fun onDrawableRightClick(view: View?) {
                    TIP_SHOW = false
                    binding.tvTip.hide(true)
                }
            })
        } else {
            binding.tvTip.hide(true)
        }

        binding.tvWeituoBit.setOnClickListener {
            showCoinFilter()
        }

        binding.tvSaleType.setOnClickListener {
            showTypeFilter()
        }

        binding.tvWeituoType.setOnClickListener {
            showRecordFilter()
        }

        binding.tvWeituoType.imgToRightTint(R.mipmap.icon_arrow_bottom_small, R.color.font_b1)
        binding.tvWeituoBit.imgToRightTint(R.mipmap.icon_arrow_bottom_small, R.color.font_b1)
        binding.tvSaleType.imgToRightTint(R.mipmap.icon_arrow_bottom_small, R.color.font_b1)

        // The adapter depends on orderType: 0 gets the cancel hook, 2 gets the detail adapter, and
        // any other value gets the record adapter. Each adapter receives a lambda that reloads the
        // list.
        when (orderType) {
            0 -> {
                initAdapter(OrderAdapterWeituo(this::cancelOrder, { }, mActivity!!, null) {
                    onRefreshData()
                })
            }
            2 -> {
                initAdapter(OrderListDetailAdapter(mActivity!!, null) {
                    onRefreshData()
                })
            }
            else -> {
                initAdapter(OrderListRecordAdapter(mActivity!!, null) {
                    onRefreshData()
                })
            }
        }

        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
    }

    override fun loadListData() {
        val map: MutableMap<String, String> = hashMapOf()
        // mCurrentPage starts at 1, so page 3 gives offset 20 with the limit of 10 below.
        map["offset"] = ((mCurrentPage - 1) * 10).toString()
        map["limit"] = "10"
        if (!TextUtils.isEmpty(market) && market != "all") {
            map["market"] = market
        }
        side?.let {
            map["side"] = it.toString()
        }
        if (typeFilter != 0) {
            map["type"] = typeFilter.toString()
        }

        // Any orderType other than 0, including 2, reads the finished-order endpoint.
        val url = if (orderType != 0) Constants.getUrl("user/order/finished") else Constants.getUrl("user/order/pending")
        HttpProxy.createBuilder()
                .setUrl(url).setMap(DataUtils.getDataConverter(map)).setMthod(HttpMethod.POST)
                .setCallback(object :AbsApiCallbackImpl(){
                    override fun onFailed(code: String, msg: String?) {
                        msg?.let {
                            XjToastUtils.showToastCenter(msg, mActivity)
                        }

                        // The toast shows only when a message exists, but the list is told about
                        // the failure in every case.
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        onFailedLoad("expired")
                        goLoginActivity()
                    }

                    override fun onNext(t: String?) {
                        t?.let {
                            // Only the records array of the response body is parsed into
                            // AuthorBean items.
                            val data = JSONObject(t).optJSONArray("records").toString()
                            val itemType = object : TypeToken<List<AuthorBean>>() {}.type
                            val authorList = GsonUtils.buildGson().fromJson<ArrayList<AuthorBean>>(data, itemType)
                            // A null body also reaches setAdapterData, with a null list.
                            setAdapterData(authorList, null)
                        } ?: setAdapterData(null, null)
                    }

                    override fun onComplete() {
                    }
                }).build().executeIt()


    }

    /**
     * Acts as a toggle: a tap while the dropdown is open only dismisses it, and its dismiss
     * listener then restores the label color and reports false.
     */
    private fun showRecordFilter() {
        recordFilterDialog?.setFocusable(true)
        if (recordFilterDialog?.isShowing == true) {
            recordFilterDialog?.dismiss()
            return
        } else if (recordFilterDialog == null) {
            recordFilterDialog = TopRecordFilterDialog(mActivity!!) { name, id ->
                selectExchangeType(name, id)
            }
            // The order of this list fixes the positions that selectExchangeType maps to server
            // type codes.
            val list = arrayListOf<String>(getString(R.string.tibi_all), getString(R.string.exchange_type_plan), getString(R.string.exchagne_type_limit), getString(R.string.exchagne_type_market))
            recordFilterDialog?.setDataAdapter(list)
            recordFilterDialog?.apply {
                setOnDismissListener {
                    updateFilterState(false, 0, false)
                }
                setAnimationStyle(R.style.dialog_top)
            }
        }

        // Highlights the label and reports true before the dropdown appears, on the first build
        // and on every reopen.
        updateFilterState(true, 0, true)

        recordFilterDialog?.showAsDropDown(binding.llTop)
    }

    private fun showCoinFilter() {
        if (coinFilterDialog?.isShowing == true) {
            coinFilterDialog?.dismiss();
            return
        } else if (coinFilterDialog == null) {
            coinFilterDialog = OrderCoinFilterDialog(mActivity!!) {
                refreshMarket(it)
            }
            coinFilterDialog?.apply {
                setOnDismissListener {
                    updateFilterState(false, 1, false)
                }
                setAnimationStyle(R.style.dialog_top)
            }
        }

        updateFilterState(true, 1, true)

        coinFilterDialog?.showAsDropDown(binding.llTop, 0, 0)
    }

    private fun showTypeFilter() {
        typeFilterDialog?.setFocusable(true)
        if (typeFilterDialog?.isShowing == true) {
            typeFilterDialog?.dismiss()
            return
        } else if (typeFilterDialog == null) {
            typeFilterDialog = OrderTypeFilterDialog(mActivity!!) {
                refreshType(it)
                // After a choice the type dialog closes itself, which fires its dismiss listener
                // and resets the label color.
                typeFilterDialog?.dismiss()
            }
            typeFilterDialog?.apply {
                setOnDismissListener {
                    updateFilterState(false, 2, false)
                }
                setAnimationStyle(R.style.dialog_top)
            }
        }

        updateFilterState(true, 2, true)

        typeFilterDialog?.showAsDropDown(binding.llTop, 0, 0)
    }

    override fun loadMoreEnable(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Each dialog is dismissed and released before super.onDestroy, so none stays open or
        // referenced after the fragment is gone.
        coinFilterDialog?.dismiss()
        coinFilterDialog = null
        typeFilterDialog?.dismiss()
        typeFilterDialog = null
        recordFilterDialog?.dismiss()
        recordFilterDialog = null
        super.onDestroy()
    }

    /** OnFilterCallback **/


    override fun changeColor(color: Int, type: Int) {
        // The type codes match those that updateFilterState receives: 0 for the order-kind label,
        // 1 for the pair label, and anything else for the side label.
        when (type) {
            0 -> {
                binding.tvWeituoType.textColor(color)
                binding.tvWeituoType.imgToRightTint(R.mipmap.icon_arrow_bottom_small, color)
            }
            1 -> {
                binding.tvWeituoBit.textColor(color)
                binding.tvWeituoBit.imgToRightTint(R.mipmap.icon_arrow_bottom_small, color)
            }
            else -> {
                binding.tvSaleType.textColor(color)
                binding.tvSaleType.imgToRightTint(R.mipmap.icon_arrow_bottom_small, color)
            }
        }
    }

    override fun refreshMarket(name: String) {
        // A name is uppercased and split on "_", so "btc_usdt" becomes the label "BTC/USDT". A
        // name with no underscore is shown as is, and an empty name shows the all label.
        market = name.toUpperCase()
        if (TextUtils.isEmpty(market)) {
            binding.tvWeituoBit.text = getString(R.string.order_tag_all)
        } else {
            val list = market.split("_")
            if (list.size <= 1) {
                binding.tvWeituoBit.text = market
            } else {
                binding.tvWeituoBit.text = list[0] + '/' + list[1]
            }
        }

        binding.refreshLayout?.autoRefresh()
    }

    override fun refreshType(type: Int) {
        // Choice 0 clears the side filter, 2 selects sell (side 1), and every other value selects
        // buy (side 2).
        when (type) {
            0 -> {
                side = null
                binding.tvSaleType.text = getString(R.string.order_tag_type)
            }
            2 -> {
                side = 1
                binding.tvSaleType.text = getString(R.string.line_sale)
            }
            else -> {
                side = 2
                binding.tvSaleType.text = getString(R.string.line_buy)
            }
        }

        binding.refreshLayout?.autoRefresh()
    }

    private fun selectExchangeType(name: String?, type: Int) {
        binding.tvWeituoType.text = name

        // Maps the list position to the order type sent to the server
        when (type) {
            0 -> {
                typeFilter = 0
            }
            // Position 1 is the plan entry of the list in showRecordFilter, so it sends 3; limit
            // (position 2) sends 1 and market (position 3) sends 2, and any unknown position is
            // sent unchanged.
            1 -> {
                typeFilter = 3
            }
            2 -> {
                typeFilter = 1
            }
            3 -> {
                typeFilter = 2
            }
            else -> {
                typeFilter = type
            }
        }

        binding.refreshLayout?.autoRefresh()
    }

    private fun updateFilterState(shown: Boolean, type: Int, state: Boolean) {
        // The `state` argument controls only the label color. The `shown` argument is what
        // gets forwarded to the callback.
        val color = if (state) R.color.btn_or_special else R.color.font_b1
        changeColor(color, type)

        // Every caller passes the same value for shown and state, so a highlighted label always
        // coincides with a true callback.
        notifyDropdownShown(shown)
    }


    private fun cancelOrder(orderId: String?, market: String?) {
        // Returns without any request or message when either value is missing, so the non-null
        // assertions below cannot fail.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(market)) {
            return
        }

        val map = hashMapOf<String, String>()
        map["market"] = market!!
        map["order_id"] = orderId!!
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/trade/cancel"))
                .setMthod(HttpMethod.POST).setMap(DataUtils.getDataConverter(map)).
                setCallback(object :AbsApiCallbackImpl(){
                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, mActivity)
                        }

                    }
                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }
                    override fun onNext(t: String?) {
                        XjToastUtils.showToastTop(getString(R.string.deal_cancel_success), mActivity)

                        // Finds the refresh layout through view rather than binding; if the
                        // fragment's view is gone, view is null and no refresh happens.
                        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()

                    }

                    override fun onComplete() {}
                }).build().executeIt()

    }

    private fun notifyDropdownShown(shown: Boolean) {
        // With no activity or no callback, the change in open state is not reported at all.
        if (mActivity != null && callback != null) {
            if (shown) callback?.invoke(true) else callback?.invoke(false)
        }
    }

}
