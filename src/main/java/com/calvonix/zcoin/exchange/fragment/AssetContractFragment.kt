/*
 * Shows the user's contract-account assets: a two-page pager of summary cards and a
 * pull-to-refresh list of per-currency rows, both filled from one GET request. onViewCreated
 * builds the list and pager and then loads. Later loads come from pull-to-refresh, refreshData or
 * onRetry, and all of them run loadDataList. Its callback reports totals to the IAssetCallback
 * host and fills both adapters. Transfer and trade actions first pass through judgeContract, which
 * needs a login and a contract account and otherwise asks MainActivity to prompt. The host
 * activity is always cast to MainActivity.
 */
package com.calvonix.zcoin.exchange.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtFragment
import com.calvonix.zcoin.common_func.base.LoaddingState
import com.calvonix.zcoin.common_func.bean.ContractAsset
import com.calvonix.zcoin.common_func.bean.ContractAssetBean
import com.calvonix.zcoin.common_func.bean.TransferType
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.exchange.IAssetBaseCallback
import com.calvonix.zcoin.exchange.IAssetCallback
import com.calvonix.zcoin.exchange.adapter.ContractCoinAdapter
import com.calvonix.zcoin.exchange.adapter.ContractPagerAdapter
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.otc.ui.activity.TransferActivity
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DividerItemDecoration
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_contract_coin.*
import org.json.JSONArray

/**
 * Implements IAssetBaseCallback so the host can ask for a reload (refreshData) or a visibility
 * change (updateDataVisible).
 */
class AssetContractFragment : BaseKtFragment(), IAssetBaseCallback {

    companion object {
        /**
         * The callback is set only here, not through fragment arguments, so an instance built any
         * other way has a null callback. Every use goes through callback?. and is skipped in that
         * case.
         */
        fun newInstance(callback: IAssetCallback) = AssetContractFragment().apply {
            this.callback = callback
        }
    }

    private var callback: IAssetCallback? = null
    private var pagerAdapter: ContractPagerAdapter? = null
    private var coinAdapter: ContractCoinAdapter? = null
    private var disposable: Disposable? = null

    override fun loadContentView(): Int {
        return R.layout.fragment_contract_coin
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun clickDeal() {
        // Switches MainActivity to position 3, but only once judgeContract passes.
        if (judgeContract()) {
            if (mActivity != null) {
                (mActivity as MainActivity).updatePosition(3)
            }
        }
    }

    private fun clickTransfer() {
        if (judgeContract()) {
            val intent = Intent(mActivity, TransferActivity::class.java)
            // Passes the contract transfer type under the "target" key to TransferActivity.
            intent.putExtra("target", TransferType.TYPE_CONTRACT.vaule)
            goToActivity(intent)
        }
    }

    private fun setupRecyclerView() {
        initRecyclerView(rl_list)
        // The adapter starts empty, and updateList fills it after a successful load.
        val datas = arrayListOf<ContractAsset>()
        val divider = DividerItemDecoration(RecyclerView.VERTICAL)
        divider.setColor(resources.getColor(R.color.list_divider))
        divider.setSize(ScreenUtil.dip2px(mActivity, 0.5f))
        rl_list.addItemDecoration(divider)
        // The first lambda is the adapter's retry hook and goes to onRetry. The second receives a
        // currency name and its canCharge flag and opens the action dialog.
        coinAdapter = ContractCoinAdapter(mActivity!!, datas, {
            onRetry()
        }, { it, canCharge ->
            showMoreDialog(it, canCharge)
        })
        rl_list.adapter = coinAdapter
        // Only pull-to-refresh is enabled, because the whole list comes from a single request.
        swipe_fuck.setEnableLoadMore(false)
        // Pulling refreshes the host's view and then loads with needFlash false.
        // loadDataList(true) also ends up here through autoRefresh, so one request is made per
        // refresh.
        swipe_fuck.setOnRefreshListener {
            callback?.flashView()
            loadDataList(false)
        }
    }

    private fun setupViewPager() {
        // The initial value visibility comes from the host and defaults to true when there is no
        // callback.
        pagerAdapter = ContractPagerAdapter(callback?.isDataViewVisible() ?: true, mActivity!!, {//划转
            clickTransfer()
        }, {//成交
            clickDeal()
        })

        vpager_contract.adapter = pagerAdapter
        // A limit of 2 keeps the pages built while the user swipes between them.
        vpager_contract.offscreenPageLimit = 2


        // The initial highlight matches page 0, because onPageSelected fires only when the page
        // changes.
        shapeBg(tv_1, R.color.btn_or_special, 0f)
        shapeBg(tv_2, R.color.otc_filter_search, 0f)

        vpager_contract.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                // Page 0 highlights tv_1 and any other page highlights tv_2, so the two indicators
                // always show opposite colours.
                if (p0 == 0) {
                    shapeBg(tv_1, R.color.btn_or_special, 0f)
                    shapeBg(tv_2, R.color.otc_filter_search, 0f)
                } else {
                    shapeBg(tv_1, R.color.otc_filter_search, 0f)
                    shapeBg(tv_2, R.color.btn_or_special, 0f)
                }
            }

        })
    }

    /**
     * Returns true only when the user is logged in, mUserInfo is present and is_contract_account
     * is not 0. If the user is not logged in, it asks MainActivity to validate, returns false at
     * once, and later shows contract registration when is_contract_account is 0. If the user is
     * logged in with is_contract_account 0, it shows registration and returns false. A logged-in
     * user with null info gets false and no prompt.
     */
    fun judgeContract(): Boolean {
        if (!isLogin()) {
            if (mActivity != null) {
                (mActivity as MainActivity).onSafeValidate(object : ActionGo {
                    override fun invokeAction() {
                        if (MyApplication.getInstance()?.mUserInfo?.is_contract_account == 0) {
                            if (mActivity != null) {
                                (mActivity as MainActivity).showContractRegister(true)
                            }
                        }
                    }
                })
            }
            return false
        } else {
            var userInfo = MyApplication.getInstance()?.mUserInfo
            if (userInfo != null) {
                if (userInfo.is_contract_account == 0) {
                    if (mActivity != null) {
                        (mActivity as MainActivity).showContractRegister(true)
                    }
                } else {
                    return true
                }
            }
        }
        return false
    }

    /**
     * With needFlash true this only starts the refresh animation. The refresh listener then calls
     * back with false and sends the request.
     */
    override fun loadDataList(needFlash: Boolean) {
        if (needFlash) {
            swipe_fuck.autoRefresh()
            return
        }
        // Captured before the request so both callbacks can tell the host whether this load
        // started from a pull-to-refresh.
        val triggerFcSwipeRefresh = swipe_fuck?.isRefreshing ?: false
        HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/contract/userAssetList"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    swipe_fuck?.finishRefresh()
                    // On failure the host receives -1.0 for both totals.
                    callback?.loadAccountFinish(
                        triggerFcSwipeRefresh,
                        -1.0,
                        -1.0,
                        TransferType.TYPE_CONTRACT
                    )
                    if (!TextUtils.isEmpty(msg)) {
                        XjToastUtils.showToastCenter(msg, context)
                    }
                    // The error state replaces the list only when there is no adapter or it has no
                    // rows. Rows already shown stay, and the user sees only the toast.
                    if (coinAdapter != null) {
                        if (coinAdapter!!.itemCount == 0) {
                            showError(msg ?: "")
                        }
                    } else {
                        showError(msg ?: "")
                    }
                }

                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }

                override fun onComplete() {

                }

                override fun onNext(data: String?) {
                    swipe_fuck?.finishRefresh()
                    // For null data or an empty array the spinner stops, but the list and the
                    // host's totals keep their previous values.
                    if (data == null) {
                        return
                    }
                    val jarray = JSONArray(data)
                    if (jarray.length() == 0) {
                        return
                    }
                    for (i in 0 until jarray.length()) {
                        var job1 = jarray.getJSONObject(i)
                        // Only the first object with accountType 2 is parsed. The loop breaks
                        // after it even when Gson returns null.
                        if (job1.getInt("accountType") == 2) {
                            val type = object : TypeToken<ContractAssetBean>() {

                            }.type
                            val contract =
                                Gson().fromJson<ContractAssetBean>(job1.toString(), type)
                            if (contract != null) {
                                var btcStr = StringUtil.replaseNull(
                                    contract.totalLegalValue?.value,
                                    "0.0"
                                )
                                val totalBtcPrice = btcStr.toDouble()
                                callback?.loadAccountFinish(
                                    triggerFcSwipeRefresh,
                                    totalBtcPrice,
                                    PriceManager.convertCnyToOthers(totalBtcPrice),
                                    TransferType.TYPE_CONTRACT
                                )
                                updateList(contract.currencyAssetList)
                                // The pager shows the assetName of the row whose currencyId is
                                // "999999". If there is no such row it shows "CUSD".
                                val usdtname = contract.currencyAssetList.find {
                                    it.currencyId == "999999"
                                }?.assetName ?: "CUSD"
                                pagerAdapter?.updateFillData(
                                    contract?.totalAccountEquity,
                                    contract.simulationAvailableMargin,
                                    usdtname,
                                    contract.totalLegalValue?.value
                                )
                            }
                            break
                        }
                    }
                }
            })
            .build()
            .executeIt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupViewPager()
        loadDataList(false)
        changeFirstLoadByHand()
    }

    /**
     * Does nothing when the user is logged out, so a retry never sends a request without a login.
     */
    fun onRetry() {
        if (isLogin()) {
            loadDataList(false)
        }
    }


    /**
     * Disposes any pending subscription that is still active before loading again.
     */
    override fun refreshData() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        loadDataList(false)
    }

    /**
     * it is the currency name shown in the alert and passed to goTransfer. Item 0 means transfer
     * and any other item means deal. The dialog is dismissed after either choice.
     */
    fun showMoreDialog(it: String?, canCharge: Boolean) {
        if (mActivity == null || mActivity!!.isFinishing) {
            return
        }
        val titles = arrayListOf(getString(R.string.fabi_hua_title), getString(R.string.contract_deal_tag))
        val dialog = TransferSelectBottomDialog(mActivity!!, null, titles, -1, true)
        dialog.updateListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (position == 0) {
                    // When the currency cannot be transferred, the host shows an alert formatted
                    // with the currency name and the transfer title instead of opening the
                    // transfer.
                    if (!canCharge) {
                        callback?.showAssetPop2(
                            getString(
                                R.string.unable_toast_alert,
                                it,
                                getString(R.string.fabi_hua_title)
                            )
                        )
                    } else {
                        callback?.goTransfer(TransferType.TYPE_CONTRACT, it)
                    }
                } else {
                    clickDeal()
                }
                dialog.dismiss()
            }

            override fun onItemButtonClick(p0: View?, p1: Int) {

            }
        })
        dialog.show()
    }

    override fun updateDataVisible() {
        // Passes the host's current visibility to the pager, using true when there is no callback.
        pagerAdapter?.changeVisible(callback?.isDataViewVisible() ?: true)
    }

    override fun onUserHidden() {
        super.onUserHidden()
        // When the fragment is hidden, asks MainActivity to dismiss any contract prompt it is
        // showing. This is skipped while the activity is finishing.
        if (mActivity?.isFinishing == true) {
            return
        }
        if (mActivity != null) {
            (mActivity as MainActivity).cancelContractIfShow()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        v?.tag = 1
        return v
    }


    private fun updateList(list: ArrayList<ContractAsset>) {
        coinAdapter?.let {
            // Clearing the net state first removes any loading or error view before the rows are
            // replaced.
            it.setNetstate(null)
            it.resetDataList(list)
        }
    }

    private fun showError(msg: String) {
        // Clears the rows, then shows the error state. The message may be an empty string when the
        // server sent none.
        coinAdapter?.clearData()
        coinAdapter?.setNetstate(LoaddingState.error(msg))
    }

}
