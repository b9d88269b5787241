/*
 * Shows the user's commission return records for one invite activity. onCreate reads the activity
 * id, labels the amount column with the current currency name and installs an
 * InviteRewardReturnAdapter. loadListData then requests the records and hands the parsed rows to
 * the base class without a total count, and forwards failure and token-expiry callbacks to the
 * base class.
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
import com.calvonix.zcoin.personal.bean.InviteRewardRecord
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager

class InviteReturnRecordctivity : BaseKtListActivity<InviteRewardRecord>() {
    /**
     * Load-more is off, and the request sends a limit of 30 but never a page number.
     */
    override fun loadMoreEnable() = false

    override fun needToolbar() = true

    override fun needPlaceHolder() = false

    private var activityId: String = ""

    override fun loadListData() {
        val map = hashMapOf(
            "activityId" to activityId,
            "limit" to "30"
        )
        HttpProxy.createBuilder()
            .setUrl(Constants.getInviteUrl("activity/inviteCommissionPlus/GetUserCommissionRecord"))
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(
                object : AbsApiCallbackImpl() {
                    override fun onNext(t: String?) {

                        t?.let {
                            val parser = JsonParser()
                            // Unlike the other invite lists, rows are read from a "list" array
                            // rather than "infos"; a body that is not an object, or a missing
                            // array, throws here.
                            val element = parser.parse(t) as JsonObject
                            val gson = Gson()
                            val type = object : TypeToken<List<InviteRewardRecord>>() {}.type
                            val list = gson.fromJson<ArrayList<InviteRewardRecord>>(element.getAsJsonArray("list"), type)
                            // Null is passed where InviteRecordActivity passes the server's count.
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
        setContentView(R.layout.activity_invite_return_record)
        // A missing "id" extra leaves activityId empty, and that empty value is sent as is.
        activityId = intent?.getStringExtra("id") ?: ""
        val tv = findViewById<TextView>(R.id.tv_money_tag)
        // The currency name is put into the money column label once, when the screen is created.
        tv.text = getString(R.string.invite_record_money_zhehe,PriceManager.currency.name)
        initToolbar(null,getString(R.string.invite_record_return_record_title),R.mipmap.icon_return_back,null,0,null)
        initAdapter(InviteRewardReturnAdapter(this,null,this::onRefreshData))
    }
}
