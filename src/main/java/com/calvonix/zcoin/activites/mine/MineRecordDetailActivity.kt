/*
 * An Android screen that lists mining log records page by page and filters them with two
 * dropdowns, one for goods type and one for log type. The log type starts from the "type" intent
 * extra, defaulting to 1. Picking an entry in either popup changes goodsType or logType, shows
 * loading and refreshes the list. loadListData sends a GET with the current filters and page,
 * reads the record array whose JSON key matches logType, and passes the records and total count to
 * the base list. pendingRequest is shared by loadListData and onDestroy so that at most one
 * request stays live.
 */
package com.calvonix.zcoin.activites.mine

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.bean.MineRecordDetail
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.widget.SpinnerListWindow

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_lib_detail.*

class MineRecordDetailActivity:BaseKtListActivity<MineRecordDetail>() {
    // Both popups are built on the first tap and then reused, so the option lists given to
    // setDataAdapter must already be set by initView before that tap.
    private var dayTypeWindow:SpinnerListWindow<String>? = null
    private var sideTypeWindow:SpinnerListWindow<String>? = null

    private var dayTypes:List<String>? = null
    private var sideTypes:List<String>? = null
    // The zero-based position in the day dropdown, sent unchanged as goods_type; 0 is the first
    // entry.
    private var goodsType = 0
    // Holds the latest request so that a new load or onDestroy can dispose it. A slow earlier
    // response then cannot overwrite results for a newer filter.
    private var pendingRequest :Disposable? = null
    private val defaultLogType = 1
    // One-based: side dropdown position 0 gives 1. It is both the log_type parameter and the
    // choice of which JSON array gets parsed.
    private var logType = 1
    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    // Shows the day type dropdown, creating it on first use
    private fun initViews(){
        if(dayTypeWindow == null){
            dayTypeWindow = SpinnerListWindow(this,::clickDayType)
            dayTypeWindow?.run {
                // The width is measured at the first tap, after the anchor has been laid out. It
                // is the label's width plus 15dp.
                setWidth(tv_day_type.width + ScreenUtil.dip2px(this.context,15f))
                setDataAdapter(dayTypes)
            }
        }
        // The popup is only shown when it is not already open and the activity is not finishing,
        // so it never attaches to a closing window.
        if(dayTypeWindow  != null && !isFinishing && dayTypeWindow?.isShowing == false){
            dayTypeWindow?.showAsDropDown(tv_day_type , - ScreenUtil.dip2px(this,5f) ,0)

        }
    }
    private fun showSideTypePopup() {
        if(sideTypeWindow == null){
            sideTypeWindow = SpinnerListWindow(this,::clickSideType)
            sideTypeWindow?.run {
                setWidth(tv_side_type.width + ScreenUtil.dip2px(this.context,15f))
                setDataAdapter(sideTypes)
            }
        }
        if(sideTypeWindow != null && !isFinishing && sideTypeWindow?.isShowing == false){
            sideTypeWindow?.showAsDropDown(tv_side_type , - ScreenUtil.dip2px(this,5f) ,0)
        }
    }

    private fun clickSideType(side:String? , position :Int){
        tv_side_type.text = side
        // For example, position 0 gives logType 1, which reads invest_data, and position 1 gives
        // 2, which reads unlock_data. Any later position reads interval_data.
        logType =position +1
        // Shows the loading state first, then refreshes so the list reflects the new filter.
        loadding()
        onRefreshData()
    }

    private fun clickDayType(day:String? , position:Int){
        tv_day_type.text = day
        goodsType = position
        loadding()
        onRefreshData()
    }

    private fun initView() {
        dayTypes = arrayOf(getString(R.string.tibi_all) , getString(R.string.mine_flex) , getString(R.string.mine_fix)).asList()
        tv_day_type.text = dayTypes!![0]
        val typesArray = resources.getStringArray(R.array.mine_side_type)
        sideTypes = typesArray.asList()
        // If the intent "type" falls outside the array, the side label keeps its layout text, but
        // logType is still sent as given.
        if(logType - 1 >= 0 && logType-1 < sideTypes!!.size){
            tv_side_type.text = sideTypes!![logType-1]
        }
        tv_day_type.setOnClickListener {
            initViews()
        }
        tv_side_type.setOnClickListener {
            showSideTypePopup()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lib_detail)
        // This must be read before initView so the side label and the first request use the same
        // value.
        logType = intent.getIntExtra("type" , defaultLogType)
        val title = getString(R.string.mime_record)
        initToolbar(null , title , R.mipmap.icon_return_back ,null ,null , null)
        initView()
        // The adapter's callback calls loadListData again.
        initAdapter(MineDetailAdapter(this ,null,{
            loadListData()
        }))
        setListDividerHeight(resources.getColor(R.color.list_divider),0.5f)
        mRecyclerView?.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Visibility is only recomputed once scrolling stops; the to-top button shows
                // whenever the first visible item is not position 0.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    //获取第一个可见view的位置
                    val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    iv_to_top.appear(firstVisibleItemPosition != 0 )
                }
            }
        })
        iv_to_top.setOnClickListener(object :SubClickListener("" ,1000){
            override fun singleClick() {
                // This jumps straight to the first item without animating.
                mRecyclerView?.scrollToPosition(0)
            }
        })

    }


    override fun loadMoreEnable(): Boolean {
        return true
    }
    override fun onDestroy() {
        // Disposes only a request that is still live, before the base class tears down.
        pendingRequest?.run {
            if(!isDisposed){
                dispose()
            }
        }
        super.onDestroy()
    }
    override fun loadListData() {
        // Cancels any earlier request before starting a new one with the current filters.
        pendingRequest?.dispose()
        val params = hashMapOf("log_type" to logType.toString(),
            "page" to mCurrentPage.toString() ,
            "goods_type" to goodsType.toString())
        pendingRequest = HttpProxy.createBuilder()
            .setMthod(HttpMethod.GET)
            .setUrl(Constants.getInviteUrl("activity/mining/GetMiningLogs"))
            .setMap(DataUtils.getDataConverter(params))
            .setCallback(object :AbsApiCallbackImpl(){
                override fun onNext(t: String?) {
                    // A null body is dropped without any change to the list.
                    t?.run {
                        val jsonObj = JSON.parseObject(this)
                        // The array key depends on the logType in effect when the response
                        // arrives.
                        val lists:ArrayList<MineRecordDetail> =
                            if(logType == 1){
                                Gson().fromJson(jsonObj.getString("invest_data") , object: TypeToken<java.util.ArrayList<MineRecordDetail>>(){}.type)

                            } else {
                                if(logType == 2) {
                                    Gson().fromJson(jsonObj.getString("unlock_data") , object: TypeToken<java.util.ArrayList<MineRecordDetail>>(){}.type)
                                } else {
                                    Gson().fromJson(jsonObj.getString("interval_data") , object: TypeToken<java.util.ArrayList<MineRecordDetail>>(){}.type)

                                }
                            }
                        // The total record count from the response, passed to the base list along
                        // with this page.
                        val count = jsonObj.getIntValue("count")

                        (mAdapter as MineDetailAdapter?)?.updqteDataType(logType)
                        setAdapterData(lists,count)
                    }
                }

                // A server failure hands the message to the base list's failure handling.
                override fun onFailed(code: String, msg: String?) {
                    onFailedLoad(msg)
                }

                // An expired token is routed to the base list's expiry handling.
                override fun onTokenExpired(code: Int) {
                    onExpiredLoad()
                }

                override fun onComplete() {
                }

            })
            .build().executeIt()
    }
}
