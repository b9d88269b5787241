/*
 * Runs the screen for moving an amount of one LibAsset into or out of a product; the "side" extra
 * picks the direction, and the asset's cycle picks fixed-term (cycle > 0) or flexible wording.
 * onCreate reads the extras, then renderPage sets labels and calls fetchAsset. A successful fetch
 * stores balance, precision and transferable, fills the rule text, re-checks the input and only
 * then binds the listeners. From then on each edit re-validates the amount against balance and
 * refreshes the estimated earnings. Submitting posts the join or back request and opens
 * LibSuccessActivity. Every request is held in one CompositeDisposable that onDestroy clears.
 */
package com.calvonix.zcoin.activites.libbao

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.LibAsset
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToLeft
import com.calvonix.zcoin.ext.loadFitCenter
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.ProgressButton
import com.calvonix.zcoin.widget.RoundImageView
import com.calvonix.zcoin.widget.SimpleButtonConfirmDialog
import io.reactivex.disposables.CompositeDisposable

class LibTransferActivity  : BaseKtActivity(), TextWatcher {
    /**
     * String resource id for the "available" label, set by renderPage for each direction and
     * product type; it is 0 until then and is read only when the locale contains "zh".
     */
    private var resAvailable = 0
    private lateinit var bean: LibAsset
    /**
     * Sent as is_repeat, "1" when checked and "0" otherwise, by submitTransfer.
     */
    private var feeChecked = false
    /**
     * True when moving funds in; read from the "side" extra, which defaults to true.
     */
    private var sideIn = true
    private val disposables = CompositeDisposable()
    /**
     * Kept as decimal text and compared through DataUtils; replaced by the fetched "amount" field.
     */
    private var balance = "0.0"
    /**
     * Only updated when moving in, so it stays "0.0" on the outbound side.
     */
    private var transferable = "0.0"
    /**
     * Stays -1 until a fetch succeeds; updateBenefitRate then falls back to 8 decimals.
     */
    private var precision = -1
    /**
     * Inbound, the label is written only when bean.isHuoqi() is true; outbound, cycle 0 picks the
     * end-time text and any other cycle picks the predicted return time.
     */
    private fun setBenefitTime(time: String?) {
        if (sideIn) {
            if (bean.isHuoqi()) {
                findViewById<TextView>(R.id.tv_benifit_time).text =
                    getString(R.string.lib_ding_time, time)
            }
        } else {
            if (bean.cycle == 0) {
                findViewById<TextView>(R.id.tv_benifit_time).text =
                    getString(R.string.lib_ding_out_time, time)
            } else {
                findViewById<TextView>(R.id.tv_benifit_time).text =
                    getString(R.string.lib_back_predict_time, time)
            }
        }
    }

    private fun bindListeners() {
        findViewById<EditText>(R.id.et_num).addTextChangedListener(this)
        findViewById<TextView>(R.id.tv_all).setOnClickListener {
            // Inbound, fills transferable when DataUtils.judgeBigDecimalGreateEqual holds for
            // balance against transferable; in every other case, including all outbound moves,
            // fills balance.
            if (sideIn && DataUtils.judgeBigDecimalGreateEqual(balance, transferable, false)) {
                findViewById<EditText>(R.id.et_num).setText(DataUtils.loadCommon(transferable).toString())
            } else {
                findViewById<EditText>(R.id.et_num).setText(DataUtils.loadCommon(balance).toString())
            }
        }
        findViewById<ProgressButton>(R.id.tv_btn).setOnClickListener(object :
            SubClickListener(getString(R.string.toast_fast_error)) {
            override fun singleClick() {
                // The loading state is cleared by resetTxt in submitTransfer's empty-input path or
                // in either request callback.
                findViewById<ProgressButton>(R.id.tv_btn).showLoadding()
                submitTransfer()
            }
        })
        findViewById<TextView>(R.id.tv_fu).setOnClickListener(object : SubClickListener("", 1000) {
            override fun singleClick() {
                // The fee toggle does nothing outbound; renderPage also hides it there.
                if (!sideIn) {
                    return
                }
                setFuChecked(!feeChecked)
            }
        })
        findViewById<ImageView>(R.id.iv_ques).setOnClickListener(object :
            SubClickListener("", 1000) {
            override fun singleClick() {
                showBubble(findViewById<ImageView>(R.id.iv_ques), getString(R.string.lib_fi_tip))
            }
        })
    }

    /**
     * showLoadding keeps a placeholder up until fetchAsset's success calls hidePlaceHolder or its
     * failure shows the retry view. Each branch sets resAvailable and the button and toolbar text,
     * then starts the fetch for its direction.
     */
    private fun renderPage() {
        showLoadding()
        // The question icon and the fee toggle show only for an inbound move with cycle <= 0.
        findViewById<ImageView>(R.id.iv_ques).appear(if (sideIn) bean.cycle <= 0 else false)
        findViewById<TextView>(R.id.tv_fu).appear(if (sideIn) bean.cycle <= 0 else false)
        findViewById<RoundImageView>(R.id.iv_head).loadFitCenter(bean.icon)
        findViewById<TextView>(R.id.tv_asset).text = bean.asset
        if (bean.cycle > 0) {
            findViewById<TextView>(R.id.tv_type_bg).text = getString(R.string.lib_ding_num, bean.cycle)
            findViewById<TextView>(R.id.tv_type_tag).text = getString(R.string.lib_ding_tag_time)
            // Fixed-term shows one rate, e.g. earning "5" gives the tip followed by " 5%";
            // flexible shows the earn_low to earn_up range below.
            findViewById<TextView>(R.id.tv_perent).text = getString(R.string.lib_goods_tip)+" "+bean.earning+'%'
            // Each branch runs its side effects, and its last expression, the button label,
            // becomes btnTxt.
            val btnTxt = if (sideIn) {
                resAvailable = R.string.lib_ding_availibe
                findViewById<LinearLayout>((R.id.ll_rate)).visit()
                findViewById<TextView>(R.id.tv_tag_num).text = getString(R.string.lib_ding_tag_num)
                fetchAsset(false)
                findViewById<TextView>(R.id.tv_min).text =
                    getString(R.string.lib_min_in, "${bean.amount_low} ${bean.asset}")
                getString(R.string.lib_ding_btn)
            } else {
                resAvailable = R.string.lib_back_availible
                findViewById<TextView>(R.id.tv_tag_num).text = getString(R.string.lib_back_tag_nium)
                fetchAsset(true)
                findViewById<TextView>(R.id.tv_min).text = ""
                getString(R.string.lib_ding_out)
            }
            findViewById<ProgressButton>(R.id.tv_btn).setText(btnTxt)
            initToolbar(null, btnTxt, R.mipmap.icon_return_back, null, null, null)
        } else {
            findViewById<TextView>(R.id.tv_perent).text = getString(R.string.lib_goods_tip)+" "+bean.earn_low + "% ~ "+bean.earn_up+'%'
            findViewById<TextView>(R.id.tv_type_bg).text = getString(R.string.lib_list_tag)
            findViewById<TextView>(R.id.tv_type_tag).text = getString(R.string.lib_invest_type_tag)
            if (sideIn) {
                resAvailable = R.string.lib_huo_in_tip
                findViewById<TextView>(R.id.tv_tag_num).text = getString(R.string.lib_flex_in_tag) //可转入
                findViewById<ProgressButton>(R.id.tv_btn).setText(getString(R.string.asset_in))
                initToolbar(null, getString(R.string.asset_in), R.mipmap.icon_return_back, null, null, null)
                findViewById<TextView>(R.id.tv_min).text =
                    getString(R.string.lib_min_in_linghuo, "${bean.amount_low} ${bean.asset}")
                fetchAsset(false)
            } else {
                resAvailable = R.string.lib_huo_out_tip
                findViewById<TextView>(R.id.tv_tag_num).text = getString(R.string.lib_huo_tag_out_num)
                findViewById<ProgressButton>(R.id.tv_btn).setText(getString(R.string.asset_out))
                initToolbar(null, getString(R.string.asset_out), R.mipmap.icon_return_back, null, null, null)
                findViewById<TextView>(R.id.tv_min).text = ""
                fetchAsset(true)
            }
        }
    }

    /**
     * Only a "zh" locale gets the direction-specific text; other locales use the generic
     * bi_avaiable text. Resetting the colour to font_b3 undoes the red warning set by
     * onInputChanged.
     */
    private fun updateAvailable() {
        val txt =
            getString(if (BaseApplication.local_language.contains("zh")) resAvailable else R.string.bi_avaiable,
                "${DataUtils.loadCommon(balance)} ${bean.asset}")
        findViewById<TextView>(R.id.tv_avalible).text = txt
        findViewById<TextView>(R.id.tv_avalible).textColor(R.color.font_b3)
    }

    private fun submitTransfer() {
        val amount = findViewById<EditText>(R.id.et_num).text.toString()
        // An empty field sends nothing and only restores the button.
        if (TextUtils.isEmpty(amount)) {
            findViewById<ProgressButton>(R.id.tv_btn).resetTxt()
            return
        }
        val map = hashMapOf<String, String>("activity_id" to bean.activity_id, "goods_id" to bean.id.toString(), "amount" to amount)
        // Sent in both directions, though feeChecked can only change while moving in.
        map["is_repeat"] = if(feeChecked) "1" else "0"
        var urlData = ""
        if (sideIn) {
            urlData = "activity/lbb/JoinActivity"
        } else
        {
            urlData = "activity/lbb/BackActivity"
        }
        // Constants.getInviteUrl turns the relative path into the request URL.
        val urlstring = Constants.getInviteUrl(urlData)
        disposables.add(
            HttpProxy.createBuilder()
                .setUrl(urlstring)
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(errCode: String, errorMsg: String?) {
                        this@LibTransferActivity.findViewById<ProgressButton>(R.id.tv_btn)?.resetTxt()
                        XjToastUtils.showToastCenter(errorMsg, applicationContext)
                    }

                    override fun onTokenExpired(code: Int) {
                        goLogin()
                    }

                    // The response uses different field names per direction, mapped here onto the
                    // same three extra keys so the success screen reads one set. finish() removes
                    // this screen from the back stack. A null body only resets the button.
                    override fun onNext(t: String?) {
                        findViewById<ProgressButton>(R.id.tv_btn).resetTxt()
                        t?.let {
                            val jsonlibin = JSON.parseObject(it)
                            val intent = Intent(this@LibTransferActivity, LibSuccessActivity::class.java)
                            if (sideIn) {
                                intent.putExtra("beni_time", jsonlibin.getString("dividend_time"))
                                intent.putExtra("time", jsonlibin.getString("start_time"))
                                intent.putExtra("dao_time", jsonlibin.getString("deposit_time"))
                            } else {
                                intent.putExtra("beni_time", jsonlibin.getString("received_time"))
                                intent.putExtra("time", jsonlibin.getString("restart_time"))
                                intent.putExtra("dao_time", jsonlibin.getString("unlock_time"))
                            }
                            intent.putExtra("cycler", bean.cycle)
                            intent.putExtra("isIn", sideIn)
                            intent.putExtra("asset", bean.asset)
                            intent.putExtra("amount", amount)
                            goToActivity(intent)
                            finish()
                        }
                    }

                    override fun onComplete() {
                    }
                })
                .build()
                .executeIt()
        )
    }


    /**
     * Keeps the button enabled only for a number above zero and picks the status text. Example:
     * "0" disables the button and shows the cannot-be-zero text; "." counts as empty, so the
     * button stays disabled and the normal available label returns.
     */
    private fun onInputChanged() {
        // Partial input such as "." is treated as empty.
        val str = findViewById<EditText>(R.id.et_num).text.toString().let { if (it.toDoubleOrNull() == null) "" else it }
        findViewById<ProgressButton>(R.id.tv_btn).setEnabled(!TextUtils.isEmpty(str) && str.toDouble() > 0)
        // The normal label shows for empty input, or for a non-zero amount that passes the
        // DataUtils balance comparison; otherwise the text turns red.
        if (TextUtils.isEmpty(str)
            || str.toDouble() != 0.0 && DataUtils.judgeBigDecimalGreateEqual(
                balance,
                str,
                true
            )
        ) {
            updateAvailable()
        } else {
            findViewById<TextView>(R.id.tv_avalible).text =
                if (str.toDouble() == 0.0) getString(R.string.lib_cannot_zero) else getString(R.string.paper_account_not_enough)
            findViewById<TextView>(R.id.tv_avalible).textColor(R.color.special_redcolor)
        }
        updateBenefitRate()
    }

    /**
     * Every edit, including setText from the "all" button, goes through onInputChanged.
     */
    override fun afterTextChanged(s: Editable?) {
        onInputChanged()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun needToolbar(): Boolean {
        return true
    }

    override fun needPlaceHolder(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lib_transfer)
        // bean must be set before renderPage, which reads it throughout.
        sideIn = intent.getBooleanExtra("side", true)
        bean = run {
            // Without an "obj" extra, onCreate returns before rendering anything.
            val tmp = intent.getSerializableExtra("obj") ?: return
            tmp as LibAsset
        }
        // Closes the screen when StringUtil.isStrHasEmpty flags any of these fields.
        if (StringUtil.isStrHasEmpty(bean.cycle.toString(), bean.activity_id, bean.asset)) {
            finishIt()
            return
        }
        renderPage()

    }

    override fun onDestroy() {
        // clear() disposes pending requests, so their callbacks cannot touch views after the
        // screen is gone.
        disposables.clear()
        super.onDestroy()
    }


    override fun onRetry() {
        super.onRetry()
        // !sideIn matches renderPage: inbound reads the user asset and outbound reads the invested
        // balance.
        fetchAsset(!sideIn)
    }

    /**
     * Updates the check icon and confirms the choice in a dialog. When unchecking, the product
     * name inside the message is set in bold. A null goods_name becomes "", which indexOf finds at
     * 0, giving a zero-length span.
     */
    private fun setFuChecked(checked: Boolean) {
        feeChecked = checked
        findViewById<TextView>(R.id.tv_fu)
            .imgToLeft(
                if (feeChecked) R.mipmap.icon_fabi_check else R.mipmap.icon_fabi_uncheck
            )
        val tip =
            if (checked) getString(R.string.lib_fu_confirm_txt) else getString(
                R.string.lib_fu_cancel_txt,
                bean.goods_name ?: ""
            )
        var spanableTxt: CharSequence = tip
        if (!checked) {
            spanableTxt = SpannableString(tip)
            val tmpName = bean.goods_name ?: ""
            val startIndex = tip.indexOf(tmpName)
            if (startIndex >= 0) {
                spanableTxt.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    startIndex + tmpName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        val dialog = SimpleButtonConfirmDialog(this,
            spanableTxt, null
        )
        // The dialog is not shown once the activity is finishing.
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Places a tip bubble above the anchor view. The arrow's left margin is half the anchor's
     * width plus the fee toggle's measured width. measure(0, 0) sizes the unattached layout so its
     * height is known before showing. Example: anchor top 800 px, 15 dp = 45 px, bubble 120 px
     * gives y = 635. The bubble's x is fixed at 10 dp from the left.
     */
    private fun showBubble(view: View, txt: String) {
        val popupwindow = PopupWindow(this)
        val inflaterView = LayoutInflater.from(this).inflate(R.layout.layout_bubble_bottom, null)
        val ivAngle = inflaterView.findViewById<ImageView>(R.id.iv_angle)
        val params = ivAngle.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = view.width / 2 + findViewById<TextView>(R.id.tv_fu).measuredWidth
        ivAngle.layoutParams = params
        popupwindow.isOutsideTouchable = true
        popupwindow.contentView = inflaterView
        popupwindow.setBackgroundDrawable(null)
        popupwindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupwindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupwindow.contentView.findViewById<TextView>(R.id.tv_msg).text = txt
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        inflaterView.measure(0, 0)
        val yPos = location[1] - (ScreenUtil.dip2px(this@LibTransferActivity,
            15f
        ) + inflaterView.measuredHeight)
        popupwindow.showAtLocation(view, Gravity.NO_GRAVITY, ScreenUtil.dip2px(this,
            10f
        ), yPos)
    }

    /**
     * Only an inbound move whose bean.isHuoqi() is false gets an estimate: amount × earning ×
     * cycle / 36500, i.e. an annual percent applied over cycle days. Example: 1000 × 7.3 × 30 /
     * 36500 = 6.0. A non-numeric field shows "0.0" followed by the asset.
     */
    private fun updateBenefitRate() {
        val resValue = findViewById<EditText>(R.id.et_num).text.toString()
        if (sideIn) {
            if (!bean.isHuoqi()) {
                if (resValue.toDoubleOrNull() != null) {
                    findViewById<TextView>(R.id.tv_benifit_rate).text = "${DataUtils.loadDecimal(StringUtil.mulStr(resValue, bean.earning).toDouble() * bean.cycle / 36500,
                        if (precision > -1) precision else 8
                    )}${bean.asset}"
                } else {
                    findViewById<TextView>(R.id.tv_benifit_rate).text = "0.0" + bean.asset
                }
            }
        }
    }

    /**
     * isIn true queries the invested balance, used when moving out; false queries the user's
     * asset, used when moving in.
     */
    private fun fetchAsset(isIn: Boolean) {
        val map = hashMapOf("asset" to bean.asset, "goods_id" to bean.id.toString())
        var urlData = ""
        if (isIn) {
            urlData = "activity/lbb/GetInvestBalance"
        } else
        {
            urlData = "activity/lbb/GetUserAsset"
        }
        val urlstring = Constants.getInviteUrl(urlData)
        disposables.add(
            HttpProxy.createBuilder()
                .setUrl(urlstring)
                .setMthod(HttpMethod.GET)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onFailed(errCode: String, errorMsg: String?) {
                       // The retry view leads back to onRetry, which runs this fetch again.
                       showRetryView()
                    }

                    override fun onTokenExpired(code: Int) {
                        goLogin()
                    }

                    override fun onNext(t: String?) {
                        this@LibTransferActivity.hidePlaceHolder()
                        t?.let {
                            val dataJson = JSON.parseObject(it)
                            balance = dataJson.getString("amount")
                            precision = dataJson.getIntValue("precision")
                            // Replaces any existing filters, so typed decimals follow the fetched
                            // precision.
                            findViewById<EditText>(R.id.et_num)?.filters = arrayOf<InputFilter>(MyInputFilter(precision))
                            if (sideIn) {
                                // Transferable is read and shown as the input hint only when
                                // moving in.
                                transferable = dataJson.getString("transferable")
                                findViewById<EditText>(R.id.et_num).hint = getString(
                                    if (BaseApplication.local_language.contains("zh")) resAvailable else R.string.bi_avaiable,
                                    "${DataUtils.loadCommon(transferable)} ${bean.asset}"
                                )
                            }
                            val details = if (BaseApplication.local_language.contains("zh")) {
                                // API 24+ uses the flag-taking fromHtml overload; older versions
                                // use the single-argument one.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                    Html.fromHtml(dataJson.getString("detail_cn"), Html.FROM_HTML_MODE_LEGACY);
                                } else {
                                    Html.fromHtml(dataJson.getString("detail_cn"))
                                }
                            } else {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                    Html.fromHtml(dataJson.getString("detail_en"), Html.FROM_HTML_MODE_LEGACY);
                                } else {
                                    Html.fromHtml(dataJson.getString("detail_en"))
                                }
                            }
                            // Empty rule text hides the rule view instead of showing a blank
                            // block.
                            if(TextUtils.isEmpty(details)) {
                                findViewById<TextView>(R.id.tv_rule).hide(true)
                            } else {
                                findViewById<TextView>(R.id.tv_rule).visit()
                                findViewById<TextView>(R.id.tv_rule).text = details
                            }
                            updateAvailable()
                            setBenefitTime(dataJson.getString("currency_time"))
                            // Re-checks any text already in the field against the newly loaded
                            // balance.
                            this@LibTransferActivity.onInputChanged()
                            // Listeners attach only after data arrives, so the "all" button and
                            // submit use the fetched balance; a later successful fetch runs this
                            // again.
                            this@LibTransferActivity.bindListeners()
                        }
                    }

                    override fun onComplete() {}

                })
                .build()
                .executeIt()
        )
    }
}
