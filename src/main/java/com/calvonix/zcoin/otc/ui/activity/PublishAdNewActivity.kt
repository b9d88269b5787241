/*
 * Collects the first step of publishing an ad: side, asset, currency, fixed or float price, total
 * amount, per-order limits, payment methods and an optional top-ad or big-ad flag. It then passes
 * an AdBean to PublishNextActivity. onCreate starts four GET requests whose callbacks fill the
 * selectable lists, merchant limits, payment-box visibility and balances. Each success appends a
 * tag to loadedTags, so the placeholder hides once all four have arrived and onRetry resends only
 * the missing ones. Picking an asset and then a currency resets the dependent fields through
 * onAssetSelected, onCurrencySelected and switchPriceMode, while watchers and checkbox listeners
 * rerun updateLimitHints and updatePublishButton. getPriceValue is the single price source for the
 * hints, for checkData and for the AdBean.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.transitionseverywhere.TransitionManager
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.bean.CurrencyKind
import com.calvonix.zcoin.common_func.bean.OTCAdLimit
import com.calvonix.zcoin.common_func.bean.OTCKind
import com.calvonix.zcoin.common_func.bean.PriceBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.otc.bean.AdBean
import com.calvonix.zcoin.otc.bean.FabiAsset
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.XjToastUtils

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.acrtivity_pulish_newad.*
import kotlinx.android.synthetic.main.layout_publish_ad_top.*
import kotlinx.android.synthetic.main.layout_otcprice_method.*

import org.json.JSONException
import org.json.JSONObject

/**
 * 发布广告
 */
class PublishAdNewActivity : BaseKtActivity(), RadioGroup.OnCheckedChangeListener,
    CompoundButton.OnCheckedChangeListener {

    override fun needToolbar() = true
    override fun needPlaceHolder() = true

    /**
     * Set only through setSelectionLists, which accepts the asset and currency arrays together and
     * only when both are non-empty; getSelectList and getSelectedIndex dereference it with !!, so
     * the pickers depend on the asset request having succeeded.
     */
    private var assetList: ArrayList<OTCKind>? = null
    private var currencyList: ArrayList<CurrencyKind>? = null
    /**
     * Per-asset merchant limits from user/info; it stays null until that request returns, and
     * onAssetSelected treats null as having no top-ad option and hides those views.
     */
    private var adTopList: ArrayList<OTCAdLimit>? = null

    /**
     * Stored in the shared picker's mData so its single click callback can tell which list the
     * tapped position indexes; any value other than TYPE_ASSET is handled as a currency pick.
     */
    val TYPE_ASSET: String = "2"
    val TYPE_CURRENCY: String = "3"

    /**
     * Created once on first use and reused for both the asset list and the currency list.
     */
    private var typeDialog: TransferSelectBottomDialog? = null
    private var selectedAsset: OTCKind? = null
    private var selectedCurrency: CurrencyKind? = null
    /**
     * The adTopList entry whose asset equals the selected asset code; recomputed on every asset
     * pick, and checkData refuses to continue while it is null.
     */
    private var selectedAdLimit: OTCAdLimit? = null

    /**
     * One popup is shared by the price tip and the limit tip; each show rewrites its text and its
     * arrow margin.
     */
    private var tipPopup: PopupWindow? = null
    /**
     * Set from is_large_merchant in user/info and combined with the asset's big_ad_max_limit to
     * decide whether the big-ad option appears.
     */
    private var merchantEnableBig = false
    /**
     * Sign switch for the float percent: when true the percent is added to the reference price,
     * when false it is subtracted; getPriceValue and the AdBean value in onCreate both apply it
     * this way.
     */
    private var floatDown = false
    /**
     * The PriceBean from the selected currency's price list that matches the selected asset; null
     * until a currency with such an entry is picked.
     */
    private var currentPrice: PriceBean? = null
    /**
     * Accumulates '#info', '#currency', '#method' and '#assetinfo' as each request succeeds;
     * isDataLoaded and onRetry only test it with contains, so a repeated success appending the
     * same tag again changes nothing.
     */
    private var loadedTags: String = ""
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Concatenated type codes of every payment method the server returned, whatever their status;
     * checkData refuses a sell ad while it is empty.
     */
    private var payMethodCodes: String = ""
    private var isBuy: Boolean = true
    /**
     * Digits of the checked payment boxes in the fixed order ck_card '0', ck_zhi '1', ck_wx '2';
     * for example ck_card plus ck_wx gives '02'. An empty value keeps the next button disabled.
     */
    private var payMethodTypes: String = ""
    /**
     * Asset code mapped to the available balance string from user/balance; read only by the
     * sell-side balance check in checkData.
     */
    private var assetBalances = HashMap<String, String>()
    /**
     * '1' is fixed mode and '2' is float mode: switchPriceMode shows et_price for '1' and the
     * percent inputs otherwise.
     */
    private var priceMethodType: String = "1"
    /**
     * Decimal places used for prices when the chosen currency differs from the asset's own
     * currency; the asset response replaces it with price_precision, or with 2 when that key is
     * absent.
     */
    private var pricePrecision = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acrtivity_pulish_newad)
        initToolbar(R.layout.layout_publish_ad_top, "", R.mipmap.icon_return_back, null, null, null)

        // The per-order limit inputs get MyInputFilter(2) here, while et_price and et_amount get
        // their filters later from the selected asset and currency.
        et_amount_low.filters = arrayOf(MyInputFilter(2))
        et_amount_high.filters = arrayOf(MyInputFilter(2))
        // Runs before any asset exists, so it only switches to the fixed-mode views and sets '--'
        // limit hints; updateFloatLowText then labels the direction from floatDown's initial
        // false.
        switchPriceMode("1")
        updateFloatLowText()
        // The placeholder shown here is removed only from a request callback, once isDataLoaded
        // finds all four tags.
        showLoadding()

        // The four loads run in parallel and may finish in any order; each success appends its own
        // tag before parsing its body.
        loadAssetAndCurrency()
        //获取资产可用余额
        loadCoinListData()
        loadPayMethods()
        loadUserInfo()

        // rb_buy is checked before the group listener exists, so the buy side is set by hand here
        // instead of through switchSide.
        isBuy = true
        rb_buy.isChecked = true
        et_float_percent.filters = arrayOf(MyInputFilter(2))

        // Attached after rb_buy is checked, so the initial check does not run
        // switchSide. The first child of the group means buy.
        rb_top.setOnCheckedChangeListener(this)

        tv_limit_ques.setOnClickListener {
            showLimitTipBubble(tv_limit_ques, getLimitHint())
        }

        tv_price_tag2.setOnClickListener {
            // The fixed-mode tip embeds the localized buy or sell word for the current side; the
            // float-mode tip is one fixed string.
            var tip = if (priceMethodType == "1") {
                getString(
                    R.string.otc_fix_tip, if (isBuy) {
                        getString(R.string.line_buy)
                    } else {
                        getString(R.string.line_sale)
                    }
                )
            } else {
                getString(R.string.otc_float_tip)
            }
            showPriceTipBubble(tv_price_tag2, tip)
        }

        tv_asset_txt.setOnClickListener {
            showSelectDialog(TYPE_ASSET)
        }

        // Both asset and currency must be chosen first, because whether float mode is offered
        // depends on comparing them.
        et_price_click.setOnClickListener {
            if (selectedAsset == null) {
                showToast(getString(R.string.please_asset_first))
                return@setOnClickListener
            }
            if (selectedCurrency == null) {
                showToast(getString(R.string.otc_new_method_currency_first))
                return@setOnClickListener
            }
            selectedAsset?.let {
                var list = arrayListOf<String>()
                // Fixed mode is offered when price_method contains '1'; float mode also requires
                // the asset's currency to equal the selected currency code, so any other currency
                // sees only the fixed option.
                if (it.price_method.contains("1")) {
                    list.add(getString(R.string.otc_new_method_tag_fix))
                }

                if (it.price_method.contains("2") && it.currency == selectedCurrency?.currency_code) {
                    list.add(getString(R.string.otc_new_method_tag_float))
                }

                // When neither mode applies, the tap does nothing.
                if (list.size > 0) {
                    showPriceMethodDialog(list)
                }
            }
        }

        tv_fab_txt.setOnClickListener {
            if (selectedAsset == null) {
                showToast(getString(R.string.please_asset_first))
                return@setOnClickListener
            }
            showSelectDialog(TYPE_CURRENCY)
        }

        et_float_low.setOnClickListener {
            showFloatTypeDialog()
        }

        // Price and float percent feed the limit hints, so their watchers refresh the hints before
        // the button state; the amount watchers below only touch the button.
        et_price.addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateLimitHints()
                updatePublishButton()
            }
        })

        et_amount.addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updatePublishButton()
            }
        })

        et_amount_low.addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updatePublishButton()
            }
        })
        et_amount_high.addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updatePublishButton()
            }
        })

        et_float_percent.addTextChangedListener(object : BaseWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateLimitHints()
                updatePublishButton()
            }
        })

        tv_next.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                // checkData shows its own toast and returns false at the first rule that fails, so
                // the next screen opens only after every rule passes.
                if (checkData()) {
                    var intent = Intent(this@PublishAdNewActivity, PublishNextActivity::class.java)
                    // Top ad is tested first; onCheckedChanged keeps the two boxes mutually
                    // exclusive, so 1 means top ad, 2 big ad and 0 neither.
                    val adType = if (ck_top_ad.isChecked) {
                        1
                    } else if (ck_big_ad.isChecked) {
                        2
                    } else {
                        0
                    }

                    // The percent text goes through StringUtil.replaseNull with '0.0' as fallback
                    // before parsing; the sign then follows floatDown, so 1.5 with floatDown false
                    // is sent as -1.5, the same direction getPriceValue used.
                    var floatPercent = StringUtil.replaseNull(et_float_percent.text.toString().trim(), "0.0").toDouble()

                    floatPercent = if (floatDown) {
                        floatPercent
                    } else {
                        -floatPercent
                    }
                    // In float mode the price argument is still getPriceValue, meaning the
                    // reference price already moved by the percent, not the raw percent.
                    intent.putExtra(
                        "obj", AdBean(
                            priceMethodType,
                            floatPercent,
                            selectedCurrency?.symbol ?: "",
                            adType,
                            null,
                            null,
                            "",
                            "",
                            isBuy,
                            selectedAsset?.asset_code ?: "",
                            selectedCurrency?.currency_code ?: "",
                            et_amount.text.toString().trim(),
                            getPriceValue().toString(),
                            et_amount_low.text.toString().trim(),
                            et_amount_high.text.toString().trim(),
                            payMethodTypes,
                            null
                        )
                    )
                    goToActivity(intent)
                }
            }
        })

        // Attaches the payment-box listeners and routes the top-ad and big-ad boxes to
        // onCheckedChanged.
        bindPayMethodListeners()
    }

    /**
     * Enables the next button when amount, both limits and at least one payment method are filled
     * and both asset and currency are chosen. Fixed mode also needs non-empty price text; float
     * mode does not check the percent here. The button is written only when the result differs
     * from tv_next.isDataEnable(). Ranges are left to checkData.
     */
    private fun updatePublishButton() {
        var amount = et_amount.text.toString().trim()
        var amountLow = et_amount_low.text.toString().trim()
        var amountHigh = et_amount_high.text.toString().trim()

        val baseCheck = !StringUtil.isStrHasEmpty(
            amount,
            amountLow, amountHigh, payMethodTypes
        ) && selectedCurrency != null && selectedAsset != null
        val allFilled = if (priceMethodType != "2") {
            var price = et_price.text.toString().trim()
            baseCheck && !TextUtils.isEmpty(price.trim())
        } else {
            baseCheck
        }

        if (allFilled == tv_next.isDataEnable()) {
            return
        }
        tv_next.isEnabled = allFilled
    }

    private fun bindPayMethodListeners() {
        // Each of the three listeners rebuilds payMethodTypes from scratch, using the event's
        // isChecked for its own box and the current state of the other two, so the digits always
        // come out in the order 0, 1, 2 whatever order the boxes were tapped in.
        ck_zhi.setOnCheckedChangeListener { _, isChecked ->
            var sb = StringBuilder()
            if (ck_card.isChecked) {
                sb.append("0")
            }

            if (isChecked) {
                sb.append("1")
            }

            if (ck_wx.isChecked) {
                sb.append("2")
            }
            payMethodTypes = sb.toString()
            updatePublishButton()
        }

        ck_wx.setOnCheckedChangeListener { _, isChecked ->
            var sb = StringBuilder()
            if (ck_card.isChecked) {
                sb.append("0")
            }

            if (ck_zhi.isChecked) {
                sb.append("1")
            }

            if (isChecked) {
                sb.append("2")
            }
            payMethodTypes = sb.toString()
            updatePublishButton()
        }

        ck_card.setOnCheckedChangeListener { _, isChecked ->
            var sb = StringBuilder()
            if (isChecked) {
                sb.append("0")
            }

            if (ck_zhi.isChecked) {
                sb.append("1")
            }

            if (ck_wx.isChecked) {
                sb.append("2")
            }
            payMethodTypes = sb.toString()
            updatePublishButton()
        }

        ck_big_ad.setOnCheckedChangeListener(this)
        ck_top_ad.setOnCheckedChangeListener(this)
    }

    /**
     * Lazily creates the shared popup, fills it with the tip, and shifts both the popup and its
     * arrow so the arrow stays near tv_price_tag2 even when the text is wide.
     */
    private fun showPriceTipBubble(view: View, tip: String) {
        if (tipPopup == null) {
            var popupWindow = PopupWindow(this)
            var mCustomView = LayoutInflater.from(this).inflate(R.layout.layout_bubble_bottom, null)
            popupWindow.isOutsideTouchable = true
            popupWindow.contentView = mCustomView
            popupWindow.setBackgroundDrawable(null)
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
            tipPopup = popupWindow
        }
        val iv_angle = tipPopup!!.contentView.findViewById<ImageView>(R.id.iv_angle)
        var params = iv_angle.layoutParams as LinearLayout.LayoutParams
        val tv_limit = tipPopup!!.contentView.findViewById<TextView>(R.id.tv_limit)
        var textView: TextView = tv_limit
        textView.text = tip
        // With measured text width w, offsetX starts at half of tv_price_tag2's width minus 15dp,
        // and tagWidth is tv_price_tag3's width plus 10dp. If w/2 exceeds tagWidth, the popup
        // moves left by the excess and the arrow sits at w minus tagWidth; otherwise the arrow
        // sits at w/2. Example: w=300 and tagWidth=100 give an excess of 50, so offsetX drops by
        // 50 and the arrow margin is 200 px.
        var textwidth = textView.paint.measureText(tip).toInt()
        var offsetX = tv_price_tag2.width / 2 - ScreenUtil.dip2px(this, 15f)
        val tagWidth = tv_price_tag3.width + ScreenUtil.dip2px(this, 10f)
        val gepXos = textwidth / 2 - tagWidth
        if (gepXos > 0) {
            offsetX -= gepXos
        }
        params.leftMargin = if (gepXos > 0) {
            Math.max(0, textwidth - tagWidth)
        } else {
            textwidth / 2
        }
        iv_angle.layoutParams = params
        // The showAsDropDown overload with gravity needs API 19 or later, so older devices use the
        // three-argument form; the negative 80dp y offset lifts the bubble above its anchor.
        if (Build.VERSION.SDK_INT >= 19) {
            tipPopup?.showAsDropDown(view, offsetX, -ScreenUtil.dip2px(this, 80f), Gravity.LEFT)
        } else {
            tipPopup?.showAsDropDown(view, offsetX, -ScreenUtil.dip2px(this, 80f))
        }
    }

    /**
     * Builds the per-order range text for the limit bubble from the price times the asset's
     * quantity limits. The big-ad limits apply when the big-ad box is shown and checked. The
     * top_min_amount to withdraw_max range applies when the top-ad box is shown and checked and a
     * limit exists. Otherwise withdraw_min to withdraw_max applies. With no price, asset or
     * currency, both ends read '--'. Unlike updateLimitHints, it prints the raw doubles without
     * DataUtils.loadCommon.
     */
    private fun getLimitHint(): String {
        if (getPriceValue() == null || selectedAsset == null || selectedCurrency == null) {
            return getString(
                R.string.otc_limit_alert,
                "-- ${selectedCurrency?.currency_code ?: ""}",
                "-- ${selectedCurrency?.currency_code ?: ""}"
            )
        }

        val asset = selectedAsset!!
        val price = getPriceValue() ?: 0.0
        val coin = selectedCurrency!!

        var startValue = 0.0
        var endValue = 0.0

        //大额直售
        if (ck_big_ad.isShown && ck_big_ad.isChecked) {
            startValue = StringUtil.mul(price, asset.big_order_min_limit)
            endValue = StringUtil.mul(price, asset.big_order_max_limit)
        } else {
            //顶部广告
            if (ck_top_ad.isShown && ck_top_ad.isChecked && selectedAdLimit != null) {
                startValue = StringUtil.mul(price, selectedAdLimit!!.top_min_amount)
                endValue = StringUtil.mul(price, asset.withdraw_max)
            } else {
                startValue = StringUtil.mul(price, asset.withdraw_min)
                endValue = StringUtil.mul(price, asset.withdraw_max)
            }
        }
        return getString(
            R.string.otc_limit_alert,
            "${startValue} ${coin.currency_code}",
            "${endValue} ${coin.currency_code}"
        )
    }

    /**
     * Uses the same shared popup as the price tip. The arrow margin is the measured width of the
     * otc_limit_txt label plus 5dp, and the bubble is lifted 70dp with no horizontal offset.
     */
    private fun showLimitTipBubble(view: View, tip: String) {
        if (tipPopup == null) {
            var popupWindow = PopupWindow(this)
            var mCustomView = LayoutInflater.from(this).inflate(R.layout.layout_bubble_bottom, null)
            popupWindow.isOutsideTouchable = true
            popupWindow.contentView = mCustomView
            popupWindow.setBackgroundDrawable(null)
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
            tipPopup = popupWindow
        }

        //设置箭头位置
        val iv_angle = tipPopup!!.contentView.findViewById<ImageView>(R.id.iv_angle)
        var params = iv_angle.layoutParams as LinearLayout.LayoutParams
        val tv_limit = tipPopup!!.contentView.findViewById<TextView>(R.id.tv_limit)
        tv_limit.text = tip
        params.leftMargin = tv_limit.paint.measureText(getString(R.string.otc_limit_txt)).toInt() +
                ScreenUtil.dip2px(this, 5f)
        iv_angle.layoutParams = params

        if (Build.VERSION.SDK_INT >= 19) {
            tipPopup?.showAsDropDown(view, 0, -ScreenUtil.dip2px(this, 70f), Gravity.LEFT)
        } else {
            tipPopup?.showAsDropDown(view, 0, -ScreenUtil.dip2px(this, 70f))
        }
    }

    /**
     * Preselects the entry whose label matches the current mode; indexOfFirst yields -1 when that
     * mode is not in the list. The choice is mapped back by label text, so anything other than the
     * fixed label switches to float.
     */
    private fun showPriceMethodDialog(list: ArrayList<String>) {

        var type =
            getString(if (priceMethodType == "1") R.string.otc_new_method_tag_fix else R.string.otc_new_method_tag_float)
        var index = list.indexOfFirst { it == type }
        var dialog =
            TransferSelectBottomDialog(this, null, list, index, true)
        dialog.updateListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val label = list[position]
                if (label == getString(R.string.otc_new_method_tag_fix)) {
                    switchPriceMode("1")
                } else {
                    switchPriceMode("2")
                }
                dialog.dismiss()
            }

            override fun onItemButtonClick(view: View?, position: Int) {
            }
        })
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Swaps between the fixed-price and float-percent inputs, animating the change inside
     * constraint_price. When switching to float with an asset chosen, the percent hint shows the
     * asset's float_config_min_limit ~ float_config_max_limit.
     */
    private fun switchPriceMode(type: String) {
        val isFixType = type == "1"

        selectedAsset?.let {
            if (type == "2") {
                et_float_percent.hint =
                    "${it.float_config_min_limit} ~ ${it.float_config_max_limit}"
            }
        }

        et_price_click.text =
            getString(if (isFixType) R.string.otc_new_method_tag_fix else R.string.otc_new_method_tag_float)

        TransitionManager.beginDelayedTransition(constraint_price as ConstraintLayout)

        tv_price.appear(isFixType)
        et_price.appear(isFixType)
        tv_price_danwei.appear(isFixType)

        tv_float_tag.appear(!isFixType)
        et_float_low.appear(!isFixType)
        v_divider_float.appear(!isFixType)
        tv_float_tag2.appear(!isFixType)
        et_float_percent.appear(!isFixType)
        tv_float_percent_danwei.appear(!isFixType)

        // priceMethodType changes after the views but before updatePriceTag, updateLimitHints and
        // updatePublishButton, because all three read it.
        priceMethodType = type
        // The reference price label is refreshed only when the held PriceBean belongs to the
        // selected asset.
        currentPrice?.let {
            if (it.asset == selectedAsset?.asset_code) {
                updatePriceTag()
            }
        }
        updateLimitHints()
        updatePublishButton()
    }

    /**
     * Row 0 (otc_new_method_float1) sets floatDown to true and row 1 sets it to false; the current
     * value picks the preselected row. Only the direction label is refreshed after the choice.
     */
    private fun showFloatTypeDialog() {
        var list = arrayListOf<String>(
            getString(R.string.otc_new_method_float1),
            getString(R.string.otc_new_method_float2)
        )

        var dialog =
            TransferSelectBottomDialog(this, null, list, if (floatDown) 0 else 1, true)
        dialog.updateListener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                floatDown = position == 0
                updateFloatLowText()
                dialog.dismiss()
            }

            override fun onItemButtonClick(view: View?, position: Int) {

            }

        })
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Creates the picker once with no data. Each call then loads the asset or currency list with
     * the current selection index and records the type in mData. If the activity is finishing or
     * the dialog is already showing, the list is updated but show is not called again.
     */
    private fun showSelectDialog(selectType: String) {
        if (typeDialog == null) {
            typeDialog = TransferSelectBottomDialog(this, object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    // mData is read at click time, so it reflects the list that was loaded last.
                    if (typeDialog!!.mData == TYPE_ASSET) {
                        selectedAsset = assetList?.get(position)
                        onAssetSelected()
                    } else {
                        selectedCurrency = currencyList?.get(position)
                        onCurrencySelected()
                    }
                    // A pick can complete the required fields, so the button state is recomputed
                    // before the dialog closes.
                    updatePublishButton()
                    typeDialog!!.dismiss()
                }

                override fun onItemButtonClick(view: View?, position: Int) {
                }
            }, null, -1, true)
        }

        typeDialog?.let {
            it.reupdateDataList(getSelectList(selectType), getSelectedIndex(selectType))
            it.mData = selectType
            if (isFinishing || it.isShowing) {
                return@let
            }
            it.show()
        }
    }

    /**
     * A new asset invalidates everything derived from the old one: text fields, currency,
     * reference price, limits and both ad boxes. The payment boxes keep their state because
     * resetFormFields gets false. It then installs asset-specific filters, big-ad visibility and
     * the matching top-ad limit, and returns to fixed mode.
     */
    private fun onAssetSelected() {
        selectedAsset?.let {
            val currentAsset = it.asset_code
            resetAssetFields()
            resetPriceInputs()
            selectedCurrency = null
            currentPrice = null
            updateLimitHints()

            // 默认 false 值
            resetFormFields(false)

            tv_asset_txt.text = currentAsset
            updateAmountHint()

            // et_price uses the asset's default_currency_precision through StringUtil.replaseNull
            // with pricePrecision as fallback; et_amount uses the asset's precision.
            et_price.filters =
                arrayOf(MyInputFilter(StringUtil.replaseNull(selectedAsset!!.default_currency_precision, pricePrecision.toString()).toInt()))
            et_amount.filters = arrayOf(MyInputFilter(it.precision))
            tv_amount_danwei.text = currentAsset
            // The big-ad option needs both a positive big_ad_max_limit and merchantEnableBig, so
            // it stays unavailable while user/info has not returned.
            tv_big_ad.appear(it.big_ad_max_limit > 0 && merchantEnableBig)
            ck_big_ad.appear(it.big_ad_max_limit > 0 && merchantEnableBig)

            switchPriceMode("1")

            // Cleared first, so an asset with no entry in adTopList leaves it null and checkData
            // later rejects the ad.
            selectedAdLimit = null
            // A null list hides the top-ad views, and an empty list leaves them as they were.
            // Otherwise they are shown only when the matching entry has a positive top_min_amount.
            if (adTopList == null) {
                tv_top_ad.hide(true)
                ck_top_ad.hide(true)
                v_top_ad.hide(true)
            } else if (adTopList!!.isNotEmpty()) {
                for (item in adTopList!!) {
                    if (item.asset == currentAsset) {
                        selectedAdLimit = item
                        break
                    }
                }

                if (selectedAdLimit != null) {
                    if (selectedAdLimit!!.top_min_amount > 0) {
                        tv_top_ad.visit()
                        ck_top_ad.visit()
                        v_top_ad.visit()
                    } else {
                        v_top_ad.hide(true)
                        tv_top_ad.hide(true)
                        ck_top_ad.hide(true)
                    }
                } else {
                    v_top_ad.hide(true)
                    tv_top_ad.hide(true)
                    ck_top_ad.hide(true)
                }
            }
        }
    }

    /**
     * Shows the reference price for the current side and mode. Fixed mode uses latest_fixed_buy or
     * latest_fixed_sell, and float mode uses latest_dynamic_buy or latest_dynamic_sell. Each goes
     * through StringUtil.replaseNull with the plain price as fallback and is followed by the
     * currency code.
     */
    private fun updatePriceTag() {
        if (currentPrice == null) {
            tv_price_tag3.text = "--"
        } else {
            val isFixType = priceMethodType == "1"
            if (isFixType) {
                tv_price_tag3.text =
                    "${StringUtil.replaseNull(
                        if (isBuy) currentPrice!!.latest_fixed_buy else currentPrice!!.latest_fixed_sell,
                        currentPrice!!.price
                    )} ${selectedCurrency?.currency_code}"
            } else {
                tv_price_tag3.text =
                    "${StringUtil.replaseNull(
                        if (isBuy) currentPrice!!.latest_dynamic_buy else currentPrice!!.latest_dynamic_sell,
                        currentPrice!!.price
                    )} ${selectedCurrency?.currency_code}"
            }
        }
    }

    /**
     * Writes the per-order limit hints as the price times the asset's quantity limits, formatted
     * by DataUtils.loadCommon. It uses the same three-way choice as getLimitHint but keys on
     * isChecked alone; any missing input shows '--'. The ranges match the ones checkData enforces
     * with plain multiplication.
     */
    private fun updateLimitHints() {
        if (getPriceValue() == null || selectedAsset == null || selectedCurrency == null) {
            et_amount_low.hint = getString(R.string.otc_no_less_than, "--")
            et_amount_high.hint = getString(R.string.otc_no_more_than, "--")
        } else {
            val price = getPriceValue() ?: 0.0
            var startValue = 0.0
            var endValue = 0.0

            //大额直售
            if (ck_big_ad.isChecked) {
                startValue = StringUtil.mul(price, selectedAsset!!.big_order_min_limit)
                endValue = StringUtil.mul(price, selectedAsset!!.big_order_max_limit)
            } else {
                //顶部广告
                if (ck_top_ad.isChecked && selectedAdLimit != null) {
                    startValue = StringUtil.mul(price, selectedAdLimit!!.top_min_amount)
                    endValue = StringUtil.mul(price, selectedAsset!!.withdraw_max)
                } else {
                    startValue = StringUtil.mul(price, selectedAsset!!.withdraw_min)
                    endValue = StringUtil.mul(price, selectedAsset!!.withdraw_max)
                }
            }
            et_amount_low.hint =
                getString(R.string.otc_no_less_than, DataUtils.loadCommon(startValue))
            et_amount_high.hint = getString(R.string.otc_no_more_than, DataUtils.loadCommon(endValue))
        }
    }

    /**
     * Clears the price inputs, per-order fields and ad boxes, returns to fixed mode, and looks up
     * the PriceBean for the selected asset in this currency's price list. The price filter uses
     * pricePrecision unless the currency is the asset's own, in which case the asset's default
     * precision applies, as in getPriceValue.
     */
    private fun onCurrencySelected() {
        selectedCurrency?.let {
            val currentCurrency = it.currency_code
            resetPriceInputs()
            resetFormFields(false)

            currentPrice = null
            switchPriceMode("1")
            //更新价格
            val prices = it.price
            if (prices != null) {
                // The first match wins; with no match, currentPrice stays null and the tag stays
                // '--'.
                for (p in prices) {
                    if (p.asset == selectedAsset?.asset_code) {
                        currentPrice = p
                        break
                    }
                }
            }

            currentPrice?.let { price ->
                if (price.asset == selectedAsset?.asset_code) {
                    updatePriceTag()
                }
            }

            if (currentCurrency != selectedAsset?.currency) {
                et_price.filters = arrayOf(MyInputFilter(pricePrecision))
            } else {
                et_price.filters = arrayOf(MyInputFilter(StringUtil.replaseNull(selectedAsset?.default_currency_precision, pricePrecision.toString()).toInt()))
            }

            tv_fab_txt.text = currentCurrency
            tv_price_danwei.text = currentCurrency
            tv_amount_high_danwei.text = currentCurrency
            tv_amount_low_danwei.text = currentCurrency.toString()
            // The right padding of both limit inputs is set to the currency code's width measured
            // with tv_amount_high_danwei's paint; resetPriceInputs sets it back to zero.
            val topPadding = ScreenUtil.dip2px(this, 10f)
            selectedCurrency?.let { coin ->
                tv_amount_high_danwei.paint.let {
                    et_amount_high.setPadding(
                        0,
                        topPadding,
                        it.measureText(coin.currency_code).toInt(),
                        topPadding
                    )
                    et_amount_low.setPadding(
                        0,
                        topPadding,
                        it.measureText(coin.currency_code).toInt(),
                        topPadding
                    )
                }
            }
            updateLimitHints()
        }
    }

    private fun parseDoubleOrZero(text: String?): Double {
        if (TextUtils.isEmpty(text)) {
            return 0.0
        }
        return text!!.toDouble()
    }

    /**
     * Returns null when the active mode's input is empty or the asset or currency is missing.
     * Fixed mode parses et_price and passes it to DataUtils.doubleConvert with pricePrecision, or
     * with the asset's default_currency_precision when the currency is the asset's own. Float mode
     * scales the side's dynamic reference price by (100 ± percent) / 100.
     */
    private fun getPriceValue(): Double? {
        val priceText = et_price.text.toString().trim()
        if (priceMethodType == "1" && TextUtils.isEmpty(priceText)) {
            return null
        }
        if (priceMethodType == "2" && TextUtils.isEmpty(et_float_percent.text.toString().trim())) {
            return null
        }
        return if (selectedAsset == null || selectedCurrency == null) {
            null
        } else if (priceMethodType == "1") {
            val rateValue =
                if (selectedCurrency?.currency_code != selectedAsset?.currency) {
                    DataUtils.doubleConvert(priceText.toDouble(), pricePrecision)
                } else {
                    DataUtils.doubleConvert(
                        priceText.toDouble(),
                        StringUtil.replaseNull(
                            selectedAsset?.default_currency_precision,
                            pricePrecision.toString()
                        ).toInt()
                    )
                }
            rateValue
        } else {
            //根据策略计算
            var finalPrice = 0.0
            // Example: a reference of 100.0 with percent 2 and floatDown true gives 100 × 102 ×
            // 0.01 = 102.0, and floatDown false negates the percent for 98.0, both before
            // DataUtils.doubleConvert. A missing currentPrice, or one for another asset, leaves
            // 0.0 rather than null.
            currentPrice?.let {
                if (it.asset == selectedAsset?.asset_code) {
                    var percent = StringUtil.replaseNull(et_float_percent.text.toString().trim(), "0.0")
                    var pValue = percent.toDouble()
                    val price = parseDoubleOrZero(
                        StringUtil.replaseNull(
                            if (isBuy) {
                                it.latest_dynamic_buy
                            } else {
                                it.latest_dynamic_sell
                            }, it.price
                        )
                    )

                    if (!floatDown) {
                        pValue = -pValue
                    }
                    finalPrice = DataUtils.doubleConvert(
                        price * (100 + pValue) * 0.01,
                        StringUtil.replaseNull(
                            selectedAsset!!.default_currency_precision,
                            "2"
                        ).toInt()
                    )
                }
            }
            finalPrice
        }
    }

    private fun updateFloatLowText() {
        if (floatDown) {
            et_float_low.setText(getString(R.string.otc_new_method_float1))
        } else {
            et_float_low.setText(getString(R.string.otc_new_method_float2))
        }
    }

    /**
     * Returns -1 when nothing is selected, the index whose code matches the selection, or 0 when
     * the selection is not in the list.
     */
    private fun getSelectedIndex(selectType: String): Int {
        if (selectType == TYPE_ASSET) {
            if (selectedAsset == null) {
                return -1
            }
            assetList!!.forEachIndexed { i, it ->
                if (it.asset_code == selectedAsset!!.asset_code) {
                    return i
                }
            }
            return 0
        } else {
            if (selectedCurrency == null) {
                return -1
            }
            currencyList!!.forEachIndexed { i, it ->
                if (it.currency_code == selectedCurrency!!.currency_code) {
                    return i
                }
            }
            return 0
        }
    }

    private fun getSelectList(selectType: String): ArrayList<out Any> {
        return if (selectType == TYPE_ASSET) {
            assetList!!
        } else {
            currencyList!!
        }

    }

    private fun resetAssetFields() {
        tv_asset_txt.text = ""
        et_amount.text.clear()
        tv_amount_danwei.text = ""
    }

    /**
     * Clears the currency label, both price inputs and the reference tag, and removes the right
     * padding that onCurrencySelected added to the limit inputs.
     */
    private fun resetPriceInputs() {
        tv_fab_txt.text = ""
        et_price.text.clear()
        tv_price_tag3.text = "--"
        tv_price_danwei.text = ""
        et_float_percent.setText("")

        ScreenUtil.dip2px(this, 10F).let {
            et_amount_high.setPadding(0, it, 0, it)
            et_amount_low.setPadding(0, it, 0, it)
        }
    }

    /**
     * The ad boxes are always unchecked; the payment boxes are cleared only when resetCheckBoxs is
     * true, which only switchSide passes.
     */
    private fun resetFormFields(resetCheckBoxs: Boolean) {
        et_amount_low.text.clear()
        tv_amount_low_danwei.text = ""
        et_amount_high.text.clear()
        tv_amount_high_danwei.text = ""
        if (resetCheckBoxs) {
            ck_zhi.isChecked = false
            ck_wx.isChecked = false
            ck_card.isChecked = false
        }
        ck_top_ad.isChecked = false
        ck_big_ad.isChecked = false
    }

    /**
     * Keeps the big-ad and top-ad boxes mutually exclusive. The other box is unchecked with its
     * listener detached, so this method does not fire again for it, and the listener is then
     * reattached.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.id == ck_big_ad.id) {
            if (isChecked) {
                if (ck_top_ad.isChecked) {
                    ck_top_ad.setOnCheckedChangeListener(null)
                    ck_top_ad.isChecked = false
                    ck_top_ad.setOnCheckedChangeListener(this)
                }
                // Checking big ad shows the big-ad quantity range, and unchecking shows the normal
                // ad range.
                selectedAsset?.let {
                    XjToastUtils.showToastCenter(
                        getString(
                            R.string.big_alert_amount,
                            "${it.big_ad_min_limit} ${it.asset_code} ~ ${it.big_ad_max_limit} ${it.asset_code}"
                        )
                    )
                }
            } else {
                selectedAsset?.let {
                    XjToastUtils.showToastCenter(
                        getString(R.string.public_ad_amount_between, "${DataUtils.loadCommon(it.ad_min_limit)} ${it.asset_code}~${DataUtils.loadCommon(it.ad_max_limit)} ${it.asset_code}")
                    )
                }
            }
            //清空数据
            et_amount_low.text.clear()
            et_amount_high.text.clear()
            et_amount.text.clear()
            updateAmountHint()
            updateLimitHints()
        } else if (buttonView.id == ck_top_ad.id) {
            // Checking top ad only unchecks big ad; either way the inputs and hints are reset
            // without a toast.
            if (isChecked) {
                if (ck_big_ad.isChecked) {
                    ck_big_ad.setOnCheckedChangeListener(null)
                    ck_big_ad.isChecked = false
                    ck_big_ad.setOnCheckedChangeListener(this)
                }
            }
            et_amount.text.clear()
            et_amount_low.text.clear()
            et_amount_high.text.clear()
            updateAmountHint()
            updateLimitHints()
        }
    }

    // positive判断是否是买入
    private fun switchSide(positive: Boolean) {
        // Changing side clears every input, including the payment boxes, and drops the asset and
        // currency. floatDown becomes true for sell and false for buy, so by default a sell ad
        // adds the percent to the reference price and a buy ad subtracts it.
        isBuy = positive

        floatDown = !positive
        updateFloatLowText()

        resetAssetFields()
        resetPriceInputs()
        resetFormFields(true)

        switchPriceMode("1")
        selectedCurrency = null
        selectedAsset = null
    }


    /**
     * The total-amount hint is the big-ad quantity range while big ad is checked, otherwise
     * ad_min_limit ~ ad_max_limit through DataUtils.loadCommon, or a generic prompt when no asset
     * is chosen.
     */
    private fun updateAmountHint() {
        if (selectedAsset != null) {
            if (ck_big_ad.isChecked) {
                et_amount.hint =
                    "${selectedAsset!!.big_ad_min_limit} ~ ${selectedAsset!!.big_ad_max_limit}"
            } else {
                et_amount.hint =
                    DataUtils.loadCommon(selectedAsset!!.ad_min_limit) + " ~ " + DataUtils.loadCommon(selectedAsset!!.ad_max_limit)
            }
        } else {
            et_amount.hint = getString(R.string.otc_input_tip)
        }
    }

    /**
     * Replaces both lists together, and only when both arrays are non-null and non-empty;
     * otherwise the previous lists stay, possibly null, and the caller then disables the matching
     * picker.
     */
    private fun setSelectionLists(
        assets: ArrayList<OTCKind>?,
        currencies: ArrayList<CurrencyKind>?
    ) {
        assets?.takeIf { it.isNotEmpty() }?.let {
            currencies?.takeIf { list -> list.isNotEmpty() }?.let {
                assetList = assets
                currencyList = currencies
            }
        }
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // The child at index 0 of the group is buy; any other child means sell.
        switchSide(radioGroup.indexOfChild(radioGroup.findViewById<View>(checkedId)) == 0)
    }

    /**
     * Resends only the requests whose tag is absent; because the checks use contains, '#currency'
     * satisfies 'currency'.
     */
    override fun onRetry() {
        super.onRetry()
        if (!loadedTags.contains("assetinfo")) {
            loadCoinListData()
        }
        if (!loadedTags.contains("currency")) {
            loadAssetAndCurrency()
        }
        if (!loadedTags.contains("method")) {
            loadPayMethods()
        }
        if (!loadedTags.contains("#info")) {
            loadUserInfo()
        }
    }

    /**
     * All four tags must be present; each success callback calls this right after appending its
     * own tag, so whichever response arrives last hides the placeholder.
     */
    private fun isDataLoaded(): Boolean {
        return loadedTags.contains("currency") && loadedTags.contains("method") && loadedTags.contains(
            "#info"
        ) && loadedTags.contains("assetinfo")
    }

    override fun onDestroy() {
        // Disposes every request added to disposables before the activity is torn down.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * GET user/info parsed with fastjson: is_large_merchant sets merchantEnableBig, and
     * merchant_ad_limit is converted through Gson into adTopList. The tag is appended before
     * parsing, so the placeholder can hide even when the body is null. A failure shows a toast and
     * the retry view.
     */
    private fun loadUserInfo() {
        disposables.add(
            HttpProxy.createBuilder().setUrl(Constants.getOTCUrl("user/info"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(s: String?) {
                        loadedTags += "#info"
                        if (isDataLoaded()) {
                            hidePlaceHolder()
                        }
                        s?.let {
                            var jsonObject = JSON.parseObject(s)
                            var gson = Gson()
                            val jsonList = jsonObject.getJSONArray("merchant_ad_limit")
                            merchantEnableBig = jsonObject.getBoolean("is_large_merchant")
                            adTopList = gson.fromJson<ArrayList<OTCAdLimit>>(
                                jsonList.toString(),
                                object : TypeToken<ArrayList<OTCAdLimit>>() {}.type
                            )
                        }

                    }

                    override fun onTokenExpired(code: Int) {
                    }

                    override fun onFailed(code: String, msg: String?) {
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                        showRetryView()
                    }

                    override fun onComplete() {
                    }
                }).build().executeIt()
        )
    }

    /**
     * GET asset parsed with org.json: the assets and currency arrays become OTCKind and
     * CurrencyKind lists through Gson, and price_precision sets pricePrecision, falling back to 2.
     * Each picker is enabled only when setSelectionLists stored its list.
     */
    private fun loadAssetAndCurrency() {
        disposables.add(HttpProxy.createBuilder()
            .setUrl(Constants.getOTCUrl("asset"))
            .setMthod(HttpMethod.GET)
            .setMap(null)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onTokenExpired(code: Int) {

                }

                override fun onFailed(code: String, msg: String?) {
                    XjToastUtils.showToastCenter(msg)
                    showRetryView()
                }

                // Declares that building JSONObject from a malformed body can throw JSONException.
                @Throws(JSONException::class)
                override fun onNext(s: String?) {
                    loadedTags += "#currency"
                    if (isDataLoaded()) {
                        hidePlaceHolder()
                    }
                    s?.let {
                        var jsonObject = JSONObject(s)
                        val assetsString = jsonObject.optString("assets", "")
                        val currencyString = jsonObject.optString("currency", "")
                        pricePrecision = jsonObject.optInt("price_precision", 2)
                        var gson = Gson()
                        val assetType = object : TypeToken<ArrayList<OTCKind>>() {}.type
                        val assetObjects =
                            gson.fromJson<ArrayList<OTCKind>>(assetsString, assetType)
                        val currencyType = object : TypeToken<ArrayList<CurrencyKind>>() {}.type
                        val currencyObjects =
                            gson.fromJson<ArrayList<CurrencyKind>>(currencyString, currencyType)

                        setSelectionLists(assetObjects, currencyObjects)
                        tv_fab_txt.isEnabled = currencyList != null
                        tv_asset_txt.isEnabled = assetList != null
                    }
                }

                override fun onComplete() {
                }
            }).build()
            .executeIt())
    }

    /**
     * GET user/payMethod with isMerchant=true. Every returned type code is appended to
     * payMethodCodes. A box is made visible only for an entry with status 0, where type 0 maps to
     * ck_card, 1 to ck_zhi and 2 to ck_wx. Token expiry opens login, and a failure shows the retry
     * view.
     */
    private fun loadPayMethods() {
        val map = hashMapOf<String, String>().apply {
            put("isMerchant", "true")
        }
        disposables.add(
            HttpProxy.createBuilder().setMthod(HttpMethod.GET)
                .setUrl(Constants.getOTCUrl("user/payMethod"))
                .setMap(map)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }

                    override fun onFailed(code: String, msg: String?) {
                        showRetryView()
                    }

                    override fun onNext(s: String?) {
                        loadedTags += "#method"
                        if (isDataLoaded()) {
                            hidePlaceHolder()
                        }
                        s?.let {
                            var gson = Gson()
                            val type = object : TypeToken<ArrayList<OTCPayMethod>>() {}.type
                            val list = gson.fromJson<ArrayList<OTCPayMethod>>(s, type)
                            payMethodCodes = ""
                            for (item in list!!) {
                                payMethodCodes += item.type
                                if (item.type == 0 && item.status == 0) {
                                    ck_card?.visit()
                                }
                                if (item.type == 1 && item.status == 0) {
                                    ck_zhi?.visit()
                                }
                                if (item.type == 2 && item.status == 0) {
                                    ck_wx?.visit()
                                }
                            }
                        }
                    }

                    override fun onComplete() {
                    }
                }).build().executeIt()
        )
    }

    //获取资产可用余额
    fun loadCoinListData() {
        // GET user/balance converted by HttpProxy into FabiAsset items. A map of asset to
        // available is built fully before it replaces assetBalances. A failure here only shows a
        // toast.
        disposables.add(HttpProxy.createBuilder()
            .setMap(null)
            .setUrl(Constants.getOTCUrl("user/balance"))
            .setMthod(HttpMethod.GET)
            .build(ConvertType.LIST, FabiAsset::class.java, object :
                ConvertCallbackImpl<ArrayList<FabiAsset>>() {

                override fun onFailed(code: String, msg: String?) {
                    showToast(msg)
                }

                override fun onNext(s: ArrayList<FabiAsset>?) {
                    loadedTags += "#assetinfo"
                    if (isDataLoaded()) {
                        hidePlaceHolder()
                    }
                    s?.let {
                        val map = HashMap<String, String>()
                        for (asset in it) {
                            map[asset.asset] = asset.available
                        }
                        assetBalances.clear()
                        assetBalances.putAll(map)
                    }
                }

                override fun onComplete() {

                }

                override fun onTokenExpired(code: Int) {

                }
            })
            .executeIt())
    }


    /**
     * Checks the submission rules in order and stops at the first failure with a toast. The order
     * is: required fields and price, asset and currency, the float range, total value covering the
     * upper limit, and a top-ad limit entry. Then come the mode-specific amount and per-order
     * rules, the sell balance, upper above lower, payment methods, and finally the loaded method
     * list for sell.
     */
    private fun checkData(): Boolean {
        val amountStr = et_amount.text.toString()
        val price = getPriceValue()

        val amountLowStr = et_amount_low.text.toString()
        val amountHighStr = et_amount_high.text.toString()

        // getPriceValue is null for an empty active input or a missing selection, so an empty
        // float percent is caught here before its range check.
        if (StringUtil.isStrHasEmpty(amountStr, amountHighStr, amountLowStr) || price == null) {
            XjToastUtils.showToastCenter(getString(R.string.params_null_check), applicationContext)
            return false
        }

        if (selectedCurrency == null || selectedAsset == null) {
            XjToastUtils.showToastCenter(getString(R.string.params_null_check), applicationContext)
            return false
        }

        selectedAsset?.let {
            if (priceMethodType == "2") {
                val dynacmicAmount = et_float_percent.text.toString().trim()
                // The percent must lie within float_config_min_limit to float_config_max_limit
                // inclusive; with limits 0 and 10, the value 10 passes and 10.5 fails.
                if (TextUtils.isEmpty(dynacmicAmount)
                    || (dynacmicAmount.toDouble() < it.float_config_min_limit)
                    || (dynacmicAmount.toDouble() > it.float_config_max_limit)
                ) {
                    XjToastUtils.showToastCenter(getString(R.string.otc_new_method_float_limit, "${it.float_config_min_limit}~${it.float_config_max_limit}"))
                    return false
                }
            }

            // Total quantity times price must reach the upper per-order limit: an amount of 50 at
            // price 7.0 covers 350, so an upper limit of 400 fails.
            if (amountStr.toDouble() * price < amountHighStr.toDouble()) {
                XjToastUtils.showToastCenter(getString(R.string.otc_total_alert))
                return false
            }

            // An asset without a matching merchant_ad_limit entry is refused whichever ad box is
            // checked.
            if (selectedAdLimit == null) {
                XjToastUtils.showToastCenter(getString(R.string.otc_asset_enable))
                return false
            }

            // Big ad: the quantity must lie within big_ad_min_limit and big_ad_max_limit. Then the
            // lower limit must be at least big_order_min_limit × price, the upper at most
            // big_order_max_limit × price, and the upper strictly above the lower. The empty
            // branch is the passing case.
            if (ck_big_ad.isShown && ck_big_ad.isChecked) {
                if (!(amountStr.toDouble() < (it.big_ad_min_limit) || amountStr.toDouble() > it.big_ad_max_limit)) {
                    if (amountLowStr.toDouble() >= it.big_order_min_limit * price && amountHighStr.toDouble() <= it.big_order_max_limit * price
                        && amountHighStr.toDouble() > amountLowStr.toDouble()
                    ) {
                    } else {
                        XjToastUtils.showToastCenter(
                            getString(
                                R.string.big_alert_single_e,
                                "${DataUtils.loadCommon(it.big_order_min_limit * price)} ${selectedCurrency?.currency_code}~ ${DataUtils.loadCommon(it.big_order_max_limit * price)} ${selectedCurrency?.currency_code} "
                            )
                        )
                        return false
                    }
                } else {
                    XjToastUtils.showToastCenter(
                        getString(
                            R.string.big_alert_amount, "${it.big_ad_min_limit} ${it.asset_code} ~ ${it.big_ad_max_limit} ${it.asset_code}"
                        )
                    )
                    return false
                }
            } else if (ck_top_ad.isShown && ck_top_ad.isChecked) {
                if (!TextUtils.isEmpty(amountStr)) {
                    if (amountStr.toDouble() < it.ad_min_limit || amountStr.toDouble() > it.ad_max_limit
                    ) {
                        XjToastUtils.showToastCenter(
                            getString(R.string.public_ad_amount_between, "${DataUtils.loadCommon(it.ad_min_limit)} ${it.asset_code}~${DataUtils.loadCommon(it.ad_max_limit)} ${it.asset_code}")
                        )
                        return false
                    }
                }

                if (selectedAdLimit != null && ((ck_top_ad.isShown && ck_top_ad.isChecked && amountLowStr.toDouble() < selectedAdLimit!!.top_min_amount * price)
                            || amountHighStr.toDouble() > (it.withdraw_max * price))
                ) {
                    XjToastUtils.showToastCenter(
                        getString(
                            R.string.top_alert,
                            "${DataUtils.loadCommon(selectedAdLimit!!.top_min_amount * price)} ${selectedCurrency?.currency_code} ~"
                                    + " ${DataUtils.loadCommon(it.withdraw_max * price)} ${selectedCurrency?.currency_code}"
                        )
                    )
                    return false
                }
            } else {
                if (!TextUtils.isEmpty(amountStr)) {
                    if (amountStr.toDouble() < it.ad_min_limit || amountStr.toDouble() > it.ad_max_limit) {
                        XjToastUtils.showToastCenter(
                            getString(
                                R.string.public_ad_amount_between,
                                "${DataUtils.loadCommon(it.ad_min_limit)} ${it.asset_code}~${DataUtils.loadCommon(it.ad_max_limit)} ${it.asset_code}"
                            )
                        )
                        return false
                    }
                }
                if (amountLowStr.toDouble() < it.withdraw_min * price) {
                    XjToastUtils.showToastCenter(
                        getString(
                            R.string.fabi_ad_amount_min_alert,
                            "${DataUtils.loadCommon(it.withdraw_min * price)}"
                        ),
                        applicationContext
                    )
                    return false
                }
                if (amountHighStr.toDouble() > it.withdraw_max * price) {
                    XjToastUtils.showToastCenter(
                        getString(
                            R.string.fabi_ad_amount_max,
                            "${DataUtils.loadCommon(it.withdraw_max * price)}"
                        ),
                        applicationContext
                    )
                    return false
                }
            }
            // Runs only for sell and only when a balance for this asset was loaded: the amount and
            // balance strings go to DataUtils.judgeBigDecimalGreateEqual, and a true result blocks
            // the ad.
            if (!isBuy && assetBalances.containsKey(it.asset_code)) {
                StringUtil.replaseNull(assetBalances[it.asset_code], "0.0").let { balance ->
                    if (DataUtils.judgeBigDecimalGreateEqual(amountStr, balance, false)) {
                        XjToastUtils.showToastCenter(getString(R.string.asset_not_enough))
                        return false
                    }
                }
            }
        }

        // Applies in every mode, and equal limits also fail.
        if (amountHighStr.toDouble() <= (amountLowStr.toDouble())) {
            XjToastUtils.showToastCenter(getString(R.string.mo_more_limit), applicationContext)
            return false
        }

        if (TextUtils.isEmpty(payMethodTypes)) {
            XjToastUtils.showToastCenter(getString(R.string.fabi_method_alert), applicationContext)
            return false
        }

        // A sell ad waits for the payment-method response, then requires that the server returned
        // at least one method.
        if (!loadedTags.contains("method") && !isBuy) {
            XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            return false
        }

        if (!isBuy && TextUtils.isEmpty(payMethodCodes)) {
            XjToastUtils.showToastCenter(getString(R.string.fabi_method_alert), applicationContext)
            return false
        }
        return true
    }

}
