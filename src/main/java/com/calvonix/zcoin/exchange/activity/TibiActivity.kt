/*
 * Runs the withdrawal form for one asset passed as an AssetBean extra: it picks the first chain
 * that allows withdrawal, loads the user's daily quota, bound security methods and the deduction
 * asset balance over HTTP, and keeps fee, arrival amount and hints in step as address and amount
 * change. The discount state (discountAvailable from tibConfig and prices, useDiscount from the
 * checkbox) changes how the fee is shown and is checked against the loaded deduction balance.
 * Submitting runs submitWithdraw's checks, may detour through showFreeDialog, then
 * checkDiscountThenSubmit and confirmAfterTip lead to confirmWithdraw, which sends a
 * WithdrawTempBean and the ValidateBean to TibiConfirmActivity. Saved addresses, scanned codes and
 * a new asset come back through onActivityResult.
 */
package com.calvonix.zcoin.exchange.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ValidateUtils
import com.mivanix.work.baselib.utils.ViewUtil
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.AddressBean
import com.calvonix.zcoin.common_func.bean.AssetBean
import com.calvonix.zcoin.common_func.bean.ChainCoin
import com.calvonix.zcoin.common_func.bean.UpdateExchangeEvent
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.bean.WithdrawTempBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.forgroundNOK
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.strokeShapeBg
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.otc.widget.FabiCustomConfirmDialog
import com.calvonix.zcoin.personal.activity.CodeCaptureTibiActivity
import com.calvonix.zcoin.personal.activity.CommonListActivity
import com.calvonix.zcoin.personal.activity.WithDrawActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.utils.TextViewDrawable
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.HoriazonalFlowLayout
import com.calvonix.zcoin.widget.IFlowItem
import com.calvonix.zcoin.widget.ProgressButton
import com.calvonix.zcoin.widget.SimpleConfirmDialog
import com.calvonix.zcoin.widget.SimpleKnowDialog
import com.calvonix.zcoin.widget.TibiTipDialog

import io.reactivex.disposables.CompositeDisposable

import java.util.HashSet

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.calvonix.zcoin.common_func.bean.UserInfo
import com.calvonix.zcoin.personal.activity.IdentityFailureActivity2
import com.calvonix.zcoin.personal.activity.NewIdentityActiivity

class TibiActivity : BaseKtActivity(), View.OnClickListener {

    override fun needToolbar(): Boolean
    {
        return true
    }


    override fun needPlaceHolder(): Boolean
    {
        return true
    }

    /**
     * Set only by selectAsset; many handlers return or toast while it is still null.
     */
    private var assetBean: AssetBean? = null
    /**
     * Asset the daily quota is counted in, from withdrawal_info; while empty, the quota checks in
     * submitWithdraw and showFreeDialog are skipped.
     */
    private var assetName = ""
    /**
     * Daily quota used and total, in assetName units; identity status decides which server fields
     * fill them.
     */
    private var usedAmount = 0.toDouble()
    private var totalAmount = 0.toDouble()
    private var chainCoin: ChainCoin? = null
    /**
     * Saved address picked in WithDrawActivity; cleared whenever the chain or asset changes so it
     * never carries over to another chain.
     */
    private var addressDetail: AddressBean.AddressDetail? = null
    /**
     * Set when user/security loads; submitWithdraw refuses to continue while it is null.
     */
    private var validateBean: ValidateBean? = null
    private var assetPopup: PopupWindow? = null
    private var confirmDialog: FabiCustomConfirmDialog? = null
    private var disposables = CompositeDisposable()
    /**
     * Checkbox state; starts on and only changes through toggleDiscount while discountAvailable is
     * true.
     */
    private var useDiscount: Boolean = true
    /**
     * Recomputed by refreshDiscount on each asset change.
     */
    private var discountAvailable: Boolean = false
    /**
     * Deduction asset balance as text; the "-1.0" default is below zero, so
     * checkDiscountThenSubmit skips the balance check until loadAssetBalance stores a real value.
     */
    private var availableAmount: String = "-1.0"

    /**
     * Fixed discount amounts per asset, in deduction asset units, from tibConfig.fixedMap; read
     * once on first use, so later config changes are not seen.
     */
    private val discountAssetMap by lazy {
        safeLoadFixedMap()
    }

    companion object {
        /**
         * Request code for a saved address from WithDrawActivity; 105 is the QR scanner and
         * selectRequestCode the asset list.
         */
        private const val addressRequestCode = 10016
    }

    private val selectRequestCode: Int = 111

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tibi)
        // The record button opens RecordDataActivity at position 1, its second tab, with the asset
        // name as the preset search.
        initToolbar(null, getString(R.string.asset_tibi), R.mipmap.icon_return_back, null, R.mipmap.icon_hua_record, View.OnClickListener {
            val intent = Intent(this, RecordDataActivity::class.java)
            intent.putExtra("position", 1)
            intent.putExtra("name", assetBean?.name ?: "")
            startActivity(intent)
        })
        // This local shadows the field; the field stays null until selectAsset below assigns it.
        val assetBean: AssetBean? = intent.getSerializableExtra("obj") as AssetBean?
        if(assetBean==null)
        {
            XjToastUtils.showToastCenter("记录不存在",this)
            finishIt();
            return;
        }
        findViewById<TextView>(R.id.tv_fee_tag).text=getString(R.string.detail_fee)+": "
        findViewById<TextViewDrawable>(R.id.tv_free_limit).setAlign(false)
        findViewById<TextViewDrawable>(R.id.tv_all_free).setAlign(false)
        findViewById<TextViewDrawable>(R.id.tv_data).setAlign(false)
        // Strikes through the original fee shown beside the discounted one.
        findViewById<TextView>(R.id.tv_discount_replace).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        loadAssetBalance()
        findViewById<TextView>(R.id.tv_mark).strokeShapeBg(ScreenUtil.dip2px(this, 0.5f), R.color.yellow_txt, R.color.transparent, ScreenUtil.dip2px(this, 2f))
        findViewById<TextView>(R.id.tv_chain).strokeShapeBg(ScreenUtil.dip2px(this, 0.5f), R.color.btn_or_special, R.color.transparent, ScreenUtil.dip2px(this, 2f))
        findViewById<TextView>(R.id.tv_unvdalite).strokeShapeBg(ScreenUtil.dip2px(this, 0.5f), R.color.btn_or_special, R.color.transparent, ScreenUtil.dip2px(this, 2f))
        // The placeholder stays until loadUserData answers: success hides it, failure shows the
        // retry view, and onRetry repeats only that request.
        showLoadding()
        loadUserData()
        selectAsset(assetBean)
        loadSecuritySet()
        initListeners()
    }

    /**
     * Fetches all balances as a JSON object keyed by asset id and keeps the available amount of
     * the key equal to tibConfig.deduction_asset. With no config or no such key, availableAmount
     * keeps its default; failures and expired tokens are ignored.
     */
    private fun loadAssetBalance() {
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user/assets"))
                .setMthod(HttpMethod.GET).setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(code: Int) {

                    }

                    override fun onComplete() {

                    }


                    override fun onNext(response: String?) {
                        if (TextUtils.isEmpty(response))
                            return
                        try {
                            val json = JSONObject(response)
                            val keys = json.keys()
                            while (keys.hasNext()) {
                                val id = keys.next()
                                if (id == MyApplication.tibConfig?.deduction_asset) {
                                    val obj = json.optString(id)
                                    // Only the matching entry is parsed, and the loop stops at the
                                    // first match.
                                    val asset:AssetBean=Gson().fromJson(obj,object : TypeToken<AssetBean>() {}.type)
                                    availableAmount=asset.available
                                    break
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailed(code: String, msg: String?) {

                    }
                })
                .build().executeIt()
    }


    override fun onRetry() {
        super.onRetry()
        loadUserData()
    }

    private fun loadUserData() {
        HttpProxy.createBuilder().setUrl(Constants.getUrl("user"))
                .setMthod(HttpMethod.GET).setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(code: Int) {

                    }

                    override fun onComplete() {

                    }


                    override fun onNext(response: String?) {
                        hidePlaceHolder()
                        if (response != null) {
                            val json = JSON.parseObject(response)
                            // Without withdrawal_info the quota fields keep their previous values
                            // and the quota line is not redrawn.
                            val dao = json.getJSONObject("withdrawal_info")
                            if (dao != null) {
                                assetName = dao.getString("asset")
                                val userInfo = (application as MyApplication).userInfo
                                // userInfo is read when the response arrives, so the identity
                                // status at that moment picks between the identity and no_identity
                                // limits.
                                if (userInfo.isIdentity) {
                                    usedAmount = dao.getDoubleValue("used_amount")
                                    totalAmount = dao.getDoubleValue("total_amount")
                                } else {
                                    usedAmount = dao.getDoubleValue("no_identity_used_amount")
                                    totalAmount = dao.getDoubleValue("no_identity_total_amount")
                                }
                                showFreeQuota()
                            }
                        }
                    }

                    override fun onFailed(code: String, msg: String?) {
                        showRetryView()
                    }
                })
                .build().executeIt()
    }

    /**
     * Hides the quota line when totalAmount is 0; otherwise shows used/total and assetName, e.g.
     * used 1500 and total 10000 in USDT become both numbers with thousand separators joined by "/"
     * and followed by USDT, inside tibi_min_max_show.
     */
    private fun showFreeQuota() {
        if (totalAmount == 0.0) {
            findViewById<TextViewDrawable>(R.id.tv_all_free).hide(true)
            return
        }
        findViewById<TextViewDrawable>(R.id.tv_all_free).visit()
        val sb = StringBuilder()
        sb.append(DataUtils.addThousandSeparator(DataUtils.loadDecimal(if (TextUtils.isEmpty(assetName)) 0.toDouble() else usedAmount, 8)))
                .append("/")
                .append(DataUtils.addThousandSeparator(DataUtils.loadDecimal(if (TextUtils.isEmpty(assetName)) 0.toDouble() else totalAmount, 8)))
                .append(" ").append(assetName)
        findViewById<TextViewDrawable>(R.id.tv_all_free).text = getString(R.string.tibi_min_max_show, sb.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Scanner result: result_type 1 carries the decoded text for the address box, 2 means
        // decoding failed; the address watcher then refreshes the tag and submit button.
        if (requestCode == 105 && data != null) {
            val extras = data.extras
            if (extras != null) {
                if (extras.getInt("result_type") == 1) {
                    val content = extras.getString("result_string")
                    findViewById<EditText>(R.id.ev_address_fuck).setText(StringUtil.replaseNull(content, ""))
                } else if (extras.getInt("result_type") == 2) {
                    XjToastUtils.showToastTop("解析二维码失败", this)
                }
            }
        } else if (requestCode == addressRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val fuck = data.getSerializableExtra("fuckBean")
            if (fuck != null) {
                val bean = fuck as AddressBean.AddressDetail
                // addressDetail is assigned before the address text is set, so the watcher's
                // matchesAddress call already sees the new saved address and shows its tag.
                addressDetail = bean
                // tv_unvdalite is shown only for saved addresses of type 1.
                this.findViewById<TextView>(R.id.tv_unvdalite).appear(addressDetail?.type == 1)
                findViewById<TextView>(R.id.tv_mark).setText(StringUtil.replaseNull(bean.remark, bean.name))
                findViewById<TextView>(R.id.tv_chain).setText(chainCoin?.chain_name)
                if (chainCoin?.isHasMomo() == true) {
                    val address = bean.address
                    // Memo chains store "address:memo"; e.g. "abc:123" fills address abc and memo
                    // 123, while "abc" or "abc:" empties the memo box.
                    val arr = address.split(":")
                    findViewById<EditText>(R.id.ev_address_fuck).setText(arr.get(0))
                    if (arr.size > 1 && !TextUtils.isEmpty(arr.get(1))) {
                        findViewById<EditText>(R.id.tv_momo).setText(arr.get(1))
                    } else {
                        findViewById<EditText>(R.id.tv_momo).setText("")
                    }
                } else {
                    findViewById<EditText>(R.id.ev_address_fuck).setText(bean.address)
                }
                findViewById<TextViewDrawable>(R.id.tv_free_limit).text=getString(R.string.tibi_24hour_limit, "${bean.no_verify_used_amount}/${bean.no_verify_total_amount} $assetName")
            }
        } else if (requestCode == selectRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val obj = data.getSerializableExtra("obj")
            if (obj != null) {
                // A different asset drops the saved address and its tag before selectAsset, which
                // itself returns early when the name is unchanged.
                addressDetail = null
                findViewById<LinearLayout>(R.id.ll_tag_data).hide(true)
                findViewById<TextViewDrawable>(R.id.tv_free_limit).hide(true)
                findViewById<EditText>(R.id.ev_address_fuck).setText("")
                selectAsset(obj as AssetBean)
            }
        }
    }

    private fun initListeners() {
        val userInfo = (application as MyApplication).userInfo
        if (userInfo != null) {
            // The identity tip appears only for users without identity; tapping it routes by their
            // identity state.
            findViewById<TextView>(R.id.tv_identity_tip).appear(!userInfo.isIdentity)
            findViewById<TextView>(R.id.tv_identity_tip).setOnClickListener(identityClickListener(userInfo))
        }

        findViewById<TextView>(R.id.tv_discount_coin).setOnClickListener {
            showDiscountDialog()
        }
        findViewById<ImageView>(R.id.iv_box_discount).setOnClickListener(object : SubClickListener("", 1000) {
            override fun singleClick() {
                // Passing useDiscount as noDiscount turns the box off when it is on and on when it
                // is off.
                handleDiscountCheck(useDiscount, false)
            }
        })
        findViewById<ImageView>(R.id.tv_select).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_all).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_saomiao).setOnClickListener(this)
        findViewById<ProgressButton>(R.id.tv_go).setOnClickListener(object : SubClickListener("", 1000) {
            override fun singleClick() {
                submitWithdraw()
            }
        })
        findViewById<TextView>(R.id.iv_ques).setOnClickListener {
            showAssetPop(getString(R.string.tibi_tip))
        }
        findViewById<RelativeLayout>(R.id.fl_select).setOnClickListener {
            val i = Intent(this, CommonListActivity::class.java)
            i.putExtra("list_type", 12)
            // List type 12 returns the chosen AssetBean under selectRequestCode.
            startActivityForResult(i, selectRequestCode)
        }

        findViewById<EditText>(R.id.ev_address_fuck).onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            findViewById<View>(R.id.v_address).setBackgroundResource(if (hasFocus) R.drawable.focus_edit else R.drawable.unfocus_edit)
        }
        findViewById<EditText>(R.id.ev_address_fuck).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val fuck = !TextUtils.isEmpty(findViewById<EditText>(R.id.ev_address_fuck).text.toString().trim())
                val amount = !TextUtils.isEmpty(findViewById<EditText>(R.id.et_nm).text.toString().trim())
                refreshAddressTag(matchesAddress(findViewById<EditText>(R.id.ev_address_fuck).text.toString().trim()))
                // isEnabled is touched only when it would change; submit needs both a non-blank
                // address and amount.
                if ((fuck && amount) == findViewById<ProgressButton>(R.id.tv_go).isEnabled)
                    return
                findViewById<ProgressButton>(R.id.tv_go).isEnabled = fuck && amount
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        findViewById<EditText>(R.id.et_nm).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Edits before selectAsset assigns the field are ignored.
                if (assetBean == null)
                    return
                val amount = findViewById<EditText>(R.id.et_nm).text.toString().trim()
                val address = !TextUtils.isEmpty(findViewById<EditText>(R.id.ev_address_fuck).text.toString().trim())
                val amound = !TextUtils.isEmpty(amount)
                if ((address && amound) != findViewById<ProgressButton>(R.id.tv_go).isEnabled)
                    findViewById<ProgressButton>(R.id.tv_go).isEnabled = address && amound

                // Also recomputes fee and arrival amount for the new amount.
                validateAmount(findViewById<EditText>(R.id.et_nm).text.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    // Shows the saved-address tag and, for a verified address with a free quota, its limit
    private fun refreshAddressTag(matched: Boolean) {
        // Visibility changes only when it differs from the wanted state.
        if (matched != (findViewById<LinearLayout>(R.id.ll_tag_data).visibility == View.VISIBLE))
            findViewById<LinearLayout>(R.id.ll_tag_data).appear(matched)
        // e.g. a matched type 1 address with no_verify_total_amount 0 keeps the limit line hidden.
        val showLimit = matched && addressDetail?.type == 1 && (addressDetail?.no_verify_total_amount ?: 0.toDouble()) > 0.0
        if (showLimit != (findViewById<TextViewDrawable>(R.id.tv_free_limit).visibility == View.VISIBLE))
            findViewById<TextViewDrawable>(R.id.tv_free_limit).appear(showLimit)
    }

    /**
     * True only when the input equals the saved address and the current chain has the saved chain
     * name; on memo chains only the part before ':' is compared, so saved "abc:123" matches input
     * "abc". With no saved address it is always false.
     */
    private fun matchesAddress(address: String): Boolean
    {
        if(addressDetail == null)
        {
            return false
        }
        if(chainCoin?.isHasMomo() == true)
        {
            if(address!=addressDetail!!.address.split(":").get(0))
            {
                return false
            }
            if(chainCoin?.chain_name!=addressDetail!!.chain_name)
            {
                return false
            }
            return true
        } else
        {
            if(address!=addressDetail!!.address)
            {
                return false
            }
            if(chainCoin?.chain_name!=addressDetail!!.chain_name)
            {
                return false
            }
            return true
        }
    }


    /**
     * Builds the bubble once and reuses it, replacing only its text; it is placed 15dp left of the
     * horizontal center of iv_ques and 70dp above its top.
     */
    fun showAssetPop(msg: String) {
        if (assetPopup == null) {
            var bubbleMax = LayoutInflater.from(this).inflate(R.layout.layout_bubble_max, null) as TextView
            assetPopup = PopupWindow(this)
            assetPopup!!.isOutsideTouchable = true
            assetPopup!!.contentView = bubbleMax
            assetPopup!!.setBackgroundDrawable(null)
            assetPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            assetPopup!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        (assetPopup!!.contentView as TextView).text = msg
        val location = IntArray(2)
        findViewById<TextView>(R.id.iv_ques).getLocationOnScreen(location)
        assetPopup?.showAtLocation(this.findViewById<View>(R.id.iv_ques), Gravity.NO_GRAVITY, location[0] + this.findViewById<TextView>(R.id.iv_ques).width / 2 - ScreenUtil.dip2px(this, 15f), location[1] - ScreenUtil.dip2px(this, 70f))
    }

    private fun refreshDiscount() {
        // Available only when tibConfig.status is 1, the asset is either listed in the
        // comma-separated target_asset with a positive USD price or has an entry in
        // discountAssetMap, the asset is not the deduction asset itself, and the deduction asset
        // has a positive USD price; e.g. target_asset "BTC,ETH" qualifies ETH only if both prices
        // are above 0.
        discountAvailable = if (assetBean == null)
            false
        else
        {
            val config = MyApplication.tibConfig
            (config?.status == 1 && ((config.target_asset?.split(",")?.contains(assetBean!!.name) == true &&
                    PriceManager.getUsdPrice(assetBean!!.name, 1.0, PriceManager.mRegionNow) > 0) ||
                    discountAssetMap.containsKey(assetBean!!.name))
                    && assetBean!!.name != config?.deduction_asset &&
                    PriceManager.getUsdPrice(config?.deduction_asset, 1.0, PriceManager.mRegionNow) > 0)
        }

        if (discountAvailable) {
            findViewById<FrameLayout>(R.id.fl_discount).visit()
            val rate = MyApplication.tibConfig?.rate ?: 0.toDouble()
            // The tag shows rate divided by 10, e.g. rate 80 gives 8.0, while fee math uses rate /
            // 100; a rate of 0 prints 0.
            val tag = getString(R.string.tibi_discount_button_tag, "" + if (rate == 0.toDouble()) 0 else rate / 10)
            val content = getString(R.string.tibi_discount_tip, MyApplication.tibConfig?.deduction_asset ?: "") + tag
            // Colours only the tag at the end, from content.length - tag.length to content.length.
            findViewById<TextView>(R.id.tv_discount_coin).forgroundNOK(content.length - tag.length, content.length, content, R.color.btn_or_special)
        } else
            findViewById<FrameLayout>(R.id.fl_discount).hide(true)
        // Re-applies the current checkbox state against the new discountAvailable and refreshes
        // the fee display.
        refreshDiscountCheck()
    }

    override fun onDestroy() {
        if (confirmDialog != null && confirmDialog!!.isShowing)
            confirmDialog!!.dismiss()
        confirmDialog = null
        // Only loadSecuritySet's request is added to disposables, so the asset and user loads are
        // not disposed here.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Reads the bound security methods: type 0 marks email, 1 phone and 2 two-step, other types
     * are ignored. The resulting ValidateBean unlocks submitWithdraw and is passed to the confirm
     * screen. An expired token opens login; other failures only toast the message.
     */
    fun loadSecuritySet() {
        disposables.add(HttpProxy.createBuilder().setUrl(Constants.getUrl("user/security"))
                .setMthod(HttpMethod.GET).setMap(null)
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onTokenExpired(code: Int) {
                        goLogin()
                    }

                    override fun onComplete() {

                    }


                    override fun onNext(response: String?) {
                        if (TextUtils.isEmpty(response))
                            return
                        try {
                            val array = JSONArray(response)
                            var email = false
                            var mobile = false
                            var google = false
                            for (i in 0 until array.length()) {
                                when (array!!.optJSONObject(i).optInt("type")) {
                                    0 -> {
                                        email = true
                                    }
                                    1 -> {
                                        mobile = true
                                    }
                                    2 -> {
                                        google = true
                                    }
                                }
                            }
                            var bean = ValidateBean()
                            bean.isEmail = email
                            bean.isPhone = mobile
                            bean.isTwoStep = google
                            setValidateBean(bean)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, applicationContext)
                        }
                    }

                }).build().executeIt())
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_select) {
            if (assetBean == null) {
                XjToastUtils.showToastCenter(getString(R.string.loadding), this)
                return
            }

            // Opens the saved-address list with the current chain's memo flag, regex, name and
            // coin id; a chosen entry returns under addressRequestCode.
            val intent = Intent(this, WithDrawActivity::class.java)
            intent.putExtra("free_asset", assetName)
            intent.putExtra("name", assetBean!!.name)
            intent.putExtra("isSelect", true)
            if(chainCoin!=null)
            {
                intent.putExtra("isHasMemo", chainCoin!!.isHasMomo())
                intent.putExtra("regex", chainCoin!!.regex)
                intent.putExtra("chain_name", chainCoin!!.chain_name)
                intent.putExtra("coin_id", chainCoin!!.coin_id)
            }
            startActivityForResult(intent, addressRequestCode)
        } else if (v.id == R.id.tv_all) {
            if (assetBean == null) {
                XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            } else {
                // Fills the whole balance, capped by the chain: when
                // judgeBigDecimalGreateEqual(withdraw_max, available, false) holds, available is
                // used at withdraw_precision, otherwise withdraw_max. Without a chain the asset's
                // own precision is used.
                if(chainCoin==null)
                {
                    findViewById<EditText>(R.id.et_nm).setText(DataUtils.loadDecimal(assetBean!!.available,assetBean!!.precision))
                }else
                {
                    if(DataUtils.judgeBigDecimalGreateEqual(chainCoin!!.withdraw_max,assetBean!!.available,false))
                    {
                        findViewById<EditText>(R.id.et_nm).setText(DataUtils.loadDecimal(assetBean!!.available,chainCoin!!.withdraw_precision))
                    }else
                    {
                        findViewById<EditText>(R.id.et_nm).setText(DataUtils.loadDecimal(chainCoin!!.withdraw_max,chainCoin!!.withdraw_precision));
                    }
                }
            }
        } else if (v.id == R.id.iv_saomiao) {
            val i = Intent(this, CodeCaptureTibiActivity::class.java)
            startActivityForResult(i, 105)
        }
    }

    /**
     * Flow-layout callback: a chain that doesn't allow withdrawal only shows a toast and returns
     * false; otherwise it becomes the selected chain and true is returned.
     */
    private fun clickItem(`val`: IFlowItem): Boolean {
        val coin = `val` as ChainCoin
        if (!coin.isTibiable()) {
            XjToastUtils.showToastCenter(getString(R.string.pause_tibi,"${assetBean?.name}(${coin.chain_name})"),applicationContext)
            return false
        }
        selectChain(coin)
        return true
    }

    /**
     * Applies a new asset, doing nothing when the name is unchanged. It refreshes the discount
     * state, selects the first chain with isTibiable and passes that chain's index to the flow
     * layout as the highlighted item. When none qualifies, chainCoin becomes null, the highlight
     * goes to 0 and the amount filter uses the asset's precision.
     */
    private fun selectAsset(bean: AssetBean) {
        if (assetBean?.name == bean.name)
            return
        assetBean = bean
        findViewById<TextView>(R.id.tv_select_coin).text=bean.asset_name
        findViewById<TextView>(R.id.tv_coin_name).text=bean.name
        refreshDiscount()

        var selected = false
        var position:Int=0;
        if(bean.chains!=null)
        for(chain in  bean.chains!!)
        {
            if(chain.isTibiable())
            {
                selectChain(chain)
                selected=true
                break
            }
            // Counted only past skipped chains, so it ends as the index of the chosen chain.
            position++
        }
        if(!selected)
        {
            chainCoin = null
            position = 0
            findViewById<EditText>(R.id.et_nm).setFilters(arrayOf(MyInputFilter(bean.precision)))
        }
        // With no chains the chain row is hidden and the address hint names no chain.
        if ((bean.chains?.size ?: 0) <= 0) {

            val chainName = chainCoin?.chain_name
            findViewById<FrameLayout>(R.id.fl_chains).hide(true)
            findViewById<View>(R.id.v_chain).hide(true)
            if (TextUtils.isEmpty(chainName))
                findViewById<EditText>(R.id.ev_address_fuck).hint = getString(R.string.tibi_tip2, "")
        } else {
            findViewById<FrameLayout>(R.id.fl_chains).visit()
            findViewById<View>(R.id.v_chain).visit()
            findViewById<HoriazonalFlowLayout>(R.id.fuck_flow).setData(bean.chains, { `val` -> clickItem(`val`) }, R.color.cancel_bg, R.drawable.shape_green_border1, position, resources.getColor(R.color.special_tip), resources.getColor(R.color.btn_or_special))
        }
        findViewById<TextView>(R.id.tv_keyong).text = getString(R.string.tibi_avalidable_txt, DataUtils.addThousandSeparator(DataUtils.loadCommon(bean.available)) + bean.name)
        findViewById<TextView>(R.id.tv_bi).text = bean.name
        // Resets the arrival amount to 0.00 for the new asset.
        showAmountText("0.00", bean.name)
    }

    private fun refreshDiscountCheck() {
        handleDiscountCheck(!useDiscount, false)
    }

    /**
     * Switching chain clears memo, address and saved address, which belong to the old chain, and
     * limits amount input to withdraw_precision. Clearing et_nm at the end runs the amount
     * watcher, which recomputes fee and hints.
     */
    private fun selectChain(`val`: ChainCoin?) {
        chainCoin = `val`
        if (chainCoin == null)
            return

        if (chainCoin!!.isHasMomo()) {
            findViewById<TextView>(R.id.tv_momo_tag).visit()
            findViewById<EditText>(R.id.tv_momo).visit()
            findViewById<View>(R.id.v_address).visit()
        } else {
            findViewById<EditText>(R.id.tv_momo).hide(true)
            findViewById<View>(R.id.v_address).hide(true)
            findViewById<TextView>(R.id.tv_momo_tag).hide(true)
        }

        if (!TextUtils.isEmpty(chainCoin!!.chain_name))
            findViewById<EditText>(R.id.ev_address_fuck).hint = getString(R.string.tibi_tip2, "(${chainCoin!!.chain_name})")
        else
            findViewById<EditText>(R.id.ev_address_fuck).hint = getString(R.string.tibi_tip2, "")

        findViewById<EditText>(R.id.et_nm).setFilters(arrayOf(MyInputFilter(chainCoin!!.withdraw_precision)))
        findViewById<EditText>(R.id.tv_momo).text.clear()
        findViewById<EditText>(R.id.ev_address_fuck).text.clear()
        addressDetail = null
        // Uses the amount still in the box before it is cleared below.
        updateFee(findViewById<EditText>(R.id.et_nm).text.toString().trim())
        val sb = StringBuilder(getString(R.string.tip_base_tip))
        // content is JSON; its "withdraws" string, when present, is appended under the base tip on
        // a new line.
        if (!TextUtils.isEmpty(chainCoin!!.content)) {
            val obj = JSON.parseObject(chainCoin!!.content)
            val withdrawTip = obj.getString("withdraws")
            if (!TextUtils.isEmpty(withdrawTip)) {
                sb.append("\n").append(withdrawTip)
            }
        }
        findViewById<TextViewDrawable>(R.id.tv_data).setText(sb.toString())
        // Shows the allowed range as min~max.
        findViewById<EditText>(R.id.et_nm).hint = getString(R.string.tibi_limit_hint,DataUtils.loadCommon(chainCoin!!.withdraw_min)+"~"+DataUtils.loadCommon(chainCoin!!.withdraw_max))
        findViewById<EditText>(R.id.et_nm).setText("")
    }

    /**
     * color true shows the line in red to flag a limit problem; false restores the normal colour.
     */
    private fun showAvailableText(color: Boolean, content: String) {
        if (assetBean != null) {
            findViewById<TextView>(R.id.tv_keyong).textColor(if (color) R.color.special_redcolor else R.color.font_b3);
            findViewById<TextView>(R.id.tv_keyong).text = content
        }
    }

    private fun showDiscountDialog() {
        if (MyApplication.tibConfig == null || MyApplication.tibConfig!!.deduction_asset == null)
            return
        // Informational only; no button action is bound.
        SimpleConfirmDialog(this, false).bindBtnText(getString(R.string.dialog_cancel), getString(R.string.dialog_confirm)).bindBoldView(getString(R.string.tibi_discount_dialog_content, MyApplication.tibConfig!!.deduction_asset), true, true).hideTitle().show()
    }

    /**
     * Asked when the amount exceeds the saved address's free quota. Confirming re-checks the daily
     * quota and, if it still fits, continues with forceUseAmount true, which makes confirmWithdraw
     * leave verify false.
     */
    private fun showFreeDialog(code: String, amount: Double) {
        SimpleKnowDialog(this, false).setMsg(getString(R.string.tibi_free_dialog_content), true).bindBtn(true, true)
                .bindBtnText(getString(R.string.dialog_cancel), getString(R.string.dialog_confirm)).bindRight {
                    var flag = false
                    if (!TextUtils.isEmpty(assetName)) {
                        val convertAmount = (if (TextUtils.isEmpty(assetName)) 0.toDouble() else usedAmount) + PriceManager.convertAssetToOther(code, amount, assetName, PriceManager.mRegionNow)
                        flag = convertAmount > (if (TextUtils.isEmpty(assetName)) 0.toDouble() else totalAmount)
                    }
                    if (flag) {
                        XjToastUtils.showToastCenter(getString(R.string.tibi_24_max),applicationContext)
                    } else {
                        checkDiscountThenSubmit(amount, true)
                    }
                }.show()
    }


    /**
     * Fee and arrival values come from the displayed text, so they are what updateFee last
     * rendered. addressID is set whenever the typed address equals the saved one, while mark and
     * verify also need matchesAddress, which checks the chain name too; verify is true only for a
     * matched type 1 address when forceUseAmount is false.
     */
    private fun confirmWithdraw(forceUseAmount: Boolean) {
        val address = findViewById<EditText>(R.id.ev_address_fuck).text.toString()
        val momo = findViewById<EditText>(R.id.tv_momo).text.toString().trim()
        val amount = findViewById<EditText>(R.id.et_nm).text.toString().trim()
        val acturalFee = findViewById<TextView>(R.id.tv_amount_dao).text.toString().trim()
        val fee = findViewById<TextView>(R.id.tv_fee).text.toString().trim()
        val intent = Intent(this, TibiConfirmActivity::class.java);
        var mark: String = ""
        var verify: Boolean = false;
        val addressMatched: Boolean = matchesAddress(address)

        var addressID: String = ""
        if (addressDetail!=null) {
            // On memo chains the saved address is compared without its ":memo" part.
            val realAddress = if (chainCoin?.isHasMomo() == true) addressDetail!!.address.split(":").get(0) else addressDetail!!.address
            if (address == realAddress)
            {
                addressID=addressDetail!!.ID
            }
        }
        if (addressMatched) {
                mark = StringUtil.replaseNull(addressDetail?.remark, addressDetail?.name) ?: ""
        }
        if(addressMatched && addressDetail!=null && addressDetail!!.type==1 && !forceUseAmount)
        {
            verify = true
        }
        // is_unvalidate: the address is a verified one within its free quota, so the withdrawal
        // goes without verification codes (TibiConfirmActivity sends no_verify).
        intent.putExtra("obj", WithdrawTempBean(address, assetBean?.name, chainCoin?.chain_name, amount, mark, acturalFee, fee, momo, verify, chainCoin?.isHasMomo() ?: false, addressID, useDiscount, discountAvailable, chainCoin?.coin_id
                        ?: ""))
        intent.putExtra("obj2", validateBean)
        goToActivity(intent)


    }

    /**
     * Users whose id is in the Hawk set under KEY_TIBI_CONFIRM go straight to confirmWithdraw;
     * others first see TibiTipDialog, whose callback continues the same way. Without a user
     * nothing happens, and the dialog is skipped while the activity is finishing.
     */
    private fun confirmAfterTip(forceUseAmont: Boolean)
    {
        val temp = Hawk.get<HashSet<String>>(Constants.KEY_TIBI_CONFIRM) ?: HashSet()
        val user = MyApplication.instance?.userInfo

        if (user != null) {
            if (temp.contains(user.id)) {
                confirmWithdraw(forceUseAmont);
            } else {
                val diag=TibiTipDialog(this){confirmWithdraw(forceUseAmont)}
                if (!isFinishing) {
                    diag.show()
                }
            }
        }
    }

    /**
     * Checks in order and stops at the first failure with a toast: security info loaded, asset and
     * chain set, chain regex present, fields filled, amount against balance and withdraw_min,
     * address against the regex, then the daily quota. A verified saved address over its own free
     * quota goes to showFreeDialog; everything else continues to checkDiscountThenSubmit with
     * forceUseAmount false.
     */
    private fun submitWithdraw() {
        if (validateBean == null) {
            XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            return
        }
        if (assetBean == null || chainCoin == null) {
            XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            return
        }
        if(TextUtils.isEmpty(chainCoin!!.regex))
        {
            XjToastUtils.showToastCenter(getString(R.string.loadding), applicationContext)
            return
        }

        val address = findViewById<EditText>(R.id.ev_address_fuck).text.toString()
        val amound = findViewById<EditText>(R.id.et_nm).text.toString()

        if (TextUtils.isEmpty(amound) || TextUtils.isEmpty(address) || TextUtils.isEmpty(assetBean?.name)) {
            XjToastUtils.showToastCenter(getString(R.string.tibi_need), applicationContext)
            return
        }
        // Refused when judgeBigDecimalGreateEqual(amount, available, false) is true; the
        // withdraw_min check below uses the same helper with the operands swapped.
        if (DataUtils.judgeBigDecimalGreateEqual(amound, assetBean!!.available, false)) {
            XjToastUtils.showToastCenter(getString(R.string.keyong_only, DataUtils.loadCommon(assetBean!!.available)), applicationContext)
            return
        }
        if (DataUtils.judgeBigDecimalGreateEqual(chainCoin!!.withdraw_min, amound, false)) {
            XjToastUtils.showToastCenter(getString(R.string.tibi_less, DataUtils.loadCommon(chainCoin!!.withdraw_min)), applicationContext)
            return
        }
        if (!TextUtils.isEmpty(chainCoin!!.regex) && !ValidateUtils.validateRegex(chainCoin!!.regex, address)) {
            XjToastUtils.showToastCenter(getString(R.string.tibi_rule_error), applicationContext)
            return
        }
        val amount = amound.toDouble()
        var flag = false
        if (!TextUtils.isEmpty(assetName)) {
            // The amount is converted into assetName units and added to usedAmount; e.g. used
            // 9,000, total 10,000 and a conversion of 1,500 give 10,500, above the total, so
            // submitting stops. With totalAmount 0, any amount that converts above zero is
            // refused.
            val convertAmount = (if(TextUtils.isEmpty(assetName)) 0.toDouble() else usedAmount)  + PriceManager.convertAssetToOther(assetBean!!.name,amount, assetName, PriceManager.mRegionNow)
            flag = convertAmount > (if(TextUtils.isEmpty(assetName)) 0.toDouble() else totalAmount)
        }
        if (flag) {
            XjToastUtils.showToastCenter(getString(R.string.tibi_24_max), applicationContext)
            return
        }
        if(isVerifiedAddress(address.trim()))
        {
            val used = addressDetail?.no_verify_used_amount ?: 0.toDouble()
            val total = addressDetail?.no_verify_total_amount ?: 0.toDouble()
            // Same sum against the saved address's no_verify limit, applied only when that limit
            // is above 0.
            if (total>0 && used+ PriceManager.convertAssetToOther(assetBean!!.name,amount, assetName, PriceManager.mRegionNow) > total) {
                showFreeDialog(assetBean!!.name, amount)
                return
            }
        }

        checkDiscountThenSubmit(amount, false)
    }

    /**
     * With the discount on, estimates the deduction cost and stops at showDiscountNotEnoughDialog
     * if the loaded balance can't cover it. E.g. amount 100, withdraw_fee_percent 0.001 and
     * withdraw_fee 1 give fee 1.1; asset price 2 and rate 80 give 1.1 × 2 × 0.8 = 1.76; a
     * deduction price of 0.5 makes the cost 3.52.
     */
    private fun checkDiscountThenSubmit(amount: Double, forceUseSmount: Boolean) {
        if (assetBean == null)
            return
        if (chainCoin != null && useDiscount && discountAvailable) {
            val rate = MyApplication.tibConfig?.rate ?: 0.toDouble()
            val finalRate = rate / 100
            val fee = if (chainCoin!!.withdraw_fee_percent > 0) StringUtil.mul(amount, chainCoin!!.withdraw_fee_percent) + chainCoin!!.withdraw_fee else chainCoin!!.withdraw_fee
            val price = StringUtil.mul(PriceManager.updatePriceAsset(assetBean!!.name), fee) * finalRate
            val discount = StringUtil.divideJinduStr(price, PriceManager.updatePriceAsset(MyApplication.tibConfig?.deduction_asset), 8)
                // Skipped while availableAmount is still the negative default.
                if (availableAmount.toDouble() >= 0 && DataUtils.judgeBigDecimalGreateEqual(discount, availableAmount, false)) {
                    showDiscountNotEnoughDialog()
                } else {
                    confirmAfterTip(forceUseSmount)
                }
        } else {
            confirmAfterTip(forceUseSmount)
        }

    }
    /**
     * noDiscount true switches the discount off; otherwise it switches on once an asset is chosen
     * and does nothing before that.
     */
    private fun handleDiscountCheck(noDiscount: Boolean, forceUsea: Boolean) {
        if (noDiscount) {

            toggleDiscount(false);
        }
        else if (assetBean == null) {

        } else {
            toggleDiscount(true);
        }

    }
    /**
     * When no discount is available only the struck-through fee is hidden and useDiscount keeps
     * its value, so the box state returns if a later asset qualifies. Every path revalidates the
     * amount so fee text and arrival amount follow.
     */
    private fun toggleDiscount(enable:Boolean) {
        if (!discountAvailable) {
            findViewById<TextView>(R.id.tv_discount_replace).hide(true)
        }
        else if (enable) {
            useDiscount = true
            findViewById<TextView>(R.id.tv_discount_replace).visit()
            findViewById<ImageView>(R.id.iv_box_discount).setImageResource(R.mipmap.icon_check_blue)
        } else {
            useDiscount = false
            findViewById<ImageView>(R.id.iv_box_discount).setImageResource(R.mipmap.icon_uncheck_gray)
            findViewById<TextView>(R.id.tv_discount_replace).hide(true)
        }

        validateAmount(findViewById<EditText>(R.id.et_nm).text.toString().trim())
    }

    /**
     * The span from the end of the number to the end, the space and asset name, gets the 14dp size
     * and font_b1 colour.
     */
    private fun showAmountText(amount: String, name: String) {
        val amountText = DataUtils.addThousandSeparator(amount)
        val real = amountText + " " + name
        val spanString = SpannableString(real)

        ViewUtil.setPartTextSize2(spanString, amountText.length, real.length, ScreenUtil.dip2px(this, 14f))
        ViewUtil.getForground(spanString, "", resources.getColor(R.color.font_b1), amountText.length, real.length)
        findViewById<TextView>(R.id.tv_amount_dao).text=spanString
    }

    private fun setValidateBean(bean: ValidateBean) {
        this.validateBean = bean
    }

    /**
     * Fee is amount × withdraw_fee_percent + withdraw_fee when the percent is above 0, else the
     * flat withdraw_fee; e.g. amount 100, percent 0.002 and fee 0.5 give 0.7 and the tip "0.5 +
     * 0.2%". With the discount on, tv_fee shows the deduction cost and the original fee is struck
     * through beside it, and the full amount arrives; otherwise arrival is amount minus fee
     * floored at 0, here 99.3. Nothing changes without a chain.
     */
    private fun updateFee(amount: String?) {
        val amountDouble = if (TextUtils.isEmpty(amount)) 0.toDouble() else amount!!.toDouble()
        chainCoin?.run {
            val fee = if (withdraw_fee_percent > 0) StringUtil.mul(amountDouble, withdraw_fee_percent) + withdraw_fee else withdraw_fee
            var replaced = false
            var discountStr = ""
            val feeTip = if (withdraw_fee_percent > 0) {
                val percent = DataUtils.loadCommon(StringUtil.mul(withdraw_fee_percent, 100.0))
                if (withdraw_fee > 0) DataUtils.loadCommon(withdraw_fee) + " + " + percent + "%" else percent + "%"
            } else {
                "${DataUtils.loadCommon(withdraw_fee)} ${assetBean?.name}"
            }
            if (useDiscount && discountAvailable) {
                replaced = true
                val config = MyApplication.tibConfig
                val name = assetBean?.name
                // A fixed map entry wins; otherwise the cost is rate / 100 × asset price × fee ÷
                // deduction price at 8 decimals.
                discountStr = if (discountAssetMap.containsKey(assetBean?.name))
                {
                    "${discountAssetMap.get(name)} ${config?.deduction_asset}"
                }
                else
                {
                    // A zero fee shows "--" instead of a computed cost.
                    if(fee==0.0){
                        "-- ${config?.deduction_asset}"
                    }else
                    {
                        val discount = StringUtil.divideJindu((config?.rate ?: 0.toDouble()) / 100.0f * StringUtil.mul(PriceManager.updatePriceAsset(name), fee), PriceManager.updatePriceAsset(config?.deduction_asset), 8)
                        DataUtils.loadCommon(discount) + " ${config?.deduction_asset}"
                    }
                }
                if(fee==0.0)
                {
                    findViewById<TextView>(R.id.tv_discount_replace).text="0 ${assetBean?.name}"
                }else
                {
                    findViewById<TextView>(R.id.tv_discount_replace).text = feeTip
                }
            }
            findViewById<TextView>(R.id.tv_fee).text = if (replaced) discountStr else feeTip

            assetBean?.apply {
                if (replaced) {
                    showAmountText(DataUtils.loadDecimal(Math.max(amountDouble, 0.toDouble()), precision), name)
                } else {
                    val arrivalAmount = StringUtil.deduct(amountDouble, fee)
                    showAmountText(DataUtils.loadDecimal(Math.max(arrivalAmount, 0.toDouble()), precision), name)
                }
            }

        }

    }

    /**
     * Recomputes the fee, then checks in order: empty resets the displays, a negative value is
     * replaced by "0" (running the watcher again), and the balance, withdraw_max and withdraw_min
     * limits each turn the available line red with their own message. The two chain limits apply
     * only when a chain is selected.
     */
    private fun validateAmount(str: String?) {
        assetBean?.let { asset ->
            updateFee(str)
            if (TextUtils.isEmpty(str)) {
                showAmountText("0.00", asset.name)
                showAvailableText(false,getString(R.string.tibi_avalidable_txt, DataUtils.addThousandSeparator(DataUtils.loadCommon(asset.available))+asset.name))
                return
            }
            if (str!!.toDouble() < 0) {
                findViewById<EditText>(R.id.et_nm).setText("0")
                showAmountText("0.00", asset.name)
            } else if (DataUtils.judgeBigDecimalGreateEqual(str, asset.available, false)) {
                showAvailableText(true, getString(R.string.tibi_avalidable_txt, DataUtils.addThousandSeparator(DataUtils.loadCommon(asset.available))+asset.name))
            } else if (chainCoin != null) {
                if (DataUtils.judgeBigDecimalGreateEqual(str, chainCoin!!.withdraw_max, false))
                    showAvailableText(true, getString(R.string.tibi_limit_single_tip, "${chainCoin!!.withdraw_max} ${assetBean?.name}"))
                else if (DataUtils.judgeBigDecimalGreateEqual(chainCoin!!.withdraw_min, str, false))
                    showAvailableText(true, getString(R.string.tibi_limit_less_tip, "${DataUtils.loadCommon(chainCoin!!.withdraw_min)} ${assetBean?.name}"))
                else
                    showAvailableText(false, getString(R.string.tibi_avalidable_txt, DataUtils.addThousandSeparator(DataUtils.loadCommon(asset.available))+asset.name))

            }
        }
    }

    /**
     * True only for a saved address of type 1 that matchesAddress accepts.
     */
    private fun isVerifiedAddress(address: String): Boolean {
        val compareAddress=matchesAddress(address)
        if (compareAddress && addressDetail?.type==1)
            return true
        return false
    }

    /**
     * Confirming looks up the pair named deduction asset, "_" and mUsdOrigin; when found it posts
     * a sticky UpdateExchangeEvent with its symbol, returns to MainActivity with the trade
     * redirect, clearing activities above it, and finishes this screen. Without a configured
     * deduction asset no dialog appears.
     */
    private fun showDiscountNotEnoughDialog() {
        val deductionAsset = MyApplication.tibConfig?.deduction_asset ?: return
        SimpleConfirmDialog(this, false).bindBtnText(getString(R.string.dialog_cancel), getString(R.string.dialog_confirm)).bindBoldView(getString(R.string.tibi_discount_not_enough, deductionAsset, "${(MyApplication.tibConfig?.rate ?: 0.toDouble()) / 10.0}"), true, true).bindRight {
            val pair = PriceManager.getSymbolBe("${deductionAsset}_${PriceManager.mUsdOrigin}")
            if (pair != null) {
                EventBus.getDefault().postSticky(UpdateExchangeEvent(pair.symbol!!))
                val intent = Intent(this, MainActivity::class.java);
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_DEAL)
                startActivity(intent)
                finishIt()
            } else {
                XjToastUtils.showToastCenter(getString(R.string.tibi_discount_no_symbol))
            }
        }.hideTitle().show()
    }
}

// Opens the identity screen that fits the user's current verification state.
fun TibiActivity.identityClickListener(userInfo: UserInfo) = View.OnClickListener {
    // A failed identity opens the failure screen, a pending review only toasts, and any other
    // state opens the identity flow.
    if (userInfo.isIdentiy_failed) {
        goToActivity(Intent(this, IdentityFailureActivity2::class.java))
    } else if (userInfo.isIdentityLoadding) {
        XjToastUtils.showToastCenter(getString(R.string.me_indentity_lodding), this)
    } else {
        goToActivity(Intent(this, NewIdentityActiivity::class.java))
    }
}

/**
 * Falls back to an empty map so discountAssetMap is never null and containsKey returns false
 * without a config.
 */
fun TibiActivity.safeLoadFixedMap() = MyApplication.tibConfig?.fixedMap
        ?: HashMap<String, Double>()
