/*
 * A bottom dialog for placing an OTC order against one merchant ad, where the user enters either
 * an asset amount (et_num) or a money total (et_price) and the other field is recomputed from
 * bean.price. For sell ads, showing the dialog starts a user/balance request. Its result fills
 * mAssetMap and the available-balance tip, and the confirm and "all" buttons wait for it. Confirm
 * checks the total against the ad's money limits, passes the order fields to operCallback and
 * dismisses. Dismissing clears both fields and disposes the request. updateData reuses the same
 * dialog for another ad.
 */
package com.calvonix.zcoin.otc.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.swipebacklayout.BGAKeyboardUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.otc.bean.AdMerchantBean
import com.calvonix.zcoin.otc.bean.FabiAsset
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.UmengEventUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.ProgressButton

import io.reactivex.disposables.Disposable

/**
 * operCallback receives, by position: asset, currency, the et_num text, 1 for buy or 2 for sell,
 * ad_id, bean.price as a string, and the trimmed et_price text. mAssetMap maps asset name to
 * available balance string, and may be null until the balance request succeeds.
 */
class FabiOperDialog2(
    context: Context,
    var mPrecision: Int, var bean: AdMerchantBean,
    operCallback: (asset: String, currency: String, price: String, operType: Int, ad_id: String, mode: String, remark: String) -> Unit,
    var mAssetMap: HashMap<String, String>?
) : Dialog(context, R.style.style_dialog_bottom), DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    /**
     * Each watcher is created when its field gains focus and removed when it loses it. Only the
     * focused field's watcher is attached, so the sync it triggers writes into the other field
     * without firing a watcher back.
     */
    private var numWatcher: TextWatcher? = null
    private var priceWatcher: TextWatcher? = null
    /**
     * The balance request from loadCoinListData, disposed in onDismiss.
     */
    private var disposable: Disposable? = null
    /**
     * Set after the balance request ends, on success or failure. Sell-mode actions also need
     * mAssetMap to be non-null, so a failure with no map passed in keeps them blocked.
     */
    private var assetLoaded = false

    /**
     * Returns false for a null or non-EditText focus, so the keyboard stays open. Bounds are
     * strict: a touch at x equal to the field's left edge counts as outside.
     */
    private fun isTouchOutside(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)

            // 保留点击EditText的事件
        }
        return false
    }

    private fun isBuyMode(): Boolean {
        // Type 1 is buy and every other type is treated as sell.
        return bean.type == 1
    }

    /**
     * Despite the local name, this reads the money total. It divides the total by bean.price and
     * writes the amount with asset_precision decimals, for example 100 / 4 = 25 into et_num. A
     * non-numeric total is cleared, which fires this again and then empties et_num.
     */
    private fun syncNumFromPrice() {
        var numStr = findViewById<EditText>(R.id.et_price).text.toString()
        if (TextUtils.isEmpty(numStr)) {
            findViewById<EditText>(R.id.et_num).setText("")
        } else {
            if (!DataUtils.isNumber(numStr)) {
                findViewById<EditText>(R.id.et_price).setText("")
            } else {
                var target = StringUtil.divide2Str(numStr, bean.price)
                var num = DataUtils.loadDecimal(target, bean.asset_precision)
                findViewById<EditText>(R.id.et_num).setText(num)
            }
        }
    }

    /**
     * Multiplies the amount by bean.price and writes the total with 2 decimals, for example 3 ×
     * 6.5 = 19.5 into et_price. An empty amount empties the total, and a non-numeric amount is
     * cleared.
     */
    private fun syncPriceFromNum() {
        var numStr = findViewById<EditText>(R.id.et_num).text.toString()
        if (TextUtils.isEmpty(numStr)) {
            findViewById<EditText>(R.id.et_price).setText("")
        } else {
            if (!DataUtils.isNumber(numStr)) {
                findViewById<EditText>(R.id.et_num).setText("")
            } else {
                var target = StringUtil.mulStr(numStr, bean.price)
                var num = DataUtils.loadDecimal(target, 2)
                findViewById<EditText>(R.id.et_price).setText(num)
            }

        }
    }

    /**
     * Checks the limit_money_low bound first and the limit_money_high bound second, using
     * DataUtils.judgeBigDecimalGreateEqual on the decimal strings. Each failure shows a toast with
     * the matching formatted limit and returns false. An empty total fails as if below the
     * minimum.
     */
    fun checkData(): Boolean {
        var price = findViewById<EditText>(R.id.et_price).text.toString().trim()
        if (TextUtils.isEmpty(price) || DataUtils.judgeBigDecimalGreateEqual(bean.limit_money_low, price, false)) {
            XjToastUtils.showToastCenter(
                context.getString(R.string.otc_price_min_alert, "${DataUtils.loadCommon(bean.limit_money_low)}"),
                context
            )
            return false
        } else if (DataUtils.judgeBigDecimalGreateEqual(price, bean.limit_money_high, false)) {
            XjToastUtils.showToastCenter(
                context.getString(
                    R.string.otc_price_max_alert,
                    "${DataUtils.loadCommon(bean.limit_money_high)}"
                ), context
            )
            return false
        } else {
            return true
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so the keyboard closes at most once per gesture. The event
        // is always passed on, so the tapped view still gets it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            var view = getCurrentFocus()
            if (isTouchOutside(view, ev)) {
                BGAKeyboardUtil.closeKeyboard(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Clearing the focused field fires its watcher, which also clears the other field. The field
     * contents therefore never carry over to the next show.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        findViewById<EditText>(R.id.et_num).text.clear()
        findViewById<EditText>(R.id.et_price).text.clear()
        disposable?.dispose()
    }

    override fun onShow(dialog: DialogInterface?) {
        // Buy mode needs no balance, so only sell mode puts the button into its loading state and
        // fetches.
        if (!isBuyMode()) {
            findViewById<ProgressButton>(R.id.tv_go).showLoadding()
            loadCoinListData()
        }
    }

    fun loadCoinListData() {
        disposable = HttpProxy.createBuilder().setMap(null).setUrl(Constants.getOTCUrl("user/balance"))
            .setMthod(HttpMethod.GET).setCallback(object : AbsApiCallbackImpl() {
                override fun onTokenExpired(code: Int) {
                }

                // The button is reset, but mAssetMap keeps whatever was passed in.
                override fun onFailed(code: String, msg: String?) {
                    assetLoaded = true
                    findViewById<ProgressButton>(R.id.tv_go)?.resetTxt()
                }

                override fun onComplete() {
                }

                override fun onNext(t: String?) {
                    // A null body leaves assetLoaded false and the button loading.
                    t?.let {
                        // The body is parsed as a JSON array of FabiAsset. If an asset appears
                        // twice, the later entry's available value wins in the map.
                        var fabiAssets = Gson().fromJson<ArrayList<FabiAsset>>(
                            it,
                            object : TypeToken<ArrayList<FabiAsset>>() {}.type
                        )
                        var map = HashMap<String, String>()
                        fabiAssets.forEach { item ->
                            map.put(item.asset, item.available)
                        }
                        assetLoaded = true
                        // Replaces any map passed through the constructor or updateData.
                        mAssetMap = map
                        // Shows "<formatted balance> <asset>", or "0.00" when the ad's asset has
                        // no entry.
                        findViewById<TextView>(R.id.tv_tip_avaliable)?.let { view ->
                            view.setText(
                                context.getString(
                                    R.string.bi_avaiable,
                                    if (mAssetMap?.containsKey(bean.asset) == true) "${DataUtils.loadCommon(mAssetMap!!.get(bean.asset) ?: "0.0")} ${bean.asset}" else "0.00")
                            )
                        }
                        findViewById<ProgressButton>(R.id.tv_go)?.resetTxt()
                    }
                }
            }).build().executeIt()
    }

    /**
     * Makes the window full width and content height, anchored to the bottom of the screen.
     */
    fun setDialogWidth() {
        val dialogWindow = getWindow()  // 获取Window对象
        if (dialogWindow != null) {
            val params = dialogWindow.attributes  // 获取Window的LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT   //你可以根据需求调节,这里为全屏
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM //这里设置重力,位置
            dialogWindow.attributes = params // 设置生效
        }
    }

    init {
        // Must run before any findViewById in this block, since every lookup reads this layout.
        setContentView(R.layout.layout_fabi_oper)
        setDialogWidth()
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<ProgressButton>(R.id.tv_go).setOnClickListener(object :
            SubClickListener(context.getString(R.string.toast_fast_error)) {
            override fun singleClick() {
                // The analytics event is sent before validation, so rejected taps are counted too.
                UmengEventUtils.clickCommon(if (this@FabiOperDialog2.bean.type == 2) "exchange_3" else "exchange_4", null)
                if (!checkData()) {
                    return
                }
                // Blocks sell orders until the balance request has finished and a map exists.
                if (!isBuyMode() && (!assetLoaded || mAssetMap == null)) {
                    XjToastUtils.showToastCenter(context.getString(R.string.loadding), context)
                    return
                }

                operCallback.invoke(
                    bean.asset,
                    bean.currency,
                    findViewById<EditText>(R.id.et_num).text.toString(),
                    if (isBuyMode()) {
                        1
                    } else {
                        2
                    },
                    bean.ad_id,

                    bean.price.toString(),

                    findViewById<EditText>(R.id.et_price).text.toString().trim()
                )
                // Dismissing triggers onDismiss, which clears the fields after the callback has
                // read them.
                dismiss()
            }
        })
        this.setOnShowListener(this)
        this.setOnDismissListener(this)
        // The amount field uses the asset's precision and the total uses mPrecision. updateData
        // resets only the amount field's filter.
        findViewById<EditText>(R.id.et_num).filters = arrayOf<InputFilter>(MyInputFilter(bean.asset_precision))
        findViewById<EditText>(R.id.et_price).filters = arrayOf<InputFilter>(MyInputFilter(mPrecision))
        findViewById<EditText>(R.id.et_num).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // The row's selected state follows focus, so the wrapping layout can style the
                // active field.
                findViewById<LinearLayout>(R.id.ll_num).setSelected(hasFocus)
                if (hasFocus) {
                    numWatcher = Wacher1()
                    findViewById<EditText>(R.id.et_num).addTextChangedListener(numWatcher)
                    // Moves the cursor to the end of the current text.
                    findViewById<EditText>(R.id.et_num).setSelection(findViewById<EditText>(R.id.et_num).text.toString().trim().length)
                } else {
                    findViewById<EditText>(R.id.et_num).removeTextChangedListener(numWatcher)
                }
            }
        })
        findViewById<TextView>(R.id.tv_num_all).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This only makes the field focusable. It does not move focus, so the branch below
                // usually decides the sync by hand.
                findViewById<EditText>(R.id.et_num).setFocusable(true)
                if (!isBuyMode() && (!assetLoaded || mAssetMap == null)) {
                    XjToastUtils.showToastCenter(context.getString(R.string.loadding), context)
                    return
                }
                // The maximum amount is remaining_amount when buying. When selling, it is the
                // available balance, or remaining_amount if the asset is absent from the map.
                if (isBuyMode()) {
                    findViewById<EditText>(R.id.et_num).setText(DataUtils.loadCommon(bean.remaining_amount).toString())
                } else if (!mAssetMap!!.containsKey(bean.asset)) {
                    findViewById<EditText>(R.id.et_num).setText(DataUtils.loadCommon(bean.remaining_amount).toString())
                } else {
                    findViewById<EditText>(R.id.et_num).setText(DataUtils.loadCommon(mAssetMap!!.get(bean.asset)?:"0.0").toString())
                }
                findViewById<EditText>(R.id.et_num).setSelection(findViewById<EditText>(R.id.et_num).text.toString().trim().length)
                // A focused field's own watcher has already synced the total, so the manual sync
                // runs only when it is unfocused.
                if (findViewById<EditText>(R.id.et_num).isFocused) {
                } else {
                    syncPriceFromNum()
                }
            }
        })
        findViewById<TextView>(R.id.tv_price_all).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.et_price).setFocusable(true)
                if (!isBuyMode() && (!assetLoaded || mAssetMap == null)) {
                    XjToastUtils.showToastCenter(context.getString(R.string.loadding), context)
                    return
                }
                // When buying, the maximum total is limit_money_high as given. When selling, it is
                // the available balance times price at 2 decimals, for example 10 × 6.5 = 65. If
                // the asset has no balance entry, limit_money_high is formatted with
                // DataUtils.loadCommon.
                if (isBuyMode()) {
                    findViewById<EditText>(R.id.et_price).setText("${bean.limit_money_high}")
                } else {
                    if (!mAssetMap!!.containsKey(bean.asset)) {
                        findViewById<EditText>(R.id.et_price).setText(DataUtils.loadCommon(bean.limit_money_high).toString())
                    } else {
                        var target = StringUtil.mulStr(mAssetMap!!.get(bean.asset)!!, bean.price)
                        var num = DataUtils.loadDecimal(target, 2)
                        findViewById<EditText>(R.id.et_price).setText("$num")
                    }
                }
                findViewById<EditText>(R.id.et_price).setSelection(findViewById<EditText>(R.id.et_price).text.toString().trim().length)
                //如果金额是用户刚刚选择的，则同步数量

                if (findViewById<EditText>(R.id.et_price).isFocused) {
                } else {
                    syncNumFromPrice()
                }
            }
        })
        // Mirrors the amount field's focus handling for the total, attaching Wacher2 while
        // focused.
        findViewById<EditText>(R.id.et_price).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                findViewById<LinearLayout>(R.id.ll_price).setSelected(hasFocus)
                if (hasFocus) {
                    priceWatcher = Wacher2()
                    findViewById<EditText>(R.id.et_price).addTextChangedListener(priceWatcher)
                    findViewById<EditText>(R.id.et_price).setSelection(findViewById<EditText>(R.id.et_price).text.toString().trim().length)
                } else {
                    findViewById<EditText>(R.id.et_price).removeTextChangedListener(priceWatcher)
                }
            }
        });
        // Fills labels from the constructor's bean. The balance tip shows "0.00" until a map is
        // available.
        refreshUi()
    }

    /**
     * Swaps in another ad without rebuilding the view. The et_price filter keeps the mPrecision
     * captured at construction, while the price label uses the new one.
     */
    fun updateData(precision: Int, bean: AdMerchantBean, assetMap: HashMap<String, String>?) {
        this.bean = bean
        this.mPrecision = precision
        this.mAssetMap = assetMap
        findViewById<EditText>(R.id.et_num).filters = arrayOf<InputFilter>(MyInputFilter(bean.asset_precision))
        refreshUi()
    }

    /**
     * Rebuilds every label that depends on bean, mPrecision and mAssetMap.
     */
    private fun refreshUi() {
        //修改share balance tag
        findViewById<TextView>(R.id.tv_num_tip).setText(
            context.getString(
                R.string.chegnjiao_tag_num,
                bean.asset
            ) + DataUtils.loadCommon(bean.remaining_amount)
        )
        //修改价格的tag
        findViewById<TextView>(R.id.tv_price).setText(
            context.getString(
                R.string.otc_price,
                bean.currency_symbol + " " + DataUtils.loadDecimal(bean.price, mPrecision)
            )
        )
        //修改share balance的单位
        findViewById<TextView>(R.id.tv_num_danwei).setText(bean.asset)
        //修改价格的单位
        findViewById<TextView>(R.id.tv_price_danwei).setText(bean.currency)
        //修改hint
        findViewById<EditText>(R.id.et_price).setHint("${DataUtils.loadCommon(bean.limit_money_low)}~${DataUtils.loadCommon(bean.limit_money_high)}")
        //修改备注
        var span = SpannableString(context.getString(R.string.fabi_remark, bean.remark))
        // With a remark, the first characters of the formatted text, as many as fabi_remark_part
        // has, are coloured font_b2.
        if (TextUtils.isEmpty(bean.remark)) {
            findViewById<TextView>(R.id.tv_remark).setText(context.getString(R.string.fabi_remark_empty))
        } else {
            var tip = context.getString(R.string.fabi_remark_part)
            ViewUtil.getForground(span, null, context.resources.getColor(R.color.font_b2), 0, tip.length)
            findViewById<TextView>(R.id.tv_remark).setText(span)
        }

        // Buy mode hides the available-balance tip. Sell mode shows it from mAssetMap, or "0.00"
        // when the map is null or lacks the asset.
        if (isBuyMode()) {
            findViewById<ProgressButton>(R.id.tv_go).setText(context.getString(R.string.fabi_btn_buy))
            findViewById<TextView>(R.id.tv_title).setText(context.getString(R.string.fb_buy_tag, bean.asset))
            findViewById<TextView>(R.id.tv_tip_avaliable).setVisibility(View.GONE)
        } else {
            findViewById<ProgressButton>(R.id.tv_go).setText(context.getString(R.string.fabi_btn_sale))
            findViewById<TextView>(R.id.tv_title).setText(context.getString(R.string.fb_sale_tag, bean.asset))
            findViewById<TextView>(R.id.tv_tip_avaliable).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tv_tip_avaliable).setText(
                context.getString(
                    R.string.bi_avaiable,
                    if (mAssetMap?.containsKey(bean.asset) == true) "${DataUtils.loadCommon(mAssetMap!!.get(bean.asset) ?: "0.0")} ${bean.asset}" else "0.00")
            )
        }
    }

    /**
     * Attached only while et_num has focus, so amount edits drive the total.
     */
    inner class Wacher1 : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            syncPriceFromNum()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    /**
     * Attached only while et_price has focus, so total edits drive the amount.
     */
    inner class Wacher2 : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            syncNumFromPrice()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }
}
