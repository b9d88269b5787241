/*
 * Shows a pickable list of regions passed in through the "data" extra and returns the tapped
 * CountryBean to the caller as the "target" extra with RESULT_OK. onCreate sizes the top spacer,
 * reads the list, sorts it for non-Chinese locales, attaches a CountryFilterAdapter to the
 * RecyclerView, and then connects the SearchBar so each submitted query runs through the adapter's
 * filter. A missing or empty list shows the no-data view and returns before the adapter and search
 * bar are set up.
 */
package com.calvonix.zcoin.personal.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.bean.CountryBean
import com.calvonix.zcoin.common_func.iter.InputCallback
import com.calvonix.zcoin.personal.adapter.CountryFilterAdapter
import com.calvonix.zcoin.widget.SearchBar
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager
import kotlinx.android.synthetic.main.activity_search.*

/**
 * 选择地区
 */
class CountryActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>(){

    private lateinit var adapter: CountryFilterAdapter
    // Holds the same list object that was read from the intent, so the in-place sort in onCreate
    // also reorders this field.
    private var countryList : ArrayList<CountryBean>? = null
    private fun initRecyclerView() {
        var mRecyclerView: RecyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        mRecyclerView.layoutManager = WrapContentLinearLayoutManager(this)
    }

    // Looks up the platform's status_bar_height dimension by name, uses 0 when no resource id is
    // found, and adds ScreenUtil.dip2px(this, 5F); for example, a 72 px status bar plus an extra
    // 15 px gives 87.
    fun getStatusBarHeight(): Int{
        var result = 0;
        var resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result + ScreenUtil.dip2px(this,5F);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search)

        // Sizes the v_top view to the status bar height plus that margin before any content is
        // laid out.
        v_top.layoutParams.height = getStatusBarHeight()
        initRecyclerView()
        val tmpList = intent.getSerializableExtra("data") as ArrayList<CountryBean>?
        this.countryList = tmpList
        var cList = countryList
        if (cList.isNullOrEmpty()){
            wr_result.showNoDataView()
            return
        }
        cList?.apply {
            //非中文语言时按名称、区号排序
            if (!BaseApplication.local_language.contains("zh")) {
                // Sorts in place by name, and only entries with equal names fall back to
                // area_code; under a locale containing "zh" the list keeps the order it arrived
                // in.
                cList.sortWith(compareBy<CountryBean>({ it.name }, { it.area_code }))
            }
            adapter = CountryFilterAdapter(this@CountryActivity, cList)
            adapter.setOnItemClickListener(object : OnItemClickListener{
                override fun onItemClick(view: View?, position: Int) {
                    // The returned bean is read from the adapter at the clicked position, then the
                    // activity finishes so the caller receives the result.
                    setResult(Activity.RESULT_OK, Intent().putExtra("target", adapter.getItem(position)))
                    finish()
                }

                override fun onItemButtonClick(view: View?, position: Int) {
                }
            })
            recycler_view.adapter = adapter
        }
        val searchBar = findViewById<SearchBar>(R.id.search_bar)

        searchBar.init(getString(R.string.country_selet_tip), R.layout.layout_search_data2).setInputCallback(object : InputCallback{
            override fun clickBack() {
                finishIt()
            }

            override fun clickGo(content: String) {
                // onCreate returns early on an empty list before this callback is registered, so
                // the lateinit adapter is always set by the time a query arrives here.
                adapter.filter.filter(content)
            }

            override fun cancelSearch() {
            }
        })
    }

    override fun isMvpEnabled(): Boolean {
        return false
    }
}
