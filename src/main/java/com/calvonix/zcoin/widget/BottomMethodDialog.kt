/*
 * Shows a bottom sheet where the user types an asset password and confirms a buy or a sale. In buy
 * mode the confirm button passes amount, id and password straight to the OnMethodClick listener.
 * In sale mode it also needs a checked payment method from a radio group built from a
 * MethodDialogBean list. Callers fill that list with initSaleMethodDialog or updateMethodList, and
 * refresh the order data with updateTargetSale before showing the dialog. The buttons must stay in
 * methodData's order, since the checked button's child index is used to look up its bean.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivanix.work.baselib.swipebacklayout.BGAKeyboardUtil
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.MethodDialogBean
import com.calvonix.zcoin.common_func.iter.OnMethodClick

class BottomMethodDialog(
    context: Context,
    var isBuy: Boolean,
    var amount: Double?,
    var id: String?,
    listener: OnMethodClick
) : BottomSheetDialog(context, R.style.style_dialog_bottom) {
    private val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.layout_method_dialog, null)
    /**
     * Payment methods in the same order as the radio buttons; replacing it without calling
     * fillMethodButtons would make a button's index point at a different bean.
     */
    private var methodData: ArrayList<MethodDialogBean>? = null
    /**
     * Text listing the methods the target sale accepts; a chosen method is allowed when its id
     * occurs in this string, e.g. id "3" in "1,3". While it is null, confirming in sale mode does
     * nothing.
     */
    private var targetSaleMethods: String? = null
    private var pwdInputView: EditText? = null

    init {
        setContentView(contentView)
        // Touching outside the sheet does not close it.
        setCanceledOnTouchOutside(false)

        pwdInputView = contentView.findViewById(R.id.et_asset_pwd)
        if (isBuy) {//买币不显示这个
            contentView.findViewById<TextView>(R.id.tv_method_tag).visibility = View.GONE
            contentView.findViewById<RadioGroup>(R.id.rb_method).visibility = View.GONE
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        // Clears the password on every dismissal, so the next show starts with an empty field.
        setOnDismissListener {
            pwdInputView?.text?.clear()
        }
        contentView.findViewById<TextView>(R.id.tv_go).setOnClickListener {
            // An empty or missing password field stops here with a toast, in both modes.
            if (null == pwdInputView || TextUtils.isEmpty(pwdInputView!!.text.toString())) {
                // 参数检查
                Toast.makeText(
                    context.applicationContext,
                    context.getString(R.string.params_null_check),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@setOnClickListener
            }
            if (isBuy) {
                listener.onItemClick(amount, id, null, null, pwdInputView!!.text.toString())
                dismiss()
            } else {
                val buttonId = contentView.findViewById<RadioGroup>(R.id.rb_method).checkedRadioButtonId
                // nothing is checked, e.g. when there are no payment methods
                if (contentView.findViewById<RadioGroup>(R.id.rb_method).checkedRadioButtonId == View.NO_ID) {
                    return@setOnClickListener
                }
                // Turns the checked button into its position in the group, which is also its
                // position in methodData because fillMethodButtons adds one button per bean in
                // list order.
                val index: Int = contentView.findViewById<RadioGroup>(R.id.rb_method)
                    .indexOfChild(
                        contentView.findViewById<RadioGroup>(R.id.rb_method)
                            .findViewById(contentView.findViewById<RadioGroup>(R.id.rb_method).checkedRadioButtonId)
                    )
                val selectedData: MethodDialogBean? = methodData?.get(index)
                targetSaleMethods?.let { methods ->
                    if (selectedData != null) {
                        // Substring test on the target's method string; a mismatch only shows a
                        // toast and leaves the dialog open.
                        if (!methods.contains(selectedData.id!!)) {
                            Toast.makeText(
                                context.applicationContext,
                                context.getString(R.string.sale_not_support_method),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            listener.onItemClick(
                                amount,
                                id,
                                methodData?.get(index)?.id!!,
                                methodData?.get(index)?.method_id,
                                pwdInputView!!.text.toString()
                            )
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the view is an EditText and the touch lies outside its rectangle from
     * getLocationInWindow; a touch exactly on an edge counts as outside because the tests are
     * strict. Null or any other view gives false, so the keyboard is left alone.
     */
    private fun isTouchOutsideInput(view: View?, ev: MotionEvent): Boolean {
        if (view != null && view is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop)
            val top = leftTop[1]
            val bottom = top + view.height
            val left = leftTop[0]
            val right = left + view.width
            return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
            // 点击的是输入框区域，保留点击EditText的事件
        }
        return false
    }

    /**
     * On each ACTION_DOWN, hides the keyboard when the focused field was touched outside; the
     * event is still passed on, so the touched view receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isTouchOutsideInput(v, ev)) {
                BGAKeyboardUtil.closeKeyboard(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Stores the accepted methods and the method list; the buttons are rebuilt only when the list
     * is not null.
     */
    fun initSaleMethodDialog(targetData: String?, list: ArrayList<MethodDialogBean>?) {
        targetSaleMethods = targetData
        methodData = list
        list?.let {
            fillMethodButtons()
        }
    }


    /**
     * Replaces the list and rebuilds the buttons; with a null list fillMethodButtons returns at
     * once and the old buttons stay.
     */
    fun updateMethodList(list: ArrayList<MethodDialogBean>?) {
        methodData = list
        fillMethodButtons()
    }


    /**
     * Changes the data sent on the next confirm without rebuilding the buttons.
     */
    fun updateTargetSale(amount: Double?, id: String?, data: String?) {
        targetSaleMethods = data
        this.amount = amount
        this.id = id
    }


    // 填充用户的支付方式
    private fun fillMethodButtons() {
        // Buy mode never builds buttons, since its radio group is hidden in init.
        if (!isBuy) {
            if (null == methodData) {
                return
            }
            // Old buttons are removed first so repeated fills don't stack.
            contentView.findViewById<RadioGroup>(R.id.rb_method).removeAllViews()
            val padding: Int = ScreenUtil.dip2px(context, 15f)
            val color: Int = context.resources.getColor(R.color.font_b2)
            for (data: MethodDialogBean in methodData!!) {
                val rb = RadioButton(context)
                rb.text = data.name
                rb.setBackgroundResource(0)
                rb.setPadding(padding, 0, 0, 0)
                rb.setTextColor(color)
                ViewUtil.setDrawableLeft(rb, data.iconId)
                rb.compoundDrawablePadding =
                    ScreenUtil.dip2px(context, 10f)
                rb.setButtonDrawable(R.drawable.selector_box)
                contentView.findViewById<RadioGroup>(R.id.rb_method).addView(rb)
            }
            // Checks the first button so sale mode has a default choice; e.g. three beans give
            // three buttons with index 0 selected.
            if (contentView.findViewById<RadioGroup>(R.id.rb_method).childCount > 0) {
                val childAt: View? =
                    contentView.findViewById<RadioGroup>(R.id.rb_method)
                        .getChildAt(0)
                (childAt as RadioButton).isChecked = true
            }
        }
    }
}
