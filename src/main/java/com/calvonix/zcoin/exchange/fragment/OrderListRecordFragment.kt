/*
 * Shows a paged list of finished orders fetched by POST and filtered by market, side and order
 * type, each picked from a dropdown popup anchored under view v1. lazyLoad wires the three header
 * labels to toggle methods, and each toggle builds its popup on first use and then shows or
 * dismisses it. setFilterState tints the matching label and reports the open or closed state
 * through the callback given to newInstance. A choice stores its filter in market, side or
 * exchangeType, updates the label and starts autoRefresh, and loadListData then reads those fields
 * into the request. onDestroy dismisses and drops the popups and disposes the pending request.
 */
package com.calvonix.zcoin.exchange.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.GsonUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.bean.AuthorBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.exchange.OnFilterCallback
import com.calvonix.zcoin.exchange.adapter.OrderListRecordAdapter
import com.calvonix.zcoin.exchange.widget.OrderCoinFilterDialog
import com.calvonix.zcoin.exchange.widget.OrderTypeFilterDialog
import com.calvonix.zcoin.exchange.widget.TopRecordFilterDialog
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToRightTint
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.XTextView
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class OrderListRecordFragment : BaseKtListFragment<AuthorBean>(), OnFilterCallback {

    init {
        MyApplication.getSetting().between
    }

    override fun loadContentView(): Int {
        return R.layout.fragment_list_order_record
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    /**
     * Set only by newInstance, so a fragment built any other way stays null and
     * notifyDropdownShown reports nothing.
     */
    private var callback: ((Boolean) -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Tapping while the popup is showing dismisses it, and its dismiss listener resets the label
     * tint and reports false; otherwise the popup is built once, kept and reused.
     */
    private fun toggleExchangeTypeDialog() {
        exchangeTypeDialog?.isFocusable = true
        if (exchangeTypeDialog?.isShowing == true) {
            exchangeTypeDialog?.dismiss()
            return
        }
        if (exchangeTypeDialog == null) {
            exchangeTypeDialog = TopRecordFilterDialog(mActivity!!, ::selectExchangeType)
            // List positions 0 to 3 follow this order and reach selectExchangeType as its type
            // argument, which maps them to request values.
            val data = arrayListOf(
                getString(R.string.tibi_all),
                getString(R.string.exchange_type_plan),
                getString(R.string.exchagne_type_limit),
                getString(R.string.exchagne_type_market)
            )
            exchangeTypeDialog?.apply {
                setDataAdapter(data)
                setOnDismissListener {
                    setFilterState(false, 0, false)
                }
                animationStyle = R.style.dialog_top
            }
        }
        // Tinted and reported before showing, so the label is highlighted while the popup is open.
        setFilterState(true, 0, true)
        exchangeTypeDialog?.showAsDropDown(requireView().findViewById<View>(R.id.v1))
    }

    private fun toggleMarketDialog() {
        if (coinDialog?.isShowing == true) {
            coinDialog?.dismiss()
            return
        }
        if (coinDialog == null) {
            // The chosen name goes to refreshMarket; unlike the side popup, this callback does not
            // dismiss the popup itself.
            coinDialog = OrderCoinFilterDialog(mActivity!!) {
                refreshMarket(it)
            }
            coinDialog!!.setOnDismissListener {
                setFilterState(false, 1, false)
            }
            coinDialog!!.animationStyle = R.style.dialog_top
        }
        setFilterState(true, 1, true)
        coinDialog?.showAsDropDown(requireView().findViewById<View>(R.id.v1), 0, 0)
    }

    private fun toggleTypeDialog() {
        typeDialog?.isFocusable = true

        if (typeDialog?.isShowing == true) {
            typeDialog?.dismiss()
            return
        }

        if (typeDialog == null) {
            // Dismissing after refreshType fires the dismiss listener, which resets the side label
            // tint and reports the popup as closed.
            typeDialog = OrderTypeFilterDialog(mActivity!!) { type ->
                refreshType(type)
                typeDialog?.dismiss()
            }
            typeDialog!!.setOnDismissListener {
                setFilterState(false, 2, false)
            }
            typeDialog!!.animationStyle = R.style.dialog_top
        }
        setFilterState(true, 2, true)
        typeDialog?.showAsDropDown(requireView().findViewById<View>(R.id.v1), 0, 0)
    }

    /**
     * The three popups stay null until their first toggle and are reset to null in onDestroy.
     */
    private var coinDialog: OrderCoinFilterDialog? = null

    private var typeDialog: OrderTypeFilterDialog? = null

    private var exchangeTypeDialog: TopRecordFilterDialog<String>? = null

    override fun changeColor(color: Int, type: Int) {
        // Returns early when the fragment has no view, e.g. when a popup is dismissed during
        // onDestroy.
        if (view?.findViewById<TextView>(R.id.tv_bit_record_all) == null) return
        // Index 0 tints the order type label, 1 the market label, and any other value the side
        // label, matching the indexes passed by the three toggles.
        when (type) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_record_type).textColor(color)
                requireView().findViewById<TextView>(R.id.tv_record_type).imgToRightTint(R.mipmap.icon_arrow_bottom_small, color)
            }

            1 -> {
                requireView().findViewById<TextView>(R.id.tv_bit_record_all).textColor(color)
                requireView().findViewById<TextView>(R.id.tv_bit_record_all).imgToRightTint(R.mipmap.icon_arrow_bottom_small, color)
            }

            else -> {
                requireView().findViewById<TextView>(R.id.tv_sale_type_record).textColor(color)
                requireView().findViewById<TextView>(R.id.tv_sale_type_record).imgToRightTint(R.mipmap.icon_arrow_bottom_small, color)
            }
        }
    }

    override fun loadListData() {
        val call = HashMap<String, String>()
        // mCurrentPage counts from 1 with 10 rows per page, so page 3 sends offset 20 and limit
        // 10.
        call["offset"] = ((mCurrentPage - 1) * 10).toString()
        call["limit"] = 10.toString()

        // Each filter is sent only when set: an empty market, a null side or an exchangeType of 0
        // is left out, so the server applies no filter for it.
        if (!TextUtils.isEmpty(market)) {
            call["market"] = market
        }

        if (side != null) {
            call["side"] = side!!.toString()
        }

        if (exchangeType != 0) {
            call["type"] = exchangeType.toString()
        }

        // Kept in request so onDestroy can dispose it if it is still running.
        request =
            HttpProxy.createBuilder().setUrl(Constants.getUrl("user/order/finished")).setMap(DataUtils.getDataConverter(call)).setMthod(HttpMethod.POST)
                .setCallback(object : AbsApiCallbackImpl() {
                    // The server message is toasted only when present, but onFailedLoad always
                    // runs so the list can leave its loading state.
                    override fun onFailed(errorCode: String, errorMsg: String?) {
                        errorMsg?.let {
                            XjToastUtils.showToastCenter(it, mActivity)
                        }
                        onFailedLoad(errorMsg)
                    }

                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }

                    override fun onComplete() {
                    }

                    @Throws(JSONException::class)
                    override fun onNext(t: String?) {
                        // The body is read as a JSON object whose "records" array is deserialized
                        // into AuthorBean rows; a null body passes null to the adapter instead.
                        if (t != null) {
                            val obj = JSONObject(t)
                            setAdapterData(GsonUtils.buildGson().fromJson<ArrayList<AuthorBean>>(obj.optJSONArray("records").toString(), object : TypeToken<List<AuthorBean>>() {}.type), null)
                        } else {
                            setAdapterData(null, null)
                        }
                    }
                }).build().executeIt()
    }

    override fun lazyLoad() {
        super.lazyLoad()

        // TIP_SHOW lives in the companion object, so closing the tip with its right drawable hides
        // it for every instance for the rest of the process.
        requireView().findViewById<XTextView>(R.id.tv_tip).appear(TIP_SHOW)
        requireView().findViewById<XTextView>(R.id.tv_tip).setDrawableRightListener(object : XTextView.DrawableRightListener {
            override fun onDrawableRightClick(view: View) {
                TIP_SHOW = false
                requireView().findViewById<XTextView>(R.id.tv_tip).hide(true)
            }
        })
        requireView().findViewById<TextView>(R.id.tv_bit_record_all).setOnClickListener {
            toggleMarketDialog()
        }
        requireView().findViewById<TextView>(R.id.tv_sale_type_record).setOnClickListener {
            toggleTypeDialog()
        }
        requireView().findViewById<TextView>(R.id.tv_record_type).setOnClickListener {
            toggleExchangeTypeDialog()
        }
        // The initial font_b2 tint matches the unfocused colour that setFilterState uses when a
        // popup closes.
        requireView().findViewById<TextView>(R.id.tv_record_type).imgToRightTint(R.mipmap.icon_arrow_bottom_small, R.color.font_b2)
        requireView().findViewById<TextView>(R.id.tv_bit_record_all).imgToRightTint(R.mipmap.icon_arrow_bottom_small, R.color.font_b2)
        requireView().findViewById<TextView>(R.id.tv_sale_type_record).imgToRightTint(R.mipmap.icon_arrow_bottom_small, R.color.font_b2)
        // The adapter's callback reloads the list from the first page through onRefreshData.
        initAdapter(OrderListRecordAdapter(mActivity!!, null) {
            onRefreshData()
        })
        // Divider uses the list_divider colour at a height of 0.5.
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
    }

    companion object {
        fun newInstance(callback: (Boolean) -> Unit): OrderListRecordFragment {
            val fragment = OrderListRecordFragment()
            fragment.callback = callback
            return fragment
        }

        var TIP_SHOW = true
    }

    override fun loadMoreEnable(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Dismissing a showing popup still runs its dismiss listener; changeColor's view check
        // covers the case where the view is already gone.
        coinDialog?.dismiss()
        coinDialog = null
        typeDialog?.dismiss()
        typeDialog = null
        exchangeTypeDialog?.dismiss()
        exchangeTypeDialog = null
        request?.dispose()
        super.onDestroy()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // autoRefresh returns false when the layout does not start a refresh, and onRefreshData
        // then loads the data directly so that showing the page always reloads.
        val isLoad = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        if (!isLoad) {
            onRefreshData()
        }
    }

    /**
     * Empty means all markets and is left out of the request.
     */
    private var market: String = ""

    /**
     * The name is uppercased and split on "_": "btc_usdt" becomes market BTC_USDT and label
     * BTC/USDT, "btc" is shown as BTC, and empty shows order_tag_all. Only the first two parts
     * reach the label.
     */
    override fun refreshMarket(name: String) {
        market = name.uppercase(Locale.getDefault())
        val textView = requireView().findViewById<TextView>(R.id.tv_bit_record_all)
        if (TextUtils.isEmpty(market)) {
            textView.text = getString(R.string.order_tag_all)
        } else {
            val coins = market.split("_")
            if (coins.size <= 1) {
                textView.text = market

            } else {
                textView.text = coins[0] + "/" + coins[1]
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
    }

    /**
     * Position 0 clears the side filter, position 2 sends side 1 with the line_sale label, and any
     * other position sends side 2 with the line_buy label.
     */
    override fun refreshType(type: Int) {
        if (type == 0) {
            side = null
            requireView().findViewById<TextView>(R.id.tv_sale_type_record).text = getString(R.string.order_tag_type)
        } else if (type == 2) {
            side = 1
            requireView().findViewById<TextView>(R.id.tv_sale_type_record).text = getString(R.string.line_sale)
        } else {
            side = 2
            requireView().findViewById<TextView>(R.id.tv_sale_type_record).text = getString(R.string.line_buy)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
    }

    /**
     * Null means no side filter; otherwise it holds 1 or 2 as set by refreshType.
     */
    private var side: Int? = null
    /**
     * 0 means all order types and is left out of the request.
     */
    private var exchangeType = 0

    private var request: Disposable? = null

    /**
     * Positions follow the popup's list: 1 (plan) sends 3, 2 (limit) sends 1, 3 (market) sends 2,
     * and 0 (all) stays 0 so no type is sent.
     */
    private fun selectExchangeType(value: String?, type: Int) {
        requireView().findViewById<TextView>(R.id.tv_record_type).text = value
        // Translate the selected list position into the request's "type" value
        exchangeType = when (type) {
            1 -> {
                3
            }

            2 -> {
                1
            }

            3 -> {
                2
            }

            else -> {
                type
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
    }

    /**
     * The type index 0, 1 or 2 picks which header label changeColor tints. shown is passed
     * to the creator's callback: true when a dropdown opens, false when it closes.
     */
    private fun setFilterState(shown: Boolean, type: Int, isFocus: Boolean) {
        // The highlight colour is used while a popup is open and font_b2 after it closes.
        val color = if (isFocus) {
            R.color.btn_or_special
        } else {
            R.color.font_b2
        }
        changeColor(color, type)
        notifyDropdownShown(shown)
    }

    private fun notifyDropdownShown(shown: Boolean) {
        // The creator's callback is skipped when the fragment has no activity.
        if (mActivity != null) {
            callback?.invoke(shown)
        }
    }
}
