/*
 * Shows the user's price alerts for trading symbols and lets them add an alert for one symbol,
 * passed in the intent extra "name", or delete one or all alerts. On create it sets the layout,
 * checks whether notifications are enabled, then initView binds the symbol, adapter, input watcher
 * and button handlers and starts a 5-second price poll. refreshPrice reads the ticker on an IO
 * coroutine and hands the display work to Main, where it also updates currentPrice. The input
 * watcher compares the typed price against currentPrice to set priceAboveTarget, which createAlert
 * turns into the request's operator. loadListData keeps the full fetched list in notifyList while
 * the adapter may show only the current symbol, so the delete callbacks must update both lists.
 */
package com.calvonix.zcoin.kline.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.bean.KNotifyBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.core.CorrenScopeLifecycle
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.imgToRight
import com.calvonix.zcoin.ext.partSizeBack
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.kline.AlarmNtofiyAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DigitEditText
import com.calvonix.zcoin.widget.ProgressButton
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import com.calvonix.zcoin.widget.SimpleMsgDialog
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Supplies the list hooks of BaseKtListActivity: loadListData provides the rows, and the overrides
 * below turn off paging and the placeholder and ask for a toolbar.
 */
class KlineNotifyActivity : BaseKtListActivity<KNotifyBean>() {

    /**
     * Filled from the "name" extra in initView. Until then it is empty, so sorting and filtering
     * compare against "".
     */
    private var symbol = ""
    /**
     * Null means there is no usable input. True means the typed price is at or above currentPrice,
     * and false means it is below. createAlert refuses to submit while this is null.
     */
    private var priceAboveTarget: Boolean? = null

    private val scopeLifecycle = CorrenScopeLifecycle()
    /**
     * Holds every request this screen starts, so onDestroy can clear them all together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Unfiltered copy of the last fetched list. Unchecking ckHide rebuilds the adapter from it, so
     * both delete callbacks also remove entries here.
     */
    private var notifyList = ArrayList<KNotifyBean>()
    /**
     * Written only on Main by refreshPrice. It stays 0.0 until the first poll, so before then any
     * non-negative input counts as "above".
     */
    private var currentPrice = 0.0

    /**
     * Fetches all alerts with a GET, parsed as a list of KNotifyBean, and fills the adapter
     * according to the ckHide state.
     */
    override fun loadListData() {
        disposables.add(
            HttpProxy.createBuilder()
                .setMap(null)
                .setUrl(Constants.getUrl("user/price/notifications"))
                .setMthod(HttpMethod.GET)
                .build(ConvertType.LIST, KNotifyBean::class.java, object : ConvertCallbackImpl<ArrayList<KNotifyBean>>() {
                    override fun onFailed(code: String, msg: String?) {
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        onExpiredLoad()
                    }

                    override fun onComplete() {

                    }

                    override fun onNext(t: ArrayList<KNotifyBean>?) {
                        if (t!=null){
                            // alerts of the current symbol come first
                            t.sortWith(Comparator { o1, o2 ->
                                (if (o1.symbol == symbol) { 1 } else { 2 }).compareTo(if (o2.symbol == symbol) { 1 } else { 2 })
                            })
                            // The master copy is refreshed before any filtering, so unchecking
                            // ckHide later can bring back the rows that were hidden.
                            notifyList.clear()
                            notifyList.addAll(t)
                            if (t.size>0){
                                // When ckHide is checked, only the current symbol's alerts are
                                // displayed, while notifyList still holds all of them.
                                if(findViewById<CheckBox>(R.id.ckHide).isChecked){
                                    setAdapterData(ArrayList(t.filter { it.symbol == symbol }), null)
                                }else{
                                    setAdapterData(t, null)
                                }
                            }else{
                                setAdapterData(t, null)
                            }
                        }else{
                            // A null response still goes to the adapter, as null data.
                            setAdapterData(t, null)
                        }
                        // The filter checkbox is enabled only while the adapter actually displays
                        // rows.
                        findViewById<CheckBox>(R.id.ckHide).isEnabled = (mAdapter?.dataSize ?: 0) > 0
                    }

                }).executeIt()
        )
    }

    /**
     * All setup depends on a non-null "name" extra. Without it there is no adapter, price poll,
     * toolbar title or click handling.
     */
    private fun initView() {
        val name = intent.getStringExtra("name")
        name?.apply {
            this@KlineNotifyActivity.symbol = this
            // Stays disabled until loadListData finds rows to show.
            findViewById<CheckBox>(R.id.ckHide).isEnabled = false
            // The adapter receives onRefreshData and cancelNotify as function references, so row
            // actions call back into this activity.
            initAdapter(AlarmNtofiyAdapter(this@KlineNotifyActivity, null, ::onRefreshData, ::cancelNotify))
            // poll the current price every 5 seconds
            scopeLifecycle.launch(Dispatchers.IO) {
                // Runs for the life of scopeLifecycle. delay is a suspension point, so once that
                // scope is cancelled the loop stops there.
                while (true) {
                    refreshPrice()
                    delay(5000)
                }
            }
            // The toolbar, the input limits and all handlers are set up only when PriceManager
            // knows this symbol.
            val ticRate = PriceManager.getSymbolBe(this@KlineNotifyActivity.symbol)
            if (ticRate != null) {
                initToolbar(null, "${ticRate.base_asset}/${ticRate.quote_asset}", R.mipmap.icon_return_back, null, R.mipmap.icon_ques_white, object : SubClickListener("") {
                    override fun singleClick() {
                        showWarningDialog()
                    }
                })
                // Limits typed decimals to the quote asset's precision.
                findViewById<DigitEditText>(R.id.etPriceIpnut).setMaxDecimal(ticRate.quote_asset_precision)
                findViewById<AppCompatTextView>(R.id.tv_convert_input).text = "${PriceManager.currency.symbol} 0.00"
                findViewById<DigitEditText>(R.id.etPriceIpnut).bindWatcher(object : BaseWatcher() {

                    override fun afterTextChanged(s: Editable?) {
                        val text = findViewById<AppCompatEditText>(R.id.etPriceIpnut).text.toString().trim()
                        // The create button's enabled state flips only when it disagrees with
                        // whether the text is non-empty, so repeated edits leave it alone.
                        if (findViewById<ProgressButton>(R.id.tvCreate).isDataEnable() != (!TextUtils.isEmpty(text))) {
                            findViewById<ProgressButton>(R.id.tvCreate).isEnabled = !findViewById<ProgressButton>(R.id.tvCreate).isDataEnable()
                        }
                        // Clearing the input resets the direction to null, which makes createAlert
                        // refuse to submit.
                        if (TextUtils.isEmpty(text)) {
                            priceAboveTarget = null
                            findViewById<TextView>(R.id.tvUpStatus).text = ""
                            findViewById<TextView>(R.id.tvUpStatus).imgToRight(null)
                            findViewById<AppCompatTextView>(R.id.tv_convert_input).text = "${PriceManager.currency.symbol} 0.00"
                            return
                        }
                        // The direction is judged against the last polled price. With currentPrice
                        // 100, typing 100 or 120 gives true (>=), and 99.5 gives false.
                        val abovePrice = text.toDouble() >= currentPrice
                        // The label, color and icon are restyled only when the direction changes.
                        if (abovePrice != priceAboveTarget){
                            if (abovePrice){
                                findViewById<TextView>(R.id.tvUpStatus).text = getString(R.string.kline_alarm_up)
                                findViewById<TextView>(R.id.tvUpStatus).textColor(R.color.percent_high)
                                findViewById<TextView>(R.id.tvUpStatus).imgToRight(R.mipmap.icon_alarm_up)
                            }else{
                                findViewById<TextView>(R.id.tvUpStatus).text = getString(R.string.kline_alarm_down)
                                findViewById<TextView>(R.id.tvUpStatus).textColor(R.color.percent_low)
                                findViewById<TextView>(R.id.tvUpStatus).imgToRight(R.mipmap.icon_alarm_down)
                            }
                            priceAboveTarget = abovePrice
                        }
                        // The typed price is multiplied by the quote asset's conversion rate. A
                        // result under 0.01 shows as "< " plus the currency sign and 0.01.
                        // Otherwise it shows "≈ " plus the thousand-formatted value.
                        val convertPrice = StringUtil.mul(PriceManager.updateConvert(ticRate.quote_asset), text.toDouble())
                        val smallPrice = convertPrice < 0.01
                        findViewById<AppCompatTextView>(R.id.tv_convert_input).text = "${if (smallPrice) {
                            "< "
                        } else {
                            "≈ "
                        }}${PriceManager.currency.symbol}${if (smallPrice) {
                            "0.01"
                        } else {
                            DataUtils.getRmbConvertThousand(convertPrice)
                        }}"
                    }
                })
                // Checking filters the adapter's current rows to this symbol. Unchecking restores
                // a copy of notifyList, so the adapter never shares that list.
                findViewById<CheckBox>(R.id.ckHide).setOnCheckedChangeListener { buttonView, isChecked ->
                    mAdapter?.apply {
                        if (isChecked) {
                            dataList?.apply {
                                setAdapterData(ArrayList(filter { it.symbol == this@KlineNotifyActivity.symbol }), null)
                            }
                        } else {
                            setAdapterData(ArrayList(notifyList), null)
                        }
                    }
                }
                // The button shows loading before createAlert runs. resetTxt in the request
                // callbacks ends that state.
                findViewById<ProgressButton>(R.id.tvCreate).setOnClickListener(object : SubClickListener("") {
                    override fun singleClick() {
                        findViewById<ProgressButton>(R.id.tvCreate).showLoadding()
                        createAlert()
                    }
                })
                findViewById<TextView>(R.id.tvDelAll).setOnClickListener(object : SubClickListener("") {
                    override fun singleClick() {
                        showDeleteAllDialog()
                    }
                })
            }
        }
    }

    /**
     * Called from the IO poll. It returns quietly when the ticker is unknown, which leaves
     * currentPrice unchanged. The conversion is computed here, and all view work is posted to
     * Main.
     */
    private fun refreshPrice() {
        val ticRate = PriceManager.getSymbolBe(symbol) ?: return
        val updateConvert = PriceManager.updateConvert(ticRate.quote_asset)
        val convertPrice = StringUtil.mul(updateConvert, ticRate.last)
        // currentPrice is assigned on Main, the same thread where the input watcher reads it.
        scopeLifecycle.launch(Dispatchers.Main) {
            currentPrice = ticRate.last
            val priceString = currentPrice.toString()
            findViewById<TextView>(R.id.tv_price).text = priceString
            val priceRmb = SpannableString(
                    if (convertPrice < 0) {
                        DataUtils.loadCommon(currentPrice)
                    } else {
                        "${if (convertPrice < 0.01) {
                            "< "
                        } else {
                            "≈ "
                        }}${PriceManager.currency.symbol}${if (convertPrice < 0.01) {
                            "0.01"
                        } else {
                            DataUtils.getRmbConvertThousand(convertPrice)
                        }}"
                    }
            )
            // Guards against dividing by a zero open price. The change reads "0.00" if the price
            // is also zero and "100.00" otherwise.
            val percent = if (ticRate.open == 0.0) {
                if (currentPrice.toDouble() == 0.0) {
                    "0.00"
                } else {
                    "100.00"
                }
            } else {
                // Example: open 200 and last 190 give diff -10, then -10*100/200 = -5, abs 5, so
                // "5.00". Since upOrDown is false, the text becomes "-5.00%".
                val diff = currentPrice - ticRate.open
                val numPercent = Math.abs(diff * 100 / ticRate.open)
                // BigDecimal of the double keeps its exact binary value, which HALF_UP then rounds
                // to two places.
                val pr = BigDecimal(numPercent).setScale(2, BigDecimal.ROUND_HALF_UP)
                pr.toPlainString()
            }
            val upOrDown = currentPrice >= ticRate.open
            val percentTxt = "${if (upOrDown) {
                "+"
            } else {
                "-"
            }}${percent}%"
            // priceRmb.length marks where the percent text starts. The color and the 15dp size are
            // both applied from there to the end, so the currency part keeps its default style.
            val wholePrice = SpannableString(priceRmb.toString() + "  " + percentTxt)
            val color = if (upOrDown) {
                R.color.percent_high
            } else {
                R.color.percent_low
            }
            ViewUtil.getForground(wholePrice, null, resources.getColor(color), priceRmb.length, wholePrice.length)
            findViewById<TextView>(R.id.tv_convert).partSizeBack(priceRmb.length, wholePrice.length, wholePrice, ScreenUtil.dip2px(this@KlineNotifyActivity, 15f))
            findViewById<TextView>(R.id.tv_convert).text = wholePrice
        }
    }

    /**
     * Sends the symbol, the trimmed input and operator "1" for above or "2" for below. Returns
     * before any request when priceAboveTarget is null.
     */
    private fun createAlert() {
        val up = priceAboveTarget ?: return
        val hashMap = hashMapOf(
            "symbol" to symbol,
            "price" to findViewById<DigitEditText>(R.id.etPriceIpnut).text.toString().trim(),
            "operator" to if (up) { "1" } else { "2" }
        )
        disposables.add(
                HttpProxy.createBuilder()
                    .setMthod(HttpMethod.POST)
                    .setMap(DataUtils.getDataConverter(hashMap))
                    .setUrl(Constants.getUrl("user/price/notification"))
                    .setCallback(object : AbsApiCallbackImpl() {
                        // Restores the create button from its loading state and shows the server
                        // message.
                        override fun onFailed(code: String, msg: String?) {
                            findViewById<ProgressButton>(R.id.tvCreate).resetTxt()
                            XjToastUtils.showToastCenter(msg)
                        }

                        override fun onTokenExpired(code: Int) {
                        }

                        override fun onComplete() {

                        }

                        // Clearing the input fires the watcher, which resets priceAboveTarget to
                        // null. onRefreshData then reloads the list so the new alert appears.
                        override fun onNext(t: String?) {
                            findViewById<ProgressButton>(R.id.tvCreate).resetTxt()
                            findViewById<DigitEditText>(R.id.etPriceIpnut).text?.clear()
                            XjToastUtils.showToastTop(getString(R.string.create_success), MyApplication.getContext())
                            onRefreshData()
                        }

                    }).build().executeIt()
        )
    }

    /**
     * Vertical list with fixed size and no nested scrolling, presumably so it scrolls inside the
     * activity's layout.
     */
    override fun initRecyclerView(list: RecyclerView) {
        val linear = WrapContentLinearLayoutManager(this@KlineNotifyActivity)
        linear.isSmoothScrollbarEnabled = true
        linear.isAutoMeasureEnabled = true
        list.layoutManager = linear
        list.setHasFixedSize(true)
        list.isNestedScrollingEnabled = false
    }

    /**
     * All alerts come back in one request, so no paging.
     */
    override fun loadMoreEnable(): Boolean {
        return false
    }

    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    /**
     * 3309 is the request code used by every settings launch in showOpenNotifyDialog. On return
     * the check runs again, and the dialog reappears if notifications are still off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3309) {
            checkNotificationPermission()
        }
    }

    /**
     * The permission check runs before initView, so the dialog can appear over a screen that is
     * still being set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kline_notify)
        checkNotificationPermission()
        initView()
    }

    private fun checkNotificationPermission() {
        if (!MyApplication.isNotificationEnabled(MyApplication.getContext())) {
            showOpenNotifyDialog()
        }
    }

    private fun showWarningDialog() {
        val warning = getString(R.string.kline_alarm_warning, getString(R.string.app_name))
        SimpleMsgDialog(this@KlineNotifyActivity, warning).apply {
            updateConfirmBtn(getString(R.string.net_error2_know))
            if (!isFinishing) {
                show()
            }
        }
    }

    /**
     * The dialog cannot be cancelled or dismissed by touch. The user must either leave the screen
     * (left button) or go to settings (right button).
     */
    private fun showOpenNotifyDialog() {
        SimpleConfirmDialog(this@KlineNotifyActivity, false).apply {
            this.setCancelable(false)
            this.setCanceledOnTouchOutside(false)
            setDataTitle(getString(R.string.kline_alarm_open_title))
                    .bindView(getString(R.string.kline_alarm_open_tip), true, true, false)
                    .bindBtnText(getString(R.string.notify_exit), getString(R.string.notify_open))
                    .bindLeft {
                        finishIt()
                    }.bindRight {
                        val intent = Intent()
                        try {
                            // Android 8+ gets the standard package extra, plus the uid under the
                            // channel id extra. Android 5 to 7.1 gets "app_package" and "app_uid"
                            // extras. On versions below 5 neither branch matches, so nothing is
                            // launched.
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)
                                    startActivityForResult(intent, 3309)
                                }
                                Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                                    intent.putExtra("app_package", packageName)
                                    intent.putExtra("app_uid", applicationInfo.uid)
                                    startActivityForResult(intent, 3309)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // If starting the notification settings throws, this opens the app
                            // details page instead, with the same request code.
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", packageName, null)
                            startActivityForResult(intent, 3309)
                        }
                    }
            if (!isFinishing) {
                show()
            }
        }
    }

    /**
     * The coroutine scope is closed and pending requests are cleared before the base teardown, so
     * no callback touches views afterwards.
     */
    override fun onDestroy() {
        scopeLifecycle.close()
        disposables.clear()
        super.onDestroy()
    }

    /**
     * After the base retry handling, the list is reloaded from the server.
     */
    override fun onRetry() {
        super.onRetry()
        onRefreshData()
    }

    private fun showDeleteAllDialog() {
        SimpleConfirmDialog(this@KlineNotifyActivity, false).apply {
            this.setDataTitle(getString(R.string.kline_alarm_dell_all))
                    .bindView(getString(R.string.kline_alarm_del_all), true, true, false)
                    .bindBtnText(getString(R.string.dialog_cancel), getString(R.string.confirm_txt2))
                    .bindRight {
                        deleteAllNotifications()
                    }
            if (!isFinishing) {
                show()
            }
        }
    }

    /**
     * With ckHide checked, the request carries this symbol. Otherwise it carries an empty map. On
     * success the local lists are pruned to match.
     */
    private fun deleteAllNotifications() {
        // Read once when deletion starts, so the success branch prunes the same scope that was
        // sent even if the box is toggled meanwhile.
        val isHide = findViewById<CheckBox>(R.id.ckHide).isChecked
        val hashmap = HashMap<String, String>()
        if (isHide) {
            hashmap["symbol"] = symbol
        }
        disposables.add(
                HttpProxy.createBuilder()
                    .setMthod(HttpMethod.POST)
                    .setMap(DataUtils.getDataConverter(hashmap))
                    .setUrl(Constants.getUrl("user/price/deleteAllNotifications"))
                    .setCallback(object : AbsApiCallbackImpl() {
                        override fun onFailed(code: String, msg: String?) {
                            showToast(msg)
                        }

                        override fun onTokenExpired(code: Int) {

                        }

                        override fun onComplete() {

                        }

                        override fun onNext(t: String?) {
                            XjToastUtils.showToastTop(getString(R.string.clear_success), MyApplication.getContext())
                            // The displayed list is emptied in both cases, since a filtered view
                            // held only this symbol's rows.
                            setAdapterData(null, null)
                            if (isHide) {
                                // Removes through the iterator, because removing from notifyList
                                // inside a for loop would throw ConcurrentModificationException.
                                val iterator = notifyList.iterator()
                                while (iterator.hasNext()) {
                                    if (iterator.next().symbol == symbol) {
                                        iterator.remove()
                                    }
                                }
                            } else {
                                notifyList.clear()
                            }
                        }

                    }).build().executeIt()
        )
    }

    /**
     * Deletes one alert by server id. layoutPosition indexes the displayed, possibly filtered,
     * list, not notifyList.
     */
    private fun cancelNotify(id: String, layoutPosition: Int) {
        disposables.add(
                HttpProxy.createBuilder()
                    .setMthod(HttpMethod.POST)
                    .setMap(DataUtils.getDataConverter(hashMapOf("id" to id)))
                    .setUrl(Constants.getUrl("user/price/deleteNotification"))
                    .setCallback(object : AbsApiCallbackImpl() {
                        override fun onFailed(code: String, msg: String?) {
                            showToast(msg)
                        }

                        override fun onTokenExpired(code: Int) {

                        }

                        override fun onComplete() {

                        }

                        override fun onNext(t: String?) {
                            // notifyList is searched by ID because its indices differ from
                            // displayed positions. The break is needed because removing and then
                            // continuing the iteration would throw
                            // ConcurrentModificationException.
                            for (index in notifyList.iterator().withIndex()) {
                                if (index.value.ID == id) {
                                    notifyList.removeAt(index.index)
                                    break
                                }
                            }
                            mAdapter?.apply {
                                dataList?.apply {
                                    // The row is removed from the adapter's list by position.
                                    // Later rows are then rebound from layoutPosition to the end,
                                    // so they redraw at their shifted positions.
                                    removeAt(layoutPosition)
                                    mAdapter?.notifyItemRemoved(layoutPosition)
                                    mAdapter?.notifyItemRangeChanged(layoutPosition, mAdapter!!.itemCount - layoutPosition);
                                    // When the last displayed row goes, the adapter is reset with
                                    // null data.
                                    if (size == 0) {
                                        setAdapterData(null, null)
                                    }
                                }
                            }
                            XjToastUtils.showToastTop(getString(R.string.clear_success), MyApplication.getContext())
                        }

                    }).build().executeIt()
        )
    }
}
