/*
 * Shows the user's coin asset list. lazyLoad wires up the recycler view, a sticky search and
 * filter header, and pull-to-refresh, then loadDataList sends a GET to the user/assets endpoint.
 * dealData parses a successful response on an IO coroutine: it turns each JSON key into a priced
 * AssetBean, sums the positive values and sorts the list. It then switches to the main dispatcher
 * to report the totals to the IAssetCallback and hand the list to CoinAssetAdapter. The adapter
 * and the sticky header each hold a search key and checkbox state, which StickyOnScrollListener
 * callbacks, the stickyHandled flag and the shared AssetTotalNewFragment.BTN_CHECK keep in step.
 */
package com.calvonix.zcoin.exchange.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.calvonix.zcoin.R
import com.calvonix.zcoin.activites.little_asset.LittleAssetActivity
import com.calvonix.zcoin.common_func.base.BaseKtFragment
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.common_func.bean.TransferType
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.BItListener
import com.calvonix.zcoin.common_func.iter.StickyOnScrollListener
import com.calvonix.zcoin.core.CorrenScopeLifecycle
import com.calvonix.zcoin.exchange.IAssetBaseCallback
import com.calvonix.zcoin.exchange.IAssetCallback
import com.calvonix.zcoin.exchange.adapter.CoinAssetAdapter
import com.calvonix.zcoin.exchange.widget.BitMapDialog
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DividerItemDecoration
import com.calvonix.zcoin.widget.XEditText

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class AssetBitFragment : BaseKtFragment(), IAssetBaseCallback, TextWatcher {

    /**
     * Host that receives totals and popup requests. It is set by newInstance. While it is null,
     * every callback call here does nothing and amounts stay shown, because !(null ?: true) gives
     * false for the hide mode.
     */
    internal var callback: IAssetCallback? = null

    companion object {
        const val TAG = "AssetBitFragment"

        /**
         * Attaches the host callback before the fragment is added.
         */
        fun newInstance(callback: IAssetCallback): AssetBitFragment {
            return AssetBitFragment().apply {
                this.callback = callback
            }
        }
    }

    private var mapDialog: BitMapDialog? = null
    private var adapter: CoinAssetAdapter? = null
    /**
     * Handle to the in-flight assets request. It is disposed before each new request and when the
     * view is destroyed.
     */
    private var dataDisposable: Disposable? = null
    /**
     * Last formatted total from onLoadTotalBitData. updateDataVisible sends it to the adapter
     * again after the hide mode changes.
     */
    private var bitTotal = "0.0"
    /**
     * Scope for the parsing and main-thread update coroutines. It is closed in onDestroyView.
     */
    internal var scopeLifecycle = CorrenScopeLifecycle()


    /**
     * Passed to the adapter as a function reference so that rows can open the host's description
     * popup.
     */
    private fun showAssetPopData(des: String) {
        this.callback?.showAssetPop2(des)
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Any change to the search text, including clearing it, scrolls the list to the top. topScroll
     * detaches this watcher while it copies the adapter's key into the field, so that copy does
     * not scroll.
     */
    override fun afterTextChanged(s: Editable?) {
        scrollToTop()
    }

    /**
     * Delegates to the adapter, so it does nothing until lazyLoad has created the adapter.
     */
    fun changeLittleChagneVisible() {
        adapter?.loadAppear()
    }

    /**
     * Gate between the sticky callbacks. topScroll and scrollToTop set it. onTopshow acts only
     * while it is set and clears it, so each header change is handled there at most once.
     */
    private var stickyHandled = true


    /**
     * Restores the header checkbox and text from the shared state before any listener is attached.
     * The text watcher is added last, so the setText call here does not trigger scrollToTop.
     */
    fun initSearchView(mPopView: View, mSearchInput: XEditText, mCheckBox: CheckBox) {
        mCheckBox.isChecked = AssetTotalNewFragment.BTN_CHECK
        mSearchInput.setText(AssetTotalNewFragment.searchKey)
        mPopView.setOnClickListener {
            listener.clickPopView(it)
        }
        mCheckBox.setOnCheckedChangeListener { compoundButton, b ->
            if (compoundButton.isPressed) {
                scrollToTop()
            }
        }

        // 右侧图标
        mSearchInput.setDrawableRightListener(DrawableRightClearListener(mSearchInput))
        // 键盘的回车键
        mSearchInput.setOnEditorActionListener(EditorActionConsumer)
        // 焦点变化
        mSearchInput.setOnFocusChangeListener(FocusClearIconListener(mSearchInput))
        mSearchInput.addTextChangedListener(this)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        var linearLayoutManager = getLayoutManager()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        changeLittleChagneVisible()
        requireView().findViewById<SmartRefreshLayout>(R.id.fuck_bit_layout).run {
            // Only pull-to-refresh is used here; load-more is switched off.
            setEnableLoadMore(false)
        }
        var itemDecoration = DividerItemDecoration(RecyclerView.VERTICAL)
        itemDecoration.setColor(resources.getColor(R.color.list_divider))
        itemDecoration.setSize(ScreenUtil.dip2px(mActivity, 0.5f))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(itemDecoration)
        val mPopView = requireView().findViewById<ImageView>(R.id.iv_quest_wrap)
        val mSearchInput = requireView().findViewById<XEditText>(R.id.et_search_wrap)
        val mCheckBox = requireView().findViewById<CheckBox>(R.id.ck_box_wrap)
        initSearchView(mPopView, mSearchInput, mCheckBox)
        // The hide mode is the negation of the host's visibility flag. With no callback it is
        // false and amounts are shown.
        val hideBitVisible = !(callback?.isDataViewVisible() ?: true)
        // Starts with an empty list; the rows arrive later from dealData.
        adapter = CoinAssetAdapter(hideBitVisible, true, mActivity!!, arrayListOf(), ::showAssetPopData, listener)
        val stickyListener = StickyOnScrollListener(mActivity)
        stickyListener.setViewSticky(requireView().findViewById<RelativeLayout>(R.id.rl_fuck_top))
        stickyListener.setListener(object : StickyOnScrollListener.OnChangeStickyStatusListener {
            // Compares the header's shown state with isTop and returns when they already match. On
            // a change it sets stickyHandled and passes isTop to appear. When isTop is true, it
            // copies the adapter's search key and checkbox state into the header, detaching the
            // text watcher around setText.
            override fun topScroll(isTop: Boolean) {
                val topVisible = requireView().findViewById<RelativeLayout>(R.id.rl_fuck_top)
                if (topVisible.isShown == isTop) {
                    return
                } else {
                    stickyHandled = true
                }
                requireView().findViewById<RelativeLayout>(R.id.rl_fuck_top).appear(isTop)
                //top layout 显示
                if (isTop) {
                    requireView().findViewById<XEditText>(R.id.et_search_wrap).removeTextChangedListener(this@AssetBitFragment)
                    requireView().findViewById<EditText>(R.id.et_search_wrap).setText(adapter?.loadSearchKey() ?: "")
                    requireView().findViewById<XEditText>(R.id.et_search_wrap).addTextChangedListener(this@AssetBitFragment)
                    requireView().findViewById<CheckBox>(R.id.ck_box_wrap).setChecked(adapter?.loadDataChecked() ?: false)
                }
            }

            // Runs once per header change (see stickyHandled). When isTop is false, it pushes the
            // header's checkbox and search text into the adapter's filter unless both already
            // match. The isTop branch is empty.
            override fun onTopshow(isTop: Boolean) {
                if (!stickyHandled) {
                    return
                }
                stickyHandled = false
                if (isTop) {

                } else {
                    var checkBox = requireView().findViewById<CheckBox>(R.id.ck_box_wrap).isChecked
                    if (checkBox == adapter?.loadDataChecked() && requireView().findViewById<XEditText>(R.id.et_search_wrap).getText().toString() == adapter?.loadSearchKey()) {
                        return
                    }
                    try {
                        // Any exception thrown by the adapter's filtering is printed and ignored.
                        adapter?.hideFilterCheck(!checkBox ?: false, requireView().findViewById<XEditText>(R.id.et_search_wrap).getText().toString())
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                }
            }

        })
        // This scroll listener drives the topScroll and onTopshow callbacks above.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(stickyListener)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.fuck_bit_layout).setOnRefreshListener(object : OnRefreshListener {

            // Pull-to-refresh notifies the host and then requests the data directly.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                callback?.flashView()
                loadDataList(false)
            }
        })
        loadDataList(false)
    }


    /**
     * 数据用这个方法获取 loadDataList
     */
    override fun loadDataList(need_flash: Boolean) {
        // With need_flash set, this only starts the refresh animation. SmartRefreshLayout's
        // autoRefresh then calls onRefresh, which issues the single request.
        if (need_flash) {
            requireView().findViewById<SmartRefreshLayout>(R.id.fuck_bit_layout).autoRefresh()
            return
        }
        // Captured before the request is sent. It is true only while a pull-to-refresh is running
        // and is passed unchanged to loadAccountFinish.
        val isFresh = view?.findViewById<SmartRefreshLayout>(R.id.fuck_bit_layout)?.isRefreshing
                ?: false
        dataDisposable?.dispose()
        dataDisposable = HttpProxy.createBuilder().setUrl(Constants.getUrl("user/assets"))
                .setMthod(HttpMethod.GET)
                .setMap(null).setCallback(object : AbsApiCallbackImpl() {
                    override fun onComplete() {
                    }

                    // Stops the spinner and reports -1.0 for both totals to mark a failed load. A
                    // toast appears only when the message is not empty.
                    override fun onFailed(errcode: String, msg: String?) {
                        this@AssetBitFragment.view?.findViewById<SmartRefreshLayout>(R.id.fuck_bit_layout)?.finishRefresh()
                        callback?.loadAccountFinish(isFresh, -1.0, -1.0, TransferType.TYPE_BIT)
                        if (!TextUtils.isEmpty(msg)) XjToastUtils.showToastCenter(msg, context)
                    }

                    override fun onTokenExpired(msgCode: Int) {
                        goLoginActivity()
                    }

                    // Stops the spinner, then parses off the main thread. An empty body returns
                    // here without calling loadAccountFinish.
                    override fun onNext(json: String?) {
                        this@AssetBitFragment.view?.findViewById<SmartRefreshLayout>(R.id.fuck_bit_layout)?.finishRefresh()
                        if (TextUtils.isEmpty(json)) return
                        scopeLifecycle.launch(Dispatchers.IO) {
                            dealData(json!!, isFresh)
                        }

                    }
                }).build().executeIt()
    }


    /**
     * Runs on IO. The body is a JSON object keyed by coin name, and each value is an AssetBean.
     * Any exception, such as a value that Gson cannot parse, aborts the whole update through the
     * catch below and leaves the previous list in place.
     */
    internal fun dealData(json: String, isFresh: Boolean) {
        try {
            val jsonObject = JSONObject(json)
            val iterator = jsonObject.keys()
            val assetList: ArrayList<AssetBean> = arrayListOf()

            var upToUsdTotal = 0.0
            while (iterator.hasNext()) {
                val key = iterator.next()
                // A value of "" (optString on a missing key) yields null, and the run block below
                // skips it.
                val assetBean = Gson().fromJson<AssetBean>(
                        jsonObject.optString(key),
                        object : TypeToken<AssetBean>() {}.type
                        )

                assetBean?.run {
                    // Held amount is available + freeze + other_freeze. For example, 2, 0.5 and
                    // 0.5 give 3, which is priced by computeFinalPrice. A zero or negative amount
                    // gets finalPrice 0.
                    val freeze = StringUtil.add(assetBean.freeze, assetBean.other_freeze)
                    var sumSingle = StringUtil.addSingleStr(assetBean.available, freeze)
                    if (sumSingle > 0) {
                        computeFinalPrice(assetBean, key, sumSingle)
                    } else {
                        assetBean.finalPrice = 0.0
                    }

                    // The key becomes the name, and freeze is replaced by the combined frozen
                    // amount for display.
                    assetBean.name = key
                    assetBean.freeze = freeze
                    assetList.add(assetBean)
                    // Only positive values are added to the total, so zero-priced and clamped
                    // coins do not change it.
                    if (assetBean.finalPrice > 0) {
                        upToUsdTotal = StringUtil.add(upToUsdTotal, assetBean.finalPrice)
                    }
                }
            }
            // Coins with off_list false come before those with off_list true. Within each group
            // the higher finalPrice comes first, and equal prices fall back to ascending
            // display_order. For example, two coins at 5.0 with orders 3 and 1 are listed with
            // order 1 first.
            assetList.sortWith(Comparator { o1: AssetBean, o2: AssetBean ->
                when {
                    o1.off_list != o2.off_list -> {
                        if (!o1.off_list)
                            -1
                        else
                            1
                    }
                    o1.finalPrice > o2.finalPrice -> {
                        -1
                    }
                    o1.finalPrice == o2.finalPrice -> {
                        o1.display_order.compareTo(o2.display_order)
                    }
                    else -> {
                        1
                    }
                }
            })
            // Callback and adapter work switches to the main dispatcher. The formatted total goes
            // to the adapter's header.
            scopeLifecycle.launch(Dispatchers.Main) {
                var totalBit = DataUtils.getRmbConvert(upToUsdTotal)
                onLoadTotalBitData(totalBit)

                // loadAccountFinish takes the CNY total first and the other-currency total second.
                // isCnyRevert decides which side upToUsdTotal already is and which side must be
                // converted.
                if (PriceManager.isCnyRevert()) {
                    callback?.loadAccountFinish(isFresh, upToUsdTotal, PriceManager.convertCnyToOthers(upToUsdTotal), TransferType.TYPE_BIT)
                } else {
                    callback?.loadAccountFinish(isFresh, PriceManager.convertOthersToCny(upToUsdTotal), upToUsdTotal, TransferType.TYPE_BIT)
                }


                adapter?.apply {
                    resetDataListFilter(assetList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun computeFinalPrice(assetBean: AssetBean, key: String, sumSingle: Double) {
        if (assetBean.activity_price?.isNotEmpty() == true) {
            val usdRate = PriceManager.updatePriceAsset(PriceManager.mUsdOrigin)
            assetBean.finalPrice = StringUtil.mul(
                    StringUtil.mul(Math.max(0.0, usdRate), assetBean.activity_price!!.toDouble()),
                    sumSingle
                    )
        } else {
            assetBean.finalPrice = StringUtil.mul(Math.max(0.0, PriceManager.updatePriceAsset(key)), sumSingle)
        }
    }


    /**
     * Builds the amount text inserted into the asset_hide_alert string: 10 CNY in CNY mode, 1 USD
     * when the currency is USD, otherwise 0 followed by the currency name.
     */
    fun loadQuestData(): String {
        return if (PriceManager.isCnyRevert()) {
            "10 CNY"
        } else {
            if (PriceManager.currency.name.equals("USD")) {
                "1 USD"
            } else {
                "0 ${PriceManager.currency.name}"
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
                             ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.tag = 0
        return view
    }

    /**
     * Dismisses and drops the dialog, so a later view creates a new one. It then closes the
     * coroutine scope and disposes the pending request.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mapDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        mapDialog = null
        scopeLifecycle.close()
        dataDisposable?.dispose()
    }

    /**
     * Stores the formatted total and reapplies the host's hide mode, with false as the second
     * argument, before passing the total to the adapter.
     */
    fun onLoadTotalBitData(totalAmount: String) {
        bitTotal = totalAmount
        val hideMode = !(callback?.isDataViewVisible() ?: true)
        adapter?.reUpdateHideMode(hideMode, false)
        adapter?.updateBit(bitTotal)
    }

    /**
     * Saves the adapter's checkbox state into the shared BTN_CHECK. It is skipped when
     * isFragmentLoaded is false.
     */
    override fun onUserHidden() {
        super.onUserHidden()
        if (!isFragmentLoaded()) {
            return
        }
        AssetTotalNewFragment.BTN_CHECK = adapter?.loadDataChecked() ?: false
    }

    /**
     * Logs an analytics event, then applies the shared checkbox state saved by onUserHidden.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        UmengEventUtils.clickCommon("asset_1", null)
        updateFilter(AssetTotalNewFragment.BTN_CHECK)
    }

    /**
     * Reloads directly without starting the refresh animation, so isFresh is false for this load.
     */
    override fun refreshData() {
        dataDisposable.run {
            if (this != null) {
                if (!isDisposed) {
                    dispose()
                }
            }
        }
        loadDataList(false)
    }

    /**
     * Sets stickyHandled so that onTopshow handles the header change this scroll causes.
     * Exceptions, such as requireView being called with no view, are printed and ignored.
     */
    fun scrollToTop() {
        try {
            stickyHandled = true
            requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reapplies the host's hide mode, then sends bitTotal again so the total follows that mode.
     */
    override fun updateDataVisible() {
        var hideMode = !(callback?.isDataViewVisible() ?: true)
        adapter?.apply {
            reUpdateHideMode(hideMode)
        }
        adapter?.updateBit(bitTotal)
    }

    /**
     * Acts only when there is no adapter or its checkbox state differs. With the header shown,
     * only the header checkbox is set; onTopshow pushes it to the adapter when isTop is false.
     * Otherwise the adapter is updated directly.
     */
    fun updateFilter(ischeck: Boolean) {
        if (adapter == null || ischeck != adapter?.loadDataChecked()) {
            val topVisible = requireView().findViewById<RelativeLayout>(R.id.rl_fuck_top)
            if (topVisible.isShown) {
                requireView().findViewById<CheckBox>(R.id.ck_box_wrap).run {
                    this.setChecked(ischeck)
                }
            } else {
                adapter?.updateLitterCheck(ischeck)
            }
        }
    }

    /**
     * Does nothing for a null or empty list. It reuses one BitMapDialog per view, refreshes it
     * with the list and the current hide mode, and shows it only when the activity is not
     * finishing and the dialog is not already showing.
     */
    private fun showBitMapDialog(list: ArrayList<AssetBean>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        val activity = mActivity
        activity.run {
            if (this != null) {
                if (mapDialog == null) {
                    mapDialog = BitMapDialog(this)
                }
                mapDialog?.run {
                    val hideBitVisible = !(callback?.isDataViewVisible() ?: true)
                    this.refreshDataView(list, hideBitVisible)
                    if (!activity!!.isFinishing) {
                        if (!this.isShowing) {
                            this.show()
                        }
                    }
                }
            }
        }


    }


    /**
     * Handles actions from adapter rows and from the search header. The map opens with the
     * adapter's current data, and the info icon shows the hide alert with the loadQuestData
     * amount.
     */
    internal var listener: BItListener = object : BItListener {

        override fun clickMap() {
            showBitMapDialog(adapter?.data ?: arrayListOf())
        }

        override fun clickPopView(view: View) {
            callback?.showAssetPop(view, getString(R.string.asset_hide_alert, loadQuestData()))
        }

        override fun clickExchange() {
            goToActivity(Intent(mActivity, LittleAssetActivity::class.java))
        }
    }

    override fun loadContentView() = R.layout.fragment_asset_coin

    override fun needMermoryCach() = false
}
