/*
 * Lists the user's point orders on a screen with a head bar and no placeholder view. onCreate sets
 * the toolbar title, installs an IntegralOrderAdapter and sets the gap between items. loadListData
 * sends a GET to user/point/orders and reads the "records" array of the JSON reply into
 * IntegralOrderBean objects with Gson. It passes them to setAdapterData, and a failure message
 * goes to onFailedLoad.
 */
package com.calvonix.zcoin.activites.integral

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsListActivity
import com.calvonix.zcoin.common_func.bean.IntegralOrderBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.databinding.ActivityIntegralOrderlistBinding
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import org.json.JSONObject

class IntegralOrderListActivity : BaseKtNewsListActivity<IntegralOrderBean, ActivityIntegralOrderlistBinding>() {

    override fun loadMoreEnable(): Boolean {
        return false
    }

    override fun needHeadBar(): Boolean {
        return true
    }

    override fun loadListData() {
        val map = hashMapOf<String, String>()
        // Offset comes from the one-based page number at ten rows per page: page 1 gives offset 0,
        // page 3 gives offset 20; limit must stay in step with this 10.
        map["offset"] = ((getMCurrentPage() - 1) * 10).toString()
        map["limit"] = "10"

        HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/point/orders"))
                .setMthod(HttpMethod.GET)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(t: String?) {
                        // A null body leaves mList null, and that null is still passed to
                        // setAdapterData; a reply without "records" makes JSONObject.getString
                        // throw JSONException.
                        var mList = t?.let {
                            val jsonObject = JSONObject(it)
                            val records = jsonObject.getString("records")
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds IntegralOrderBean objects rather than maps.
                            val turnType = object : TypeToken<ArrayList<IntegralOrderBean>>() {}

                            val mutableList = Gson().fromJson<ArrayList<IntegralOrderBean>>(
                                    records,
                                    turnType.type
                            )
                            return@let mutableList
                        }
                        setAdapterData(mList, null)
                    }

                    override fun onComplete() {

                    }

                    override fun onFailed(code: String, msg: String?) {
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                    }
                })
                .build()
                .executeIt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.order_list_title))
        // onRefreshData is passed as a function reference, so the adapter can start a reload.
        initAdapter(IntegralOrderAdapter(this, null, ::onRefreshData))
        mAdapter?.initPlaceColor(resources.getColor(R.color.bar_bg))
        // The divider is drawn in a transparent colour at 12.0f, so it shows as a gap between
        // items rather than a line.
        setListDividerHeight(resources.getColor(R.color.transparent), 12.0f)
    }


    override fun needPlaceView(): Boolean {
        return false
    }

    override fun nowInflater(): ActivityIntegralOrderlistBinding =
            ActivityIntegralOrderlistBinding.inflate(layoutInflater)
}
