/*
 * Shows one ad owned by the user, loads its detail and a paged list of its orders from the server,
 * and lets the user put it on or off the shelf, change its price or remove it. The ad passed in
 * the intent supplies the ad number and ID for every request and sets the first button state.
 * requestDetail then redraws that state through bindDetail, which also stores mDetailBean. The
 * three action buttons only open dialogs once mDetailBean is set. Orders load ten at a time,
 * tracked by mCurrentPage and driven by the refresh layout's refresh and load-more callbacks.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.base.LoaddingState
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.forgroundOk
import com.calvonix.zcoin.ext.forgroundSpanBack
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.partSizeBack
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.otc.bean.AdMerchantDetai
import com.calvonix.zcoin.otc.bean.FabiOrder
import com.calvonix.zcoin.otc.bean.ManagerAd
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.otc.ui.adapter.FabiOrderAdapter
import com.calvonix.zcoin.otc.widget.AdUpdateLayout
import com.calvonix.zcoin.otc.widget.CommonConcfirmLayout
import com.calvonix.zcoin.otc.widget.SelfCustomDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CenterAlignImageSpan
import com.calvonix.zcoin.widget.DividerItemDecoration
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_ad_detail.*
import kotlinx.android.synthetic.main.layout_bottom_otc_detail.*
import org.json.JSONObject

class AdDetailActivity : BaseKtActivity() {
    //广告实体
    private var mBean: ManagerAd? = null
    //详情
    private var mDetailBean: AdMerchantDetai? = null
    //订单列表
    private var adapter: FabiOrderAdapter? = null
    //支付方式
    private var payMethods: ArrayList<OTCPayMethod>? = null

    /**
     * Resolved lazily because resources can only be read once the activity has a context, after
     * construction. Used to color the buy/sell label in the header.
     */
    private val specialColor by lazy {
        resources.getColor(R.color.btn_or_special)
    }
    /**
     * Lazy for the same reason. It colors the leading value of each deal statistic in bindDetail.
     */
    private val fontColor by lazy {
        resources.getColor(R.color.font_b1)
    }
    val MSG_UNAVALIBLE: Int = 1
    val MSG_UNDEAL: Int = 2

    //网络请求订阅
    private val disposables = CompositeDisposable()
    /**
     * Bottom layout handed to the base activity. Its synthetic views are imported alongside those
     * of activity_ad_detail.
     */
    override fun loadBottomView(): Int {
        return R.layout.layout_bottom_otc_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_detail)
        var title = getString(R.string.fabi_ad_detail_title)
        initToolbar(
            null, title, R.mipmap.icon_return_back, null, null, null
        )
        // The intent's ad is the only source of ad_no and ID for all requests. If it is absent,
        // every request is built with a null ad number or ID.
        mBean = intent.getSerializableExtra("obj") as ManagerAd?
        payMethods = intent.getSerializableExtra("methodlist") as ArrayList<OTCPayMethod>?
        mBean?.apply {
            // Both tags show only for flagged ads whose status is not 4. Status 4 also hides the
            // action buttons in updateButtons.
            tv_top_status.appear(top == 1 && status != 4)
            tv_big_status.appear(large == 1 && status != 4)
            // The buttons are drawn from the intent data so the bar is set before the detail
            // request returns. bindDetail redraws them from server data.
            updateButtons(shelf, status)
        }

        // The adapter must exist before requestOrders runs, because the response is written into
        // it through showOrders.
        initRecyclerView4()
        requestDetail()
        requestOrders()
        // Pull-to-refresh restarts from page 1 and refetches the detail. Load-more fetches the
        // page held in mCurrentPage.
        refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                loadMoreOrders()
            }
        })
        // Each button checks mDetailBean, which is only assigned at the end of bindDetail. Taps
        // before the detail arrives, or after a null detail, only show a loading toast.
        tv_right.setOnClickListener {

            if (mDetailBean != null) {
                //移除
                showOperDialog(1)
            } else {
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            }
        }
        tv_left.setOnClickListener {
            if (mDetailBean != null) {
                //上架下架
                showOperDialog(0)
            } else {
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            }
        }
        tv_update_price.setOnClickListener {
            if (mDetailBean != null) {
                //改价
                showOperDialog(2)
            } else {
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            }
        }
        // Raises the bottom button bar by 15dp so it draws a shadow over the content.
        ViewCompat.setElevation(
            ll_bottom_oper,
            ScreenUtil.dip2px(applicationContext, 15f).toFloat()
        )
    }

    /**
     * 初始化订单列表
     *
     */
    private fun initRecyclerView4() {
        // The click callback gets a nullable order number. A null one is ignored; otherwise the
        // order detail screen opens.
        adapter = FabiOrderAdapter(true, this, null, { no ->
            no?.let {
                openOrderDetail(it)
            }
        }, null)
        var layoutManager = LinearLayoutManager(this)
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled = true
        rl_list!!.layoutManager = layoutManager
        rl_list!!.setHasFixedSize(true)
        // Nested scrolling is off, so the list moves with its scrolling parent instead of
        // scrolling on its own.
        rl_list!!.isNestedScrollingEnabled = false
        // Half-dp divider between rows, in the list_divider color.
        var divide = DividerItemDecoration(1)
        divide.setColor(resources.getColor(R.color.list_divider))
        divide.setSize(ScreenUtil.dip2px(this, 0.5f))
        rl_list.addItemDecoration(divide)
        rl_list!!.adapter = adapter
    }

    private fun openOrderDetail(orderNo: String) {
        var intent = Intent(this, FabiOrderDetailActivity::class.java)
        intent.putExtra("orderNo", orderNo)
        goToActivity(intent)
    }

    /**
     * 1-based index of the next page to fetch. It advances only in showOrders after a non-empty
     * page and is reset to 1 by refreshData.
     */
    private var mCurrentPage = 1

    /**
     * 加载更多订单
     */
    private fun loadMoreOrders() {
        requestOrders()
    }

    private fun requestOrders() {
        var map = hashMapOf<String, String?>()
        map["adNo"] = mBean?.ad_no
        map["limit"] = "10"
        // Offset is derived from the page with the same size as limit: page 1 gives 0, page 3
        // gives 20. Both values must change together.
        map.put("offset", ((mCurrentPage - 1) * 10).toString())
        HttpProxy.createBuilder()
            .setUrl(Constants.getOTCUrl("user/getAdOrders"))
            .setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(map))
            .setCallback(object : AbsApiCallbackImpl() {
                // mCurrentPage is untouched on failure, so the next load-more retries the same
                // page. The page value only picks which loading indicator to stop.
                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg)
                    }
                    if (mCurrentPage == 1) {
                        refresh_layout?.finishRefresh()
                    } else {
                        refresh_layout?.finishLoadMore()
                    }
                }

                override fun onNext(t: String?) {
                    if (mCurrentPage == 1) {
                        refresh_layout?.finishRefresh()
                    } else {
                        refresh_layout?.finishLoadMore()
                    }

                    // optString gives an empty string when "logs" is absent. Gson turns that into
                    // null, which showOrders treats as an empty page.
                    t?.apply {
                        var json = JSONObject(t)
                        var temp = json.optString("logs", "")
                        var type = object : TypeToken<ArrayList<FabiOrder>>() {}.type
                        var result = Gson().fromJson<ArrayList<FabiOrder>>(temp, type)
                        showOrders(result)
                    }

                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {
                }
            })
            .build()
            .executeIt()
    }

    /**
     * 显示订单列表
     */
    private fun showOrders(result: ArrayList<FabiOrder>?) {
        // An empty or null page stops further load-more. On page 1 the adapter also switches to
        // its empty state; on later pages the rows already shown stay.
        if (result == null || result.isEmpty()) {
            refresh_layout.setNoMoreData(true)
            if (mCurrentPage == 1) {
                adapter?.setNetstate(LoaddingState.STATUS_EMPTY)
            }
            return
        }
        // Clears any empty state left from an earlier empty first page.
        adapter?.setNetstate(null)
        // Page 1 replaces all rows so a refresh drops old orders; later pages are appended.
        if (mCurrentPage == 1) {
            adapter?.resetDataList(result)
        } else {
            adapter?.addData(result)
        }
        // Advanced only after rows were added, so the next request asks for the following offset.
        mCurrentPage++
    }

    /**
     * 刷新列表
     */
    private fun refreshData() {
        // Resetting the page and the no-more-data flag set by an earlier empty page lets load-more
        // work again after a refresh.
        mCurrentPage = 1
        refresh_layout.setNoMoreData(false)
        requestOrders()
        // The detail is refetched as well, so buttons and figures match the server after a pull.
        requestDetail()

    }

    private fun requestDetail() {
        var map = hashMapOf<String, String?>()
        map["adNo"] = mBean?.ad_no
        // The returned subscription is kept in disposables.
        disposables.add(
            HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("user/adDetail"))
                .setMthod(HttpMethod.GET)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg)
                        }
                    }

                    // The whole response body is parsed as the detail object and handed to
                    // bindDetail.
                    override fun onNext(t: String?) {
                        t?.apply {
                            var type = object : TypeToken<AdMerchantDetai>() {}.type
                            var result = Gson().fromJson<AdMerchantDetai>(t, type)
                            bindDetail(result)
                        }

                    }

                    override fun onComplete() {

                    }

                    // An expired token on the detail request sends the user to the login screen.
                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }
                }).build().executeIt()
        )
    }


    /**
     * 显示操作弹窗
     */
    private fun showOperDialog(type: Int) {
        val dialog: SelfCustomDialog = SelfCustomDialog(this)
        // Type 1 removes the ad, 0 toggles the shelf, and any other value (the price button passes
        // 2) opens the price editor.
        when (type) {
            1 -> {
                //移除
                dialog.setDataTitle(getString(R.string.otc_remove))
                (dialog.setType(SelfCustomDialog.DIALOG_TYPE.TYPE_MSG_CONFIRM, 1) as CommonConcfirmLayout)
                    ?.bindView(getString(R.string.fabi_canel_msg), true, true, false)
                    ?.bindRight {
                        // On success cancelAd sets status 4 on the intent's ad and calls finishIt.
                        cancelAd()
                    }
            }
            0 -> {
                //上架下架
                var state = mDetailBean?.shelf == 1
                // Title and message follow the current shelf flag. Shelf 1 gives otc_up and the
                // push text; the last bindView flag is true only when shelf is not 1.
                dialog.setDataTitle(getString(if (state) R.string.otc_up else R.string.otc_down))
                (dialog.setType(
                    SelfCustomDialog.DIALOG_TYPE.TYPE_MSG_CONFIRM,
                    0
                ) as CommonConcfirmLayout)
                    ?.bindView(
                        getString(if (state) R.string.otc_ad_push_txt else R.string.otc_ad_pull_txt),
                        true,
                        true,
                        !state
                    )
                    ?.bindRight {
                        // The request starts before the dialog closes; toggleShelf shows its own
                        // progress dialog for the wait.
                        toggleShelf()
                        dialog.dismiss()
                    }
            }
            else -> {
                //改价
                dialog.setDataTitle(getString(R.string.otc_update_title))
                (dialog.setType(
                    SelfCustomDialog.DIALOG_TYPE.TYPE_AD_UPDATE,
                    2
                ) as AdUpdateLayout)
                    ?.setData(mBean, payMethods)
                    ?.updateRecordList(mBean?.update_logs)
                    ?.setUpdateCallback { price, method, layout ->
                        if (layout.getData() != null) {
                            // Runs only when the layout reports data. Otherwise the dialog stays
                            // open and nothing is sent.
                            updatePrice(price, method)

                            dialog.dismiss()
                        }
                    }
            }
        }
        // Showing a dialog while the activity is finishing can fail with a window error, so it is
        // skipped then.
        if (!isFinishing) {
            dialog.show()
        }
    }

    private fun toggleShelf() {
        // The flag is read once and captured by the callback. Shelf 1 calls shelfOn; any other
        // value calls shelfOff.
        var state = mDetailBean?.shelf == 1
        var params: HashMap<String, String?>? = hashMapOf()
        params?.set("id", mBean?.ID)
        showProgressDialog(true)
        disposables.add(
            HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl(if (state) "user/shelfOn" else "user/shelfOff"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(params))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(
                                msg,
                                this@AdDetailActivity.applicationContext
                            )
                        }
                        // On failure the progress dialog is hidden and the local shelf flag stays
                        // unchanged.
                        showProgressDialog(false)
                    }

                    override fun onNext(t: String?) {
                        // Flips the local flag instead of refetching: 1 becomes 0 and any other
                        // value becomes 1. The buttons below are then redrawn from it.
                        mDetailBean?.shelf = if (!state) 1 else 0
                        XjToastUtils.showToastCenter(
                            getString(if (state) R.string.otc_push_success else R.string.otc_pull_success),
                            MyApplication.context
                        )
                        showProgressDialog(false)
                        mDetailBean?.apply {
                            updateButtons(shelf, status)
                        }

                    }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {
                    }
                })
                .build()
                .executeIt()
        )

    }

    /**
     * 更新价格
     */
    private fun updatePrice(price: String, method: String) {
        // Sends the ad ID with the new price and the pay method string chosen in the dialog.
        var params: HashMap<String, String?>? = hashMapOf()
        params?.set("id", mBean?.ID)
        params?.set("price", price.toString())
        params?.set("pay_method", method)
        showProgressDialog(true)
        disposables.add(
            HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("user/updateAd"))
                .setMthod(HttpMethod.POST)
                .setMap(params)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(
                                msg,
                                this@AdDetailActivity.applicationContext
                            )
                        }

                        showProgressDialog(false)
                    }

                    override fun onNext(t: String?) {
                        XjToastUtils.showToastCenter(
                            getString(R.string.otc_price_update_success),
                            MyApplication.context
                        )
                        // The detail is refetched so bindDetail shows the new price and redraws
                        // the buttons.
                        requestDetail()
                        showProgressDialog(false)
                    }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {
                        // An expired token here sends the user to the login screen.
                        goLoginActivity()
                    }
                })
                .build()
                .executeIt()
        )
    }

    /**
     * 取消广告
     */
    private fun cancelAd() {
        var params: HashMap<String, String?>? = hashMapOf()
        // This endpoint takes the ad ID under the key ad_id, while the shelf and price calls use
        // id.
        params?.set("ad_id", mBean?.ID)
        disposables.add(
            HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("user/cancelAd"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(params))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(code: Int) {
                    }

                    // A failure only shows the server message; the screen stays as it is.
                    override fun onFailed(code: String, msg: String?) {
                        msg?.apply {
                            showToast(msg)
                        }
                    }

                    override fun onNext(t: String?) {
                        // Marks the intent's ad object with status 4 before calling finishIt.
                        mBean?.status = 4
                        finishIt()
                    }

                    override fun onComplete() {
                    }
                }).build().executeIt()
        )
    }

    /**
     * Sets button visibility from the shelf flag and status. With shelf 1, status 4 hides the bar
     * and the price button, and any other status shows all three buttons with the left one
     * labelled otc_ad_push. Otherwise, status 3 or 4 hides all three buttons, 5 leaves only the
     * right one, and 1 or 2 show left and right with the left labelled otc_ad_pull. Any other
     * status leaves the views as they were.
     */
    private fun updateButtons(shelf: Int, status: Int) {
        if (shelf == 1) {
            when (status) {
                4 -> {
                    //不显示按钮
                    ll_bottom_oper.hide(true)
                    tv_update_price.hide(true)
                }
                else -> {
                    ll_bottom_oper.visit()
                    tv_right.visit()
                    tv_update_price.visit()
                    tv_left.visit()
                    tv_left.text = getString(R.string.otc_ad_push)
                    tv_left.textColor(R.color.colorWhite)
                    tv_left.setBackgroundResource(R.drawable.selector_btn)
                }
            }
        } else {
            // This branch changes only the individual buttons; ll_bottom_oper keeps whatever
            // visibility it already has.
            when (status) {

                3 -> {
                    //不显示按钮
                    tv_right.hide(true)
                    tv_left.hide(true)
                    tv_update_price.hide(true)
                }
                4 -> {
                    //不显示按钮
                    tv_right.hide(true)
                    tv_left.hide(true)
                    tv_update_price.hide(true)
                }
                5 -> {
                    tv_right.visit()
                    tv_left.hide(true)
                    tv_update_price.hide(true)
                }
                2 -> {
                    tv_right.visit()
                    tv_left.visit()
                    tv_left.text = getString(R.string.otc_ad_pull)
                    tv_left.textColor(R.color.font_b2)
                    tv_left.setBackgroundResource(R.drawable.selector_cancel_above)
                    tv_update_price.hide(true)

                }
                1 -> {
                    tv_right.visit()
                    tv_left.visit()
                    tv_left.text = getString(R.string.otc_ad_pull)
                    tv_left.textColor(R.color.font_b2)
                    tv_left.setBackgroundResource(R.drawable.selector_cancel_above)
                    tv_update_price.hide(true)
                }
            }
        }
    }

    /**
     * Tells the base activity not to add its placeholder view.
     */
    override fun needPlaceHolder(): Boolean {
        return false
    }

    /**
     * Tells the base activity to build the toolbar set up in onCreate.
     */
    override fun needToolbar(): Boolean {
        return true
    }

    /**
     * Fills every detail view from one server response and stores it in mDetailBean last. A null
     * detail changes no view but clears mDetailBean, so the buttons go back to showing the loading
     * toast.
     */
    private fun bindDetail(detail: AdMerchantDetai?) {
        detail?.let { adDetail ->
            updateButtons(adDetail.shelf, adDetail.status)
            // Type 2 selects the buy icon and label; every other type gets the sale ones.
            iv_head.setImageResource(if (adDetail.type == 2) R.mipmap.icon_fabi_order_buy else R.mipmap.icon_fabi_order_sale)
            var headStr =
                getString(if (adDetail.type == 2) R.string.line_buy else R.string.line_sale) + " " + StringUtil.replaseNull(
                    adDetail.asset,
                    ""
                )
            // Only the label part, from 0 to the label's length, gets specialColor; the asset name
            // after the space keeps the default color.
            tv_head_name.forgroundOk(
                0,
                getString(if (adDetail.type == 2) R.string.line_buy else R.string.line_sale).length,
                headStr,
                specialColor
            )
            tv_no_content.text = adDetail.ad_no
            var time: String? = StringUtil.convertTargetToLocalDotDayAll(adDetail.create_time)
            tv_time_content.text = time
            // The format gets the currency and an empty second argument.
            var priceTmp = getString(R.string.fabi_ad_person_price, adDetail.currency, "")
            tv_price_tag.text = priceTmp
            tv_price.text = DataUtils.addThousandSeparator(DataUtils.loadCommon(adDetail.price))
            tv_amount_tag.text = getString(R.string.fabi_ad_person_amount, adDetail.asset)
            tv_amount_content.text =
                DataUtils.addThousandSeparator(DataUtils.loadCommon(adDetail.amount)).toString()
            // The total is shown with two decimals and thousand separators.
            var price: String? = DataUtils.addThousandSeparator(DataUtils.loadDecimal(adDetail.total_amount, 2))
            var priceTmp1 = getString(R.string.fabi_ad_person_total, adDetail.currency, "")
            tv_total_tag.text = priceTmp1
            tv_total.text = price

            tv_limit_tag.text = getString(R.string.fabi_ad_person_limit, adDetail.asset)
            // Shown as "low~high", each bound formatted with thousand separators.
            tv_limit.text =
                DataUtils.addThousandSeparator(DataUtils.loadCommon(adDetail.limit_money_low)) + "~" + DataUtils.addThousandSeparator(
                    DataUtils.loadCommon(adDetail.limit_money_high)
                )
            //支付方式图标
            var card: Boolean = adDetail.pay_method.contains("0")
            // Each method is detected by its digit appearing anywhere in the pay_method string.
            var alipay: Boolean = adDetail.pay_method.contains("1")
            var wechat: Boolean = adDetail.pay_method.contains("2")
            // Each icon gets a 2-character span at start, and start moves on by 4 after each icon.
            // With all three methods, rep is 2+4+4 = 10 spaces and the spans cover 0–2, 4–6 and
            // 8–10. With only "1" and "2", rep is 8 spaces and the spans cover 0–2 and 4–6.
            var rep = ""
            if (card) {
                rep += "  "
            }
            if (alipay) {
                rep += "    "
            }
            if (wechat) {
                rep += "    "
            }
            var spanStr: SpannableString? = SpannableString(rep)
            var start = 0
            if (card) {
                //银行卡
                spanStr?.setSpan(
                    CenterAlignImageSpan(applicationContext, R.mipmap.otc_icon_card),
                    start,
                    start + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start += 4
            }
            if (alipay) {
                //支付宝
                spanStr?.setSpan(
                    CenterAlignImageSpan(applicationContext, R.mipmap.otc_icon_zhi),
                    start,
                    start + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start += 4
            }
            if (wechat) {
                //微信
                spanStr?.setSpan(
                    CenterAlignImageSpan(applicationContext, R.mipmap.otc_icon_vx),
                    start,
                    start + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tv_method.text = ""
            tv_method.text = spanStr
            // The method tag checks type == 1 while the header checks type == 2. A type other than
            // 1 or 2 therefore gets the sale header and the buy method tag.
            tv_method_tag.text =
                getString(if (adDetail.type == 1) R.string.fabi_ad_method_tag else R.string.fabi_ad_method_tag_buy)
            // isEmpty records whether any requirement line was added, so a newline goes only
            // between lines. A field counts only if it is neither empty nor "0". For example, rate
            // "90" and count "5" give two lines, each ending in ";".
            var isEmpty = true
            val sb = StringBuilder()
            if (!TextUtils.isEmpty(adDetail.transaction_rate_limit) && adDetail.transaction_rate_limit != "0") {
                isEmpty = false
                sb.append("${getString(R.string.otc_publish_require1)} ${adDetail.transaction_rate_limit} %;")
            }

            //开始交易次数
            if (!TextUtils.isEmpty(adDetail.transaction_count_limit) && adDetail.transaction_count_limit != "0") {
                if (!isEmpty) {
                    sb.append("\n")
                }
                sb.append("${getString(R.string.otc_publish_require2)} ${adDetail.transaction_count_limit} ${getString(
                    R.string.otc_publish_hint1
                )};")
                isEmpty = false
            }

            //交易平均放行时间小于
            if (!TextUtils.isEmpty(adDetail.avg_time) && adDetail.avg_time != "0") {
                if (!isEmpty) {
                    sb.append("\n")
                }
                sb.append("${getString(R.string.otc_publish_require3)} ${adDetail.avg_time} ${getString(
                    R.string.otc_publish_hint2
                )};")
                isEmpty = false
            }

            //支付后, 允许取消的最长时长
            if (!TextUtils.isEmpty(adDetail.cancel_hours_limit) && adDetail.cancel_hours_limit != "0") {
                if (!isEmpty) {
                    sb.append("\n")
                }
                sb.append("${getString(R.string.otc_publish_require4)} ${adDetail.cancel_hours_limit} ${getString(
                    R.string.otc_publish_hint3
                )};")
                isEmpty = false
            }
            // With no requirement at all, the whole requirement row is hidden.
            if (isEmpty) {
                tv_require.hide(true)
                iv_require_go.hide(true)
                tv_require_match.hide(true)
                tv_require_tag.hide(true)
            }
            // tv_require shows no_data when there are no requirements; tv_require_match always
            // gets the full text.
            tv_require.text =
                if (isEmpty) getString(R.string.no_data) else sb.toString()
            tv_require_match.text = sb.toString()
            // Tapping swaps which of the two text views is visible, based on whether the full one
            // is currently shown. The icon turns to 180° when expanding and back to 0° when
            // collapsing, over 300 ms.
            iv_require_go.setOnClickListener {
                var isShow = !tv_require_match.isShown
                tv_require_match.appear(isShow)
                tv_require.appear(!isShow)
                if (isShow) {
                    iv_require_go.animate().rotation(180f).setDuration(300).start()
                } else {
                    iv_require_go.animate().rotation(0f).setDuration(300).start()
                }
            }
            // The divider shows if there is at least one requirement or a non-empty remark.
            v_divider_bottom.appear(!isEmpty || !TextUtils.isEmpty(adDetail.remark))
            //备注
            if (TextUtils.isEmpty(adDetail.remark)) {
                tv_remark.hide(true)
                tv_remark_match.hide(true)
                iv_remark_go.hide(true)
                tv_remark_tag.hide(true)
            }
            tv_remark.text = adDetail.remark
            tv_remark_match.text = adDetail.remark
            // Ratio of the remark's width to the screen width minus 160dp. If dip2px returns 480
            // for 160dp on a 1080 px screen, the space is 600 px: a 900 px remark gives 1.5 and
            // shows the expand icon, while a 300 px remark gives 0.5 and hides it.
            var bili = tv_remark.paint.measureText(adDetail.remark) * 1f / (MyApplication.SCREENWIDTH - ScreenUtil.dip2px(
                this,
                160f
            ))
            iv_remark_go.appear(bili > 1)
            // Same toggle as the requirement row, applied to the remark views.
            iv_remark_go.setOnClickListener {
                //备注
                var isShow = !tv_remark_match.isShown
                tv_remark_match.appear(isShow)
                tv_remark.appear(!isShow)
                if (isShow) {
                    iv_remark_go.animate().rotation(180f).setDuration(300).start()
                } else {
                    iv_remark_go.animate().rotation(0f).setDuration(300).start()
                }
            }
            //成交数量
            var dealStr = getString(R.string.fabi_merchant_detail_num, adDetail.finished_amount, adDetail.asset)
            // Size (14dp) and color cover the first finished_amount.length characters. They mark
            // the number only if the format string puts that argument first.
            var spanable = SpannableString(dealStr)
            var size = ScreenUtil.dip2px(applicationContext, 14f)
            tv_deal_num.partSizeBack(0, adDetail.finished_amount.length, spanable, size)
            tv_deal_num.forgroundSpanBack(0, adDetail.finished_amount.length, spanable, fontColor)
            tv_deal_num.text = spanable
            //成交总额
            var dealtotalstr = DataUtils.addThousandSeparator(
                DataUtils.loadDecimal(
                    adDetail.finished_total_amount,
                    2
                )
            )
            var totalReal = getString(R.string.fabi_merchant_detail_total, dealtotalstr, adDetail.currency)
            var dealTotal = SpannableString(totalReal)
            // The styled range uses the formatted total's length, separators included, so it
            // matches the text inserted into the string.
            tv_deal_total.partSizeBack(0, dealtotalstr.length, dealTotal, size)
            tv_deal_total.forgroundSpanBack(0, dealtotalstr.length, dealTotal, fontColor)
            tv_deal_total.text = dealTotal
            //剩余数量
            var leftstr = DataUtils.addThousandSeparator(
                DataUtils.loadCommon(adDetail.wait_amount)
            )
            var leftReal = getString(R.string.fabi_merchant_detail_left, leftstr, adDetail.asset)
            var left = SpannableString(leftReal)
            // Size is applied only for a non-empty wait_amount; color always uses the formatted
            // string's length.
            if ((adDetail.wait_amount?.length ?: 0) > 0) {
                deal_left_num.partSizeBack(0, leftstr?.length ?: 0, left, size)
            }
            deal_left_num.forgroundSpanBack(0, leftstr?.length ?: 0, left, fontColor)
            deal_left_num.text = left
            //手续费
            var feestr: String = StringUtil.replaseNull(adDetail.fee, "0")
            // A null fee is displayed as "0", but the styled range uses the raw fee's length, so
            // it is empty (0 to 0).
            var feeReal = getString(R.string.fabi_merchant_detail_fee, feestr, adDetail.asset)
            var fee = SpannableString(feeReal)
            if ((adDetail.fee?.length ?: 0) > 0) {
                deal_fee.partSizeBack(0, adDetail.fee?.length ?: 0, fee, size)
            }
            deal_fee.forgroundSpanBack(0, adDetail.fee?.length ?: 0, fee, fontColor)
            deal_fee.text = fee
        }
        // Assigned after binding, even when null, so the buttons only act once a detail has been
        // bound.
        mDetailBean = detail

    }
}
