/*
 * Shows a paged list of records fetched from the "user/rechargeMoneyLog" endpoint and lets the
 * user cancel one from a confirmation dialog. The base list fragment owns paging and calls
 * loadListData, which turns the current page into an offset, sends a GET and passes the parsed
 * records and total back through setAdapterData. An adapter tap opens showCancelDialog, whose
 * confirm button posts to "user/withdraw/cancel" and then refreshes the list. The list also
 * refreshes when the fragment is shown again or when refresh(true) is called.
 */
package com.calvonix.zcoin.exchange.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListFragment
import com.calvonix.zcoin.common_func.bean.RecordBean
import com.calvonix.zcoin.common_func.bean.RecordData
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.OnRefreshFragment
import com.calvonix.zcoin.exchange.activity.RecordDataActivity
import com.calvonix.zcoin.exchange.adapter.RecordDataAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import io.reactivex.disposables.Disposable

/**
 * 充币记录
 */
class RecordDataFragment : BaseKtListFragment<RecordData>(), OnRefreshFragment {

    companion object {
        fun newInstance(): RecordDataFragment {
            return RecordDataFragment()
        }
    }

    override fun loadContentView(): Int {
        return R.layout.list_base_kt
    }

    override fun loadMoreEnable(): Boolean {
        return true
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    /**
     * Builds and shows a confirm dialog for one record, returning early if there is no host
     * activity or it is finishing.
     */
    private fun showCancelDialog(item: RecordData?) {
        mActivity ?: return
        mActivity?.apply {
            if (isFinishing) return
        }

        val simpleConfirmDialog = SimpleConfirmDialog(mActivity!!, false)
        // The chain name is added in parentheses only when it is present, so a record with chain
        // "X" reads "amount asset (X)" and one without reads "amount asset ".
        val chainName = if (TextUtils.isEmpty(item?.chain_name)) {
            ""
        } else {
            "(${item?.chain_name})"
        }
        val tip = mActivity!!.getString(R.string.tibi_cancel_tip, "${DataUtils.loadCommon(item?.amount.toString())} ${item?.asset} $chainName")
        simpleConfirmDialog.bindView(tip, true, true, false)
        val cancelText = mActivity!!.getString(R.string.tibi_cancel_not)
        val confirmText = mActivity!!.getString(R.string.tibi_cancel_confrim)
        simpleConfirmDialog.bindBtnText(cancelText, confirmText)
        // A null item or a null ID sends an empty id to the cancel request.
        simpleConfirmDialog.bindRight {
            cancelWithdraw(item?.ID ?: "")
        }
        // The activity may have started finishing while the dialog was being built, so this is
        // checked again before show.
        mActivity?.apply {
            if (!isFinishing) {
                simpleConfirmDialog.show()
            }
        }
    }

    /**
     * Holds the running list request so that a new load or onDestroy can drop it.
     */
    private var loadDisposable: Disposable? = null

    override fun loadListData() {
        // Drops any earlier list request before a new one starts, so an older page cannot arrive
        // after a newer one.
        loadDisposable?.dispose()
        // Pages are 10 records each, so the offset is (page - 1) * 10: page 1 gives 0 and page 3
        // gives 20. The status is always "0" here, and the asset filter is read from the
        // activity's static search name on every load.
        val map = hashMapOf(
                "asset" to RecordDataActivity.mSearchName,
                "offset" to ((mCurrentPage - 1) * 10).toString(),
                "limit" to 10.toString(),
                "status" to 0.toString()
        )
        loadDisposable = HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/rechargeMoneyLog"))
                .setMthod(HttpMethod.GET)
                .setMap(map)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        // The toast is shown only when there is a message, but onFailedLoad always
                        // runs so the base class can end its loading state.
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, mActivity)
                        }
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        onExpiredLoad()
                    }

                  override fun onNext(t: String?) {
                      // An empty body returns without touching the adapter, so the list stays as
                      // it was.
                      if (TextUtils.isEmpty(t)) {
                          return
                      }
                        val type = object : TypeToken<RecordBean>() {}.type
                        val recordBean = Gson().fromJson<RecordBean>(t, type)
                        // The total goes along with the page so the base class can judge whether
                        // more pages remain.
                        setAdapterData(recordBean.records, recordBean.total)
                    }

                    override fun onComplete() {}
                })
                .build()
                .executeIt()
    }

    override fun onDestroy() {
        loadDisposable?.dispose()
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter's first lambda opens the cancel dialog for a tapped record, and the last one
        // reloads the list.
        initAdapter(RecordDataAdapter({
            showCancelDialog(it)
        }, context!!, null, true, { loadListData() }))
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
    }

    /**
     * Refreshes each time the fragment becomes visible again after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onRefreshData()
        }
    }

    override fun refresh(fresh: Boolean) {
        if (fresh) {
            onRefreshData()
        }
    }

    /**
     * Sends the cancel as a POST with the id map passed through DataUtils.getDataConverter.
     */
    private fun cancelWithdraw(id: String) {
        val map = hashMapOf("id" to id)
        HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/withdraw/cancel"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        XjToastUtils.showToastCenter(msg, mActivity)
                    }

                    override fun onTokenExpired(code: Int) {
                        // An expired token here goes straight to login, unlike the list load,
                        // which goes through onExpiredLoad.
                        goLoginActivity()
                    }

                    override fun onNext(t: String?) {
                        // getString needs an attached fragment, so a response that arrives after
                        // detach is ignored.
                        if (!isAdded) return
                        XjToastUtils.showToastTop(getString(R.string.tibi_cancel_success),mActivity)
                        // Reloads the list so the cancelled record shows its new state.
                        onRefreshData()
                    }

                    override fun onComplete() {}
                })
                .build()
                .executeIt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
