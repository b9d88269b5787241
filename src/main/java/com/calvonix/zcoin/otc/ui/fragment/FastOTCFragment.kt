/*
 * Runs a quick OTC trade screen. The user types either a fiat sum or an asset amount, sees a live
 * converted estimate, picks a pay method in a dialog, and the choice is posted to user/quickTrade;
 * on success the order detail screen opens. The input mode lives in the companion flag
 * fast_price_tag, so every instance shares it. The cached price in convertBean is rebuilt from the
 * host activity's filter currency through dialogCallback. That callback is only set in onAttach
 * when the host implements FabiMainDialogCallback, so without it the price lookup and the submit
 * checks return early.
 */
package com.calvonix.zcoin.otc.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtFragment
import com.calvonix.zcoin.common_func.bean.OTCConvertBean
import com.calvonix.zcoin.common_func.bean.OTCKind
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.ActionGo
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.otc.listener.FabiMainDialogCallback
import com.calvonix.zcoin.otc.ui.activity.FabiOrderDetailActivity
import com.calvonix.zcoin.otc.ui.activity.FabitNewsActivity
import com.calvonix.zcoin.otc.widget.SelectPayMethodDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.ProgressButton
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * Fields are filled by newInstance before the view exists; lazyLoad then wires the listeners, and
 * onUserVisible refreshes the labels later.
 */
class FastOTCFragment : BaseKtFragment() {

    /**
     * Gates submission in clickMethod; the host sets it through updateSideType, and while false a
     * tap on a pay method does nothing.
     */
    private var sideEnabled = true
    /**
     * Holds asset, currency code, price and symbol for the preview; a price of -1.0 means no price
     * was found.
     */
    private var convertBean: OTCConvertBean? = null
    private var otcKind: OTCKind? = null
    private var dialogCallback: FabiMainDialogCallback? = null
    private var payDisposable: Disposable? = null

    /**
     * Decimal places for fiat input and fiat results; newInstance sets it, otherwise it stays 2.
     */
    private var decimalPlaces = 2

    override fun loadContentView(): Int {
        return R.layout.fragment_fast_otc
    }

    override fun needMermoryCach(): Boolean {
        return false
    }

    companion object {
        fun newInstance(bean: OTCKind,pre:Int): FastOTCFragment {
            return FastOTCFragment().also {
                it.decimalPlaces = pre
                it.otcKind = bean
            }
        }
        /**
         * True means the input is a fiat sum and the result is in the asset; false means the input
         * is an asset amount and the result is in fiat. Being in the companion object, one flip
         * affects every FastOTCFragment.
         */
        var fast_price_tag = true
    }


    private fun clearAmountInput() {
        view?.findViewById<EditText>(R.id.et_amount)?.setText("")
    }

    /**
     * Rebuilds only when there is no bean yet or the filter currency code changed, so a later
     * price change for the same currency is not picked up. The new bean starts at -1.0 and keeps
     * that value if the currency has no price list or no entry for this asset.
     */
    private fun updateConvertBean(){
        val fragmentCallback = dialogCallback?:return
        val filterBean = fragmentCallback.loadFilterBean()?:return
        val currency = filterBean.currency ?: return
        if (convertBean == null || convertBean!!.currency != currency.currency_code) {
            convertBean = OTCConvertBean(
                otcKind?.asset_code,
                currency.currency_code,
                -1.0, currency.symbol)
            val priceList = currency.price ?: return
            val findPriceBean = priceList.find { it.asset == otcKind?.asset_code } ?: return
            convertBean?.price = StringUtil.replaseNull(findPriceBean.price, "-1.0").toDouble()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun lazyLoad() {
        super.lazyLoad()
        // Runs before the labels are set so the placeholder can show the currency code.
        updateConvertBean()


        requireView().findViewById<ProgressButton>(R.id.tv_go_btn).setLeftDrawable(resources.getDrawable(R.mipmap.icon_thunder))

        requireView().findViewById<TextView>(R.id.tv_convert_result).text =
            if (fast_price_tag) "-- ${otcKind?.asset_code}" else "-- ${convertBean?.currency}"
        updateAmountHint()
        updateConvertButtonText()

        // Clearing the input fires afterTextChanged, which resets the preview text for the new
        // mode.
        requireView().findViewById<TextView>(R.id.tv_convert).setOnClickListener {
            fast_price_tag = !fast_price_tag
            updateAmountHint()
            updateConvertButtonText()
            clearAmountInput()
        }

        requireView().findViewById<ProgressButton>(R.id.tv_go_btn).setOnClickListener(object : SubClickListener(getString(R.string.toast_fast_error)) {
            override fun singleClick() {
                showMethodDialog()
            }
        })

        // Recomputes the preview on every edit, since no other path updates tv_convert_result
        // while typing.
        requireView().findViewById<EditText>(R.id.et_amount).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val buttonEnabled = requireView().findViewById<ProgressButton>(R.id.tv_go_btn).isDataEnable()
                // Writes isEnabled only when the button state differs from "trimmed input is
                // non-empty".
                if(buttonEnabled != !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_amount).text.toString().trim())){
                    requireView().findViewById<ProgressButton>(R.id.tv_go_btn).isEnabled = !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_amount).text.toString().trim())
                }
                if (convertBean ==null)
                    requireView().findViewById<TextView>(R.id.tv_convert_result).text = if (fast_price_tag) "-- ${otcKind?.asset_code}" else "--"
                else{
                    // The -1.0 sentinel from updateConvertBean leaves only the placeholder,
                    // because no estimate can be made.
                    if (convertBean?.price==-1.0){
                        requireView().findViewById<TextView>(R.id.tv_convert_result).text = if (fast_price_tag) "-- ${otcKind?.asset_code}" else "-- ${convertBean?.currency}"
                        return
                    }
                    val destCrrnecy=convertBean!!;
                    val inputStr=requireView().findViewById<EditText>(R.id.et_amount).text.toString().trim()
                    if(TextUtils.isEmpty(inputStr)){
                        requireView().findViewById<TextView>(R.id.tv_convert_result).text = if (fast_price_tag) "-- ${otcKind?.asset_code}" else "-- ${convertBean?.currency}"
                    }else{
                        // Example: with price 7.0 and input 700 in price mode,
                        // StringUtil.divide(700.0, 7.0) is rounded to otcKind.precision (default
                        // 2), giving roughly "≈ 100.00 <asset>". In amount mode an input of 100
                        // goes through StringUtil.mul with decimalPlaces and is shown with the
                        // currency code.
                        if(fast_price_tag){
                            requireView().findViewById<TextView>(R.id.tv_convert_result).text =
                              "≈ "+DataUtils.addThousandSeparator(DataUtils.loadDecimal(StringUtil.divide(inputStr.toDouble(), destCrrnecy.price),otcKind?.precision?:2))+" ${destCrrnecy.asset}"
                        }else{
                            requireView().findViewById<TextView>(R.id.tv_convert_result).text =
                                "≈ "+DataUtils.addThousandSeparator(DataUtils.loadDecimal(StringUtil.mul(inputStr.toDouble(), destCrrnecy.price),decimalPlaces))+" ${destCrrnecy.currency}"
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * In price mode the hint is the fixed range "500 ~ 50000". In amount mode it comes from
     * withdraw_min and withdraw_max, each defaulting to 0.0 when otcKind or the field is null.
     */
    private fun updateAmountHint() {
        if (fast_price_tag) {
            requireView().findViewById<TextView>(R.id.tv_tag_top).text = getString(R.string.fb_buy_price)
            requireView().findViewById<EditText>(R.id.et_amount).hint = "500 ~ 50000"
        } else {
            requireView().findViewById<TextView>(R.id.tv_tag_top).text = getString(R.string.otc_amount_part)
            requireView().findViewById<EditText>(R.id.et_amount).hint = "${DataUtils.loadCommon(otcKind?.withdraw_min ?: 0.0)} ~ ${DataUtils.loadCommon(otcKind?.withdraw_max ?: 0.0)}"
        }
        // Keeps the unit labels and the input filter in step with the current mode.
        convertDanwei()
    }

    private fun updateConvertButtonText() {
        requireView().findViewById<TextView>(R.id.tv_convert).text = getString(if (fast_price_tag) R.string.otc_fast_method2 else R.string.otc_fast_method1)
    }

    /**
     * Checks run in order and stop at the first failure: empty input shows a mode-specific toast;
     * a disabled side or null otcKind does nothing; not logged in starts safe validation with an
     * empty action. Missing fabiInfo or callback returns silently. A failed identity check or no
     * existing account shows the nickname dialog, and zero pay methods shows the payment setup
     * dialog.
     */
    fun clickMethod(method: String) {
        val amountInput =  requireView().findViewById<EditText>(R.id.et_amount).text.toString()
            if (TextUtils.isEmpty(amountInput.trim())) {
                XjToastUtils.showToastCenter(getString(if (fast_price_tag) R.string.otc_fast_input_price_tip else R.string.otc_fast_input_num_tip) ,mActivity)
                return
            }
        if (sideEnabled && otcKind!=null) {
            if (!isLogin()) {
                val activity=mActivity as FabitNewsActivity
                activity.onSafeValidate(object : ActionGo {
                    override fun invokeAction() {

                    }
                })
                return
            }

            val fabiCheckBean = FabitNewsActivity.fabiInfo?:return
            val fragmentCallback = dialogCallback?:return
            if (!fragmentCallback.userIdentity() || !fabiCheckBean.exist) {
                fragmentCallback.showNickDialog()
                return
            }
            if (fabiCheckBean.otc_paymethods == 0) {
                fragmentCallback.showPayGoDialog()
                return
            }
            // Exactly one of sum and amount is set, depending on the mode; the other is sent as an
            // empty string.
            val sumPar = if (fast_price_tag) amountInput else null
            val amountPar = if (fast_price_tag) null else amountInput
            submitQuickTrade(otcKind?.asset_code, convertBean?.currency, method, sumPar, amountPar)
        }
    }

    override fun onDestroyView(){
        super.onDestroyView()
    }

    /**
     * Hosts that don't implement the callback leave dialogCallback null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FabiMainDialogCallback) {
            this.dialogCallback = context
        }
    }

    /**
     * Disposes the pending quick-trade request along with the fragment.
     */
    override fun onDestroy() {
        payDisposable?.dispose()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared here so updateConvertBean and clickMethod return early instead of calling into a
        // detached activity.
        dialogCallback = null
    }

    /**
     * Refreshes the cached currency and labels because the host's filter or the shared mode may
     * have changed while this page was hidden.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        updateConvertBean()
        updateAmountHint()
        updateConvertButtonText()
    }

   /**
    * The chosen pay method flows back into clickMethod, which runs all the submit checks; the
    * dialog is not shown while the activity is finishing.
    */
   fun showMethodDialog() {
        mActivity?.run {
            val selectPayMethodDialog = SelectPayMethodDialog(this) { payMethod ->
                clickMethod(payMethod)
            }
            if (!isFinishing) {
                selectPayMethodDialog.show()
            }
        }
    }

    /**
     * Used when the host's currency filter changes. Clearing the text runs the watcher, which
     * redraws the preview with the rebuilt bean.
     */
    fun filterCurrency() {
        updateConvertBean()
        requireView().findViewById<EditText>(R.id.et_amount).text?.clear()
        convertDanwei()
    }

    fun updateSideType(sideEnabled: Boolean) {
        this.sideEnabled = sideEnabled
    }

    /**
     * Price mode shows the fiat symbol and code, leaves left padding for the symbol and limits
     * input to decimalPlaces; with a null convertBean only the filter changes. Amount mode clears
     * the symbol and shows the asset code with the asset's precision filter.
     */
    @SuppressLint("SetTextI18n")
    fun convertDanwei() {
        val padding = ScreenUtil.dip2px(context, 10f)
        if (fast_price_tag) {
            convertBean?.run {
                requireView().findViewById<TextView>(R.id.tv_symbol_price).text = this.symbol
                requireView().findViewById<TextView>(R.id.tv_currency_spinner).text = this.currency
                requireView().findViewById<EditText>(R.id.et_amount).setPadding(padding, padding, 0, padding)
            }
            requireView().findViewById<EditText>(R.id.et_amount).filters = arrayOf(MyInputFilter(decimalPlaces))
        } else {
            requireView().findViewById<TextView>(R.id.tv_symbol_price).text = ""
            requireView().findViewById<EditText>(R.id.et_amount).setPadding(0, padding, 0, padding)
            otcKind?.run {
                requireView().findViewById<TextView>(R.id.tv_currency_spinner).text = this.asset_code
                requireView().findViewById<EditText>(R.id.et_amount).filters = arrayOf(MyInputFilter(this.precision))
            }
        }
    }

    /**
     * Shows the loading state, then posts the trade. Failure re-enables the button and clears the
     * input. Success resets the button text, clears the input and opens the order detail using
     * order.order_no.
     */
    private fun submitQuickTrade(asset: String?, currency: String?, payMethod: String?, sum: String?, amount: String?) {
        //发起事件
          view?.findViewById<ProgressButton>(R.id.tv_go_btn)?.showLoadding()
        val map = hashMapOf(
            "asset" to asset,
            "currency" to currency,
            "pay_method" to payMethod,
            "sum" to if (TextUtils.isEmpty(sum)) "" else sum,
            "amount" to if (TextUtils.isEmpty(amount)) "" else amount
        )
        payDisposable =HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("user/quickTrade"))
                .setMthod(HttpMethod.POST)
                .setMap(DataUtils.getDataConverter(map))
                .setCallback(object : AbsApiCallbackImpl() {
                    // Re-enables the button without calling resetTxt, unlike onNext.
                    override fun onFailed(code: String, msg: String?) {
                        showErrorToast(code, msg)
                        view?.findViewById<ProgressButton>(R.id.tv_go_btn)?.run {
                            this.isEnabled = true
                        }
                        clearAmountInput()
                    }

                    override fun onTokenExpired(code: Int) {
                        goLoginActivity()
                    }

                    override fun onNext(t: String?) {
                        view?.findViewById<ProgressButton>(R.id.tv_go_btn)?.run {
                            this.resetTxt()
                        }
                        clearAmountInput()
                        t?.let {
                            // A response without an "order" object yields an empty orderNo, and
                            // the detail screen still opens; a body that isn't valid JSON makes
                            // the JSONObject constructor throw JSONException.
                            val optJSONObject = JSONObject(it).optJSONObject("order")
                            val orderNo = optJSONObject?.optString("order_no") ?: ""
                            val intent = Intent(mActivity, FabiOrderDetailActivity::class.java)
                            intent.putExtra("orderNo", orderNo)
                            goToActivity(intent)
                        }
                    }

                    override fun onComplete() {

                    }
                }).build().executeIt()

    }

    /**
     * Code 10016 shows the server message at the top, 10015 shows a fixed unfinished-deal alert,
     * and any other code shows the server message centered.
     */
    private fun showErrorToast(code: String?, msg: String?) {
        when (code) {
            "10016" -> XjToastUtils.showToastTop(msg,MyApplication.getContext())
            "10015" -> XjToastUtils.showToastTop(getString(R.string.deal_unfinish_main_alert),MyApplication.getContext())
            else -> XjToastUtils.showToastCenter(msg)
        }
    }
}
