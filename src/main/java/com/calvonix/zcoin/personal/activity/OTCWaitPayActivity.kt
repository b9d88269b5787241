/*
 * Shows one OTC order's detail screen, fetched by the order number from the launching intent, and
 * puts a status-specific fragment under a title and tip line. onCreate starts loadDetail, whose
 * success callback parses the JSON into an OrderDetail and hands it to renderOrder; failures show
 * a retry view that calls loadDetail again. renderOrder stores the order in a field that
 * showCountdownTip later reads, and may start a timer through countTime, whose ticks feed
 * showTimeTip. The timer's Disposable is the only state kept past rendering, and onDestroy
 * releases it.
 */
package com.calvonix.zcoin.personal.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.base.BasePresenter
import com.mivanix.work.baselib.base.IViewBase
import com.mivanix.work.baselib.biz.ICountCallback
import com.mivanix.work.baselib.biz.RxCountDownUtil
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseActivity
import com.calvonix.zcoin.common_func.bean.FuckSaleBean
import com.calvonix.zcoin.common_func.bean.OTCOrder
import com.calvonix.zcoin.common_func.bean.OrderDetail
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.personal.fragment.OTCExpiredFragment
import com.calvonix.zcoin.personal.fragment.OTCFinishFragment
import com.calvonix.zcoin.personal.fragment.OTCWaitPayFragment
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.widget.PlaceViewKt
import io.reactivex.disposables.Disposable
import kotlin.math.max

class OTCWaitPayActivity : BaseActivity<IViewBase, BasePresenter<IViewBase>>() {

    /**
     * Set by renderOrder; showCountdownTip does nothing while it is null.
     */
    private var orderDetail: OrderDetail? = null

    private lateinit var mTipView: TextView

    /**
     * Read once in onCreate so each tick in showTimeTip reuses the color instead of looking it up
     * again.
     */
    private var tipColor: Int = 0

    /**
     * Handle to the timer started by countTime; onDestroy disposes it.
     */
    private var countDownDisposable: Disposable? = null

    override fun isMvpEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waitpay)
        initTitle("", 0)
        mTipView = findViewById(R.id.tv_tip)
        tipColor = resources.getColor(R.color.special_redcolor)
        // An absent or empty order number closes the screen at once, since there is nothing to
        // fetch.
        val orderNo = intent.getStringExtra("order_no")
        if (TextUtils.isEmpty(orderNo).not()) {
            showProgressDialog(true)
            loadDetail(orderNo)
            // The retry view reuses the same order number, so a failed load can be repeated
            // without reopening the screen.
            findViewById<PlaceViewKt>(R.id.wr_result).setRetryListener(View.OnClickListener {
                loadDetail(orderNo)
            })
        } else {
            finishIt()
        }
    }

    fun loadDetail(no: String?) {
        // A null number goes through StringUtil.replaseNull with an empty fallback rather than
        // being put into the map as null.
        val map = hashMapOf<String, String>("orderNo" to StringUtil.replaseNull(no, ""))
        HttpProxy.createBuilder()
                .setMthod(HttpMethod.GET)
                .setUrl(Constants.GET_OTC_ORDER_DETAIL)
                .setMap(map)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onComplete() {
                        // Hides the dialog opened in onCreate when the request completes.
                        showProgressDialog(false)
                    }

                    override fun onFailed(code: String, msg: String?) {
                        if (TextUtils.isEmpty(msg).not()) {
                            showToast(msg, false, true)
                        }
                        // The retry view is shown whether or not a message came with the failure.
                        findViewById<PlaceViewKt>(R.id.wr_result).showRetryView()
                    }

                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }

                    override fun onNext(t: String?) {
                        val type = object : TypeToken<OrderDetail>() {}.type
                        // renderOrder ignores a null result, so the screen then stays as laid out.
                        val orderDetail: OrderDetail? = Gson().fromJson<OrderDetail>(t, type)
                        renderOrder(orderDetail)
                    }
                })
                .build().executeIt()
    }

    override fun onDestroy() {
        // Disposing stops further ticks, whose callbacks write to mTipView, once the activity is
        // gone.
        countDownDisposable?.apply {
            if (this.isDisposed.not()) {
                dispose()
            }
        }
        countDownDisposable = null
        super.onDestroy()
    }

    private fun showCountdownTip(token: Int) {
        orderDetail?.apply {
            // expire_time is converted by StringUtil.convertTargetToLocalReverseTime and placed
            // into the string resource given by token; this runs when a non-local countdown
            // completes.
            val time = StringUtil.convertTargetToLocalReverseTime(expire_time)
            mTipView.setText(getString(token, time))
        }
    }

    private fun renderOrder(orderDetail: OrderDetail?) {
        orderDetail?.apply {
            // Kept so that showCountdownTip can still read expire_time after the countdown ends.
            this@OTCWaitPayActivity.orderDetail = this

            var phone = ""
            if (TextUtils.isEmpty(this.phone).not()) {
                val value = getString(R.string.otc_phone, this.phone)
                phone = this.phone!!
                // The phone is located inside the formatted text so only that span is colored; if
                // the format does not contain it (index -1), the text is set without color.
                val index = value.indexOf(phone)
                val spannable = SpannableString(value)
                if (index > -1) {
                    ViewUtil.getForground(
                            spannable, null, resources.getColor(R.color.special_redcolor), index, index + phone.length
                    )
                }
                findViewById<TextView>(R.id.tv_phone).setText(spannable)
            }

            when (status) {
                //待支付
                OTCOrder.STATUS_WAITPAY -> {
                    findViewById<TextView>(R.id.tv_title).setText(getString(R.string.pay_wait))
                    mTipView.visibility = View.GONE
                    var saleBean: FuckSaleBean? = null
                    // Only the buying side gets an expiry countdown; the selling side gets an
                    // elapsed-time tip and payment details for the fragment.
                    if (isBuy()) {
                        this.expire_time?.apply {
                            val t = StringUtil.convertDataStrToLong(this)
                            if (t > 0) {
                                mTipView.visibility = View.VISIBLE
                                // Remaining whole seconds, rounded down: an expiry 90,500 ms away
                                // gives 90. Zero or less means already expired, so the title
                                // changes and no timer starts.
                                val second = (t - System.currentTimeMillis()) / 1000
                                if (second > 0) {
                                    countTime(second.toInt(), false, 0, R.string.otc_tip_seconds, R.string.otc_expire_seconds)
                                } else {
                                    findViewById<TextView>(R.id.tv_title).setText(getString(R.string.pay_expired))
                                }
                            }
                        }
                    } else {
                        mTipView.visibility = View.VISIBLE
                        // update_time is compared with the clock in seconds; max clamps an update
                        // time in the future to 0 so the base is never negative.
                        countTime(216000, true,
                                max(System.currentTimeMillis() / 1000 - this.update_time, 0L), R.string.otc_sale_wait_tip, 0)
                        // The buying branch leaves saleBean null, so only the selling side passes
                        // payment details to the fragment.
                        saleBean = FuckSaleBean(
                                this.name, merchant_account_id, pay_method, pay_method_name, pay_method_sub_name,
                                this.pay_method_no
                        )
                    }

                    // commitAllowingStateLoss lets the swap go through even when the network reply
                    // arrives after the activity state has been saved, where a plain commit would
                    // throw.
                    supportFragmentManager.beginTransaction()
                            .replace(com.mivanix.work.baselib.R.id.container, OTCWaitPayFragment.newInstance(this, saleBean))
                            .commitAllowingStateLoss()
                }

                //超时  已取消
                OTCOrder.STATUS_EXPIRED, OTCOrder.STATUS_CANCELED -> {
                    if (status == OTCOrder.STATUS_EXPIRED) {
                        findViewById<TextView>(R.id.tv_title).setText(getString(R.string.pay_expired))
                    } else {
                        findViewById<TextView>(R.id.tv_title).setText(getString(R.string.pay_cancel))
                    }
                    supportFragmentManager.beginTransaction()
                            .replace(com.mivanix.work.baselib.R.id.container, OTCExpiredFragment.newInstance(this)).commitAllowingStateLoss()
                }

                //已完成  已支付  出售待放币
                OTCOrder.STATUS_FINISH, OTCOrder.STATUS_PAIED
                    , OTCOrder.STATUS_DEALING, OTCOrder.STATUS_SUCCESS -> {
                    // The tip is hidden first and shown again only for finished and paid orders.
                    mTipView.visibility = View.GONE
                    if (status == OTCOrder.STATUS_FINISH) {
                        findViewById<TextView>(R.id.tv_title).setText(getString(R.string.pay_finish))
                        mTipView.visibility = View.VISIBLE
                    } else if (status == OTCOrder.STATUS_SUCCESS) {
                        findViewById<TextView>(R.id.tv_title).setText(getString(R.string.pay_success))
                    } else if (status == OTCOrder.STATUS_DEALING) {
                        findViewById<TextView>(R.id.tv_title).setText(getString(R.string.pay_loadding))
                    } else {
                        mTipView.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_title).setText(getString(R.string.pay_paied))
                        // Paid orders get the same elapsed-since-update timer as the selling wait
                        // case, with a prompt chosen by side.
                        if (isBuy()) {
                            countTime(216000, true,
                                    max(System.currentTimeMillis() / 1000 - this.update_time, 0L), R.string.otc_buy_paied_tip, 0)
                        } else {
                            countTime(216000, true,
                                    max(System.currentTimeMillis() / 1000 - this.update_time, 0L), R.string.otc_sale_paied_tip, 0)
                        }
                    }
                    supportFragmentManager.beginTransaction()
                            .replace(com.mivanix.work.baselib.R.id.container, OTCFinishFragment.newInstance(this)).commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Starts a timer through RxCountDownUtil for coundSeconds, and fullId formats each tick. In
     * local mode each tick shows coundSeconds - t + baseSeconds, so 216000 - 215900 + 30 gives
     * 130, and completion hides the tip. Otherwise the tick value t is shown as it is, and
     * completion switches to the expiry text from showCountdownTip with zeroId.
     */
    fun countTime(coundSeconds: Int, local: Boolean, baseSeconds: Long, fullId: Int, zeroId: Int) {
        countDownDisposable = RxCountDownUtil.coundDown(coundSeconds, object : ICountCallback {
            override fun onCompleted() {
                if (local) {
                    mTipView.visibility = View.GONE
                } else {
                    showCountdownTip(zeroId)
                }
            }

            override fun onStart() {
            }

            override fun onNext(t: Long) {
                val s = if (local) coundSeconds - t + baseSeconds else t
                showTimeTip(s, fullId)
            }
        })
    }

    /**
     * StringUtil.getData turns the seconds into text, which is inserted into the prefix resource;
     * that part alone is then colored with tipColor, or left plain if it is not found.
     */
    private fun showTimeTip(t: Long, prefix: Int) {
        var str = StringUtil.getData(t)
        val value = getString(prefix, str)
        val index = value.indexOf(str)
        val spannable = SpannableString(value)
        if (index > -1) {
            ViewUtil.getForground(
                    spannable, null, tipColor, index, index + str.length
            )
        }
        mTipView.setText(spannable)
    }
}
