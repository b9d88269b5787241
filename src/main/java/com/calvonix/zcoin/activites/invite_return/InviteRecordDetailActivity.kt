/*
 * Shows the commission detail list for one invite activity in a single unpaged request. onCreate
 * reads the activity id from the intent, fills a header tag with the current currency name and
 * installs an InviteRewardDetailAdapter. loadListData then fetches rows by activityId and passes
 * them to the base class with no total count, and forwards failures and token expiry to the base
 * class's handlers.
 */
package com.calvonix.zcoin.activites.invite_return

import android.os.Bundle
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.personal.bean.InviteDetailBean
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager

class InviteRecordDetailActivity : BaseKtListActivity<InviteDetailBean>() {
    /**
     * Paging is off, so the request sends no page or limit and takes whatever the server returns
     * in one response.
     */
    override fun loadMoreEnable() = false

    override fun needToolbar() = true

    override fun needPlaceHolder() = false

    private var activityId: String = ""

    override fun loadListData() {
        val map = hashMapOf(
            "activityId" to activityId,
        )
        HttpProxy.createBuilder()
            .setUrl(Constants.getInviteUrl("activity/inviteCommissionPlus/GetCommissionInfo"))
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(
                object : AbsApiCallbackImpl() {
                    override fun onNext(t: String?) {

                        t?.let {
                            val parser = JsonParser()
                            // The body must be a JSON object holding an "infos" array; otherwise
                            // the cast or the array lookup throws.
                            val element = parser.parse(t) as JsonObject
                            val gson = Gson()
                            val type = object : TypeToken<List<InviteDetailBean>>() {}.type
                            val list =
                                gson.fromJson<ArrayList<InviteDetailBean>>(element.getAsJsonArray("infos"), type)
                            // Null is passed where the paged record list passes the server's
                            // count.
                            setAdapterData(list, null)
                        }

                    }

                    override fun onFailed(code: String, msg: String?) {
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        onExpiredLoad()
                    }

                    override fun onComplete() {}

                }
            )
            .setMthod(HttpMethod.GET)
            .build()
            .executeIt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_detail)
        // A missing "id" extra leaves activityId empty, and the request is still sent with it.
        activityId = intent?.getStringExtra("id") ?: ""
        initToolbar(null,getString(R.string.invite_record_detail_title),R.mipmap.icon_return_back,null,0,null)
        val tv = findViewById<TextView>(R.id.tv_zhehe_tag)
        // The currency name from PriceManager is the format argument of the tag string, so the
        // header shows the currency that is set when the screen is created.
        tv.text = getString(R.string.invite_record_detail_tag,PriceManager.currency.name)
        initAdapter(InviteRewardDetailAdapter(this,null,this::onRefreshData))
    }
}
