/*
 * Shows one withdrawal record passed in through the launching Intent and lets the user copy its
 * address or transaction hash, open its hash_link, or cancel it while it is still pending.
 * onCreate reads the serialized RecordData, then fillDetailData binds every field and wires the
 * click handlers. The cancel button opens showCancelDialog, whose confirm button calls
 * cancelWithdraw, and a successful response runs markAsCanceled to update the status in place.
 * recordData is the state all these steps read, and disposable holds the one cancel request in
 * flight.
 */
package com.calvonix.zcoin.exchange.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan

import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ValidateUtils
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.common_func.bean.RecordData
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.databinding.ActivityNewsTibiDetailBinding
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToLeft
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.strokeShapeBg
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.SimpleConfirmDialog

import io.reactivex.disposables.Disposable

class TIbiDetailsNewsActivity : BaseKtNewsActivity<ActivityNewsTibiDetailBinding>() {

    /**
     * Set once in onCreate; stays null when the extra is missing, and markAsCanceled later changes
     * its status to 5.
     */
    private var recordData: RecordData? = null

    /**
     * The current cancel request; disposed before a new one starts and in onDestroy.
     */
    private var disposable: Disposable? = null

    private fun fillDetailData() {
        // With no record, only the no-data view is shown and no field or click handler is bound.
        val data = recordData ?: run {
            obtainPlaceView()?.showNoDataView()
            return
        }
        obtainPlaceView()?.hideView()
        binding?.apply {
            shapeBg(flDetail,R.color.main_bg, ScreenUtil.dip2px(this@TIbiDetailsNewsActivity, 2f))
            // An empty chain name shows "--" without the outlined background.
            if (!TextUtils.isEmpty(data.chain_name)) {
                tvNet.text = data.chain_name//区块链网络
                strokeShapeBg(tvNet,ScreenUtil.dip2px(this@TIbiDetailsNewsActivity, 0.5f),R.color.btn_or_special,R.color.transparent,ScreenUtil.dip2px(this@TIbiDetailsNewsActivity, 2f))
            }else {
                tvNet.text = "--"
            }
            //矿工费用
            if (!TextUtils.isEmpty(data.deduction_fee) && data.deduction_fee.toDouble() > 0.0) {
                tvFee.text = "${DataUtils.addThousandSeparator(DataUtils.loadCommon(data.deduction_fee))} ${data.fee_asset}"
            } else {
                tvFee.text = "${DataUtils.addThousandSeparator(DataUtils.loadCommon(data.fee))}"
            }

            //提币数量
            tvAmount.text = "-" + DataUtils.addThousandSeparator(DataUtils.loadCommon(data.amount.toString())) + " " + data.asset
            //创建时间
            tvTibTime.text = StringUtil.changeDate2(data.CreatedAt)
            //提币地址
            val address = data.address
            // Used only by the copy handler. "abc:123" copies "abc", while "abc:" splits to
            // ["abc", ""] and copies the whole "abc:". The full address is always what is
            // displayed.
            var addressParts = address.split(":")
            var addressText = SpannableString(data.address)
            tvAddress.text = addressText

            //入账数量
            tvDaoAmount.text = "${DataUtils.addThousandSeparator(DataUtils.loadCommon(data.real_amount))}"


            // The cancel button starts hidden and is shown again only for status 0 or 1.
            hide(tvCancel, true)
            var statusText = ""
            // A status outside 0..6 leaves statusText empty and the status icon unchanged.
            when (data.status) {
                0 -> {
                    appear(tvCancel, true)
                    tvStatus.imgToLeft(R.mipmap.icon_status_loadding)
                    statusText = getString(R.string.recharge_submit)
                }
                1 -> {
                    appear(tvCancel, true)
                    tvStatus.imgToLeft(R.mipmap.icon_status_loadding)
                    statusText = getString(R.string.deal_wait)
                }
                2 -> {
                    tvStatus.imgToLeft(R.mipmap.icon_status_ok)
                    statusText = getString(R.string.deal_ok)
                }
                3 -> {
                    tvStatus.imgToLeft(R.mipmap.icon_status_loadding)
                    // Status 3 is split by wallet_status. DONE and FailedNotRepeat replace the
                    // loading icon set just above with the ok icon, INIT and any other value keep
                    // the loading icon.
                    when (data.wallet_status) {
                        "DONE", "FailedNotRepeat" -> {
                            tvStatus.imgToLeft(R.mipmap.icon_status_ok)
                            statusText = getString(R.string.pay_finish)
                        } "INIT" -> {
                           statusText = getString(R.string.deal_sended)
                        }else -> {
                            statusText = getString(R.string.deal_confiriming)
                        }
                    }
                }
                4 -> {
                    tvStatus.imgToLeft(R.mipmap.icon_status_failure)
                    statusText = getString(R.string.deal_failed)
                }
                5 -> {
                    tvStatus.imgToLeft(R.mipmap.icon_status_failure)
                    statusText = getString(R.string.fabi_ad_canced)
                }
                6 -> {
                    tvStatus.imgToLeft(R.mipmap.icon_status_failure)
                    statusText = getString(R.string.tibi_detail_fee_failure)
                }
            }
            // Confirmation progress is shown only for the status-3 cases still pending. For
            // example, confirmation 3 and min_confirmation 12 give "<status> (3/12)".
            if (data.status == 3 && (data.wallet_status != "DONE" && data.wallet_status != "FailedNotRepeat")) {
                visit(tvStatusTag)
                visit(tvStatusShit)
                tvStatusShit.text = "$statusText (${data.confirmation}/${data.min_confirmation})"
            } else {
                hide(tvStatusShit, true)
                hide(tvStatusTag, true)
            }
            //判断是否失败
            val record: SpannableString
            // A failed record gets two lines: the status, bolded and given the special red color
            // over its own length, then the reason from remark or a fallback. The hash is replaced
            // by "--" without its icon.
            if (data.status == 4) {
                record = SpannableString(statusText + "\n" + getString(R.string.detail_reason, if (TextUtils.isEmpty(data.remark)) "暂无" else data.remark))
                record.setSpan(StyleSpan(Typeface.BOLD), 0, statusText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ViewUtil.getForground(record, null, resources.getColor(R.color.special_redcolor), 0, statusText.length)
                tvHash.text = "--"
                tvHash.imgToRight(null)
            } else {
                record = SpannableString(statusText)
                // tvHashTag and tvHash are made visible only here, when a tx_id exists.
                if (!TextUtils.isEmpty(data.tx_id)) {
                    visit(tvHashTag)
                    visit(tvHash)
                    tvHash.text = data.tx_id
                } else {
                    tvHash.text = "--"
                    tvHash.imgToRight(null)
                }
            }

            // Without a hash_link the query row reads "--"; its click handler also ignores taps in
            // that case.
            if (TextUtils.isEmpty(data.hash_link)) {
                tvQuery.text = "--"
                tvQuery.imgToRight(null)
            }
            tvStatus.text = record


            //复制地址
            tvAddress.setOnClickListener {
                // Nothing is copied or toasted for an empty address.
                if (TextUtils.isEmpty(data.address))  return@setOnClickListener
                StringUtil.copy(this@TIbiDetailsNewsActivity.applicationContext, if (addressParts != null && addressParts.size > 1) {
                    if (!TextUtils.isEmpty(addressParts[1])) addressParts[0] else data.address
                } else {
                    data.address
                })
                XjToastUtils.showToastCenter(getString(R.string.fb_copy_alert), this@TIbiDetailsNewsActivity.applicationContext)
            }
            //复制哈希
            tvHash.setOnClickListener {
                if (TextUtils.isEmpty(data.tx_id))  return@setOnClickListener
                        StringUtil.copy(this@TIbiDetailsNewsActivity.applicationContext,data.tx_id)
                    XjToastUtils.showToastCenter(getString(R.string.fb_copy_alert), this@TIbiDetailsNewsActivity)
            }
            //取消出金
            tvCancel.setOnClickListener(object:SubClickListener(""){
                override fun singleClick() {
                    showCancelDialog()
                }
            })
            //查看交易
            tvQuery.setOnClickListener(object:SubClickListener(""){
                override fun singleClick() {
                    // The link opens only if it passes ValidateUtils.validateWebSite. ACTION_VIEW
                    // leaves the choice of app to the system.
                    if (TextUtils.isEmpty(data.hash_link) || !ValidateUtils.validateWebSite(data.hash_link)) return
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.hash_link))
                    goToActivity(intent)
                }
            })
        }
    }

    fun showCancelDialog() {
        // Without a record no dialog is built, so cancelWithdraw cannot be reached.
        recordData ?: return
        var dialog = SimpleConfirmDialog(this, false)
        // The chain name, when present, is appended in parentheses after the amount and asset in
        // the prompt.
        val net = if (TextUtils.isEmpty(recordData?.chain_name)) "" else "(${recordData?.chain_name})"
        var tip = getString(R.string.tibi_cancel_tip, "${DataUtils.loadCommon(recordData?.amount.toString())} ${recordData?.asset} $net")
        dialog.bindView(tip, true, true, false)
        dialog.bindBtnText(getString(R.string.tibi_cancel_not), getString(R.string.tibi_cancel_confrim))
        dialog.bindRight {
            // The right button confirms the cancel; a null ID is sent as an empty string.
            cancelWithdraw(recordData?.ID ?: "")
        }
        // Showing a dialog on a finishing activity is skipped.
        if (!isFinishing) {
            dialog.show()
        }

    }

    /**
     * Updates the local record and views directly to match status 5 in fillDetailData, without
     * reloading the record; binding is assumed non-null here.
     */
    private fun markAsCanceled() {
        recordData?.status = 5
        binding!!.tvStatus.imgToLeft(R.mipmap.icon_status_failure)
        binding!!.tvStatus.text = getString(R.string.fabi_ad_canced)
        hide(findViewById(R.id.tv_cancel),true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.detail_tixian_title))
        showBottomBar()
        // fillDetailData runs right away and replaces this loading view with either the content or
        // the no-data view.
        obtainPlaceView()?.showLoadding()
        // A missing "obj" extra yields null, which leads to the no-data view.
        recordData = intent?.getSerializableExtra("obj") as RecordData?
        fillDetailData()
    }

    override fun onDestroy() {
        // Drops a pending cancel request so its callbacks do not touch this activity after it is
        // gone.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun nowInflater(): ActivityNewsTibiDetailBinding {
        return ActivityNewsTibiDetailBinding.inflate(layoutInflater)
    }

    private fun cancelWithdraw(id: String){
        // Only one cancel request is kept live; confirming again discards the earlier one and its
        // callbacks.
        disposable?.dispose()
        // The id is passed through DataUtils.getDataConverter before being set as the request
        // body.
        val map = hashMapOf<String,Any?>("id" to id)
        disposable = HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/withdraw/cancel"))
            .setMthod(HttpMethod.POST)
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(object :AbsApiCallbackImpl(){
                // Only a successful response marks the record as cancelled and hides the cancel
                // button.
                override fun onNext(t: String?) {
                    XjToastUtils.showToastCenter(getString(R.string.oper_success),this@TIbiDetailsNewsActivity)
                    markAsCanceled()
                }

                // On failure the server message is shown and the record and views are left as they
                // were, so the user can retry.
                override fun onFailed(code: String, msg: String?) {
                    XjToastUtils.showToastCenter(msg,this@TIbiDetailsNewsActivity)
                }

                // An expired token sends the user to login instead of showing an error.
                override fun onTokenExpired(code: Int) {
                   goLoginActivity()
                }

                override fun onComplete() {

                }

            }).build().executeIt()
    }

    /**
     * Returns true so the base class shows the head bar that initToolbar in onCreate sets up.
     */
    override fun needHeadBar(): Boolean {
       return true
    }

    /**
     * Returns true so the base class provides the placeholder view that obtainPlaceView returns
     * for the loading and no-data states.
     */
    override fun needPlaceView(): Boolean {
        return true
    }

}
