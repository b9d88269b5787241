/*
 * Builds and submits a form for publishing an OTC trading advertisement. On creation, three GET
 * requests load the tradable assets and currencies, the user's payment methods, and the per-asset
 * top-placement limits. A shared counter hides the placeholder once all three have succeeded, and
 * onRetry reruns only the loaders whose tag is missing. The user picks side, asset and currency
 * through one reusable bottom dialog, and each pick resets the amount fields and unit labels.
 * Submitting runs checkData, shows a confirmation dialog built from the field values, and that
 * dialog's callback publishAd posts the ad and closes the screen on success.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.CurrencyKind
import com.calvonix.zcoin.common_func.bean.OTCAdLimit
import com.calvonix.zcoin.common_func.bean.OTCKind
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.otc.bean.AdBean
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.otc.widget.AdShowDialog
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.XjToastUtils
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * Holds the whole form state in mutable fields shared by the network callbacks and the view
 * listeners; all of them run on the activity's callbacks and read views through findViewById each
 * time.
 */
class PublishAdActivity : BaseKtActivity() {
    /**
     * These three strings tag which list the shared selection dialog shows; showSelectDialog
     * stores one in the dialog's mData, and onItemClick branches on it.
     */
    private val TYPE_SIDE = "1"
    private val TYPE_ASSET = "2"
    private val TYPE_CURRENCY = "3"
    fun getTYPE_SIDE(): String{
        return TYPE_SIDE
    }
    fun getTYPE_ASSET(): String {
        return TYPE_ASSET
    }
    fun getTYPE_CURRENCY(): String {
        return TYPE_CURRENCY
    }
    /**
     * Stays null until the asset request returns a non-empty list; getOptionList and
     * getSelectedIndex dereference it, which is why the asset picker starts disabled.
     */
    private var mAssetList:ArrayList<OTCKind>?= null
    /**
     * Set together with mAssetList by setOptionLists, so both are either null or both non-empty.
     */
    private var mCurrencyList:ArrayList<CurrencyKind>?=null
    /**
     * Top-placement limits per asset, filled from the user info response and searched by
     * onAssetSelected to decide whether ck_top is shown.
     */
    private var mAdTopList:ArrayList<OTCAdLimit>?=null
    private var mSelectCurrency:CurrencyKind?=null
    private var selectedAsset:OTCKind?=null
    /**
     * The limit entry matching the selected asset, or null when none matches; checkData uses its
     * top_min_amount only while ck_top is visible and checked.
     */
    private var selectedLimit:OTCAdLimit?=null
    //true为可购买广告
    private var buy_flag:Boolean?=null
    /**
     * Created on the first confirmation and reused afterwards with a fresh bean, so its callback
     * always points at publishAd.
     */
    private var mConfirmDialog:AdShowDialog?=null
    /**
     * One dialog instance serves side, asset and currency choices; its mData says which of the
     * three is currently listed.
     */
    private var mTypeDialog:TransferSelectBottomDialog?=null
    private var bubblePopup:PopupWindow ?= null
    private var bottomBubblePopup:PopupWindow?=null
    /**
     * Set true after the payment method request finishes, whether it succeeds or fails; checkData
     * blocks a sell ad while it is still false.
     */
    private var mMethodInit=false
    /**
     * 1.2 dp in pixels, set in onCreate; the amount watcher compares the divider's current height
     * against it to tell the thin normal state from the thick error state.
     */
    private var mDividerHeight=0
    /**
     * Incremented once by each loader's onNext; the placeholder hides when it reaches 3. A failed
     * loader never increments it, so a retry of that loader alone brings the count to 3.
     */
    private var completedRequests=0
    /**
     * Index 0 is the buy label and index 1 the sell label, as read by updateSideLabels.
     */
    private val saleTypes: Array<String> by lazy { resources.getStringArray(R.array.sale_type_array) }
    /**
     * Codes of the checked payment checkboxes in fixed order "0" card, "1" ck_zhi, "2" ck_wx,
     * rebuilt by every checkbox listener; empty means none checked.
     */
    private var mPayMethod =""
    /**
     * Concatenated type codes of every payment method returned by the server, whatever their
     * status; checkData only tests it for emptiness on a sell ad.
     */
    private var payMethodTypes =""
    /**
     * Every request is added here so onDestroy can dispose of pending calls together.
     */
    private var disposables=CompositeDisposable()
    /**
     * Accumulates "#currency", "#method" and "#info" as loaders succeed; onRetry checks it to skip
     * loaders that already finished.
     */
    private var loadedTags=""


    /**
     * Shows a tooltip above the tapped view, creating the popup once and then only swapping its
     * text.
     */
    private fun showBubble(view: View,text:String) {
        if (bubblePopup == null) {
            val popup = PopupWindow(this)
            val bubbleView = LayoutInflater.from(this).inflate(R.layout.layout_bubble, null) as TextView
            popup.isOutsideTouchable = true
            popup.contentView = bubbleView
            // A null background together with isOutsideTouchable lets the bubble layout draw its
            // own shape, with nothing painted behind it.
            popup.setBackgroundDrawable(null)
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
            bubblePopup = popup
        }
        (bubblePopup!!.contentView as TextView).text= text
        // The gravity overload of showAsDropDown needs API 19, so older devices fall back to a
        // plain offset. Both branches lift the bubble 70 dp so it sits over the anchor instead of
        // below it, and the newer branch also shifts it 30 dp left with right gravity.
        if (Build.VERSION.SDK_INT>=19) {
            bubblePopup!!.showAsDropDown(view, -ScreenUtil.dip2px(this, 30f), -ScreenUtil.dip2px(this, 70f), Gravity.RIGHT)
        }else{
            bubblePopup!!.showAsDropDown(view, 0, -ScreenUtil.dip2px(this, 70f))
        }

    }
    /**
     * Shows a tooltip under the require title whose arrow lines up near that title's right end.
     */
    private fun showBottomBubble(view: View,text:String) {
        if(bottomBubblePopup==null) {
            val popup = PopupWindow(this)
            val bubbleView = LayoutInflater.from(this).inflate(R.layout.layout_bubble_bottom, null)
            // The arrow's left margin is the title width minus 15 dp, measured only when the popup
            // is first built. For example, a 300 px title on a screen where 15 dp is 45 px gives a
            // 255 px margin.
            val layoutParam=(bubbleView.findViewById<ImageView>(R.id.iv_angle).layoutParams as LinearLayout.LayoutParams).apply { this@apply.leftMargin=findViewById<TextView>(R.id.tv_require_title).width-ScreenUtil.dip2px(this@PublishAdActivity,15f) }
            bubbleView.findViewById<ImageView>(R.id.iv_angle).layoutParams=layoutParam
            popup.isOutsideTouchable = true
            popup.contentView = bubbleView
            popup.setBackgroundDrawable(null)
            popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomBubblePopup = popup
        }
        bottomBubblePopup?.contentView?.findViewById<TextView>(R.id.bubble_text_bottom)?.text=text
        if (Build.VERSION.SDK_INT>=19) {
            // Offsets the bubble 100 dp upward from the anchor's bottom edge, with left alignment
            // where the gravity overload exists.
            bottomBubblePopup?.showAsDropDown(view, 0, -ScreenUtil.dip2px(this, 100f), Gravity.LEFT)
        }else{
            bottomBubblePopup?.showAsDropDown(view, 0, -ScreenUtil.dip2px(this, 100f))
        }

    }
    /**
     * Fetches the OTC asset and currency lists plus the price precision, then fills both pickers
     * and enables them.
     */
    private fun loadAssetAndCurrency(){
        disposables.add( HttpProxy.createBuilder().setUrl(Constants.getOTCUrl("asset"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onComplete() {}

                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                        }
                        // Any failure switches to the retry view; since this loader then adds no
                        // tag, onRetry will call it again.
                        showRetryView()
                    }

                    override fun onNext(t: String?) {
                        // Counts this success before parsing, so the placeholder can hide even
                        // when the body is null.
                        completedRequests++
                        loadedTags+="#currency"
                        if(completedRequests==3)
                        hidePlaceHolder()
                        if (t != null) {
                            // The body is parsed three times, once per field. A missing key yields
                            // an empty string for the lists and a precision of 2.
                            val assetsStr=JSONObject(t).optString("assets","")
                            val currencyStr=JSONObject(t).optString("currency","")
                            val pricePrecision=JSONObject(t).optInt("price_precision",2)
                            // Replaces the two-decimal filter set in onCreate with the server's
                            // precision, so a price_precision of 4 allows prices like 6.1234.
                            findViewById<EditText>(R.id.et_singleprice).filters= arrayOf(MyInputFilter(pricePrecision))
                            val kindListType=object : TypeToken<ArrayList<OTCKind>>() {}.type

                            val kinds=Gson().fromJson<ArrayList<OTCKind>>(assetsStr, kindListType)

                            val currencyListType=object : TypeToken<ArrayList<CurrencyKind>>() {}.type

                            val currs=Gson().fromJson<ArrayList<CurrencyKind>>(currencyStr, currencyListType)

                            // Empty or null lists are ignored there, which leaves both pickers
                            // disabled in the next lines.
                            setOptionLists(kinds, currs)
                            // Re-enables the pickers that onCreate disabled, once both lists are set.
                            val listsReady=mAssetList!=null&&mCurrencyList!=null
                            findViewById<FrameLayout>(R.id.fl_currency).isEnabled=listsReady
                            findViewById<ConstraintLayout>(R.id.cl_asset).isEnabled=listsReady
                            return
                        }

                    }

                    override fun onTokenExpired(code: Int) {
                    }
                }).build().executeIt()
        )
    }

    /**
     * Both flags are read by BaseKtActivity to add a toolbar and a loading placeholder around this
     * layout.
     */
    override fun needToolbar(): Boolean {
        return true
    }
    override fun needPlaceHolder(): Boolean {
        return true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publishad)
        val title=getString(R.string.publish_ad_title)
        initToolbar(null,title,R.mipmap.icon_return_back,null,null, null)
        mDividerHeight=ScreenUtil.dip2px(this, 1.2f)//设置下划线的高度
        // The asset and currency pickers stay unclickable until loadAssetAndCurrency stores both
        // lists, because the dialog reads them with non-null assertions.
        findViewById<FrameLayout>(R.id.fl_currency).isEnabled=false
        findViewById<ConstraintLayout>(R.id.cl_asset).isEnabled=false

        // Fills the side placeholder with an empty string until updateSideLabels supplies the buy
        // or sell word.
        findViewById<TextView>(R.id.tv_amount_tag).text=getString(R.string.fabi_publishd_item_amount,"")
        findViewById<TextView>(R.id.tv_single_price_tag).text=getString(R.string.fabi_publishd_item_price,"")

        // Prices and limits accept two decimals by default; the asset response may change the
        // price field's precision later.
        findViewById<EditText>(R.id.et_singleprice).filters= arrayOf(MyInputFilter(2))
        findViewById<EditText>(R.id.et_limit_low).filters= arrayOf(MyInputFilter(2))
        findViewById<EditText>(R.id.et_limit_high).filters= arrayOf(MyInputFilter(2))
        // The three requests start before showLoadding, and each success counts toward hiding it.
        loadAssetAndCurrency()
        loadMethod()
        loadUserInfo()
        showLoadding()
        // Wiring the checkbox listeners here means mPayMethod follows the boxes from the first
        // tap, even before loadMethod reveals them.
        bindCheckBoxes()

        findViewById<FrameLayout>(R.id.fl_currency).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                showSelectDialog(TYPE_CURRENCY)
            }

        })
        findViewById<FrameLayout>(R.id.fl_side).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                showSelectDialog(TYPE_SIDE)
            }

        })
        findViewById<ConstraintLayout>(R.id.cl_asset).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                showSelectDialog(TYPE_ASSET)
            }

        })
        // Validation must pass before the confirmation dialog is built, since showConfirmDialog
        // asserts that the currency, asset and side are non-null.
        findViewById<TextView>(R.id.tv_go_go).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(!checkData()){
                    return
                }
                showConfirmDialog()
            }

        })
        findViewById<TextView>(R.id.tv_limit_low_tag).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                showBubble(v,getString(R.string.public_ad_tip1))
            }

        })
        findViewById<TextView>(R.id.tv_limit_high_tag).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                showBubble(v,getString(R.string.public_ad_tip2))
            }

        })
        // Each of the four numeric fields moves the cursor to the end of its text when focused, so
        // typing appends instead of inserting mid-number.
        findViewById<EditText>(R.id.et_amount).onFocusChangeListener=object :View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(hasFocus){
                    findViewById<EditText>(R.id.et_amount).setSelection(findViewById<EditText>(R.id.et_amount).text.length)
                }

            }

        }
        //手动调整下划线效果
        findViewById<EditText>(R.id.et_amount).addTextChangedListener(object :TextWatcher{
            // Runs only once an asset is chosen. An empty amount counts as valid, and any other
            // value must lie in the asset's ad_min_limit..ad_max_limit range.
            override fun afterTextChanged(s: Editable?) {
                selectedAsset?.let {
                    val amountStr=findViewById<EditText>(R.id.et_amount).text.toString().trim()
                    val isAmountOk=if(!TextUtils.isEmpty(amountStr)){
                        (amountStr.toDouble()>=it.ad_min_limit&&amountStr.toDouble()<=it.ad_max_limit)
                    }else{
                        true
                    }
                    // The divider counts as being in the normal state while it is thinner than
                    // mDividerHeight, so layout is changed only when validity and state disagree.
                    // For example, with limits 10 to 1000, typing "5" gives false against a thin
                    // divider, so it turns red at 1.2 dp; then "50" gives true against a 1.2 dp
                    // divider, so it returns to 0.5 dp.
                    if(isAmountOk!=(findViewById<View>(R.id.fuck_amount).height<mDividerHeight)){
                        val layoutParams=findViewById<View>(R.id.fuck_amount).layoutParams
                        if(isAmountOk) {
                            findViewById<View>(R.id.fuck_amount).setBackgroundResource(R.color.list_divider)
                            layoutParams.height = ScreenUtil.dip2px(this@PublishAdActivity, 0.5f)
                        }else{
                            findViewById<View>(R.id.fuck_amount).setBackgroundResource(R.color.special_redcolor)
                            layoutParams.height = ScreenUtil.dip2px(this@PublishAdActivity, 1.2f)
                        }
                        // Reassigning the layout params is what makes the view apply the new
                        // height.
                        findViewById<View>(R.id.fuck_amount).layoutParams=layoutParams
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<EditText>(R.id.et_singleprice).onFocusChangeListener=object :View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(hasFocus){
                    findViewById<EditText>(R.id.et_singleprice).setSelection(findViewById<EditText>(R.id.et_singleprice).text.length)
                }

            }

        }
        findViewById<EditText>(R.id.et_limit_low).onFocusChangeListener=object :View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(hasFocus){
                    findViewById<EditText>(R.id.et_limit_low).setSelection(findViewById<EditText>(R.id.et_limit_low).text.length)
                }
            }

        }
        findViewById<EditText>(R.id.et_limit_high).onFocusChangeListener=object :View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(hasFocus){
                    findViewById<EditText>(R.id.et_limit_high).setSelection(findViewById<EditText>(R.id.et_limit_high).text.length)
                }
            }

        }
        // The bubble anchors on the title itself, and showBottomBubble uses the same title's width
        // for the arrow position.
        findViewById<TextView>(R.id.tv_require_title).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                showBottomBubble(findViewById<TextView>(R.id.tv_require_title),getString(R.string.ad_require_pop_tip))
            }

        })
    }

    override fun onDestroy() {
        // Disposes in-flight requests first, so their callbacks do not run against this destroyed
        // activity's views.
        disposables.clear()
        bubblePopup?.let {
            if( it.isShowing){
                it.dismiss()
            }
        }
        // Dropping the references lets a later show rebuild the popups instead of reusing
        // dismissed ones.
        bubblePopup=null
        mTypeDialog?.let {
            if(it.isShowing){
                it.dismiss()
            }
        }
        mTypeDialog=null
        super.onDestroy()
    }

    /**
     * Reloads only the requests with no success tag yet, so completedRequests is not pushed past 3
     * by repeating finished loaders.
     */
    override fun onRetry() {
        super.onRetry()
        if(loadedTags.contains("#currency")==false){
            loadAssetAndCurrency()
        }
        if(loadedTags.contains("#method")==false){
            loadMethod()
        }
        if(loadedTags.contains("#info")==false){
            loadUserInfo()
        }
    }
    /**
     * Refreshes the shared dialog with the list and current choice for this type, then shows it
     * unless the activity is finishing or the dialog is already visible.
     */
    private fun showSelectDialog(type:String){
        if(mTypeDialog==null){
            mTypeDialog= TransferSelectBottomDialog(this,object :OnItemClickListener{
                override fun onItemButtonClick(view: View?, pos: Int) {
                }

                override fun onItemClick(view: View?, pos: Int) {
                    // mData still holds the type passed to the most recent showSelectDialog, which
                    // tells which list the tapped position belongs to. Position 0 of the side list
                    // means buy.
                    if(mTypeDialog!!.mData==TYPE_SIDE){
                        buy_flag=pos==0
                        updateSideLabels()
                    }else if(mTypeDialog!!.mData== TYPE_ASSET) {
                        selectedAsset=mAssetList?.get(pos)
                        onAssetSelected()
                    }else{
                        mSelectCurrency=mCurrencyList?.get(pos)
                        onCurrencySelected()
                    }
                    // The dialog closes only after the selection handlers have updated the fields
                    // and labels.
                    mTypeDialog!!.dismiss()
                }

            },null)
        }
        val optionList=getOptionList(type)
        val index=getSelectedIndex(type)
        mTypeDialog?.let {
            // The data list and highlighted index are replaced on every call, because one dialog
            // alternates among three lists.
            it.reupdateDataList(optionList,index)
            it.mData=type
            if(isFinishing||it.isShowing){
                return
            }
            it.show()
        }


    }
    /**
     * Applies a newly chosen asset: clears all amount fields because their limits depend on the
     * asset, resets precision, hint and unit labels, then looks up a top-placement limit for it.
     */
    private fun onAssetSelected(){
        val asset=selectedAsset?:return
        val code=asset.asset_code

        findViewById<EditText>(R.id.et_amount).text.clear()
        findViewById<EditText>(R.id.et_singleprice).text.clear()
        findViewById<EditText>(R.id.et_limit_low).text.clear()
        findViewById<EditText>(R.id.et_limit_high).text.clear()
        findViewById<EditText>(R.id.et_amount).filters= arrayOf(MyInputFilter(selectedAsset!!.precision))
        // The hint shows the allowed ad amount as "min~max", such as "10~1000".
        findViewById<EditText>(R.id.et_amount).hint=
                ""+DataUtils.loadCommon(selectedAsset!!.ad_min_limit)+"~"+DataUtils.loadCommon(selectedAsset!!.ad_max_limit)
        findViewById<TextView>(R.id.tv_asset_type).text=code
        findViewById<TextView>(R.id.tv_amount_danwei).text=code
        val part="${DataUtils.loadCommon(selectedAsset!!.withdraw_min)}~${DataUtils.loadCommon(selectedAsset!!.withdraw_max)}"
        val full=getString(R.string.fabi_asset_single_limit_tip,code, part)
        val build= SpannableString(full)
        // Colors only the trailing range text, from full.length - part.length to the end. With
        // part "100~5000" (8 characters) the last 8 characters are highlighted, which assumes the
        // formatted string ends with that range.
        ViewUtil.getForground(build,null,resources.getColor(R.color.btn_or_special),full.length-part.length, full.length)
        findViewById<TextView>(R.id.tv_single_limit).text=build
        updatePriceText()
        // Cleared before the search, so a previous asset's limit never carries over.
        selectedLimit=null
        mAdTopList?.apply {
            if(isEmpty()){
                return
            }
            // The first entry whose asset equals this code wins; it shows ck_top and returns. A
            // null list or no match falls through to hide the box, while an empty list returns
            // before the checkbox is touched.
            forEach {
                if(it.asset==code){
                    selectedLimit=it
                    findViewById<CheckBox>(R.id.ck_top).appear(true)
                    return
                }
            }
        }
        findViewById<CheckBox>(R.id.ck_top).appear(false)
    }
    /**
     * Clears the fields because prices and limits are entered in the currency, then writes its
     * code into all four unit labels. Callers set mSelectCurrency first, since it is asserted
     * non-null here.
     */
    private fun onCurrencySelected(){
        findViewById<EditText>(R.id.et_amount).text.clear()
        findViewById<EditText>(R.id.et_singleprice).text.clear()
        findViewById<EditText>(R.id.et_limit_low).text.clear()
        findViewById<EditText>(R.id.et_limit_high).text.clear()
        val currencyCode=mSelectCurrency!!.currency_code
        findViewById<TextView>(R.id.tv_currency_danwei).text=currencyCode
        findViewById<TextView>(R.id.tv_price_danwei).text=currencyCode
        findViewById<TextView>(R.id.tv_limit_low_danwei).text=currencyCode
        findViewById<TextView>(R.id.tv_limit_high_danwei).text=currencyCode
        updatePriceText()
    }

    /**
     * Shows the reference price of the selected asset in the selected currency once both are
     * chosen. The price is the first entry of the currency's price list whose asset matches, and
     * 0.0 if that entry's price is empty or nothing matches.
     */
    private fun updatePriceText(){
        if(selectedAsset!=null&&mSelectCurrency!=null&&mSelectCurrency?.price!=null){
            val priceBefore=getString(R.string.title_price)
            var price=0.0
            for (item in mSelectCurrency!!.price!!) {
            if(item.asset==selectedAsset!!.asset_code){
                price=if(!TextUtils.isEmpty(item.price)){
                    (item.price as String).toDouble()
                }else{
                    0.0
                }
                break
                }

            }

            // For example, a label "Price", symbol "$" and price 6.5 give "Price:$ 6.5". The
            // highlight then starts at index 5, so it covers ":$ 6.5".
            val priceText="$priceBefore:${mSelectCurrency!!.symbol} $price"

            val span=SpannableString(priceText)
            ViewUtil.getForground(span,null,resources.getColor(R.color.btn_or_special),priceBefore.length,priceText.length)
            findViewById<TextView>(R.id.tv_new_price).text=span
        }
    }
    /**
     * Returns the position to pre-select in the dialog: -1 when nothing is chosen yet, 0 or 1 for
     * buy or sell, or the chosen code's index in the asset or currency list. A code no longer
     * present falls back to 0.
     */
    private fun getSelectedIndex(type:String): Int {
        if(type==TYPE_SIDE){
            if(buy_flag==null){
                return -1
            }
            return if(buy_flag!!) 0 else 1
        }else if(type==TYPE_ASSET){
            if(selectedAsset==null){
                return -1
            }
            var index=0
            mAssetList!!.forEach {
                if(it.asset_code==selectedAsset!!.asset_code){
                    return index
                }
                index++
            }
            return 0
        }else{
            if(mSelectCurrency==null){
                return -1
            }
            var index=0
            mCurrencyList!!.forEach {
                if(it.currency_code==mSelectCurrency!!.currency_code){
                    return index
                }
                index++
            }
            return 0
        }
    }
    /**
     * Side options come from a string array each time, while asset and currency options are the
     * loaded lists, which must already be non-null.
     */
    private fun getOptionList(type:String):ArrayList<out Any>{
        if(type==TYPE_SIDE){
            val arr=resources.getStringArray(R.array.order_type)
            return ArrayList(arr.asList())
        }else if(type== TYPE_ASSET){
            return mAssetList!!
        }else{
            return mCurrencyList!!
        }

    }

    /**
     * Stores the lists only when both are non-empty, leaving any earlier values in place
     * otherwise.
     */
    private fun setOptionLists(kind:ArrayList<OTCKind>?,currency:ArrayList<CurrencyKind>?){
        if(kind==null||kind.isEmpty()||currency==null||currency.isEmpty()){
            return
        }
        mAssetList= kind
        mCurrencyList=currency
    }
        /**
         * Reads the lazily loaded sale type labels through an explicitly named method.
         */
        @JvmName("saleTypesArray")
        private fun getSaleTypes(): Array<String> {
            return saleTypes
        }
    /**
     * Loads the user's merchant ad limits; only the merchant_ad_limit array is kept, as
     * mAdTopList.
     */
    private fun loadUserInfo(){
        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getOTCUrl("user/info"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onComplete() {
                    }


                    override fun onFailed(code: String, msg: String?) {
                        XjToastUtils.showToastCenter(msg, MyApplication.getContext())
                        showRetryView()
                    }

                    override fun onNext(t: String?) {
                        // Counted and tagged before parsing, like the other loaders, so the
                        // placeholder logic does not depend on the body's content.
                        completedRequests++
                        loadedTags+="#info"
                        if(completedRequests==3)
                            hidePlaceHolder()
                        if (t != null) {
                            val jsonArr=JSON.parseObject(t).getJSONArray("merchant_ad_limit")
                            // The array is converted back to a JSON string so Gson can map it into
                            // OTCAdLimit objects. onAssetSelected reads the result only when an
                            // asset is picked.
                            mAdTopList=Gson().fromJson<ArrayList<OTCAdLimit>>(jsonArr.toString(), object : TypeToken<ArrayList<OTCAdLimit>>() {}.type)

                        }
                    }

                    override fun onTokenExpired(code: Int) {

                    }
                }).build().executeIt())
    }
    /**
     * Loads the user's payment methods with the isMerchant query flag and reveals a checkbox for
     * each active method.
     */
    private fun loadMethod(){
        val isMerchant=java.util.HashMap<String,Any?>()
        isMerchant.put("isMerchant","true")
        disposables.add(HttpProxy.createBuilder().setMthod(HttpMethod.GET)
                .setUrl(Constants.getOTCUrl("user/payMethod"))
                .setMap(isMerchant)
                .setCallback(object : AbsApiCallbackImpl() {

                    // Marking the load finished even on failure means checkData moves past its
                    // loading check, and a sell ad is then stopped by the empty payMethodTypes
                    // check.
                    override fun onFailed(code: String, msg: String?) {
                        mMethodInit=true
                        showRetryView()
                    }

                    // Unlike the other loaders, an expired token here sends the user to the login
                    // screen.
                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }
                    override fun onNext(t: String?) {
                        completedRequests++
                        loadedTags+="#method"
                        if(completedRequests==3)
                            hidePlaceHolder()
                        if (t != null) {
                            val methodListType = object : TypeToken<ArrayList<OTCPayMethod>>() {}.type
                            val list=Gson().fromJson<ArrayList<OTCPayMethod>>(t, methodListType)
                            payMethodTypes =""
                            // Type 0 maps to ck_card, 1 to ck_zhi and 2 to ck_wx; a box is shown
                            // only for status 0. Every returned type is appended to
                            // payMethodTypes, so methods [type 0 status 0, type 2 status 1] give
                            // "02" but reveal only ck_card.
                            for(item in list){
                                payMethodTypes +=item.type
                                if(item.type==0&&item.status==0){
                                    findViewById<CheckBox>(R.id.ck_card)?.visibility=View.VISIBLE
                                }
                                if(item.type==1&&item.status==0){
                                    findViewById<CheckBox>(R.id.ck_zhi)?.visibility=View.VISIBLE
                                }
                                if(item.type==2&&item.status==0){
                                    findViewById<CheckBox>(R.id.ck_wx)?.visibility=View.VISIBLE
                                }
                            }
                        }
                        mMethodInit=true
                    }

                    override fun onComplete() {}
                }).build().executeIt())
    }
    /**
     * Validates the form in a fixed order and toasts the first failure. It returns true only when
     * every rule holds, and showConfirmDialog depends on this for its non-null assertions.
     */
    private fun checkData():Boolean{
        val amountStr= findViewById<EditText>(R.id.et_amount).text.toString()
        val singlePriceStr= findViewById<EditText>(R.id.et_singleprice).text.toString()
        val limitLowStr= findViewById<EditText>(R.id.et_limit_low).text.toString()
        val limitHighStr= findViewById<EditText>(R.id.et_limit_high).text.toString()
        val remark_txt= findViewById<EditText>(R.id.et_remark).text.toString()
        val rq_rate= findViewById<EditText>(R.id.et_require1).text.toString()
        val rq_num= findViewById<EditText>(R.id.et_require2).text.toString()
        val rq_let_time= findViewById<EditText>(R.id.et_require3).text.toString()
        val rq_cancel_time= findViewById<EditText>(R.id.et_require4).text.toString()
        // The four amount fields are required before any of them is converted to a number below.
        if(StringUtil.isStrHasEmpty(amountStr,singlePriceStr,limitHighStr,limitLowStr)){
            XjToastUtils.showToastCenter(getString(R.string.params_null_check),applicationContext)
            return false
        }
        val currency=mSelectCurrency
        val asset=selectedAsset
        val buyFlag_=buy_flag
        // Copied into locals so the null check covers the values the rest of the method uses.
        if(currency==null||asset==null||buyFlag_==null){
            XjToastUtils.showToastCenter(getString(R.string.params_null_check),applicationContext)
            return false
        }
        // An empty remark is allowed; a non-empty one must be 10 to 240 characters.
        if(!TextUtils.isEmpty(remark_txt)) {
            if (remark_txt.length < 10 || remark_txt.length > 240) {
                XjToastUtils.showToastCenter(getString(R.string.remark_limit),applicationContext)
                return false
            }
        }
        if(!TextUtils.isEmpty(amountStr)) {
            if (amountStr.toDouble() < asset!!.ad_min_limit||amountStr.toDouble() > asset!!.ad_max_limit) {
                XjToastUtils.showToastCenter(getString(R.string.public_ad_amount_between,"${asset!!.ad_min_limit}~${asset!!.ad_max_limit}"),this)
                return false
            }
        }
        // Limits are entered in currency, so the minimum is the asset's withdraw_min times the
        // unit price. With withdraw_min 0.01 and price 6.5, limit_low must be at least 0.065.
        if(limitLowStr.toDouble() < asset!!.withdraw_min * singlePriceStr!!.toDouble()){
            XjToastUtils.showToastCenter(getString(R.string.fabi_ad_amount_min_alert,""+(asset!!.withdraw_min * singlePriceStr!!.toDouble())),applicationContext)
            return false
        }

        // Likewise the maximum is withdraw_max times the price; with withdraw_max 100 and price
        // 6.5, limit_high may be at most 650.
        if(limitHighStr.toDouble() > asset!!.withdraw_max * singlePriceStr!!.toDouble()){
            XjToastUtils.showToastCenter(getString(R.string.fabi_ad_amount_max,""+(asset!!.withdraw_max * singlePriceStr!!.toDouble())),applicationContext)
            return false
        }
        // Asking for top placement raises the lower limit to price times top_min_amount, computed
        // with StringUtil.mul. With price 6.5 and top_min_amount 2, limit_low must reach 13.
        if(selectedLimit!=null&&findViewById<CheckBox>(R.id.ck_top).isShown&&findViewById<CheckBox>(R.id.ck_top).isChecked&&limitLowStr.toDouble()<StringUtil.mul(singlePriceStr!!.toDouble(),selectedLimit!!.top_min_amount)){
            XjToastUtils.showToastCenter(getString(R.string.otc_top_min_alert),this)
            return false
        }
        // The range must be non-empty, so equal limits are rejected.
        if(limitHighStr.toDouble() <=limitLowStr.toDouble()){
            XjToastUtils.showToastCenter(getString(R.string.mo_more_limit),applicationContext)
            return false
        }
        // At least one payment checkbox must be checked for either side.
        if(TextUtils.isEmpty(mPayMethod)){
            XjToastUtils.showToastCenter(getString(R.string.fabi_method_alert),applicationContext)
            return false
        }
        // A sell ad needs the payment method request finished and at least one method returned. A
        // buy ad skips both checks.
        if(!mMethodInit&&!buyFlag_!!){
            XjToastUtils.showToastCenter(getString(R.string.loadding),applicationContext)
            return false
        }
        if(!buyFlag_!!&&TextUtils.isEmpty( payMethodTypes)){
            XjToastUtils.showToastCenter(getString(R.string.fabi_method_alert),applicationContext)
            return false
        }
        // The optional requirements are bounded: the rate and count from 0 to 100, the cancel
        // hours from 0 to 24, and the average time from 0 to 120.
        if(!TextUtils.isEmpty(rq_rate)) {
            if (rq_rate.toDouble() > 100 || rq_rate.toDouble() < 0) {
                XjToastUtils.showToastCenter(getString(R.string.rate_require), applicationContext)
                return false
            }
        }
        if(!TextUtils.isEmpty(rq_num)) {
            if (rq_num.toDouble() > 100 || rq_num.toDouble() < 0) {
                XjToastUtils.showToastCenter(getString(R.string.rate_nums_require), applicationContext)
                return false
            }
        }

        if(!TextUtils.isEmpty(rq_cancel_time)) {
            if (rq_cancel_time.toDouble() > 24 || rq_cancel_time.toDouble() < 0) {
                XjToastUtils.showToastCenter(getString(R.string.rate_cancel_require), applicationContext)
                return false
            }
        }

        if(!TextUtils.isEmpty(rq_let_time)) {
            if (rq_let_time.toDouble() > 120 || rq_let_time.toDouble() < 0) {
                XjToastUtils.showToastCenter(getString(R.string.rate_let_require), applicationContext)
                return false
            }
        }
        return true
    }
    /**
     * Called by the confirmation dialog with the bean it displayed; it flags the dialog busy,
     * builds the createAd form and posts it.
     */
    private fun publishAd(bean: AdBean?){
        if(bean==null){
            return
        }
        mConfirmDialog?.updateStatus(true)
        var payMethodStr=""
        // Turns the checked codes into a comma list, so "02" becomes "0,2".
        for((i,ch) in bean.paymethod.withIndex()){
            payMethodStr+=ch
            if(i!=bean.paymethod.length-1){
                payMethodStr+=","
            }
        }
        val params= HashMap<String,Any?>()
        params.put("transaction_rate_limit", bean.rq_rate)
        params.put("transaction_count_limit", bean.rq_num)
        params.put("cancel_hours_limit", bean.rq_cancel_time)
        params.put("avg_time", bean.rq_let_time)

        params.put("price","${bean.price}")
        params.put("asset",bean.asset)
        params.put("currency",bean.currency)
        params.put("amount","${bean.amount}")
        // A buy ad is sent as trade_type "2" and a sell ad as "1".
        params.put("trade_type",if(bean.buy_flag) "2" else "1")
        params.put("limit_low","${bean.limit_low}")
        params.put("limit_high","${bean.limit_high}")
        params.put("remark",bean.remark)
        params.put("pay_method",payMethodStr)
        // The top flag is sent only while ck_top is both visible and checked, matching the
        // condition checkData applied.
        if(findViewById<CheckBox>(R.id.ck_top).isShown && findViewById<CheckBox>(R.id.ck_top).isChecked){
            params.put("top","1")
        }
        disposables.add(  HttpProxy.createBuilder().setUrl(Constants.getOTCUrl("user/createAd"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(params))
                .setCallback(object : AbsApiCallbackImpl() {


                    // Clears the busy state so the user can confirm again, and toasts the server
                    // message if there is one.
                    override fun onFailed(code: String, msg: String?) {
                        mConfirmDialog?.updateStatus(false)
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, applicationContext)
                        }
                    }

                    override fun onNext(t: String?) {
                        mConfirmDialog?.updateStatus(false)
                        XjToastUtils.showToastTop(getString(R.string.oper_success), applicationContext)
                        // Closes the screen only after a successful post.
                        finishIt()
                    }

                    override fun onComplete() {}

                    override fun onTokenExpired(code: Int) {
                    }
                }).build().executeIt()
        )
    }
    /**
     * Packs the current field values into an AdBean and shows it for confirmation. It must follow
     * a passing checkData, because it asserts the currency, asset and side are non-null.
     */
    private fun showConfirmDialog(){
        val amountStr= findViewById<EditText>(R.id.et_amount).text.toString()
        val singlePriceStr= findViewById<EditText>(R.id.et_singleprice).text.toString()
        val limitLowStr= findViewById<EditText>(R.id.et_limit_low).text.toString()
        val limitHighStr= findViewById<EditText>(R.id.et_limit_high).text.toString()
        val rq_rate= findViewById<EditText>(R.id.et_require1).text.toString()
        val rq_num= findViewById<EditText>(R.id.et_require2).text.toString()
        val rq_let_time= findViewById<EditText>(R.id.et_require3).text.toString()
        val rq_cancel_time= findViewById<EditText>(R.id.et_require4).text.toString()
        val remark_txt= findViewById<EditText>(R.id.et_remark).text.toString()
        val bean= AdBean("1",3.0,mSelectCurrency!!.symbol, 0,rq_rate,rq_num,rq_let_time,rq_cancel_time,buy_flag!!,selectedAsset!!.asset_code,mSelectCurrency!!.currency_code,amountStr,
                singlePriceStr,limitLowStr,limitHighStr,mPayMethod,remark_txt)
        if(mConfirmDialog==null){
            // The dialog is created once with publishAd as its confirm action; later calls only
            // swap in the new bean.
            mConfirmDialog= AdShowDialog(this,bean,this::publishAd)
        }else{
            mConfirmDialog!!.updateUiBean(bean)
        }
        // Skips show when the activity is finishing or the dialog is already up, so a double tap
        // does not stack dialogs.
        if(isFinishing||mConfirmDialog!!.isShowing){
            return
        }
        mConfirmDialog!!.show()
    }
    /**
     * Each listener rebuilds mPayMethod from all three boxes in the fixed order card, ck_zhi,
     * ck_wx. It uses its own isChecked argument and reads the other two boxes, so card and ck_wx
     * checked give "02" whatever order they were tapped in.
     */
    private fun bindCheckBoxes(){
        val ck_zhi= findViewById<CheckBox>(R.id.ck_zhi)
        ck_zhi.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                val sb=StringBuilder()

                if( findViewById<CheckBox>(R.id.ck_card).isChecked) {
                    sb.append("0")
                }
                if(isChecked){
                    sb.append("1")
                }
                if( findViewById<CheckBox>(R.id.ck_wx).isChecked) {
                    sb.append("2")
                }
                mPayMethod=sb.toString()
            }
        })
        val ck_wx= findViewById<CheckBox>(R.id.ck_wx)
        ck_wx.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                val sb=StringBuilder()
                if( findViewById<CheckBox>(R.id.ck_card).isChecked) {
                    sb.append("0")
                }
                if(findViewById<CheckBox>(R.id.ck_zhi) .isChecked) {
                    sb.append("1")
                }

                if(isChecked){
                    sb.append("2")
                }
                mPayMethod=sb.toString()
            }
        })
        val ck_card= findViewById<CheckBox>(R.id.ck_card)
        ck_card.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                val sb=StringBuilder()
                if(isChecked){
                    sb.append("0")
                }
                if( findViewById<CheckBox>(R.id.ck_zhi).isChecked) {
                    sb.append("1")
                }
                if(findViewById<CheckBox>(R.id.ck_wx).isChecked) {
                    sb.append("2")
                }
                mPayMethod=sb.toString()
            }
        })
    }
    /**
     * Writes the buy or sell word into the side picker and the amount and price titles. buy_flag
     * must already be set, which the side dialog ensures before calling this.
     */
    private fun updateSideLabels(){
        if(buy_flag!!){
            findViewById<TextView>(R.id.tv_type_side).text=getSaleTypes()[0]
            findViewById<TextView>(R.id.tv_amount_tag).text=getString(R.string.fabi_publishd_item_amount,getSaleTypes()[0])
            findViewById<TextView>(R.id.tv_single_price_tag).text=getString(R.string.fabi_publishd_item_price,getSaleTypes()[0])
        }else{
            findViewById<TextView>(R.id.tv_type_side).text=getSaleTypes()[1]
            findViewById<TextView>(R.id.tv_amount_tag).text=getString(R.string.fabi_publishd_item_amount,getSaleTypes()[1])
            findViewById<TextView>(R.id.tv_single_price_tag).text=getString(R.string.fabi_publishd_item_price,getSaleTypes()[1])

        }
    }
}
