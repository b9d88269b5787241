/*
 * Lets the user redeem a code and shows a paged list of past redemptions. A text watcher turns the
 * submit button and the clear icon on or off. exchange() posts the trimmed code, and when it
 * succeeds it resets to page 1 and reloads the list. loadRecordData() asks for page pageNum with
 * 20 rows per page and passes the response's data array and total count to showRecords().
 * showRecords() either replaces or appends rows, and then either advances pageNum or stops
 * load-more. The refresh, load-more and exchange paths all share pageNum, and onDestroy disposes
 * both request handles.
 */
package com.calvonix.zcoin.personal.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.personal.adapter.ExchangeRecordAdapter
import com.calvonix.zcoin.personal.bean.ExchangeRecordBean
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DividerItemDecoration
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_exchange.*
import org.json.JSONObject

class ExchangeActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>(){
    /**
     * Last seen empty/non-empty state of the code field, so the button and clear icon change only
     * when that state flips.
     */
    private  var hasText:Boolean = false
    /**
     * Handles of the latest convert and log requests, disposed in onDestroy; each new request
     * overwrites its field.
     */
    private var convertDisposable: Disposable? = null
    private var logDisposable: Disposable? = null

    private var recordAdapter: ExchangeRecordAdapter? = null
    /**
     * 1-based page for the next list request; refresh and a successful exchange reset it to 1, and
     * showRecords raises it only while more records remain.
     */
    private  var pageNum = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange)

        initTitle(getString(R.string.exchange_title),0)

        iv_clear.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val code = et_code.text.toString();
                // Whitespace-only input counts as empty, so clear does nothing then.
                if(TextUtils.isEmpty(code.trim())) {

                } else {
                    et_code.text?.clear()
                    iv_clear.visibility = View.INVISIBLE
                }
            }
        })
        et_code.addTextChangedListener(object  : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val code = et_code.text.toString();
                val curHasText = !TextUtils.isEmpty(code.trim())
                // Example: typing the first character flips false to true and enables tv_exchange,
                // while later characters skip this block.
                if(hasText != curHasText) {
                    hasText = curHasText
                    tv_exchange.setEnabled(hasText)
                    iv_clear.visibility = if(hasText) View.VISIBLE else View.INVISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        tv_exchange.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                exchange()
            }
        })

        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts at page 1 and re-enables load-more, which showRecords may have
                // switched off.
                pageNum = 1
                refreshLayout.setNoMoreData(false)
                loadRecordData()
            }

        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Uses the pageNum already advanced by the previous showRecords call.
                loadRecordData()
            }
        })


        initRecyclerView()

    }

    override fun onDestroy() {
        // Disposing both requests stops their callbacks from reaching the views of this destroyed
        // activity.
        if(convertDisposable != null && !convertDisposable!!.isDisposed) {
            convertDisposable!!.dispose()
        }
        convertDisposable = null

        if(logDisposable != null && !logDisposable!!.isDisposed) {
            logDisposable!!.dispose()
        }
        logDisposable = null


        super.onDestroy()
    }

    private fun exchange(){
        val code = et_code.text.toString()
        val trim = code.trim()
        // Whitespace-only input is never sent, even if the button was clicked.
        if(TextUtils.isEmpty(trim)) {
            return
        }
        // The loading state is undone by resetTxt in both the failure and success callbacks.
        tv_exchange.showLoadding()

        // Only the trimmed code is sent, converted through DataUtils.getDataConverter.
        val map = hashMapOf<String, String>(
                "code" to trim
        )


        convertDisposable = HttpProxy.createBuilder().setUrl(Constants.getActivityUrl("activity/AssertsConvert/Convert")).setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map)).setCallback(object: AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        tv_exchange?.resetTxt()
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, applicationContext)

                        }
                    }

                    override fun onNext(t: String?) {
                        tv_exchange?.resetTxt()
                        // Clearing the field fires the text watcher, which disables tv_exchange
                        // and hides the clear icon.
                        et_code?.text?.clear()
                        XjToastUtils.showToastTop(getString(R.string.oper_success),applicationContext)
                        // Going back to page 1 makes showRecords replace the list, so the new
                        // redemption appears in fresh data.
                        pageNum = 1
                        loadRecordData()
                    }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {
                    }
                }).build().executeIt()

    }

    override fun isMvpEnabled(): Boolean {
        return false
    }

    private fun initRecyclerView() {
        // The adapter starts with no list; showRecords fills it.
        recordAdapter = ExchangeRecordAdapter(this, null)

        val layoutManager = LinearLayoutManager(this)
        //竖向
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        recycler_view.setLayoutManager(layoutManager)
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);


        val itemDecor = DividerItemDecoration(1)
        itemDecor.setColor(getResources().getColor(R.color.list_divider));
        // The divider is 0.5 dp, converted to pixels for this screen.
        itemDecor.setSize(ScreenUtil.dip2px(this, 0.5f));
        recycler_view.addItemDecoration(itemDecor)
        recycler_view.setAdapter(recordAdapter);
        // Retry requests the current pageNum again, since a failed load leaves it unchanged.
        wr_result?.setRetryListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                loadRecordData()
            }

        })

        loadRecordData()
    }

    private fun loadRecordData(){
        // Page size is fixed at 20, and both values are sent as strings.
        val map = hashMapOf<String, String>(
                "pageNum" to (pageNum.toString()),
                "pageSize" to "20"
        )


        logDisposable = HttpProxy.createBuilder().setUrl(Constants.getActivityUrl("activity/AssertsConvert/FrontGetConvertLog")).setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map)).setCallback(object: AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        // On failure the retry view shows and the spinner matching pageNum stops:
                        // refresh for page 1, load-more otherwise.
                        wr_result?.showRetryView()
                        if(pageNum == 1) {
                            refreshLayout.finishRefresh()
                        } else {
                            refreshLayout.finishLoadMore()
                        }
                    }

                    override fun onNext(t: String?) {
                        wr_result?.visibility = View.GONE

                        if(pageNum == 1) {
                            refreshLayout.finishRefresh()
                        } else {
                            refreshLayout.finishLoadMore()
                        }
                        // A null body stops the spinner but leaves the list and pageNum as they
                        // were.
                        if(t != null) {
                            val jsonObj = JSONObject(t)
                            val dataArr  = jsonObj.optJSONArray("data")
                            // count is the total record count reported by the server and defaults
                            // to 0 when absent.
                            val count = jsonObj.optInt("count",0)
                            // A missing or empty data array reaches showRecords as null, which
                            // ends paging.
                            if(dataArr != null && dataArr.length() != 0) {
                                val dataStr = dataArr.toString()

                                // The TypeToken keeps the element type, so Gson builds
                                // ExchangeRecordBean objects.
                                val listType = object : TypeToken<ArrayList<ExchangeRecordBean>>() {}.type
                                val beans = Gson().fromJson(dataStr, listType) as ArrayList<ExchangeRecordBean>
                                showRecords(beans, count)
                            } else {
                                showRecords(null, count)
                            }
                        }

                    }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {
                    }
                }).build().executeIt()

    }


    private  fun showRecords(items:ArrayList<ExchangeRecordBean>?,count:Int){
        if(items == null || items.isEmpty()) {
            // The no-data view shows only when the adapter holds nothing, so an empty later page
            // keeps the rows already loaded.
            if(recordAdapter != null && recordAdapter!!.getItemCount() == 0) {
                wr_result?.showNoDataView()
            }
            refreshLayout.setNoMoreData(true)
        } else {
            // Page 1 replaces the list, and later pages append to it.
            if(pageNum == 1) {
                recordAdapter?.resetList(items)
            } else {
                recordAdapter?.addData(items)
            }
            // Example: count 45 with pages of 20 gives 20 rows (pageNum 2), then 40 (pageNum 3),
            // then 45, which is at least 45, so load-more stops and pageNum stays 3.
            if(recordAdapter!!.getItemCount() >= count) {
                refreshLayout.setNoMoreData(true)
            } else {
                pageNum++
            }
        }
    }

}
