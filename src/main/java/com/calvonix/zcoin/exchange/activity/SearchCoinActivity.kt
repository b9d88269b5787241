/*
 * Lets the user search coin symbols in the local database and choose the ones for the floating
 * list. With no keyword it shows DBXManager.queryFavorList, otherwise DBXManager.searchCoin
 * results; both are observed on the main thread and handed to the list base class through
 * setAdapterData. The observer field holds the latest subscription so cancelSearch can dispose it.
 * Saving reads the adapter's selected items, passes them to MyApplication.replaceFloatAll and
 * closes the screen.
 */
package com.calvonix.zcoin.exchange.activity

import android.os.Bundle
import android.text.TextUtils
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.bean.SymbolCache
import com.calvonix.zcoin.common_func.iter.InputCallback
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.db.DBXManager
import com.calvonix.zcoin.exchange.adapter.SearchFloatCoinAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_search_float_coin.*

class SearchCoinActivity : BaseKtListActivity<SymbolCache>() {

    // Latest query subscription; each search or favorites load replaces it, and cancelSearch
    // disposes whatever it holds and sets it to null.
    private var observer: DisposableObserver<ArrayList<SymbolCache>>? = null


    // A null or empty key falls back to the favorites list instead of searching; errors and
    // completion are ignored, so a failing query leaves the list as it was.
    private fun searchCoin2(key: String?) {
        if (TextUtils.isEmpty(key)) initViews()
        else {
            observer = object : DisposableObserver<ArrayList<SymbolCache>>() {
                override fun onNext(t: ArrayList<SymbolCache>) {
                    setAdapterData(t, null)
                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {

                }

            }
            DBXManager.getInstance().searchCoin(key!!).observeOn(AndroidSchedulers.mainThread()).subscribe(observer!!)
        }
    }


    // Status bar height in pixels from the system status_bar_height dimension plus 5dp; when the
    // identifier lookup returns 0, only the 5dp remains.
    fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight + ScreenUtil.dip2px(this, 5f)
    }

    // The list base class calls this to load data; the screen always starts with favorites, and
    // load-more is off.
    override fun loadListData() {
        initViews()
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_float_coin)
        initAdapter(SearchFloatCoinAdapter(this, null));
        // Sizes the top spacer so content starts below the status bar, since needToolbar is false.
        v_top.getLayoutParams().height = getStatusBarHeight()

        iv_back.setOnClickListener({ finishIt() })
        search_bar?.init(getString(R.string.data_hint_search))
                ?.setInputCallback(object : InputCallback {
                    override fun cancelSearch() {
                        if (observer?.isDisposed == false) {
                            observer?.dispose()
                        }
                        observer = null
                    }

                    override fun clickBack() {
                        finishIt()
                    }

                    override fun clickGo(keyword: String) {
                        // An empty keyword clears the list, whereas searchCoin2 reloads favorites
                        // for an empty key.
                        if (TextUtils.isEmpty(keyword)) setAdapterData(null, null)
                        else searchCoin2(keyword)
                    }
                })
                ?.setType(0)
                ?.focusView()
        search_bar.hideCancel()
        tv_save.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                // With no adapter there is nothing to save, so the screen stays open.
                val adapter = mAdapter as SearchFloatCoinAdapter?
                if (adapter != null) {
                    val array = adapter!!.loadSelectFloatItems()
                    MyApplication.replaceFloatAll(array)
                    finishIt()
                }
            }


        })
    }

    // Loads the favorites list into the adapter, replacing the stored observer.
    private fun initViews() {
        observer = object : DisposableObserver<ArrayList<SymbolCache>>() {
            override fun onNext(t: ArrayList<SymbolCache>) {
                setAdapterData(t, null)
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }

        }
        DBXManager.getInstance().queryFavorList().observeOn(AndroidSchedulers.mainThread()).subscribe(observer!!)
    }


    override fun needToolbar() = false

    override fun loadMoreEnable() = false
}
