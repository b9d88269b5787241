/*
 * Lists the user's coin balances from "user/balance" and, when one is tapped, returns its asset
 * and available amount to the hosting activity as a RESULT_OK result. onViewCreated creates the
 * adapter, wires the row click handler and starts the first load. Pull-to-refresh calls the same
 * loader, and load-more is switched off. loadAsset separately fetches "user/assets" and turns each
 * key of the response into an AssetBean.
 */
package com.calvonix.zcoin.otc.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListFragment
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.otc.bean.FabiAsset
import com.calvonix.zcoin.otc.ui.adapter.HuaAdapter
import com.calvonix.zcoin.utils.Constants
import org.json.JSONException
import org.json.JSONObject

class HuaListFragment : BaseListFragment<IViewBase, BasePresenter<IViewBase>>() {


    /**
     * Created in onViewCreated; the network callbacks use ?. because the field is null before
     * that.
     */
    var mAdapter: HuaAdapter? = null

    /**
     * The response is an object keyed by asset name. Each value is parsed into an AssetBean and
     * named after its key, so {"BTC":{...}} gives a bean named "BTC". Values that parse to null
     * are skipped, and a JSONException is logged and ends the loop early.
     */
    fun loadAsset() {
        val url = Constants.getUrl("user/assets")
        val callback = object : AbsApiCallbackImpl() {
            public override fun onNext(response: String?) {
                // Returns early on a null or empty body, before JSONObject would throw on it.
                if (TextUtils.isEmpty(response)) {
                    return
                }
                try {
                    val json = JSONObject(response)
                    val keys = json.keys()
                    val assetBeans: MutableList<AssetBean?> = ArrayList<AssetBean?>()
                    val repeateBank = ArrayList<AssetBean?>()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val bean = Gson().fromJson<AssetBean?>(json.optString(key), object : TypeToken<AssetBean?>() {

                        }.type)
                        if (bean != null) {
                            bean.name = key
                            assetBeans.add(bean)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onComplete() {}
            public override fun onTokenExpired(code: Int) {
                // When the token expires during this request, the user is sent to the login
                // screen.
                goLoginActivity()
            }

            public override fun onFailed(code: String, msg: String?) {}
        }

        HttpProxy.createBuilder().setUrl(url)
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(callback)
                .build()!!
                .executeIt()
    }

    fun loadCoinListData() {
        val url = Constants.getUrl("user/balance")
        val params: MutableMap<String, String>? = null
        HttpProxy.createBuilder()
                .setMap(params)
                .setUrl(url)
                .setMthod(HttpMethod.GET)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg, false, true)
                        }
                    }

                    // Token expiry is ignored here, unlike in loadAsset.
                    override fun onTokenExpired(code: Int) {
                    }

                    override fun onNext(t: String?) {
                        if (t != null) {
                            // Rows come from the "assets" array. If the key is missing, the ""
                            // fallback makes Gson return null, and that null goes to resetList.
                            val assetsJson = JSONObject(t).optString("assets", "")
                            val assets: ArrayList<FabiAsset>? = Gson().fromJson(assetsJson, object : TypeToken<ArrayList<FabiAsset>>() {

                            }.type)
                            mAdapter?.resetList(assets)
                        }
                    }

                    override fun onComplete() {
                    }
                }).build().executeIt(3)
    }

    override fun isNeedRetry(): Boolean {
        return true
    }

    override fun isMvpEnabled(): Boolean {
        return false
    }

    override fun isNeedRecoverLoadMore(): Boolean {
        return false
    }

    override fun onRefreshData() {
        loadCoinListData()
    }

    override fun onLoadMoreData() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load-more stays off because all balances arrive in one response; onLoadMoreData is
        // empty.
        setEnableLoadMore(false)
        setListDividerHeightsOther(mActivity.resources.getColor(R.color.list_divider), 0.5f, 0)
        mAdapter = HuaAdapter(mActivity, null)
        mRecyclerView.setAdapter(mAdapter)

        mAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val bean: FabiAsset? = mAdapter?.getItem(position)
                if (bean != null) {
                    // Adds "data" (the asset) and "left_coin" (the available amount) to the
                    // activity's own launch intent and sets it as the result. The activity is not
                    // finished here.
                    val intent = mActivity.intent
                    intent.putExtra("data", bean.asset)
                    intent.putExtra("left_coin", bean.available)
                    mActivity.setResult(Activity.RESULT_OK, intent)
                }
            }

            override fun onItemButtonClick(view: View, position: Int) {}
        })
        // Shows the loading state before the first request; later refreshes call the same
        // loadCoinListData through onRefreshData.
        showLoadding()
        loadCoinListData()
    }

    override fun getCustomContentId(): Int {
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
