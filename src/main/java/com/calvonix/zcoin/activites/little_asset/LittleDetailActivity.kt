/*
 * Shows one exchange record passed in through the intent, then lists that record's per-asset
 * details fetched from the server. onCreate reads the record, fills the header views from it and
 * installs a LittleDetailAdapter whose retry hook calls onRefreshData. loadListData requests
 * GetExchangeInfo with the record's order_no and mCurrentPage, then hands the parsed list and
 * count to setAdapterData. The request handle is kept so onDestroy can dispose it.
 */
package com.calvonix.zcoin.activites.little_asset

import android.os.Bundle
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.bean.LittleRecord
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class LittleDetailActivity : BaseKtListActivity<LittleRecord>() {

    /**
     * Each loadListData call overwrites this handle, so onDestroy disposes only the most recent
     * request.
     */
    private var requestDisposable: Disposable? = null

    /**
     * Set once in onCreate from the intent extra; it stays null when the activity finishes early.
     */
    private var record: LittleRecord? = null

    override fun needToolbar(): Boolean = true

    /**
     * Load-more is off for this list, unlike LittleExchangeRecordActivity.
     */
    override fun loadMoreEnable(): Boolean = false

    override fun needPlaceHolder(): Boolean = false

    private fun initViews() {
        record?.let {
            findViewById<TextView>(R.id.tv_time_detail).text = StringUtil.convertTargetToLocalTimeAllLine(it.created_at)

            findViewById<TextView>(R.id.tv_fee_detail).text = DataUtils.loadCommon(it.deal_fee)

            /**
             * Keeps the text before the first underscore, e.g. "ABC_DEF" gives "ABC"; without an
             * underscore the whole string is kept.
             */
            val toAsset = it.to_asset.split("_")[0]

            findViewById<TextView>(R.id.tv_fee_tag).text = getString(R.string.little_record_item_fee, toAsset)

            findViewById<TextView>(R.id.tv_total).text = "+ ${DataUtils.loadCommon(it.real_amount)} $toAsset"
        }
    }

    override fun loadListData() {
        val map = hashMapOf("order_no" to record?.order_no, "index" to mCurrentPage.toString())

        requestDisposable = HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.getActivityUrl("activity/assetExchange/GetExchangeInfo"))
                .setMap(map)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(t: String?) {
                        // A null body still reaches setAdapterData, with a null list and a null
                        // count.
                        t?.let {
                            // detail_info holds the record array as a JSON string for Gson, and
                            // optInt returns 0 when count is absent.
                            val json = JSONObject(it)

                            val list_type = object : TypeToken<ArrayList<LittleRecord>>() {

                            }.type

                            val list = Gson().fromJson<ArrayList<LittleRecord>>(json.optString("detail_info"), list_type)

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

        setContentView(R.layout.activity_little_detail)

        // Without the obj extra the screen closes before any view, toolbar or adapter is set up.
        val recordObj = intent.getSerializableExtra("obj")
        if (recordObj == null) {
            finishIt()

            return
        }

        // A non-null extra of another type throws ClassCastException here.
        record = recordObj as LittleRecord

        initViews()

        initToolbar(null, getString(R.string.little_detail_title), R.mipmap.icon_return_back,
                null, null, null)

        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)

        initAdapter(LittleDetailAdapter(this@LittleDetailActivity,
                null) {

            onRefreshData()
        })
    }

    override fun onDestroy() {
        requestDisposable?.dispose()

        super.onDestroy()
    }
}
