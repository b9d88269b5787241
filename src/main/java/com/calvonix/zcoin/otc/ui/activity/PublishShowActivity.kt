/*
 * Shows a read-only preview of an OTC advertisement passed in the intent as a serialized AdBean
 * under "obj", and publishes it on confirmation. onCreate reads the bean and, only when it is
 * present, sets the toolbar title, fills the views through bindAdDetails and wires the left button
 * to close and the right button to createAd. createAd turns the same bean into a flat string map,
 * posts it to the user/createAd OTC endpoint through HttpProxy and, on success, returns to
 * AdActivity. The request's Disposable is kept in a field so onDestroy can dispose it.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.partSize
import com.calvonix.zcoin.otc.bean.AdBean
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CenterAlignImageSpan
import io.reactivex.disposables.Disposable

class PublishShowActivity : BaseKtActivity() {

    /**
     * Set once in onCreate and read by both bindAdDetails and createAd; when null, both do nothing
     * because of their safe-call apply blocks.
     */
    private var adBean: AdBean? = null
    private var requestDisposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_ad_show)
        // A missing extra yields null, and then the whole setup below is skipped, leaving the bare
        // layout with no title, data or click handlers.
        adBean = intent.getSerializableExtra("obj") as AdBean?
        if (adBean != null) {
            // The title uses the buy string when buy_flag is true and the sale string otherwise.
            initToolbar(null, if (adBean == null || adBean!!.buy_flag) getString(R.string.otc_publish_buy) else getString(R.string.otc_publish_sale), R.mipmap.icon_return_back, null, null, null)
            bindAdDetails()
            findViewById<TextView>(R.id.tv_left).setOnClickListener { finishIt() }
            findViewById<TextView>(R.id.tv_right).setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    createAd()
                }
            })
        }
    }

    private fun bindAdDetails() {
        adBean?.apply {
            findViewById<TextView>(R.id.tv_bitname).text = asset
            // Status 1 shows the top badge and status 2 shows the big badge; createAd maps the
            // same two values to its "top" and "large" flags.
            findViewById<TextView>(R.id.tv_top_status).appear(this.status == 1)
            findViewById<TextView>(R.id.tv_big_status).appear(this.status == 2)
            findViewById<TextView>(R.id.tv_amount).text = getString(R.string.order_num_tag, asset).plus(" ").plus(DataUtils.addThousandSeparator(DataUtils.loadCommon(amount)))

            findViewById<TextView>(R.id.tv_limit).text = getString(R.string.otc_limit, symbol + " " + DataUtils.addThousandSeparator(DataUtils.loadCommon(limit_low)) + " ~ " + DataUtils.addThousandSeparator(DataUtils.loadCommon(limit_high)))
            if (symbol.isNotEmpty()) {
                // The currency symbol occupies characters [0, symbol.length), so that range is
                // drawn at 15dp; for example, "CNY 6,800" sizes characters 0 to 3. An empty symbol
                // would make the range zero-length, so the else branch sets the plain text
                // instead.
                findViewById<TextView>(R.id.tv_price).partSize(0, symbol.length, symbol + " " + DataUtils.addThousandSeparator(DataUtils.loadCommon(price)), ScreenUtil.dip2px(this@PublishShowActivity, 15f))
            } else {
                findViewById<TextView>(R.id.tv_price).text = symbol + " " + DataUtils.addThousandSeparator(DataUtils.loadCommon(price))
            }
            // Codes are found with contains, so the order and separators in paymethod do not
            // matter; icons always appear in the fixed order bank, Zfb, Wx.
            val showBank = paymethod.contains("0")
            val showZfb = paymethod.contains("1")
            val showWx = paymethod.contains("2")
            // Builds a placeholder string that the image spans cover: the bank slot adds 2 spaces,
            // and each other slot adds 4. Each icon spans 2 characters, and iconStart then moves
            // by 4. With all three methods the string has 10 characters and the spans cover [0,2),
            // [4,6) and [8,10). With Zfb and Wx only, it has 8 characters and the spans cover
            // [0,2) and [4,6). With no methods, the string is empty and no spans are set.
            var finalStr = ""
            if (showBank) {
                finalStr += "  "
            }
            if (showZfb) {
                finalStr += "    "
            }
            if (showWx) {
                finalStr += "    "
            }
            var methodIcons = SpannableString(finalStr)
            var iconStart = 0
            if (showBank) {
                methodIcons.setSpan(CenterAlignImageSpan(applicationContext, R.mipmap.otc_icon_card), iconStart, iconStart + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                iconStart += 4
            }
            if (showZfb) {
                methodIcons.setSpan(CenterAlignImageSpan(applicationContext, R.mipmap.otc_icon_zhi), iconStart, iconStart + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                iconStart += 4
            }
            if (showWx) {
                methodIcons.setSpan(CenterAlignImageSpan(applicationContext, R.mipmap.otc_icon_vx), iconStart, iconStart + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            findViewById<TextView>(R.id.tv_method).text = ""
            findViewById<TextView>(R.id.tv_method).text = methodIcons

            // v_other is only shown when all four requirements are set
            var hasVisuable = true
            // One TypefaceSpan instance is attached to each of the four value strings below.
            var typefaceSpan = TypefaceSpan("sans-serif-medium")

            // Each of the four requirement blocks follows the same pattern. A non-empty value has
            // its number part enlarged to 15dp and set in the medium typeface, while the suffix
            // stays at the default style; for example, rq_rate "90" becomes "90 %" with spans on
            // [0,2). An empty value hides the row's views and clears hasVisuable.
            if (!TextUtils.isEmpty(rq_rate)) {
                var value = rq_rate.toString()

                var valueText = value + " %"

                var valueSpan = SpannableString(valueText)
                ViewUtil.setPartTextSize2(valueSpan, 0, value.length, ScreenUtil.dip2px(this@PublishShowActivity, 15f))
                valueSpan.setSpan(typefaceSpan, 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tv_danwei1).text = valueSpan
            } else {
                findViewById<TextView>(R.id.tv_danwei1).hide(true)
                findViewById<TextView>(R.id.tag1).hide(true)
                findViewById<View>(R.id.v1).hide(true)
                hasVisuable = false
            }
            if (!TextUtils.isEmpty(rq_num)) {
                var value = rq_num.toString()

                var valueText = value + " " + getString(R.string.otc_publish_hint1)

                var valueSpan = SpannableString(valueText)
                ViewUtil.setPartTextSize2(valueSpan, 0, value.length, ScreenUtil.dip2px(this@PublishShowActivity, 15f))
                valueSpan.setSpan(typefaceSpan, 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tv_danwei2).text = valueSpan
            } else {
                findViewById<TextView>(R.id.tv_danwei2).hide(true)
                findViewById<TextView>(R.id.tag2).hide(true)
                findViewById<View>(R.id.v2).hide(true)
                hasVisuable = false
            }
            if (!TextUtils.isEmpty(rq_let_time)) {
                var value = rq_let_time.toString()

                var valueText = value + " " + getString(R.string.otc_publish_hint2)

                var valueSpan = SpannableString(valueText)
                ViewUtil.setPartTextSize2(valueSpan, 0, value.length, ScreenUtil.dip2px(this@PublishShowActivity, 15f))
                valueSpan.setSpan(typefaceSpan, 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tv_danwei3).text = valueSpan
            } else {
                findViewById<TextView>(R.id.tv_danwei3).hide(true)
                findViewById<TextView>(R.id.tag3).hide(true)
                findViewById<View>(R.id.v3).hide(true)
                hasVisuable = false
            }
            if (!TextUtils.isEmpty(rq_cancel_time)) {
                var value = rq_cancel_time.toString()

                var valueText = value + " " + getString(R.string.otc_publish_hint3)

                var valueSpan = SpannableString(valueText)
                ViewUtil.setPartTextSize2(valueSpan, 0, value.length, ScreenUtil.dip2px(this@PublishShowActivity, 15f))
                valueSpan.setSpan(typefaceSpan, 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tv_danwei4).text = valueSpan
            } else {
                // This last requirement hides only its value and label views.
                findViewById<TextView>(R.id.tv_danwei4).hide(true)
                findViewById<TextView>(R.id.tag4).hide(true)
                hasVisuable = false
            }

            // Evaluated after all four blocks, so a single empty requirement is enough to hide
            // v_other.
            findViewById<View>(R.id.v_other).appear(hasVisuable)

            // An empty remark hides its label, text and divider; otherwise, the remark text is
            // shown as is.
            if (TextUtils.isEmpty(remark)) {
                findViewById<TextView>(R.id.tv_mark_tag).hide(true)
                findViewById<TextView>(R.id.et_remark).hide(true)
                findViewById<View>(R.id.v_mark).hide(true)
            } else {
                findViewById<TextView>(R.id.et_remark).text = remark
            }
        }
    }

    private fun createAd() {
        adBean?.apply {
            var paymethodVal = ""
            // Joins every character of paymethod with commas, so "012" becomes "0,1,2" and an
            // empty paymethod gives an empty string.
            for (index in paymethod.indices) {
                paymethodVal = paymethodVal.plus(paymethod[index])
                if (index != paymethod.length - 1) {
                    paymethodVal = paymethodVal.plus(",")
                }
            }
            // The rq_* values are sent unchanged, with rq_let_time sent under avg_time. Numeric
            // fields are converted with toString, and trade_type is "2" for a buy ad and "1" for a
            // sell ad.
            var hashMap = hashMapOf(
                    "transaction_rate_limit" to rq_rate,
                    "transaction_count_limit" to rq_num,
                    "cancel_hours_limit" to rq_cancel_time,
                    "avg_time" to rq_let_time,
                    "price" to price.toString(),
                    "asset" to asset,
                    "currency" to currency,
                    "amount" to amount.toString(),
                    "trade_type" to (if (this.buy_flag) "2" else "1"),
                    "limit_low" to limit_low.toString(),
                    "limit_high" to limit_high.toString(),
                    "remark" to this.remark,
                    "pay_method" to paymethodVal,
                    "price_method" to this.price_method,
                    "float_percent" to this.float_percent.toString()
            )
            // "top" and "large" exclude each other, and any status other than 1 or 2 adds neither
            // key.
            if (status == 1) {
                hashMap["top"] = "1"
            } else if (status == 2) {
                hashMap["large"] = "1"
            }
            // Each call overwrites requestDisposable, so onDestroy disposes only the most recent
            // request.
            requestDisposable = HttpProxy.createBuilder().setUrl(Constants.getOTCUrl("user/createAd"))
                    .setMthod(HttpMethod.POST)
                    .setMap(DataUtils.getDataConverter(hashMap))
                    .setCallback(object : AbsApiCallbackImpl() {
                        override fun onNext(data: String?) {
                            // On success, the activity shows a toast and opens AdActivity with
                            // CLEAR_TOP and SINGLE_TOP. An existing AdActivity instance in the
                            // task is then reused, and the activities above it are cleared. The
                            // isMe and merchantId extras are passed before this screen finishes.
                            XjToastUtils.showToastTop(getString(R.string.oper_success), applicationContext)
                            var intent = Intent(this@PublishShowActivity, AdActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP.or(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            intent.putExtra("isMe", true)
                            intent.putExtra("merchantId","")
                            goToActivity(intent)
                            finish()
                        }

                        override fun onFailed(code: String, info: String?) {
                            // The failure code is ignored, and a centered toast appears only when
                            // the server supplies a non-empty message.
                            if (!TextUtils.isEmpty(info))
                                XjToastUtils.showToastCenter(info, applicationContext)
                        }

                        // Completion needs no handling because success and failure are already
                        // handled in onNext and onFailed.
                        override fun onComplete() {

                        }

                        override fun onTokenExpired(code: Int) {
                            // Any token-expired code sends the user to login, and the ad is not
                            // created.
                            goLogin()
                        }

                    })
                    .build()
                    .executeIt()
        }
    }

    override fun onDestroy() {
        // The in-flight request is disposed before super.onDestroy, so its callbacks do not run
        // against a destroyed activity.
        requestDisposable?.dispose()

        super.onDestroy()
    }

    /**
     * This base-class hook returns true, asking for a toolbar, which initToolbar in onCreate
     * configures.
     */
    override fun needToolbar(): Boolean {
        return true
    }

    /**
     * This base-class hook returns false for the placeholder.
     */
    override fun needPlaceHolder(): Boolean {
        return false
    }
}
