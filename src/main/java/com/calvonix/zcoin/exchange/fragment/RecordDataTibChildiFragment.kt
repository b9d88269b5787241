/*
 * Shows one status-filtered page list of records from the "user/withdrawMoneyLog" endpoint, with a
 * cancel action on each record. newInstance stores the status in the arguments, and onViewCreated
 * copies it into statusType before the base class can start loading. loadListData then sends it as
 * the "status" parameter along with the page offset and the shared search name. The adapter is
 * built in lazyLoad, the list refreshes whenever the user can see the fragment again, and a
 * confirmed cancel posts to "user/withdraw/cancel" and reloads.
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
 * One instance is made for each status value, so several fragments can show the same log filtered
 * by different statuses.
 */
class RecordDataTibChildiFragment : BaseKtListFragment<RecordData>(), OnRefreshFragment {
    companion object {
        /**
         * The status goes into the arguments under "type" rather than a field, so it is kept when
         * the system recreates the fragment.
         */
        fun newInstance(mStatusType: Int): RecordDataTibChildiFragment {
            val args = Bundle()
            args.putInt("type", mStatusType)
            val fragment = RecordDataTibChildiFragment()
            fragment.arguments = args
            return fragment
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
     * Stays 0 until onViewCreated reads the "type" argument, so a load that runs before then asks
     * for status 0.
     */
    private var statusType: Int = 0

    /**
     * Shows the cancel confirmation for one record and quits early if the host activity is missing
     * or finishing.
     */
    private fun showCancelDialog(item: RecordData?) {
        mActivity ?: return
        mActivity?.apply {
            if (isFinishing) return
        }

        val simpleConfirmDialog = SimpleConfirmDialog(mActivity!!, false)
        // The chain name is wrapped in parentheses only when it is present: chain "X" gives
        // "amount asset (X)".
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
        // A null item or ID sends an empty id to the cancel request.
        simpleConfirmDialog.bindRight {
            cancelWithdraw(item?.ID ?: "")
        }
        // The activity is checked again before show, since it may have begun finishing while the
        // dialog was built.
        mActivity?.apply {
            if (!isFinishing) {
                simpleConfirmDialog.show()
            }
        }
    }

    /**
     * The adapter is created on the base class's lazy load, not in onViewCreated, with its first
     * lambda opening the cancel dialog and its last one reloading the list.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        initAdapter(RecordDataAdapter({
            showCancelDialog(it)
        }, context!!, null, false, { loadListData() }))
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
    }


    /**
     * Holds the most recent list request so onDestroy can drop it.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Ten records per page, so the offset is (page - 1) * 10: page 2 gives offset 10. The asset
     * filter is read again from the activity's static search name on each call.
     */
    override fun loadListData() {
        val map = hashMapOf(
                "asset" to RecordDataActivity.mSearchName,
                "offset" to ((mCurrentPage - 1) * 10).toString(),
                "limit" to 10.toString()
        )
        // The status comes from this fragment's argument, so the same endpoint returns a different
        // subset in each instance.
        map["status"] = statusType.toString()
        loadDisposable = HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/withdrawMoneyLog"))
                .setMthod(HttpMethod.GET)
                .setMap(map)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        // The toast needs a message, but onFailedLoad always runs so the base
                        // class can leave its loading state.
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, mActivity)
                        }
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        onExpiredLoad()
                    }

                  override fun onNext(t: String?) {
                      // An empty body returns without changing the adapter.
                      if (TextUtils.isEmpty(t)) {
                          return
                      }
                        val type = object : TypeToken<RecordBean>() {}.type
                        val recordBean = Gson().fromJson<RecordBean>(t, type)
                        // Both the records and the server total go to the base class, which pages
                        // on from them.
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

    /**
     * Reloads whenever the base class reports that the user can see the fragment again, so
     * switching back shows current data.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        onRefreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before super, which can already run the first load.
        arguments?.let {
            statusType = it.getInt("type", 0)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Only refresh(true) reloads; refresh(false) does nothing.
     */
    override fun refresh(fresh: Boolean) {
        if (fresh) {
            onRefreshData()
        }
    }

    /**
     * Posts the id through DataUtils.getDataConverter to cancel the record.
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
                        // An expired token during a cancel goes straight to login, while the list
                        // load uses onExpiredLoad.
                        goLoginActivity()
                    }

                    override fun onNext(t: String?) {
                        XjToastUtils.showToastTop(getString(R.string.tibi_cancel_success),mActivity)
                        // Reloads so the cancelled record shows its new status.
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
