/*
 * Shows the margin (lever) account's balances as a list and reports their total to the hosting
 * screen. lazyLoad builds the list, sticky header and pull-to-refresh, then loadDataList fetches
 * "user/lever/assets". dealData parses and prices each asset on an IO coroutine, sorts the result,
 * and switches to Main to fill the adapter and call assetCallback.loadAccountFinish. The wrap
 * check box state is shared with other tabs through AssetTotalNewFragment.BTN_CHECK: it is saved
 * in onUserHidden and applied in onUserVisible. The coroutine scope and the pending request are
 * released in onDestroyView.
 */
package com.calvonix.zcoin.exchange.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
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
import com.calvonix.zcoin.activites.little_asset.LittleAssetActivity
import com.calvonix.zcoin.common_func.base.BaseKtNewsFragment
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.common_func.bean.TransferType
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.BItListener
import com.calvonix.zcoin.common_func.iter.StickyOnScrollListener
import com.calvonix.zcoin.core.CorrenScopeLifecycle
import com.calvonix.zcoin.databinding.FragmentAssetLeverBinding
import com.calvonix.zcoin.exchange.IAssetBaseCallback
import com.calvonix.zcoin.exchange.IAssetCallback
import com.calvonix.zcoin.exchange.adapter.CoinLendAssetAdapter
import com.calvonix.zcoin.ext.FragmentBindingDelegate
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DividerItemDecoration
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * newInstance sets assetCallback; while it is null every host call is skipped and data visibility
 * falls back to true.
 */
class AssetLeverFragment : BaseKtNewsFragment(R.layout.fragment_asset_lever), IAssetBaseCallback {

    private val bindingDelegate = FragmentBindingDelegate(FragmentAssetLeverBinding::class.java)
    private val mBiding by bindingDelegate

    var assetCallback: IAssetCallback? = null
    var adapter: CoinLendAssetAdapter? = null
    private var disposable: Disposable? = null
    /**
     * Last formatted total, kept so updateDataVisible can reapply it after a visibility change; it
     * stays "0.0" until the first successful load.
     */
    private var totalBitText = "0.0"
    var scopeLifecycle = CorrenScopeLifecycle()
    /**
     * One-shot gate. scrollToTop and each header show or hide in topScroll set it, and the next
     * onTopshow clears it, so the filter sync runs once per transition.
     */
    var stickyPending = true

    /**
     * Handed to the adapter and used by the header's question icon; clickMap does nothing.
     */
    private var listener: BItListener = object : BItListener {
        override fun clickExchange() {
            goToActivity(Intent(mActivity, LittleAssetActivity::class.java))
        }

        override fun clickPopView(v: View) {
            // The threshold in the alert text follows the currency mode: "10 CNY" when isCnyRevert
            // is true, "1 USD" otherwise.
            assetCallback?.showAssetPop(v,
                getString(
                    R.string.asset_hide_alert,
                    if (PriceManager.isCnyRevert()) "10 CNY" else "1 USD"
                )
            )
        }

        override fun clickMap() {

        }
    }

    /**
     * Passed to the adapter as a function reference so its rows can open the same popup.
     */
    private fun showAssetPopData(contentShow: String) {
        assetCallback?.showAssetPop2(contentShow)
    }

    private fun initListener() {
        val stickyOnScrollListener = StickyOnScrollListener(mActivity)
        stickyOnScrollListener.setViewSticky(mBiding.rlFuckTop)
        stickyOnScrollListener.setListener(object : StickyOnScrollListener.OnChangeStickyStatusListener {
            override fun onTopshow(isShow: Boolean) {
                if (!stickyPending) {
                    return
                }
                stickyPending = false
                // The header boxes are copied into the adapter only when the header goes away, so
                // the in-list filter takes over their state.
                if (!isShow) {
                    val dataChecked = mBiding.ckBoxWrap.isChecked
                    // Both header boxes already match the adapter's states, so nothing is
                    // refiltered.
                    if(adapter != null && dataChecked == adapter!!.loadDataChecked() &&
                        mBiding.ckBoxLend.isChecked == adapter!!.loadLendChecked()){
                        return
                    }
                    try {
                        adapter?.run {
                            hideFilterCheck(!mBiding.ckBoxWrap.isChecked,!mBiding.ckBoxLend.isChecked)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun topScroll(isScrollTop: Boolean) {
                mBiding.run {
                    // Only a real change of header visibility acts, which keeps stickyPending from
                    // being re-armed on every scroll event.
                    if (rlFuckTop.isShown != isScrollTop) {
                        stickyPending = true
                        rlFuckTop.appear(isScrollTop)
                        // On appearing, the header boxes are seeded from the adapter so both
                        // controls show the same filter; these sets are not pressed, so
                        // initSearchView's listeners ignore them.
                        if (isScrollTop) {
                            mBiding.ckBoxLend.isChecked = adapter?.loadLendChecked() ?: false
                            mBiding.ckBoxWrap.isChecked = adapter?.loadDataChecked() ?: false
                        }
                    }
                }
            }
        })
        mBiding.run {
            recyclerView.addOnScrollListener(stickyOnScrollListener)
            // Calls loadDataList(false) rather than true, because true would call autoRefresh,
            // which fires this listener again.
            fuckBitLayout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    assetCallback?.flashView()
                    loadDataList(false)
                }
            })
        }
    }


    private fun initRecyclerView2() {
        val linearLayoutManager = getLayoutManager()
        mBiding.run {
            recyclerView.layoutManager = linearLayoutManager
            val divider = DividerItemDecoration(RecyclerView.VERTICAL)
            divider.setColor(resources.getColor(R.color.list_divider))
            divider.setSize(ScreenUtil.dip2px(mActivity, 0.5f))
            recyclerView.addItemDecoration(divider)
            val refreshLayout = fuckBitLayout
            // The whole list comes from one request, so there is nothing to page.
            refreshLayout.setEnableLoadMore(false)
            initSearchView(ivQuestWrap,ckBoxLend,ckBoxWrap)
            // The adapter takes a hide flag, the inverse of visibility; with no callback the data
            // is shown.
            val visiable = assetCallback?.isDataViewVisible() ?: true
            // Starts empty; resetDataListFilter fills it after each successful parse.
            adapter = CoinLendAssetAdapter(
                !visiable,
                true, true, mActivity!!, ArrayList(),::showAssetPopData,listener
            )
            recyclerView.adapter = adapter
        }
    }

    fun changeLittleChagneVisible() {
        // Has no effect before initRecyclerView2 has created the adapter.
        adapter?.loadAppear()
    }


    fun initSearchView(mPopView:View,mCheckLendBox:CheckBox,mCheckBox: CheckBox) {
        // Only the wrap box is restored from the shared flag; the lend box starts at its layout
        // default.
        mCheckBox.isChecked = AssetTotalNewFragment.BTN_CHECK
        mPopView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.clickPopView(v!!)
            }

        })
        mCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if(!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            scrollToTop()
        }
        mCheckLendBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if(!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            scrollToTop()
        }
    }


    /**
     * 初始化。这里初始化好，进行加载网络；
     */
    override fun lazyLoad() {
        super.lazyLoad()
        // The adapter must exist before changeLittleChagneVisible and before the first response
        // reaches dealData.
        initRecyclerView2()
        initListener()
        changeLittleChagneVisible()
        loadDataList(false)
    }

    override fun loadDataList(reLoad: Boolean) {
        if (reLoad) {
            // Goes through the refresh layout so the spinner shows; its onRefresh then calls back
            // here with false.
            mBiding.fuckBitLayout.autoRefresh()
            return
        }
        // Captured before the request and passed through to loadAccountFinish, so the host can
        // tell a pull-to-refresh load from a plain one.
        var isRefresh = mBiding.fuckBitLayout?.isRefreshing ?: false
        // Cancels any earlier request before a new one starts.
        disposable?.dispose()

        // The margin account's balances (same shape as user/assets: an object keyed by asset),
        // so the Assets tab does not count the spot balances twice.
        disposable = HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/lever/assets"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    mBiding.fuckBitLayout.finishRefresh()
                    // Reports -1.0 for both amounts so the host gets a result even when the load
                    // fails.
                    assetCallback?.loadAccountFinish(
                        isRefresh,
                        -1.0,
                        -1.0,
                        TransferType.TYPE_LEVER
                    )
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg, context)
                    }
                }

                override fun onTokenExpired(errid: Int) {
                    goLoginActivity()
                }

                override fun onNext(t: String?) {
                    mBiding.fuckBitLayout.finishRefresh()
                    // On an empty body only the spinner stops; the host gets no callback and the
                    // list keeps its old data.
                    if (TextUtils.isEmpty(t)) {
                        return
                    }
                    // Parsing and pricing run off the main thread; dealData switches back to Main
                    // for UI work.
                    scopeLifecycle.launch(Dispatchers.IO) {
                        dealData(t!!, isRefresh)
                    }

                }

                override fun onComplete() {

                }

            }).build()
            .executeIt()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            tag = 1
        }
    }

    companion object {
        const val TAG = "AssetLeverFragment"
        fun newInstance(assetCallback: IAssetCallback): AssetLeverFragment {
            val leverFragment = AssetLeverFragment()
            leverFragment.assetCallback = assetCallback
            return leverFragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both the coroutine scope and the request callback use mBiding, so they are released
        // together with the view.
        scopeLifecycle.close()
        disposable?.dispose()
    }

    /**
     * Stores the formatted total, then reapplies the hide mode before showing it in the adapter.
     */
    fun onLoadTotalBitData(bitData: String) {
        totalBitText = bitData
        val visible = assetCallback?.isDataViewVisible() ?: true
        adapter?.reUpdateHideMode(!visible, false)
        adapter?.updateBit(totalBitText)
    }

    /**
     * 隐藏时把当前的勾选状态存到全局
     */
    override fun onUserHidden() {
        super.onUserHidden()
        // Before lazyLoad has run there is no adapter state worth saving.
        if(!isFragmentLoaded()) {
            return
        }
        AssetTotalNewFragment.BTN_CHECK = adapter?.loadDataChecked() ?: false
    }


    fun scrollToTop() {
        try {
            // Armed before scrolling so the header's next visibility change runs the filter sync
            // again.
            stickyPending = true
            mBiding.recyclerView.smoothScrollToPosition(0)
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 可见时按全局的勾选状态同步
     */
    override fun onUserVisible() {
        super.onUserVisible()
        val globalBtn = AssetTotalNewFragment.BTN_CHECK
        // Acts only when the shared flag differs from the adapter, or when there is no adapter
        // yet.
        if (adapter == null || globalBtn != adapter!!.loadDataChecked()) {
            // When the header is showing, its box is set directly. That set is not pressed, so it
            // does not scroll.
            if(mBiding.rlFuckTop.isShown) {
                mBiding.ckBoxWrap.isChecked = globalBtn
            }else{
                //强行同步两个
                adapter?.updateLitterCheck(globalBtn)
            }
        }
    }

    /**
     * 当前接口进行刷新数据的调用。
     */
    override fun refreshData() {
        disposable?.run {
            if(!isDisposed) {
                dispose()
            }
        }
        loadDataList(false)
    }

    /**
     * Reapplies the current visibility and the stored total without reloading.
     */
    override fun updateDataVisible() {
        val visible = assetCallback?.isDataViewVisible() ?: true
        adapter?.reUpdateHideMode(!visible)
        adapter?.updateBit(totalBitText)
    }

    /**
     * 异步都放到IO了。
     */
    private fun dealData(t: String, isRefresh: Boolean) {
        // Sum of the positive priced values only; zero or missing prices add nothing.
        var totalMoney = 0.0

        try {
            var json = JSONObject(t)
            // Each top-level key is an asset name whose value is that asset's balance object.
            val keys = json.keys()
            val listTrue = ArrayList<AssetBean>()
            while (keys.hasNext()) {
                val key = keys.next()
                val bean = Gson().fromJson<AssetBean>(
                    json.optString(key),
                    object : TypeToken<AssetBean>() {

                    }.type
                )
                bean?.run {
                    // other_freeze is merged into freeze first, so the held amount is available +
                    // freeze + other_freeze.
                    freeze = StringUtil.add(freeze, other_freeze)
                    val addSingleStr = StringUtil.addSingleStr(available, freeze)
                    // Example: available 2, freeze 1 and other_freeze 0.5 give 3.5 held; at a
                    // price of 4, finalPrice is 14.
                    if (addSingleStr > 0.0) {
                        if (!TextUtils.isEmpty(activity_price)) {
                            // With activity_price set, the value is max(0, price of mUsdOrigin) ×
                            // activity_price × amount. Example: 7 × 2 × 3.5 = 49.
                            finalPrice =
                                StringUtil.mul(
                                    Math.max(0.0, PriceManager.updatePriceAsset(PriceManager.mUsdOrigin)),
                                    activity_price!!.toDouble()
                                ).let {
                                    StringUtil.mul(it, addSingleStr)
                                }
                        } else {
                            // Otherwise the asset's own key is priced; a negative price is clamped
                            // to 0, so finalPrice is never negative.
                            finalPrice = StringUtil.mul(Math.max(0.0, PriceManager.updatePriceAsset(key)),
                                addSingleStr
                            )
                        }
                    } else {
                        //如果是零的话，也要置为0
                        finalPrice = 0.0
                    }
                    //把它的key 顺带着放进来
                    name = key
                    // Assets with no holdings are still listed, with finalPrice 0.
                    listTrue.add(this)
                    if (finalPrice > 0.0) {
                        totalMoney = StringUtil.add(totalMoney, finalPrice)
                    }

                }
            }
            // Listed assets (off_list false) come first, then higher finalPrice first, and equal
            // prices fall back to ascending display_order. Example: prices 5, 9 and 9 with orders
            // 3 and 1 on the 9s give 9(1), 9(3), 5.
            listTrue.sortWith(
                Comparator(fun(o1: AssetBean, o2: AssetBean): Int {
                    return if (o1.off_list != o2.off_list) {
                        if (!o1.off_list) -1 else 1
                    } else {
                        if (o1.finalPrice > o2.finalPrice) {
                            -1
                        } else if (o1.finalPrice == o2.finalPrice) {
                            o1.display_order.compareTo(o2.display_order)
                        } else {
                            1
                        }
                    }
                })
            )
            // Total formatting, host callbacks and the adapter update all happen on the main
            // thread.
            scopeLifecycle.launch(Dispatchers.Main) {
                val finalValue = DataUtils.getRmbConvert(totalMoney)
                onLoadTotalBitData(finalValue)
                // Both branches pass the amounts in the same order, totalMoney first in CNY mode
                // and second otherwise, with the converted value in the other slot.
                if (PriceManager.isCnyRevert()) {
                    assetCallback?.loadAccountFinish(isRefresh, totalMoney,
                        PriceManager.convertCnyToOthers(totalMoney),
                        TransferType.TYPE_LEVER)
                } else {
                    assetCallback?.loadAccountFinish(isRefresh,
                        PriceManager.convertOthersToCny(totalMoney),
                        totalMoney, TransferType.TYPE_LEVER)
                }
                adapter?.resetDataListFilter(listTrue)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
