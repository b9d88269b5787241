/*
 * Handles a response carrying today's profit and loss figures. It stores the amount and rate on
 * the given BenifitShowActivity and shows them, or "****" when the activity's assetVisible flag is
 * off; activity must be assigned before any callback runs.
 */
package com.calvonix.zcoin.exchange.activity

import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.utils.DataUtils

import kotlinx.android.synthetic.main.activity_benifit_show.*

import org.json.JSONObject

class LoadTodayCallback : AbsApiCallbackImpl() {

    lateinit var  activity : BenifitShowActivity
    override fun onTokenExpired(code: Int) {
        activity.goLoginActivity()
    }

    /**
     * Null data is ignored. The views are written directly, without the runOnUiThread wrapper the
     * activity's own callback uses.
     */
    override fun onNext(data: String?) {
        data?.let {
            val dataJson = JSONObject(data)
            activity.profitAmount =
                    DataUtils.loadDecimal(dataJson.optDouble("today_profit_loss_amount"), 2)
            activity.profitRate = "${DataUtils.loadDecimal(
                    dataJson.optDouble("today_profit_loss_rate"),
                    2
            )} %"
            if (activity.assetVisible) {
                activity.tv_benifit.text =
                        DataUtils.addThousandSeparator(activity.profitAmount)
                activity.tv_rate.text = activity.profitRate

            } else {
                activity.tv_benifit.text = "****"
                activity.tv_rate.text = "****"
            }
        }
    }

    override fun onComplete() {
    }

    /**
     * Failures are ignored, so the previous figures stay on screen.
     */
    override fun onFailed(code: String, msg: String?) {
    }

}
