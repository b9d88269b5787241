/*
 * Shows a paged list of records, with two popup filters that choose which record list to show and
 * which day range to query. onCreate reads the starting record type from the intent before
 * initView, so the side label matches the first request. Each filter pick updates its label,
 * changes logType or goodsType, and calls onRefreshData. loadListData sends both filters and the
 * page to the server, then gives the parsed list and total count to the adapter.
 */
package com.calvonix.zcoin.activites.libbao

import android.os.Bundle
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.bean.LibRecordDetail
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.widget.SpinnerListWindow
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_lib_detail.*

class LibRecordDetailActivity : BaseKtListActivity<LibRecordDetail>() {

    // Holds the request in flight, so a new load or onDestroy can cancel it.
    private var disposable: Disposable? = null
    private val defaultType = 1
    // Selects both the response key read in onNext and the adapter's data type; 1 and 2 have their
    // own keys, and any other value falls through to interval_data.
    private var logType = defaultType
    // Day count sent as goods_type; 0 until the user picks another entry.
    private var goodsType = 0
    private var sideTypeWindow: SpinnerListWindow<String>? = null
    private var dayTypeWindow: SpinnerListWindow<String>? = null

    private lateinit var sideTypes: List<String>
    private lateinit var dayTypes: List<String>

    override fun needToolbar(): Boolean {
        return true
    }


    override fun loadListData() {
        // Cancels any earlier request so an older, slower response cannot overwrite the list for
        // the new filter or page.
        disposable?.dispose()
        val map = hashMapOf("log_type" to logType.toString(), "page" to mCurrentPage.toString(), "goods_type" to goodsType.toString())
        disposable = HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.getInviteUrl("activity/lbb/GetLbbLogs"))
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl(){

                    override fun onComplete() {

                    }

                    override fun onFailed(code: String, msg: String?) {
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        onExpiredLoad()
                    }

                    override fun onNext(t: String?) {
                        t ?: return
                        val jsonData = JSON.parseObject(t)
                        // The array key follows logType at the moment the response arrives: 1
                        // reads invest_data, 2 reads unlock_data, and 3 (side entry 2) reads
                        // interval_data.
                        val dataList : ArrayList<LibRecordDetail> = if (logType == 1)
                                Gson().fromJson<ArrayList<LibRecordDetail>>(jsonData.getString("invest_data"), object: TypeToken<ArrayList<LibRecordDetail>>(){}.type)
                                else if (logType == 2)
                                Gson().fromJson<ArrayList<LibRecordDetail>>(jsonData.getString("unlock_data"), object: TypeToken<ArrayList<LibRecordDetail>>(){}.type)
                                else
                                Gson().fromJson<ArrayList<LibRecordDetail>>(jsonData.getString("interval_data"), object: TypeToken<ArrayList<LibRecordDetail>>(){}.type)

                        val count = jsonData.getIntValue("count")
                        // The adapter is told the current log type before it gets the new rows, so
                        // the rows are laid out for the type that was requested.
                        if (mAdapter != null)
                            (mAdapter as LibDetailAdapter).updqteDataType(logType)
                        setAdapterData(dataList, count)
                    }

                }).build().executeIt()
    }


    private fun initView() {
        val dayTags = resources.getStringArray(R.array.lib_day_type)
        dayTypes = dayTags.asList()
        val dayTypeView = findViewById<TextView>(R.id.tv_day_type)
        dayTypeView.text = dayTypes[0]

        sideTypes = resources.getStringArray(R.array.lib_side_type).asList()
        // Sets the label only when logType - 1 is a valid index, for example type 2 shows side
        // entry 1; an out-of-range intent value leaves the layout's text.
        if (logType -1>=0 && logType-1 < sideTypes.size)
            findViewById<TextView>(R.id.tv_side_type).text =sideTypes[logType-1]

        dayTypeView.setOnClickListener { initViews() }
        findViewById<TextView>(R.id.tv_side_type).setOnClickListener { showSideTypeWindow() }
    }

    private fun initViews() {
        if (dayTypeWindow == null) {
            dayTypeWindow = SpinnerListWindow(this@LibRecordDetailActivity, this@LibRecordDetailActivity::clickDayType)
            // Each popup is built once and reused, and is 15dp wider than its label.
            dayTypeWindow!!.width = tv_day_type.width + ScreenUtil.dip2px(dayTypeWindow!!.context, 15f)
            dayTypeWindow!!.setDataAdapter(dayTypes)
        }
        // Skips showing while the activity is finishing or the popup is already open, so the same
        // popup is never shown twice.
        if (!isFinishing && !dayTypeWindow!!.isShowing)
            dayTypeWindow!!.showAsDropDown(tv_day_type, -ScreenUtil.dip2px(this@LibRecordDetailActivity, 5f), 0)
    }

    override fun loadMoreEnable(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lib_detail)
        // Must run before initView, which uses logType to pick the side label.
        logType = intent.getIntExtra("type", defaultType)
        initToolbar(null, getString(R.string.order_detail_tag), R.mipmap.icon_return_back, null, null, null)
        initView()
        // The adapter gets loadListData as a callback it can use to ask for data again.
        initAdapter(LibDetailAdapter(this@LibRecordDetailActivity, null, this@LibRecordDetailActivity::loadListData))
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5F)
    }

    override fun onDestroy() {
        // Cancels a request still in flight so its callback does not reach a destroyed activity.
        if (disposable != null && !disposable!!.isDisposed)
            disposable!!.dispose()
        super.onDestroy()
    }

    private fun showSideTypeWindow() {
        if (sideTypeWindow == null) {
            sideTypeWindow = SpinnerListWindow(this@LibRecordDetailActivity, this@LibRecordDetailActivity::clickSideType)
            sideTypeWindow!!.width = tv_side_type.width + ScreenUtil.dip2px(sideTypeWindow!!.context, 15f)
            sideTypeWindow!!.setDataAdapter(sideTypes)
        }
        if (!isFinishing && !sideTypeWindow!!.isShowing)
            sideTypeWindow!!.showAsDropDown(tv_side_type, -ScreenUtil.dip2px(this@LibRecordDetailActivity, 5f), 0)
    }

    private fun clickDayType(str : String?, pos : Int) {
        tv_day_type.text = str
        // maps the selected entry to the day count sent as goods_type
        goodsType = when (pos) {
            // Worked values: entry 0 sends 0, entry 1 sends 1, entry 2 sends 15, entry 3 sends 30
            // and entry 4 sends 60.
            0 -> 0
            1 -> 1
            2 -> 15
            else -> (pos-2)*30
        }
        // goodsType is already set here, so the refresh after it sends the new day filter.
        loadding()
        onRefreshData()
    }

    private fun clickSideType(str : String?, pos : Int) {
        tv_side_type.text = str
        // Side entries are zero-based but log types start at 1, so entry 0 loads invest_data.
        logType = pos + 1
        loadding()
        onRefreshData()
    }
}
