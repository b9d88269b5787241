/*
 * Shows a profit and loss analysis screen for a 7, 30 or 90 day range or a custom date range,
 * chosen from a tab bar. Each load goes through reloadBenifit, which puts the three chart layouts
 * into loading state and cancels any pending request held in disposables. It then calls
 * loadDataFromNet, which fetches the balance analysis, parses four JSON arrays and feeds them to
 * rate_layout, trend_layout and detail_layout; for fixed ranges it also updates today's headline
 * figures. The assetVisible flag is read from SpUtils on create and toggled by tv_tag_beni; it
 * masks every figure with "****" and is posted through EventBus on leaving, but only if it
 * changed. Custom ranges come from date picker dialogs whose choices judgeTime checks before tv_go
 * triggers a load.
 */
package com.calvonix.zcoin.exchange.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.GsonUtils
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.SpUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.DataVisibleEvent
import com.calvonix.zcoin.common_func.bean.BTCRate
import com.calvonix.zcoin.common_func.bean.ProfitRate
import com.calvonix.zcoin.common_func.bean.AssetTrend
import com.calvonix.zcoin.common_func.bean.ProfitDetail
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.exchange.widget.AssetShareListDialog
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.activity.IndexBannerActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.AssetSharedDialog
import com.calvonix.zcoin.widget.SimpleMsgDialog
import com.calvonix.zcoin.widget.tablayout.TabLayout

import io.reactivex.disposables.CompositeDisposable

import cn.jmessage.support.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_benifit_show.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import java.util.Calendar
import java.util.Date

import kotlin.math.max

class BenifitShowActivity : BaseKtActivity() {

    /**
     * Custom range bounds in epoch millis, where 0 means not yet picked. judgeTime sets them,
     * selecting the custom tab resets them to 0, and they are sent to the server in seconds.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Day count of the last successful load, passed to AssetShareListDialog.
     */
    private var days = 0
    /**
     * Selects the request type, which is both a query value and a URL path suffix, and the local
     * chart range.
     */
    private var dayType: TYPE_DAY = TYPE_DAY.TYPE_DAY7
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Internal so LoadTodayCallback can read it; lastVisible holds the value from onCreate so
     * postVisibleEvent can detect a net change.
     */
    internal var assetVisible = true
    private var lastVisible = true
    /**
     * Today's figures stay empty until a fixed-range load succeeds, and showShareAssetDialog
     * refuses to open until both are set.
     */
    internal var profitAmount = ""
    internal var profitRate = ""
    /**
     * Formatted rate from the last entry of the profit_loss_rate series, used as the share
     * dialog's current rate.
     */
    private var currentRate = ""

    /**
     * A rate without "%" means data has not loaded yet, so only a loading toast is shown.
     */
    private fun showShareDialog(shareItem: Int, shareTip: String, shareRate: String) {
        if (TextUtils.isEmpty(shareRate) || !shareRate.contains("%")) {
            XjToastUtils.showToastCenter(getString(R.string.loadding))
            return
        }

        val shareView =
            LayoutInflater.from(this).inflate(R.layout.layout_share_asset_detail, null)
        val shareDays: TextView = shareView.findViewById(R.id.tv_days)
        val shareIndex: TextView = shareView.findViewById(R.id.tv_rate)
        val shareIndexTag: TextView = shareView.findViewById(R.id.tv_rate_fucck)
        val shareIndexImg: ImageView = shareView.findViewById(R.id.iv_rate)
        val shareTag: TextView = shareView.findViewById(R.id.tv_tag)
        val shareImg: ImageView = shareView.findViewById(R.id.iv_icon)

        // The sign is decided by the presence of "-": "-1.10 %" is shown as is in the low colour,
        // while "3.25 %" becomes "+3.25 %" in the high colour.
        val plusOrDeduct = shareRate.contains("-")
        shareIndexTag.text = shareTip
        if (plusOrDeduct) {
            shareTag.text = getString(R.string.benifit_share_deduct)
            shareIndexImg.setImageResource(R.mipmap.icon_asset_low)
            shareIndex.textColor(R.color.percent_low)
            shareImg.setImageResource(R.mipmap.icon_benifit_deduct)
        } else {
            shareTag.text = getString(R.string.benifit_share_plus)
            shareIndexImg.setImageResource(R.mipmap.icon_asset_high)
            shareIndex.textColor(R.color.percent_high)
            shareImg.setImageResource(R.mipmap.icon_benifit_plus)
        }
        val builder = SpannableString("${if (plusOrDeduct) "" else "+"}$shareRate")
        // Sets a 36dp size on the last character only, which is the trailing "%" of the formatted
        // rate.
        ViewUtil.setPartTextSize2(builder, builder.length - 1, builder.length, ScreenUtil.dip2px(this, 36f))
        shareIndex.text = builder

        shareDays.text = StringUtil.changeDate_dot_now()
        val assetDialog = AssetSharedDialog(this)
        // The share image is decoded from the drawable id chosen in the list dialog. The dialog is
        // not shown once the activity is finishing, since showing a dialog on a finishing activity
        // can fail for lack of a valid window.
        assetDialog.addLayoutView(shareView).apply {
            updateData(BitmapFactory.decodeResource(resources, shareItem))
            bindTarget("", "", false, "wx", "wx_circle",
                    "weibo", "tg", "save")
            if (!isFinishing) {
                this.show()
            }
        }
    }

    /**
     * Toggling twice back to the original value posts nothing, because the comparison is against
     * the value read in onCreate.
     */
    private fun postVisibleEvent() {
        if (lastVisible != assetVisible)
            EventBus.getDefault().post(DataVisibleEvent(assetVisible))
    }

    private fun initView() {
        // Tab order in benifit_arr must match the index mapping below: 0 is 7 days, 1 is 30 days,
        // 2 is 90 days and 3 is custom.
        val benifitTitles = resources.getStringArray(R.array.benifit_arr)
        for (title in benifitTitles) {
            tab_title.addTab(tab_title.newTab().setText(title))
        }
        refresh_layout.setEnableLoadMore(false)
        tab_title.setSelectedTabIndicatorWidth(ScreenUtil.dip2px(this, 25f))
        tv_days.text = getString(R.string.asset_benifit_days, "--")
        tab_title.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val index = tab.position
                // The custom tab does not load anything. It reveals the date row and clears both
                // fields and both times, so a fresh range must be picked before tv_go will load.
                if (index == 3) {
                    dayType = TYPE_DAY.TYPE_DAYSELF
                    cc_time.visit()
                    v_time.visit()
                    tv_days.text = getString(R.string.asset_benifit_days, "--")
                    et_start.text.clear()
                    et_end.text.clear()
                    startTime = 0L
                    endTime = 0L
                } else {
                    when (index) {
                        0 -> dayType = TYPE_DAY.TYPE_DAY7
                        1 -> dayType = TYPE_DAY.TYPE_DAY30
                        2 -> dayType = TYPE_DAY.TYPE_DAY90
                    }
                    reloadBenifit()
                }
            }

            // Leaving the custom tab only hides the date row; the picked times persist until the
            // custom tab is selected again.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.position == 3) {
                    cc_time.hide(true)
                    v_time.hide(true)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        tv_tag_beni.imgToRight(
                if (assetVisible)
                    R.mipmap.icon_white_visible
                else
                    R.mipmap.icon_white_gone
        )
        // Saves the new flag asynchronously under "asset_Visible", then either restores the stored
        // figures or masks them and tells all three chart layouts to hide or show their data.
        tv_tag_beni.setOnClickListener {
            assetVisible = !assetVisible
            SpUtils.getInstance(this)
                    .asyncSaveBoolean("asset_Visible", assetVisible)
            tv_tag_beni.imgToRight(
                    if (assetVisible)
                        R.mipmap.icon_white_visible
                    else
                        R.mipmap.icon_white_gone
            )
            if (assetVisible) {
                tv_benifit.text = StringUtil.replaseNull(DataUtils.addThousandSeparator(profitAmount), "--")
                tv_rate.text = StringUtil.replaseNull(profitRate, "--")
            } else {
                tv_benifit.text = "****"
                tv_rate.text = "****"
            }
            rate_layout?.hideData(!assetVisible)
            trend_layout?.hideData(!assetVisible)
            detail_layout?.hideData(!assetVisible)
        }

        tv_filter.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                showTipDialog()
            }
        })

    }

    /**
     * Ends by calling reloadBenifit, which performs the first load using the default 7-day type.
     */
    private fun initListeners() {
        et_start.setOnClickListener {
            showDatePickerDialog(et_start, Calendar.getInstance(), true)
        }
        et_end.setOnClickListener {
            showDatePickerDialog(et_end, Calendar.getInstance(), false)
        }
        tv_go.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                // Loads only when both dates are set and start is not after end; judgeTime already
                // blocks inverted picks.
                if (startTime == 0L || endTime == 0L || startTime > endTime) {
                    return
                }
                tv_go.showLoadding()
                reloadBenifit(false)
            }
        })
        // On the custom tab a pull only ends the refresh animation, because custom ranges reload
        // through tv_go alone.
        refresh_layout.setOnRefreshListener {
            if (tab_title.selectedTabPosition == 3) {
                refresh_layout.finishRefresh()
                return@setOnRefreshListener
            }
            reloadBenifit()
        }

        reloadBenifit()
    }

    /**
     * tv_go is enabled only once both bounds are set.
     */
    private fun updateDaysText() {
        val flag = startTime > 0 && endTime > 0
        tv_go.isEnabled = flag
        if (flag) {
            // The count is inclusive. For example, two picks 48 hours apart give 2.0 days, ceil
            // gives 2, and adding 1 gives 3.
            val daysCount = Math.ceil(((endTime - startTime) * 1.0 / DateUtils.DAY_IN_MILLIS).toDouble()).toInt() + 1
            tv_days.text = getString(R.string.asset_benifit_days, "" + daysCount)
        }

    }

    private fun loadDataFromNet() {
        // The usd flag is the inverse of PriceManager.isCnyRevert().
        val dataMap = hashMapOf(
            "type" to dayType.type.toString(),
            "usd" to (!PriceManager.isCnyRevert()).toString()
        )

        //判断加载头部数字
        val self = dayType == TYPE_DAY.TYPE_DAYSELF
        var daysCount = 0
        var start = 0L
        var end = 0L

        // Fixed ranges reset the headline to "--" (or the mask) while loading. The custom range
        // keeps the previous today figures, since its response never updates them.
        if (!self) {
            if (assetVisible) {
                tv_benifit.text = "--"
                tv_rate.text = "--"
            } else {
                tv_benifit.text = "****"
                tv_rate.text = "****"
            }
        }

        //自定义参数
        if (dayType == TYPE_DAY.TYPE_DAYSELF) {
            // The custom range sends seconds. Fixed ranges send "0" for both bounds and rely on
            // the type, while their local start and end millis only position the charts.
            dataMap["start"] = (startTime / 1000L).toString()
            dataMap["end"] = (endTime / 1000L).toString()
            start = startTime
            end = endTime
            daysCount = Math.ceil(((end - start) * 1.0 / DateUtils.DAY_IN_MILLIS).toDouble())
                .toInt() + 1
        } else if (dayType == TYPE_DAY.TYPE_DAY7) {
            // Subtracting six days and including today spans 7 days; the 30 and 90 day branches
            // follow the same pattern with 29 and 89.
            start = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS * 6
            end = System.currentTimeMillis()
            dataMap["start"] = "0"
            dataMap["end"] = "0"
            daysCount = 7
        } else if (dayType == TYPE_DAY.TYPE_DAY30) {
            start = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS * 29
            end = System.currentTimeMillis()
            dataMap["start"] = "0"
            dataMap["end"] = "0"
            daysCount = 30
        } else if (dayType == TYPE_DAY.TYPE_DAY90) {
            start = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS * 89
            end = System.currentTimeMillis()
            dataMap["start"] = "0"
            dataMap["end"] = "0"
            daysCount = 90
        }
        // Tracked so the next reloadBenifit clears this request before starting another.
        disposables.add(HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/balanceAnalysis") + "/" + dayType.type)
            .setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(dataMap))
            .setSchedulerIO()
            .setCallback(object : AbsApiCallbackImpl() {

                // Runs on the UI thread: it shows the server message, restores the go button, puts
                // every layout into failure state and ends the refresh.
                override fun onFailed(code: String, msg: String?) {
                    runOnUiThread {
                        XjToastUtils.showToastCenter(msg)
                        tv_go?.resetTxt()
                        rate_layout?.showFailure()
                        trend_layout?.showFailure()
                        detail_layout?.showFailure()
                        refresh_layout?.finishRefresh()
                    }
                }

                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }

                override fun onNext(data: String?) {
                    // An empty body is handled like a failure but without a toast.
                    if (TextUtils.isEmpty(data)) {
                        //request error
                        runOnUiThread {
                            tv_go?.resetTxt()
                            rate_layout?.showFailure()
                            trend_layout?.showFailure()
                            detail_layout?.showFailure()
                            refresh_layout?.finishRefresh()
                        }
                        return
                    }

                    // Each array is serialized back to a string and parsed by Gson with a
                    // TypeToken so the list keeps its element type. All parsing happens before
                    // runOnUiThread, which touches the views.
                    val dataJson = JSONObject(data)
                    val rateJson = dataJson.optJSONArray("btc").toString()
                    val riseJson = dataJson.optJSONArray("profit_loss_rate").toString()
                    val rateList = GsonUtils
                            .buildGson()
                            .fromJson<ArrayList<BTCRate>>(rateJson,
                                    object : TypeToken<List<BTCRate>>() {

                                    }.type
                            )
                    val riseList = GsonUtils
                            .buildGson()
                            .fromJson<ArrayList<ProfitRate>>(riseJson,
                                    object : TypeToken<List<ProfitRate>>() {

                                    }.type
                            )
                    val trendJson = dataJson.optJSONArray("balance").toString()
                    val trendList = GsonUtils
                            .buildGson()
                            .fromJson<ArrayList<AssetTrend>>(
                                    trendJson,
                                    object :
                                            TypeToken<List<AssetTrend>>() {

                                    }.type
                            )
                    val assetJson = dataJson.optJSONArray("profit_loss_detail").toString()
                    val profitList = GsonUtils
                            .buildGson()
                            .fromJson<ArrayList<ProfitDetail>>(
                                    assetJson,
                                    object :
                                            TypeToken<List<ProfitDetail>>() {

                                    }.type
                            )
                    runOnUiThread {
                        tv_go?.resetTxt()
                        // Each chart receives the same start and end millis plus the mask flag, so
                        // axes and masking match the headline.
                        rate_layout.setDataLine(rateList, riseList, start, end, !assetVisible)
                        trend_layout.setDataLine(trendList, start, end, !assetVisible)
                        detail_layout.setDataLine(profitList, start, end, !assetVisible)
                        refresh_layout?.finishRefresh()
                        //设置当前收益率
                        if (riseList.size > 0) {
                            currentRate = "${DataUtils.loadDecimal(
                                    riseList[(riseList.size - 1)].rate,
                                    2
                            )} %"
                        }
                        //更新今日
                        if (!self) {
                            profitAmount =
                                    DataUtils.loadDecimal(dataJson.optDouble("today_profit_loss_amount"), 2)
                            profitRate = "${DataUtils.loadDecimal(
                                    dataJson.optDouble("today_profit_loss_rate"),
                                    2
                            )} %"
                            if (assetVisible) {
                                tv_benifit.text =
                                        DataUtils.addThousandSeparator(profitAmount)
                                tv_rate.text = profitRate
                            } else {
                                tv_benifit.text = "****"
                                tv_rate.text = "****"
                            }
                        }

                        // Stores the server's "start" as the earliest selectable date for
                        // showDatePickerDialog.
                        MyApplication.BENI_LIMIT_START =
                                StringUtil.convertDataStrToLong(dataJson.optString("start"))
                        // days is updated only on success, so the share dialog always reports the
                        // range of the data last shown.
                        this@BenifitShowActivity.days = daysCount
                    }
                }

                override fun onComplete() {}

            }).build()
            .executeIt())

    }

    /**
     * Sharing needs both today's figures, and the rate must contain "%". A missing currentRate
     * falls back to "0.00 %".
     */
    private fun showShareAssetDialog() {
        if (TextUtils.isEmpty(profitAmount) || TextUtils.isEmpty(profitRate) || !profitRate.contains(
                        "%"
                )
        ) {
            XjToastUtils.showToastCenter(getString(R.string.loadding))
            return
        }
        // The chosen item's drawable id, tip and rate are passed on to showShareDialog.
        AssetShareListDialog(
                this,
                arrayListOf(R.mipmap.bg_share_asset, R.mipmap.bg_share_asset),
                profitRate, StringUtil.replaseNull(currentRate, "0.00 %"), days
        ) { shareItem: Int, shareTip: String, shareRate: String ->
            showShareDialog(
                    shareItem,
                    shareTip, shareRate
            )
        }.apply {
            if (!isFinishing) {
                this.show()
            }

        }
    }

    /**
     * Rejects a start after the current end, or an end before the current start, leaving the
     * stored value unchanged. A bound that is still 0 imposes no limit. On false, onDateSet
     * neither updates the text nor recounts the days.
     */
    fun judgeTime(isStart: Boolean, time: Long): Boolean {
        if (isStart) {
            if (endTime > 0L && time > endTime) {
                return false
            }
            startTime = time
        } else {
            if (startTime > 0L && startTime > time) {
                return false
            }
            endTime = time
        }
        return true
    }

    /**
     * Posts the visibility change before leaving, just as the header back button does.
     */
    override fun onBackPressed() {
        postVisibleEvent()
        super.onBackPressed()
    }

    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return true
    }

    /**
     * The visibility flag must be read before initView, which picks the tag icon from it.
     * lastVisible is fixed here for later comparison.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_benifit_show)
        icon_tip.setOnClickListener {
            val intent = Intent(this, IndexBannerActivity::class.java)
            intent.putExtra("url", Constants.DOWN_HOST + "mobile/rule")
            goToActivity(intent)
        }
        base_header_left.setOnClickListener {
            postVisibleEvent()
            finishIt()
        }
        base_header_right.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                showShareAssetDialog()
            }
        })
        assetVisible = SpUtils.getInstance(this).getBoolean("asset_Visible", true)
        lastVisible = assetVisible
        updateHeaderColor(R.color.btn_or_special)
        tv_tag_beni.setText(
                getString(
                        R.string.asset_benifit_today, PriceManager.currency.name
                )
        )
        initView()
        initListeners()
    }

    /**
     * The initial selection is today, and month is incremented because DatePicker months start at
     * zero. The range runs up to now, with the earliest date being 180 days ago or
     * BENI_LIMIT_START, whichever is later.
     */
    fun showDatePickerDialog(target: EditText, calendar: Calendar, isStart: Boolean) {
        val dialog = DatePickerDialog(
                this, R.style.MyDatePickerDialogTheme, object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                if (judgeTime(isStart, StringUtil.convertOnlyDayToLong("$year-${month + 1}-$dayOfMonth"))) {
                    updateDaysText()
                    target.setText("$year-${month + 1}-$dayOfMonth")
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        val datapicker = dialog.datePicker
        datapicker.maxDate = Date().time
        // 最早只能选到180天前
        val min = Date().time - DateUtils.DAY_IN_MILLIS * 180
        // 限制时间限制
        // 确保范围合理
        if (MyApplication.BENI_LIMIT_START >= datapicker.maxDate) {
            return
        }
        // A value of 0 means no load has set a limit yet, so only the 180-day bound applies.
        if (0L == MyApplication.BENI_LIMIT_START) {
            datapicker.minDate = min
        } else {
            datapicker.minDate = max(min, MyApplication.BENI_LIMIT_START)
        }
        dialog.show()
    }

    /**
     * Clearing the CompositeDisposable disposes the pending request, so a late response cannot
     * overwrite the newly requested range.
     */
    private fun reloadBenifit(clearCache: Boolean = true) {
        rate_layout.showLoadding()
        trend_layout.showLoadding()
        detail_layout.showLoadding()
        disposables?.clear()
        loadDataFromNet()
    }

    private fun showTipDialog() {
        val tip = getString(R.string.benifit_tip_alert)
        SimpleMsgDialog(this, tip).apply {
            updateConfirmBtn(getString(R.string.net_error2_know))
        }.show()
    }


    /**
     * typeValue is what requests send and append to the URL. Because type is settable on a shared
     * enum constant, changing it alters every later request of that kind.
     */
    enum class TYPE_DAY(private var typeValue: Int) {
        TYPE_DAY7(1),
        TYPE_DAY30(2),
        TYPE_DAY90(3),
        TYPE_DAYSELF(0),//自定义
        TYPE_TODAY(4);

        var type: Int
            get() = typeValue
            set(value) {
                typeValue = value
            }
    }

}
