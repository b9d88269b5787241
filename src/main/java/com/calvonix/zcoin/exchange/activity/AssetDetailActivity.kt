/*
 * Shows the details of one transfer record passed in through the launching intent by filling text
 * rows in a fixed layout. onCreate reads the record and a flag that picks between two account
 * kinds, and closes the screen if no record arrived. Otherwise it passes both to
 * bindTransferRecord and then sets up the toolbar. bindTransferRecord uses the record's business
 * string to choose the type label, the visible rows, the status text and the time source, calling
 * hideWithdrawRows to collapse rows that don't apply. It also adds copy-to-clipboard handlers on
 * the hash and address fields.
 */
package com.calvonix.zcoin.exchange.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.otc.bean.TransferRecordBean
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils

class AssetDetailActivity : BaseKtActivity() {

    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return true
    }

    /**
     * Always hides the address and fee rows and their divider, and hides the hash rows and their
     * divider only when showHash is false. Deposits pass true so the transaction id stays visible.
     * Withdrawals never call this, so every row stays shown for them.
     */
    private fun hideWithdrawRows(showHash: Boolean){
        findViewById<TextView>(R.id.tv_address_tag).hide(true)
        findViewById<TextView>(R.id.tv_addr).hide(true)
        findViewById<View>(R.id.v5).hide(true)
        findViewById<TextView>(R.id.tv_fee_tag).hide(true)
        findViewById<TextView>(R.id.tv_fee).hide(true)
        if (!showHash) {
            findViewById<TextView>(R.id.tv_hash_tag).hide(true)
            findViewById<TextView>(R.id.tv_hash).hide(true)
            findViewById<View>(R.id.v4).hide(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asset_detail)
        // The record travels as a Serializable extra under "obj", and the cast below assumes it is
        // a TransferRecordBean.
        var obj = intent.getSerializableExtra("obj")
        // If the caller leaves out the flag it defaults to true, so the record is handled by the
        // first branch in bindTransferRecord.
        val isBibi = intent.getBooleanExtra("isBibi", true)
        // Returning right after finishIt keeps the binding and toolbar setup from running without
        // a record.
        if (obj == null) {
            finishIt()
            return
        }
        bindTransferRecord(obj as TransferRecordBean, isBibi)

        val title = getString(R.string.asset_detail_title)
        // Only the title and the back icon are supplied, and every other toolbar slot is null.
        initToolbar(null, title, R.mipmap.icon_return_back, null, null, null)
    }

    private  fun bindTransferRecord(bean: TransferRecordBean, isBibi: Boolean) {
        // tv_change is appended to rather than set, so this sign comes before the amount appended
        // below. Only positive amounts get an explicit plus, and zero gets none.
        if (bean.change > 0) {
            findViewById<TextView>(R.id.tv_change).append("+")
        }

        findViewById<TextView>(R.id.tv_second_type).text = bean.secondary_desc
        // The secondary row is shown only when the description is non-empty, and it can be
        // overwritten again at the end for the two transfer businesses.
        findViewById<TextView>(R.id.tv_second_type).appear(!TextUtils.isEmpty(bean.secondary_desc))
        findViewById<TextView>(R.id.tv_change).append("${DataUtils.addThousandSeparator(DataUtils.loadCommon(bean.change))} ${bean.asset}")

        // In this branch the type label comes straight from the record's desc. In the other branch
        // it is a fixed string chosen by the business code, with any unknown code falling back to
        // the system label.
        if (isBibi) {
            findViewById<TextView>(R.id.tv_type).text = bean.desc
            // 币币 充值
            if (bean.business == "deposit") {
                findViewById<TextView>(R.id.tv_hash).text = bean.detail?.tx_id
                hideWithdrawRows(true)
            }
            // 币币 提现
            else if (bean.business == "withdraw") {
                findViewById<TextView>(R.id.tv_hash).text = bean.detail?.tx_id
                findViewById<TextView>(R.id.tv_addr).text = bean.detail?.addr
                // The fee text is the fee, a space and the asset, so a fee of 0.5 with asset BTC
                // shows "0.5 BTC". A null fee is appended as the text "null".
                findViewById<TextView>(R.id.tv_fee).text = StringBuilder().append(bean.detail?.fee).append(" ").append(bean.asset).toString()
            } else {
                hideWithdrawRows(false)
            }
        } else {
            // In this branch every address, fee and hash row is hidden, whatever the business is.
            hideWithdrawRows(false)
            // 法币
            // 从币币划转过来
            if (bean.business == "otc_transfer_in") {
                findViewById<TextView>(R.id.tv_type).text = getString(R.string.asset_in)
            }
            // 法币划转到币币
            else if (bean.business == "otc_transfer_out") {
                findViewById<TextView>(R.id.tv_type).text = getString(R.string.asset_out)
            }
            // 法币委托解冻
            else if(bean.business == "otc_unfreeze"){
                findViewById<TextView>(R.id.tv_type).text = getString(R.string.unfrezz)
            }
            // 法币买入
            else if(bean.business == "otc_buy"){
                findViewById<TextView>(R.id.tv_type).text = getString(R.string.line_buy)
            }
            // 法币委托卖出
            else if(bean.business == "otc_freeze"){
                findViewById<TextView>(R.id.tv_type).text = getString(R.string.sale_frezz)
            }
            else{
                findViewById<TextView>(R.id.tv_type).text = getString(R.string.asset_detail_type_system)
            }

        }
        // Deposits and withdrawals take their status and time from bean.detail. Every other
        // business shows the fixed finished label and bean.time. A status code with no matching
        // case leaves status empty, so the row shows blank.
        var status = ""
        if ( bean.business == "deposit") {
            val statusCode = bean.detail?.status
            when (statusCode) {
                1 -> {
                    status = getString(R.string.pay_finish)
                }
                2 -> {
                    status = getString(R.string.pay_loadding)
                }
                3 -> {
                    status = getString(R.string.recharge_failed)
                }
            }
            findViewById<TextView>(R.id.tv_status).text = status
            findViewById<TextView>(R.id.tv_time).text = StringUtil.convertTargetToLocalDotDayAll(bean.detail?.time)
        } else if (bean.business == "withdraw") {
            val statusCode = bean.detail?.status
            when (statusCode) {
                0 -> {
                    status = getString(R.string.recharge_submit)
                }
                1 -> {
                    status = getString(R.string.pay_loadding)
                }
                2 -> {
                    status = getString(R.string.tixian_ing)
                }
                3 -> {
                    // For code 3, wallet_status refines the label: DONE or FailedNotRepeat shows
                    // finished, INIT shows sent, and any other value, null included, shows
                    // confirming.
                    status = if (bean.detail?.wallet_status == "DONE" || bean.detail?.wallet_status == "FailedNotRepeat") getString(R.string.pay_finish) else if (bean.detail?.wallet_status == "INIT") getString(R.string.deal_sended) else getString(R.string.deal_confiriming)
                }
                4 -> {
                    status = getString(R.string.tixian_fail)
                }
                5 -> {
                    status = getString(R.string.pay_cancel)
                }
                6 -> {
                    status = getString(R.string.pay_finish)
                }
            }
            findViewById<TextView>(R.id.tv_status).text = status
            findViewById<TextView>(R.id.tv_time).text = StringUtil.convertTargetToLocalDotDayAll(bean.detail?.time)
        } else if(bean.business == "otc_transfer_in") {
            findViewById<TextView>(R.id.tv_status).text = getString(R.string.pay_finish)
            findViewById<TextView>(R.id.tv_time).text = StringUtil.convertTargetToLocalDotDayAll(bean.time)
        } else if(bean.business == "otc_transfer_out") {
            findViewById<TextView>(R.id.tv_status).text = getString(R.string.pay_finish)
            findViewById<TextView>(R.id.tv_time).text = StringUtil.convertTargetToLocalDotDayAll(bean.time)
        } else {
            findViewById<TextView>(R.id.tv_status).text = getString(R.string.pay_finish)
            findViewById<TextView>(R.id.tv_time).text = StringUtil.convertTargetToLocalDotDayAll(bean.time)
        }

        // Tapping copies tx_id and shows a toast, and does nothing when the id is empty or null.
        // The listener is attached even when the hash row is hidden.
        findViewById<TextView>(R.id.tv_hash).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(TextUtils.isEmpty(bean.detail?.tx_id)){
                    return
                }
                StringUtil.copy(applicationContext, bean.detail?.tx_id)
                XjToastUtils.showToastCenter(getString(R.string.fb_copy_alert), applicationContext)
            }

        })
        // A long press copies the address. It returns true on both paths, so the long press counts
        // as consumed even when there is nothing to copy.
        findViewById<TextView>(R.id.tv_addr).setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                if(TextUtils.isEmpty(bean.detail?.addr)){
                    return true
                }
                StringUtil.copy(applicationContext, bean.detail?.addr)
                XjToastUtils.showToastCenter(getString(R.string.fb_copy_alert), applicationContext)
                return true
            }

        })

        // 法币
        // 从币币划转过来
        if (bean.business == "otc_transfer_in") {
            findViewById<TextView>(R.id.tv_second_type).text = getString(if (!isBibi) R.string.fabi_hua_type1 else R.string.fabi_hua_type2)
            findViewById<TextView>(R.id.tv_second_type).visit()
        }
        // 法币划转到币币
        else if (bean.business == "otc_transfer_out") {
            findViewById<TextView>(R.id.tv_second_type).text = getString(if (isBibi) R.string.fabi_hua_type1 else R.string.fabi_hua_type2)
            findViewById<TextView>(R.id.tv_second_type).visit()
        }
    }
}
