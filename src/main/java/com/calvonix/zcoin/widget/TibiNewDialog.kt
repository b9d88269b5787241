/*
 * Shows a bottom dialog with the details of a pending transfer (address, asset, chain, amount,
 * fee, remark) and collects an optional asset password plus whichever phone, email and two-step
 * codes the current ValidateBean requires. The constructor inflates the layout, wires the
 * listeners and applies the bean; resetUiData fills in the details and switches between the normal
 * mode and the unvalidated mode. Text watchers keep the submit button in step with the inputs
 * through updateSubmitEnabled. The send buttons call sendCode, which starts a 60-second countdown
 * tracked by phoneCounting and emailCounting. submit checks the inputs and hands a CommonPwd to
 * the listener, and resetEnable later restores the button and dismisses the dialog on success.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.biz.ICountCallback
import com.mivanix.work.baselib.biz.RxCountDownUtil
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.swipebacklayout.BGAKeyboardUtil
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ValidateUtils
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.FuckBottomDialog
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.strokeShapeBg
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.activity.CommonWebActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.WebHelper
import com.calvonix.zcoin.utils.XjToastUtils

import io.reactivex.disposables.Disposable

import kotlin.Unit

/**
 * The listener is called with (CommonPwd, false) after a normal submit, or with (null, true) when
 * the dialog is in unvalidated mode. isNeedAsset only controls whether bindListeners shows and
 * wires the asset-password field.
 */
class TibiNewDialog(
        mContext: Context, private var listener: ((pwd: CommonPwd?, is_refresh: Boolean) -> Unit)?, isNeedAsset: Boolean,
        use_type: Int, bean: ValidateBean?
) : FuckBottomDialog(mContext) {

    /**
     * Tracks whether the asset password is shown in plain text; each tap on the field's right
     * drawable flips it.
     */
    private var assetPwdVisible = false
    /**
     * Set only by resetUiData. When true, the code inputs and tips are hidden, submit skips all
     * checks, and resetEnable forces the button on.
     */
    private var unvalidated = false //是否不可提现
    /**
     * Holds only the 3-second unvalidated countdown, so that onDismiss can stop it. The 60-second
     * code countdowns started in loadInterval are not kept here.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Stays null until resetBeanUi gets a non-null bean. While it is null, updateSubmitEnabled
     * checks only the asset password and submit never reaches the listener in normal mode.
     */
    private var currentBean: ValidateBean? = null
    /**
     * True from loadInterval until onCountFinish, so that onShow does not reset a send button
     * whose countdown is still running.
     */
    private var phoneCounting = false
    private var emailCounting = false
    private var needAsset = isNeedAsset
    var use_type = use_type
    var bean = bean
    /**
     * Codes used only inside this dialog to tell the email and phone paths apart. sendCode maps
     * them to the request's own "type" values.
     */
    private val emailCodeType = 2
    private val phoneCodeType = 1
    /**
     * Reused buffer that updateSubmitEnabled clears and refills on every call.
     */
    private val inputs: ArrayList<String> = ArrayList()

    init {
        setContentView(R.layout.layout_tibi_new)
        // The return value is discarded here.
        WebHelper.getNavigationBarHeightIfRoom(mContext)
        setDialogWidth()
        val mark = context.getString(R.string.inner_msg_show_detail)
        val orTxt = context.getString(R.string.tibi_tip_new, mark)
        val spannableString = SpannableString(orTxt)
        // The link is added only if the inserted mark text is found in the formatted tip. Without
        // the mark the tip still shows, just without a clickable part or LinkMovementMethod.
        val markindex = orTxt.indexOf(mark)
        if (markindex != -1) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(mContext, CommonWebActivity::class.java)
                    intent.putExtra("url", "https://support.example/hc/articles/announcement")
                    mContext.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = mContext.resources.getColor(R.color.btn_or_special)
                }
            }, markindex, markindex + mark.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // ClickableSpan only receives taps when the TextView has LinkMovementMethod, so this
            // is set together with the span.
            findViewById<TextView>(R.id.tib_tip).movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<TextView>(R.id.tib_tip).text = spannableString
        val tvMarkDialog = findViewById<TextView>(R.id.tv_mark_dialog)
        tvMarkDialog.strokeShapeBg(ScreenUtil.dip2px(context, 0.5F), R.color.yellow_txt, R.color.transparent, ScreenUtil.dip2px(context, 2F))
        val tvChainDialog = findViewById<TextView>(R.id.tv_chain_dialog)
        tvChainDialog.strokeShapeBg(ScreenUtil.dip2px(context, 0.5F), R.color.btn_or_special, R.color.transparent, ScreenUtil.dip2px(context, 2F))
        val tvUnvaliDialog = findViewById<TextView>(R.id.tv_unvali_dialog)
        tvUnvaliDialog.strokeShapeBg(ScreenUtil.dip2px(context, 0.5F), R.color.btn_or_special, R.color.transparent, ScreenUtil.dip2px(context, 2F))
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Listeners must be bound before resetBeanUi, because resetBeanUi's visibility changes do
        // not themselves refresh the submit state.
        bindListeners()
        this.resetBeanUi(bean)
        // The dialog registers itself, so its own onShow and onDismiss overrides below run on
        // every show and dismiss.
        this.setOnShowListener(this)
        this.setOnDismissListener(this)
    }

    /**
     * Runs once from init. The asset-password views and their drawable listener depend on
     * needAsset at construction time, so changing isNeedAsset later does not show or hide them.
     */
    private fun bindListeners() {
        if (needAsset) {
            val asset = findViewById<TextView>(R.id.tv_asset)
            asset.appear(true)
            findViewById<XEditText>(R.id.et_asset_pwd).appear(true)
            findViewById<View>(R.id.v_asset).appear(true)

            findViewById<XEditText>(R.id.et_asset_pwd).setDrawableRightListener(object :XEditText.DrawableRightListener{
                override fun onDrawableRightClick(view: View?) {
                    // Switches between plain and masked text and swaps the icon to match. The
                    // cursor is then moved to the end, because changing the transformation method
                    // resets the selection.
                    if (!assetPwdVisible) {
                        findViewById<XEditText>(R.id.et_asset_pwd).transformationMethod = HideReturnsTransformationMethod.getInstance()
                        ViewUtil.setDrawableRight(findViewById<XEditText>(R.id.et_asset_pwd), R.mipmap.icon_show)
                    } else {
                        findViewById<XEditText>(R.id.et_asset_pwd).transformationMethod = PasswordTransformationMethod.getInstance()
                        ViewUtil.setDrawableRight(findViewById<XEditText>(R.id.et_asset_pwd), R.mipmap.icon_hide)
                    }
                    assetPwdVisible = !assetPwdVisible
                    findViewById<XEditText>(R.id.et_asset_pwd).setSelection(findViewById<XEditText>(R.id.et_asset_pwd).text.toString().length)
                }
            })
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_phone_code).setOnClickListener {
            // The button is disabled at once so that a double tap cannot send two requests.
            // onCountFinish re-enables it after the countdown.
            findViewById<TextView>(R.id.tv_phone_code).isEnabled = false
            sendCode(phoneCodeType)
        }
        findViewById<TextView>(R.id.tv_code).setOnClickListener {

            findViewById<TextView>(R.id.tv_code).isEnabled = false
            sendCode(emailCodeType)
        }
        findViewById<TextView>(R.id.tv_paster).setOnClickListener {
            // Fills the two-step field from the clipboard through StringUtil.paster, which fires
            // that field's text watcher.
            findViewById<EditText>(R.id.et_two).setText(StringUtil.paster(mContext))
        }
        // The click goes through SubClickListener, whose singleClick calls submit.
        findViewById<ProgressButton>(R.id.tv_go).setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                submit()
            }
        })

        // All four watchers share one handler. Any edit in any field recomputes the enabled state
        // from every field that is currently required.
        findViewById<XEditText>(R.id.et_asset_pwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        findViewById<EditText>(R.id.et_phone_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        findViewById<EditText>(R.id.et_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        findViewById<EditText>(R.id.et_two).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Enables the submit button only when every required input is non-blank after trimming. For
     * example, with needAsset true and a bean that needs phone and two-step codes, inputs becomes
     * [asset, phone, two]; a two-step field holding only spaces trims to "" and keeps the button
     * disabled.
     */
    private fun updateSubmitEnabled() {
        inputs.clear()
        if (needAsset) {
            val tempAssetPwd = findViewById<XEditText>(R.id.et_asset_pwd).text.toString()
            inputs.add(tempAssetPwd.trim())
        }
        // This reads currentBean, the same bean that resetBeanUi and submit use.
        currentBean?.let {
            if (it.isPhone) {
                val tempPhone = findViewById<EditText>(R.id.et_phone_code).text.toString()
                inputs.add(tempPhone.trim())
            }
            if (it.isEmail) {
                val tempCode = findViewById<EditText>(R.id.et_code).text.toString()
                inputs.add(tempCode.trim())
            }
            if (it.isTwoStep) {
                val tempTwo = findViewById<EditText>(R.id.et_two).text.toString()
                inputs.add(tempTwo.trim())
            }
        }
        val tempenable = !StringUtil.isStrHasEmpty(*inputs.toTypedArray())
        // Skips the write when the button already reports the same state through isDataEnable.
        if (tempenable == findViewById<ProgressButton>(R.id.tv_go).isDataEnable()) {
            return
        }
        findViewById<ProgressButton>(R.id.tv_go).isEnabled = tempenable
    }

    /**
     * Public view of the constructor's listener. Replacing it changes which callback submit
     * invokes.
     */
    var mListener: ((pwd: CommonPwd?, is_refresh: Boolean) -> Unit)?
        get() {
            return this.listener
        }
        set(value) {
            this.listener = value
        }
    /**
     * Writing this changes what updateSubmitEnabled, submit and onDismiss read, but does not
     * re-run bindListeners.
     */
    var isNeedAsset: Boolean
        get() {
            return this.needAsset
        }
        set(value) {
            this.needAsset = value
        }

    /**
     * Gives the unvalidated mode a 3-second delay: the label counts down "3s", "2s"… and
     * onCompleted turns the button on and restores the submit text. The disposable is stored so
     * that dismissing early stops the callbacks.
     */
    fun countDownUnValiEnable() {
        findViewById<ProgressButton>(R.id.tv_go).setText("3s")
        countDownDisposable = RxCountDownUtil.coundDown(3, object : ICountCallback {
            override fun onCompleted() {
                findViewById<ProgressButton>(R.id.tv_go).isEnabled = true
                findViewById<ProgressButton>(R.id.tv_go).setText(context.getString(R.string.tibi_submit))
            }

            override fun onStart() {
            }

            override fun onNext(seconds: Long) {
                findViewById<ProgressButton>(R.id.tv_go).setText("${seconds}s")
            }

        })
    }

    /**
     * On every ACTION_DOWN outside the focused EditText, closes the keyboard. The event is still
     * passed to super, so a tap on another field still focuses it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(currentFocus, ev)) {
                BGAKeyboardUtil.closeKeyboard(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Treats any difference between the decor view's height and the visible display frame as the
     * keyboard being open. For example, a 2000px decor view with a 1200px visible frame returns
     * true. With no window it returns false.
     */
    override fun isInputMethodShowing(): Boolean {
        window?.let {
            val prewindowHeight = it.decorView.height
            val rect = Rect()
            it.decorView.getWindowVisibleDisplayFrame(rect)
            val currentwindowHeight = rect.height()
            return prewindowHeight != currentwindowHeight
        }
        return false
    }

    /**
     * Every type other than phoneCodeType is handled as email. The matching counting flag is
     * cleared so that later shows may reset that button.
     */
    fun onCountFinish(type: Int) {
        if (type == phoneCodeType) {
            findViewById<TextView>(R.id.tv_phone_code).setTextColor(context.resources.getColor(R.color.btn_or_special))
            findViewById<TextView>(R.id.tv_phone_code).text = context.getString(R.string.code_tip)
            findViewById<TextView>(R.id.tv_phone_code).isEnabled = true
            phoneCounting = false
        } else {
            findViewById<TextView>(R.id.tv_code).setTextColor(context.resources.getColor(R.color.btn_or_special))
            findViewById<TextView>(R.id.tv_code).text = context.getString(R.string.code_tip_email)
            findViewById<TextView>(R.id.tv_code).isEnabled = true
            emailCounting = false
        }

    }

    /**
     * Called on each tick by loadInterval and shows the remaining seconds on the matching send
     * button.
     */
    fun onCountLeft(second: Long, type: Int) {
        if (type == phoneCodeType) {
            findViewById<TextView>(R.id.tv_phone_code).text = "${second}s"
        } else {
            findViewById<TextView>(R.id.tv_code).text = "${second}s"
        }
    }

    /**
     * Sets the counting flag first, then starts a 60-second countdown whose ticks and completion
     * are sent to onCountLeft and onCountFinish for the same type.
     */
    fun loadInterval(type: Int) {
        if (type == phoneCodeType) phoneCounting = true else emailCounting = true
        RxCountDownUtil.coundDown(60, object : ICountCallback {
            override fun onCompleted() {
                onCountFinish(type)
            }

            override fun onStart() {

            }

            override fun onNext(seconds: Long) {
                onCountLeft(seconds, type)
            }

        })
    }

    /**
     * Clears the asset password so that it is not left in the field for the next show, and stops
     * the 3-second countdown if it is running.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        if (needAsset) {
            findViewById<XEditText>(R.id.et_asset_pwd).setText("")
        }
        countDownDisposable?.dispose()
        super.onDismiss(dialog)
    }

    override fun onKeyboardShow(flag: Boolean) {
        super.onKeyboardShow(flag)
    }

    /**
     * Every show starts with empty code fields and enables each send button that is not counting
     * down. Visibility and text colour are not reset here.
     */
    override fun onShow(dialog: DialogInterface?) {
        if (!phoneCounting) {
            findViewById<TextView>(R.id.tv_phone_code).text = context.getString(R.string.code_tip)
            findViewById<TextView>(R.id.tv_phone_code).isEnabled = true
        }
        if (!emailCounting) {
            findViewById<TextView>(R.id.tv_code).isEnabled = true
            findViewById<TextView>(R.id.tv_code).text = context.getString(R.string.code_tip_email)
        }
        findViewById<EditText>(R.id.et_phone_code).setText("")
        findViewById<EditText>(R.id.et_code).setText("")
        findViewById<EditText>(R.id.et_two).setText("")
        super.onShow(dialog)
    }

    /**
     * Greys the send button and starts its countdown. An unrecognised type changes no colour, but
     * loadInterval still counts it down as email.
     */
    fun onSuccess(type: Int) {
        if (type == phoneCodeType) {
            findViewById<TextView>(R.id.tv_phone_code).setTextColor(context.resources.getColor(R.color.font_b2))
        } else if (type == emailCodeType) {
            findViewById<TextView>(R.id.tv_code).setTextColor(context.resources.getColor(R.color.font_b2))
        }
        loadInterval(type)
    }

    /**
     * A null bean returns early and keeps the previous currentBean and UI. Otherwise the bean
     * becomes currentBean, which submit and updateSubmitEnabled read.
     */
    fun resetBeanUi(bean: ValidateBean?) {
        if (bean == null) {
            return
        }
        this.currentBean = bean
        bean?.let {
            // Nothing below runs if MyApplication.getInstance() is null. If only userInfo is null,
            // the visibility changes still apply but the phone and email labels keep their old
            // text.
            MyApplication.getInstance()?.let { app ->
                app.userInfo?.let { userinfo ->
                    if (it.isPhone) {
                        findViewById<TextView>(R.id.tv_tag_phoe).text = userinfo.phone
                    }
                    if (it.isEmail) {
                        findViewById<TextView>(R.id.tv_email_tag).text = userinfo.email
                    }
                }
                findViewById<RelativeLayout>(R.id.fl_google).appear(it.isTwoStep)
                findViewById<TextView>(R.id.tv_tag_phoe).appear(it.isPhone)
                findViewById<TextView>(R.id.tv_email_tag).appear(it.isEmail)
                findViewById<RelativeLayout>(R.id.ll_phone_code).appear(it.isPhone)
                findViewById<RelativeLayout>(R.id.ll_email).appear(it.isEmail)
                findViewById<EditText>(R.id.et_two).appear(it.isTwoStep)
                findViewById<TextView>(R.id.google_tip).setHighlightColor(context.resources.getColor(android.R.color.transparent))
                // These two lines repeat the rule that resetUiData applies, so calling either
                // method last gives the same tip visibility for the same state.
                findViewById<TextView>(R.id.email_tip).appear(it.isEmail && !unvalidated)
                findViewById<TextView>(R.id.google_tip).appear(!unvalidated)
                val googleNot = mContext.getString(R.string.validate_not_enable)
                val mark = mContext.getString(R.string.click_here)
                val spannableString = SpannableString(googleNot)
                val markindex = googleNot.indexOf(mark)
                // If the click_here text is not inside the validate_not_enable string, google_tip
                // keeps its previous text and no link is added.
                if (markindex != -1) {
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val intent = Intent(mContext, CommonWebActivity::class.java)
                            intent.putExtra("url", LabelUtil.login_jump_url)
                            mContext.startActivity(intent)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = mContext.resources.getColor(R.color.btn_or_special)
                        }
                    }, markindex, markindex + mark.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    findViewById<TextView>(R.id.google_tip).movementMethod = LinkMovementMethod.getInstance()
                    findViewById<TextView>(R.id.google_tip).text = spannableString
                }
            }
        }
    }

    /**
     * Restores the button after the listener's work, by resetting the loading text and recomputing
     * the enabled state. In unvalidated mode it forces the button on, because there are no inputs
     * to check. On success it also dismisses the dialog, which triggers onDismiss.
     */
    fun resetEnable(is_success: Boolean) {
        findViewById<ProgressButton>(R.id.tv_go).resetTxt()
        updateSubmitEnabled()
        if (unvalidated) {
            findViewById<ProgressButton>(R.id.tv_go).isEnabled = true
        }
        if (is_success) {
            dismiss()
        }
    }

    /**
     * Fills in the detail views and switches modes. The tag row is shown when chain or remark is
     * non-empty; for example, chain "" with remark "memo" still shows it.
     */
    fun resetUiData(address: String, asset: String?, chain: String?, num: String, dao: String,
                    fee: String, remark: String, is_unvalidate: Boolean) {
        findViewById<TextView>(R.id.tv_address).text = address
        findViewById<TextView>(R.id.tv_asset_fuck).text = asset
        findViewById<LinearLayout>(R.id.ll_tag_data_dialog).appear(!(TextUtils.isEmpty(chain) && TextUtils.isEmpty(remark)))
        findViewById<ProgressButton>(R.id.tv_go).setText(context.getString(R.string.tibi_submit))
        findViewById<TextView>(R.id.invdalite_tip).appear(false)
        // The disabled-text colour is chosen from is_unvalidate, the parameter, because the
        // unvalidated field is not assigned until further down.
        findViewById<ProgressButton>(R.id.tv_go).changeUnableTxt(if (!is_unvalidate) {
            context.resources.getColor(R.color.unable_txt_color)
        } else {
            Color.parseColor("#9900a7b3")
        })

        if (TextUtils.isEmpty(chain)) {
            findViewById<TextView>(R.id.tv_chain_dialog).appear(false)
        } else {
            findViewById<TextView>(R.id.tv_chain_dialog).appear(true)
            findViewById<TextView>(R.id.tv_chain_dialog).text = chain
        }

        // Must be assigned before the visibility calls below, which all read unvalidated.
        unvalidated = is_unvalidate
        // Elvis binds tighter than &&, so this reads (isEmail or false) && !unvalidated: a missing
        // bean hides the email tip.
        findViewById<TextView>(R.id.email_tip).appear(currentBean?.isEmail
                ?: false && !unvalidated)
        findViewById<TextView>(R.id.google_tip).appear(!unvalidated)
        findViewById<LinearLayout>(R.id.ll_vadlidate_bottom).appear(!unvalidated)
        findViewById<View>(R.id.v_top).appear(!unvalidated)
        findViewById<TextView>(R.id.invdalite_tip).appear(unvalidated)
        // This overwrites the submit label set above with "3s" until the countdown finishes.
        if (unvalidated) {
            countDownUnValiEnable()
        }
        // With an empty remark, both remark tags are hidden whatever the mode. tv_unvali_dialog is
        // shown only when a remark exists and the dialog is unvalidated.
        if (TextUtils.isEmpty(remark)) {
            findViewById<TextView>(R.id.tv_mark_dialog).hide(true)
            findViewById<TextView>(R.id.tv_unvali_dialog).hide(true)
        } else {
            findViewById<TextView>(R.id.tv_mark_dialog).visit()
            findViewById<TextView>(R.id.tv_mark_dialog).text = remark
            findViewById<TextView>(R.id.tv_unvali_dialog).appear(is_unvalidate)
        }

        // Shows the amount and asset joined by one space, for example num "1.5" and asset "X" give
        // "1.5 X".
        findViewById<TextView>(R.id.tv_num).text = "$num $asset"
        findViewById<TextView>(R.id.tv_dao).text = dao
        findViewById<TextView>(R.id.tv_fee).text = fee
    }

    /**
     * Requests a verification code. use_type comes from the field, and the local code type becomes
     * request type "0" for phone or "1" for anything else.
     */
    fun sendCode(type: Int) {
        val map = HashMap<String, String>()
        map["use_type"] = use_type.toString()
        if (type == phoneCodeType) {
            map["type"] = "0"
        } else {
            map["type"] = "1"
        }
        // The countdown starts before the request is made, not when it replies. A failure only
        // shows its message in a toast, and an empty message shows nothing.
        onSuccess(type)
        HttpProxy.createBuilder().setMthod(HttpMethod.POST).setUrl(Constants.getUrl("user/SMS"))
                .setCallback(object : AbsApiCallbackImpl() {
                    override fun onNext(t: String?) {

                    }

                    override fun onFailed(code: String, msg: String?) {
                        if (!TextUtils.isEmpty(msg)) {
                            XjToastUtils.showToastCenter(msg, context)
                        }
                    }

                    override fun onTokenExpired(code: Int) {
                    }

                    override fun onComplete() {
                    }
                }).setMap(map).build().executeIt()

    }

    override fun setDialogWidth() {
        super.setDialogWidth()
    }

    /**
     * In unvalidated mode the listener gets (null, true) without any input checks. Otherwise the
     * asset password must pass validatePwd before the codes are read.
     */
    fun submit() {
        listener?.let {
            if (unvalidated) {
                it.invoke(null, true)
                return
            }
            val pwd = CommonPwd()
            if (needAsset) {
                pwd.asset_pwd = findViewById<XEditText>(R.id.et_asset_pwd).text.toString().trim()
                if (!ValidateUtils.validatePwd(pwd.asset_pwd)) {
                    XjToastUtils.showToastCenter(context.getString(R.string.login_pwd_error), context)
                    return
                }
            }
            pwd.email_pwd = findViewById<EditText>(R.id.et_code).text.toString().trim()
            pwd.phone_pwd = findViewById<EditText>(R.id.et_phone_code).text.toString().trim()
            pwd.google_pwd = findViewById<EditText>(R.id.et_two).text.toString().trim()
            // Only the codes the bean requires are length-checked, in the order email, phone,
            // two-step. Fields that are not required are still copied into pwd as they are.
            currentBean?.let { bean ->
                val codeList = ArrayList<String>()
                if (bean.isEmail) {
                    codeList.add(pwd.email_pwd)
                }
                if (bean.isPhone) {
                    codeList.add(pwd.phone_pwd)
                }
                if (bean.isTwoStep) {
                    codeList.add(pwd.google_pwd)
                }
                if (!ValidateUtils.isCodeLengthVali(*codeList.toTypedArray())) {
                    XjToastUtils.showToastCenter(context.getString(R.string.code_invalida), context)
                    return
                }
                // The button is put into its loading state before the listener runs. It stays that
                // way until resetEnable is called.
                listener?.also {
                    findViewById<ProgressButton>(R.id.tv_go).showLoadding()
                    it.invoke(pwd, false)
                }
            }
        }
    }

    override fun needCheck(): Boolean {
        return true
    }

    /**
     * Supply the layout views that the base dialog class works with.
     */
    override fun getOperLayout(): LinearLayout {
        return findViewById(R.id.scroll_fuck)
    }

    override fun getWrapLayout(): RelativeLayout {
        return findViewById<RelativeLayout>(R.id.fl_fuck_oper)
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies strictly inside
     * none of its bounds. For a field at (40,300) sized 600x100, a touch at (100,350) returns
     * false and one at (100,420) returns true. A touch exactly on an edge counts as outside.
     */
    private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if (null != v && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]

            val bottom = top + v.getHeight()
            val right = left + v.getWidth()

            if (event.x > left && event.x < right
                    && event.y > top && event.y < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false
            } else {
                return true
            }
        }
        return false
    }
}
