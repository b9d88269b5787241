/*
 * Shows a paged list of transfer records that can be filtered by a transfer type and by an asset.
 * On create, the two filter labels are wired to bottom-sheet dialogs, the list is set up, and the
 * user's balances are fetched to build the asset list. Refresh and load-more only issue page
 * requests once that list has arrived, which coinInit tracks. reqDataList reads both dialogs'
 * selections and asks for 30 rows at an offset derived from currentPage. showRecords then fills or
 * appends to the adapter and advances the page. Every request is tracked in one
 * CompositeDisposable that onDestroy clears.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.otc.bean.FabiAsset
import com.calvonix.zcoin.otc.bean.TransferRecordBean
import com.calvonix.zcoin.otc.ui.adapter.TranferRecordAdapter
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.widget.DividerItemDecoration
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_transfer_record.*
import org.json.JSONObject

class TransferRecordActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>() {
    private var adapter: TranferRecordAdapter? = null
    /**
     * 1-based index of the next page to request; refresh resets it to 1, and showRecords advances
     * it only while fewer rows than the server's total are shown.
     */
    private var currentPage: Int = 1
    /**
     * Asset names with the "all" label inserted at index 0, so dialog position 0 means no asset
     * filter; null until the balance request succeeds.
     */
    private var coinList: ArrayList<String>? = null
    /**
     * Created lazily on the first tap; reqDataList reads its selectPoi, and a null dialog counts
     * as position 0.
     */
    private var coinDialog: TransferSelectBottomDialog? = null
    /**
     * Created lazily like coinDialog; its selected position is sent as the "type" parameter,
     * defaulting to 0 before it exists.
     */
    private var typeDialog: TransferSelectBottomDialog? = null
    private val disposables = CompositeDisposable()
    /**
     * Latest records request, kept so the next reqDataList call can remove it from disposables
     * first.
     */
    private var recordsDisposable: Disposable? = null

    override fun isMvpEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_record)
        initTitle(getString(R.string.detail_record_title),0)
        tv_type_spinner.text = getString(R.string.tibi_all)
        tv_type_spinner.setOnClickListener {
            showTypeDialog()
        }
        tv_coin_spinner.setOnClickListener {
            showCoinDialog()
        }

        // Starts with no data; showRecords fills it with resetList or addData.
        adapter = TranferRecordAdapter(this, null)

        recyclerView.adapter = adapter
        // The first page is not requested here: updateCoinList calls refresh once a non-empty
        // asset list arrives.
        loadCoinListData()
        initRecyclerView()
        setRefreshListener()
    }

    /**
     * Set by updateCoinList even for a null or empty list; refresh, loadMore and both dialog
     * clicks check it before requesting.
     */
    private var coinInit = false

    /**
     * Ends the pull or load-more animation that matches the current page, then replaces the list
     * on page 1 or appends on later pages. An empty first page shows the no-data view, and an
     * empty later page marks no more data.
     */
    private fun showRecords(records: ArrayList<TransferRecordBean>?, total:Int) {
        // 停止刷新
        if (currentPage == 1) {
            refresh_layout?.finishRefresh()
        } else {
            refresh_layout?.finishLoadMore()
        }

        // 更新数据
        wr_result.visibility = View.GONE
        if (records == null || records.isEmpty()) {
            if (currentPage == 1) {
                adapter?.clearData()
                wr_result.showNoDataView()
            } else {
                refresh_layout?.setNoMoreData(true)
            }
        } else {
            if (currentPage == 1) {
                adapter?.resetList(records)
            } else {
                adapter?.addData(records)
            }

            // Example: with total 45, page 1 adds 30 rows, and 30 < 45 moves currentPage to 2;
            // page 2 adds 15, and 45 >= 45 stops further loading.
            if (adapter!!.itemCount >= total) {
                refresh_layout?.setNoMoreData(true)
            } else {
                currentPage++
            }
        }
    }

    /**
     * loadCoinListData always inserts the "all" label, so a list from there is never empty and
     * always triggers a refresh.
     */
    private fun updateCoinList(mine: ArrayList<String>?) {
        coinList = mine
        coinInit = true
        if (mine != null && mine.isNotEmpty()) {
            // 默认显示第一项
            tv_coin_spinner.text = mine[0]

            refresh()
        }

        // Does nothing if the coin dialog has not been created yet; otherwise it gets the new
        // list.
        coinDialog?.reupdateDataList(mine)
    }

    /**
     * Showing dialogs are dismissed before the activity goes away, and clear disposes every
     * tracked request.
     */
    override fun onDestroy() {
        typeDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        typeDialog = null
        coinDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        coinDialog = null
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Builds one page request from both dialog selections and currentPage. It sends nothing while
     * coinList is null or empty, and the result goes to showRecords or, on failure, ends the
     * refresh animation.
     */
    fun reqDataList() {
        // 以currentPage,currencyId请求数据，获取到了就更新数据，获取不到就提示，无数据
        val typePosition = typeDialog?.selectPoi ?: 0
        val coinPosition = coinDialog?.selectPoi ?: 0
        coinList?.let {
            if (!it.isEmpty()) {
                // Example: with coins [all, BTC, ETH], position 0 sends "" and position 2 sends
                // "ETH"; with currentPage 3 the offset is (3 - 1) * 30 = 60.
                val asset = if (coinPosition == 0) "" else it[coinPosition]

                val params = hashMapOf(
                    "asset" to asset,
                    "type" to typePosition.toString(),
                    "offset" to ((currentPage - 1) * 30).toString(),
                    "limit" to "30"
                )

                // Only the latest page request may deliver its rows.
                recordsDisposable?.let { disposables.remove(it) }
                // CompositeDisposable.remove also disposes the earlier request, not just drops it.
                val request = HttpProxy.createBuilder()
                        .setMap(DataUtils.getDataConverter(params))
                        .setUrl(Constants.getUrl("user/contract/transferRecord"))
                        .setMthod(HttpMethod.GET)
                        .setCallback(object : AbsApiCallbackImpl(){
                            // The retry view only replaces an empty list on page 1; rows already
                            // shown stay visible after a failed refresh.
                            override fun onFailed(code: String, msg: String?) {
                                // 停止刷新
                                if (currentPage == 1) {
                                    if (adapter!!.itemCount == 0) {
                                        wr_result?.showRetryView()
                                    }
                                    refresh_layout?.finishRefresh()
                                } else {
                                    refresh_layout?.finishLoadMore()
                                }

                                if (!msg.isNullOrEmpty()) {
                                    showToast(msg, false, true)
                                }
                            }

                            override fun onNext(s: String?) {
                                if (s == null) return
                                val result = JSONObject(s)

                                // The "logs" array is read as a string and parsed by Gson. A
                                // missing key gives "", which Gson turns into null, and
                                // showRecords treats that as an empty page.
                                val logs = result.optString("logs", "")
                                val type = object : TypeToken<ArrayList<TransferRecordBean>>() {}.type
                                val records = Gson().fromJson<ArrayList<TransferRecordBean>>(logs, type)

                                // A missing total becomes 0, so any non-empty page meets itemCount
                                // >= total and ends paging.
                                val total = result.optInt("total", 0)
                                showRecords(records, total)
                            }

                            override fun onComplete() {

                            }

                            override fun onTokenExpired(code: Int) {

                            }
                        })
                        .build()
                        .executeIt()
                recordsDisposable = request
                disposables.add(request)
            }
        }
    }

    /**
     * Fetches the user's balances and maps each entry's asset to a name, feeding updateCoinList. A
     * failure only shows a toast, so coinInit stays false and page requests stay blocked.
     */
    fun loadCoinListData() {
        disposables.add(HttpProxy.createBuilder()
                .setMap(null)
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.getOTCUrl("user/balance"))
                .setCallback(object : AbsApiCallbackImpl(){
                    override fun onFailed(code: String, msg: String?) {
                        if (!msg.isNullOrEmpty()) {
                            showToast(msg, false, true)
                        }
                    }

                    override fun onNext(s: String?) {
                        if (s == null)return
                        val type = object : TypeToken<ArrayList<FabiAsset>>() {}.type
                        val listData = Gson().fromJson<ArrayList<FabiAsset>>(s, type)

                        val coins = java.util.ArrayList<String>()

                        if (listData != null && !listData.isEmpty()) {
                            for (bean in listData) {
                                coins.add(bean.asset)
                            }
                        }

                        // Index 0 is the "all" entry, which reqDataList maps to an empty asset
                        // filter.
                        coins.add(0, getString(R.string.tibi_all))
                        updateCoinList(coins)
                    }

                    override fun onComplete() {

                    }

                    override fun onTokenExpired(code: Int) {

                    }
                })
                .build()
                .executeIt(3))
    }

    /**
     * Lazily builds the type dialog from the asset_transfer string array. A pick updates the label
     * and refreshes, but only once the asset list has loaded.
     */
    private fun showTypeDialog() {
        if (typeDialog == null) {
            val typeList = resources.getStringArray(R.array.asset_transfer)
            val list = ArrayList(typeList.toMutableList())
            typeDialog = TransferSelectBottomDialog(this, object : OnItemClickListener {
                override fun onItemButtonClick(view: View?, position: Int) {

                }

                override fun onItemClick(view: View?, position: Int) {
                    // This only sets the visible label; the request reads the dialog's selectPoi
                    // instead.
                    val type = typeList[position]
                    tv_type_spinner.text = type

                    if (!coinInit) {
                        showToast(getString(R.string.loadding), false, true)
                    } else {
                        refresh()
                    }

                    typeDialog!!.dismiss()
                }
            }, list)
        }

        // Showing a dialog on a finishing activity is skipped.
        if (typeDialog != null && !this.isFinishing && !typeDialog!!.isShowing) {
            typeDialog!!.show()
        }
    }

    /**
     * Restarts from page 1; without the asset list, it just ends the pull animation.
     */
    private fun refresh() {
        if (!coinInit) {
            refresh_layout?.finishRefresh()
            return
        }

        currentPage = 1
        // The flag must be cleared because an earlier last page set it to true, and load-more
        // would otherwise stay disabled.
        refresh_layout.setNoMoreData(false)
        reqDataList()
    }

    /**
     * Requests currentPage as already advanced by the previous showRecords.
     */
    private fun loadMore() {
        if (!coinInit) {
            refresh_layout?.finishLoadMore()
            return
        }

        reqDataList()
    }

    /**
     * A toast is shown instead of a dialog until the asset list has arrived at least once. The
     * dialog is built once from coinList and later kept current by updateCoinList.
     */
    private fun showCoinDialog() {
        // 币种列表尚未加载
        if (coinDialog == null && coinList == null) {
            showToast(getString(R.string.loadding), false, true)
            return
        }
        if (coinDialog == null) {
            coinDialog = TransferSelectBottomDialog(this, object : OnItemClickListener {
                override fun onItemButtonClick(view: View?, position: Int) {

                }

                override fun onItemClick(view: View?, position: Int) {
                    tv_coin_spinner.text = coinList?.get(position)
                    if (!coinInit) {
                        showToast(getString(R.string.loadding), false, true)
                    } else {
                        refresh()
                    }
                    coinDialog!!.dismiss()
                }
            }, coinList!!)
        }

        if (coinDialog != null && !this.isFinishing && !coinDialog!!.isShowing) {
            coinDialog!!.show()
        }
    }

    /**
     * Vertical list with a 0.5dp divider in the list_divider color; nested scrolling is off.
     */
    private fun initRecyclerView() {
        val recyclerViewHeader = LinearLayoutManager(this)
        recyclerViewHeader.isSmoothScrollbarEnabled = true
        recyclerViewHeader.isAutoMeasureEnabled = true

        recyclerView.layoutManager = recyclerViewHeader

        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false

        // 画分割线
        val divider = DividerItemDecoration(1)
        divider.setColor(resources.getColor(R.color.list_divider))
        divider.setSize(ScreenUtil.dip2px(this, 0.5f))
        recyclerView.addItemDecoration(divider)
    }

    /**
     * Both pull-to-refresh and load-more go through the coinInit-guarded refresh and loadMore.
     */
    private fun setRefreshListener() {
        refresh_layout.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                refresh()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout?) {
                loadMore()
            }
        })
    }
}
