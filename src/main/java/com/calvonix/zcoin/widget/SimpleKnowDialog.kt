/*
 * A centred confirm dialog built on layout_know_confirm_dialog, sized to 5/6 of the display width
 * and configured through chainable methods that each return the same dialog. The cancel and
 * confirm buttons pass the checkbox's current checked state to callbacks stored by bindLeft and
 * bindRight, then dismiss. The callbacks, checkBefore and uncheckTip are read only when a button
 * is clicked, so builder calls may come in any order before the user taps. When the dialog was
 * built with need_closed true and initBoxData enabled checking, confirm stays blocked until the
 * box is ticked.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.iter.OnUpdateEnableListener
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.ext.imgToLeft
import com.calvonix.zcoin.utils.XjToastUtils

/**
 * 用来提示内容的弹框
 */
class SimpleKnowDialog : Dialog, OnUpdateEnableListener {    //自定义dialog

    private var ownerContext: Context
    private var contentView: View
    /**
     * Stored by bindLeft; while null, the cancel button only dismisses.
     */
    private var leftCallback: ((is_notify: Boolean) -> Unit)? = null
    private var rightCallback: ((is_notify: Boolean) -> Unit)? = null
    /**
     * Set by initBoxData; while false, confirm never looks at whether the box is ticked.
     */
    private var checkBefore = false
    /**
     * Toast text shown when confirm is refused; it stays empty unless initBoxData sets it.
     */
    private var uncheckTip = ""


    /**
     * Only the confirm button is toggled; cancel stays clickable whatever the flag.
     */
    override fun updateBtnEnable(flag: Boolean) {
        findViewById<TextView>(R.id.confirm_btn).isEnabled = flag
    }

    /**
     * need_closed false hides the checkbox, but both callbacks still receive its checked state,
     * which the user cannot change.
     */
    constructor(context: Context, need_closed: Boolean) : super(context, R.style.style_center_dialog) {
        ownerContext = context
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_know_confirm_dialog, null)

        setContentView(contentView)
        setCanceledOnTouchOutside(true)
        // Runs after setContentView so the wrap-content height applies to the inflated layout.
        setWindowSize()

        if (!need_closed) {
            hide(findViewById<CheckBox>(R.id.ck_box), true)
        }

        findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            // Touches outside the dialog cancel it without passing through this listener, so
            // leftCallback is not invoked then.
            leftCallback?.invoke(findViewById<CheckBox>(R.id.ck_box).isChecked)
            dismiss()
        }

        findViewById<TextView>(R.id.confirm_btn).setOnClickListener(object : SubClickListener(context.getString(R.string.toast_fast_error)) {
            override fun singleClick() {

                // Only checkBefore true, need_closed true and an unticked box shows the toast and
                // keeps the dialog open; every other combination calls rightCallback and
                // dismisses.
                if (checkBefore) {
                    if (need_closed) {
                        if (!findViewById<CheckBox>(R.id.ck_box).isChecked) {
                            XjToastUtils.showToastCenter(uncheckTip)
                            return
                        }
                        rightCallback?.invoke(findViewById<CheckBox>(R.id.ck_box).isChecked)
                        dismiss()
                    } else {
                        rightCallback?.invoke(findViewById<CheckBox>(R.id.ck_box).isChecked)
                        dismiss()
                    }
                } else {
                    rightCallback?.invoke(findViewById<CheckBox>(R.id.ck_box).isChecked)
                    dismiss()
                }
            }
        })
    }

    /**
     * This constructor works like the one above, except that outside-touch cancel follows
     * cancelable.
     */
    constructor(context: Context, need_closed: Boolean, cancelable: Boolean) : super(context, R.style.style_center_dialog) {
        ownerContext = context
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_know_confirm_dialog, null)

        setContentView(contentView)
        // With cancelable false, taps outside the dialog leave it open; the buttons still dismiss
        // it.
        setCanceledOnTouchOutside(cancelable)
        setWindowSize()

        if (!need_closed) {
            hide(findViewById<CheckBox>(R.id.ck_box), true)
        }

        findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            leftCallback?.invoke(findViewById<CheckBox>(R.id.ck_box).isChecked)
            dismiss()
        }

        findViewById<TextView>(R.id.confirm_btn).setOnClickListener(object : SubClickListener(context.getString(R.string.toast_fast_error)) {
            override fun singleClick() {

                // Same confirm gate as the first constructor.
                if (checkBefore) {
                    if (need_closed) {
                        if (!findViewById<CheckBox>(R.id.ck_box).isChecked) {
                            XjToastUtils.showToastCenter(uncheckTip)
                            return
                        }
                        rightCallback?.invoke(findViewById<CheckBox>(R.id.ck_box).isChecked)
                        dismiss()
                    } else {
                        rightCallback?.invoke(findViewById<CheckBox>(R.id.ck_box).isChecked)
                        dismiss()
                    }
                } else {
                    rightCallback?.invoke(findViewById<CheckBox>(R.id.ck_box).isChecked)
                    dismiss()
                }
            }
        })
    }

    /**
     * Width comes from the default display, e.g. 1080 px wide gives 1080 * 5/6 = 900 px; height
     * follows the content.
     */
    private fun setWindowSize() {
        val dm = DisplayMetrics()
        window!!.windowManager.defaultDisplay.getMetrics(dm)

        val params = window!!.attributes
        params.width = (dm.widthPixels * (5f / 6)).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = params
    }

    /**
     * Clears fl_content first, so repeated calls keep only the most recent view.
     */
    fun addFuckContent(view: View): SimpleKnowDialog {
        findViewById<FrameLayout>(R.id.fl_content).removeAllViews()
        findViewById<FrameLayout>(R.id.fl_content).addView(view)
        return this
    }

    /**
     * Visibility of each button follows its flag through appear.
     */
    fun bindBtn(
        left_need: Boolean,
        right_need: Boolean
    ): SimpleKnowDialog {
        appear(findViewById<TextView>(R.id.cancel_btn), left_need)
        appear(findViewById<TextView>(R.id.confirm_btn), right_need)
        return this
    }

    fun bindBtnRightTxt(
        text: String
    ): SimpleKnowDialog {
        findViewById<TextView>(R.id.confirm_btn).text = text
        return this
    }

    fun bindBtnText(
        left: String, right: String
    ): SimpleKnowDialog {
        findViewById<TextView>(R.id.cancel_btn).text = left
        findViewById<TextView>(R.id.confirm_btn).text = right
        return this
    }

    fun bindLeft(
        left: ((is_notify: Boolean) -> Unit)?
    ): SimpleKnowDialog {
        leftCallback = left
        return this
    }

    /**
     * LinkMovementMethod lets ClickableSpans in the message text respond to taps.
     */
    fun bindMoveMethod(): SimpleKnowDialog {
        findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod()
        return this
    }

    fun bindRight(
        right: ((is_notify: Boolean) -> Unit)?
    ): SimpleKnowDialog {
        rightCallback = right
        return this
    }

    /**
     * Sets the message and both buttons' visibility in one call, like setMsg followed by bindBtn.
     */
    fun bindView(
        content: CharSequence, left_need: Boolean, right_need: Boolean, flag: Boolean
    ): SimpleKnowDialog {
        setMsg(content)
        appear(findViewById<TextView>(R.id.cancel_btn), left_need)
        appear(findViewById<TextView>(R.id.confirm_btn), right_need)
        return this
    }

    fun hideTitle(): SimpleKnowDialog {
        hide(findViewById<TextView>(R.id.tv_msg), true)
        return this
    }

    /**
     * data：提示语句，uncheck_tip：没勾选是的toast提示语句
     * needCheck：true时按勾选状态处理确认，false时直接回调右侧监听并关闭
     */
    fun initBoxData(data: CharSequence, uncheck_tip: String, needCheck: Boolean = true): SimpleKnowDialog {
        // The checkbox's own label is cleared and the text goes to tv_box_right instead, with
        // LinkMovementMethod so links inside data can be tapped. needCheck matters only when the
        // dialog was built with need_closed true.
        checkBefore = needCheck
        uncheckTip = uncheck_tip
        findViewById<CheckBox>(R.id.ck_box).text = ""
        visit(findViewById<TextView>(R.id.tv_box_right))

        findViewById<TextView>(R.id.tv_box_right).movementMethod = LinkMovementMethod()
        findViewById<TextView>(R.id.tv_box_right).text = data

        return this
    }

    /**
     * Writing the title also makes tv_msg visible, which hideTitle had hidden.
     */
    fun setDataTitle(msg: CharSequence): SimpleKnowDialog {
        findViewById<TextView>(R.id.tv_msg).text = msg
        visit(findViewById<TextView>(R.id.tv_msg))
        return this
    }

    fun setMsg(msg: CharSequence): SimpleKnowDialog {
        findViewById<TextView>(R.id.tv_content).text = msg
        return this
    }

    //先设置这个，再设置内容
    fun showLeft() {
        // Returns Unit, so unlike the other setters it cannot be chained.
        findViewById<TextView>(R.id.tv_content).gravity = Gravity.LEFT
    }

    fun setMsg(msg: CharSequence, isBold: Boolean): SimpleKnowDialog {
        if (isBold) {
            val spannable = SpannableString(msg)
            // The bold span covers the whole message, from index 0 to its length.
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, Spanned.SPAN_COMPOSING)
            findViewById<TextView>(R.id.tv_content).text = spannable
        }
        return this
    }

    fun setDataTitle(msg: String, icon: Int): SimpleKnowDialog {
        findViewById<TextView>(R.id.tv_msg).text = msg
        // The icon is a resource id drawn to the left of the title text through imgToLeft.
        findViewById<TextView>(R.id.tv_msg).imgToLeft(icon)
        visit(findViewById<TextView>(R.id.tv_msg))
        return this
    }

    override fun resetStatus(loadding_flag: Boolean, close_flag: Boolean) {
    }
}
