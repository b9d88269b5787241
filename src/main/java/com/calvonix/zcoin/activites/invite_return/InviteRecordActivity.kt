/*
 * Shows a paged list of invite records for one activity. onCreate reads the activity id from the
 * launching intent and installs an InviteRecordAdapter, and the base list activity then calls
 * loadListData for each page. The callback parses the response and hands the rows and the server's
 * total count back to the base class, or forwards failures and token expiry to its handlers.
 */
package com.calvonix.zcoin.activites.invite_return

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.personal.bean.InviteRecordBean
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils

class InviteRecordActivity : BaseKtListActivity<InviteRecordBean>() {

    override fun loadMoreEnable() = true

    override fun needToolbar() = true

    override fun needPlaceHolder() = false

    /**
     * Empty until onCreate reads the intent; if no "id" extra is supplied, requests are sent with
     * an empty activityId.
     */
    private var activityId: String = ""

    override fun loadListData() {
        // Page size is fixed at 30, and the page number comes from the inherited mCurrentPage.
        val map = hashMapOf(
            "page" to "$mCurrentPage",
            "limit" to "30",
            "activityId" to activityId
        )
        HttpProxy.createBuilder()
            .setUrl(Constants.getInviteUrl("activity/inviteCommissionPlus/GetInviteInfo"))
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(
                object : AbsApiCallbackImpl() {
                    override fun onNext(t: String?) {

                        t?.let {
                            val parser = JsonParser()
                            // The body must be a JSON object with an "infos" array and an integer
                            // "count"; otherwise the cast or the lookups throw.
                            val element = parser.parse(t) as JsonObject
                            val gson = Gson()
                            val type = object : TypeToken<List<InviteRecordBean>>() {}.type
                            val list = gson.fromJson<ArrayList<InviteRecordBean>>(element.getAsJsonArray("infos"), type)
                            setAdapterData(list, element.get("count").asInt)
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
        setContentView(R.layout.activity_invite_record)
        activityId = intent?.getStringExtra("id") ?: ""
        initToolbar(null,getString(R.string.invite_record_title),R.mipmap.icon_return_back,null,0,null)
        initAdapter(InviteRecordAdapter(this,null,this::onRefreshData))
    }
}
