/*
 * Shows the user's finance-account assets as a list with a header holding the total in BTC and in
 * the selected currency. onViewCreated builds the adapter and inflates the header, keeping its two
 * text views so later loads can write into them. loadListData sends a GET request, fills the
 * adapter from "app_list" and passes "total_amount" to onLoadTotalBitData, then reports the result
 * to the host callback. Whether amounts are shown or masked comes from callback.isDataViewVisible,
 * and is treated as visible when no callback is set.
 */
package com.calvonix.zcoin.exchange.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListNewsFragment
import com.calvonix.zcoin.common_func.bean.FinanceBean
import com.calvonix.zcoin.common_func.bean.TransferType
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.exchange.IAssetBaseCallback
import com.calvonix.zcoin.exchange.IAssetCallback
import com.calvonix.zcoin.exchange.adapter.CoinAssetFinanceAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DanceView

import org.json.JSONObject

class AssetFinanceFragment : BaseKtListNewsFragment<FinanceBean>(R.layout.fragment_finance), IAssetBaseCallback {
    private var adapter2: CoinAssetFinanceAdapter? = null
    private var btcText: TextView? = null
    private var zheheText: DanceView? = null
    /**
     * Set only through newInstance; if the fragment is created any other way it stays null,
     * amounts are shown unmasked and load results are not reported to a host.
     */
    private var callback: IAssetCallback? = null

    override fun initRecyclerView(list: RecyclerView) {
        list.layoutManager = getLayoutManager()
        list.setHasFixedSize(true)
    }

    override fun refreshData() {
        onRefreshData()
    }

    /**
     * Paging is off because a single response carries the whole list.
     */
    override fun loadMoreEnable(): Boolean {
        return false
    }

    /**
     * need_flash is ignored; every load fetches the full list again.
     */
    override fun loadDataList(need_flash: Boolean) {
        loadListData()
    }

    /**
     * Masks both header fields with "****" when data is hidden. Otherwise the BTC value is rounded
     * to 8 decimals, and the second line shows the total followed by the current currency name.
     */
    fun onLoadTotalBitData(text: String) {
        val visible = callback?.isDataViewVisible()?:true
        // A null or missing text falls back to "0.00" before parsing.
        var totalCNY = StringUtil.replaseNull(text, "0.00").toDouble()
        if (!PriceManager.isCnyRevert()) {
            totalCNY = PriceManager.convertCnyToOthers(text.toDouble())
        }
        if (visible) {
            btcText?.text = DataUtils.loadDecimal(
                    PriceManager.convertToBTC(totalCNY),
                    8
            ).toString()
            zheheText?.danceText("≈ ${totalCNY} ${PriceManager.currency.name}")
        } else {
            btcText?.text = "****"
            zheheText?.setText("****")
        }
        updateDataVisible()
    }

    override fun loadListData() {
        //判断是否为刷新状态
        val isRefresh = mRefreshLayout?.isRefreshing == true
        val url = Constants.getActivityUrl("activity/ActivityAccount/ActivityFinanceAsset")
        HttpProxy.createBuilder().setUrl(url)
            .setMthod(HttpMethod.GET).setMap(DataUtils.getDataConverter(null))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(data: String?) {
                    // With null data the list is cleared, but the header totals are left as they
                    // were and the host is not notified.
                    data?.run {
                        val jsonObject = JSONObject(this)
                        val type = object : TypeToken<ArrayList<FinanceBean?>?>() {}.type
                        // total_amount is kept as a CNY value; the host receives it both as is and
                        // converted to the current currency.
                        val cny = StringUtil.replaseNull(jsonObject.optString("total_amount"), "0.0").toDouble()
                        val lists = Gson().fromJson<ArrayList<FinanceBean>>(jsonObject.optJSONArray("app_list").toString(), type)
                        setAdapterData(lists,null)
                        val total = DataUtils.getRmbConvert(cny)
                        onLoadTotalBitData(total)
                        callback?.loadAccountFinish(isRefresh, cny, PriceManager.convertCnyToOthers(cny), TransferType.TYPE_FINANCE)
                        return
                    }
                    setAdapterData(null,null)
                }

                override fun onFailed(code: String, msg: String?) {
                    mRefreshLayout?.finishRefresh()
                    // Both amounts are reported as -1.0 so the host can tell a failed load apart
                    // from a real total.
                    callback?.loadAccountFinish(isRefresh, -1.0, -1.0, TransferType.TYPE_FINANCE)
                    if (!TextUtils.isEmpty(msg))
                        XjToastUtils.showToastCenter(msg, context)
                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {
                }
            }).build().executeIt()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View? = super.onCreateView(inflater, container, savedInstanceState)
        rootView?.tag = 3
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = mActivity!!
        val visible = callback?.isDataViewVisible()?:true
        // The adapter takes onRefreshData so that its rows can start a reload. Visibility is read
        // once at this point, and later changes reach the adapter through updateDataVisible.
        adapter2 = CoinAssetFinanceAdapter(activity, null, visible, ::onRefreshData)
        if (adapter2 != null) { // 灵活设置header布局
            // The header is inflated without a parent, so its layout params are set by hand to
            // fill the width.
            val headView: View = LayoutInflater.from(mActivity)
                .inflate(R.layout.layout_asset_finance_top, null)
            val lp =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            headView.layoutParams = lp
            // Kept so onLoadTotalBitData can write the totals; they are null until this line has
            // run.
            btcText = headView.findViewById<TextView>(R.id.tv_finance_btc)
            zheheText = headView.findViewById<DanceView>(R.id.tv_zhehe_finance_txt)
            adapter2?.addHeadView(headView)
            initAdapter(adapter2!!)
        }
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
    }

    /**
     * Runs after every total update and whenever the host toggles visibility. It updates only the
     * adapter, while the header text changes only in onLoadTotalBitData.
     */
    override fun updateDataVisible() {
        val visible = callback?.isDataViewVisible()?:true
        adapter2?.updateDataVisible(visible)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "AssetFabFragment"

        fun newInstance(callback: IAssetCallback): AssetFinanceFragment {
            val fragment = AssetFinanceFragment()
            fragment.callback = callback
            return fragment
        }
    }
}
