/*
 * A confirmation dialog with a title line, a message, a slot for a custom view and cancel and
 * confirm buttons. Most setters return the dialog through apply, so callers can chain them before
 * showing it. The two button listeners are installed once in init. They read callback fields that
 * bindLeft and bindRight can replace at any time, so the latest callback set before a click is the
 * one that runs. Night styling and width are fixed at construction, and updateBtnEnable lets an
 * outside caller switch the confirm button on or off.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.iter.OnUpdateEnableListener
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.imgToLeft
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.textColorAfter
import com.calvonix.zcoin.ext.visit

class SimpleConfirmDialog(private val context:Context,mode_night:Boolean): Dialog(context, R.style.style_dialog_shoot),
    OnUpdateEnableListener
{
    // Inflated with a null parent and then passed to setContentView, so every findViewById below
    // searches this tree.
    private val contentView = LayoutInflater.from(context).inflate(R.layout.layout_confirm_custom, null)

    // A null callback means that button only dismisses the dialog.
    private var leftCallback =  null as (() -> Unit)?
    private var rightCallback =  null as (() -> Unit)?

    init {
        setContentView(contentView)
        setCanceledOnTouchOutside(true)
        setDialogWidth()
        if (mode_night) applyNightTheme()
        // The callback runs before dismiss, so it still sees the dialog as showing.
        contentView.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            leftCallback?.invoke()
            this@SimpleConfirmDialog.dismiss()
        }
        // The confirm handler lives in singleClick of SubClickListener, which is given the
        // toast_fast_error string. It invokes the callback and then dismisses, like the cancel
        // button.
        contentView.findViewById<TextView>(R.id.confirm_btn).setOnClickListener(object:SubClickListener(context.getString(R.string.toast_fast_error)){
            override fun singleClick() {
                rightCallback?.invoke()
                this@SimpleConfirmDialog.dismiss()
            }
        })
    }

    private fun setDialogWidth(){
        val display = DisplayMetrics()
        val window = window
        val windowManager = window!!.windowManager
        windowManager.defaultDisplay.getMetrics(display)
        val lp: WindowManager.LayoutParams = window.getAttributes()
        // Width is about five-sixths of the screen, truncated by toInt. A 720-pixel-wide display
        // gives 600. Height wraps the content.
        lp.width = (display.widthPixels * 0.8333333f).toInt()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setAttributes(lp)
    }

    // Swaps the card background and recolours both the title and body text.
    private fun applyNightTheme(){
        contentView.findViewById<ConstraintLayout>(R.id.rl_wrap).setBackgroundResource(R.drawable.shape_dialog_night)
        contentView.findViewById<TextView>(R.id.tv_msg).textColorAfter(
            Color.parseColor("#cfdde5")
        )
        contentView.findViewById<TextView>(R.id.tv_content).textColorAfter(
            Color.parseColor("#cfdde5")
        )
    }

    // Clears fl_content first, so only the most recent view is shown. A view that already has a
    // parent makes addView throw.
    fun addFuckContent(view: View) = this.apply {
        contentView.findViewById<FrameLayout>(R.id.fl_content).removeAllViews()
        contentView.findViewById<FrameLayout>(R.id.fl_content).addView(view)
    }

    // Shows the message in bold and sets the visibility of each button separately.
    fun bindBoldView(content: CharSequence, left_need:Boolean,right_need:Boolean) = this.apply {
        setMsg(content, true)
        contentView.findViewById<TextView>(R.id.cancel_btn).appear(left_need)
        contentView.findViewById<TextView>(R.id.confirm_btn).appear(right_need)
    }

    fun bindBtnRightTxt(text:String) = this.apply { contentView.findViewById<TextView>(R.id.confirm_btn).text = text }

    fun bindBtnText(left:String,right:String) = this.apply {
        contentView.findViewById<TextView>(R.id.cancel_btn).text = left
        contentView.findViewById<TextView>(R.id.confirm_btn).text = right
    }

    fun bindLeft(left:(() -> Unit)?) = this.apply { leftCallback = left }

    fun bindRight(right:(() -> Unit)?) = this.apply { rightCallback = right }

    fun bindView(content:CharSequence, left_need:Boolean, right_need:Boolean, flag:Boolean) = this.apply {
        setMsg(content)
        contentView.findViewById<TextView>(R.id.cancel_btn).appear(left_need)
        contentView.findViewById<TextView>(R.id.confirm_btn).appear(right_need)
    }

    fun hideTitle() = this.apply { contentView.findViewById<TextView>(R.id.tv_msg).hide(true) }

    fun setDataTitle(msg:CharSequence) = this.apply {
        contentView.findViewById<TextView>(R.id.tv_msg).text = msg
        contentView.findViewById<TextView>(R.id.tv_msg).visit()
    }

    // The icon is a drawable resource id placed left of the title text.
    fun setDataTitle(msg:String,icon:Int) = this.apply {
        contentView.findViewById<TextView>(R.id.tv_msg).text = msg
        contentView.findViewById<TextView>(R.id.tv_msg).imgToLeft(icon)
        contentView.findViewById<TextView>(R.id.tv_msg).visit()
    }

    fun setMsg(msg:CharSequence) = this.apply { contentView.findViewById<TextView>(R.id.tv_content).text = msg }

    // The bold span covers the whole message, and the text colour comes from
    // R.color.dialog_content.
    fun setMsg(msg: CharSequence, isBold:Boolean) = this.apply {
        if (isBold){
            val msp = SpannableString(msg)
            msp.setSpan(StyleSpan(Typeface.BOLD), 0, msp.length, Spannable.SPAN_COMPOSING)
            contentView.findViewById<TextView>(R.id.tv_content).textColor(R.color.dialog_content)
            contentView.findViewById<TextView>(R.id.tv_content).text = msp
        }
    }

    // Returns Unit rather than the dialog, so it must be called outside a chain.
    fun showLeft() {
        contentView.findViewById<TextView>(R.id.tv_content).gravity = Gravity.LEFT
    }

    override fun resetStatus(loadding_flag: Boolean, close_flag: Boolean) {}

    // A disabled confirm button does not receive clicks, so the right callback cannot fire until
    // it is enabled again.
    override fun updateBtnEnable(flag: Boolean) {
        contentView.findViewById<TextView>(R.id.confirm_btn).isEnabled = flag
    }
}
