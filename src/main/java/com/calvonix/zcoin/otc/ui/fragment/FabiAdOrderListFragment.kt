/*
 * Shows a paged list of orders for one ad, filtered by a status, and opens an order's detail
 * screen on tap. newInstance packs the ad number and status into the arguments. lazyLoad copies
 * them into fields and installs the adapter. loadListData then pages through user/getAdOrders with
 * those fields and hands each page to the base list. The list reloads from the start each time the
 * fragment becomes visible to the user.
 */
package com.calvonix.zcoin.otc.ui.fragment

import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.otc.bean.FabiOrder
import com.calvonix.zcoin.otc.ui.activity.FabiOrderDetailActivity
import com.calvonix.zcoin.otc.ui.adapter.FabiOrderAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils

import org.json.JSONObject

class FabiAdOrderListFragment : BaseKtListFragment<FabiOrder>() {
    companion object {
        fun newInstance(adNo: String, type: String): FabiAdOrderListFragment {
            val frag = FabiAdOrderListFragment()
            val bundle = Bundle()
            bundle.putString("adNo", adNo)
            bundle.putString("type", type)
            frag.arguments = bundle
            return frag
        }
    }

    private var adNo: String? = ""
    private var type: String? = ""

    /**
     * Opens FabiOrderDetailActivity with the order number as the extra "orderNo". A null number is
     * ignored.
     */
    private fun clickItem(orderNo: String?) {
        if (null != orderNo) {
            val itent = Intent(mActivity, FabiOrderDetailActivity::class.java)
            itent.putExtra("orderNo", orderNo)
            goToActivity(itent)
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        arguments?.also {
            adNo = it.getString("adNo")
            type = it.getString("type")

            setListDividerHeight(resources.getColor(R.color.bar_bg), 0.5f)
            // The adapter gets clickItem for taps, plus a lambda that calls onRefreshData to
            // reload the list.
            initAdapter(FabiOrderAdapter(false, mActivity!!, null, ::clickItem, {
                onRefreshData()
            }))
        }
    }

    override fun loadListData() {
        // Page size is fixed at 10 and the offset counts from page 1, so mCurrentPage 3 gives
        // offset 20. adNo and status come from the fields that lazyLoad filled; they are still
        // empty strings if it has not run.
        val map = hashMapOf(
            "adNo" to adNo,
            "limit" to "10",
            "offset" to ((mCurrentPage - 1) * 10).toString(),
            "status" to type
        )
        HttpProxy.createBuilder()
            .setUrl(Constants.getOTCUrl("user/getAdOrders"))
            .setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    if (null != msg) {
                        XjToastUtils.showToastCenter(msg, mActivity)
                    }
                    onFailedLoad(msg)
                }

                override fun onTokenExpired(code: Int) {
                    onFailedLoad("expired")
                    // The list is marked as failed before the login screen opens.
                    goLoginActivity()
                }

                override fun onComplete() {

                }

                override fun onNext(t: String?) {
                    if (null != t) {
                        val json = JSONObject(t)
                        // A missing "logs" yields an empty string, which Gson parses to null, so
                        // the adapter receives null just as it does for a null body.
                        val ordersData = json.optString("logs", "")
                        val type = object : TypeToken<ArrayList<FabiOrder>>() {}.type
                        val list = Gson().fromJson<ArrayList<FabiOrder>>(ordersData, type)
                        setAdapterData(list, null)
                    } else {
                        setAdapterData(null, null)
                    }
                }

            }).build().executeIt()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        onRefreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun loadContentView(): Int {
        return R.layout.list_base_kt
    }

    override fun needMermoryCach(): Boolean {
        return true
    }

    override fun loadMoreEnable(): Boolean {
        return true
    }
}
