/*
 * Shows a paged list of hand cards fetched from the "activity/lbb/LbbTicket" endpoint and returns
 * the card the user taps to the caller. onCreate builds a HandSelectAdapter and passes it two
 * callbacks: loadListData, which fetches pages, and checkDataSuccess, which handles a pick. Each
 * load sends the base class's mCurrentPage together with the activity and goods ids read lazily
 * from the intent. The parsed list is handed to setAdapterData. loadDisposable holds the single
 * in-flight request, so a new load or onDestroy cancels it.
 */
package com.calvonix.zcoin.activites.newhand

import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsListActivity
import com.calvonix.zcoin.common_func.bean.HandCardBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.databinding.ListBaseKtBinding
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class HandSelectActivity : BaseKtNewsListActivity<HandCardBean, ListBaseKtBinding>() {

    private var loadDisposable:Disposable? = null

    override fun needHeadBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.hand_card_select_txt))

        // Passed to the adapter as the id of the currently chosen ticket, and an absent extra
        // becomes "".
        val id = intent.getStringExtra("ticket_id")?:""

        // The list starts as null, and rows only arrive through setAdapterData after loadListData
        // runs.
        initAdapter(HandSelectAdapter(id,this, null, this::loadListData, this::checkDataSuccess))

        setListDividerHeight(resources.getColor(R.color.transparent), 12.0f)
        // The cast requires the RecyclerView's parent to be a SmartRefreshLayout, and any other
        // layout throws ClassCastException here.
        mRecyclerView?.layoutParams?.let {
            (it as SmartRefreshLayout.LayoutParams).apply {
                topMargin = ScreenUtil.dip2px(this@HandSelectActivity, 10.0f)
            }

        }

        binding.refreshLayout.setBackgroundResource(R.color.bar_bg)

    }

    private fun checkDataSuccess(bean: HandCardBean) {
        // The picked card is attached to the launching intent under "bean".
        intent.putExtra("bean",bean)
        // The launching intent is returned with its original extras plus the picked "bean".
        this.setResult(RESULT_OK,intent)
        finishIt()
    }

    override fun onDestroy() {
        // Cancelling the pending request keeps its callbacks from touching a destroyed activity.
        loadDisposable?.dispose()
        super.onDestroy()
    }

    override fun needPlaceView(): Boolean {
        return false
    }

    override fun loadMoreEnable(): Boolean {
        return true
    }


    /**
     * The extra is read on first access and then cached for every later page request.
     */
    private val activityIdLazy: Lazy<String> = lazy {
        (intent.getStringExtra("activity_id") ?: "")
    }
    private val goodsIdLazy: Lazy<String> = lazy {
        (intent.getStringExtra("goods_id") ?: "")
    }

    override fun nowInflater(): ListBaseKtBinding {
        return ListBaseKtBinding.inflate(layoutInflater)
    }

    override fun loadListData() {
        // Dropping the previous request stops an older page's response from overwriting the result
        // of this one.
        loadDisposable?.dispose()
        val map = hashMapOf<String, String>(
            "page" to mCurrentPage.toString(),
            "activity_id" to getActivityId(),
            "goods_id" to getGoodsId(),
        )

        loadDisposable = HttpProxy.createBuilder()
            .setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(map))
            .setUrl(Constants.getInviteUrl("activity/lbb/LbbTicket"))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    onFailedLoad(msg)
                }

                override fun onNext(t: String?) {

                    // An empty body clears the page's data by passing null rather than throwing in
                    // JSONObject.
                    if (TextUtils.isEmpty(t)) {
                        setAdapterData(null, null)
                    } else {
                        val jsonObj = JSONObject(t)
                        // A response without a "list" array gives a null jArray, so Gson receives
                        // null and list becomes null.
                        val jArray = jsonObj.optJSONArray("list")
                        val list: ArrayList<HandCardBean>? =
                            Gson().fromJson(
                                jArray?.toString(),
                                object : TypeToken<java.util.ArrayList<HandCardBean>>() {}.type
                            )

                        setAdapterData(list, null)
                    }
                }

                // Token expiry is routed to its own handler instead of the generic failure path.
                override fun onTokenExpired(code: Int) {
                    onExpiredLoad()
                }

                override fun onComplete() {}
            })
            .build()
            .executeIt()
    }

    private fun getActivityId(): String {
        return activityIdLazy.value
    }

    private fun getGoodsId(): String {
        return goodsIdLazy.value
    }


}
