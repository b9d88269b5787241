/*
 * Shows bank-transfer details. setData fills the bank name, sub-name, receiver, account number and
 * a remark. Tapping the receiver, number or remark copies that text to the clipboard and shows a
 * toast. The bean and the remark are kept in fields that the click handlers read, so a tap before
 * setData does nothing.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.FuckSaleBean

class FuckBankLayout : RelativeLayout {

    /**
     * Replaced only when setData gets a non-null bean. A null bean keeps the previous one.
     */
    private var detail: FuckSaleBean? = null
    /**
     * Unlike detail, this is overwritten on every setData call, even with null, and a null value
     * stops the remark tap from copying.
     */
    private var remark: String? = null

    constructor(context: Context?) : super(context) {
        initListeners()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initListeners()
    }

    private fun initListeners() {
        // Inflation must come before the findViewById lookups below, because the views only exist
        // after it.
        LayoutInflater.from(context).inflate(R.layout.layout_bank, this)
        findViewById<AppCompatTextView>(R.id.tv_receiver).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (null != detail) {
                    StringUtil.copy(context.applicationContext, detail!!.name)
                    Toast.makeText(context.applicationContext, context.getString(R.string.fb_copy_alert), Toast.LENGTH_SHORT).show()
                }
            }
        })
        findViewById<AppCompatTextView>(R.id.tv_number).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (null != detail) {
                    // Copies pay_method_no, the text that setData shows in tv_number.
                    StringUtil.copy(context.applicationContext, detail!!.pay_method_no)
                    Toast.makeText(context.applicationContext, context.getString(R.string.fb_copy_alert), Toast.LENGTH_SHORT).show()
                }
            }
        })
        findViewById<AppCompatTextView>(R.id.tv_remark).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Only null is skipped, so an empty remark is still copied and the toast still
                // shows.
                if (null != remark) {
                    StringUtil.copy(context.applicationContext, remark!!)
                    Toast.makeText(context.applicationContext, context.getString(R.string.fb_copy_alert), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    fun setData(detail: FuckSaleBean?, remark: String?) {
        if (null != detail) {
            this.detail = detail
            findViewById<AppCompatTextView>(R.id.tv_bank).text = detail!!.pay_method_name
            findViewById<TextView>(R.id.tv_bank_info).text = detail!!.pay_method_sub_name
            findViewById<AppCompatTextView>(R.id.tv_receiver).text = detail!!.name
            findViewById<AppCompatTextView>(R.id.tv_number).text = detail!!.pay_method_no
        }
        // This assignment sits outside the null check, so a call with a null bean still updates
        // the remark.
        this.remark = remark
        // The remark goes through StringUtil.replaseNull with an empty-string default before it is
        // shown.
        findViewById<AppCompatTextView>(R.id.tv_remark).text = StringUtil.replaseNull(remark, "")
    }
}
