/*
 * Provides a bottom sheet for choosing which kind of payment method to add: bank, zhi or wx, each
 * a radio button in one group. A change listener on the group stores the checked child's index in
 * selectedIndex. Confirm passes that index, possibly null, to callback without dismissing; cancel
 * dismisses. The caller feeds the counts already bound into updateCountView, which disables any
 * kind at or above limit. It then re-picks a selection: the current one if it is still enabled,
 * otherwise the first enabled kind.
 */
package com.calvonix.zcoin.otc.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvonix.zcoin.R
import com.calvonix.zcoin.widget.ProgressButton

/**
 * OTC 添加支付方式
 */
class OTCMethodAddDialog(context: Context, var callback: (Int?) -> Unit, var limit: Int) :
    BottomSheetDialog(context, R.style.style_custom_dialog3) {

    /**
     * Resolved lazily on first use; hintColor marks kinds with bindings and fontColor marks kinds
     * with none.
     */
    private val hintColor by lazy { this.context.resources.getColor(R.color.otc_filter_hint) }
    private val fontColor by lazy { this.context.resources.getColor(R.color.font_b2) }
    /**
     * Holds the position of the checked radio among the group's children, or null until the group
     * first reports a check.
     */
    private var selectedIndex: Int? = null

    init {
        val inflater = LayoutInflater.from(context)
        val contentView: View = inflater.inflate(R.layout.layout_method_add_dialog, null)
        setContentView(contentView)

        setDialogWidth()

        findViewById<ProgressButton>(R.id.tv_confirm)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The callback receives null if nothing was ever checked; closing the dialog after
                // confirming is left to the caller.
                this@OTCMethodAddDialog.callback.invoke(selectedIndex)
            }
        })
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })


        //初始化选中开关
        val radioGroup = findViewById<RadioGroup>(R.id.rb_fuck)!!
        // The index follows child order in the layout, e.g. the third child gives 2. Reordering
        // the layout changes the values the callback sees.
        radioGroup.setOnCheckedChangeListener { group, checkedId -> selectedIndex = group.indexOfChild(group.findViewById(checkedId)) }
    }

    /**
     * 刷新时,重新选择一个可用的方式
     */
    private fun selectAvailableMethod() {
        // Keeps the current choice if its radio is still enabled. The cast requires the child at
        // that index to be a RadioButton.
        selectedIndex?.let {
            val radioGroup = findViewById<RadioGroup>(R.id.rb_fuck)!!
            val checkedRadio = radioGroup.getChildAt(it) as RadioButton
            if (checkedRadio.isEnabled) return
        }
        // Falls back in the order bank, zhi, wx. Setting isChecked fires the group listener, which
        // updates selectedIndex. If all three are disabled, nothing is checked and selectedIndex
        // keeps its earlier value.
        val bankRb = findViewById<RadioButton>(R.id.ck_bank)!!
        if (bankRb.isEnabled) {
            bankRb.isChecked = true
            return
        }
        val zhiRb = findViewById<RadioButton>(R.id.ck_zhi)!!
        if (zhiRb.isEnabled) {
            zhiRb.isChecked = true
            return
        }
        val wxRb = findViewById<RadioButton>(R.id.ck_wx)!!
        if (wxRb.isEnabled) {
            wxRb.isChecked = true
        }
    }

    private fun setDialogWidth() {
        // Throws if the dialog has no window.
        val dialogWindow: Window = window!!
        val lp = dialogWindow.attributes
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
    }

    /**
     * Must run after construction, because it reads views from the inflated layout; it finishes by
     * re-selecting so the choice respects the new enabled states.
     */
    @SuppressLint("SetTextI18n")
    fun updateCountView(bankCount: Int, zhiCount: Int, wxCount: Int) {
        //bank count
        if (bankCount > 0) {
            val bankCountView = findViewById<TextView>(R.id.tv_count_bank)!!
            bankCountView.text = context.getString(R.string.bound_count, bankCount)
            bankCountView.setTextColor(hintColor)
            val bankRb = findViewById<RadioButton>(R.id.ck_bank)!!
            // With limit 3, a count of 2 stays enabled at full opacity, while a count of 3 is
            // disabled and faded to 0.2.
            bankRb.isEnabled = bankCount < limit
            if (bankCount >= limit) bankRb.alpha = 0.2f
            else bankRb.alpha = 1f
        } else {
            // A count of zero, or a negative one, always enables the radio, whatever the limit.
            val bankCountView = findViewById<TextView>(R.id.tv_count_bank)!!
            bankCountView.text = context.getString(R.string.bound_not)
            bankCountView.setTextColor(fontColor)
            val bankRb = findViewById<RadioButton>(R.id.ck_bank)!!
            bankRb.isEnabled = true
            bankRb.alpha = 1f
        }

        //zhi count
        if (zhiCount > 0)
        {
            // Applies the same count, limit and fade rules as bank.
            val zhiCountView = findViewById<TextView>(R.id.tv_count_zhi)!!
            zhiCountView.text = context.getString(R.string.bound_count, zhiCount)
            zhiCountView.setTextColor(hintColor)
            val zhiRb = findViewById<RadioButton>(R.id.ck_zhi)!!
            zhiRb.isEnabled = zhiCount < limit
            if (zhiCount >= limit) zhiRb.alpha = 0.2f
            else zhiRb.alpha = 1f
        } else
        {
            val zhiCountView = findViewById<TextView>(R.id.tv_count_zhi)!!
            zhiCountView.text = context.getString(R.string.bound_not)
            zhiCountView.setTextColor(fontColor)
            val zhiRb = findViewById<RadioButton>(R.id.ck_zhi)!!
            zhiRb.isEnabled = true
            zhiRb.alpha = 1f
        }

        //wx count
        if (wxCount > 0)
        {
            // Applies the same count, limit and fade rules as bank.
            val wxCountView = findViewById<TextView>(R.id.tv_count_wx)!!
            wxCountView.text = context.getString(R.string.bound_count, wxCount)
            wxCountView.setTextColor(hintColor)
            val wxRb = findViewById<RadioButton>(R.id.ck_wx)!!
            wxRb.isEnabled = wxCount < limit
            if (wxCount >= limit) wxRb.alpha = 0.2f
            else wxRb.alpha = 1f
        } else
        {
            val wxCountView = findViewById<TextView>(R.id.tv_count_wx)!!
            wxCountView.text = context.getString(R.string.bound_not)
            wxCountView.setTextColor(fontColor)
            val wxRb = findViewById<RadioButton>(R.id.ck_wx)!!
            wxRb.isEnabled = true
            wxRb.alpha = 1f
        }

        //选中
        selectAvailableMethod()
    }

}
