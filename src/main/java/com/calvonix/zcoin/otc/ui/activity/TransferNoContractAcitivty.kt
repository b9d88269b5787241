/*
 * Moves an amount of one asset between two accounts, TYPE_BIT and TYPE_FAB, and shows the
 * available balance of the source account. onCreate sets the starting direction from the "target"
 * extra and fetches the asset list. The response feeds selectDefaultAsset and refreshAssetView,
 * which show the chosen asset. iv_convert, tv_all and tv_go then read the shared fromType, toType
 * and selectedAsset. A successful submitTransfer adjusts the cached balances in place rather than
 * reloading them, then offers a dialog that leads to trading.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.TransferAsset
import com.calvonix.zcoin.common_func.bean.TransferType
import com.calvonix.zcoin.common_func.bean.UpdateExchangeEvent
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.forgroundNOK
import com.calvonix.zcoin.otc.widget.FabRegisterDialog
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CenterAlignImageSpan
import com.calvonix.zcoin.widget.SimpleConfirmDialog

import kotlinx.android.synthetic.main.activity_transfer.*
import org.greenrobot.eventbus.EventBus

/**
 * The screen is driven by four mutable fields: fromType/toType hold the direction and
 * selectedAsset holds the current coin. Every balance, precision filter and enable state is
 * recomputed from them by refreshFromBalance and refreshAssetView.
 */
class TransferNoContractAcitivty : BaseKtActivity() {

    /**
     * Each successful iv_convert tap flips this. setDirection uses it to pick which TextView acts
     * as the source label, and animateSwap uses it to pick which way the labels slide.
     */
    private var swapped = false

    /**
     * Built once on the first showCoinDialog call and reused afterwards, so its item listener is
     * created only once.
     */
    private var mCoinDialog: TransferSelectBottomDialog? = null
    /**
     * The list the dialog currently shows. The single listener reads from this field, so a click
     * position always indexes the latest copy, not the list that existed when the listener was
     * made.
     */
    private var mCoinDialogList: ArrayList<TransferAsset>? = null

    /**
     * Null until the asset list arrives, or when no asset fits the direction. It references an
     * element of assetList, so updateBalances changing its fields also changes that list entry.
     */
    private var selectedAsset: TransferAsset? = null
    private var fromType = TransferType.TYPE_BIT
    private var toType = TransferType.TYPE_FAB
    /**
     * Null before the first successful response. An empty list means the server returned no
     * assets, and et_coin clicks are then ignored.
     */
    private var assetList: ArrayList<TransferAsset>? = null
    /**
     * Asset name from the "coin" extra. selectDefaultAsset prefers the filtered entry whose asset
     * equals it.
     */
    private var presetCoin: String? = ""
    /**
     * Code searched for in transfer_out_type / transfer_in_type. contains is a substring test, so
     * a value such as "1,2" matches.
     */
    private val transferCode = "1"
    private var registerDialog: FabRegisterDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer)
        // The right toolbar icon opens TransferRecordViewActivity.
        initToolbar(null, getString(R.string.fabi_hua_title), R.mipmap.icon_return_back, null, R.mipmap.icon_hua_record,
                View.OnClickListener {
                    goToActivity(Intent(this@TransferNoContractAcitivty, TransferRecordViewActivity::class.java))
                })
        // Any "target" value other than TYPE_FAB.vaule, including a missing extra, makes TYPE_BIT
        // the source.
        val targetValue = intent.getIntExtra("target", TransferType.TYPE_BIT.vaule)
        presetCoin = intent.getStringExtra("coin")
        // swapped is still false here, so tv_from receives the source label and tv_to the target
        // label.
        setDirection(true, if (targetValue == TransferType.TYPE_FAB.vaule) TransferType.TYPE_FAB else TransferType.TYPE_BIT)
        // The placeholder stays until loadTransferAsset succeeds or shows the retry view.
        showLoadding()
        loadTransferAsset()

        et_coin.setOnClickListener {
            // Only a loaded but empty list blocks the click. With a null list, showCoinDialog gets
            // null from getFilteredAssets and shows nothing.
            if (assetList != null && assetList!!.isEmpty()) {
                return@setOnClickListener
            }
            showCoinDialog()
        }

        iv_convert.setOnClickListener {
            // The swap only exchanges fromType and toType and keeps the same asset. The labels are
            // not rewritten; the animation moves the two TextViews instead.
            if (canConvert()) {
                swapped = !swapped
                val fromTmp = fromType
                fromType = toType
                toType = fromTmp
                // Re-applies the precision filter and balance text for the new source account, and
                // animates the label swap.
                refreshFromBalance(true)
            } else {
                // Uses an empty name when no asset is selected.
                val asset = selectedAsset?.asset ?: ""
                XjToastUtils.showToastTop(getString(R.string.transfer_warn_alert, asset), this@TransferNoContractAcitivty)
            }
        }

        tv_all.setOnClickListener {
            if (selectedAsset != null) {
                val filters = et_num.filters
                // Reads the balance of the current source account: exchangeAvailable for TYPE_BIT,
                // OTCAvailable for TYPE_FAB.
                val available = getAvailable(fromType, selectedAsset!!)
                // refreshFromBalance installs a MyInputFilter as the only filter, so normally the
                // balance is formatted to that filter's dotLength. Without one, it falls back to
                // loadCommon.
                if (filters == null || filters.isEmpty() || filters[0] !is MyInputFilter) {
                    et_num.setText(DataUtils.loadCommon(available))
                } else {
                    et_num.setText(DataUtils.loadDecimal(available, (filters[0] as MyInputFilter).dotLength))
                }
            } else {
                XjToastUtils.showToastCenter(getString(R.string.bi_select), this@TransferNoContractAcitivty)
            }
        }
        tv_go.setOnClickListener(object : SubClickListener(getString(R.string.toast_fast_error)) {
            // The checks run in order: account registration, non-empty amount, selected asset. The
            // first one that fails stops the submit.
            override fun singleClick() {
                // Passes no callback, so the register dialog gets null through updateCallback.
                if (!fabExistOrGO(null)) {
                    return
                }
                if (TextUtils.isEmpty(et_num.text.toString())) {
                    XjToastUtils.showToastCenter(getString(R.string.otc_input_amount), this@TransferNoContractAcitivty)
                    return
                }
                if (selectedAsset == null) {
                    XjToastUtils.showToastCenter(getString(R.string.bi_select), this@TransferNoContractAcitivty)
                    return
                }
                submitTransfer(fromType, toType)
            }
        })

        et_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val inputValue = et_num.text.toString()
                // Skips the update when tv_go.isDataEnable already equals "trimmed input is
                // non-empty". Otherwise the button is enabled only if an asset is also selected.
                if (inputValue.trim().isEmpty().not() == tv_go.isDataEnable) {
                    return
                }
                tv_go.isEnabled = selectedAsset != null && et_num.text.toString().trim().isEmpty().not()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

    }

    override fun onRetry() {
        super.onRetry()
        // Re-runs the same GET that failed. On success, the placeholder is hidden and the default
        // selection is made again.
        loadTransferAsset()
    }

    /**
     * Choice order: nothing when the list is null or empty; clear the selection when no asset fits
     * the direction; take the first entry when presetCoin is empty; otherwise take the matching
     * entry, falling back to the first. Example: presetCoin "X" absent from the filtered list
     * selects filtered[0].
     */
    private fun selectDefaultAsset() {
        if (assetList == null || assetList!!.isEmpty()) {
            return
        }
        val filtered = getFilteredAssets()
        if (filtered == null || filtered.isEmpty()) {
            selectedAsset = null
            refreshAssetView()
            return
        }
        if (TextUtils.isEmpty(presetCoin)) {
            selectedAsset = filtered[0]
            refreshAssetView()
            return
        }
        filtered.forEach {
            if (it.asset == presetCoin) {
                selectedAsset = it
                refreshAssetView()
                // forEach is inline, so this return leaves selectDefaultAsset itself, skipping the
                // fallback below.
                return
            }
        }
        selectedAsset = filtered[0]
        refreshAssetView()
    }

    /**
     * Checks whether the selected asset allows the opposite direction. From BIT→FAB, a swap needs
     * transfer_in_type to contain "1". From FAB→BIT, it needs transfer_out_type to contain "1". No
     * selection returns false.
     */
    private fun canConvert(): Boolean {
        val asset = selectedAsset
        if (asset != null) {
            if (toType == TransferType.TYPE_BIT) {
                if (fromType == TransferType.TYPE_FAB) {
                    return asset.transfer_out_type.contains("1")
                }
            } else {
                if (fromType == TransferType.TYPE_BIT) {
                    return asset.transfer_in_type.contains("1")
                }
                return false
            }
        }
        return false
    }

    /**
     * A BIT source with a FAB target keeps assets whose transfer_out_type contains transferCode.
     * Any other source keeps those whose transfer_in_type contains it. Returns null when assetList
     * is null, or when the source is BIT but the target is not FAB.
     */
    private fun getFilteredAssets(): List<TransferAsset>? {
        when (fromType) {
            TransferType.TYPE_BIT -> {
                if (toType == TransferType.TYPE_FAB) {
                    if (assetList != null) {
                        // The result holds the same TransferAsset objects as assetList, not
                        // copies.
                        val arrayList = ArrayList<TransferAsset>()
                        assetList!!.forEach {
                            if (it.transfer_out_type.contains(transferCode)) {
                                arrayList.add(it)
                            }
                        }
                        return arrayList
                    }
                }
            }
            else -> {
                if (assetList != null) {
                    val arrayList = ArrayList<TransferAsset>()
                    assetList!!.forEach {
                        if (it.transfer_in_type.contains(transferCode)) {
                            arrayList.add(it)
                        }
                    }
                    return arrayList
                }
            }
        }
        return null
    }

    private fun loadTransferAsset() {
        // GET with no parameters. The body is parsed as a JSON array of TransferAsset.
        HttpProxy.createBuilder()
                .setUrl(Constants.getUrl("user/contract/assetList"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        // Uses the application context for the toast, then swaps the content for
                        // the retry view, whose onRetry reloads.
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                        showRetryView()
                    }

                    override fun onNext(t: String?) {
                        // A null body leaves the placeholder and the previous list untouched.
                        if (t != null) {
                            hidePlaceHolder()
                            // Replaces the whole list, so a reload drops any balances changed
                            // locally by updateBalances.
                            assetList = Gson().fromJson(t, object : TypeToken<ArrayList<TransferAsset>>() {}.type)
                            selectDefaultAsset()
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onTokenExpired(code: Int) {
                    }
                }).build().executeIt()
    }

    private fun refreshAssetView() {
        // With no selection, the labels are blanked and submitting is disabled.
        if (selectedAsset == null) {
            tv_avaliable.text = ""
            tv_danwei.text = ""
            et_coin.text = ""
            tv_go.isEnabled = false
            return
        }
        // Clearing the input here also triggers the TextWatcher. The next line therefore always
        // evaluates to false, so a newly chosen asset starts with tv_go disabled until an amount
        // is typed.
        et_num.text.clear()
        tv_danwei.text = selectedAsset?.asset
        et_coin.text = selectedAsset?.asset
        tv_go.isEnabled = et_num.text.toString().trim().isEmpty().not()
        refreshFromBalance(false)
    }

    private fun showCoinDialog() {
        // The list shown matches the current direction. Nothing opens when it is null or empty.
        val selected = getFilteredAssets() ?: return
        if (selected.isEmpty()) {
            return
        }
        // A separate copy is stored, so the dialog's indices stay valid even though
        // getFilteredAssets builds a new list on every call.
        val copy = ArrayList<TransferAsset>(selected)
        mCoinDialogList = copy
        // Stays -1 when nothing is selected or the selected asset is not in the filtered list;
        // indexOfFirst also yields -1 for no match.
        var position = -1
        if (selectedAsset != null) {
            position = copy.indexOfFirst { it.asset == selectedAsset!!.asset }
        }
        if (mCoinDialog == null) {
            mCoinDialog = TransferSelectBottomDialog(this, object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    selectedAsset = mCoinDialogList!![position]
                    refreshAssetView()
                    mCoinDialog!!.dismiss()
                }

                override fun onItemButtonClick(view: View?, position: Int) {
                }

            }, null, -1, true)
        }
        mCoinDialog?.let {
            // The data is refreshed even when the dialog is not shown. It is shown only if the
            // activity is not finishing and the dialog is not already visible.
            it.reUpdateDataListMatch(copy, position)
            if (isFinishing) {
                return@let
            }
            if (it.isShowing) {
                return@let
            }
            it.show()
        }
    }


    /**
     * Reads the static FabitNewsActivity.fabiInfo. Null calls MyApplication.loginFinish() and
     * returns false. exist == false opens the register dialog with go and returns false. Only an
     * existing account returns true.
     */
    fun fabExistOrGO(go: (() -> Unit)?): Boolean {
        val fabiInfo = FabitNewsActivity.fabiInfo
        if (fabiInfo != null) {
            if (!fabiInfo.exist) {
                showRegisterDialog(go)
                return false
            }
        } else {
            MyApplication.loginFinish()
            return false
        }
        return true
    }


    /**
     * Does nothing unless PriceManager.getSymbolBe finds the symbol. The event is posted sticky so
     * that MainActivity can receive it even if it subscribes after this post.
     */
    private fun jumpToDeal(coin: String?) {
        if (coin != null && PriceManager.getSymbolBe(coin) != null) {
            EventBus.getDefault().postSticky(UpdateExchangeEvent(coin))
            val intent = Intent(this@TransferNoContractAcitivty, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the activities
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_DEAL)
            startActivity(intent)
            finishIt()
        }
    }

    /**
     * buy is true after a transfer out of TYPE_BIT; the right button then opens MainActivity on
     * the OTC page with buy_flag 1. Otherwise, the button searches PriceManager for a trading pair
     * containing coin and opens the deal page for it.
     */
    private fun showExchangeDialog(buy: Boolean, coin: String?) {
        val actionText = getString(if (buy) R.string.home_buy_coin else R.string.register_finish_bit_txt)
        val alert = getString(R.string.transfer_alert, actionText)
        val dialog = SimpleConfirmDialog(this, false)
                .bindBoldView(alert, true, true)
                .bindBtnText(getString(R.string.dialog_cancel), getString(R.string.go_excchange))
                .bindRight {
                    if (buy.not()) {
                        var symbol: String? = null
                        // For mUsdOrigin, mUsdOrigin_mRmbOrigin is tried first, then
                        // mRmbOrigin_mUsdOrigin. If neither key exists, BTC_coin and then ETH_coin
                        // are tried.
                        if (coin == PriceManager.mUsdOrigin) {
                            symbol = PriceManager.mUsdOrigin + "_" + PriceManager.mRmbOrigin
                            if (PriceManager.contansKey(symbol)) {
                                jumpToDeal(symbol)
                            } else {
                                symbol = PriceManager.mRmbOrigin + "_" + PriceManager.mUsdOrigin
                                if (PriceManager.contansKey(symbol).not()) {
                                    if (PriceManager.contansKey("BTC_$coin")) {
                                        symbol = "BTC_$coin"
                                    } else if (PriceManager.contansKey("ETH_$coin")) {
                                        symbol = "ETH_$coin"
                                    }
                                }
                            }
                        } else {
                            // For any other coin, the coin is the first part of the pair. Example:
                            // with only "LTC_BTC" present, coin "LTC" skips the mUsdOrigin pair
                            // and picks "LTC_BTC".
                            if (PriceManager.contansKey(coin + "_" + PriceManager.mUsdOrigin)) {
                                symbol = "${coin}_${PriceManager.mUsdOrigin}"
                            } else if (PriceManager.contansKey("${coin}_BTC")) {
                                symbol = "${coin}_BTC"
                            } else if (PriceManager.contansKey("${coin}_ETH")) {
                                symbol = "${coin}_ETH"
                            }
                        }
                        // When no pair was found, symbol stays null and the button opens nothing.
                        if (TextUtils.isEmpty(symbol).not()) {
                            jumpToDeal(symbol)
                        }
                    } else {
                        val intent = Intent(this@TransferNoContractAcitivty, MainActivity::class.java)
                        intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_OTC)
                        intent.putExtra("buy_flag", 1)
                        goToActivity(intent)
                        finish()

                    }
                }
        dialog.show()
    }

    private fun showRegisterDialog(go: (() -> Unit)?) {
        // Shown only when the account info is loaded; fabExistOrGO handles the null case itself.
        if (FabitNewsActivity.fabiInfo == null) {
            return
        }
        if (registerDialog == null) {
            registerDialog = FabRegisterDialog(this@TransferNoContractAcitivty)
        }
        registerDialog?.let {
            // The callback is replaced on every call, so a reused dialog runs the latest go.
            it.updateCallback(go)
            if (isFinishing) {
                return@let
            }
            if (it.isShowing) {
                return@let
            }
            it.show()
        }
    }

    /**
     * true locks the direction and asset pickers while a transfer request is running; false
     * unlocks them. Each request callback passes false.
     */
    private fun setInputEnabled(isFinish: Boolean) {
        iv_convert.isEnabled = !isFinish
        et_coin.isEnabled = !isFinish
    }

    /**
     * When swapped is true, tv_to holds the source label. isFrom true makes direction the source
     * and sets the other type as target; false makes direction the target. In this class it is
     * only called from onCreate, with isFrom true.
     */
    private fun setDirection(isFrom: Boolean, direction: TransferType) {
        var fromTv: TextView?
        var toTv: TextView?
        if (swapped) {
            fromTv = tv_to
            toTv = tv_from
        } else {
            fromTv = tv_from
            toTv = tv_to
        }
        if (isFrom) {
            fromType = direction
            when (direction) {
                TransferType.TYPE_BIT -> {
                    // 币币是fromType时
                    fromTv?.text = getString(R.string.fabi_bi_acount)
                    toTv?.text = getString(R.string.fabi_fa_acount)
                    toType = TransferType.TYPE_FAB
                }
                else -> {
                    fromTv?.text = getString(R.string.fabi_fa_acount)
                    toTv?.text = getString(R.string.fabi_bi_acount)
                    toType = TransferType.TYPE_BIT
                }
            }
        } else {
            toType = direction
            when (direction) {
                TransferType.TYPE_BIT -> {
                    // 币币是toType
                    fromTv?.text = getString(R.string.fabi_fa_acount)
                    toTv?.text = getString(R.string.fabi_bi_acount)
                    fromType = TransferType.TYPE_FAB
                }
                else -> {
                    // 法币是toType
                    fromTv?.text = getString(R.string.fabi_bi_acount)
                    // The two trailing spaces leave room for the arrow: the last character is
                    // covered by the CenterAlignImageSpan.
                    var to = SpannableString(getString(R.string.fabi_fa_acount) + "  ")
                    to.setSpan(CenterAlignImageSpan(this, R.mipmap.icon_arrow_bottom2), to.length - 1, to.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    toTv?.text = to
                    fromType = TransferType.TYPE_BIT
                }
            }
        }

    }

    private fun animateSwap() {
        if (swapped) {
            // Slide distance is the source label's width plus the convert icon's width. Example:
            // widths 200 and 40 move tv_from +240 px and tv_to −240 px. Unswapping animates both
            // back to 0.
            val toValue = tv_from.width + iv_convert.width.toFloat()
            val fromAni = ObjectAnimator.ofFloat(tv_from, "translationX", 0f, toValue)
            val toAni = ObjectAnimator.ofFloat(tv_to, "translationX", 0f, -toValue)
            // The icon rotates a full turn on every swap, in both directions, over the same 500 ms
            // as the slides.
            val textAni = ObjectAnimator.ofFloat(iv_convert, "rotation", 0f, 360f)
            AnimatorSet().apply {
                this.duration = 500
                this.playTogether(fromAni, toAni, textAni)
                this.start()
            }
        } else {
            val toValue = tv_from.width + iv_convert.width.toFloat()
            val fromAni = ObjectAnimator.ofFloat(tv_from, "translationX", toValue, 0f)
            val toAni = ObjectAnimator.ofFloat(tv_to, "translationX", -toValue, 0f)
            val textAni = ObjectAnimator.ofFloat(iv_convert, "rotation", 0f, 360f)
            AnimatorSet().apply {
                this.duration = 500
                this.playTogether(fromAni, toAni, textAni)
                this.start()
            }
        }
    }

    /**
     * Any type other than TYPE_BIT or TYPE_FAB reads contractAvailable.
     */
    private fun getAvailable(fromType1: TransferType, selectedAsset1: TransferAsset): String? {
        return when (fromType1) {
            TransferType.TYPE_BIT -> {
                selectedAsset1.exchangeAvailable
            }
            TransferType.TYPE_FAB -> {
                selectedAsset1.OTCAvailable
            }
            else -> {
                selectedAsset1.contractAvailable
            }
        }
    }


    private fun submitTransfer(fromType1: TransferType, toType1: TransferType) {
        val amount = et_num.text.toString()
        if (selectedAsset == null) {
            return
        }
        val asset = selectedAsset!!.asset
        val availableString = getAvailable(fromType1, selectedAsset!!)
        // Rejected with fabi_transfer_less when the amount is empty or when
        // judgeBigDecimalGreateEqual(amount, available, false) returns true. Otherwise the request
        // proceeds.
        if (TextUtils.isEmpty(amount) || DataUtils.judgeBigDecimalGreateEqual(amount, availableString, false)) {
            XjToastUtils.showToastCenter(getString(R.string.fabi_transfer_less), this@TransferNoContractAcitivty)
            return
        }
        // Taken before the request, so the follow-up dialog reflects the direction actually
        // submitted.
        val isTransferFrombit = fromType1 == TransferType.TYPE_BIT
        // Locks the pickers until a callback unlocks them. The callbacks use the captured
        // fromType1, toType1, asset and amount, not the live fields.
        setInputEnabled(true)
        val url: String
        val paramsMap: HashMap<String, String?>
        when (fromType1) {
            TransferType.TYPE_BIT -> {
                // A TYPE_BIT source posts type "1" to the getUrl endpoint; any other source posts
                // type "2" to the getOTCUrl endpoint.
                paramsMap = hashMapOf("asset" to asset, "amount" to amount, "type" to "1")
                url = Constants.getUrl("user/otc/transferOut")
            }
            else -> {
                paramsMap = hashMapOf("asset" to asset, "amount" to amount, "type" to "2")
                url = Constants.getOTCUrl("user/transfer")
            }
        }
        tv_go.showLoadding()
        HttpProxy.createBuilder()
                .setMthod(HttpMethod.POST)
                .setUrl(url)
                .setMap(paramsMap)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(code: String, msg: String?) {
                        tv_go?.resetTxt()
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                        setInputEnabled(false)
                    }

                    // On success, balances are adjusted locally with the submitted amount instead
                    // of being refetched. The input is cleared, then the exchange dialog is
                    // offered.
                    override fun onNext(t: String?) {
                        tv_go?.resetTxt()
                        updateBalances(fromType1, toType1, asset, amount)
                        setInputEnabled(false)
                        et_num?.setText("")
                        showExchangeDialog(isTransferFrombit, asset)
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
     * Updates the transferred asset's cached balances. The source balance goes through deductStr
     * then maxStrAndZero; the target balance goes through addStr.
     */
    private fun updateBalances(fromType1: TransferType, toType1: TransferType, asset: String?, amount: String?) {
        // Also true when both selectedAsset and asset are null, which is why the non-null check
        // follows.
        if (selectedAsset?.asset == asset) {
            if (selectedAsset != null) {
                when (fromType1) {
                    TransferType.TYPE_BIT -> {
                        selectedAsset!!.exchangeAvailable = DataUtils.maxStrAndZero(StringUtil.deductStr(selectedAsset!!.exchangeAvailable, amount))
                        selectedAsset!!.OTCAvailable = StringUtil.addStr(selectedAsset!!.OTCAvailable, amount)
                    }
                    else -> {
                        selectedAsset!!.exchangeAvailable = StringUtil.addStr(selectedAsset!!.exchangeAvailable, amount)
                        selectedAsset!!.OTCAvailable = DataUtils.maxStrAndZero(StringUtil.deductStr(selectedAsset!!.OTCAvailable, amount))
                    }
                }
            }
        } else {
            // When the selection changed during the request, the first list entry with the same
            // asset name is updated instead. If none matches, only the view is refreshed.
            if (assetList == null) {
                return
            }
            val filter = assetList!!.filter { it.asset == asset }
            if (filter.isEmpty()) {
                refreshFromBalance(false)
                return
            }
            val target = filter.first()
            when (fromType1) {
                TransferType.TYPE_BIT -> {
                    target.exchangeAvailable = DataUtils.maxStrAndZero(StringUtil.deductStr(target.exchangeAvailable, amount))
                    target.OTCAvailable = StringUtil.addStr(target.OTCAvailable, amount)
                }
                else -> {
                    target.exchangeAvailable = StringUtil.addStr(target.exchangeAvailable, amount)
                    target.OTCAvailable = DataUtils.maxStrAndZero(StringUtil.deductStr(target.OTCAvailable, amount))
                }
            }
        }
        refreshFromBalance(false)
    }

    // Applies the precision filter of the source account and shows its available balance
    private fun refreshFromBalance(animate: Boolean) {
        // The animation runs before the null check, so a swap animates even without a selected
        // asset. Precision falls back to 8 digits when the asset has none.
        when (fromType) {
            TransferType.TYPE_BIT -> {
                if (animate) {
                    animateSwap()
                }
                if (selectedAsset != null) {
                    et_num.filters = arrayOf(MyInputFilter(selectedAsset!!.exchangePrecision ?: 8))
                    val balance = getString(R.string.bi_avaiable, DataUtils.addThousandSeparator(DataUtils.loadDecimal(selectedAsset!!.exchangeAvailable, selectedAsset!!.exchangePrecision
                            ?: 8)) + selectedAsset!!.asset)
                    // Finds the formatted amount plus asset name inside the localized text so that
                    // only that part is colored. Example: an 11-character match at index 5 colors
                    // the range 5 to 16. With no match, plain text is shown.
                    val index = balance.indexOf(DataUtils.addThousandSeparator(DataUtils.loadDecimal(selectedAsset!!.exchangeAvailable, selectedAsset!!.exchangePrecision
                            ?: 8)) + selectedAsset!!.asset)
                    if (index > -1) {
                        tv_avaliable.forgroundNOK(index, index + (DataUtils.addThousandSeparator(DataUtils.loadDecimal(selectedAsset!!.exchangeAvailable, selectedAsset!!.exchangePrecision
                                ?: 8)) + selectedAsset!!.asset).length, balance, R.color.btn_or_special)
                    } else {
                        tv_avaliable.text = balance
                    }
                }
            }
            else -> {
                if (animate) {
                    animateSwap()
                }
                if (selectedAsset != null) {
                    et_num.filters = arrayOf(MyInputFilter(selectedAsset!!.OTCPrecision ?: 8))
                    val balance = getString(R.string.bi_avaiable, DataUtils.addThousandSeparator(DataUtils.loadDecimal(selectedAsset!!.OTCAvailable, selectedAsset!!.OTCPrecision
                            ?: 8)) + selectedAsset!!.asset)
                    // Same formatting as the TYPE_BIT branch, but using OTCAvailable and
                    // OTCPrecision.
                    val index = balance.indexOf(DataUtils.addThousandSeparator(DataUtils.loadDecimal(selectedAsset!!.OTCAvailable, selectedAsset!!.OTCPrecision
                            ?: 8)) + selectedAsset!!.asset)
                    if (index > -1) {
                        tv_avaliable.forgroundNOK(index, index + (DataUtils.addThousandSeparator(DataUtils.loadDecimal(selectedAsset!!.OTCAvailable, selectedAsset!!.OTCPrecision
                                ?: 8)) + selectedAsset!!.asset).length, balance, R.color.btn_or_special)
                    } else {
                        tv_avaliable.text = balance
                    }
                }
            }
        }
    }

    override fun needPlaceHolder(): Boolean {
        return true
    }

    override fun needToolbar(): Boolean {
        return true
    }
}
