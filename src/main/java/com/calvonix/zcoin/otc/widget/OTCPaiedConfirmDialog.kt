/*
 * Shows a dialog, four fifths of the screen wide, where the user picks one of the given payment
 * methods and can attach a picture before confirming. The constructor builds one radio button per
 * method and checks the first, so a method is selected as soon as the list is non-empty. Tapping
 * the picture row only calls selectPic, and a chosen path reaches the dialog only through
 * updatePicPath. The confirm tap sends the current method, orderNo and picPath to callback, and
 * updateConfirmEnable turns that button on or off.
 */
package com.calvonix.zcoin.otc.widget

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.otc.bean.OTCPayMethod

/**
 * Payment-confirm dialog. A confirm tap hands the chosen method, the given order number and the
 * picture path to callback.
 */
class OTCPaiedConfirmDialog(context: Context, var orderNo: String? = "",
                            var methodsList: ArrayList<OTCPayMethod>?,
                            var callback:(bean: OTCPayMethod, orderNo: String?, path: String?)->Unit,
                            var selectPic: ()->Unit) : Dialog(context, R.style.style_dialog_shoot) {

    /**
     * Set from the radio group's checked child. It stays null when the method list is null or
     * empty, and then confirm does nothing.
     */
    private var selectedMethod: OTCPayMethod? = null
    /**
     * An empty string means no picture. updatePicPath keeps this in step with the text shown in
     * tv_pic.
     */
    private var picPath: String? = ""

    init {
        setContentView(R.layout.layout_paid_confirm)
        setCanceledOnTouchOutside(false)

        applyDialogWidth()

        // A null or empty list dismisses the dialog and skips building buttons. The click
        // listeners below are still attached.
        methodsList?.also {
            if (it.isEmpty()) {
                this.dismiss()
            } else {
                populateMethodButtons()
            }
        }?:also {
            this.dismiss()
        }

        this.findViewById<TextView>(R.id.tv_pic)!!.also {
            it.setOnClickListener {
                selectPic()
            }
        }

        this.findViewById<TextView>(R.id.cancel_btn)!!.also {
            it.setOnClickListener {
                dismiss()
            }
        }

        this.findViewById<TextView>(R.id.confirm_btn)!!.also {
            // SubClickListener is given the text for its fast-click toast, and the confirm work
            // goes in singleClick.
            it.setOnClickListener(object: SubClickListener(context.getString(R.string.toast_fast_error)){
                override fun singleClick() {
                    selectedMethod?.also {
                        callback(it, orderNo, picPath)
                    }
                }
            })
        }
    }

    private fun populateMethodButtons() {
        methodsList?.also {
            if (it.isEmpty()) {
                return
            }

            // The dp sizes are converted to pixels once and shared by all buttons.
            val buttonHeight = ScreenUtil.dip2px(this.context, 28f)
            val leftMargin = ScreenUtil.dip2px(this.context, 10f)
            val padding = ScreenUtil.dip2px(this.context, 9f)
            this.findViewById<RadioGroup>(R.id.rb_method)!!.removeAllViews()
            var index = 0
            it.forEach {

                val button = RadioButton(this.context)

                // Passing 0 removes the radio circle, so only the selector background shows the
                // checked state.
                button.setButtonDrawable(0)
                button.setTextColor(this.context.resources.getColorStateList(R.color.otc_detail_method))
                button.setPadding(padding, 0, padding, 0)

                button.setBackgroundResource(R.drawable.selector_method)
                button.textSize = 12f

                val divider = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight)
                // Only buttons after the first get a left margin, which spaces them apart without
                // indenting the row.
                if (index != 0) {
                    divider.setMargins(leftMargin, 0, 0, 0)
                }
                button.layoutParams = divider
                // A method that matches none of the three checks gets a button with no text.
                if (it.isZhi()) {
                    button.text = context.getString(R.string.otc_method_zhi)
                } else if (it.isBank()) {
                    button.text = context.getString(R.string.otc_method_bank)
                } else if (it.isWx()) {
                    button.text = context.getString(R.string.otc_method_wx)
                }
                // Children are added in list order, so a child's index in the group equals its
                // method's index in methodsList.
                this.findViewById<RadioGroup>(R.id.rb_method)!!.addView(button)

                ++index
            }

            // RadioGroup gives each added button a generated id, so checkedId is turned back into
            // a child index to look up the method.
            findViewById<RadioGroup>(R.id.rb_method)!!.setOnCheckedChangeListener { group, checkedId ->
                val radioButton = group.findViewById<View>(checkedId)
                val index = group.indexOfChild(radioButton)
                selectedMethod = methodsList!![index]
            }

            (this.findViewById<RadioGroup>(R.id.rb_method)!!.getChildAt(0) as RadioButton).isChecked = true
            // Checking the first child already fires the listener above; this line sets the same
            // method directly.
            selectedMethod = methodsList!![0]
        }
    }

    private fun applyDialogWidth() {
        this.window?.also {
            val params = it.attributes
            // For example, a SCREENWIDTH of 1080 gives 1080*4/5 = 864.
            params.width = MyApplication.SCREENWIDTH*4/5
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
    }

    fun updateConfirmEnable(flag: Boolean) {
        this.findViewById<TextView>(R.id.confirm_btn)?.also {
            it.isEnabled = flag
        }
    }

    /**
     * A null or empty path restores the prompt text and clears picPath. Any other path is
     * displayed and stored as given.
     */
    fun updatePicPath(path: String?) {
        if (TextUtils.isEmpty(path)) {
            this.findViewById<TextView>(R.id.tv_pic)!!.also {
                it.text = context.getString(R.string.dialog_confirm_prove_txt)
                picPath = ""
            }
        } else {
            this.findViewById<TextView>(R.id.tv_pic)!!.also {
                it.text = path
                picPath = path
            }
        }
    }
}
