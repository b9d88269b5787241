/*
 * Shows a paged list of help articles for one article class, fetched ten at a time from the
 * articleList endpoint with a GET request. onCreate reads the title and class id from the intent,
 * sets up the pull-to-refresh list, then loads page one. Refresh and load-more events from the
 * list both go through loadListData, whose callback parses the JSON reply and passes it to
 * handleAnnounceResult. mCurrentPage is the shared state: it sets the request offset, decides
 * whether a reply replaces or extends the adapter's data, and advances only after a non-empty
 * page.
 */
package com.calvonix.zcoin.personal.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.bean.Announce
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.personal.adapter.AnnounceAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.widget.DividerItemDecoration
import com.calvonix.zcoin.widget.PlaceViewKt
import com.calvonix.zcoin.widget.xrecyclerview.XRecyclerView

class HelpListActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>() {
    override fun isMvpEnabled(): Boolean {
        return false
    }

    @BindView(R.id.rv_list)
    lateinit var mRecyclerView: XRecyclerView
    @BindView(R.id.view_result)
    lateinit var mResultView: PlaceViewKt

    /**
     * 1-based page of the next request; onRefreshData resets it to 1, and it is incremented only
     * after a non-empty reply.
     */
    var mCurrentPage: Int = 1
    var mType: String = ""
    var title: String = ""

    var mAdapter: AnnounceAdapter? = null

    /**
     * Ends whichever spinner the current page started. On an empty or missing record list it shows
     * the no-data view only for page one and stops further load-more; otherwise it fills the
     * adapter and advances the page.
     */
    private fun handleAnnounceResult(announce: Announce?) {
        mResultView.visibility = View.GONE
        if (mCurrentPage == 1) {
            mRecyclerView.refreshComplete()
        } else {
            mRecyclerView.loadMoreComplete()
        }
        if (announce?.records == null || announce.records.size == 0) {
            if (mCurrentPage == 1) {
                mAdapter?.clearData()
                mResultView.showNoDataView()
            }
            mRecyclerView.setLoadingMoreEnabled(false)
            return
        }
        // The adapter is built from the first non-empty reply, so after an empty first page
        // mAdapter stays null and the clearData call above does nothing.
        if (mAdapter == null) {
            mAdapter = AnnounceAdapter(this, announce.records, null, false, true, title)
            mRecyclerView.adapter = mAdapter
        } else {
            if (mCurrentPage == 1) {
                mAdapter?.resetDataList(announce.records)
            } else {
                mAdapter?.addData(announce.records)
            }
        }
        // Turns off load-more once the fetched pages cover the total. For a total of 25: after
        // page 2 the check 25 <= 20 is false, so load-more stays on; after page 3 the check 25 <=
        // 30 stops it.
        if (announce.total <= mCurrentPage * 10) {
            mRecyclerView.setLoadingMoreEnabled(false)
        }
        mCurrentPage++
    }

    private fun loadListData() {
        val map = HashMap<String, String>().apply {
            put("type", "help")
            put("class_id", mType)
            // The offset comes from the page and a fixed size of 10, so page 3 asks for offset 20.
            put("offset", ((mCurrentPage - 1) * 10).toString())
            put("limit", "10")
        }
        HttpProxy.createBuilder().setUrl(Constants.getUrl("articleList"))
                .setMthod(HttpMethod.GET)
                .setMap(map)
                .setCallback(object : AbsApiCallbackImpl() {
                    // The page is not advanced on failure, so the next refresh or load-more asks
                    // for the same offset again.
                    override fun onFailed(code: String, msg: String?) {
                        if (this@HelpListActivity.mResultView != null) {
                            this@HelpListActivity.mResultView.showRetryView()
                        }
                        this@HelpListActivity.mRecyclerView.refreshComplete()
                        this@HelpListActivity.mRecyclerView.loadMoreComplete()
                    }

                    override fun onNext(t: String?) {
                        // Gson returns null for a null body, and handleAnnounceResult treats that
                        // as an empty page.
                        var announce = Gson().fromJson<Announce>(t, object : TypeToken<Announce>() {}.type)
                        handleAnnounceResult(announce)
                    }

                    override fun onComplete() {}

                    override fun onTokenExpired(code: Int) {}

                }).build().executeIt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_list)
        // A missing extra becomes an empty string, and class_id is then sent empty.
        title = intent.getStringExtra("title") ?: ""
        initTitle(title, 0)
        mType = intent.getStringExtra("article_type") ?: ""

        setupRecyclerView()

        loadListData()
    }

    fun onLoadMoreData() {
        loadListData()
    }

    fun onRefreshData() {
        // Load-more is turned back on because an earlier short or empty page may have switched it
        // off.
        mCurrentPage = 1
        mRecyclerView.setLoadingMoreEnabled(true)
        loadListData()
    }

    private fun setupRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.setLoadingMoreEnabled(true)
        val decoration = DividerItemDecoration(LinearLayoutManager.VERTICAL)
        decoration.setColor(mRecyclerView.resources.getColor(R.color.list_divider))
        decoration.setSize(ScreenUtil.dip2px(this, 0.5f))
        mRecyclerView.addItemDecoration(decoration)
        mRecyclerView.defaultRefreshHeaderView!!.setRefreshTimeVisible(true)
        mRecyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                onLoadMoreData()
            }

            override fun onRefresh() {
                onRefreshData()
            }

        })
    }
}
