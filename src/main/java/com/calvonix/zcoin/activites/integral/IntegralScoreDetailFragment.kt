/*
 * Is one page of the point-history pager, filtered by a type kept in its arguments. newInstance
 * stores the type, onCreate reads it back, and onViewCreated builds the adapter with a header
 * showing a total and a title chosen by type. loadListData requests user/point/history with
 * offset, limit and type. It fills the list and writes the reply's total into the header through
 * the shared scoreView. Each time the page becomes visible it refreshes, and onDestroy disposes
 * the stored request handle.
 */
package com.calvonix.zcoin.activites.integral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListNewsFragment
import com.calvonix.zcoin.common_func.bean.IntegralScoreDetailBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class IntegralScoreDetailFragment : BaseKtListNewsFragment<IntegralScoreDetailBean>(R.layout.fragment_integral_score_detail) {

    /**
     * The type values 0, 1 and 2 are private constants exposed through read-only getters; TYPE_IN
     * is 1 and TYPE_OUT is 2, and the number itself is sent as the type parameter.
     */
    companion object {
        private const val typeAll = 0
        private const val typeIn = 1
        private const val typeOut = 2

        val TYPE_ALL
            get() = typeAll

        val TYPE_IN
            get() = typeIn


        val TYPE_OUT
            get() = typeOut


        fun newInstance(type: Int): IntegralScoreDetailFragment {
            val fragment = IntegralScoreDetailFragment()
            // Kept in arguments, so a fragment recreated by the framework keeps its type.
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays TYPE_ALL until onCreate reads the argument.
     */
    private var type = TYPE_ALL
    /**
     * Header total view; null until onViewCreated, so a reply arriving earlier skips the write
     * through the safe call.
     */
    private var scoreView: TextView? = null
    /**
     * Handle returned by the latest loadListData call; each load replaces it.
     */
    private var loadDisposable: Disposable? = null

    override fun loadListData() {
        val map = hashMapOf<String, String>()
        // Same paging as the order list: page 2 gives offset 10 with limit 10.
        map["offset"] = ((mCurrentPage - 1) * 10).toString()
        map["limit"] = "10"
        map["type"] = type.toString()

        loadDisposable = HttpProxy.createBuilder()
            .setMthod(HttpMethod.GET)
            .setUrl(Constants.getUrl("user/point/history"))
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onComplete() {

                }

                override fun onNext(t: String?) {
                    var mList = t?.let {
                        val jsonObject = JSONObject(it)
                        val records = jsonObject.getString("records")
                        val turnType = object : TypeToken<ArrayList<IntegralScoreDetailBean>>() {}

                        val mutableList = Gson().fromJson<ArrayList<IntegralScoreDetailBean>>(
                            records,
                            turnType.type
                        )

                        // The header total comes from the reply's top-level "points" field, passed
                        // with 4 to DataUtils.loadDecimal. It is rewritten on every page loaded,
                        // and a missing field throws JSONException before the list reaches the
                        // adapter.
                        scoreView?.text = DataUtils.loadDecimal(jsonObject.getString("points"), 4)
                        return@let mutableList
                    }
                    setAdapterData(mList, null)

                }

                override fun onFailed(code: String, msg: String?) {
                    onFailedLoad(msg)
                }

                override fun onTokenExpired(code: Int) {
                    onExpiredLoad()
                }
            })
            .build()
            .executeIt()
    }

    override fun loadMoreEnable(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no "type" key, the type falls back to TYPE_ALL.
        type = arguments?.getInt("type", TYPE_ALL) ?: TYPE_ALL
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mActivity!! throws if mActivity is null at this point.
        val adapter = IntegralScoreDetailAdapter(mActivity!!, null, ::onRefreshData)
        var view =
            LayoutInflater.from(mActivity).inflate(R.layout.layout_integral_detail_top, null)
        val param = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtil.dip2px(mActivity, 98.0f)
        )
        view.layoutParams = param

        val ll_top = view.findViewById<View>(R.id.ll_top)
        ll_top.shapeBg(R.color.btn_or_special, ScreenUtil.dip2px(mActivity, 10.0f))

        scoreView = view.findViewById<TextView>(R.id.tv_score)
        // Placeholder total until the first reply overwrites it.
        scoreView?.text = "0.00"

        val tip_title = view.findViewById<TextView>(R.id.tv_tip_title)
        // Any type other than TYPE_ALL and TYPE_OUT, TYPE_IN included, gets the score_in title.
        tip_title.text = type.let {
            return@let if (it == TYPE_ALL) {
                getString(R.string.score_now)
            } else if (it == TYPE_OUT) {
                getString(R.string.score_out)
            } else {
                getString(R.string.score_in)
            }
        }

        // The header is attached before initAdapter installs the adapter.
        adapter.addHeadView(view)

        initAdapter(adapter)
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Disposes the latest request's handle before the base class tears down.
        loadDisposable?.dispose()
        super.onDestroy()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Reloads each time the page becomes visible, so switching tabs refreshes this list.
        onRefreshData()
    }

}
