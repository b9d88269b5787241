/*
 * Shows a full-width dialog at the bottom of the screen where the user enters a password to
 * confirm releasing coins, along with a summary of the payment. The init block inflates
 * contentView first, then wires the buttons, then fills in the summary, because both later steps
 * look views up inside it. Confirm checks the trimmed password with ValidateUtils.validatePwd and
 * shows a toast if it fails. Otherwise it hands the trimmed text to confirm_callback and
 * dismisses. The eye icon switches the field between masked and plain text, tracked by
 * passwordVisible.
 */
package com.calvonix.zcoin.otc.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mivanix.work.baselib.utils.ValidateUtils
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.otc.bean.OTCPayMethod
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.XEditText

/**
 * 放币
 */
class OTCLetCoinDialog(
    context: Context, method: OTCPayMethod?, currency: String, total: String, var confirm_callback: (String) -> Unit) :
    Dialog(context, R.style.style_custom_dialog3) {

    /**
     * Assigned exactly once, in init, before setupViews and bindPayMethod run; both of them call
     * findViewById on it.
     */
    private val contentView: View

    init {
        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.dialog_let_coin, null)
        setContentView(contentView)
        this.setCanceledOnTouchOutside(true)
        // The window can be null, in which case the dialog keeps its style's default size and
        // position.
        val dialogWindow = this.window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.attributes = lp
        }
        setupViews()
        bindPayMethod(method, currency, total)
    }



    /**
     * Declared after init, so it is assigned after setupViews has run; that is harmless because
     * only the click listener reads it. False means the next tap reveals the text.
     */
    private var passwordVisible = false

    private fun setupViews() {

        val editText = contentView.findViewById<XEditText>(R.id.et_password)
        val confirmView = contentView.findViewById<TextView>(R.id.tv_confirm)
        val cancelLetCoinDialog = contentView.findViewById<TextView>(R.id.cancel_let_coin_dialog)

        cancelLetCoinDialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })


        editText.setDrawableRightListener(object : XEditText.DrawableRightListener {
            override fun onDrawableRightClick(view: View?) {
                // Toggles the state: from false it shows plain text with icon_show, from true it
                // masks the text again with icon_hide.
                if (!passwordVisible) {
                    editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    ViewUtil.setDrawableRight(editText, R.mipmap.icon_show)
                } else {
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    ViewUtil.setDrawableRight(editText, R.mipmap.icon_hide)
                }
                passwordVisible = !passwordVisible
                // Moves the cursor to the end of the text after the transformation method is
                // replaced.
                editText.setSelection(editText.text.toString().length)
            }
        })



        confirmView.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                val content = editText.text.toString()
                // Validates the trimmed text and passes the trimmed text to the callback, so
                // leading or trailing spaces never reach the caller.
                if (!ValidateUtils.validatePwd(content.trim())) {
                    XjToastUtils.showToastCenter(context.getString(R.string.login_pwd_error),context)
                    return
                }
                confirm_callback.invoke(editText.text.toString().trim())
                dismiss()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun bindPayMethod(
        payMethod: OTCPayMethod?,
        currency: String,
        totalAmount: String
    ) {
        // If payMethod is null, the type, amount and hint views keep their layout defaults.
        payMethod?.let {
            val type = contentView.findViewById<TextView>(R.id.tv_type)
            val tvMoney = contentView.findViewById<TextView>(R.id.tv_money)
            val tvMoneyHint = contentView.findViewById<TextView>(R.id.tv_money_hint)
            tvMoney.text = totalAmount
            // For currency "CNY" this sets the hint to the fb_buy_price string followed by "
            // (CNY)".
            tvMoneyHint.text = context.getString(R.string.fb_buy_price) + " ($currency)"
            // Type 0 shows the bank name with the last four card digits, e.g. card_no "6222001234"
            // gives "<bank> (1234)". An empty card number or one shorter than four characters
            // gives "<bank> ()". Type values other than 0, 1 and 2 leave tv_type unchanged.
            when (payMethod.type) {
                // bank card: show only the last four digits
                0 -> type.text = "${payMethod.bank} (${if (!TextUtils.isEmpty(payMethod.card_no) && payMethod.card_no!!.length >= 4) payMethod.card_no!!.substring(payMethod.card_no!!.length - 4, payMethod.card_no!!.length) else ""})"
                1 -> type.text = context.getString(R.string.otc_method_zhi)
                2 -> type.text = context.getString(R.string.otc_method_wx)
            }
        }
    }
}
