/*
 * Loads the user's balance list from the OTC "user/balance" endpoint, values each asset through
 * PriceManager, and shows the sorted list and totals in a pull-to-refresh RecyclerView. At most
 * one request is tracked at a time, in pendingRequest. It is disposed before each new load and
 * again when the view or the fragment is destroyed. onNext reports the two totals to the
 * IAssetCallback given to newInstance and stores the converted total in totalPriceText, which
 * updateDataVisible then shows or masks with "****". The checkbox and the search text are applied
 * to the adapter as filters, and the checkbox state is saved to AssetTotalNewFragment.BTN_CHECK
 * when the fragment is hidden.
 */
package com.calvonix.zcoin.exchange.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtFragment
import com.calvonix.zcoin.common_func.base.LoaddingState
import com.calvonix.zcoin.common_func.bean.TransferType
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.exchange.IAssetBaseCallback
import com.calvonix.zcoin.exchange.IAssetCallback
import com.calvonix.zcoin.exchange.adapter.CoinAssetFabiAdapter
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.otc.bean.FabiAsset
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DividerItemDecoration
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager
import com.calvonix.zcoin.widget.XEditText

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_fab_asset_coin.*

class AssetFabFragment : BaseKtFragment(), IAssetBaseCallback {

    // Created in onViewCreated and null before then, so every use goes through a safe call.
    private var adapter: CoinAssetFabiAdapter? = null
    private var totalPriceText = "0.0"//总toBTC字符串
    // Set only by newInstance. While it is null, totals are not reported, updateDataVisible treats
    // the data as visible, and the adapter starts with hide mode off.
    private var callback: IAssetCallback? = null

    // Disposed before each new request so that a slower, older response cannot overwrite a newer
    // one.
    private var pendingRequest: Disposable? = null

    // On every text change the adapter filter reruns with the full text. Focus swaps the right
    // drawable between the clear and search icons, and tapping that drawable clears the text only
    // while the box is focused.
    private fun initSearchBox() {
        et_search_fab.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                adapter?.filter?.filter(et_search_fab.text.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        et_search_fab.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    et_search_fab.imgToRight(R.mipmap.icon_clear)
                } else {
                    et_search_fab.imgToRight(R.mipmap.icon_asset_search)
                }
            }
        et_search_fab.setDrawableRightListener(object :
            XEditText.DrawableRightListener {
            override fun onDrawableRightClick(view: View?) {
                if (et_search_fab.isFocused) {
                    et_search_fab.text?.clear()
                }
            }
        })
    }

    // With need_flash true this only starts the refresh animation. The refresh listener set in
    // onViewCreated then calls back here with false, and that call sends the request.
    override fun loadDataList(need_flash: Boolean) {
        if (need_flash) {
            swipe_layout.autoRefresh()
            return
        }
        //实时get需要取消上一个请求
        val wasRefreshing = swipe_layout?.isRefreshing ?: false
        // The refresh flag in wasRefreshing is read before the request starts, because both handlers call
        // finishRefresh before reporting it to the callback.
        tv_fab_btc!!.text = "-- "
        tv_zhehe_fab_txt!!.text = "-- " + PriceManager.currency.name
        // A repeat call cancels the earlier request, so only the latest response updates the list.
        pendingRequest?.dispose()

        pendingRequest = HttpProxy.createBuilder()
            .setMap(null)
            .setUrl(Constants.getOTCUrl("user/balance"))
            .setMthod(HttpMethod.GET)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onComplete() {

                }

                // Both totals go to the callback as -1.0. The error state replaces the list only
                // when the adapter holds no rows, so rows that are already shown survive a failed
                // refresh.
                override fun onFailed(
                    code: String,
                    msg: String?
                ) {
                    swipe_layout?.finishRefresh()
                    if (null != callback) {
                        callback!!.loadAccountFinish(
                            wasRefreshing,
                            -1.0,
                            -1.0,
                            TransferType.TYPE_FAB
                        )
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg, context)
                    }
                    if (null != adapter) {
                        if (adapter!!.getDataSize() == 0) {
                            showErrorState(msg ?: "")
                        }
                    } else {
                        showErrorState(msg ?: "")
                    }
                }

                // Opens the login screen only while the data is visible. Otherwise the expiry is
                // ignored here.
                override fun onTokenExpired(code: Int) {
                    if (isDataVisible()) {
                        goLoginActivity()
                        return
                    }
                }

                // A null body ends the refresh but leaves the list and totals as they were.
                override fun onNext(t: String?) {
                    swipe_layout?.finishRefresh()
                    if (t == null) return
                    var array: java.util.ArrayList<FabiAsset>? = null
                    // Uses a TypeToken because the generic element type is erased at runtime and
                    // Gson would otherwise not know to build FabiAsset items.
                    val listType =
                        object :
                            TypeToken<java.util.ArrayList<FabiAsset>>() {

                        }.getType()
                    array = Gson().fromJson<java.util.ArrayList<FabiAsset>>(t, listType)
                    if (array == null) {
                        // A null result is handled as an empty list, so the totals, the callback
                        // and the loading state are still updated.
                        array = java.util.ArrayList()
                    }
                    // Only positive amounts count, and a negative price is clamped to 0. For
                    // example, a price of 2.5 and an amount of 4 give finalPrice 10, which is
                    // added to btcAccount. An amount of 0 gives finalPrice 0 and adds nothing.
                    var btcAccount = 0.0
                    for (ass in array) {
                        if (ass.amount > 0) {
                            ass.finalPrice = (
                                StringUtil.mul(
                                    Math.max(
                                        0.0,
                                        PriceManager.updatePriceAsset(ass.asset)
                                    ), ass.amount
                                )
                            )
                            btcAccount = StringUtil.add(btcAccount, ass.finalPrice)
                        } else {
                            ass.finalPrice = 0.0
                        }
                    }

                    // TODO: 依赖CNY进行UI&法币逻辑依赖
                    if (PriceManager.isCnyRevert()) {
                        if (null != callback) {
                            callback!!.loadAccountFinish(
                                wasRefreshing, btcAccount,
                                PriceManager.convertCnyToOthers(btcAccount),
                                TransferType.TYPE_FAB
                            )
                        }
                    } else {
                        if (null != callback) {
                            callback!!.loadAccountFinish(
                                wasRefreshing,
                                PriceManager.convertOthersToCny(btcAccount), btcAccount,
                                TransferType.TYPE_FAB
                            )
                        }
                    }
                    // The non-null assertion throws if getRmbConvert returns null.
                    val rmb = DataUtils.getRmbConvert(btcAccount)
                    onLoadTotalBitData(rmb!!)
                    // Listed assets first, then by descending value, then by asset name
                    array.sortWith(Comparator { p1, p2 ->
                        if (p1.off_list != p2.off_list) {
                            if (p1.off_list) 1 else -1
                        } else {
                            var ret: Int
                            // Prices are compared with exact double equality. Ties fall back to
                            // String.compareTo, which is case-sensitive, so "Z" sorts before "a".
                            if (p1.finalPrice > p2.finalPrice) {
                                ret = -1
                            } else if (p1.finalPrice == p2.finalPrice) {
                                ret = p1.asset.compareTo(p2.asset)
                            } else {
                                ret = 1
                            }
                            ret
                        }
                    })
                    // The sorted list is handed over only after the totals have been reported.
                    updateAssetList(array)
                }
            })
            .build()
            .executeIt()
    }

    // Supplies the amount inserted into R.string.asset_hide_alert for the help popup. It returns
    // "10 CNY" when isCnyRevert is true, "1 USD" for USD, and otherwise "0 " followed by the
    // currency name.
    fun loadQuestData(): String {
        if (PriceManager.isCnyRevert()) return "10 CNY"
        return if (PriceManager.currency.name == "USD") "1 USD" else "0 " + PriceManager.currency.name
    }

    override fun loadContentView(): Int {
        return R.layout.fragment_fab_asset_coin
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    protected override fun getLayoutManager(): WrapContentLinearLayoutManager {
        return WrapContentLinearLayoutManager(
            mActivity
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val r = super.onCreateView(inflater, container, savedInstanceState)
        r?.tag = 2
        return r
    }

    override fun onDestroy() {
        super.onDestroy()
        // Repeats the disposal from onDestroyView; disposing an already disposed Disposable does
        // nothing in RxJava.
        pendingRequest?.dispose()
    }

    override fun onDestroyView() {
        // Stops the request before the views it writes to are released.
        pendingRequest?.dispose()
        super.onDestroyView()
    }

    // Called from onNext with the converted total, then refreshes the header through
    // updateDataVisible.
    fun onLoadTotalBitData(text: String) {
        totalPriceText = text
        updateDataVisible()
    }

    // Passed to the adapter as its retry action. It does nothing when the user is not logged in.
    fun onRetry() {
        if (isLogin()) {
            loadDataList(false)
        }
    }

    override fun onUserHidden() {
        super.onUserHidden()
        // Skipped until isFragmentLoaded returns true, since ck_box_fab is read here.
        if (!isFragmentLoaded()) return
        AssetTotalNewFragment.BTN_CHECK = ck_box_fab!!.isChecked
    }

    override fun onUserVisible() {
        super.onUserVisible()
        UmengEventUtils.clickCommon("asset_2", null)
        // Reapplies the checkbox state last stored in BTN_CHECK each time the fragment becomes
        // visible.
        updateFilter(AssetTotalNewFragment.BTN_CHECK)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView(fab_recycler)
        val itemDecoration =
            DividerItemDecoration(RecyclerView.VERTICAL)
        itemDecoration.setColor(
            getResources().getColor(
                R.color.list_divider
            )
        )
        itemDecoration.setSize(ScreenUtil.dip2px(mActivity, 0.5f))
        fab_recycler!!.addItemDecoration(itemDecoration)
        // The stored state must be restored before the adapter is built, because the adapter takes
        // !isChecked as its starting filter flag.
        ck_box_fab!!.isChecked = AssetTotalNewFragment.BTN_CHECK
        et_search_fab!!.setText(AssetTotalNewFragment.searchKey)

        adapter = CoinAssetFabiAdapter(
            if (callback == null) false else !callback!!.isDataViewVisible(), !ck_box_fab!!.isChecked,
            mActivity!!, null
        ) { onRetry() }
        fab_recycler!!.setAdapter(adapter)
        swipe_layout!!.setEnableLoadMore(false)
        ck_box_fab!!.setOnCheckedChangeListener { button, isChecked ->
            if (!button.isPressed) return@setOnCheckedChangeListener

            adapter?.hideFilter(!isChecked, et_search_fab!!.text.toString())
        }
        iv_quest.setOnClickListener {
            callback?.also {
                it.showAssetPop(iv_quest, getString(R.string.asset_hide_alert, loadQuestData()))
            }
        }
        swipe_layout.setOnRefreshListener(object : OnRefreshListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                callback?.flashView()
                loadDataList(false)
            }
        })
        initSearchBox()
        // The loading state is shown until onNext clears it or onFailed replaces it with an error.
        adapter?.setNetstate(LoaddingState.STATUS_LOADDING)
        loadDataList(false)
        changeFirstLoadByHand()
    }

    // Cancels any in-flight request and reloads without the refresh animation.
    override fun refreshData() {
        if (null != pendingRequest && !pendingRequest!!.isDisposed()) {
            pendingRequest!!.dispose()
        }
        loadDataList(false)
    }

    override fun updateDataVisible() {
        // With no callback the data counts as visible. For example, if totalPriceText is "12.5"
        // and the currency is CNY, the second line reads "≈ 12.5 CNY" and the first shows
        // convertToBTC(12.5) rounded to 8 decimals. When hidden, both lines show "****" and the
        // adapter switches to hide mode.
        val v = if (null != callback) callback!!.isDataViewVisible() else true
        if (v) {
            tv_fab_btc!!.text = DataUtils.loadDecimal(PriceManager.convertToBTC(totalPriceText.toDouble()),8).toString()
            tv_zhehe_fab_txt.danceText("≈ $totalPriceText ${PriceManager.currency.name}")
        } else {
            tv_fab_btc!!.text = "****"
            tv_zhehe_fab_txt.text = "****"
        }

        adapter?.reUpdateHideMode(!v)
    }

    fun updateFilter(ischeck: Boolean) {
        // Does nothing when the state already matches, so the filter is not rerun for no change.
        if (ischeck != ck_box_fab!!.isChecked) {
            ck_box_fab!!.isChecked = ischeck
            adapter?.hideFilter(!ischeck, et_search_fab!!.text.toString())
        }
    }

    fun updateSearch(key: String) {
        // Calling setText fires the TextWatcher, which refilters the list. Skipping an equal key
        // avoids a redundant filter pass and a cursor reset.
        if (key != et_search_fab!!.text.toString()) {
            et_search_fab!!.setText(key)
        }
    }

    // The array must not be null. The current search text is applied again so that fresh data
    // still respects the filter.
    private fun updateAssetList(array: java.util.ArrayList<FabiAsset>?) {
        adapter?.also {
            it.setNetstate(null)
            it.resetDataList(array!!)
            it.filter?.filter(et_search_fab!!.text.toString())
        }
    }

    private fun showErrorState(msg: String) {
        // Rows are cleared so that only the error state is shown.
        adapter?.clearData()
        adapter?.setNetstate(LoaddingState.error(msg))
    }

    companion object {
        const val TAG = "AssetFabFragment"

        /**
         * This is the only place the callback is set. An instance that Android recreates through
         * the no-argument constructor has a null callback.
         */
        fun newInstance(callback: IAssetCallback): AssetFabFragment {
            val f = AssetFabFragment()
            f.callback = callback
            return f
        }
    }
}
