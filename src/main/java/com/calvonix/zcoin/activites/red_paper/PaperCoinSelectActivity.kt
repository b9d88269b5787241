/*
 * Lets the user choose one held asset for a red packet. onCreate wires the list adapter and a
 * search bar whose go action filters that adapter. loadListData fetches the user's asset map by
 * GET and passes the entries with a positive balance to the adapter. Tapping a row returns the
 * asset to the caller with RESULT_OK and closes the screen.
 */
package com.calvonix.zcoin.activites.red_paper

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.InputCallback
import com.calvonix.zcoin.personal.bean.SimplePaperAsset
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.SearchBar
import io.reactivex.disposables.Disposable
import org.json.JSONException

/**
 * 红包支持的币种选择
 */
class PaperCoinSelectActivity : BaseKtListActivity<SimplePaperAsset>() {

    /**
     * While this is null, the safe calls in the search and load callbacks skip their work.
     */
    private var filterAdapter: PaperFilterAdapter? = null
    private var loadDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_filter)
        initToolbarHide(
            null,
            getString(R.string.bi_select),
            R.mipmap.icon_return_back,
            null,
            null,
            null
        )
        // Passing clickCoinBack as the row handler makes a tap end the screen with that row's
        // asset.
        filterAdapter = PaperFilterAdapter(this, null, ::clickCoinBack)
        initAdapter(filterAdapter!!)
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
        findViewById<SearchBar>(R.id.search_bar)?.init(getString(R.string.data_hint_search))
            ?.setInputCallback(object : InputCallback {
                override fun clickGo(str: String) {
                    // Only the go action filters; cancel and back leave the shown rows unchanged.
                    filterAdapter?.filter?.filter(str)
                }

                override fun cancelSearch() {
                }

                override fun clickBack() {
                }
            })?.hideCancel()
    }

    override fun needToolbar() = true

    override fun needPlaceHolder() = false

    override fun loadMoreEnable() = false

    override fun loadListData() {
        loadDisposable = HttpProxy.createBuilder().setUrl(Constants.getInviteUrl("activity/redPacket/GetUserAsset"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl(){

                override fun onFailed(code: String, msg: String?) {
                    XjToastUtils.showToastCenter(msg, applicationContext)
                    showRetryView()
                }

                override fun onTokenExpired(code: Int) {
                    goLogin()
                }

                override fun onNext(res: String?) {
                    try {
                        // Each key of the response object becomes an asset, and its value is read
                        // as a double; only positive balances are kept, so {"A": "1.5", "B": 0}
                        // gives just A with 1.5.
                        val map = JSON.parseObject(res)
                        val iterator = map.entries.iterator()
                        val ds = ArrayList<SimplePaperAsset>()
                        while (iterator.hasNext()){
                            val entry = iterator.next()
                            SimplePaperAsset(entry.key, entry.value.toString().toDouble()).apply {
                                if(available > 0){
                                    ds.add(this)
                                }
                            }
                        }
                        // Reached only after every entry parses; a JSONException skips both the
                        // adapter update and hidePlaceHolder.
                        filterAdapter?.filterSearch(ds)
                        hidePlaceHolder()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onComplete() {
                }
            }).build().executeIt()

    }


    private fun clickCoinBack(bean: SimplePaperAsset?) {
        if (null != bean) {
            // The starting intent is reused as the result data, so the caller finds the asset
            // under "bean"; a null bean keeps the screen open.
            intent.putExtra("bean", bean)
            setResult(RESULT_OK, intent)
            finishIt()
        }
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so the request callback no longer runs for this finished
        // activity.
        loadDisposable?.dispose()
        super.onDestroy()
    }
}
