/*
 * Runs the screen where a user places an over-the-counter trade against one merchant ad, either
 * buying from it or selling to it. onCreate reads the ad from the intent, starts loading the
 * user's pay methods, and builds the UI for the chosen direction. The user types either a money
 * sum or a coin quantity. A watcher converts the entry live, checkData checks it against the ad's
 * limits, and submitTrade posts it, opening the order detail on success. When selling, the user
 * must also pick a pay method and enter a trade password, and a 30-second loop keeps balances and
 * pay methods fresh until onDestroy stops it.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.SpUtils
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.EventOTCOrderUpdateEvent
import com.calvonix.zcoin.common_func.bean.MerchantBean
import com.calvonix.zcoin.common_func.bean.TransferType
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.common_func.iter.IObtainMsgListener
import com.calvonix.zcoin.core.CorrenScopeLifecycle
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.shapeBgGo
import com.calvonix.zcoin.ext.toTranfsfer
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.otc.bean.FabiAsset
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.otc.widget.PayChoiceDialog2
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.CustomRelativeGuide
import com.calvonix.zcoin.widget.PlaceViewKt
import com.calvonix.zcoin.widget.ProgressButton
import com.calvonix.zcoin.widget.SimpleKnowDialog
import com.calvonix.zcoin.widget.TibiDialog
import com.calvonix.zcoin.widget.guide.NewbieGuide
import com.calvonix.zcoin.widget.guide.model.GuidePage
import com.calvonix.zcoin.widget.guide.model.HighLight

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class OTCOperActivity : BaseKtActivity() {

    /**
     * The merchant ad taken from the intent extra "obj"; every view setup and request reads it, so
     * onCreate must not go past parseIntentExtras unless it was set.
     */
    private lateinit var mBean:MerchantBean
    /**
     * Stays null until loadPayMethod succeeds; showPayMethodDialog reads null as still loading.
     * After loading it holds only the entries with status 0.
     */
    private var mMethodList:ArrayList<OTCPayMethod>? = null
    /**
     * Decimal places used for money values: the input filter in sum mode, the converted sum in the
     * watcher, and the sum checked in checkData. It defaults to 2 unless the intent passes
     * "mPrecision".
     */
    private var mPrecisiion = 2
    /**
     * True means the user buys from the merchant, false means they sell; set from the "buy_flag"
     * extra and fixed for the screen's life.
     */
    var mBuyFlag = true   // 是否为买入
    val TYPE_BUY = 1
    private val TYPE_SALE = 2
    /**
     * Input mode, not trade direction: TYPE_BUY means the field holds a money sum and TYPE_SALE
     * means it holds a coin quantity; switchTradeType sets it and submitTrade picks "sum" or
     * "amount" from it.
     */
    var mTypeMethod = TYPE_BUY
    private val disposables = CompositeDisposable()
    /**
     * Type of the pay method chosen for selling, as text; empty until obtainPayMethod runs, and
     * while empty a sell cannot enable the submit button.
     */
    private var mSaleMethod = ""
    @Volatile
    private var mDelay_Flag = true
    /**
     * Scope for the polling coroutine; onDestroy closes it and nulls it so the loop's launch
     * reference is dropped.
     */
    private var scopeLifecycle: CorrenScopeLifecycle? = CorrenScopeLifecycle()
    /**
     * Asset code to available balance as text, replaced wholesale by each successful
     * loadCoinListData; an absent key means the balance is unknown.
     */
    val mAssetMap = HashMap<String,String>()


    /**
     * OTC 交易限制的提示弹窗
     */
    private fun showLimitTipDialog(){
        // Shown only when buying, when the app setting exists with withdraw_tn_limit true, and
        // when the user has not opted out with "otc_limit_no_tip".
        if(mBuyFlag && MyApplication.getSetting() != null && MyApplication.getSetting()!!.withdraw_tn_limit == true && !SpUtils.getInstance(this).getBoolean("otc_limit_no_tip",false)){
            val dialog = SimpleKnowDialog(this,true)
            dialog.setDataTitle(getString(R.string.otc_limit_oper))
                .bindBtn(false,true).bindBtnRightTxt(getString(R.string.i_know))
                .setMsg(getString(R.string.tibi_limit_content),true).bindRight { isLookFlag: Boolean ->
                    if(isLookFlag){
                        // The callback flag comes from the dialog's check option; saving true here
                        // stops the dialog on later visits.
                        SpUtils.getInstance(this@OTCOperActivity).asyncSaveBoolean("otc_limit_no_tip",true)
                    }
                }
            if(!isFinishing){
                dialog.show()
            }
        }
    }

    /**
     * 展示支付方式的弹窗
     */
    internal fun showPayMethodDialog(){

        // A null list means loadPayMethod has not answered yet, so the user gets a loading toast
        // instead of an empty picker.
        if(mMethodList == null){
            XjToastUtils.showToastCenter(getString(R.string.loadding))
            return
        }
        // The picker gets the loaded methods, the current choice and the ad's accepted pay_method
        // string; a picked entry goes to obtainPayMethod.
        val dialog = PayChoiceDialog2(this,{

            obtainPayMethod(it)
        },mMethodList!!,mSaleMethod,mBean.pay_method)
        if(!isFinishing){
            dialog.show()
        }
    }

    /**
     * 解析 上个页面传递过来的参数
     */
    private fun parseIntentExtras():Boolean{
        // Returns false only when the intent has no "obj" extra, and onCreate then finishes the
        // screen; buy_flag defaults to true.
        if(intent != null){
            intent.getSerializableExtra("obj")?.let {
                mBean = it as MerchantBean
            }?: return false
            mBuyFlag = intent.getBooleanExtra("buy_flag",true)
            mPrecisiion = intent.getIntExtra("mPrecision", mPrecisiion)
        }

        return true
    }

    /**
     * 展示可用的余额
     */
    private fun showAvailableBalance(){
        // Shows "0.00" when the balance map has no entry for the ad's asset; otherwise the balance
        // is passed through loadDecimal with the ad's precision and followed by the asset code.
        findViewById<TextView>(R.id.tv_availible).apply {
            var avaiable = "0.00"
            if(mAssetMap.containsKey(mBean.asset_code)){
                val balance = mAssetMap[mBean.asset_code] ?: "0.0"
                avaiable = DataUtils.loadDecimal(balance,mBean.precision).toString() + " " + mBean.asset_code
            }
            text = getString(R.string.bi_avaiable,avaiable)
        }
    }

    /**
     * Only the sell path uses this: on submit it sends a type 2 trade with the entered password,
     * and the sell-only fields are added inside submitTrade.
     */
    internal fun showTradePasswordDialog(){
        val dialog = TibiDialog(this,object : IObtainMsgListener {
            override fun submit(pwd: CommonPwd) {
                mBean?.let {
                    // Puts the button into its loading state; submitTrade's failure callback
                    // resets it.
                    findViewById<ProgressButton>(R.id.tv_button).showLoadding()
                    submitTrade(it.asset_code, it.currency_code, findViewById<EditText>(R.id.et_amount).text.toString().trim(),
                        2, it.ad_id, it.price.toString(),pwd.asset_pwd)
                }
            }
        }, ValidateBean(false,false,false),true,0)
        if(!isFinishing){
            dialog.show()
        }
    }

    /**
     * 初始化页面Ui
     */
    private fun initView(){

        findViewById<TextView>(R.id.tv_num_2).text = mBean.asset_code
        findViewById<TextView>(R.id.tv_nick).text = mBean.name
        findViewById<TextView>(R.id.tv_amount_2).text = mBean.currency_code
        // Starts in sum mode and checks the left radio; the group listener is attached further
        // down, so this first switch runs directly.
        switchTradeType(TYPE_BUY)
        findViewById<RadioButton>(R.id.rb_left).isChecked = true
        // 设置商家备注
        findViewById<FrameLayout>(R.id.fl_mark).appear(!TextUtils.isEmpty(mBean.remark))
        findViewById<FrameLayout>(R.id.fl_mark).shapeBgGo(Color.parseColor("#00939D"),ScreenUtil.dip2px(this,5f))
        // The buy branch hides the pay-method picker, balance and transfer icon. The sell branch
        // shows them and starts the balance load behind a loading placeholder, which
        // loadCoinListData later hides or turns into a retry view.
        if(mBuyFlag){
            findViewById<TextView>(R.id.tv_remark_tag).text = "${getString(R.string.otc_oper_remark_sale)}:"
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.otc_oper_buy_title,mBean.asset_code)
            findViewById<RadioButton>(R.id.rb_left).text = getString(R.string.otc_fast_method1)
            findViewById<RadioButton>(R.id.rb_right).text = getString(R.string.otc_fast_method2)
            findViewById<TextView>(R.id.tv_tag2).hide(true)
            findViewById<TextView>(R.id.tv_method_choice).hide(true)
            findViewById<ProgressButton>(R.id.tv_button).text = getString(R.string.otc_oper_buy_title,mBean.asset_code)
            findViewById<TextView>(R.id.tv_nick_tag).text = getString(R.string.fabi_odetail_merchant_sale_nick)
            findViewById<TextView>(R.id.tv_method_tag).text = getString(R.string.otc_oper_method_tag)
            findViewById<ProgressButton>(R.id.tv_button).resetEnableDrawable(R.drawable.selector_btn,R.drawable.shape_unable_btn)
            findViewById<TextView>(R.id.tv_availible).hide(true)
            findViewById<ImageView>(R.id.iv_transfer).hide(true)
        } else {
            findViewById<PlaceViewKt>(R.id.place_view).showLoadding()
            // 加载可用的余额
            loadCoinListData()
            findViewById<TextView>(R.id.tv_remark_tag).text = getString(R.string.otc_oper_remark_buy)
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.otc_oper_sale_title,mBean.asset_code)
            findViewById<RadioButton>(R.id.rb_left).text = getString(R.string.otc_oper_sale_method1)
            findViewById<RadioButton>(R.id.rb_right).text = getString(R.string.otc_oper_sale_method2)
            findViewById<TextView>(R.id.tv_tag2).visit()
            findViewById<TextView>(R.id.tv_method_choice).visit()
            findViewById<TextView>(R.id.tv_nick_tag).text = getString(R.string.fabi_odetail_merchant_buyer_nick)
            findViewById<TextView>(R.id.tv_method_choice).setOnClickListener(object : SubClickListener(""){
                override fun singleClick() {
                    showPayMethodDialog()
                }
            })
            findViewById<ProgressButton>(R.id.tv_button).text = getString(R.string.otc_oper_sale_title,mBean.asset_code)
            findViewById<ProgressButton>(R.id.tv_button).resetEnableDrawable(R.drawable.selector_btn_pink,R.drawable.shape_unable_pink)
            findViewById<TextView>(R.id.tv_availible).visit()
            findViewById<ImageView>(R.id.iv_transfer).visit()

        }

        // 支付方式
        mBean.pay_method.apply {
            // Draws one icon per accepted pay method. Each comma-separated entry gets a slot of
            // three spaces, or one space for the last. Icons go at offsets 0, 3, 6 in the order
            // card, zhi, vx. For "0,2" the text is four spaces: card at 0..1, then vx at 3..4.
            if (TextUtils.isEmpty(trim())) {
                findViewById<TextView>(R.id.tv_method).text = ""
            } else {
                var placeholders = ""
                val count = trim().split(",").size
                for (i in 0 until count) {
                    placeholders += if (i == count - 1) {
                        " "
                    } else {
                        "   "
                    }
                }
                val spannableString = SpannableString(placeholders)
                var start = 0
                // These use contains on the whole string, so each icon appears at most once; start
                // moves by 3 only after an icon is placed.
                if (mBean.pay_method.contains("0")) {
                    spannableString.setSpan(ImageSpan(this@OTCOperActivity, R.mipmap.otc_icon_card), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    start = 3
                }
                if (mBean.pay_method.contains("1")) {
                    spannableString.setSpan(ImageSpan(this@OTCOperActivity, R.mipmap.otc_icon_zhi), start, start+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    start += 3
                }
                if (mBean.pay_method.contains("2")) {
                    spannableString.setSpan(ImageSpan(this@OTCOperActivity, R.mipmap.otc_icon_vx), start, start+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                findViewById<TextView>(R.id.tv_method).text = spannableString
            }
        }

        // 输入变化时换算数量和金额
        findViewById<EditText>(R.id.et_amount).addTextChangedListener(TextWatcher())
        // 设置单价
        val single = SpannableString(getString(R.string.otc_price,"${mBean.price}${mBean.currency_code}/${mBean.asset_code}"))
        val part = getString(R.string.otc_price_part)
        // Recolours only the leading label part of the price line, its length taken from
        // otc_price_part; the same is done for the limit line below.
        ViewUtil.getForground(single, "", this.resources.getColor(R.color.asset_tab_unselect), 0,part.length)
        findViewById<TextView>(R.id.tv_single).text = single

        // 限额
        val limited = SpannableString(getString(R.string.otc_limit,"${mBean.symbol}${mBean.limit_money_low}~${mBean.symbol}${mBean.limit_money_high}"))
        val part2 = getString(R.string.otc_limit_part)
        ViewUtil.getForground(limited, "", this.resources.getColor(R.color.asset_tab_unselect), 0,part2.length)
        findViewById<TextView>(R.id.tv_limit).text = limited

        // 交易备注
        findViewById<TextView>(R.id.tv_remark).text = mBean.remark

        findViewById<ProgressButton>(R.id.tv_button).setOnClickListener(object : SubClickListener(""){
            override fun singleClick() {
                // Logs a click event "exchange_3" for buying or "exchange_4" for selling, before
                // validation, so rejected taps are counted too.
                UmengEventUtils.clickCommon("exchange_${if(mBuyFlag) 3 else 4}", null)
                if(!checkData()){
                    return
                }
                // Selling goes through the password dialog first. Buying submits at once as type 1
                // with an empty password, which submitTrade leaves out for buys.
                if(!mBuyFlag){   // 售出
                    showTradePasswordDialog()
                } else {
                    findViewById<ProgressButton>(R.id.tv_button).showLoadding()
                    submitTrade(mBean.asset_code, mBean.currency_code, findViewById<EditText>(R.id.et_amount).text.toString().trim(),
                        1, mBean.ad_id, mBean.price.toString(),"")
                }

            }
        })
        findViewById<ImageView>(R.id.iv_transfer).setOnClickListener(object : SubClickListener(""){
            override fun singleClick() {
                this@OTCOperActivity.toTranfsfer(TransferType.TYPE_BIT.vaule)
            }
        })
        // The child index of the checked radio picks the mode: index 0 is sum mode, any other
        // index is quantity mode. Switching clears the input.
        findViewById<RadioGroup>(R.id.group_status).setOnCheckedChangeListener { group, checkedId ->
            val index = group.indexOfChild(group.findViewById(checkedId))
            switchTradeType(if(index == 0) TYPE_BUY else TYPE_SALE)
        }
        findViewById<TextView>(R.id.tv_all).setOnClickListener(object : SubClickListener(""){
            override fun singleClick() {
                findViewById<EditText>(R.id.et_amount).isFocusable = true
                // The "all" button fills the largest allowed entry. In sum mode a buy uses
                // limit_money_high. A sell uses the smaller of balance times price and that limit;
                // for example balance 50, price 7 and high 1000 give 350.
                if(mTypeMethod == TYPE_BUY){
                    if(mBuyFlag){
                        findViewById<EditText>(R.id.et_amount).setText(DataUtils.loadDecimal(mBean.limit_money_high,2))
                    } else {
                        if(mAssetMap.containsKey(mBean.asset_code)){
                            val value = mAssetMap[mBean.asset_code]!!
                            findViewById<EditText>(R.id.et_amount).setText(DataUtils.loadDecimal(DataUtils.minStr(StringUtil.mulStr(value,mBean.price),mBean.limit_money_high),2))
                        } else {
                            findViewById<EditText>(R.id.et_amount).setText(DataUtils.loadDecimal(mBean.limit_money_high,2))
                        }
                    }
                } else {
                    if(mBuyFlag){
                        // In quantity mode the cap is limit_money_high divided by price. A sell
                        // also caps it at the balance: high 1000, price 7 and balance 50 give 50.
                        // The result is passed through loadDecimal with the ad's precision.
                        findViewById<EditText>(R.id.et_amount).setText(DataUtils.loadDecimal(StringUtil.divide2Str(mBean.limit_money_high,mBean.price),mBean.precision))
                    }else {
                        if(mAssetMap.containsKey(mBean.asset_code)){
                            val value = mAssetMap[mBean.asset_code]
                            findViewById<EditText>(R.id.et_amount).setText(DataUtils.loadDecimal(
                                DataUtils.minStr(value?:"0.0",StringUtil.divide2Str(mBean.limit_money_high,mBean.price))
                                ,mBean.precision))
                        } else {
                            findViewById<EditText>(R.id.et_amount).setText(DataUtils.loadDecimal(StringUtil.divide2Str(mBean.limit_money_high,mBean.price),mBean.precision))
                        }
                    }
                }
                // Moves the cursor to the end of the filled text.
                findViewById<EditText>(R.id.et_amount).setSelection(findViewById<EditText>(R.id.et_amount).text.toString().trim().length)
            }
        })

    }

    /**
     * 校验数据
     */
     fun checkData():Boolean{
        // An empty entry fails silently; the button is normally disabled then anyway. In quantity
        // mode the entry is first turned into a sum (quantity times price) so both modes are
        // checked against the same money limits.
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.et_amount).text.toString().trim())){
            return false
        }
         var value = ""
         // 输入的是金额
         if(mTypeMethod == TYPE_BUY){
             value = findViewById<EditText>(R.id.et_amount).text.toString().trim()
         } else {
             // 数量转价格
            val num = findViewById<EditText>(R.id.et_amount).text.toString().trim()
             value = DataUtils.loadDecimal(StringUtil.mulStr(num,mBean.price),mPrecisiion)
         }
         // An empty converted value or a failed low-limit comparison shows the minimum toast. A
         // failed high-limit comparison shows the maximum toast. Each limit is formatted with
         // loadCommon.
         if(TextUtils.isEmpty(value) || DataUtils.judgeBigDecimalGreateEqual(mBean.limit_money_low,value,false)){
             XjToastUtils.showToastCenter(getString(R.string.otc_price_min_alert, DataUtils.loadCommon(mBean.limit_money_low)),this)
             return false
         } else if(DataUtils.judgeBigDecimalGreateEqual(value,mBean.limit_money_high,false)){
             XjToastUtils.showToastCenter(getString(R.string.otc_price_max_alert, DataUtils.loadCommon(mBean.limit_money_high)),this)
             return false
         }
         return true
    }

    /**
     * 加载该用户的资金情况
     */
     fun loadCoinListData(){
        // Fetches the user's balances with no parameters. The callback rebuilds the map from each
        // FabiAsset's asset and available fields before swapping it in, so a parse failure leaves
        // the old map alone.
        disposables.add(HttpProxy.createBuilder().setMap(null).setUrl(Constants.getOTCUrl("user/balance")).setMthod(HttpMethod.GET).setCallback(object : AbsApiCallbackImpl(){
            override fun onNext(t: String?) {
                t?.let {
                    val type = object : TypeToken<ArrayList<FabiAsset>>(){}.type
                    val list =  Gson().fromJson<ArrayList<FabiAsset>>(it, type)
                    val mMap = HashMap<String,String>()
                    for(i in list){
                        mMap[i.asset] = i.available
                    }
                    mAssetMap.clear()
                    mAssetMap.putAll(mMap)
                    showAvailableBalance()
                }
                // 加载完成，隐藏loadding
                findViewById<PlaceViewKt>(R.id.place_view).hideView()
                // The placeholder is hidden and the guide shown even when the body is null. The
                // guide is labelled and limited to one showing.
                showGuide()
            }

            // A failed load shows the retry view; the retry listener set in onCreate calls this
            // method again.
            override fun onFailed(code: String, msg: String?) {
                findViewById<PlaceViewKt>(R.id.place_view).showRetryView()
            }

            override fun onTokenExpired(code: Int) {
                goLogin()
            }

            override fun onComplete() {

            }
        }).build().executeIt())
    }

    /**
     * 加载支付方式
     */
     fun loadPayMethod(){

        // Loads the user's pay methods as a typed list; a null result becomes an empty list rather
        // than staying null, so the picker can open with no entries.
        disposables.add(HttpProxy.createBuilder().setMthod(HttpMethod.GET).setUrl(Constants.getOTCUrl("user/payMethod"))
            .setMap(DataUtils.getDataConverter(null)).build(ConvertType.LIST,OTCPayMethod::class.java,object : ConvertCallbackImpl<ArrayList<OTCPayMethod>>(){
                override fun onFailed(code: String, msg: String?) {
                    showToast(msg)
                }

                override fun onTokenExpired(code: Int) {
                    goLoginActivity()
                }

                override fun onNext(t: ArrayList<OTCPayMethod>?) {
                    // Only methods with status 0 are kept for the picker.
                    val list = t?.filter {
                        it.status == 0
                    } ?: ArrayList<OTCPayMethod>()
                    mMethodList = ArrayList(list)
                }

                override fun onComplete() {

                }
            }).executeIt(3))

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_oper)
        // Everything below reads mBean, so the screen closes before any of it runs when the extra
        // is missing.
        if(!parseIntentExtras()){
            finishIt()
            return
        }
        loadPayMethod()
        initView()
        // Retry on the placeholder reloads only the balance, since the placeholder is shown only
        // for that request.
        findViewById<PlaceViewKt>(R.id.place_view).setRetryListener(View.OnClickListener {
            loadCoinListData()
        })
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(object : SubClickListener(""){
            override fun singleClick() {
                finishIt()
            }
        })
        // Polls every 30 seconds until mDelay_Flag turns false. Only sells refresh, reloading pay
        // methods and balances through runOnUiThread; each reload's result replaces mMethodList
        // and mAssetMap.
        scopeLifecycle?.launch {
            while (mDelay_Flag){
                delay(30000)
                if(!mBuyFlag){
                    runOnUiThread {
                        loadPayMethod()
                        loadCoinListData()
                    }
                }
            }

        }
        showLimitTipDialog()
    }

    override fun onDestroy() {
        // Stops the poll loop before the scope closes, and disposables.clear drops any pending
        // requests so their callbacks no longer reach the views.
        mDelay_Flag = false
        scopeLifecycle?.close()
        scopeLifecycle = null
        disposables.clear()
        super.onDestroy()
    }

    public fun onFailure(code: String?, msg: String?) {
        // Three server codes get their own toast, with different placement and context. Any other
        // code shows the server message unless it is empty or the code is "4".
        if ("10166" == code) {
            XjToastUtils.showToastCenter(msg, applicationContext)
        }else if ("10016" == code) {
            XjToastUtils.showToastTop(msg, MyApplication.getContext())
        } else if ("10015" == code) {
            XjToastUtils.showToastTop(getString(R.string.deal_unfinish_main_alert),this)
        } else {
            if (!TextUtils.isEmpty(msg) && "4" != code) {
                XjToastUtils.showToastCenter(msg, applicationContext)
            }
        }
    }

    /**
     * 展示引导层
     */
     fun showGuide(){
        // Highlights the transfer icon and the pay-method picker on one page that any tap
        // dismisses; it is called only after the balance load, so it runs on the sell path.
        NewbieGuide.with(this)
            .setLabel("OTCOperGuide")
            .setShowCounts(1)//控制显示次数
            .addGuidePage(
                GuidePage.newInstance()
                    .setEverywhereCancelable(true)//设置点击任何位置都可以切换下一个引导页
                    .addHighLight(
                        findViewById<ImageView>(R.id.iv_transfer),
                        HighLight.Shape.RECTANGLE
                        , CustomRelativeGuide(R.layout.layout_guide_transfer_otc_oper, Gravity.TOP)
                    )
                    .addHighLight(
                        findViewById<TextView>(R.id.tv_method_choice),
                        HighLight.Shape.ROUND_RECTANGLE,
                        ScreenUtil.dip2px(this, 3f),0,
                        CustomRelativeGuide(R.layout.layout_guide_method_otc_oper,Gravity.BOTTOM)
                    )
            )
            .show()

    }

    /**
     * A null pick does nothing. Otherwise it stores the method type and re-runs the button-enable
     * rule used by the text watcher. It then rewrites the picker text with the method's label in
     * font_b1 colour plus its account details, and shows the method's icon.
     */
    private fun obtainPayMethod(method:OTCPayMethod?){
        method?.let { it ->
            mSaleMethod = it.type.toString()
            findViewById<ProgressButton>(R.id.tv_button).isEnabled = !TextUtils.isEmpty(findViewById<EditText>(R.id.et_amount).text.toString()) && (mBuyFlag || !TextUtils.isEmpty(mSaleMethod))
            val methodIcon = if(it.isBank){
                val text = getString(R.string.otc_method_bank)
                // Shows the last four digits of card_no: "6222021234" gives "1234"; a null number
                // or one shorter than four gives an empty string.
                var last4 = it.card_no?.let {
                    if(it.length >= 4){
                        it.substring(it.length - 4)
                    } else {
                        ""
                    }
                }?:""
                val methodText =  "${text}  ${it.bank} ($last4)"
                val spannableString = SpannableString(methodText)
                ViewUtil.getForground(spannableString, "", resources.getColor(R.color.font_b1), 0, text.length)
                findViewById<TextView>(R.id.tv_method_choice).setText(spannableString)
                resources.getDrawable(R.mipmap.otc_icon_card)

            } else if(it.isZhi){
                val text = getString(R.string.otc_method_zhi)
                val methodText = "$text   ${it.alipay_account}"
                val spannableString = SpannableString(methodText)
                ViewUtil.getForground(spannableString, "", resources.getColor(R.color.font_b1), 0, text.length)
                findViewById<TextView>(R.id.tv_method_choice).setText(spannableString)
                resources.getDrawable(R.mipmap.otc_icon_zhi)
            } else {
                val text = getString(R.string.otc_method_wx)
                val methodText = "$text   ${it.wechat_account}"
                val spannableString = SpannableString(methodText)
                ViewUtil.getForground(spannableString, "", resources.getColor(R.color.font_b1), 0, text.length)
                findViewById<TextView>(R.id.tv_method_choice).setText(spannableString)
                resources.getDrawable(R.mipmap.otc_icon_vx)
            }
            // setCompoundDrawables draws with the bounds already set, so each drawable is first
            // sized to its own minimum width and height.
            methodIcon?.setBounds(0, 0, methodIcon.getMinimumWidth(), methodIcon.getMinimumHeight())
            val arrowDrawable = resources.getDrawable(R.mipmap.icon_small_bottom_arrow)
            arrowDrawable.setBounds(0, 0,arrowDrawable .minimumWidth, arrowDrawable .minimumHeight)
            // The method icon goes on the left and the down arrow on the right.
            findViewById<TextView>(R.id.tv_method_choice).setCompoundDrawables(methodIcon,null,arrowDrawable,null);
        }
    }

     /**
      * type is 1 from the buy path and 2 from the sell path. In sum mode the input goes out as
      * "sum", otherwise as "amount". Selling adds the trade password and the chosen pay method.
      */
     fun submitTrade(asset:String,currency:String, amount:String,type:Int, adId:String, price:String, withdrawPassword:String){
        // The base fields go in every request; sum or amount is added from the input mode.
        val map = hashMapOf<String,String>("asset" to asset,"currency" to currency,"type" to type.toString(),"ad_id" to adId,"price" to price)
        if(mTypeMethod == TYPE_BUY){
            map["sum"] = amount
        } else {
            map["amount"] = amount
        }
        // Only sells add the password and the chosen pay method; buys send neither.
        if(!mBuyFlag){
            map["withdraw_password"] = withdrawPassword
        }
        if(!mBuyFlag){
            map["pay_method"] = mSaleMethod
        }
        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getOTCUrl("user/trade")).setMthod(HttpMethod.POST).setMap(DataUtils.getDataConverter(map)).setCallback(object : AbsApiCallbackImpl(){
            override fun onNext(t: String?) {
                // Reads order.order_no from the response; a null body or missing order gives an
                // empty order number, and the detail screen still opens.
                val jsonDara = if(t == null) null else JSONObject(t).optJSONObject("order")
                val orderNo = jsonDara?.optString("order_no") ?: ""
                // Posts an order-update event before opening the order detail and closing this
                // screen.
                EventBus.getDefault().post(EventOTCOrderUpdateEvent(true,""))
                XjToastUtils.showToastTop(getString(R.string.order_create_toast),MyApplication.getContext())
                val intent = Intent(this@OTCOperActivity,FabiOrderDetailActivity::class.java)
                intent.putExtra("orderNo",orderNo)
                goToActivity(intent)
                finish()
            }

            override fun onFailed(code: String, msg: String?) {
                onFailure(code,msg)
                // Clears the button's loading state so the user can try again.
                findViewById<ProgressButton>(R.id.tv_button).resetTxt()
            }

            override fun onTokenExpired(code: Int) {
                goLogin()
            }

            override fun onComplete() {

            }

        }).build().executeIt())
    }

    /**
     * Keeps the button state and the two preview fields in step with the input field on every
     * edit.
     */
    inner class TextWatcher : BaseWatcher() {

        override fun afterTextChanged(s: Editable?) {
            // The button is enabled when the field is not empty and the user is buying or has
            // chosen a sell pay method.
            findViewById<ProgressButton>(R.id.tv_button).isEnabled = !TextUtils.isEmpty(findViewById<EditText>(R.id.et_amount).text.toString()) && (mBuyFlag || !TextUtils.isEmpty(mSaleMethod))
            if(mTypeMethod == TYPE_BUY){   // 输入的是金额，换算成数量
                val value = findViewById<EditText>(R.id.et_amount).text.toString()
                if(!TextUtils.isEmpty(value) && DataUtils.isNumber(value)){
                    // Sum mode: quantity is sum divided by price; for example 700 at price 7 gives
                    // 100. Both values are passed through loadDecimal, the quantity with the ad's
                    // precision and the sum with mPrecisiion. Empty or non-numeric input shows
                    // "--" in both.
                    val amount =StringUtil.divide2Str(value,mBean.price)
                    findViewById<TextView>(R.id.tv_num).text = DataUtils.loadDecimal(amount,mBean.precision)
                    findViewById<TextView>(R.id.tv_amount).text =  DataUtils.loadDecimal(value,mPrecisiion)
                } else {
                    findViewById<TextView>(R.id.tv_num).text = "--"
                    findViewById<TextView>(R.id.tv_amount).text =  "--"
                }
            } else {  // 数量换算成金额
                val value = findViewById<EditText>(R.id.et_amount).text.toString()
                if(!TextUtils.isEmpty(value) && DataUtils.isNumber(value)){
                    // Quantity mode: sum is quantity times price; 10 at price 7 gives 70. The same
                    // precisions and "--" fallback apply.
                    val amount =StringUtil.mulStr(value,mBean.price)
                    findViewById<TextView>(R.id.tv_num).text = DataUtils.loadDecimal( value,mBean.precision)
                    findViewById<TextView>(R.id.tv_amount).text =  DataUtils.loadDecimal(amount,mPrecisiion)
                } else {
                    findViewById<TextView>(R.id.tv_num).text = "--"
                    findViewById<TextView>(R.id.tv_amount).text =  "--"
                }
            }

        }

    }

    override fun needToolbar(): Boolean {
        return false
    }

    override fun needPlaceHolder(): Boolean {
       return false
    }

    /**
     * 切换 交易 类型 ：买/卖
     */
    private fun switchTradeType(tradeType:Int){

        // Clearing the field also fires the watcher, which resets both previews to "--" and
        // disables the button.
        mTypeMethod = tradeType
        findViewById<EditText>(R.id.et_amount).text.clear()
        if(tradeType == TYPE_BUY){
            findViewById<TextView>(R.id.tv_tag1).text = getString(R.string.fb_buy_price)
            findViewById<EditText>(R.id.et_amount).hint ="${mBean.symbol}${DataUtils.loadCommon(mBean.limit_money_low)}~${mBean.symbol}${DataUtils.loadCommon(mBean.limit_money_high)}"
            findViewById<TextView>(R.id.tv_danwei).hide(true)
            // Sum mode shows the limit range as the hint, hides the unit label and limits decimals
            // to mPrecisiion.
            findViewById<EditText>(R.id.et_amount).filters = arrayOf<InputFilter>(MyInputFilter(mPrecisiion))
        } else if(tradeType == TYPE_SALE) {
            findViewById<TextView>(R.id.tv_tag1).text = getString(R.string.detail_num)
            findViewById<EditText>(R.id.et_amount).hint = getString(R.string.otc_input_tip)
            findViewById<TextView>(R.id.tv_danwei).visit()
            findViewById<TextView>(R.id.tv_danwei).text = mBean.asset_code
            // Quantity mode shows the asset code as the unit and limits decimals to the ad's
            // precision.
            findViewById<EditText>(R.id.et_amount).filters = arrayOf<InputFilter>(MyInputFilter(mBean.precision))
        }

    }

}
