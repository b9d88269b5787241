/*
 * Shows the details of one recharge record passed in the launching intent, and closes the screen
 * when no record is present. onCreate sets the title and bottom bar, then reads the record through
 * the lazy property. It fills the bound views from the record's amount, asset, chain name, time,
 * hash and status.
 */
package com.calvonix.zcoin.exchange.activity

import android.os.Bundle
import android.text.TextUtils
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsActivity
import com.calvonix.zcoin.common_func.bean.RecordData
import com.calvonix.zcoin.databinding.ActivityRechargeDetailBinding
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.strokeShapeBg
import com.calvonix.zcoin.utils.DataUtils

class RechargeDetailNewsActivity: BaseKtNewsActivity<ActivityRechargeDetailBinding>() {

    /**
     * Read and cast once, on first access; a missing extra yields null, while an extra of another
     * type makes the cast throw.
     */
    private val recordLazy by lazy { intent.getSerializableExtra("obj") as RecordData? }

    private fun fillDetail() {
        getRecord()?.run {
            // If loadCommon returns 1.5 and asset is BTC, the total reads "+1.5 BTC" while
            // tvAmount shows just 1.5.
            binding.tvTotalAmount.text = "+" + DataUtils.loadCommon(amount) + " " + asset
            binding.tvAmount.text = DataUtils.loadCommon(this.amount)
            binding.layoutDetail.shapeBg(R.color.main_bg, ScreenUtil.dip2px(this@RechargeDetailNewsActivity, 2f))

            // Only a non-empty chain name gets the outlined background; otherwise the field shows
            // -- with its layout's default background.
            if (!TextUtils.isEmpty(chain_name)) {
                binding.tvNet.text = chain_name
                binding.tvNet.strokeShapeBg(ScreenUtil.dip2px(this@RechargeDetailNewsActivity, .5f)
                                                    , R.color.btn_or_special, R.color.transparent
                                                    , ScreenUtil.dip2px(this@RechargeDetailNewsActivity, 2f))
            } else
                binding.tvNet.text = "--"

            binding.tvTime.text = StringUtil.changeDate2(this.CreatedAt)
            binding.tvHash.text = StringUtil.replaseNull(this.tx_hash, "--")
            resources.getStringArray(R.array.tixian_tag)
            // For example, status 2 with confirmation 3 and min_confirmation 12 shows the
            // confirming text followed by "  (3/12)", and any code other than 1 to 3 clears the
            // text.
            when (this.status) {
                1 -> binding.tvStatus.text = getString(R.string.pay_success)
                2 -> binding.tvStatus.text = getString(R.string.deal_confiriming) + "  (" + this.confirmation + "/" + this.min_confirmation + ")"
                3 -> binding.tvStatus.text = getString(R.string.recharge_failed)
                else -> binding.tvStatus.text = ""
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.detail_recharge_title))
        showBottomBar()

        // finishIt runs after the toolbar is built, and fillDetail is skipped so that no view is
        // filled from a null record.
        if (getRecord() == null) finishIt()
        else fillDetail()
    }

    override fun nowInflater(): ActivityRechargeDetailBinding = ActivityRechargeDetailBinding.inflate(layoutInflater)

    private fun getRecord(): RecordData? = recordLazy

    override fun needHeadBar(): Boolean = true
    override fun needPlaceView(): Boolean = false
}
