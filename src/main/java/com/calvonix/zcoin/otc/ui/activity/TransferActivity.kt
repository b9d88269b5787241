/*
 * Moves a chosen coin between account kinds, with TYPE_BIT on one end and TYPE_FAB or
 * TYPE_CONTRACT on the other. onCreate picks the starting source from the intent, wires the views
 * and loads the asset list. fromType/toType, the reversed flag and the picker lists
 * fromList/toList are shared state that applyTransferTypes, the swap icon and the side pickers
 * keep in step. filterAssetsByType narrows assetList to the coins allowed on that route, and
 * selectDefaultAsset or the coin dialog sets selectedAsset, after which refreshFromBalance shows
 * the source balance and installs a decimal input filter. The transfer button posts to the
 * endpoint for the route and, on success, edits the cached balances locally instead of reloading
 * them.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.TransferAsset
import com.calvonix.zcoin.common_func.bean.TransferBean
import com.calvonix.zcoin.common_func.bean.TransferType
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.otc.widget.FabRegisterDialog
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CenterAlignImageSpan
import com.calvonix.zcoin.widget.ProgressButton

/**
 * Loading and retry go through base-class calls (showLoadding, hidePlaceHolder, showRetryView,
 * onRetry), and needPlaceHolder and needToolbar at the end both return true.
 */
class TransferActivity:BaseKtActivity(){


    /**
     * 转出/转入方向是否已交换
     */
    private var reversed = false
    /**
     * Built on first use and then reused. Its click listener reads coinDialogAssets, so that field
     * must be set before each show.
     */
    private var coinDialog: TransferSelectBottomDialog? = null
    /**
     * The list last handed to coinDialog, so a tapped position maps to the same asset the user saw
     * in that list.
     */
    private var coinDialogAssets: List<TransferAsset>? = null
    /**
     * Taken from entries of assetList, not copied, so balance edits made on it also change the
     * list entry. Null clears the amount views and disables the transfer button.
     */
    private var selectedAsset: TransferAsset? = null
    /**
     * Null until the first successful load. The coin picker and the default choice return early
     * while it is null or empty.
     */
    private var assetList: ArrayList<TransferAsset>? = null
    /**
     * Read once in onCreate as userInfo.is_contract_account == 1. When false, the transfer button
     * refuses to submit on every route, not only routes involving TYPE_CONTRACT.
     */
    private var isContractAccount = false
    private var fabRegisterDialog: FabRegisterDialog? = null


    /**
     * No-op while FabitNewsActivity.fabiInfo is null. The dialog is created once, its callback is
     * replaced on every call, and it is shown only if the activity is not finishing and the dialog
     * is not already showing.
     */
    private fun showFabRegisterDialog(function:(()->Unit)?){
        if(FabitNewsActivity.fabiInfo==null)return
        if(fabRegisterDialog==null){
            fabRegisterDialog = FabRegisterDialog(this)
        }
        fabRegisterDialog?.apply {
            updateCallback(function)
            if(!this@TransferActivity.isFinishing&&!this.isShowing)show()
        }
    }


    /**
     * Picks the coin whose name equals initialCoin among those allowed on the current route,
     * otherwise the first allowed one. For example, initialCoin "X" with allowed ["A","B"] selects
     * "A". When no coin qualifies, the selection is cleared so an old balance is not left on
     * screen. While assetList is null or empty, nothing is touched.
     */
    private fun selectDefaultAsset() {
        assetList?.apply {
            if (this.isEmpty()) return
        } ?: return
        val tmpAssets = filterAssetsByType()
        if (tmpAssets.isNullOrEmpty()) {
            selectedAsset = null
            refreshAssetViews()
        } else {
            if (TextUtils.isEmpty(initialCoin)) {
                selectedAsset = tmpAssets[0]
                refreshAssetViews()
            } else {
                for (asset in tmpAssets) {
                    if (asset.asset == initialCoin) {
                        selectedAsset = asset
                        refreshAssetViews()
                        return
                    }
                }
                selectedAsset = tmpAssets[0]
                refreshAssetViews()
            }
        }
    }

    /**
     * Says whether the selected asset may move in the current direction before a swap is allowed.
     * Into BIT, FAB needs firstTypeCode and CONTRACT needs secondTypeCode in transfer_out_type.
     * Out of BIT, the asset needs firstTypeCode (to FAB) or secondTypeCode (to CONTRACT) in
     * transfer_in_type. No selection gives false.
     */
    private fun canConvert(): Boolean {
        selectedAsset?.let { asset->
            when (toType) {
                TransferType.TYPE_BIT -> {
                    return if(fromType==TransferType.TYPE_FAB){
                        asset.transfer_out_type.contains(firstTypeCode)
                    }else if(fromType==TransferType.TYPE_CONTRACT){
                        asset.transfer_out_type.contains(secondTypeCode)
                    }else
                        false
                }
                TransferType.TYPE_FAB -> {
                    return if(fromType==TransferType.TYPE_BIT){
                        asset.transfer_in_type.contains(firstTypeCode)
                    }else
                        false
                }
                else -> {
                    return if(fromType==TransferType.TYPE_BIT){
                        asset.transfer_in_type.contains(secondTypeCode)
                    }else
                        false
                }
            }
        } ?: return false
    }

    /**
     * Leaving TYPE_BIT checks transfer_out_type for "1" when the target is TYPE_FAB and "2" for
     * any other target. Leaving TYPE_FAB checks transfer_in_type for "1", and any other source
     * checks transfer_in_type for "2". It returns null while assetList is null and an empty list
     * when nothing matches. The entries are the assetList objects themselves.
     */
    private fun filterAssetsByType(): List<TransferAsset>? {
        var tmpList: ArrayList<TransferAsset>? = null
        when (fromType) {
            TransferType.TYPE_BIT -> {
                if (toType == TransferType.TYPE_FAB) {
                    assetList?.apply {
                        tmpList = ArrayList()
                        for (asset in this) {
                            if (asset.transfer_out_type.contains(firstTypeCode)) {
                                tmpList!!.add(asset)
                            }
                        }
                    }
                } else {
                    assetList?.apply {
                        tmpList = ArrayList()
                        for (asset in this) {
                            if (asset.transfer_out_type.contains(secondTypeCode)) {
                                tmpList!!.add(asset)
                            }
                        }
                    }
                }
            }
            TransferType.TYPE_FAB -> {
                assetList?.apply {
                    tmpList = ArrayList()
                    for (asset in this) {
                        if (asset.transfer_in_type.contains(firstTypeCode)) {
                            tmpList!!.add(asset)
                        }
                    }
                }
            }
            else -> {
                assetList?.apply {
                    tmpList = ArrayList()
                    for (asset in this) {
                        if (asset.transfer_in_type.contains(secondTypeCode)) {
                            tmpList!!.add(asset)
                        }
                    }
                }
            }
        }
        return tmpList
    }

    /**
     * Fetches with a GET and no parameters. On failure it shows the message and the retry view;
     * onRetry calls this again.
     */
    private fun loadAssetList() {
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/contract/assetList"))
                .setMthod(HttpMethod.GET).setMap(null)
                .setCallback(object :AbsApiCallbackImpl(){
                    override fun onFailed(code: String, msg: String?) {
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                        showRetryView()
                    }

                    override fun onNext(t: String?) {
                        t?.apply {
                            // A null body skips this block, so the loading placeholder stays and
                            // the list is unchanged.
                            hidePlaceHolder()
                            // Replaces the whole list, so a reload after a retry also drops any
                            // local balance edits made to the old objects.
                            assetList = Gson().fromJson(this, object :TypeToken<ArrayList<TransferAsset>>(){}.type)
                            // Runs after the list is set, so the route chosen in onCreate is
                            // already in fromType/toType when the default coin is filtered.
                            selectDefaultAsset()
                        }
                    }

                    override fun onTokenExpired(code: Int) {

                    }

                    override fun onComplete() {

                    }

                }).build().executeIt()
    }

    /**
     * With no selection it blanks the balance, unit and coin labels and disables the button.
     * Otherwise it labels the coin and lets refreshFromBalance fill in the balance and the input
     * filter.
     */
    private fun refreshAssetViews() {
        if (selectedAsset == null) {
            findViewById<TextView>(R.id.tv_avaliable).text = ""
            findViewById<TextView>(R.id.tv_danwei).text = ""
            findViewById<TextView>(R.id.et_coin).text = ""
            findViewById<ProgressButton>(R.id.tv_go).isEnabled = false
        } else {
            findViewById<TextView>(R.id.tv_danwei).text = selectedAsset!!.asset
            findViewById<TextView>(R.id.et_coin).text = selectedAsset!!.asset
            // The button is enabled only when the amount box already holds non-blank text, the
            // same rule the et_num watcher applies.
            findViewById<ProgressButton>(R.id.tv_go).isEnabled = !TextUtils.isEmpty(
                    findViewById<EditText>(R.id.et_num).text.toString().trim())
            refreshFromBalance(false)
        }
    }

    /**
     * Shows the coins allowed on the current route with the current coin preselected by name, or
     * with no row preselected (-1) when it is not on the route. Does nothing when no coin
     * qualifies.
     */
    private fun showCoinDialog() {
        val tmpAssets = filterAssetsByType()
        if (tmpAssets.isNullOrEmpty()) return
        // This same list is stored in coinDialogAssets below, so the rows shown and the positions
        // the listener receives come from one source.
        val dialogAssets = ArrayList(tmpAssets)
        var initial = -1
        selectedAsset?.apply {
            var index = 0
            for (asset in dialogAssets) {
                if (asset.asset == this.asset) {
                    initial = index
                    break
                }
                index++
            }
        }
        if (coinDialog == null) {
            // The dialog starts with no data and a -1 selection. Its listener reads
            // coinDialogAssets rather than a captured list because the dialog is reused for
            // different routes.
            coinDialog = TransferSelectBottomDialog(this, object : OnItemClickListener {

                override fun onItemClick(view: View?, position: Int) {
                    coinDialogAssets?.apply {
                        selectedAsset = this[position]
                        refreshAssetViews()
                        coinDialog!!.dismiss()
                    }
                }

                override fun onItemButtonClick(view: View?, position: Int) {
                }
            }, null, -1, true)
        }
        coinDialogAssets = dialogAssets
        coinDialog?.apply {
            // The list and the initial index are pushed on every open, because the route may have
            // changed since the last one.
            reUpdateDataListMatch(dialogAssets,initial)
            if(!this@TransferActivity.isFinishing&&!this.isShowing)show()
        }
    }


    private fun showTransferSuccessToast(){
        XjToastUtils.showToastTop(getString(R.string.fabi_hua_success),this)
    }

    /**
     * Gate for the transfer button. It returns true only when FabitNewsActivity.fabiInfo is
     * present and its exist flag is set. With exist false it opens the register dialog with
     * callback; with no info it calls MyApplication.loginFinish(). Both of those cases return
     * false.
     */
    fun fabExistOrGO(callback:(() -> Unit)?):Boolean{
        if(FabitNewsActivity.fabiInfo!=null){
            if(!FabitNewsActivity.fabiInfo!!.exist){
                showFabRegisterDialog(callback)
                return false
            }

            return true
        }

        MyApplication.loginFinish()
        return false
    }

    /**
     * applyTransferTypes runs before loadAssetList, so the route is already fixed when the asset
     * list arrives and the default coin is filtered.
     */
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer)
        val title= getString(R.string.fabi_hua_title)
        initToolbar(null,title,R.mipmap.icon_return_back,null,R.mipmap.icon_hua_record,object:View.OnClickListener{
            override fun onClick(v: View?) {
                goToActivity(Intent(this@TransferActivity,TransferRecordViewActivity::class.java))
            }
        })
        // A missing or unrecognised "target" falls back to TYPE_BIT as the source. Senders that
        // give only the direction ("isBiToFa": exchange to OTC when true, OTC to exchange when
        // false) get the matching source.
        val target = intent.getIntExtra("target",
            if (intent.getBooleanExtra("isBiToFa", true)) TransferType.TYPE_BIT.vaule else TransferType.TYPE_FAB.vaule)
        // Only selectDefaultAsset reads this. A null or empty value means the first allowed coin
        // is chosen.
        initialCoin = intent.getStringExtra("coin")
        isContractAccount = (application as MyApplication).userInfo.is_contract_account == 1
        // Called with isFrom true, so the intent always chooses the source and applyTransferTypes
        // derives the target. TYPE_BIT goes to TYPE_CONTRACT, and TYPE_FAB or TYPE_CONTRACT goes
        // to TYPE_BIT.
        applyTransferTypes(true, when {
            target == TransferType.TYPE_FAB.vaule -> {
                TransferType.TYPE_FAB
            }
            target == TransferType.TYPE_CONTRACT.vaule -> {
                TransferType.TYPE_CONTRACT
            }
            else -> {
                TransferType.TYPE_BIT
            }
        })

        showLoadding()
        loadAssetList()


        // An empty list stops here. A null list still reaches showCoinDialog, which returns
        // because filterAssetsByType gives null.
        findViewById<TextView>(R.id.et_coin).setOnClickListener {
            assetList?.apply {
                if(this.isEmpty())return@setOnClickListener
            }
            showCoinDialog()
        }
        // Direction swap. reversed must flip and fromType/toType must swap before
        // refreshFromBalance(true), because animateConvert reads reversed to pick the slide
        // direction and the input filter follows the new fromType.
        findViewById<ImageView>(R.id.iv_convert).setOnClickListener {

            // Only the selected coin is checked. With no selection the swap is refused and the
            // warning toast names an empty coin.
            if(canConvert()){
                reversed = !reversed
                val tmp = fromType
                fromType = toType
                toType = tmp
                refreshFromBalance(true)
                // The lists are exchanged so that the picker stays with the label that moved.
                // Example: BIT to CONTRACT gives fromList [] and toList [CONTRACT, FAB]. After the
                // swap, fromType is CONTRACT, toType is BIT, fromList is [CONTRACT, FAB] and
                // toList is []. A tap on tv_to (now on the left) then opens the picker over
                // fromList with CONTRACT preselected.
                val fromTmpList=ArrayList(fromList)
                fromList.clear()
                fromList.addAll(toList)
                toList.clear()
                toList.addAll(fromTmpList)
            }else{
                XjToastUtils.showToastTop(getString(R.string.transfer_warn_alert, selectedAsset?.asset?:""), this)
            }
        }
        // While reversed, tv_from shows the target, so the emptiness check switches to toList.
        // showTransferTargetDialog then acts only when the other end is TYPE_BIT.
        findViewById<TextView>(R.id.tv_from).setOnClickListener {
            if(!reversed&&fromList.isEmpty()){
                return@setOnClickListener
            }
            if(reversed&&toList.isEmpty()){
                return@setOnClickListener
            }
            showTransferTargetDialog(!reversed, if(!reversed) toType else fromType)

        }
        // Mirror of the tv_from handler. While reversed, tv_to shows the source, so it opens the
        // source picker.
        findViewById<TextView>(R.id.tv_to).setOnClickListener {
            if(!reversed&&toList.isEmpty()){
                return@setOnClickListener
            }
            if(reversed&&fromList.isEmpty()){
                return@setOnClickListener
            }

            showTransferTargetDialog(reversed, if(reversed) toType else fromType)
        }
        // Fills the amount with the whole available balance of the source account for the selected
        // coin. It only asks the user to pick a coin when none is selected.
        findViewById<TextView>(R.id.tv_all).setOnClickListener{
            selectedAsset?.apply {
                val num = findViewById<EditText>(R.id.et_num)
                val filters = num.filters
                val balanceString = getAvailableAmount(fromType, this)
                // Uses the dotLength of the MyInputFilter that refreshFromBalance installs as the
                // first filter, so the filled text is formatted with the same precision the filter
                // enforces. Without that filter, loadCommon formats it.
                if(!filters.isNullOrEmpty()&&filters[0] is MyInputFilter){
                    findViewById<EditText>(R.id.et_num).setText(DataUtils.loadDecimal(balanceString, (filters[0] as MyInputFilter).dotLength))
                }else{
                    findViewById<EditText>(R.id.et_num).setText(DataUtils.loadCommon(balanceString))
                }
            }?:let{
                XjToastUtils.showToastCenter(getString(R.string.bi_select),this)
            }
        }
        // Checks run in order: contract account, the fabiInfo gate, non-empty amount, then
        // selected coin. Only then is the current fromType/toType pair submitted.
        findViewById<ProgressButton>(R.id.tv_go).setOnClickListener(object:SubClickListener(getString(R.string.toast_fast_error)){
            override fun singleClick() {
                if (!isContractAccount) {
                    XjToastUtils.showToastCenter(getString(R.string.contract_not), MyApplication.getContext())
                    return
                }
                // Applies to every route, including ones that never touch TYPE_FAB. Passing null
                // gives the register dialog no follow-up action.
                if(!fabExistOrGO(null))return
                val amount = findViewById<EditText>(R.id.et_num).text.toString()
                if(TextUtils.isEmpty(amount)){
                    XjToastUtils.showToastCenter(getString(R.string.otc_input_amount),this@TransferActivity)
                    return
                }

                if(selectedAsset==null){
                    XjToastUtils.showToastCenter(getString(R.string.bi_select),this@TransferActivity)
                    return
                }

                submitTransfer(fromType, toType)
            }

        })
        findViewById<EditText>(R.id.et_num).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Returns early when the button's isDataEnable already equals whether the text is
                // non-blank, so most keystrokes leave the button alone.
                if(!TextUtils.isEmpty(findViewById<EditText>(R.id.et_num).text.toString().trim())==findViewById<ProgressButton>(R.id.tv_go).isDataEnable)return
                // Unlike the early-return test above, enabling also requires a selected coin.
                findViewById<ProgressButton>(R.id.tv_go).isEnabled = selectedAsset!=null&&!TextUtils.isEmpty(findViewById<EditText>(R.id.et_num).text.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * Reloads the asset list; the route and the reversed flag are kept.
     */
    override fun onRetry() {
        super.onRetry()
        loadAssetList()
    }

    /**
     * Options for the end that shows an arrow and opens a picker. applyTransferTypes fills exactly
     * one of these with TYPE_CONTRACT and TYPE_FAB and empties the other, and the swap exchanges
     * them.
     */
    private val fromList = ArrayList<TransferBean>()
    private val toList = ArrayList<TransferBean>()
    /**
     * Starting values only. onCreate replaces both through applyTransferTypes before any request.
     */
    private var fromType: TransferType = TransferType.TYPE_BIT
    private var toType: TransferType = TransferType.TYPE_FAB

    /**
     * An asset's type codes are matched against "1" for routes between TYPE_BIT and TYPE_FAB and
     * "2" for routes between TYPE_BIT and TYPE_CONTRACT.
     */
    private val firstTypeCode = "1"
    private val secondTypeCode = "2"
    private  var initialCoin: String? = ""


    /**
     * Sets one end to type and forces the other end to its only partner. A non-TYPE_BIT end pairs
     * with TYPE_BIT. A TYPE_BIT source pairs with a TYPE_CONTRACT target, and a TYPE_BIT target
     * pairs with a TYPE_CONTRACT source. It also rewrites both labels and refills fromList/toList,
     * so the types, labels and lists stay consistent.
     */
    private fun applyTransferTypes(isFrom: Boolean, type: TransferType) {
        val showFrom: TextView
        val showTo: TextView

        // After a swap the two text views have slid into each other's places (see animateConvert),
        // so the source label goes into tv_to and the target label into tv_from.
        if (reversed) {
            showFrom = findViewById(R.id.tv_to)
            showTo = findViewById(R.id.tv_from)
        } else {
            showFrom = findViewById(R.id.tv_from)
            showTo = findViewById(R.id.tv_to)
        }

        when (isFrom) {
            true -> {
                fromType = type
                when (type) {
                    TransferType.TYPE_BIT -> {
                        showFrom.text = getString(R.string.fabi_bi_acount)
                        // Two spaces are appended and the last one is covered by a centred arrow
                        // image. The arrow marks the end whose list is filled and that opens a
                        // picker.
                        var arrowLabel = SpannableString(getString(R.string.contract_account) + "  ")
                        arrowLabel.setSpan(CenterAlignImageSpan(this, R.mipmap.icon_arrow_bottom2), arrowLabel.length - 1, arrowLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        showTo.text = arrowLabel

                        toType = TransferType.TYPE_CONTRACT
                        fromList.clear()
                        toList.clear()
                        toList?.add(TransferBean(getString(R.string.contract_account), TransferType.TYPE_CONTRACT))
                        toList?.add(TransferBean(getString(R.string.fabi_fa_acount), TransferType.TYPE_FAB))
                    }
                    TransferType.TYPE_FAB -> {
                        showTo.text = getString(R.string.fabi_bi_acount)
                        var arrowLabel = SpannableString(getString(R.string.fabi_fa_acount) + "  ")
                        arrowLabel.setSpan(CenterAlignImageSpan(this, R.mipmap.icon_arrow_bottom2), arrowLabel.length - 1, arrowLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        showFrom.text = arrowLabel

                        toType = TransferType.TYPE_BIT
                        fromList.clear()
                        fromList?.add(TransferBean(getString(R.string.contract_account), TransferType.TYPE_CONTRACT))
                        fromList?.add(TransferBean(getString(R.string.fabi_fa_acount), TransferType.TYPE_FAB))
                        toList.clear()
                    }
                    TransferType.TYPE_CONTRACT -> {
                        var arrowLabel = SpannableString(getString(R.string.contract_account) + "  ")
                        arrowLabel.setSpan(CenterAlignImageSpan(this, R.mipmap.icon_arrow_bottom2), arrowLabel.length - 1, arrowLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        showFrom.text = arrowLabel
                        showTo.text = getString(R.string.fabi_bi_acount)
                        toType = TransferType.TYPE_BIT
                        fromList.clear()
                        fromList?.add(TransferBean(getString(R.string.contract_account), TransferType.TYPE_CONTRACT))
                        fromList?.add(TransferBean(getString(R.string.fabi_fa_acount), TransferType.TYPE_FAB))
                        toList.clear()
                    }
                    else -> {}
                }
            }
            else -> {
                // Choosing a target. For example, TYPE_FAB sets toType to TYPE_FAB and fromType to
                // TYPE_BIT, puts the arrow on the target label and fills toList with the choices.
                toType = type
                when (type) {
                    TransferType.TYPE_BIT -> {
                        var arrowLabel = SpannableString(getString(R.string.contract_account) + "  ")
                        arrowLabel.setSpan(CenterAlignImageSpan(this, R.mipmap.icon_arrow_bottom2), arrowLabel.length - 1, arrowLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        showFrom.text = arrowLabel
                        showTo.text = getString(R.string.fabi_bi_acount)
                        fromList.clear()
                        toList.clear()
                        fromList?.add(TransferBean(getString(R.string.contract_account), TransferType.TYPE_CONTRACT))
                        fromList?.add(TransferBean(getString(R.string.fabi_fa_acount), TransferType.TYPE_FAB))
                        fromType = TransferType.TYPE_CONTRACT
                    }
                    TransferType.TYPE_FAB -> {
                        var arrowLabel = SpannableString(getString(R.string.fabi_fa_acount) + "  ")
                        arrowLabel.setSpan(CenterAlignImageSpan(this, R.mipmap.icon_arrow_bottom2), arrowLabel.length - 1, arrowLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        showTo.text = arrowLabel
                        showFrom.text = getString(R.string.fabi_bi_acount)
                        fromType = TransferType.TYPE_BIT
                        fromList.clear()
                        toList.clear()
                        toList?.add(TransferBean(getString(R.string.contract_account), TransferType.TYPE_CONTRACT))
                        toList?.add(TransferBean(getString(R.string.fabi_fa_acount), TransferType.TYPE_FAB))
                    }
                    TransferType.TYPE_CONTRACT -> {
                        showFrom.text = getString(R.string.fabi_bi_acount)
                        var arrowLabel = SpannableString(getString(R.string.contract_account) + "  ")
                        arrowLabel.setSpan(CenterAlignImageSpan(this, R.mipmap.icon_arrow_bottom2), arrowLabel.length - 1, arrowLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        showTo.text = arrowLabel
                        fromType = TransferType.TYPE_BIT
                        fromList.clear()
                        toList.clear()
                        toList?.add(TransferBean(getString(R.string.contract_account), TransferType.TYPE_CONTRACT))
                        toList?.add(TransferBean(getString(R.string.fabi_fa_acount), TransferType.TYPE_FAB))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Acts only when the fixed end passed in is TYPE_BIT; isFrom says whether the picked type
     * becomes the source or the target. Example: not reversed, BIT to CONTRACT, tapping tv_to
     * passes false and TYPE_BIT. The dialog lists toList [CONTRACT, FAB] with index 0 preselected,
     * and picking FAB calls applyTransferTypes(false, TYPE_FAB).
     */
    private fun showTransferTargetDialog(isFrom: Boolean, showFrom: TransferType) {

        when (showFrom) {
            TransferType.TYPE_BIT -> {
                val choices = if (isFrom) {
                    fromList
                } else {
                    toList
                }
                if (choices.isNullOrEmpty()) return
                var initial = -1
                var index = 0
                for (bean in choices) {
                    if (!isFrom && bean.type == toType) {
                        initial = index
                        break
                    } else if (isFrom && bean.type == fromType) {
                        initial = index
                        break
                    }
                    index++
                }
                // No row matches the current type, so no dialog is shown rather than one with
                // nothing selected.
                if (initial == -1) return
                // A new dialog is built on every open, unlike the reused coin dialog.
                val dialog = TransferSelectBottomDialog(this, null, choices, initial, true)
                dialog.updateListener(object : OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        val transferBean = choices[position]
                        applyTransferTypes(isFrom, transferBean.type)
                        // Keeps the current coin when it is still allowed on the new route.
                        // Otherwise it reruns the default choice, which may clear the selection.
                        if (filterAssetsByType()?.any { it.asset == selectedAsset?.asset } == true) refreshAssetViews() else selectDefaultAsset()
                        dialog.dismiss()
                    }

                    override fun onItemButtonClick(view: View?, position: Int) {

                    }

                })
                if(!isFinishing){
                    dialog.show()
                }
            }
            else -> {
            }
        }
    }

    /**
     * The flag is inverted: true disables the swap icon and the coin picker while a transfer
     * request is pending, and false enables them again.
     */
    private fun setConvertEnabled(enable: Boolean) {
        findViewById<ImageView>(R.id.iv_convert).isEnabled = !enable
        findViewById<TextView>(R.id.et_coin).isEnabled = !enable
    }

    /**
     * The offset is tv_from's width plus the icon's width for both views. For example, 300 px and
     * 60 px give 360 px. When reversed, tv_from slides right by that amount and tv_to slides left.
     * Otherwise both return from there to 0. Translation is absolute, so repeated swaps alternate
     * between the two positions, and the icon spins once over 500 ms.
     */
    private fun animateConvert() {
        if (reversed) {
            val animatorMoveFrom = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_from), "translationX",
                    0f, (findViewById<TextView>(R.id.tv_from).width + findViewById<ImageView>(R.id.iv_convert).width)
                    .toFloat())
            val animatorMoveTo = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_to), "translationX",
                    0f, -((findViewById<TextView>(R.id.tv_from).width + findViewById<ImageView>(R.id.iv_convert).width)
                    .toFloat()))
            val animatorRotate = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_convert), "rotation",
                    0f, 360f)
            AnimatorSet().apply {
                duration = 500
                playTogether(animatorMoveFrom, animatorMoveTo, animatorRotate)
                start()
            }
        } else {
            val animatorMoveFrom = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_from), "translationX",
                    (findViewById<TextView>(R.id.tv_from).width + findViewById<ImageView>(R.id.iv_convert).width)
                            .toFloat(), 0f)
            val animatorMoveTo = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_to), "translationX",
                    -((findViewById<TextView>(R.id.tv_from).width + findViewById<ImageView>(R.id.iv_convert).width)
                            .toFloat()), 0f)
            val animatorRotate = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_convert), "rotation",
                    0f, 360f)
            AnimatorSet().apply {
                duration = 500
                playTogether(animatorMoveFrom, animatorMoveTo, animatorRotate)
                start()
            }
        }
    }



    /**
     * 获取资产在指定账户中的可用余额
     */
    private fun getAvailableAmount(type: TransferType, asset: TransferAsset): String? {
        return when (type) {
            TransferType.TYPE_BIT -> {
                asset.exchangeAvailable
            }
            TransferType.TYPE_FAB -> {
                asset.OTCAvailable
            }
            else -> {
                asset.contractAvailable
            }
        }
    }

    /**
     * Validates the typed amount against the cached balance of the source account, then posts to
     * the endpoint for the route with a loading state on the button.
     */
    private fun submitTransfer(type: TransferType, to: TransferType) {
        val amount = findViewById<EditText>(R.id.et_num).text.toString()
        val asset = selectedAsset ?: return
        val assetName = asset.asset
        val balanceString = getAvailableAmount(type, asset)

        // The check uses the locally cached balance only. Empty text or a true result from
        // judgeBigDecimalGreateEqual stops with the fabi_transfer_less toast before any request.
        if (TextUtils.isEmpty(amount) || DataUtils.judgeBigDecimalGreateEqual(amount, balanceString, false)) {
            XjToastUtils.showToastCenter(getString(R.string.fabi_transfer_less), this)
            return
        }
        // Locks the direction and the coin while the request runs. Both onFailed and onNext unlock
        // them again.
        setConvertEnabled(true)
        var url = ""
        // TYPE_BIT to TYPE_FAB posts asset/amount with type "1", and TYPE_FAB to anything posts
        // the same fields to the OTC host with type "2". TYPE_BIT to TYPE_CONTRACT posts
        // asset_name/amount with transfer_type "1", and any other source posts them with
        // transfer_type "2".
        val map = when (type) {
            TransferType.TYPE_BIT -> {
                if (to == TransferType.TYPE_FAB) {
                    url = Constants.getUrl("user/otc/transferOut")
                    hashMapOf<String, String>("asset" to assetName, "amount" to amount, "type" to "1")
                } else if (to == TransferType.TYPE_CONTRACT) {
                    url = Constants.getUrl("user/contract/transfer")
                    hashMapOf<String, String>("transfer_type" to "1", "amount" to amount, "asset_name" to assetName)
                } else {
                    null
                }
            }
            TransferType.TYPE_FAB -> {
                url = Constants.getOTCUrl("user/transfer")
                hashMapOf<String, String>("asset" to assetName, "amount" to amount, "type" to "2")
            }
            else -> {
                url = Constants.getUrl("user/contract/transfer")
                hashMapOf<String, String>("transfer_type" to "2", "amount" to amount, "asset_name" to assetName)
            }
        }
        findViewById<ProgressButton>(R.id.tv_go).showLoadding()
        HttpProxy.createBuilder().setMthod(HttpMethod.POST)
                .setUrl(url)
                .setMap(map).setCallback(object :AbsApiCallbackImpl(){
                    override fun onFailed(code: String, msg: String?) {
                        findViewById<ProgressButton>(R.id.tv_go)?.resetTxt()
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                        setConvertEnabled(false)
                    }

                    override fun onNext(t: String?) {
                        findViewById<ProgressButton>(R.id.tv_go)?.resetTxt()
                        showTransferSuccessToast()
                        // Balances are edited locally with the amount and coin name captured
                        // before the request, not reloaded from the server.
                        updateBalances(type, to, assetName, amount)
                        setConvertEnabled(false)
                        // Clearing the text runs the et_num watcher, which disables the button
                        // again.
                        findViewById<EditText>(R.id.et_num)?.setText("")
                    }

                    override fun onTokenExpired(code: Int) {
                    }

                    override fun onComplete() {
                    }

                }).build().executeIt()
    }

    /**
     * Moves amount from the source balance to the target balance of the named coin. The deducted
     * side is passed through DataUtils.maxStrAndZero; the credited side is a plain
     * StringUtil.addStr. Moving from TYPE_BIT credits only TYPE_FAB or TYPE_CONTRACT; any other
     * target only deducts.
     */
    private fun updateBalances(from: TransferType, to: TransferType, assetName: String?, amount: String?) {
        // Fast path when the coin is still selected. Since selectedAsset is one of the assetList
        // objects, editing it also updates the list.
        if (selectedAsset != null && selectedAsset!!.asset == assetName) {
            when (from) {
                TransferType.TYPE_BIT -> {
                    selectedAsset!!.exchangeAvailable = DataUtils.maxStrAndZero(StringUtil
                            .deductStr(selectedAsset!!.exchangeAvailable, amount))
                    if (to == TransferType.TYPE_FAB) {
                        selectedAsset!!.OTCAvailable = StringUtil.addStr(selectedAsset!!.OTCAvailable, amount)
                    } else if (to == TransferType.TYPE_CONTRACT) {
                        selectedAsset!!.contractAvailable = StringUtil
                                .addStr(selectedAsset!!.contractAvailable, amount)
                    }
                }
                TransferType.TYPE_FAB -> {
                    selectedAsset!!.exchangeAvailable = StringUtil.addStr(selectedAsset!!.exchangeAvailable, amount)
                    selectedAsset!!.OTCAvailable = DataUtils.maxStrAndZero(StringUtil
                            .deductStr(selectedAsset!!.OTCAvailable, amount))
                }
                TransferType.TYPE_CONTRACT -> {
                    selectedAsset!!.exchangeAvailable = StringUtil.addStr(selectedAsset!!.exchangeAvailable, amount)
                    selectedAsset!!.contractAvailable = DataUtils.maxStrAndZero(StringUtil
                            .deductStr(selectedAsset!!.contractAvailable, amount))
                }
                else -> {}
            }
        } else {
            // Otherwise only the first list entry with the same name is edited. A null list
            // returns before the redraw.
            assetList?.apply {
                for (asset in this) {
                    if (asset.asset == assetName) {
                        when (from) {
                            TransferType.TYPE_BIT -> {
                                asset.exchangeAvailable = DataUtils
                                        .maxStrAndZero(StringUtil.deductStr(asset.exchangeAvailable, amount))
                                if (to == TransferType.TYPE_FAB) {
                                    asset.OTCAvailable = StringUtil.addStr(asset.OTCAvailable, amount);
                                } else if (to == TransferType.TYPE_CONTRACT) {
                                    asset.contractAvailable = StringUtil.addStr(asset.contractAvailable, amount);
                                }
                            }
                            TransferType.TYPE_FAB -> {
                                asset.exchangeAvailable = StringUtil.addStr(asset.exchangeAvailable, amount);
                                asset.OTCAvailable = DataUtils.maxStrAndZero(StringUtil.deductStr(asset.OTCAvailable, amount))
                            }
                            TransferType.TYPE_CONTRACT -> {
                                asset.exchangeAvailable = StringUtil.addStr(asset.exchangeAvailable, amount);
                                asset.contractAvailable = DataUtils.maxStrAndZero(StringUtil.deductStr(asset.contractAvailable, amount))
                            }
                            else -> {}
                        }
                        break
                    }
                }
            } ?: return
        }
        // Redraws the available text and the input filter for the current source and selection.
        refreshFromBalance(false)
    }

    /**
     * Shows the source account's available amount for the selected coin and installs a
     * MyInputFilter with that account's precision, using 8 when the precision is null. For
     * example, TYPE_FAB with OTCPrecision 2 uses 2 for both the filter and the balance text. With
     * animate true, the swap animation plays for each listed source type even when no coin is
     * selected.
     */
    private fun refreshFromBalance(animate: Boolean) {
        when (fromType) {
            TransferType.TYPE_BIT -> {
                if (animate) {
                    animateConvert()
                }
                selectedAsset?.apply {
                    // Replaces the whole filter array, so the tv_all handler finds this
                    // MyInputFilter at index 0.
                    findViewById<EditText>(R.id.et_num).filters = arrayOf(MyInputFilter(if (this.exchangePrecision == null) 8 else this.exchangePrecision!!))
                    findViewById<TextView>(R.id.tv_avaliable).text = (getString(R.string.bi_avaiable,
                            DataUtils.loadDecimal(this.exchangeAvailable, if (this.exchangePrecision == null) 8 else this.exchangePrecision!!))
                            + " " + this.asset)
                }
            }
            TransferType.TYPE_FAB -> {
                if (animate) {
                    animateConvert()
                }
                selectedAsset?.apply {
                    findViewById<EditText>(R.id.et_num).filters = arrayOf(MyInputFilter(if (this.OTCPrecision == null) 8 else this.OTCPrecision!!))
                    findViewById<TextView>(R.id.tv_avaliable).text = (getString(R.string.bi_avaiable,
                            DataUtils.loadDecimal(this.OTCAvailable, if (this.OTCPrecision == null) 8 else this.OTCPrecision!!))
                            + " " + this.asset)
                }
            }
            TransferType.TYPE_CONTRACT -> {
                if (animate) {
                    animateConvert()
                }

                selectedAsset?.apply {
                    findViewById<EditText>(R.id.et_num).filters = arrayOf(MyInputFilter(if (this.contractPrecision == null) 8 else this.contractPrecision!!))
                    findViewById<TextView>(R.id.tv_avaliable).text = getString(R.string.bi_avaiable,
                            DataUtils.loadDecimal(this.contractAvailable, if (this.contractPrecision == null) 8 else this.contractPrecision!!))
                            .toString() + " " + this.asset
                }
            }
            else -> {}
        }
    }

    override fun needPlaceHolder(): Boolean {
        return true
    }

    override fun needToolbar(): Boolean {
        return true
    }
}
