/*
 * Shows the paged history of asset exchanges. onCreate sets up the layout, the toolbar and a
 * LittleRecordAdapter whose retry hook calls onRefreshData. loadListData sends mCurrentPage as
 * index to GetExchangeList and passes the parsed list_info array and count to setAdapterData. The
 * pending request is kept so onDestroy can dispose it.
 */
package com.calvonix.zcoin.activites.little_asset

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.bean.LittleRecord
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.utils.Constants
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class LittleExchangeRecordActivity : BaseKtListActivity<LittleRecord>() {

    /**
     * Each page request overwrites this handle, so only the latest request is disposed in
     * onDestroy.
     */
    private var requestDisposable: Disposable? = null

    override fun needToolbar(): Boolean = true

    override fun needPlaceHolder(): Boolean = false

    /**
     * Unlike the detail screen, load-more is enabled for this list.
     */
    override fun loadMoreEnable(): Boolean = true

    override fun loadListData() {
        val map = hashMapOf<String, String>("index" to mCurrentPage.toString())

        requestDisposable = HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.getActivityUrl("activity/assetExchange/GetExchangeList"))
                .setMap(map)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(t: String?) {
                        // A null body is still passed on, as a null list and a null count.
                        t?.let {
                            // list_info carries the record array as a JSON string for Gson, and
                            // optInt gives 0 when count is missing.
                            val json = JSONObject(it)

                            val list_type = object : TypeToken<ArrayList<LittleRecord>>() {

                            }.type

                            val list = Gson().fromJson<ArrayList<LittleRecord>>(json.optString("list_info"), list_type)

                            setAdapterData(list, json.optInt("count"))
                        } ?: setAdapterData(null, null)
                    }

                    override fun onFailed(code: String, msg: String?) {
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {

                        onExpiredLoad()
                    }

                    override fun onComplete() {
                    }
                })
                .build()
                .executeIt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.acitivty_list_base)

        initToolbar(null, getString(R.string.exchange_record_title), R.mipmap.icon_return_back,
                null, null, null)

        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)

        initAdapter(LittleRecordAdapter(this@LittleExchangeRecordActivity,
                null) {

            onRefreshData()
        })
    }

    /**
     * Disposing before super.onDestroy stops the pending request's callbacks from reaching this
     * activity after it is torn down.
     */
    override fun onDestroy() {
        requestDisposable?.dispose()

        super.onDestroy()
    }
}
