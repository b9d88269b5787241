/*
 * Shows a paged list of red packet records, either drawn or given depending on the isSend
 * argument. newInstance stores the flag in the arguments, onViewCreated reads it into sendMode and
 * builds the adapter with loadListData as its reload callback, and loadListData requests one page
 * from the endpoint for that mode. Each response is split into a record list and a total count;
 * the count fills the tv_tip text and both go to setAdapterData. Only one request is held in
 * pendingRequest, and it is disposed when another page is requested or the fragment is destroyed.
 */
package com.calvonix.zcoin.activites.red_paper

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.personal.bean.PaperRecordBean
import com.calvonix.zcoin.utils.Constants

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class RedRecordFragment : BaseKtListFragment<PaperRecordBean>() {

    /**
     * False lists drawn packets and true lists given ones; it is set from the arguments in
     * onViewCreated.
     */
    private var sendMode = false
    /**
     * Handle of the in-flight request; it is replaced on each load and disposed in onDestroy so
     * the callback stops once the fragment is gone.
     */
    private var pendingRequest: Disposable? = null

    override fun onDestroy() {
        if (pendingRequest != null && !pendingRequest!!.isDisposed())
            pendingRequest!!.dispose()
        super.onDestroy()
    }

    override fun loadListData() {
        val url = Constants.getInviteUrl(
            if (!sendMode)
                "activity/redPacket/GetDrawInfo?pageIndex=${mCurrentPage}"
            else
                "activity/redPacket/GetGiveInfo?pageIndex=${mCurrentPage}"
        )
        // Drops a request that is still running so only the latest page's response reaches the
        // adapter.
        if (pendingRequest != null)
            pendingRequest!!.dispose()
        pendingRequest = HttpProxy.createBuilder()
            .setMthod(HttpMethod.GET)
            .setUrl(url)
            .setCallback(
                object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        onExpiredLoad()
                    }

                    override fun onNext(t: String?) {
                        // A null body is ignored and the list stays as it was.
                        if (t == null)
                            return
                        if (!sendMode) {
                            val type = object :
                                TypeToken<List<PaperRecordBean>>() {}.type
                            // fastjson pulls out the array string and the count, then Gson turns
                            // that string into the record list; getIntValue gives 0 when Count is
                            // absent.
                            val jObject = JSON.parseObject(t!!)
                            val list = Gson().fromJson<ArrayList<PaperRecordBean>>(
                                jObject.getString("DrawRedPackets"),
                                type
                            )
                            val count = jObject.getIntValue("Count")
                            // The tip view is looked up on each response and skipped when the view
                            // no longer exists.
                            this@RedRecordFragment.view?.findViewById<TextView>(R.id.tv_tip)?.apply {
                                text = getString(R.string.paper_pic_num_tip, count)
                            }
                            setAdapterData(list, count)
                        } else {
                            val type = object :
                                TypeToken<List<PaperRecordBean>>() {}.type
                            // Same steps as the drawn branch, but reads GiveRedPackets and uses
                            // the send tip string.
                            val jObject = JSON.parseObject(t!!)
                            val list = Gson().fromJson<ArrayList<PaperRecordBean>>(
                                jObject.getString("GiveRedPackets"),
                                type
                            )
                            val count = jObject.getIntValue("Count")
                            this@RedRecordFragment.view?.findViewById<TextView>(R.id.tv_tip)?.apply {
                                text = getString(R.string.paper_send_num_tip, count)
                            }
                            setAdapterData(list, count)
                        }
                    }

                    override fun onComplete() {

                    }
                }
            )
            .build().executeIt()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Starts the refresh layout's auto refresh each time the page becomes visible, so the
        // records reload on every visit.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            autoRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            sendMode = getBoolean("isSend", false)
        }
        // loadListData is passed in so the adapter can ask for a reload.
        initAdapter(
            PaperRecordAdapter(sendMode, mActivity!!, null, RedRecordFragment@ ::loadListData)
        )
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5F)
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    override fun loadMoreEnable(): Boolean {
        return true
    }

    override fun loadContentView() = R.layout.fragment_red_record

    companion object {
        /**
         * The mode goes into the arguments so it survives recreation and is read back in
         * onViewCreated.
         */
        fun newInstance(isSend : Boolean) = RedRecordFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isSend", isSend)
            }
        }
    }
}
