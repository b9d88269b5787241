/*
 * Shows the other party's nickname in an order detail, with a button to block them.
 * refreshMerchantInfo inflates the child layout on first use, labels the nickname by trade side,
 * and sets the block button's text, color and enabled state from block_flag. A block tap hands
 * updateBlockView to the caller's callback, so the view greys out only when the caller runs that
 * function.
 */
package com.calvonix.zcoin.otc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvonix.zcoin.R
import com.calvonix.zcoin.otc.bean.OTCOthers

class OTCSingleBlockLayout : ConstraintLayout {

    /**
     * Tracks whether the button is in the blocked state. refreshMerchantInfo overwrites it from
     * block_flag.
     */
    private var blocked: Boolean = false

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    /**
     * Disables and greys the block button without changing its text. The blocked text appears on
     * the next refresh with block_flag true.
     */
    internal fun updateBlockView() {
        this.findViewById<TextView>(R.id.tv_block)!!.also { btn->
            btn.setTextColor(context.resources.getColor(R.color.font_b3))
            btn.isEnabled = false
        }
        blocked = true
    }

    fun refreshMerchantInfo(isBuy:Boolean, isMerchant:Boolean, block_flag: Boolean, bean: OTCOthers?, callback:(f: ()->Unit)->Unit) {

        // Inflating only when tv_block is absent keeps repeated refreshes from adding the layout
        // twice.
        if (this.findViewById<TextView>(R.id.tv_block) == null) {
            LayoutInflater.from(context).inflate(R.layout.layout_otc_single_block, this)
        }

        blocked = block_flag
        // With a null bean only the blocked flag changes, and the labels and button keep their
        // previous state.
        bean?.also { detailBean ->
            if (isBuy) {
                if (isMerchant) {
                    this.findViewById<TextView>(R.id.tv_real)!!.text = context.getString(R.string.fabi_odetail_merchant_buyer_nick)
                } else {
                    this.findViewById<TextView>(R.id.tv_real)!!.text = context.getString(R.string.fabi_odetail_merchant_sale_nick)
                }
            } else {
                if (isMerchant) {
                    this.findViewById<TextView>(R.id.tv_real)!!.text = context.getString(R.string.fabi_odetail_merchant_sale_nick)
                } else {
                    this.findViewById<TextView>(R.id.tv_real)!!.text = context.getString(R.string.fabi_odetail_merchant_buyer_nick)
                }
            }

            this.findViewById<TextView>(R.id.tv_real_content)!!.also {
                // A null name is shown as an empty string.
                it.text = detailBean.name?.let {n-> n } ?:let {""}
            }

            this.findViewById<TextView>(R.id.tv_block)!!.also {
                it.isEnabled = if (blocked) false else true
                if (blocked) {
                    it.text = context.getString(R.string.block_already)
                    it.setTextColor(context.resources.getColor(R.color.font_b3))
                } else {
                    it.text = context.getString(R.string.block_txt)
                    it.setTextColor(context.resources.getColor(R.color.btn_or_special))
                }
            }

            this.findViewById<TextView>(R.id.tv_block)!!.also {
                it.setOnClickListener {
                    // Each refresh with a non-null bean sets this listener again, replacing the
                    // previous callback.
                    callback(::updateBlockView)
                }
            }
        }
    }
}
