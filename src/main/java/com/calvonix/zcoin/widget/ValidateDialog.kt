/*
 * Shows a bottom-anchored dialog that collects verification codes and, when needAsset is set, a
 * trading password, then hands them to the owner through callbacks. The owner calls resetBeanUi to
 * choose which code rows appear. A send button calls sendCallback with type 1 for tv_code or 0 for
 * tv_phone_code, and once the owner reports success through sendCodeSuccess that button is
 * disabled for a countdown. tv_go checks the inputs and passes a CommonPwd to submitCallback, and
 * the owner then calls submitCallback(Boolean) to clear the loading state and close the dialog on
 * success.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.mivanix.work.baselib.biz.ICountCallback
import com.mivanix.work.baselib.biz.RxCountDownUtil
import com.mivanix.work.baselib.swipebacklayout.BGAKeyboardUtil
import com.mivanix.work.baselib.utils.ValidateUtils
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.CommonPwd
import com.calvonix.zcoin.common_func.bean.ValidateBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.personal.activity.CommonWebActivity
import com.calvonix.zcoin.utils.LabelUtil
import com.calvonix.zcoin.utils.XjToastUtils
import kotlinx.android.synthetic.main.dialog_validate.*

class ValidateDialog(var mContext: Context, var sendCallback: ((type: Int) -> Unit), var submitCallback: ((commonPwd: CommonPwd) -> Unit), var needAsset: Boolean = false) :
    Dialog(mContext, R.style.style_dialog_bottom) {
    // Set only by resetBeanUi; while it is null, a tap on tv_go checks the trading password at
    // most but never checks the codes or submits.
    private var mBean: ValidateBean? = null
    // Records whether the trading password is shown as plain text; it flips after each tap on the
    // field's right-hand icon.
    private var pwdVisible: Boolean = false

    // The layout must be inflated before setupListeners, because the synthetic view references
    // resolve against it; needAsset is read here once to decide whether the password views appear.
    init {
        setContentView(R.layout.dialog_validate)
        setupListeners()
        adjustWindowLayout()
    }

    private fun setupListeners() {
        /**
         * 交易密码
         */
        if (needAsset) {
            visit(tv_asset)
            visit(et_asset_pwd)
            visit(v_asset)
            // After swapping the transformation and icon, the cursor is moved back to the end of
            // the typed text.
            et_asset_pwd.setDrawableRightListener(object : XEditText.DrawableRightListener {
                override fun onDrawableRightClick(view: View) {
                    if (!pwdVisible) {
                        et_asset_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        ViewUtil.setDrawableRight(et_asset_pwd, R.mipmap.icon_show)
                    } else {
                        et_asset_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                        ViewUtil.setDrawableRight(et_asset_pwd, R.mipmap.icon_hide)
                    }
                    pwdVisible = !pwdVisible
                    et_asset_pwd.setSelection(et_asset_pwd.text.toString().length)
                }
            })
        }

        // Cancelling only dismisses; neither callback is invoked.
        tv_cancel.setOnClickListener {
            dismiss()
        }

        // Type 1 only asks the owner to send the code; the countdown starts later, when the owner
        // calls sendCodeSuccess(1).
        tv_code.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                sendCallback.invoke(1)
            }

        })


        tv_phone_code.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                sendCallback.invoke(0)
            }

        })

        tv_go.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                val pwd: CommonPwd = CommonPwd()
                // An empty password or one rejected by ValidateUtils.validatePwd shows a toast and
                // stops before any code is read or submitted.
                if (needAsset) {
                    val assetPwd = et_asset_pwd.text.toString().trim()
                    if (TextUtils.isEmpty(assetPwd) || !ValidateUtils.validatePwd(assetPwd)) {
                        XjToastUtils.showToastCenter(context.getString(R.string.login_pwd_error), context)
                        return
                    }
                    pwd.asset_pwd = assetPwd
                }
                pwd.email_pwd = et_code.text.toString().trim()
                pwd.phone_pwd = et_phone_code.text.toString().trim()
                pwd.google_pwd = et_two.text.toString().trim()
                // For example, with isEmail and isTwoStep set and the email row visible, codes
                // holds the email and two-step codes, while the phone field is skipped.
                val codes = ArrayList<String>()
                mBean?.let {
                    if (it.isEmail && ll_email.visibility == View.VISIBLE)
                        codes.add(pwd.email_pwd)
                    if (it.isPhone && ll_phone_code.visibility == View.VISIBLE)
                        codes.add(pwd.phone_pwd)
                    if (it.isTwoStep)
                        codes.add(pwd.google_pwd)

                    // Only the codes for methods enabled in mBean (the phone and email codes only while their rows are shown) are length-checked, though all
                    // three fields are always copied into pwd, including those of hidden rows.
                    if (!ValidateUtils.isCodeLengthVali(*codes.toTypedArray())) {
                        XjToastUtils.showToastCenter(context.getString(R.string.code_invalida))
                        return
                    }

                    // The button stays in its loading state until the owner calls
                    // submitCallback(Boolean).
                    tv_go.showLoadding()
                    submitCallback.invoke(pwd)
                }
            }
        })
    }

    // Stretches the window to full width, wraps its height and pins it to the bottom; nothing is
    // changed if there is no window.
    private fun adjustWindowLayout() {
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            it.attributes = params
        }
    }

    // The keyboard is closed on a press outside the focused EditText, yet the event is still
    // dispatched so the tap reaches its target.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN && isTouchOutsideEditText(currentFocus, ev)) {
            BGAKeyboardUtil.closeKeyboard(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    // Returns the dialog so the call can be chained, for example after construction.
    fun updateTitle(data: String): ValidateDialog {
        tv_dialog_title.setText(data)
        return this
    }


    /**
     * 验证码发送后的倒计时
     */
    fun loadInterval(codeType: Int) {
        // The button is disabled and reset to its prompt text before counting starts, so it cannot
        // be tapped again while the count runs.
        updateInervalView(false, codeType)
        RxCountDownUtil.coundDown(60, object : ICountCallback {
            override fun onStart() {
            }

            override fun onCompleted() {
                this@ValidateDialog.updateInervalView(true, codeType)
            }


            override fun onNext(seconds: Long) {
                onCountLeft(seconds, codeType)
            }
        })


    }

    // Code type 0 writes to the phone button and any other value writes to tv_code, for example
    // "42 s".
    fun onCountLeft(seconds: Long, codeType: Int) {
        if (codeType == 0) {
            tv_phone_code.text = seconds.toString() + " s"
        } else {
            tv_code.text = seconds.toString() + " s"
        }
    }

    // Compares the touch point with the view's window position; the bounds are exclusive, so a
    // touch exactly on an edge counts as outside, and no focus or a non-EditText focus returns
    // false.
    private fun isTouchOutsideEditText(view: View?, event: MotionEvent): Boolean {
        if (view == null || view !is EditText) return false

        val leftTop = intArrayOf(0, 0)
        // 获取输入框当前的location位置
        view.getLocationInWindow(leftTop)
        val top = leftTop[1]
        val bottom = top + view.getHeight()
        val left = leftTop[0]
        val right = left + view.getWidth()
        return !(event.x > left && event.x < right
                && event.y > top && event.y < bottom)
    }

    // Stores the bean for the submit check, then shows a code row only when its method is enabled
    // and the matching contact string is non-empty.
    fun resetBeanUi(bean: ValidateBean, email: String?, phone: String?) {
        mBean = bean
        // A transparent highlight removes the coloured flash when the link text is pressed.
        googleTip.highlightColor = this@ValidateDialog.context.resources.getColor(android.R.color.transparent)

        visit(googleTip)

        val all = mContext.getString(R.string.validate_not_enable)
        val linkText = mContext.getString(R.string.click_here)
        val spannableString = SpannableString(all)
        // If the full text contains the link text at index 12, for example, the clickable span
        // covers 12 to 12 plus the link length.
        val start = all.indexOf(linkText)
        // If the translated sentence does not contain the click-here text, no link is added and
        // googleTip keeps its text from the layout.
        if (start != -1) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(mContext, CommonWebActivity::class.java)
                    intent.putExtra("url", LabelUtil.login_jump_url)
                    mContext.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = mContext.resources.getColor(R.color.btn_or_special)
                }
            }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            googleTip.movementMethod = LinkMovementMethod.getInstance()
            googleTip.text = spannableString
        }
        // The two-step row follows bean.isTwoStep, and submit then always requires that code,
        // whatever the row's visibility.
        if (bean.isTwoStep) {
            appear(fl_google, true)
        } else {
            appear(fl_google, false)
        }

        // When the phone row is hidden, submit leaves the phone code out of the length check,
        // because it tests ll_phone_code's visibility.
        if (bean.isPhone && !TextUtils.isEmpty(phone)) {
            visit(tv_tag_phoe)
            visit(ll_phone_code)
            tv_tag_phoe.text = phone
        } else {
            hide(tv_tag_phoe, true)
            hide(ll_phone_code, true)
        }

        if (bean.isEmail && !TextUtils.isEmpty(email)) {
            visit(tv_email_tag)
            visit(ll_email)
            visit(emailTip)
            tv_email_tag.text = email
        } else {
            hide(tv_email_tag, true)
            hide(ll_email, true)
            hide(emailTip, true)
        }
    }

    // Called by the owner once a code of the given type has been sent, which starts that button's
    // countdown.
    fun sendCodeSuccess(type: Int) {
        loadInterval(type)
    }

    // Called by the owner when submission finishes; a failure leaves the dialog open so the user
    // can correct the input and retry.
    fun submitCallback(succ: Boolean) {
        tv_go.resetTxt()
        if (succ) {
            dismiss()
        }
    }


    // Both states reset the text to code_tip; while disabled, onCountLeft then overwrites it with
    // each remaining-seconds value.
    fun  updateInervalView(done: Boolean, codeType: Int) {
        val textView: TextView = if (codeType == 0) {
            tv_phone_code
        } else {
            tv_code
        }
        if (done) {
            textColor(textView, R.color.btn_or_special)
            textView.isEnabled = true
        } else {
            textColor(textView, R.color.font_b3)
            textView.isEnabled = false
        }
        textView.text = mContext.getString(R.string.code_tip)
    }
}
