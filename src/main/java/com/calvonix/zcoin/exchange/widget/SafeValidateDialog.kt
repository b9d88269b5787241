/*
 * Shows a full-width dialog pinned to the bottom that asks for the account password. It checks the
 * input locally first, then posts it to user/verifyPassword. On success it clears the field,
 * passes the two flags stored by updateFlag to vali_callback, and closes. Callers should call
 * updateFlag before the user confirms, or both flags default to true. Every way of closing the
 * dialog empties the field through onDismiss, and a tap outside the focused EditText hides the
 * keyboard.
 */
package com.calvonix.zcoin.exchange.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.swipebacklayout.BGAKeyboardUtil
import com.mivanix.work.baselib.utils.ValidateUtils
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.login.activity.LoginActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.XEditText

class SafeValidateDialog(context: Context, var vali_callback: (Boolean, Boolean) -> Unit) :
    Dialog(context, R.style.style_dialog_bottom), DialogInterface.OnDismissListener {


    /**
     * Inflated once in init and kept public, so callers can reach the dialog's views.
     */
    var view: View
    private lateinit var editView : XEditText
    /**
     * Starts false to match a masked field, so the first tap on the right icon reveals the text.
     */
    private var passwordVisible: Boolean = false
    /**
     * gesture_flag and open are not used here except to be handed back unchanged to vali_callback
     * after a successful check.
     */
    private var gesture_flag = true
    private var open = true


    init {
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_safe_validate, null)
        setContentView(this.view)
        // Taps outside the dialog do not close it; the cancel button closes it, and so does a
        // successful or token-expired response.
        setCanceledOnTouchOutside(false)
        this.view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {

            dismiss()

        }
        this.editView = this.view.findViewById(R.id.et_input)

        this.view.findViewById<TextView>(R.id.tv_sure).setOnClickListener {

            verifyPassword()

        }

        // The dialog listens to its own dismiss, so the typed password is wiped whatever path
        // closes it.
        setOnDismissListener(this)
        editView.setDrawableRightListener(object :
            XEditText.DrawableRightListener {
            override fun onDrawableRightClick(view: View?) {
                // Each tap swaps both the transformation and the icon, then flips the flag,
                // keeping the icon in step with what is shown.
                if (!passwordVisible) {
                    editView.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()

                    ViewUtil.setDrawableRight(editView, R.mipmap.icon_show)

                } else {
                    editView.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    ViewUtil.setDrawableRight(editView, R.mipmap.icon_hide)

                }
                passwordVisible = !passwordVisible
                // Puts the cursor back at the end of the text after the transformation changes.
                editView.setSelection(editView.text.toString().length)
            }
        })

        setDialogWidth()
    }

    private fun verifyPassword() {
        var pwd = editView.text.toString()
        // An empty or badly formed password gets a toast and returns early, so no request is sent.
        if (TextUtils.isEmpty(pwd)) {
            XjToastUtils.showToastCenter(context.getString(R.string.hint_pwd2), context)
            return
        } else if (!ValidateUtils.validatePwd(pwd)) {
            XjToastUtils.showToastCenter(context.getString(R.string.login_pwd_error), context)
            return
        }
        // The password travels under the key "password" and goes through DataUtils' converter
        // before being posted.
        var passMap = hashMapOf("password" to pwd)
        HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/verifyPassword"))
            .setMap(DataUtils.getDataConverter(passMap))
            .setMthod(HttpMethod.POST)
            .setCallback(object : AbsApiCallbackImpl() {
                // On failure the dialog stays open with the input kept; a toast is shown only when
                // the server sent a non-empty message.
                override fun onFailed(code: String, msg: String?) {
                    if (!TextUtils.isEmpty(msg))
                        XjToastUtils.showToastCenter(msg, context)
                }

                // An expired token opens the login screen and closes the dialog without calling
                // vali_callback.
                override fun onTokenExpired(code: Int) {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    dismiss()
                }

                // The field is cleared before the callback runs, so the password is gone even if
                // the callback reopens this dialog.
                override fun onNext(t: String?) {
                    editView.text?.clear()
                    vali_callback.invoke(gesture_flag, open)
                    dismiss()
                }

                override fun onComplete() {
                }

            }).build().executeIt()
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, and the event always goes on to super, so the tap still
        // reaches its target.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(currentFocus, ev)) {
                BGAKeyboardUtil.closeKeyboard(this@SafeValidateDialog);
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    override fun onDismiss(dialog: DialogInterface?) {

        editView.text?.clear()

    }

    fun setDialogWidth() {

        val window = window
        if (window != null) {

            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }
    }

    /**
     * Stores the values that the next successful verification will pass to vali_callback.
     */
    fun updateFlag(flag: Boolean, open_flag: Boolean) {

        this.gesture_flag = flag
        this.open = open_flag
    }

    /**
     * Builds the view's rectangle from getLocationInWindow plus its size and tests the touch
     * against it with strict bounds. For example, left 40 and width 200 give right 240, so x = 240
     * counts as outside. It returns false when the focused view is not an EditText.
     */
    private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right: Int = left + v.getWidth()
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)
        }
        return false
    }
}
