/*
 * Shows one merchant's ads for a single side, buy or sell, as chosen by buyFlag. The merchant id,
 * side and name are set through newsInstance. loadListData fetches all of the merchant's ads in
 * one unpaged GET "merchantAds". It keeps only the array for the chosen side in listData and hands
 * that to the adapter. Tapping an ad builds a MerchantBean from the ad plus this fragment's
 * merchantName and opens OTCOperActivity with the side flag and a precision value.
 */
package com.calvonix.zcoin.otc.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.bean.MerchantBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.otc.bean.AdMerchantBean
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity
import com.calvonix.zcoin.otc.ui.activity.OTCOperActivity
import com.calvonix.zcoin.otc.ui.adapter.FabiMerchantAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

class FabiManagerOtherFragment : BaseKtListFragment<AdMerchantBean>() {

    /**
     * Stays empty if the fragment is created without newsInstance, and then the request sends an
     * empty merchant_id.
     */
    private var merchantId: String = ""
    private var merchantName: String = ""
    /**
     * A reused buffer that is cleared on every response, so a refresh replaces the list instead of
     * adding to it.
     */
    private var listData = ArrayList<AdMerchantBean>()
    private var buyFlag: Boolean = true //true:买 false:卖
    /**
     * Each request is added here and nothing is removed between loads. All of them are disposed
     * together in onDestroy.
     */
    private var disposables = CompositeDisposable()

    companion object {
        fun newsInstance(merchantId:String, flag:Boolean, name:String):FabiManagerOtherFragment{
            val fragment = FabiManagerOtherFragment()
            fragment.buyFlag = flag
            fragment.merchantId = merchantId
            fragment.merchantName = name
            return fragment
        }
    }

    override fun loadContentView(): Int {
        return R.layout.list_base_kt
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the order list, the adapter is created in onViewCreated, so it is ready before
        // the first load.
        initAdapter(FabiMerchantAdapter(mActivity!!, null,  ::onRefreshData, ::clickItem))
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
    }

    private fun clickItem(bean:AdMerchantBean){
        val intent = Intent(mActivity, OTCOperActivity::class.java)
        // The merchant name comes from the fragment, not from the ad. The arguments are
        // positional, so their order must match MerchantBean's constructor.
        intent.putExtra("obj", MerchantBean(bean.limit_money_low,
                bean.limit_money_high,
                bean.pay_method,
                merchantName,
                bean.price,
                bean.asset_precision,
                bean.currency,
                bean.asset,
                bean.ad_id,
                bean.remark,
                bean.currency_symbol,
                bean.remaining_amount.toDouble()))
        intent.putExtra("buy_flag", buyFlag)
        // Reads the shared static precision held on FabitNewsActivity at the moment of the click.
        intent.putExtra("mPrecision", FabitNewsActivity.mPricision)
        goToActivity(intent)
    }


    override fun loadListData() {
        // No limit or offset is sent, so the server returns everything at once and load-more is
        // off.
        val mapdata = hashMapOf("merchant_id" to merchantId)

        disposables.add(HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("merchantAds"))
                .setMthod(HttpMethod.GET)
                .setMap(DataUtils.getDataConverter(mapdata))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        onExpiredLoad()
                    }

                    override fun onNext(t: String?) {
                        t?.let{
                            // "logs" should be an object holding "buy" and "sell" arrays. If any
                            // level is missing, the string stays null, Gson returns null, and an
                            // empty list is shown.
                            val jsonObj = JSONObject(t).optJSONObject("logs")
                            val buyJsonArray = jsonObj?.optJSONArray("buy")
                            val sellJsonArray = jsonObj?.optJSONArray("sell")

                            val buyStr = buyJsonArray?.toString()
                            val sellStr = sellJsonArray?.toString()

                            val type = object : TypeToken<ArrayList<AdMerchantBean>>() {}.type

                            listData.clear()

                            if (buyFlag){
                                val list = Gson().fromJson<ArrayList<AdMerchantBean>>(buyStr, type)
                                list?.let { if (!it.isNullOrEmpty())listData.addAll(it) }
                            }else{
                                val list = Gson().fromJson<ArrayList<AdMerchantBean>>(sellStr, type)
                                list?.let { if (!it.isNullOrEmpty())listData.addAll(it) }
                            }

                            // Total is passed as null because the response is not paged.
                            showListData()
                        } ?: setAdapterData(null, null)
                    }

                    override fun onComplete() {
                    }
                })
                .build()
                .executeIt())

    }

    private fun showListData() = setAdapterData(listData, null)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Off because a single request already returns the whole list.
     */
    override fun loadMoreEnable(): Boolean = false

    override fun needMermoryCach(): Boolean = false

}
