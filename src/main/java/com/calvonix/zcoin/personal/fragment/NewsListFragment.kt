/*
 * Shows a paged list of announcements on top of BaseKtListFragment. loadListData asks the
 * articleList endpoint for 20 items at a time, using an offset taken from mCurrentPage. It parses
 * the reply into Announce and passes records and total to setAdapterData. newsType is read in
 * onCreate from the arguments that newInstance writes, and onViewCreated later uses it to
 * configure AnnounceAdapter.
 */
package com.calvonix.zcoin.personal.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.bean.Announce
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.personal.adapter.AnnounceAdapter
import com.calvonix.zcoin.utils.Constants

/**
 * 公告列表
 */
class NewsListFragment : BaseKtListFragment<Announce.AnnounceBean?>() {
    
    /**
     * Stays 0 until onCreate runs, then holds the "type" argument, which falls back to 1.
     */
    private var newsType: Int = 0

    override fun loadContentView(): Int = R.layout.list_base_kt

    override fun needMermoryCach(): Boolean = false

    override fun loadMoreEnable(): Boolean = true

    override fun loadListData() {
        val map: MutableMap<String, String> = HashMap()
        map ["type"] = "news"
        map ["class_id"] = ""
        // Page numbers count from 1. For example, mCurrentPage 3 gives offset 40, which fetches
        // items 41 to 60 with the limit of 20.
        map ["offset"] = "${(mCurrentPage - 1) * 20}"
        map ["limit"] = "20"
        HttpProxy.createBuilder()
            .setMthod(HttpMethod.GET)
            .setUrl(Constants.getUrl("articleList"))
            .setMap(map)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) = onFailedLoad(msg)

                override fun onTokenExpired(code: Int) = onExpiredLoad()

                override fun onNext(t: String?) {
                    // A null or empty body only ends the loading state; the adapter data is left
                    // unchanged.
                    if(TextUtils.isEmpty(t)){
                        finishLoad()
                        return
                    }
                    
                    val type = object: TypeToken<Announce>(){}.type
                    val announce = Gson().fromJson<Announce>(t, type)
                    // If Gson yields null, both records and total reach setAdapterData as null.
                    setAdapterData(announce?.records, announce?.total)
                }

                override fun onComplete() {
                }
            })
            .build()
            .executeIt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so newsType is set by the time the adapter is built.
        newsType = arguments?.getInt("type", 1)?: 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
        // The last adapter flag is true for any newsType other than 1. onRefreshData is passed as
        // the adapter's reload callback. mActivity must be non-null here or this throws.
        initAdapter(AnnounceAdapter(mActivity!!, null, this::onRefreshData, newsType != 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Stores newsType under "type", which onCreate reads back.
         */
        fun newInstance(newsType: Int): NewsListFragment {
            val fragment = NewsListFragment()
            val bundle = Bundle()
            bundle.putInt("type", newsType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
