/*
 * Shows a paged list of lever history rows of one type, with two drop-down filters, coin and
 * status, above it. The base list fragment drives paging: lazyLoad builds the adapter and filter
 * headers, and each page request goes through loadListData, which reads the current page, the page
 * size and both stored filter choices. Picking an item in a filter dialog stores the choice,
 * relabels its header and calls onRefreshData. While a dialog is open its header is tinted active
 * and an overlay view is shown. The dialogs are built on first use, reused after that, and
 * dismissed and cleared in onDestroy.
 */
package com.calvonix.zcoin.exchange.fragment

import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListNewsFragment
import com.calvonix.zcoin.common_func.bean.LeverHistory
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.databinding.FragmentLeverHistoryBinding
import com.calvonix.zcoin.exchange.adapter.LeverHistoryAdapter
import com.calvonix.zcoin.exchange.widget.FilterTopPopDialog
import com.calvonix.zcoin.ext.FragmentBindingDelegate
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.imgToRightTint
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.utils.Constants
import org.json.JSONObject

class LeverHistoryFragment() :
    BaseKtListNewsFragment<LeverHistory>(R.layout.fragment_lever_history) {
    /** The type rides in the arguments, so a page the system recreates keeps it. */
    constructor(lever_type: Int) : this() {
        arguments = Bundle().apply { putInt("lever_type", lever_type) }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, and the elvis also gives 0 when there are no
     * arguments at all.
     */
    private val lever_type get() = arguments?.getInt("lever_type") ?: 0
    private val bindingDelegate = FragmentBindingDelegate(FragmentLeverHistoryBinding::class.java)
    private val mBiding by bindingDelegate

    //币种
    private var selectedCoin = ""
    private var coinDialog: FilterTopPopDialog? = null

    //状态
    private var selectedStatus = 0
    private var statusDialog: FilterTopPopDialog? = null

    /**
     * coinIndex and statusIndex are the keys passed to changeColor and setFilterActive;
     * changeColor treats any value other than coinIndex as the status header.
     */
    private var coinIndex = 0
    private val statusIndex = 1


    override fun lazyLoad() {
        super.lazyLoad()
        initView()
    }


    private fun initView() {
        // The adapter receives onRefreshData as a function reference, so it can start a reload
        // itself.
        val lhAdapter = LeverHistoryAdapter(mActivity!!, null, ::onRefreshData, lever_type)
        initAdapter(lhAdapter)

        //币种筛选
        mBiding.tvCoin.setOnClickListener(object : SubClickListener("", 500L) {

            override fun singleClick() {
                // Tapping a header while its dialog is open closes that dialog instead of opening
                // it again.
                coinDialog.run {
                    if (this != null && isShowing) {
                        this.dismiss()
                        return
                    }
                    showCoinFilter()
                }
            }
        })

        //状态筛选
        mBiding.tvStatus.setOnClickListener(object : SubClickListener("", 500L) {
            override fun singleClick() {
                statusDialog.run {
                    if (this != null && isShowing) {
                        this.dismiss()
                        return
                    }
                    showStatusFilter()
                }
            }
        })

        // Both headers start in the font_b2 colour, which is also the colour used when no filter
        // is active.
        changeColor(R.color.font_b2, coinIndex)
        changeColor(R.color.font_b2, statusIndex)
        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)

    }

    /**
     * GET user/lever/history {type (1 lend, 2 back, 3 fee), offset, limit, [asset], [status]}:
     * "records" are LeverHistory rows. Status 0 ("all") and an empty coin send no filter.
     */
    override fun loadListData() {
        val params = HashMap<String, String>()
        params["type"] = lever_type.toString()
        // The offset skips the rows of all earlier pages: with page 3 and a page size of 20, the
        // request sends offset 40 and limit 20.
        params["offset"] = ((mCurrentPage - 1) * mMaxPageSize).toString()
        params["limit"] = mMaxPageSize.toString()
        if (!TextUtils.isEmpty(selectedCoin)) params["asset"] = selectedCoin
        if (selectedStatus != 0) params["status"] = selectedStatus.toString()
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/lever/history"))
            .setMthod(HttpMethod.GET).setMap(params)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onNext(result: String?) {
                    // An empty body, or a body with no "records" array, passes null to
                    // setAdapterData. JSONObject throws on text that is not a JSON object.
                    val records = if (TextUtils.isEmpty(result)) null else JSONObject(result!!).optJSONArray("records")
                    // The TypeToken keeps the ArrayList<LeverHistory> element type, which erasure
                    // would otherwise lose, so Gson builds LeverHistory rows.
                    setAdapterData(
                        if (records == null) null else Gson().fromJson<ArrayList<LeverHistory>>(
                            records.toString(), object : TypeToken<ArrayList<LeverHistory>>() {}.type
                        ), null
                    )
                }

                override fun onFailed(code: String, msg: String?) {
                    onFailedLoad(msg)
                }

                override fun onTokenExpired(code: Int) {
                    onExpiredLoad()
                }

                // Nothing runs after a result; onNext and onFailed already hand the outcome to the
                // list.
                override fun onComplete() {}
            }).build().executeIt()
    }

    internal fun showCoinFilter() {
        if (coinDialog == null) {
            coinDialog = FilterTopPopDialog(
                mActivity!!, arrayListOf(
                    getString(R.string.lever_history_coin_all),
                    "BTC"
                ),
                { position, content ->
                    if (position == 0)
                       // Position 0 is the "all" entry and is stored as an empty coin, so no asset
                       // is sent. Any other entry's own text, for example "BTC", becomes the asset
                       // value.
                       selectedCoin = ""
                    else
                        selectedCoin = content
                    mBiding.tvCoin.text = content
                    onRefreshData()
                },
                {
                    // On dismiss, the header keeps its highlight only while a coin other than
                    // "all" is selected.
                    setFilterActive(false, coinIndex, !TextUtils.isEmpty(selectedCoin))
                }
            )
        }
        // The header is highlighted and the overlay shown before the dialog drops down below
        // layoutOper.
        setFilterActive(true, coinIndex, true)
        coinDialog?.showAsDropDown(mBiding.layoutOper, 0, 0)
    }

    internal fun showStatusFilter() {
        if (statusDialog == null) {
            statusDialog = FilterTopPopDialog(
                mActivity!!, arrayListOf(
                    getString(R.string.lever_history_status_all),
                    getString(R.string.lever_success),
                    getString(R.string.deal_failed),
                    getString(R.string.tixian_ing)
                ), { position, content ->
                    selectedStatus = position
                    // The list position doubles as the status parameter, so the order of the
                    // entries fixes the codes: picking position 2 sends status=2, and position 0
                    // sends none.
                    mBiding.tvStatus.text = content
                    onRefreshData()
                },
                {
                    // On dismiss, the header stays highlighted only while selectedStatus is not 0.
                    setFilterActive(false, statusIndex, selectedStatus != 0)
                })

        }

        setFilterActive(true, statusIndex, true)
        statusDialog?.showAsDropDown(mBiding.layoutOper, 0, 0)
    }

    private fun setFilterActive(show: Boolean, index: Int, active: Boolean) {
        // Example: dismissing the status dialog with selectedStatus 2 calls this with show false
        // and active true, so the header keeps btn_or_special and the overlay hides.
        val mRes = if (active) R.color.btn_or_special else R.color.font_b2
        changeColor(mRes, index)
        showOverlay(show)
    }


    /**
     * 更新币种和状态的样式
     */
    fun changeColor(color: Int, type: Int) {
        mBiding.apply {
            if (type == coinIndex) {
                tvCoin.textColor(color)
                tvCoin.imgToRightTint(R.mipmap.icon_arrow_bottom_small, color)
            } else {
                tvStatus.textColor(color)
                tvStatus.imgToRightTint(R.mipmap.icon_arrow_bottom_small, color)
            }
        }

    }

    override fun loadMoreEnable(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Open dialogs are dismissed before their references are cleared, and both steps run
        // before super.onDestroy.
        coinDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        coinDialog = null
        statusDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        statusDialog = null
        super.onDestroy()
    }

    fun revertAlpha(flag: Boolean) {
        // The flag goes straight to appear on the overlay view, and showOverlay calls this method.
        mBiding.vFuck.appear(flag)
    }

    private fun showOverlay(show: Boolean) {
        revertAlpha(show)
    }

}
