/*
 * A bottom-anchored dialog for placing a buy or sell order against one ad, where the user enters
 * either a quantity or a total amount and the other field is recomputed from the ad's unit price.
 * Each field gets a text watcher only while it has focus, so a recomputed value written into the
 * other field does not start a recalculation in the opposite direction. In sell mode, showing the
 * dialog fetches the user's balances into a map of asset code to available amount, and the "all"
 * buttons and submit stay blocked until that request ends. Submit checks the total against the
 * ad's limits, hands the values to the caller's callback and dismisses, and updateData lets one
 * instance be reused for another ad.
 */
package com.calvonix.zcoin.otc.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.swipebacklayout.BGAKeyboardUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.CurrencyKind
import com.calvonix.zcoin.common_func.bean.OTCKind
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.otc.bean.FabiAd
import com.calvonix.zcoin.otc.bean.FabiAsset
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.ProgressButton

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.layout_fabi_oper.*

class FabiOperDialog constructor(mPrecision : Int,  context: Context, otcbean : OTCKind, fabi_ad : FabiAd,
                                 currencybean : CurrencyKind, buy_flag : Boolean, operCallback: (assetCode: String, currencyCode : String, num: String,
                                                                                                 tag : Int, adId: String, price: String,  totalPrice: String) -> Unit, mAssetMap : HashMap<String, String>?) : Dialog(context, R.style.style_dialog_bottom),
    DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    // A fresh watcher is created on every focus gain and kept here so that exact instance can be
    // removed when focus leaves.
    private var priceWatcher : TextWatcher? = null
    private var numWatcher : TextWatcher? = null
    // Handle of the balance request, disposed in onDismiss.
    private var loadDisposable : Disposable? = null
    var otcbean : OTCKind = otcbean
    var mPrecision : Int = mPrecision
    var fabi_ad : FabiAd = fabi_ad
    var currencybean : CurrencyKind = currencybean
    var buy_flag : Boolean = buy_flag
    // Becomes true when the balance request ends, whether it succeeds or fails; sell-mode actions
    // show the loading toast until then.
    private var assetsLoaded : Boolean = false
    // Maps asset code to available amount as a string; supplied by the constructor or updateData
    // and replaced when a balance load succeeds.
    var mAssetMap : HashMap<String, String>? = mAssetMap


    // setContentView has to run first, because every synthetic view reference below resolves
    // against this layout.
    init {
        setContentView(R.layout.layout_fabi_oper)
        setDialogWidth()
        setCanceledOnTouchOutside(true)
        setOnShowListener(this)
        setOnDismissListener(this)
        et_num.filters = arrayOf(MyInputFilter(otcbean.precision))
        et_price.filters = arrayOf(MyInputFilter(mPrecision))
        et_num.setOnFocusChangeListener { _, b ->
            ll_num.isSelected = b
            // The watcher exists only while the field is focused, because calcPriceFromNum writes
            // into et_price, and a watcher there would write back into et_num in an endless loop.
            if(b){
                numWatcher = Wacher1()
                et_num.addTextChangedListener(numWatcher)
                //切换光标
                et_num.setSelection(et_num.text.toString().trim().length)
            }else{
                et_num.removeTextChangedListener(numWatcher)
            }
        }
        // The listeners read the current properties, not the constructor parameters of the same name
        tv_num_all.setOnClickListener {
            et_num.isFocusable = true
            // A sell order is limited by the user's balance, so sell mode waits for the balance
            // load.
            if(!this.buy_flag && !assetsLoaded){
                XjToastUtils.showToastCenter(context.getString(R.string.loadding), context)
                return@setOnClickListener
            }
            if(!this.buy_flag && (this.mAssetMap == null)){
                XjToastUtils.showToastCenter(context.getString(R.string.loadding), context)
                return@setOnClickListener
            }
            // Buy mode fills in the ad's remaining amount; sell mode fills in the user's available
            // balance, and falls back to the ad's remaining amount when the map has no entry for
            // this asset.
            if(this.buy_flag){
                et_num.setText("${DataUtils.loadCommon(this.fabi_ad.remaining_amount?: 0.0)}")
            }else{
                if(this.mAssetMap!!.containsKey(this.otcbean.asset_code)){
                   et_num.setText("${DataUtils.loadCommon(this.mAssetMap!![this.otcbean.asset_code]?: "0.0")}")
                }else{
                   et_num.setText("${DataUtils.loadCommon(this.fabi_ad.remaining_amount?: 0.0)}")
                }
            }
            //切换光标
            et_num.setSelection(et_num.text.toString().trim().length)
            // When et_num is focused, its watcher has already recomputed the total during setText;
            // only an unfocused field needs the explicit call.
            if(!et_num.isFocused){
                calcPriceFromNum()
            }
        }
        tv_price_all.setOnClickListener {
            et_price.isFocusable = true
            if(!this.buy_flag && !assetsLoaded){
                XjToastUtils.showToastCenter(context.getString(R.string.loadding), context)
                return@setOnClickListener
            }
            if(!this.buy_flag && (this.mAssetMap == null)){
                XjToastUtils.showToastCenter(context.getString(R.string.loadding), context)
                return@setOnClickListener
            }
            // Buy mode uses the ad's upper limit as the total; sell mode uses balance times price,
            // so a balance of 1.5 at price 6.8 gives 10.2 at two decimals.
            if(this.buy_flag){
                et_price.setText("${this.fabi_ad.limit_money_high}")
            }else{
                if(this.mAssetMap!!.containsKey(this.otcbean.asset_code)){
                    val priceAll : String = this.mAssetMap!![this.otcbean.asset_code]!!
                    val totalText = DataUtils.loadDecimal(StringUtil.mulStr(priceAll, this.fabi_ad.price), 2 )
                    et_price.setText("${ totalText }")
                }else{
                    et_price.setText("${DataUtils.loadCommon(this.fabi_ad.limit_money_high)}")
                }
            }
            //切换光标
            et_price.setSelection(et_price.text.toString().trim().length)
            // Same reason as for the quantity button: a focused et_price has already recomputed
            // the quantity through its watcher.
            if(!et_price.isFocused){
                calcNumFromPrice()
            }
        }
        et_price.setOnFocusChangeListener { _, b ->
            ll_price.isSelected = b
            if(b){
                priceWatcher = Wacher2()
                et_price.addTextChangedListener(priceWatcher)
                //切换光标
                et_price.setSelection(et_price.text.toString().trim().length)
            }else{
                et_price.removeTextChangedListener(priceWatcher)
            }
        }
        tv_cancel.setOnClickListener {
            dismiss()
        }
        tv_go.setOnClickListener(object : SubClickListener(context.getString(R.string.toast_fast_error)) {
            override fun singleClick() {
                // The analytics tag differs for buy and sell.
                UmengEventUtils.clickCommon(if(this@FabiOperDialog.buy_flag) "exchange_3" else "exchange_4", null)
                // Limits are checked before the loading gate, so an out-of-range total is reported
                // even while balances are still loading.
                if(!checkData()){
                    return
                }
                if((!this@FabiOperDialog.buy_flag) && (!assetsLoaded)){
                    ///买的时候不用判断是否加载完了
                    XjToastUtils.showToastCenter(context.getString(R.string.loadding), context)
                    return
                }
                if((!this@FabiOperDialog.buy_flag) && (this@FabiOperDialog.mAssetMap == null)){
                    ///买的时候不用判断是否加载完了
                    XjToastUtils.showToastCenter(context.getString(R.string.loadding), context)
                    return
                }
                // The tag is 1 for buy and 2 for sell; the price is the ad's price rendered as a
                // string, the total is trimmed, and the quantity is passed untrimmed.
                operCallback.invoke(
                    this@FabiOperDialog.otcbean.asset_code,
                    this@FabiOperDialog.currencybean.currency_code,
                    et_num.text.toString(),
                    if(this@FabiOperDialog.buy_flag) 1 else 2,
                    this@FabiOperDialog.fabi_ad.ad_id,
                    "${this@FabiOperDialog.fabi_ad.price}",
                    et_price.text.toString().trim()
                )
                // Dismissing runs onDismiss, which clears both fields and cancels any pending
                // balance load.
                dismiss()
            }
        })
        refreshViews()
    }
    //// 输入的数量
    private fun calcNumFromPrice(){
        val text = et_price.text.toString()
        if(TextUtils.isEmpty(text)){
            et_num.setText("")
            return
        }
        if(!DataUtils.isNumber(text)){
            et_price.setText("")
            return
        }
        val numText = DataUtils.loadDecimal(StringUtil.divide2Str(text, fabi_ad.price), otcbean.precision )
        et_num.setText("${ numText }")
    }
    // Total is the quantity times the ad price at two decimals, for example 3 at price 6.5 gives
    // 19.5; empty and non-numeric input are handled as in calcNumFromPrice.
    private fun calcPriceFromNum(){
        val text = et_num.text.toString()
        if(TextUtils.isEmpty(text)){
            et_price.setText("")
            return
        }
        if(!DataUtils.isNumber(text)){
            et_num.setText("")
            return
        }
        val totalText = DataUtils.loadDecimal(StringUtil.mulStr(text, fabi_ad.price), 2 )
        et_price.setText("${ totalText }")
    }

    // Only the total is validated, against the ad's low and high limits; an empty total reuses the
    // minimum-limit message. Returns false after showing the toast.
    fun checkData() : Boolean{
        val price = et_price.text.toString().trim()
        if(TextUtils.isEmpty(price)) {
            XjToastUtils.showToastCenter(context.getString(R.string.otc_price_min_alert, "" + DataUtils.loadCommon(fabi_ad.limit_money_low)), context)
            return false
        }
        if(DataUtils.judgeBigDecimalGreateEqual(fabi_ad.limit_money_low, price, false)) {
            XjToastUtils.showToastCenter(context.getString(R.string.otc_price_min_alert, "" + DataUtils.loadCommon(fabi_ad.limit_money_low)), context)
            return false
        }
        if(DataUtils.judgeBigDecimalGreateEqual(price, fabi_ad.limit_money_high, false)){
            XjToastUtils.showToastCenter(context.getString(R.string.otc_price_max_alert, "" + DataUtils.loadCommon(fabi_ad.limit_money_high)), context)
            return false
        }
        return true
    }

    // Attached to et_num while it is focused; each edit recalculates the total.
    inner class Wacher1 : TextWatcher{

        override fun afterTextChanged(s: Editable?) {
            calcPriceFromNum()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }


    // Attached to et_price while it is focused; each edit recalculates the quantity.
    inner class Wacher2 : TextWatcher{

        override fun afterTextChanged(s: Editable?) {
            calcNumFromPrice()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }


    // Returns true only when the focused view is an EditText and the touch lies outside its bounds
    // in window coordinates; the comparisons are strict, so a touch exactly on an edge counts as
    // outside.
    private fun isTouchOutside(view : View?, event : MotionEvent) : Boolean{
        if(view == null || view !is EditText){
            return false
        }
        val location = intArrayOf(0, 0)
        view.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val bottom = top + view.getHeight()
        val right = left + view.getWidth()
        return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
    }

    // Only ACTION_DOWN is examined, and the event is always passed on, so the tap still reaches
    // its target after the keyboard is closed.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if(isTouchOutside(currentFocus, ev)){
                BGAKeyboardUtil.closeKeyboard(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // A GET request with no parameters whose JSON list of assets is turned into mAssetMap.
    fun loadCoinListData(){
        loadDisposable = HttpProxy.createBuilder()
                .setMap(null)
                .setUrl(Constants.getOTCUrl("user/balance"))
                .setMthod(HttpMethod.GET)
                .setCallback(object : AbsApiCallbackImpl(){
                    override fun onFailed(code: String, msg: String?) {
                        // Failure still marks loading as finished, so sell actions go on with
                        // whatever mAssetMap already held; if it is null, the null checks keep
                        // blocking them.
                        assetsLoaded = true
                        // Pairs with the showLoadding call in onShow.
                        tv_go?.resetTxt()
                    }

                    // Does nothing, so assetsLoaded stays false and sell actions keep showing the
                    // loading toast.
                    override fun onTokenExpired(code: Int) {

                    }

                    override fun onNext(t: String?) {
                        // A null body also leaves assetsLoaded false.
                        if (t != null) {
                            val listType = object : TypeToken<ArrayList<FabiAsset>>() {}.type
                            val fabiAssets = Gson().fromJson<ArrayList<FabiAsset>>(t, listType)
                            val kinds = HashMap<String, String>()
                            // If an asset code appears twice, the later entry overwrites the
                            // earlier one.
                            fabiAssets!!.forEachIndexed { index, fabiAsset ->
                                kinds.put(fabiAsset.asset, fabiAsset.available)
                            }
                            assetsLoaded = true
                            // Replaces any map that came from the constructor or updateData.
                            mAssetMap = kinds
                            tv_tip_avaliable?.setText(context.getString(R.string.bi_avaiable,  if(mAssetMap != null && mAssetMap!!.containsKey(otcbean.asset_code))  (DataUtils.loadCommon(mAssetMap!![otcbean.asset_code]?: "0.0") + " " + otcbean.asset_code) else "0.00"))
                            tv_go?.resetTxt()
                        }
                    }

                    override fun onComplete() {

                    }

                })
                .build().executeIt()
    }

    // Clearing a focused field runs its watcher, which also empties the other field. Disposing
    // stops the balance callbacks from updating the dialog after it has closed.
    override fun onDismiss(dialog: DialogInterface?) {
        et_num.text.clear()
        et_price.text.clear()
        loadDisposable?.dispose()
    }

    // Balances are fetched again on every show in sell mode; buy mode needs no balance.
    override fun onShow(dialog: DialogInterface?) {
        if(!buy_flag){
            tv_go.showLoadding()
            loadCoinListData()
        }
    }

    // Stretches the window to full width, sizes it to its content and pins it to the bottom of the
    // screen.
    fun setDialogWidth(){
        val window = window
        if (null != window) {
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }
    }

    // Swaps in a new ad and mode for reuse; only the quantity filter is rebuilt, and the total
    // field keeps the filter built in init.
    fun updateData(precision : Int, otcbean : OTCKind, currencybean : CurrencyKind, fabi_ad: FabiAd, isBuy : Boolean, assetMap : HashMap<String, String>?){
        this.otcbean = otcbean
        mPrecision = precision
        this.currencybean = currencybean
        buy_flag = isBuy
        this.fabi_ad = fabi_ad
        mAssetMap = assetMap
        //切换货币
        et_num.filters = arrayOf(MyInputFilter(otcbean.precision))
        refreshViews()
    }


    // Rebuilds every label from the current properties, so it runs after init and after each
    // updateData.
    private fun refreshViews(){
        //总量
        tv_num_tip.text = context.getString(R.string.chegnjiao_tag_num, otcbean.asset_code) + DataUtils.loadCommon(fabi_ad.remaining_amount?: 0.0)
        //单价
        tv_price.text = context.getString(R.string.otc_price, currencybean.symbol + " " + DataUtils.loadDecimal(fabi_ad.price, mPrecision))
        //数量单位
        tv_num_danwei.text = otcbean.asset_code
        tv_price_danwei.text = currencybean.currency_code
        //输入框提示
        et_price.hint = DataUtils.loadCommon(fabi_ad.limit_money_low) + "~" + DataUtils.loadCommon(fabi_ad.limit_money_high)
        //商家留言
        val remark = SpannableString(context.getString(R.string.fabi_remark, fabi_ad.remark))
        // With a remark present, the leading fabi_remark_part text is coloured font_b2 and the
        // rest keeps the default colour.
        if(TextUtils.isEmpty(fabi_ad.remark)){
            tv_remark.text = context.getString(R.string.fabi_remark_empty)
        }else {
            ViewUtil.getForground(remark, null, context.resources.getColor(R.color.font_b2), 0, context.getString(R.string.fabi_remark_part).length)
        tv_remark.text = remark
        }
        // Buy mode hides the available-balance line; sell mode shows the map's amount for this
        // asset, or 0.00 when there is no entry.
        if (buy_flag) {
            tv_go.text = context.getString(R.string.fabi_btn_buy)
            tv_title.text = context.getString(R.string.fb_buy_tag, otcbean.asset_code)
            tv_tip_avaliable.visibility = View.GONE
        } else {
            tv_go.text = context.getString(R.string.fabi_btn_sale)
            tv_title.text = context.getString(R.string.fb_sale_tag, otcbean.asset_code)
            tv_tip_avaliable.visibility = View.VISIBLE
            tv_tip_avaliable.text = context.getString(R.string.bi_avaiable,  if(mAssetMap != null && mAssetMap!!.containsKey(otcbean.asset_code))  (DataUtils.loadCommon(mAssetMap!![otcbean.asset_code]?: "0.0") + " " + otcbean.asset_code) else   "0.00")
        }
    }

}
