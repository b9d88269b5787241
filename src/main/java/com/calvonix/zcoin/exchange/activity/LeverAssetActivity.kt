/*
 * Shows one margin asset, passed in the launching Intent under "bean", as a paged balance-history
 * list with a type filter, plus a card for each trading pair of that asset in the other quote
 * regions. onCreate sets the toolbar, then initView reads the asset, wires the adapter and
 * buttons, and builds the market cards once. The list base class pulls pages through loadListData,
 * which reads mCurrentPage, coinAsset and the filter state (typePosition and recordTypes). Picking
 * a filter in the dialog updates typePosition and reloads. recordTypes stays empty until the
 * dialog is first opened, so no business filter is sent before then.
 */
package com.calvonix.zcoin.exchange.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsListActivity
import com.calvonix.zcoin.common_func.bean.CoinAsset
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.common_func.bean.TransferType
import com.calvonix.zcoin.common_func.bean.UpdateExchangeEvent
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.databinding.ActivityLeverAssetBinding
import com.calvonix.zcoin.exchange.adapter.AssetRecordAdaper
import com.calvonix.zcoin.ext.innerImage
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.toTranfsfer
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.strokeShapeBg
import com.calvonix.zcoin.otc.bean.TransferRecordBean
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_lever_asset.*

import org.greenrobot.eventbus.EventBus

import java.math.BigDecimal

import kotlin.math.abs

class LeverAssetActivity :
    BaseKtNewsListActivity<TransferRecordBean, ActivityLeverAssetBinding>() {
    /**
     * Set only in initView from the Intent extra; after the early finish for a missing extra, it
     * is non-null for the rest of the screen.
     */
    var coinAsset: CoinAsset? = null
    /**
     * Built lazily on the first filter tap and reused afterwards, so the labels and the selection
     * persist across openings.
     */
    private var typeDialog: TransferSelectBottomDialog? = null
    /**
     * Index into recordTypes of the chosen filter; 0 is the starting choice and shows the
     * unfiltered icon.
     */
    private var typePosition = 0
    private var recordTypes = ArrayList<String>()
    /**
     * Collects the balance-history request subscriptions added in loadListData.
     */
    private var disposables = CompositeDisposable()
    private fun goTransfer() {
        toTranfsfer(TransferType.TYPE_LEVER.vaule, coinAsset?.name)
    }


    /**
     * Any selection other than index 0 switches the filter icon to its "filtered" image.
     */
    private fun refreshFilterIcon() {
        iv_filter.setImageResource(
            if (typePosition != 0) R.mipmap.icon_filted else R.mipmap.icon_filter
        )
    }

    private fun showTypeDialog() {
        if (typeDialog == null) {
            // The labels load here, not at creation, and loadListData relies on this list's size
            // to decide whether to send a business filter.
            recordTypes = ArrayList(resources.getStringArray(R.array.arr_lever_record)
                .toList())
            typeDialog =
                TransferSelectBottomDialog(this, object : OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        // The order matters: the position must be stored before the reload,
                        // because loadListData reads it to build the request.
                        typePosition = position
                        refreshFilterIcon()
                        loadding()
                        onRefreshData()
                        typeDialog?.dismiss()
                    }

                    override fun onItemButtonClick(view: View?, position: Int) {

                    }

                }, ArrayList(recordTypes.toList()), 0, true)
        }
        // Guards against showing on a finishing activity or stacking a second show of a dialog
        // already on screen.
        if (typeDialog != null && !isFinishing && !typeDialog!!.isShowing) {
            typeDialog?.show()
        }
    }

    private fun initView() {
        val bean = intent.getSerializableExtra("bean")
        // Without the asset there is nothing to query, so the screen closes before any view is
        // wired.
        if (bean == null) {
            finishIt()
            return
        }
        coinAsset = bean as CoinAsset
        binding.run {
            setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)
            // The adapter's callback triggers a fresh reload of the list.
            initAdapter(AssetRecordAdaper(TransferType.TYPE_LEVER.vaule, this@LeverAssetActivity, null) {
                onRefreshData()
            })
            iv_filter.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showTypeDialog()
                }

            })
        }
        coinAsset?.apply {
            binding.run {
                llMarketLook.visit()
                vMarketLook.visit()
                // Cards are built once here from PriceManager's current data; they are not rebuilt
                // when prices change later.
                loadMarketLook(name)
                tvLendBit.innerImage(
                    0, 2, SpannableString("   " + this@LeverAssetActivity.getString(R.string.lever_oper_lend)),
                    R.mipmap.icon_lend_bit
                )
                tvTransfer.innerImage(
                    0, 2,
                    SpannableString("   " + this@LeverAssetActivity.getString(R.string.fabi_hua_title)),
                    R.mipmap.icon_asset_transfer
                )
                tvLendBit.setOnClickListener(object : SubClickListener("") {
                    override fun singleClick() {
                        goToActivity(
                            Intent(
                                this@LeverAssetActivity,
                                LeverCoinActivity::class.java
                            )
                        )
                    }

                })

                tvTransfer.setOnClickListener(object : SubClickListener("") {
                    override fun singleClick() {
                        toTranfsfer(TransferType.TYPE_LEVER.vaule, coinAsset?.name)
                    }

                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar's record icon opens the margin order lists.
        initToolbar(getString(R.string.asset_title), R.mipmap.icon_hua_record) {
            goToActivity(Intent(this, LeverOrderListActivity::class.java))
        }
        initView()
    }


    // Adds one market card per quote region that has a trading pair with this asset
    private fun loadMarketLook(asset: String) {
        binding.run {
            llMarketLook.removeAllViews()
            var index = 0
            PriceManager.mRegionNow.forEach { region ->
                if (region != asset) {
                    // Pair symbols are built as asset_region; for example, asset ETH and region
                    // USDT give ETH_USDT. Pairs unknown to PriceManager are skipped.
                    val coin = PriceManager.getSymbolBe("$asset" + "_${region}")
                    if (coin != null) {

                        val view = LayoutInflater.from(this@LeverAssetActivity)
                            .inflate(R.layout.item_asset_market_look, null)
                        val tvMarketName = view.findViewById<TextView>(R.id.tv_market_name)
                        val tvPercent = view.findViewById<TextView>(R.id.tv_makret_percent)
                        val tvPrice = view.findViewById<TextView>(R.id.tv_market_price)
                        tvMarketName.setText("${coin.base_asset}/${coin.quote_asset}")
                        // Change from open to last in percent, absolute, rounded half-up to 2
                        // places. With open 2.0 and last 2.5, that is 0.5*100/2 = 25.00. An open
                        // of 0 avoids the division: "100.00" if last is nonzero, otherwise "0.00".
                        val percentStr =
                            if (coin.open == 0.0) if (coin.last == 0.0) "0.00" else "100.00" else {
                                BigDecimal(abs((coin.last - coin.open) * 100 / (coin.open))).setScale(
                                    2,
                                    BigDecimal.ROUND_HALF_UP
                                ).toPlainString()
                            }
                        // The color and a "+" for a flat or rising price give the direction, since
                        // percentStr is always non-negative.
                        val markSymbol = if (coin.last >= coin.open) {
                            tvPercent.textColor(R.color.percent_high)
                            "+"
                        } else {
                            tvPercent.textColor(R.color.percent_low)
                            ""
                        }
                        tvPercent.text = markSymbol + percentStr + "%"
                        // Last price times the quote asset's conversion rate into the display
                        // currency.
                        val coinPriceRmb =
                            StringUtil.mul(PriceManager.updateConvert(coin.quote_asset), coin.last)
                        val lastStr = DataUtils.loadCommon(coin.last)
                        val ss = SpannableString(
                            if (coinPriceRmb < 0) lastStr else {
                                val lowPrice = coinPriceRmb < 0.01
                                "$lastStr\n${if (lowPrice) "<" else "≈"}${PriceManager.currency.symbol}${
                                    (if (lowPrice) "0.01" else DataUtils.getRmbConvert(
                                        coinPriceRmb
                                    ))
                                }"
                            }
                        )
                        // Only the first line, the raw price, gets the 12sp size and the font_b1
                        // color. The converted line keeps the TextView's own styling.
                        ViewUtil.setPartTextSize2(
                            ss, 0,
                            lastStr.length, ScreenUtil.sp2px(this@LeverAssetActivity, 12f)
                        )
                        ViewUtil.getForground(
                            ss, null,
                            resources.getColor(R.color.font_b1), 0, lastStr.length
                        )

                        tvPrice.text = ss
                        view.strokeShapeBg(
                            ScreenUtil.dip2px(
                                this@LeverAssetActivity,
                                0.5f
                            ), R.color.input_border, R.color.transparent, ScreenUtil.dip2px(
                                this@LeverAssetActivity,
                                20f
                            )
                        )
                        // Counts cards that are actually added. The first card gets no top margin
                        // and each later one gets 10dp.
                        index++
                        view.setOnClickListener(
                            MarketItemClickListener(
                                coin,
                                this@LeverAssetActivity, asset
                            )
                        )
                        if (index > 1) {
                            val layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            layoutParams.topMargin = ScreenUtil.dip2px(
                                this@LeverAssetActivity,
                                10f
                            )
                            llMarketLook.addView(view, layoutParams)
                        } else {
                            llMarketLook.addView(view)
                        }
                    }
                }
            }
            // If no region produced a pair, the section and its divider are hidden entirely.
            if (index == 0) {
                llMarketLook.hide(true)
                vMarketLook.hide(true)
            }
        }
    }

    /**
     * Jumps to the main screen's trading page for the tapped pair.
     */
    private class MarketItemClickListener(
        val homeCoin: HomeCoin,
        val activity: LeverAssetActivity, baseName: String
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The event is posted sticky so that a subscriber registering after MainActivity comes
            // forward still receives the pair symbol.
            EventBus.getDefault().postSticky(UpdateExchangeEvent(homeCoin.symbol))
            val intent = Intent(activity, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instance and removes the
            // activities above it, rather than stacking a new one.
            intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_DEAL)
            activity.startActivity(intent)
            // This screen is closed as well, so going back does not return to it.
            activity.finishIt()
        }

    }

    override fun nowInflater(): ActivityLeverAssetBinding {
        return ActivityLeverAssetBinding.inflate(layoutInflater)
    }

    override fun loadMoreEnable(): Boolean {
        return true
    }

    override fun needPlaceView(): Boolean {
        return false
    }

    override fun needHeadBar(): Boolean {
        return true
    }


    /**
     * Pages are 10 items: offset = (mCurrentPage - 1) * 10, so page 1 sends offset 0 and page 3
     * sends 20.
     */
    override fun loadListData() {
        val params: HashMap<String, Any?> = hashMapOf(
            "asset" to coinAsset?.name,
            "offset" to ((mCurrentPage - 1) * 10).toString(),
            "limit" to "10"
        )
        // Map the selected filter label to the server's business type
        if (recordTypes.size > typePosition) {
            val business = recordTypes[typePosition]
            // Labels are matched against localized strings, so the labels in the array must be the
            // same resource strings. Unmatched labels give "", which leaves the request
            // unfiltered.
            val businessType = when (business) {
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
            // Only a matched label adds the business key; otherwise, all record types come back.
            if (!TextUtils.isEmpty(businessType)) {
                params.put("business", businessType)
            }
        }
        disposables.add(
            HttpProxy.createBuilder()
                .setUrl(com.calvonix.zcoin.utils.Constants.getUrl("user/balanceHistory"))
                .setMap(DataUtils.getDataConverter(params))
                .setMthod(HttpMethod.POST)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(respBean: String?) {
                        // apply returns its non-null receiver, so the elvis block runs only when
                        // the body itself is null, and that clears the page by passing null data.
                        respBean?.apply {
                            // The body is expected to be a bare JSON array of records, parsed with
                            // a TypeToken so the generic element type survives.
                            val transferList =
                                Gson().fromJson<ArrayList<TransferRecordBean>>(
                                    respBean,
                                    object : TypeToken<ArrayList<TransferRecordBean>>() {}.type
                                )
                            setAdapterData(transferList, null)
                        } ?: {
                            setAdapterData(null, null)
                        }.invoke()
                    }

                    override fun onFailed(code: String, msg: String?) {
                        // The server message is toasted only when present, but the list is told of
                        // the failure in either case so it can leave its loading state.
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, this@LeverAssetActivity)
                        }
                        onFailedLoad(msg)
                    }

                    // The list load is failed first, then the user is sent to login.
                    override fun onTokenExpired(code: Int) {
                        onFailedLoad("expired")
                        goLoginActivity()

                    }

                    override fun onComplete() {
                    }

                }).build().executeIt()
        )
    }

}
