/*
 * Shows a ranking list for one activity, identified by the "id" intent extra, built on the list
 * base class's adapter and load hooks. onCreate sets the layout, toolbar and adapter, which gets
 * onRefreshData as its refresh callback. The loadListData hook fetches up to ten entries and
 * passes them to setAdapterData, and it hands failures and token expiry to the base class
 * handlers. Paging and the placeholder view are turned off, so one request fills the list.
 */
package com.calvonix.zcoin.personal.activity

import android.os.Bundle
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.activites.invite_return.RankAdapter
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.personal.bean.RankBean
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager

class RankActivity : BaseKtListActivity<RankBean>() {

    /**
     * Empty when the intent has no "id"; the request is then still sent, with an empty id.
     */
    private var activityId: String = ""

    override fun needToolbar(): Boolean {
        return true
    }

    override fun loadMoreEnable(): Boolean {
        return false
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rank)
        activityId = intent?.getStringExtra("id") ?: ""
        initToolbar(null, getString(R.string.rank_title), R.mipmap.icon_return_back, null, 0, null)
        initAdapter(RankAdapter(this, null, ::onRefreshData))
        // The total column label includes the name of the currency returned by PriceManager.
        findViewById<TextView>(R.id.tvTotalTag).setText(getString(R.string.invite_range_total, PriceManager.getCurrency().name))
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.3f)
    }

    override fun loadListData() {
        // The limit is fixed at ten, and the map goes through DataUtils.getDataConverter before it
        // is sent.
        val map = hashMapOf("activityId" to activityId, "limit" to "10")
        HttpProxy.createBuilder()
            .setUrl(Constants.getInviteUrl("activity/inviteCommissionPlus/GetUserCommissionRank"))
            .setMthod(HttpMethod.GET).setMap(DataUtils.getDataConverter(map))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onComplete() {}

                override fun onNext(t: String?) {
                    t?.let {
                        val type = object : TypeToken<List<RankBean>>() {}.type
                        // The later cast to ArrayList relies on Gson building an ArrayList for a
                        // List type; a null body skips the update.
                        val bean: List<RankBean> = Gson().fromJson(t, type)
                        setAdapterData(bean as ArrayList<RankBean>, null)
                    }

                }

                override fun onFailed(code: String, msg: String?) {
                    this@RankActivity.onFailedLoad(msg)
                }

                override fun onTokenExpired(code: Int) {
                    this@RankActivity.onExpiredLoad()
                }
            }).build().executeIt()
    }
}
