/*
 * Shows the user's pending orders as a paged list, with three dropdown filters (order type,
 * trading pair, side) and cancelling of single orders or of a batch. Each filter choice is stored
 * in the type, market or side field, its label is updated, and refreshLayout.autoRefresh is
 * called. loadListData builds the request for user/order/pending from those fields and 10 rows per
 * page. The callback field tells the host when a dropdown opens or closes. filterCallback reports
 * whether the list has rows and whether the batch-edit bar ll_oper is shown, which appearOper
 * toggles.
 */
package com.calvonix.zcoin.exchange.fragment

import android.view.View
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.GsonUtils
import com.transitionseverywhere.TransitionManager
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.bean.AuthorBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.exchange.OnFilterCallback
import com.calvonix.zcoin.exchange.adapter.OrderAdapterWeituo
import com.calvonix.zcoin.exchange.widget.OrderCoinFilterDialog
import com.calvonix.zcoin.exchange.widget.OrderTypeFilterDialog
import com.calvonix.zcoin.exchange.widget.TopRecordFilterDialog
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.imgToRightTint
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import kotlinx.android.synthetic.main.fragment_list_order.*
import org.json.JSONObject

/**
 * 委托与成交的委托记录
 */
class OrderListFragment : BaseKtListFragment<AuthorBean>(),
    OnFilterCallback {
    /**
     * Invoked through notifyDropdownShown: true when a filter dropdown is opened, false when its
     * dismiss listener runs.
     */
    private var callback: ((show: Boolean) -> Unit)? = null
    /**
     * The first argument is false only when a load leaves the adapter empty; appearOper passes
     * true for it. The second is true only from appearOper(true), while the batch-edit bar is
     * shown.
     */
    private var filterCallback: ((finished: Boolean, edit: Boolean) -> Unit)? = null

    /**
     * Sent as the "side" parameter; null leaves the parameter out of the request.
     */
    private var side: Int? = null//交易方向: null 全部 1 卖出 2 买入
    /**
     * Values 1 and 3 are the server codes set by selectExchangeType; 0 leaves "type" out of the
     * request.
     */
    private var type: Int = 0//0 全部委托 1 限价 3 计划委托
    private var cancelDialog: SimpleConfirmDialog? = null
    /**
     * refreshMarket stores this upper-cased; an empty value leaves "market" out of the request.
     */
    private var market: String = ""


    companion object {
        /**
         * The callbacks are assigned straight to fields of the new instance rather than passed as
         * fragment arguments.
         */
        fun newInstance(
            callback: (show: Boolean) -> Unit,
            callback2: (finished: Boolean, bottomShow: Boolean) -> Unit
        ): OrderListFragment {
            val fragment = OrderListFragment()
            fragment.callback = callback
            fragment.filterCallback = callback2
            return fragment
        }
    }

    /**
     * Maps the dialog index to the server type code: 1 becomes 3, 2 becomes 1, 3 becomes 2, and
     * anything else is kept, so 0 stays 0. With the list order all, plan, limit, picking index 1
     * sends type=3 and index 2 sends type=1.
     */
    private fun selectExchangeType(name: String?, selected: Int) {
        tv_weituo_type.text = name
        type = when (selected) {
            1 -> 3
            2 -> 1
            3 -> 2
            else -> selected
        }
        refreshLayout?.autoRefresh()
    }

    /**
     * Maps the side menu index to a side code: 0 clears the filter, 2 sets 1, and any other index
     * sets 2. The label changes to match and the list reloads.
     */
    override fun refreshType(selected: Int) {
        when (selected) {
            0 -> {
                side = null
                tv_sale_type.text = getString(R.string.order_tag_type)
            }
            2 -> {
                side = 1
                tv_sale_type.text = getString(R.string.line_sale)
            }
            else -> {
                side = 2
                tv_sale_type.text = getString(R.string.line_buy)
            }
        }
        refreshLayout?.autoRefresh()
    }

    //委托类型
    private var type3Dialog: TopRecordFilterDialog<String>? = null
    /**
     * Closes the batch-edit bar first, and a second tap while the dropdown is open only dismisses
     * it. The dialog is built once and reused. Its dismiss listener resets the highlight of filter
     * slot 0 and reports the dropdown as closed.
     */
    private fun showTopRecordDialog() {
        if (ll_oper.visibility == View.VISIBLE) {
            appearOper(false)
        }
        if (type3Dialog?.isShowing == true) {
            type3Dialog?.dismiss()
            return
        }
        if (type3Dialog == null) {
            type3Dialog = TopRecordFilterDialog(mActivity!!, this::selectExchangeType)
            type3Dialog?.setDataAdapter(
                arrayListOf(
                    getString(R.string.tibi_all),
                    getString(R.string.exchange_type_plan),
                    getString(R.string.exchagne_type_limit)
                )
            )
            type3Dialog?.setOnDismissListener {
                setFilterActive(false, 0, false)
            }
            type3Dialog?.setAnimationStyle(R.style.dialog_top)
        }
        // Highlights the filter and reports the dropdown as open before showing it anchored under
        // vv.
        setFilterActive(true, 0, true)
        type3Dialog?.showAsDropDown(vv)
    }

    //交易对
    private var coinFilterDialog: OrderCoinFilterDialog? = null
    /**
     * Uses the same toggle and lazy-build pattern as the type dialog, for filter slot 1. A chosen
     * pair goes to refreshMarket.
     */
    private fun showCoinFilterDialog() {
        if (ll_oper.visibility == View.VISIBLE) {
            appearOper(false)
        }
        if (coinFilterDialog?.isShowing == true) {
            coinFilterDialog?.dismiss()
            return
        }
        if (coinFilterDialog == null) {
            coinFilterDialog = OrderCoinFilterDialog(mActivity!!, this::refreshMarket)
            coinFilterDialog?.setOnDismissListener {
                setFilterActive(false, 1, false)
            }
            coinFilterDialog?.setAnimationStyle(R.style.dialog_top)
        }
        setFilterActive(true, 1, true)
        coinFilterDialog?.showAsDropDown(vv)
    }

    //交易方向
    private var mDialogType: OrderTypeFilterDialog? = null
    /**
     * Uses the same pattern for slot 2. The selection lambda dismisses the dialog itself after
     * refreshType, and that dismiss runs the listener that restores the default color.
     */
    private fun showOrderTypeDialog() {
        if (ll_oper.visibility == View.VISIBLE) {
            appearOper(false)
        }
        if (mDialogType?.isShowing == true) {
            mDialogType?.dismiss()
            return
        }
        if (mDialogType == null) {
            mDialogType = OrderTypeFilterDialog(mActivity!!, {
                refreshType(it)
                mDialogType?.dismiss()
            })
            mDialogType?.setOnDismissListener {
                setFilterActive(false, 2, false)
            }
            mDialogType?.setAnimationStyle(R.style.dialog_top)
        }
        setFilterActive(true, 2, true)
        mDialogType?.showAsDropDown(vv)
    }

    /**
     * The type index picks the label: 0 is tv_weituo_type, 1 is tv_weituo_bit, and any other value
     * is tv_sale_type. It returns early when the synthetic lookup of tv_weituo_bit gives null, as
     * happens when no view is attached.
     */
    @Synchronized
    override fun changeColor(color: Int, type: Int) {
        if (tv_weituo_bit == null) {
            return
        }
        when (type) {
            0 -> {
                tv_weituo_type.textColor(color)
                tv_weituo_type.imgToRightTint(R.mipmap.icon_arrow_bottom_small, color)
            }
            1 -> {
                tv_weituo_bit.textColor(color)
                tv_weituo_bit.imgToRightTint(R.mipmap.icon_arrow_bottom_small, color)
            }
            else -> {
                tv_sale_type.textColor(color)
                tv_sale_type.imgToRightTint(R.mipmap.icon_arrow_bottom_small, color)
            }
        }
    }

    //高亮或恢复筛选项颜色，并通知筛选弹窗状态
    private fun setFilterActive(filterFlag: Boolean, type: Int, active: Boolean) {
        // Passes a color resource id, not a resolved color. It is the highlight color while the
        // dropdown is open and the normal font color once it is dismissed.
        val color: Int = if (active) R.color.btn_or_special else R.color.font_b2
        changeColor(color, type)
        notifyDropdownShown(filterFlag)
    }

    /**
     * Skips the host callback when the fragment has no activity.
     */
    private fun notifyDropdownShown(show: Boolean) {
        if (mActivity == null) {
            return
        }
        callback?.invoke(show)
    }

    override fun loadContentView(): Int {
        return R.layout.fragment_list_order
    }

    override fun loadMoreEnable(): Boolean {
        return true
    }

    /**
     * The filter labels and the cancel button are wired here, not at view creation, so they only
     * respond after the lazy load has run.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        tv_weituo_bit.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                showCoinFilterDialog()
            }
        })
        tv_weituo_type.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                showTopRecordDialog()
            }
        })
        tv_sale_type.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                showOrderTypeDialog()
            }
        })
        tv_weituo_type.imgToRightTint(R.mipmap.icon_arrow_bottom_small, R.color.font_b2)
        tv_weituo_bit.imgToRightTint(R.mipmap.icon_arrow_bottom_small, R.color.font_b2)
        tv_sale_type.imgToRightTint(R.mipmap.icon_arrow_bottom_small, R.color.font_b2)
        // Reads the selection count from the adapter, doing nothing when there is no adapter. A
        // count of 0 or less shows a "select first" toast, more than 10 shows the limit toast, and
        // 1 to 10 opens the confirm dialog.
        tv_cancel.setOnClickListener {
            val checkSize = (mAdapter as OrderAdapterWeituo?)?.checkSize ?: return@setOnClickListener
            when {
                checkSize <= 0 -> XjToastUtils.showToastCenter(
                    getString(R.string.order_list_select_first),
                    mActivity
                )
                checkSize > 10 -> XjToastUtils.showToastCenter(
                    getString(R.string.cancel_list_10_limit),
                    mActivity
                )
                else -> {
                    showCancelConfirm(checkSize)
                }
            }
        }
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
        // The adapter gets a single-cancel handler, a handler for changes in the selection count,
        // and a refresh hook.
        initAdapter(
            OrderAdapterWeituo(
                { order, pair ->
                    cancelOrder(order, pair)
                },
                { size ->
                    tv_select_tag.text = getString(R.string.order_list_select_tag, size)
                    // Touches the button only when its enabled state must flip. For example, going
                    // from 2 to 3 selected keeps it enabled and changes nothing, while going from
                    // 1 to 0 disables it and swaps in the grey background.
                    if (tv_cancel.isEnabled == (size > 0)) {
                        return@OrderAdapterWeituo
                    }
                    tv_cancel.isEnabled = size > 0
                    tv_cancel.setBackgroundResource(if (size > 0) R.drawable.selector_red_negative else R.drawable.selector_cancel)
                },
                mActivity!!,
                null,
                { onRefreshData() })
        )
        tv_select_tag.text = getString(R.string.order_list_select_tag, 0)
    }

    /**
     * The offset comes from the page number, with 10 rows per page: page 1 gives offset 0 and page
     * 3 gives offset 20.
     */
    override fun loadListData() {
        val map = hashMapOf(
            Pair("offset", ((mCurrentPage - 1) * 10).toString()),
            Pair("limit", "10")
        )
        if (market.isNotEmpty() && market != "all") {
            map["market"] = market
        }
        side?.apply {
            map["side"] = this.toString()
        }
        if (type != 0) {
            map["type"] = type.toString()
        }
        HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/order/pending")).setMap(DataUtils.getDataConverter(map))
            .setMthod(HttpMethod.POST)
            .setCallback(object : AbsApiCallbackImpl() {
                // Shows the server message if one was sent, marks the load as failed, and reports
                // whether rows are still present. Edit mode is always reported as off.
                override fun onFailed(code: String, msg: String?) {
                    msg?.apply { XjToastUtils.showToastCenter(this, mActivity) }
                    onFailedLoad(msg)
                    if (mAdapter?.dataSize==0){
                        filterCallback?.invoke(false, false)
                    }else{
                        filterCallback?.invoke(true, false)
                    }

                }

                // An expired token ends the load and sends the user to the login screen.
                override fun onTokenExpired(code: Int) {
                    onFailedLoad("expired")
                    goLoginActivity()
                }

                // Rows are read from the "records" array of the response object. A null body
                // clears the adapter data.
                override fun onNext(t: String?) {
                    if (t != null) {
                        val obj = JSONObject(t)
                        val token = object : TypeToken<List<AuthorBean>>() {}.type
                        val list: ArrayList<AuthorBean> =
                            GsonUtils.buildGson().fromJson<ArrayList<AuthorBean>>(
                                obj.optJSONArray("records").toString(),
                                token
                            )
                        setAdapterData(list, null)
                    }else{
                        setAdapterData(null, null)
                    }
                    // Reports, after the data is set, whether any rows are shown, so the host can
                    // react to an empty list.
                    if (mAdapter?.dataSize==0){
                        filterCallback?.invoke(false, false)
                    }else{
                        filterCallback?.invoke(true, false)
                    }
                }

                override fun onComplete() {
                }
            }).build().executeIt()
    }

    /**
     * The confirm dialog is built once, with its right button bound to cancelSelectedOrders. The
     * message is rewritten with the current count on every call. It is shown only if the activity
     * is not finishing and the dialog is not already visible.
     */
    private fun showCancelConfirm(size: Int) {
        if (mActivity == null) {
            return
        }
        if (cancelDialog == null) {
            cancelDialog =
                SimpleConfirmDialog(mActivity!!, false).setDataTitle(getString(R.string.cancel_list_title))
                    .bindRight { cancelSelectedOrders() }
        }
        cancelDialog?.apply {
            setMsg(getString(R.string.order_list_pi_cancel, size))
            if (mActivity == null) {
                return
            }
            if (!mActivity!!.isFinishing && !isShowing)
                show()
        }
    }

    //批量取消
    private fun cancelSelectedOrders() {
        // The adapter's checkData is sent unchanged as the orders_json parameter. Null or empty
        // data sends no request.
        val checkData = (mAdapter as OrderAdapterWeituo?)?.checkData ?: return
        if (checkData.isNullOrEmpty()) {
            return
        }
        val map = hashMapOf(Pair("orders_json", checkData))
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/trade/cancelBatch"))
            .setMthod(HttpMethod.POST)
            .setMap(DataUtils.getDataConverter(map)).setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    if (!msg.isNullOrEmpty()) {
                        XjToastUtils.showToastCenter(msg, mActivity)
                    }
                }

                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }

                // On success, shows a toast, closes the batch-edit bar and reloads the list.
                override fun onNext(t: String?) {
                    XjToastUtils.showToastTop(
                        getString(R.string.deal_cancel_success), mActivity
                    )
                    appearOper(false)
                    refreshLayout?.autoRefresh()
                }

                override fun onComplete() {
                }
            }).build().executeIt()
    }

    /**
     * Both the order id and the trading pair must be non-empty, or no request is made.
     */
    private fun cancelOrder(order: String?, pair: String?) {
        if (order.isNullOrEmpty()) {
            return
        }
        if (pair.isNullOrEmpty()) {
            return
        }
        val map = hashMapOf(
            Pair("market", pair),
            Pair("order_id", order)
        )
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/trade/cancel"))
            .setMthod(HttpMethod.POST)
            .setMap(DataUtils.getDataConverter(map)).setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    if (!msg.isNullOrEmpty()) {
                        XjToastUtils.showToastCenter(msg, mActivity)
                    }
                }

                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }

                // A successful single cancel only reloads the list, leaving the edit bar as it
                // was.
                override fun onNext(t: String?) {
                    XjToastUtils.showToastTop(
                        getString(R.string.deal_cancel_success), mActivity
                    )
                    refreshLayout?.autoRefresh()
                }

                override fun onComplete() {
                }
            }).build().executeIt()
    }

    /**
     * Opening the bar does nothing when there is no adapter or no rows.
     */
    fun appearOper(show: Boolean) {
        if (show) {
            if (mAdapter == null) {
                return
            }
            if ((mAdapter as OrderAdapterWeituo).dataSize == 0) {
                return
            }
            // On opening, the count and the cancel button are reset before selectPreTen is called
            // on the adapter. The adapter's count callback then sets the real state.
            tv_cancel.isEnabled = false
            tv_cancel.setBackgroundResource(R.drawable.selector_cancel)
            filterCallback?.invoke(true, true)
            tv_select_tag.text = getString(R.string.order_list_select_tag, 0)
            (mAdapter as OrderAdapterWeituo?)?.selectPreTen()
        } else {
            // On closing, tells the host that edit mode is off and turns off the adapter's edit
            // flag.
            filterCallback?.invoke(true, false)
            (mAdapter as OrderAdapterWeituo?)?.revertEditFlag(show)
        }
        // Animates the bar. Pull-to-refresh is turned off while the bar is shown, so the list is
        // not reloaded under a selection.
        TransitionManager.beginDelayedTransition(ll_oper)
        setRefreshEnable(!show)
        ll_oper.appear(show)
    }

    /**
     * Stores the pair upper-cased. An empty name shows the "all" label, "btc_usdt" shows
     * "BTC/USDT", and a name with no underscore is shown as it is.
     */
    override fun refreshMarket(name: String) {
        market = name.toUpperCase()
        if (market.isEmpty()) {
            tv_weituo_bit.text = getString(R.string.order_tag_all)
        } else {
            val array = market.split("_")
            if (array.size <= 1) {
                tv_weituo_bit.text = market
            } else {
                tv_weituo_bit.text = "${array[0]}/${array[1]}"
            }
        }
        refreshLayout?.autoRefresh()
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    /**
     * Dismisses the four dialogs and drops their references before the base class destroys the
     * fragment.
     */
    override fun onDestroy() {
        coinFilterDialog?.dismiss()
        coinFilterDialog = null
        mDialogType?.dismiss()
        mDialogType = null
        type3Dialog?.dismiss()
        type3Dialog = null
        cancelDialog?.dismiss()
        cancelDialog = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
