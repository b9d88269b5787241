/*
 * Shows the balance-change history for one coin asset, from either the coin-trading account or the
 * fiat (OTC) account as chosen by the "isBibi" extra, along with the asset's balances and buttons
 * for deposit, withdrawal, transfer or buying. onCreate reads the CoinAsset from the intent, fills
 * the header views and wires the buttons. The list base class then calls loadListData, which sends
 * the request for the current mode with a page offset and an optional business type taken from the
 * selected filter entry. The filter dialog is built once from flags set during setup
 * (rechargeEnable, tibiEnable, dataReady and whether the transfer button is visible), so those
 * must be settled before it is first opened. Every network request goes into one
 * CompositeDisposable, which onDestroy clears along with the dialogs and the OTC helper.
 */
package com.calvonix.zcoin.exchange.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtListActivity
import com.calvonix.zcoin.common_func.bean.CoinAsset
import com.calvonix.zcoin.common_func.bean.TransferType
import com.calvonix.zcoin.common_func.bean.UpdateExchangeEvent
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.exchange.NickCallback
import com.calvonix.zcoin.exchange.OTCHelper
import com.calvonix.zcoin.exchange.adapter.AssetRecordAdaper
import com.calvonix.zcoin.ext.*
import com.calvonix.zcoin.otc.bean.TransferRecordBean
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity
import com.calvonix.zcoin.otc.widget.FabRegisterDialog
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.utils.BrachEventUtil
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DanceView
import com.calvonix.zcoin.widget.SimpleMsgDialog
import com.calvonix.zcoin.widget.WrapContentLinearLayoutManager
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import kotlin.math.abs

/**
 * Implements NickCallback so that nickSuccess can continue straight to the transfer screen.
 */
class AssetRecordActivity : BaseKtListActivity<TransferRecordBean>(), NickCallback {
    /**
     * Created on the first filter tap and reused afterwards, so its entries reflect the flags at
     * that moment; onDestroy dismisses it and drops it.
     */
    private var transferTypeDialog: TransferSelectBottomDialog? = null
    private var asset: CoinAsset?=null
    /**
     * Index into filterItems of the chosen filter; index 0 is the "all" entry in both modes, which
     * sends no business parameter and shows the plain filter icon.
     */
    private var filterPosition = 0
    /**
     * Set true when the OTC asset check returns a body, or at once when OTC is disabled; the
     * coin-mode filter dialog refuses to open until then, because the transfer entries depend on
     * that check.
     */
    private var dataReady = false
    /**
     * Copied from the asset bean in onCreate; together with tibiEnable it decides which filter
     * entries exist and whether the deposit and withdraw buttons proceed or show the restriction
     * message.
     */
    var rechargeEnable = false
    var tibiEnable = false
    private var msgDialog: SimpleMsgDialog? = null
    /**
     * True for the coin-trading account and false for the fiat account; read from the "isBibi"
     * extra with true as the default, and it selects the endpoint, the filter entries and the
     * buttons.
     */
    private var biMode = true
    var otcHelper= OTCHelper(this)
    /**
     * Holds every request started here so that onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Labels shown in the filter dialog; the load methods map the label at filterPosition back to
     * a business code, so the labels and that mapping must use the same string resources.
     */
    private var filterItems = arrayListOf<String>()

    /**
     * Builds no views: it collects the reasons this asset is restricted and returns one message,
     * or null when nothing is restricted or the asset has no bean. For example, with withdrawals
     * off, deposits on and trade_status 2, the withdraw and trade texts are joined by "/" into the
     * unable_toast_alert format together with the asset name. The reasons sit in a hash set, so
     * the order of the joined texts isn't fixed.
     */
    private fun initViews(): String? {
        val assetBean = asset?.assetBean
        assetBean?.let {
            val reasons = hashSetOf<String>()
            if (!tibiEnable) {
                reasons.add(getString(R.string.unable_tibi_txt))
            }
            if (!rechargeEnable) {
                reasons.add(getString(R.string.unable_recharge_txt))
            }
            if (it.trade_status != 1) {
                reasons.add(getString(R.string.unable_deal_txt))
            }

            if (reasons.isEmpty()) {
                return null
            }
            return getString(R.string.unable_toast_alert, it.name, TextUtils.join("/", reasons))
        }

        return null
    }

    /**
     * Opens the transfer screen for this asset, passing the bit or fiat transfer type value that
     * matches biMode.
     */
    private fun goTransfer() {
        toTranfsfer(this, if (biMode) TransferType.TYPE_BIT.vaule else TransferType.TYPE_FAB.vaule, asset?.name)
    }

    /**
     * Asks the OTC service for its asset list and shows the transfer button only when an entry's
     * asset_code equals coinName; failures do nothing, so the button stays hidden.
     */
    private fun checkOtcAsset(coinName: String) {
        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getOTCUrl("otcAssets"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(code: Int) {
                        goLogin()
                    }

                    override fun onFailed(code: String, msg: String?) {
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(t: String?) {
                        if (t != null) {

                            // The body is parsed as a JSON array of objects; a match calls
                            // showTransferButton, which also sets dataReady, and returns early,
                            // while no match sets dataReady here with the button left hidden.
                            val jsonArray = JSONArray(t)
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray[i] as JSONObject
                                if (jsonObject.optString("asset_code") == coinName) {
                                    showTransferButton()
                                    return
                                }
                            }
                            dataReady = true
                        }

                    }
                }).build().executeIt(3))
    }

    /**
     * Requests one page of the coin account's balance history with POST. Pages hold 10 rows and
     * the offset is (mCurrentPage - 1) * 10, so page 3 asks for offset 20 with limit 10.
     */
    private fun loadBitListData(){
        val params = hashMapOf<String, String?>(
                Pair("asset", asset?.name),
                Pair("offset", ((mCurrentPage - 1) * 10).toString()),
                Pair("limit", "10")
        )

        // The bounds check is needed because filterItems stays empty until the filter dialog is
        // first built; until then no business filter is sent.
        if (filterItems.size > filterPosition) {
            val filterText = filterItems[filterPosition]
            // The selected label is mapped back to the server's business code; a label that
            // matches none maps to an empty string and the parameter is left out, which is what
            // happens for the "all" entry.
            val type = when (filterText) {
                getString(R.string.asset_detail_type_system) -> {
                    "system"
                }
                getString(R.string.asset_deal) -> {
                    "trade"
                }
                getString(R.string.asset_tibi) -> {
                    "withdraw"
                }
                getString(R.string.asset_tag_recharge) -> {
                    "deposit"
                }
                getString(R.string.asset_in) -> {
                    "otc_transfer_in"
                }
                getString(R.string.asset_out) -> {
                    "otc_transfer_out"
                }
                else -> {
                    ""
                }
            }
            if (!TextUtils.isEmpty(type)) {
                params["business"] = type
            }
        }

        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getUrl("user/balanceHistory"))
                .setMap(DataUtils.getDataConverter(params))
                .setMthod(HttpMethod.POST)
                .setCallback(object : AbsApiCallbackImpl() {
                    // A non-empty server message is shown as a centred toast before the base list
                    // is told that the load failed.
                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, this@AssetRecordActivity)
                        }
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        // The failure is reported first with the text "expired", then the user is
                        // sent to login.
                        onFailedLoad("expired")
                        goLogin()
                    }

                    override fun onNext(t: String?) {
                        if (t != null) {
                            // The body is read as a bare JSON array of records, and no total count
                            // comes with it, so null is passed as the count; a null body passes
                            // null data.
                            val type = object : TypeToken<ArrayList<TransferRecordBean>>() {}.type
                            val beanList = Gson().fromJson<ArrayList<TransferRecordBean>>(t, type)

                            setAdapterData(beanList, null)
                            return
                        }
                        setAdapterData(null, null)
                    }

                    override fun onComplete() {
                    }
                }).build().executeIt())
    }

    /**
     * Uses the same paging scheme as the coin list, but sends GET to the OTC endpoint and maps the
     * fiat filter labels.
     */
    private fun loadFabiListData() {
        val params = hashMapOf<String, String?>(
                Pair("asset", asset?.name),
                Pair("offset", ((mCurrentPage - 1) * 10).toString()),
                Pair("limit", "10")
        )

        if (filterItems.size > filterPosition) {
            val filterText = filterItems[filterPosition]
            // The sell label maps to "otc_freeze" and the unfreeze label to "otc_unfreeze"; the
            // system, in and out codes are the same ones the coin list uses.
            val type = when (filterText) {
                getString(R.string.asset_detail_type_system) -> {
                    "system"
                }
                getString(R.string.unfrezz) -> {
                    "otc_unfreeze"
                }
                getString(R.string.otc_sale) -> {
                    "otc_freeze"
                }
                getString(R.string.otc_buy) -> {
                    "otc_buy"
                }
                getString(R.string.asset_in) -> {
                    "otc_transfer_in"
                }
                getString(R.string.asset_out) -> {
                    "otc_transfer_out"
                }
                else -> {
                    ""
                }
            }
            if (!TextUtils.isEmpty(type)) {
                params["business"] = type
            }
        }

        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getOTCUrl("user/balanceHistory"))
                .setMap(DataUtils.getDataConverter(params))
                .setMthod(HttpMethod.GET)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, this@AssetRecordActivity)
                        }
                        onFailedLoad(msg)
                    }

                    override fun onTokenExpired(code: Int) {
                        onFailedLoad("expired")
                        goLogin()
                    }

                    override fun onNext(t: String?) {
                        if (t != null) {
                            // Unlike the coin response, this body is an object: its "logs" field
                            // holds the record array, read as JSON text and parsed by Gson, and
                            // its "total" field gives the overall count, defaulting to 0.
                            val jsonObject = JSONObject(t)
                            val listStr = jsonObject.optString("logs", "")
                            val type = object : TypeToken<ArrayList<TransferRecordBean>>() {}.type
                            val beanList = Gson().fromJson<ArrayList<TransferRecordBean>>(listStr, type)

                            val count = jsonObject.optInt("total", 0)

                            setAdapterData(beanList, count)
                            return
                        }
                        setAdapterData(null, null)
                    }

                    override fun onComplete() {
                    }
                }).build().executeIt())
    }

    /**
     * The filled icon marks any filter other than the first "all" entry.
     */
    private fun updateFilterIcon() {
        findViewById<ImageView>(R.id.iv_filter).setImageResource(if (filterPosition != 0) R.mipmap.icon_filted else R.mipmap.icon_filter)
    }

    //没有开通法币账户
    private fun showFabRegisterDialog() {
        // Nothing is shown while the fiat account info hasn't been loaded.
        if (FabitNewsActivity.fabiInfo == null) {
            return
        }
        val dialog = FabRegisterDialog(this)
        // The dialog gets goTransfer as its callback, so it can continue to the transfer screen.
        dialog.updateCallback(::goTransfer)
        // Showing a dialog for a finishing activity can fail with a window token error, so the
        // show is skipped then.
        if (!isFinishing)
            dialog.show()
    }

    /**
     * Called only from the OTC check when the asset is found; it marks the data ready, shows the
     * button with its icon, and on click goes to the transfer only if fabExistOrGO confirms the
     * fiat account.
     */
    private fun showTransferButton() {
        dataReady = true
        visit(findViewById<TextView>(R.id.tv_transfer))
        // The range 0 to 2 handed to innerImage covers the three leading spaces, not the label
        // text.
        innerImage(findViewById<TextView>(R.id.tv_transfer), 0, 2, SpannableString("   " + getString(R.string.fabi_transfer)), R.mipmap.icon_asset_transfer)
        findViewById<TextView>(R.id.tv_transfer).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (fabExistOrGO()) {
                    goTransfer()
                }
            }

        })
    }

    /**
     * Builds the dialog once from the current mode and flags, then reuses it, so later flag
     * changes don't alter its entries. In coin mode with withdrawals and deposits allowed, trading
     * off and the transfer button visible, the list is all, system, withdraw, deposit, in, out.
     */
    private fun showFilterDialog() {
        if (transferTypeDialog == null) {
            if (biMode) {
                // Coin mode waits for dataReady, because the in and out entries depend on the OTC
                // check having decided the transfer button's visibility.
                if (!dataReady) {
                    XjToastUtils.showToastCenter(getString(R.string.loadding), this)
                    return
                }
                filterItems = arrayListOf(getString(R.string.tibi_all), getString(R.string.asset_detail_type_system))
                                if (tibiEnable) {
                                    filterItems.add(getString(R.string.asset_tibi))
                                }
                                if (rechargeEnable) {
                                    filterItems.add(getString(R.string.asset_tag_recharge))
                                }
                                if (asset?.assetBean?.trade_status == 1) {
                                    filterItems.add(getString(R.string.asset_deal))
                                }

                        if (findViewById<TextView>(R.id.tv_transfer).visibility == View.VISIBLE) {
                            filterItems.add(getString(R.string.asset_in))
                            filterItems.add(getString(R.string.asset_out))
                        }
            } else {
                // Fiat mode uses a fixed list of seven entries.
                filterItems = arrayListOf(getString(R.string.tibi_all), getString(R.string.otc_buy), getString(R.string.otc_sale), getString(R.string.unfrezz), getString(R.string.asset_detail_type_system)
                , getString(R.string.asset_in), getString(R.string.asset_out))
            }
            // Choosing an entry stores its index, updates the icon, shows loading and refreshes,
            // so the list reloads with the new business filter.
            transferTypeDialog = TransferSelectBottomDialog(this, object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    filterPosition = position
                    updateFilterIcon()
                    loadding()
                    onRefreshData()
                    transferTypeDialog?.dismiss()
                }

                override fun onItemButtonClick(view: View?, position: Int) {
                }
            }, ArrayList(filterItems.toList()), 0, true)
        }
        // Shown only when it isn't already visible and the activity isn't finishing.
        transferTypeDialog?.run {
            if (!isFinishing && !isShowing) {
                show()
            }
        }
    }

    /**
     * Returns true only when the fiat account info is loaded and exists. If the info is loaded but
     * no account exists, the register dialog is shown; if it isn't loaded yet, otcHelper is asked
     * to check. In both cases false is returned and nothing proceeds on this tap.
     */
    fun fabExistOrGO():Boolean{
        val fabiInfo = FabitNewsActivity.fabiInfo
        if(fabiInfo!=null){
            if(!fabiInfo.exist){
                showFabRegisterDialog()
               return false
            }else{
                return true
            }
          }else{
            otcHelper.reqCheck()
            return false
        }

    }

    /**
     * With no request code the screen is opened plainly, otherwise it is opened for a result that
     * comes back through onActivityResult.
     */
    override fun goToActivity(clazz: Class<*>, code: Int?) {
        if (code == null) {
            goToActivity(Intent(this, clazz))
        } else {
            startActivityForResult(Intent(this, clazz), code)
        }
    }

    /**
     * The wrap-content layout manager measures the rows, and setHasFixedSize tells RecyclerView
     * that the list's own size doesn't change when its contents change.
     */
    override fun initRecyclerView(list: RecyclerView) {
        list.layoutManager = WrapContentLinearLayoutManager(this).apply {
            isSmoothScrollbarEnabled = true
            isAutoMeasureEnabled = true
        }
        list.setHasFixedSize(true)
    }

    /**
     * The base list class calls this for each page; it picks the coin or fiat request by biMode.
     */
    override fun loadListData() {
        if(biMode){
            loadBitListData()
        }else{
            loadFabiListData()
        }

    }

    /**
     * Reached through NickCallback, and goes on straight to the transfer screen.
     */
    override fun nickSuccess() {
        goTransfer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for request code 1119 continues, calling toTibi with true.
        if (requestCode == 1119) {
            if (resultCode == Activity.RESULT_OK) {
                toTibi(this, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asset_record)
        biMode = intent.getBooleanExtra("isBibi",true)
        // Without a "bean" extra the screen closes at once; otherwise the cast expects a
        // CoinAsset.
        val serializableExtra = intent.getSerializableExtra("bean") ?: run {
            finishIt()
            return
        }
        asset = serializableExtra as CoinAsset
        // Order matters: asset and both enable flags must be set before fillAssetViews,
        // initButtons and the filter dialog read them.
        asset?.run {
            assetBean?.run {
                rechargeEnable = isRechargeable()
                tibiEnable = isTibiable()
            }
            // The tip view is shown only when the asset's close flag is true.
            appear(findViewById<TextView>(R.id.tv_tip), close == true)
        }

        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
        initToolbar(null, getString(if(biMode) R.string.asset_type_bib else R.string.asset_type_fab), R.mipmap.icon_return_back, null, null, null)

        // The adapter gets the transfer type for the mode, and its trailing lambda refreshes the
        // list.
        initAdapter(AssetRecordAdaper(if(biMode) TransferType.TYPE_BIT.vaule else TransferType.TYPE_FAB.vaule,this,null){
            onRefreshData()
        })

        // Starts the OTC check, so the transfer button and dataReady are settled asynchronously
        // after onCreate returns.
        fillAssetViews()
        findViewById<ImageView>(R.id.iv_filter).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                showFilterDialog()
            }

        })
        initButtons(biMode)

    }

    /**
     * Dismisses any dialog still showing and drops the references, cancels pending requests so
     * their callbacks no longer reach this activity, and releases the OTC helper before the base
     * teardown.
     */
    override fun onDestroy() {
        msgDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        msgDialog = null
        transferTypeDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        transferTypeDialog = null

        disposables.clear()
        otcHelper.releaseSource()
        super.onDestroy()
    }

    /**
     * Shows the text of the given string resource as a centred toast.
     */
    override fun toastAlert(resId: Int) {
        XjToastUtils.showToastCenter(getString(resId), this)
    }

    /**
     * Does nothing for a null symbol or one with no pair in PriceManager. Otherwise it posts a
     * sticky UpdateExchangeEvent, which stays readable after the main screen comes up, then opens
     * MainActivity with the trade redirect and closes this screen.
     */
    private fun jumpToDeal(symbol: String?) {
        if (symbol == null) {
            return
        }
        PriceManager.getSymbolBe(symbol) ?: return

        EventBus.getDefault().postSticky(UpdateExchangeEvent(symbol))
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity and removes the activities
        // above it, instead of stacking a new instance.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_DEAL)
        startActivity(intent)
        finishIt()
    }

    /**
     * Fills the header from the asset and, when OTC is enabled, starts the asset check that
     * decides the transfer button.
     */
    private fun fillAssetViews() {
        asset?.apply {

            if(Constants.isOTCEnable){
                checkOtcAsset(name)
            }else{
                dataReady = true
            }


            findViewById<TextView>(R.id.tv_zhehe_title).text = getString(R.string.asset_item_zhehe, PriceManager.currency.name)
            findViewById<AppCompatTextView>(R.id.tv_keyong).text = DataUtils.addThousandSeparator(DataUtils.loadCommon(available))
            // The frozen amount is shown as its absolute value.
            findViewById<AppCompatTextView>(R.id.tv_dongjie).text = DataUtils.addThousandSeparator(DataUtils.loadCommon(abs(freeze)))
            findViewById<TextView>(R.id.tv_name).text = name
            findViewById<TextView>(R.id.tv_nick_name).text = assetBean?.asset_name ?: ""
            val rmbAmount = DataUtils.getRmbConvert(finalPrice)
            // The number of decimals in the converted value sets the animated view's format:
            // "1234.567" has its dot at index 4 and length 8, giving "%.3f"; without a dot "%.2f"
            // is used.
            val index = rmbAmount.indexOf(".")
            if (index > -1 && index < rmbAmount.length) {
                findViewById<DanceView>(R.id.tv_zhehe).format = "%." + (rmbAmount.length - index - 1) + "f"
            } else {
                findViewById<DanceView>(R.id.tv_zhehe).format = "%.2f"
            }
            findViewById<DanceView>(R.id.tv_zhehe).danceText(rmbAmount)
        }
    }

    /**
     * Adds one card for each region in PriceManager.mRegionNow, other than the asset itself, for
     * which a pair named name_region exists, showing the pair, its change since open and its
     * price.
     */
    private fun loadMarketLook(name: String) {
        findViewById<LinearLayout>(R.id.ll_market_look).removeAllViews()
        var haveCoin = 0
        PriceManager.mRegionNow.forEach {
            if (it != name) {
                val symbolBe = PriceManager.getSymbolBe("$name" + "_" + it)
                symbolBe?.run {

                    val view = LayoutInflater.from(this@AssetRecordActivity).inflate(R.layout.item_asset_market_look, null)
                    val marketName = view.findViewById<TextView>(R.id.tv_market_name)
                    val marketPercent = view.findViewById<TextView>(R.id.tv_makret_percent)
                    val marketPrice = view.findViewById<TextView>(R.id.tv_market_price)

                    marketName.text = "$base_asset/$quote_asset"

                    // With an open of 0, the change reads 0.00 when last is also 0 and 100.00
                    // otherwise, which avoids dividing by zero.
                    val percentString = if (open == 0.0) {
                        if (last == 0.0) {
                            "0.00"
                        } else {
                            "100.00"
                        }
                    } else {
                        // Example: open 2.0 and last 1.5 give -25; the absolute value rounded half
                        // up to two places is "25.00", and the sign is added below as "-".
                        val percent = (last - open) * 100 / open
                        val bigDecimal = BigDecimal(abs(percent)).setScale(2, BigDecimal.ROUND_HALF_UP)
                        bigDecimal.toPlainString()
                    }
                    val symbol: String
                    // An unchanged price counts as rising and gets "+" with the high colour.
                    if (last >= open) {
                        symbol = "+"
                        marketPercent.textColor(R.color.percent_high)
                    } else {
                        marketPercent.textColor(R.color.percent_low)
                        symbol = "-"
                    }
                    marketPercent.text = "$symbol$percentString%"

                    // The converted price is the quote asset's conversion rate times last. A
                    // negative result shows only the raw price; a result below 0.01 adds "<" and
                    // 0.01 on a second line, otherwise "≈" and the converted value.
                    val priceRmb = StringUtil.mul(PriceManager.updateConvert(quote_asset), last)
                    val spannableString = if (priceRmb < 0) {
                        SpannableString(DataUtils.loadCommon(last))
                    } else {
                        val isMin = priceRmb < 0.01
                        SpannableString(DataUtils.loadCommon(last) + "\n" + (if (isMin) "<" else "≈") + PriceManager.currency.symbol + if (isMin) "0.01" else DataUtils.getRmbConvert(priceRmb))
                    }
                    // Only the first line, the raw price, gets the 12sp size and the font_b1
                    // colour.
                    ViewUtil.setPartTextSize2(spannableString, 0, DataUtils.loadCommon(last).length, ScreenUtil.sp2px(this@AssetRecordActivity, 12f))
                    ViewUtil.getForground(spannableString, null, resources.getColor(R.color.font_b1), 0, DataUtils.loadCommon(last).length)
                    marketPrice.text = spannableString
                    strokeShapeBg(view, ScreenUtil.dip2px(this@AssetRecordActivity, 0.5f), R.color.input_border, R.color.transparent, ScreenUtil.dip2px(this@AssetRecordActivity, 20f))
                    haveCoin++
                    view.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View) {
                            // A tap posts the sticky event and returns to MainActivity with the
                            // trade redirect, as jumpToDeal does, but without its pair check,
                            // since the card exists only for a found pair.
                            EventBus.getDefault().postSticky(UpdateExchangeEvent(symbolBe.symbol))
                            val intent = Intent(this@AssetRecordActivity, MainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_DEAL)
                            startActivity(intent)
                            finishIt()
                        }

                    })
                    // Each card after the first gets a 10dp top margin, which spaces the cards
                    // without a gap above the first.
                    if (haveCoin > 1) {
                        val lp = LinearLayout.LayoutParams(androidx.recyclerview.widget.RecyclerView.LayoutParams.MATCH_PARENT, androidx.recyclerview.widget.RecyclerView.LayoutParams.WRAP_CONTENT)
                        lp.topMargin = ScreenUtil.dip2px(this@AssetRecordActivity, 10f)
                        findViewById<LinearLayout>(R.id.ll_market_look).addView(view, lp)
                    } else {
                        findViewById<LinearLayout>(R.id.ll_market_look).addView(view)
                    }
                }

            }
        }
        // When no pair matched, the section and its divider are hidden.
        if (haveCoin == 0) {
            hide(findViewById<LinearLayout>(R.id.ll_market_look), true)
            hide(findViewById<View>(R.id.v_market_look), true)
        }
    }

    /**
     * The argument is biMode. Fiat mode hides deposit, withdraw and the market cards and shows
     * only the buy button, which returns to MainActivity with the OTC redirect. Coin mode shows
     * the market cards, and shows deposit and withdraw unless the asset is
     * PriceManager.mRmbOrigin.
     */
    private fun initButtons(bitBurnOrFabriBurn:Boolean) {

        if(!bitBurnOrFabriBurn){
            hide(findViewById<TextView>(R.id.tv_recharge), true)
            hide(findViewById<TextView>(R.id.tv_tibi), true)
            visit(findViewById<TextView>(R.id.tv_fastbuy))
            hide(findViewById<LinearLayout>(R.id.ll_market_look), true)
            hide(findViewById<View>(R.id.v_market_look), true)
            innerImage(findViewById<TextView>(R.id.tv_fastbuy), 0, 2, SpannableString("   " + getString(R.string.home_buy_coin)), R.mipmap.icon_otc_fast)
            findViewById<TextView>(R.id.tv_fastbuy).setOnClickListener(object : SubClickListener(""){
                override fun singleClick() {
                    UmengEventUtils.clickCommon("asset_otc_2", null)
                    val intent = Intent(this@AssetRecordActivity, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_OTC)
                    goToActivity(intent)
                    finish()
                }
            })

        }else {
           asset?.run {
                assetBean?.run {
                    visit(findViewById<LinearLayout>(R.id.ll_market_look))
                    visit(findViewById<View>(R.id.v_market_look))
                    loadMarketLook(name)
                    if (name != PriceManager.mRmbOrigin) {
                        visit(findViewById<TextView>(R.id.tv_tibi))
                        visit(findViewById<TextView>(R.id.tv_recharge))
                    } else {
                        hide(findViewById<TextView>(R.id.tv_tibi), true)
                        hide(findViewById<TextView>(R.id.tv_recharge), true)
                    }
                    hide(findViewById<TextView>(R.id.tv_fastbuy), true)
                    innerImage(findViewById<TextView>(R.id.tv_recharge), 0, 2, SpannableString("   " + getString(R.string.asset_tag_recharge)), R.mipmap.icon_asset_recharge)
                    innerImage(findViewById<TextView>(R.id.tv_tibi), 0, 2, SpannableString("   " + getString(R.string.asset_tibi)), R.mipmap.icon_asset_tibi)
                    findViewById<TextView>(R.id.tv_recharge).setOnClickListener(object : SubClickListener(""){
                        override fun singleClick() {
                            UmengEventUtils.clickCommon("asset_exchange_1", null)
                            // When deposits are disabled, the combined restriction message goes to
                            // otcHelper to show, and nothing else happens.
                            if (!rechargeEnable) {
                                initViews()?.let { otcHelper.showDialogData(it) }
                                return
                            }
                            // When the app setting charge_check is on, a deposit also needs
                            // otcHelper.judgeIdentiy to pass.
                            if (MyApplication.getSetting().charge_check && !otcHelper.judgeIdentiy()) {
                                return
                            }
                            BrachEventUtil.onCustomEvent("Recharge")
                            // this@run refers to the innermost run receiver, the asset bean, which
                            // is handed to the deposit screen.
                            toRecharge(this@AssetRecordActivity, false, this@run)
                        }

                    })
                    findViewById<TextView>(R.id.tv_tibi).setOnClickListener(object : SubClickListener(""){
                        override fun singleClick() {
                            UmengEventUtils.clickCommon("asset_exchange_2", null)
                            if (!tibiEnable) {
                                initViews()?.let { otcHelper.showDialogData(it) }
                                return
                            }
                            // A withdrawal also needs otcHelper.checkTibi to pass before the
                            // withdraw screen opens.
                            if(otcHelper.checkTibi()){
                                toTibi(this@AssetRecordActivity, false, this@run)
                            }

                        }

                    })
                    findViewById<TextView>(R.id.tv_fastbuy).setOnClickListener(object : SubClickListener(""){
                        override fun singleClick() {
                            UmengEventUtils.clickCommon("asset_exchange_3", null)
                            // Trading must be open (trade_status 1), otherwise the restriction
                            // message is shown instead.
                            if (trade_status != 1) {
                               initViews()?.let { otcHelper.showDialogData(it) }
                                return
                            }
                            var firstKey: String?= null
                            // For the PriceManager.mUsdOrigin asset, the pairs with mRmbOrigin are
                            // tried in both orders and the first hit jumps at once, then BTC_ and
                            // ETH_ pairs are tried. Any other asset tries name_mUsdOrigin, then
                            // name_BTC, then name_ETH; for example, with no name_mUsdOrigin pair
                            // but a name_BTC pair, the BTC pair is used.
                            if (name == PriceManager.mUsdOrigin) {
                                firstKey = PriceManager.mUsdOrigin + "_" + PriceManager.mRmbOrigin
                                if (PriceManager.contansKey(firstKey)) {
                                    jumpToDeal(firstKey)
                                    return
                                } else {
                                    firstKey = PriceManager.mRmbOrigin + "_" + PriceManager.mUsdOrigin
                                    if (PriceManager.contansKey(firstKey)) {
                                        jumpToDeal(firstKey)
                                        return
                                    }
                                    if (PriceManager.contansKey("BTC_" + name)) {
                                        firstKey = "BTC_" + name
                                    } else if (PriceManager.contansKey("ETH_" + name)) {
                                        firstKey = "ETH_" + name
                                    }
                                }
                            } else if (PriceManager.contansKey(name + "_" + PriceManager.mUsdOrigin)) {
                                firstKey = name + "_" + PriceManager.mUsdOrigin
                            } else if (PriceManager.contansKey("$name" + "_BTC")) {
                                firstKey = name + "_BTC"
                            } else if (PriceManager.contansKey("$name" + "_ETH")) {
                                firstKey = name + "_ETH"
                            }

                            // firstKey stays null when no candidate matched, and then the no-coin
                            // toast is shown; jumpToDeal checks the pair again through
                            // getSymbolBe.
                            if (!TextUtils.isEmpty(firstKey)) {
                                jumpToDeal(firstKey)
                            } else {
                                XjToastUtils.showToastCenter(getString(R.string.no_coin_alert))
                            }
                        }

                    })
                }
            }
        }

    }

    /**
     * Tells the base list class to show a toolbar.
     */
    override fun needToolbar(): Boolean {
        return true
    }

    /**
     * Tells the base list class not to show its placeholder.
     */
    override fun needPlaceHolder(): Boolean {
        return false
    }

    /**
     * Lets the base list class request further pages, which the load methods turn into larger
     * offsets through mCurrentPage.
     */
    override fun loadMoreEnable(): Boolean {
        return true
    }
}
