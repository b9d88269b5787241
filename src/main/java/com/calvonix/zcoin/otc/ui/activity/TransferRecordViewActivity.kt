/*
 * Shows all transfer records, without filters, in the shared paged list screen. The base list
 * activity drives paging through mCurrentPage and calls loadListData. The callback returns rows
 * and total through setAdapterData, or reports failure and token expiry through onFailedLoad and
 * onExpiredLoad.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.bean.TransferNewBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.exchange.adapter.TransferListAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import org.json.JSONObject

class TransferRecordViewActivity : BaseKtListActivity<TransferNewBean>() {

    override fun needPlaceHolder(): Boolean {
        return false
    }

    override fun needToolbar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_base_kt)
        val title = getString(R.string.detail_record_title)
        initToolbar(null, title, R.mipmap.icon_return_back, null, null, null)

         // The adapter receives loadListData as a function reference, so it can trigger a reload
         // itself.
         val adapter = TransferListAdapter(this, null, this::loadListData)
         initAdapter(adapter)
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)

    }

    override fun loadMoreEnable(): Boolean {
        return true
    }

    /**
     * Example: mCurrentPage 2 gives offset (2 - 1) * 30 = 30 with limit 30; the asset is always
     * "", so there is no filter.
     */
    override fun loadListData() {
        val params = hashMapOf("asset" to "",
                "offset" to ((mCurrentPage -1) * 30).toString(),
                "limit" to "30")

        HttpProxy.createBuilder()
                .setMap(DataUtils.getDataConverter(params))
                .setUrl(Constants.getUrl("user/contract/transferRecord"))
                .setMthod(HttpMethod.GET)
                .setCallback(object : AbsApiCallbackImpl(){
                    override fun onFailed(code: String, msg: String?) {
                        onFailedLoad(msg)
                        XjToastUtils.showToastCenter(msg, this@TransferRecordViewActivity.applicationContext)
                    }

                    override fun onNext(s: String?) {
                        if (s != null) {
                            val result = JSONObject(s)

                            // This response lists rows under "records", and they are parsed into
                            // TransferNewBean items.
                            val logs = result.optString("records", "")
                            val type = object : TypeToken<ArrayList<TransferNewBean>>() {}.type
                            val records = Gson().fromJson<ArrayList<TransferNewBean>>(logs, type)

                            val total = result.optInt("total", 0)
                            setAdapterData(records, total)
                            return
                        }
                        // A null body is passed on as no rows and no total, leaving the base class
                        // to handle the empty result.
                        setAdapterData(null, null)
                    }

                    override fun onComplete() {

                    }

                    // Token expiry is handed to the base list activity.
                    override fun onTokenExpired(code: Int) {
                        onExpiredLoad()
                    }
                })
                .build()
                .executeIt()
    }
}
