/*
 * Shows one withdrawal record, passed as the serializable extra "obj", and lets the user cancel it
 * while it is pending. onCreate reads the record and either shows the no-data view or calls
 * showRecordDetail. That method fills every view, picks the status text, decides whether the
 * cancel button shows and attaches the long-press copy listeners. The cancel button opens a
 * confirm dialog, and its right button posts a cancel request. On success the record's status is
 * set to 5 locally and the details are redrawn. The pending request's Disposable is kept in a
 * field and disposed before each new request and in onDestroy.
 */
package com.calvonix.zcoin.exchange.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.RecordData
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_tibi_detail.*

class TibiDetailActivity : BaseKtActivity() {
    // Null until onCreate reads the intent. The cancel callback changes its status in place, so
    // later redraws use the new value.
    private var recordData: RecordData? = null
    // Holds the cancel request in flight, if any, so it can be disposed.
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tibi_detail)
        initToolbar(null, getString(R.string.detail_tixian_title), R.mipmap.icon_return_back, null, 0, null)
        // The loading state ends in hidePlaceHolder at the end of showRecordDetail. A missing
        // record goes to the no-data view instead.
        showLoadding()
        recordData = intent?.getSerializableExtra("obj") as RecordData?
        if (recordData == null) {
            showNodataView()
        } else {
            showRecordDetail()
        }
        tv_cancel.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                showCancelDialog()
            }

        })
    }

    /**
     * 展示记录详情
     */
    private fun showRecordDetail() {
        // Returns without touching any view when no record was passed.
        var g = recordData ?: return
        if (!TextUtils.isEmpty(g.chain_name)) {
            tv_chain.visit()
            tv_chain.text = g.chain_name
        }
        // The total is shown as a negative amount: a "-" prefix, the amount with thousand
        // separators, then the asset symbol.
        tv_total.text = "-" + DataUtils.addThousandSeparator(DataUtils.loadCommon(g.amount.toString())) + " " + g.asset
        tv_time_tag.text = getString(R.string.detail_recharge_time, getString(R.string.detail_tibi_pre_tag))
        tv_time.text = StringUtil.changeDate2(g.CreatedAt)
        val address = g.address
        // The colon-split parts go to AddressLongClickListener, which uses them to copy only the
        // text before the colon.
        val addressParts = address.split(":")
        val add: SpannableString
        // With a remark, the remark sits on the first line, colored font_b1 over indices 0 to the
        // remark's length, and the full address goes below it.
        add = if (!TextUtils.isEmpty(g.address_remark)) {
            val text = g.address_remark + "\n" + g.address
            val spannableString = SpannableString(text)
            ViewUtil.getForground(spannableString, null, resources.getColor(R.color.font_b1), 0, g.address_remark.length)
            spannableString
        } else {
            SpannableString(g.address)
        }
        tv_address.text = add
        tv_amount.text = DataUtils.addThousandSeparator(DataUtils.loadCommon(g.real_amount)).toString()
        tv_fee.text = DataUtils.addThousandSeparator(DataUtils.loadCommon(g.fee)).toString()
        // The cancel button is hidden first so a redraw after cancelling hides it. Only statuses 0
        // and 1 show it again.
        tv_cancel.hide(true)

        val originTxt = when (g.status) {
            0 -> {
                tv_cancel.appear(true)
                getString(R.string.recharge_submit)
            }
            1 -> {
                tv_cancel.appear(true)
                getString(R.string.deal_wait)
            }
            2 -> getString(R.string.deal_ok)
            3 -> {
                // For status 3, the text depends on wallet_status. "DONE" or "FailedNotRepeat"
                // gives pay_finish, "INIT" gives deal_sended, and any other value gives
                // deal_confiriming.
                if (g.wallet_status == "DONE" || g.wallet_status == "FailedNotRepeat") getString(R.string.pay_finish) else if (g.wallet_status == "INIT") getString(R.string.deal_sended) else getString(R.string.deal_confiriming)
            }
            4 -> {
                getString(R.string.deal_failed)
            }
            5 -> getString(R.string.fabi_ad_canced)
            else -> ""
        }
        val status: SpannableString
        // Status 4 adds a second line with the failure reason, or a fixed placeholder when the
        // remark is empty. Only the first line, which is originTxt.length characters long, is made
        // bold and red.
        status = if (g.status == 4) {
            val str = originTxt + "\n" + getString(R.string.detail_reason, if (TextUtils.isEmpty(g.remark)) "暂无" else g.remark
                    )
            val stringss = SpannableString(str)
            stringss.setSpan(StyleSpan(Typeface.BOLD), 0, originTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ViewUtil.getForground(stringss, null, resources.getColor(R.color.special_redcolor), 0, originTxt.length)
            stringss
        } else {
            var str = SpannableString(originTxt)
            // The hash row is shown only for statuses other than 4, and only when tx_id is
            // non-empty.
            if (!TextUtils.isEmpty(g.tx_id)) {
                v6.visit()
                tv_hash_tag.visit()
                tv_hash.visit()
                tv_hash.text = g.tx_id
            }
            str
        }
        tv_status.text = status

        // The listeners are rebuilt on every redraw, so they capture the current record and its
        // address parts.
        tv_address.setOnLongClickListener(AddressLongClickListener(g, addressParts, this))

        tv_hash.setOnLongClickListener(HashLongClickListener(g, this))

        hidePlaceHolder()
    }

    /**
     * 展示取消提示dialog
     */
    private fun showCancelDialog() {
        var dialog = SimpleConfirmDialog(this, false)
        // The chain name is added in parentheses only when it is present, for example "(X)".
        // Otherwise nothing is added.
        var chainStr = if (TextUtils.isEmpty(recordData?.chain_name)) "" else "(${recordData?.chain_name})"
        val info = DataUtils.loadCommon(recordData?.amount.toString()) + ""+" "+recordData?.asset+" "+ chainStr
        val tip = getString(R.string.tibi_cancel_tip, info)
        dialog.bindView(tip, true, true, false)
        val leftStr = getString(R.string.tibi_cancel_not)
        val rightStr = getString(R.string.tibi_cancel_confrim)
        dialog.bindBtnText(leftStr, rightStr)

        dialog.bindRight {
            // A missing ID is sent as an empty string rather than skipping the request.
            cancelWithdraw(recordData?.ID ?: "")

        }
        // The isFinishing check keeps the dialog from being shown on an activity that is already
        // closing.
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * 取消提币
     */
    private fun cancelWithdraw(id: String) {
        // Disposing the previous request first means only one cancel call is ever outstanding from
        // this screen.
        disposable?.dispose()

        // Posts the record id, in a map passed through DataUtils.getDataConverter, to the cancel
        // endpoint.
        disposable = HttpProxy.createBuilder().setUrl(Constants.getUrl("user/withdraw/cancel")).setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(hashMapOf("id" to id)))
                .setCallback(object : AbsApiCallbackImpl() {
                    // A failure shows the server's message as a toast and leaves the record
                    // unchanged.
                    override fun onFailed(code: String, msg: String?) {
                        XjToastUtils.showToastCenter(msg, this@TibiDetailActivity)
                    }

                    override fun onTokenExpired(code: Int) {
                        goLogin()
                    }

                    override fun onNext(t: String?) {
                        XjToastUtils.showToastCenter(getString(R.string.oper_success), this@TibiDetailActivity)
                        // The status is updated locally to 5 without refetching. The redraw then
                        // shows fabi_ad_canced and keeps the cancel button hidden.
                        recordData?.status = 5
                        showRecordDetail()
                    }

                    override fun onComplete() {
                    }

                }).build().executeIt()
    }

    override fun onDestroy() {
        // Disposing here stops the callbacks from reaching the views after the activity is
        // destroyed.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun needPlaceHolder(): Boolean {
        return true
    }

    override fun needToolbar(): Boolean {
        return true
    }
}
