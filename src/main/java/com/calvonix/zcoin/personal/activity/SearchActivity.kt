/*
 * A search screen for coin symbols. On open it requests hot searches, sets up the search bar and
 * fills a RecyclerView with history rows placed after the shared hot list. Pressing go with a key
 * queries DBXManager.searchCoin and shows the matches through showResult, while an empty key
 * reloads history instead. Both queries are RxJava observers delivered on the main thread, and the
 * search observer is kept so cancelSearch and onDestroy can dispose it. The adapter calls back
 * into clearAll, clickSearch and favorSymbol, and onCreate builds it before loadHistory runs,
 * because showResult returns early while it is null.
 */
package com.calvonix.zcoin.personal.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.SiteUtils
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.bean.EventMessage
import com.calvonix.zcoin.common_func.bean.SymbolCache
import com.calvonix.zcoin.common_func.iter.InputCallback
import com.calvonix.zcoin.db.DBXManager
import com.calvonix.zcoin.db.FavorDao
import com.calvonix.zcoin.exchange.adapter.SearchAdapter
import com.calvonix.zcoin.widget.DividerItemDecorationOther
import com.calvonix.zcoin.widget.MsgTopView
import com.calvonix.zcoin.widget.PlaceViewKt
import com.calvonix.zcoin.widget.SearchBar
import com.calvonix.zcoin.widget.SimpleMsgDialog
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SearchActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>(), SearchAdapter.OnShowFixCallback {
    private var searchObserver: DisposableObserver<java.util.ArrayList<SymbolCache>>? = null
    private var adapter: SearchAdapter? = null
    /**
     * Set true on the first showResult call and never reset, so only that first call is sure to
     * update the placeholder.
     */
    private var resultShown = false
    private var job: Job? = null
    private var msgDialog: SimpleMsgDialog? = null
    private var msgTopView: MsgTopView? = null

    override fun isMvpEnabled(): Boolean {
        return false
    }

    private fun showResult(list: ArrayList<SymbolCache>?) {
        if (adapter == null) {
            return
        }
        // Null and empty lists both count as nothing to show.
        val show = list != null && list.size > 0
        val layout: PlaceViewKt = findViewById(R.id.wr_result)
        // True when the wanted state differs from the placeholder's current one. With 3 results
        // after the first call, a GONE placeholder gives true, which skips the block, while a
        // VISIBLE one gives false, which hides it. An empty list always enters the block through
        // !show.
        val realShow = show == (layout.visibility != View.VISIBLE)
        if (!realShow || !resultShown || !show) {
            resultShown = true
            if (list == null || list.size == 0) {
                val wr_result: PlaceViewKt? = findViewById(R.id.wr_result)
                wr_result?.showNoDataView(getString(R.string.search_cant_find))
            } else {
                val wr_result: PlaceViewKt? = findViewById(R.id.wr_result)
                wr_result?.visibility = View.GONE
            }
        }

        // Leaves history mode and replaces the rows, even with a null or empty list.
        adapter?.apply {
            history = false
            resetList(list)
        }
    }

    private fun loadHistory() {
        val observer = object : DisposableObserver<java.util.ArrayList<SymbolCache>>() {
            override fun onNext(homeCoins: java.util.ArrayList<SymbolCache>) {
                // The no-history placeholder appears only when both saved history and the hot list
                // are empty.
                if (homeCoins.size == 0 && mHotList.size == 0) {
                    val wr_result: PlaceViewKt? = findViewById(R.id.wr_result)
                    wr_result?.showNoDataView(getString(R.string.no_history))
                } else {
                    val wr_result: PlaceViewKt? = findViewById(R.id.wr_result)
                    wr_result?.visibility = View.GONE
                }
                // Placed after the placeholder update, so a finishing screen still changes views
                // but never touches the adapter.
                if (isFinishing) {
                    return
                }
                adapter?.apply {
                    // The hot count lets the adapter tell the hot rows apart from the history rows
                    // that follow them, since the hot entries are inserted at index 0.
                    updateHotSize(mHotList.size)
                    homeCoins.addAll(0, mHotList)
                    resetList(homeCoins)
                }
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }
        }
        // Results are observed on the main thread, so the view and adapter calls in onNext run on
        // the UI thread.
        DBXManager.getInstance().queryHistory().observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }


    /**
     * Only swaps in the no-history placeholder. The adapter's rows are not changed here.
     */
    override fun clearAll() {
        val wr_result: PlaceViewKt? = findViewById(R.id.wr_result)
        wr_result?.showNoDataView(getString(R.string.no_history))

    }

    /**
     * Fills the search bar with a key the adapter passes up, such as a tapped history or hot
     * entry.
     */
    override fun clickSearch(str: String?) {
        val search_bar: SearchBar? = findViewById(R.id.search_bar)
        search_bar?.setKey(str)
    }

    /**
     * The favourite event is posted and the toast shown only when FavorDao.favor reports success.
     * The MsgTopView is created once and reused, and the text depends on isChecked. The result
     * goes back to the adapter.
     */
    override fun favorSymbol(favorName: String?, isChecked: Boolean, view: View): Boolean {
        val ret = FavorDao.favor(favorName, isChecked)
        if (ret) {
            EventBus.getDefault().post(EventMessage(EventMessage.EVENT_FAVOUR, favorName))
            if (msgTopView == null) {
                msgTopView = MsgTopView(this@SearchActivity)
            }
            msgTopView?.updateMsg(if (isChecked) getString(R.string.favor_toast_confirm) else getString(R.string.favor_toast_confirm_cancel), view)
        }

        return ret
    }

    /**
     * The status bar dimen plus 5 dp. A missing dimen gives id 0, which leaves just the 5 dp. For
     * example, 72 px plus a dip2px result of 15 gives 87 px.
     */
    fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var result = 0
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result + ScreenUtil.dip2px(this@SearchActivity, 5f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        val v_top: View = findViewById(R.id.v_top)
        // Sizes the top spacer so the content starts below the status bar.
        v_top.layoutParams.height = getStatusBarHeight()

        SiteUtils.loadHotSearch()
        val search_bar: SearchBar? = findViewById(R.id.search_bar)
        search_bar?.apply {
            // The input callback, type 0 and focus are applied only if init returns a non-null
            // bar.
            init(getString(R.string.data_hint_search))?.let {
                it.setInputCallback(object : InputCallback {
                    override fun clickGo(key: String) {
                        if (TextUtils.isEmpty(key)) {
                            // History mode is flagged on the adapter before the asynchronous
                            // history load replaces the rows.
                            adapter?.history = true
                            loadHistory()
                        } else {
                            search(key)
                        }
                    }

                    override fun clickBack() {
                        finishIt()
                    }

                    override fun cancelSearch() {
                        // Disposing stops a pending query from calling showResult after the search
                        // is cancelled.
                        searchObserver?.apply {
                            if (!isDisposed) {
                                dispose()
                            }
                        }
                        searchObserver = null
                    }

                })?.setType(0)?.focusView()
            }
        }

        // Open the soft keyboard one second after the screen is shown
        GlobalScope.launch(Dispatchers.IO) {
            delay(1000)
            launch(Dispatchers.Main) {
                ViewUtil.showSoftKeyboard(findViewById<SearchBar>(R.id.search_bar)?.obtainEdit())
            }
        }
        initLayoutManager()
        // This takes the hot list size at creation, which may still be 0. loadHistory later passes
        // the current size through updateHotSize.
        adapter = SearchAdapter(this@SearchActivity, null, mHotList.size, true, this)
        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        recyclerView.apply {
            this.adapter = this@SearchActivity.adapter
            val decoration = DividerItemDecorationOther(1)
            decoration.setColor(this@SearchActivity.resources.getColor(R.color.list_divider))
            decoration.setSize(ScreenUtil.dip2px(this@SearchActivity, 0.5f))
            // Dividers are 0.5 dp lines in list_divider colour.
            this@SearchActivity.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(decoration)
        }

        // The screen opens showing history, not search results.
        loadHistory()
    }


    /**
     * Open popups are dismissed and the search subscription disposed before the activity is torn
     * down.
     */
    override fun onDestroy() {
        if (msgDialog != null) {
            if (msgDialog?.isShowing == true) {
                msgDialog?.dismiss()
            }
        }
        msgDialog = null
        if (msgTopView != null) {
            if (msgTopView?.isShowing() == true) {
                msgTopView?.dismiss()
            }
        }
        msgTopView = null

        job?.run {
            cancel()
        }

        searchObserver?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        searchObserver = null

        super.onDestroy()
    }

    companion object {
        /**
         * Held in the companion, so the list is shared by every instance for the whole process and
         * is read both when the adapter is built and on each history load.
         */
        var mHotList: ArrayList<SymbolCache> = ArrayList()
    }

    private fun search(key: String) {
        // Kept in a field so cancelSearch and onDestroy can dispose the running query.
        searchObserver = object : DisposableObserver<ArrayList<SymbolCache>>() {
            override fun onNext(list: ArrayList<SymbolCache>) {
                showResult(list)
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }
        }


        // Not null here, since it was assigned just above.
        DBXManager.getInstance().searchCoin(key).observeOn(AndroidSchedulers.mainThread()).subscribe(searchObserver!!)
    }

    /**
     * Set before onCreate attaches the adapter and divider.
     */
    private fun initLayoutManager() {
        val recyclerView: RecyclerView? = findViewById(R.id.recycler_view)
        if (recyclerView != null) {
            val layoutManager = WrapContentLinearLayoutManager(this)
            recyclerView.layoutManager = layoutManager
        }
    }
}
