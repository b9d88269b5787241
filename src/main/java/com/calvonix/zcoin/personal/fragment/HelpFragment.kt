/*
 * Shows a paged list of help articles for one class id, fetched from articleList ten at a time.
 * LazyLoad sets up an empty adapter and loads the first page, pull-to-refresh restarts at page
 * one, and load-more fetches the next page. Each response is parsed with Gson into Announce and
 * passed to handleAnnounce. That method replaces or appends rows, switches load-more from the
 * total and advances mCurrentPage, which loadListData reads to build the offset.
 */
package com.calvonix.zcoin.personal.fragment

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListFragment
import com.calvonix.zcoin.common_func.bean.Announce
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.personal.adapter.MyHelpAdapter
import com.calvonix.zcoin.utils.Constants

class HelpFragment : BaseListFragment<IViewBase, BasePresenter<IViewBase>>() {
    companion object {
        /**
         * Stores the class id under the "id" argument key, which LazyLoad reads back.
         */
        fun newInstance(id: String): HelpFragment {
            val fragment = HelpFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var mAdapter: MyHelpAdapter
    var ids = ""
    /**
     * The 1-based number of the next page to request; loadListData turns it into an offset, and
     * handleAnnounce advances it.
     */
    var mCurrentPage = 1

    override fun LazyLoad() {
        super.LazyLoad()
        setEnableRefresh(true)
        val list: ArrayList<Announce.AnnounceBean> = ArrayList()
        mAdapter = MyHelpAdapter(mActivity!!, list)
        mRecyclerView.adapter = mAdapter
        setListDividerHeights(mActivity.resources.getColor(R.color.list_divider), 0.2f, 0, 1)

        // A missing argument yields an empty class_id in the request.
        ids = arguments?.getString("id") ?: ""
        loadListData()
    }

    private fun handleAnnounce(announce: Announce?) {
        hideResult()
        // The page number decides which indicator to end: page 1 came from a refresh, any later
        // page from load-more.
        if (mCurrentPage == 1) refreshComplete() else loadmoreComplete()
        // An empty first page clears old rows and shows the no-data view, while an empty later
        // page only stops load-more and keeps the existing rows.
        if (announce?.records == null || announce.records.size == 0) {

            if (mCurrentPage == 1) {
                mAdapter?.clearData()
                mResultView.showNoDataView()
            }
            setEnableLoadMore(false)
            return
        }
        if (mAdapter == null) {
            mAdapter = MyHelpAdapter(mActivity!!, announce.records)
            mRecyclerView.adapter = mAdapter
        } else {
            if (mCurrentPage == 1) {
                mAdapter?.resetList(announce.records)
            } else {
                mAdapter?.addData(announce.records)
            }
        }
        // With a total of 25, page 2 checks 25 > 20 and keeps load-more on, and page 3 checks 25
        // <= 30 and turns it off.
        if (announce.total <= mCurrentPage * 10) {
            setEnableLoadMore(false)
        } else {
            setEnableLoadMore(true)
        }
        // The counter advances only after a non-empty page, so the next loadListData asks for the
        // following offset.
        mCurrentPage++

    }

    private fun loadListData() {

        val map: MutableMap<String, String> = HashMap()
        map["type"] = "help"
        map["class_id"] = ids
        // For example, page 3 gives offset 20 with limit 10.
        map["offset"] = ((mCurrentPage - 1) * 10).toString()
        map["limit"] = 10.toString()


        HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("articleList"))
            .setMthod(HttpMethod.GET)
            .setMap(map)
            .setCallback(object : AbsApiCallbackImpl() {
                // Ends both the refresh and load-more indicators, whichever one started this
                // request.
                override fun onComplete() {
                    refreshComplete()
                    loadmoreComplete()
                }
                override fun onFailed(code: String, msg: String?) {
                    // The retry view appears only when no rows are shown; otherwise the rows
                    // already loaded stay visible.
                    if (mAdapter == null || mAdapter.itemCount == 0) {
                        mResultView?.showRetryView()
                    }
                }

                override fun onNext(t: String?) {
                    if (t != null) {
                        val type = object : TypeToken<Announce>() {}.type
                        val announce: Announce = Gson().fromJson(t, type)
                        handleAnnounce(announce)
                    }
                }

                override fun onTokenExpired(code: Int) {}
            })
            .build()
            .executeIt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadMoreData() {
        loadListData()
    }

    override fun onRefreshData() {
        // Resetting to page 1 makes the request ask for offset 0, and makes handleAnnounce replace
        // rows instead of appending. Load-more stays off until that page reports the total.
        mCurrentPage = 1
        setEnableLoadMore(false)
        loadListData()
    }





    override fun isMvpEnabled(): Boolean {
        return false
    }

    override fun getCustomContentId(): Int {
        return R.layout.card_help
    }

    override fun isNeedRetry(): Boolean {
        return true
    }

}
