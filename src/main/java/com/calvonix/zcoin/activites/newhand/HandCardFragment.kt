/*
 * Shows a paged list of tickets, in either the used or the unused form, and refetches it each time
 * the fragment becomes visible. newInstance puts the flag into the arguments, onCreate copies it
 * into usedFlag, and onViewCreated passes it to the adapter, so those steps must run in that
 * order. loadListData sends a GET with the page and the flag. On success it parses the reply's
 * "list" array with Gson and hands the rows to setAdapterData. Failures and token expiry go to the
 * base class's onFailedLoad and onExpiredLoad.
 */
package com.calvonix.zcoin.activites.newhand

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListNewsFragment
import com.calvonix.zcoin.common_func.bean.HandCardBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import org.json.JSONObject

/**
 * Lists tickets from one endpoint; usedFlag picks the used or unused list and comes from the
 * arguments newInstance sets.
 */
class HandCardFragment(): BaseKtListNewsFragment<HandCardBean>(R.layout.list_base_kt) {

    /**
     * Stays false, meaning the unused list, until onCreate reads the argument, and also when the
     * fragment has no arguments.
     */
    private var usedFlag = false


    override fun loadMoreEnable() = true

    override fun loadListData() {
        // Every value is sent as a string: the page comes from the base class's mCurrentPage, and
        // is_use is "1" for used or "0" for unused. For example, page 2 of the used list sends
        // page=2 and is_use=1.
        val map = hashMapOf("page" to mCurrentPage.toString(),"is_use" to if(usedFlag) "1" else "0")
        HttpProxy.createBuilder().setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(map))
            .setUrl(Constants.getInviteUrl("activity/ActivityTicket/TicketList"))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    onFailedLoad(msg)
                }

                override fun onTokenExpired(code: Int) {
                    onExpiredLoad()
                }

                override fun onNext(t: String?) {
                    // A null or empty body is not parsed; setAdapterData gets null instead of a
                    // list.
                    if(!TextUtils.isEmpty(t)) {
                        // The TypeToken keeps the full ArrayList<HandCardBean> type for Gson,
                        // which a plain class literal would lose to erasure.
                        val type = object : TypeToken<ArrayList<HandCardBean>>() {}.type
                        val tempList=
                            Gson().fromJson<ArrayList<HandCardBean>>(JSONObject(t).optJSONArray("list").toString(), type)
                        setAdapterData(tempList,null)
                    }else{
                        setAdapterData(null,null)
                    }
                }

                override fun onComplete() {
                }
            })
            .build()
            .executeIt()
    }


    override fun onUserVisible() {
        super.onUserVisible()

        // Runs on every visibility change, so returning to this page fetches the list again.
        loadListData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "used" key must match the one newInstance writes; a missing key or missing arguments
        // give false.
        usedFlag = arguments?.getBoolean("used") ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRefreshLayout?.setBackgroundResource(R.color.bar_bg)

        // The adapter reads usedFlag once here to choose its row layout, so the flag must be set
        // before the view is created, as onCreate does.
        initAdapter(HandCardUseAdapter(mActivity!!,null,{loadListData()},usedFlag))

        // Rows are separated by a transparent divider of height 12f, which gives spacing with no
        // visible line.
        setListDividerHeight(resources.getColor(R.color.transparent),12f)

        // The cast requires the RecyclerView to sit inside a SmartRefreshLayout; a 10dp top margin
        // is converted to pixels before it is set.
        mRecyclerView?.layoutParams?.let{
            (it as SmartRefreshLayout.LayoutParams).topMargin = ScreenUtil.dip2px(mActivity,10f) }
    }

    companion object{
        /**
         * Keeps the flag in the arguments, so a fragment recreated by the framework keeps it too.
         */
        fun newInstance(isUsed:Boolean):HandCardFragment{
            return HandCardFragment().apply {
                arguments = Bundle().apply { putBoolean("used", isUsed) }
            }
        }
    }

}
