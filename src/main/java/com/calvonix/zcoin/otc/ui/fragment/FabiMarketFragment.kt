/*
 * Shows a list of OTC ads for one asset, fetched from the OTC "ads" endpoint and filtered by
 * settings that the host activity supplies through FabiMainDialogCallback. newInstance sets the
 * asset, precision and side, and onAttach stores the host as callback. lazyLoad then builds the
 * adapter and a skeleton placeholder, and loadListData sends the request and fills the list. Every
 * time the page becomes visible, filterList reads the filter again, updates the adapter's currency
 * and side, and refreshes. Item clicks pass login and identity checks before one of the host's
 * dialogs opens.
 */
package com.calvonix.zcoin.otc.ui.fragment

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.bean.OTCKind
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.otc.bean.FabiAd
import com.calvonix.zcoin.otc.bean.OTCFilterBean
import com.calvonix.zcoin.otc.listener.FabiMainDialogCallback
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity
import com.calvonix.zcoin.otc.ui.adapter.FabiAdAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.widget.skeleton.Skeleton
import com.calvonix.zcoin.widget.skeleton.SkeletonScreen
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import java.lang.reflect.Type

/** ************************** Description **************************
 * FABI 市场列表页
 * *******************************************************************
 */
class FabiMarketFragment : BaseKtListFragment<FabiAd>() {
    /**
     * true 购买 false 出售
     */
    private var buyFlag = true
    /**
     * Passed to the adapter and to showOperDialog; it stays 2 unless newInstance supplies another
     * value.
     */
    private var precision = 2

    /*biz begin*/
    private var assetKind: OTCKind? = null
    /**
     * Cached copy of the host's filter, replaced in lazyLoad, loadListData and filterList;
     * clickItem needs its currency to be non-null.
     */
    private var filterBean: OTCFilterBean? = null
    /**
     * Holds the request in flight, so it can be disposed before the next request and in onDestroy.
     */
    private var disposable: Disposable? = null
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Stays null when the host does not implement the interface; then loadListData, filterList and
     * the click dialogs do nothing.
     */
    private var callback: FabiMainDialogCallback? = null
    /*biz end*/

    /*biz begin*/
    private fun hideSkeleton() {
        /*数据加载完后停止骨架*/
        if (skeletonScreen != null) {
            // Hides the placeholder after 300 ms and then clears the reference, so a later call
            // does nothing.
            mainHandler.postDelayed({
                // 调用hide()方法将恢复原View
                skeletonScreen?.hide()
                skeletonScreen = null
            }, 300L)
        }
    }

    /*初始化列表适配器与骨架屏*/
    override fun lazyLoad() {
        super.lazyLoad()

        filterBean = callback?.loadFilterBean()

        callback?.apply {
            // The host's current side replaces the buyFlag given to newInstance.
            buyFlag = checkSideType(false)
        }

        // The adapter calls back into clickItem and onRefreshData, so item taps and its refresh
        // action come back to this fragment.
        initAdapter(
            FabiAdAdapter(
                precision,
                mActivity!!, null,
                buyFlag, assetKind,
                filterBean?.currency,
                ::clickItem, ::onRefreshData,
            )
        )

        /*Skeleton 实现view隐藏*/
        skeletonScreen = Skeleton.bind(view?.findViewById<RecyclerView>(R.id.rl_list))
            .adapter(mAdapter)
            .duration(0).shimmer(true).frozen(false).count(10)
            .load(R.layout.item_sketon_otc_market).show()

        setListDividerHeight(
            resources.getColor(R.color.list_divider), 0.5f
        )
    }


    /*获取列表数据*/
    override fun loadListData() {
        callback?.apply {
            var currencyCode: String
            // If the host returns no filter, no request is sent and the skeleton stays visible.
            loadFilterBean()?.apply {
                filterBean = this@apply
                currencyCode = currency?.currency_code ?: ""

                // A null asset or search key is sent as an empty string; for example, buyFlag
                // false gives tradeType "2".
                val params: HashMap<String, Any?> = hashMapOf(
                    "tradeType" to if (buyFlag) "1" else "2",
                    "asset" to (assetKind?.asset_code ?: ""),
                    "currency" to currencyCode,
                    "payMethod" to method,
                    "amount" to (search_key ?: ""),
                    "large" to deal_type.toString(),
                )
                // Adds tradable=1 only when the user is logged in and the activity's showAvaliable
                // switch is on.
                if (isLogin() && FabitNewsActivity.showAvaliable) {
                    params["tradable"] = "1"
                }

                // Cancels the previous request so that an older response cannot overwrite the list
                // after a newer request.
                disposable?.dispose()
                disposable = HttpProxy.createBuilder()
                    .setUrl(Constants.getOTCUrl("ads"))
                    .setMthod(HttpMethod.GET)
                    .setMap(DataUtils.getDataConverter(params))
                    .setCallback(object : AbsApiCallbackImpl() {
                        override fun onFailed(code: String, msg: String?) {
                            showToast(msg)
                            hideSkeleton()
                            onFailedLoad(msg)
                        }

                        override fun onNext(result: String?) {
                            // Reads "logs" as a JSON array string and "total" as a count, which
                            // defaults to 0; a null body gives a pair of nulls.
                            val adList = if (result != null) JSONObject(result).run {
                                // A missing "logs" key gives an empty string, and Gson returns
                                // null for empty input, so the list is null.
                                val jsonArr = this.optString("logs", "")
                                val type: Type = object : TypeToken<ArrayList<FabiAd>>() {}.type
                                /*界面展示列表*/
                                val list: ArrayList<FabiAd>? = Gson().fromJson(jsonArr, type)
                                val total = this.optInt("total", 0)

                                Pair(list, total)
                            } else {
                                Pair(null, null)
                            }
                            setAdapterData(adList.first, adList.second)

                            hideSkeleton()
                        }

                        override fun onComplete() {}

                        override fun onTokenExpired(code: Int) {}
                    }).build().executeIt()
            }
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Each return to the page picks up filter or side changes made elsewhere in the host.
        filterList()
    }

    /*过滤列表*/
    fun filterList() {
        callback?.run {
            mAdapter?.run {
                // No null check here, so filterBean can become null if the host has no filter.
                loadFilterBean().apply {
                    filterBean = this@apply
                }
                (this as FabiAdAdapter).apply {
                    mCurrency = filterBean?.currency

                    buyFlag = checkSideType(false)
                    // Keeps the adapter's side flag the same as the fragment's, so rows and the
                    // next request agree.
                    buy_flag = buyFlag
                }

                // Runs the list reload, which ends in loadListData.
                onRefreshData()
            }
        }
    }

    override fun loadMoreEnable(): Boolean = false

    fun clickItem(bean: FabiAd?) {
        // Checks run in order: asset and currency are loaded, the user is logged in, and fabiInfo
        // exists.
        bean ?: return
        if (assetKind == null || filterBean?.currency == null) {
            showToast(getString(R.string.loadding))
            return
        }

        if (!isLogin()) {
            (mActivity as FabitNewsActivity).onSafeValidate(object : ActionGo {
                override fun invokeAction() {}
            })
            return
        }
        if (FabitNewsActivity.fabiInfo == null) return

        callback?.apply {
            // Users whose identity check passes and whose info exists go to payment setup if they
            // have zero payment methods, otherwise to the order dialog; all other users see the
            // nickname dialog.
            if (userIdentity() && FabitNewsActivity.fabiInfo!!.exist) {
                if (FabitNewsActivity.fabiInfo!!.otc_paymethods == 0) {
                    this.showPayGoDialog()
                } else {
                    showOperDialog(assetKind!!, bean, buyFlag, precision)
                }
            } else {
                this.showNickDialog()
            }
        }
    }

    override fun loadContentView(): Int = R.layout.list_base_kt

    override fun needMermoryCach(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stores the host only if it implements the dialog callback interface.
        if (context is FabiMainDialogCallback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
    /*biz end*/

    /*common begin*/
    companion object {
        /**
         * One main-thread handler, shared by all instances, used for the delayed skeleton hide.
         */
        private val mainHandler: Handler = Handler(Looper.getMainLooper())

        /**
         * 创建实例
         */
        fun newInstance(
            bean: OTCKind,
            presicion: Int,
            buyFlag: Boolean,
        ): FabiMarketFragment {
            // Fields are set on the new instance right away, so they are in place before lazyLoad
            // reads them.
            return FabiMarketFragment().apply {
                this.precision = presicion
                this.assetKind = bean
                this.buyFlag = buyFlag
            }
        }
    }
    /*common end*/
}
