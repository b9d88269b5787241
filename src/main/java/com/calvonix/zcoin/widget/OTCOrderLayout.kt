/*
 * Renders one OTC order as a row. The constructors inflate item_otc_order into this layout and
 * cache four text views. resetData then fills those views from an order bean: payment-method
 * icons, a status button, the name, and three labelled figures (amount, total and unit price). The
 * tv_image and tv_btn views are not cached and are looked up again on each call. The status field
 * persists between calls and picks which button style is applied.
 */
package com.calvonix.zcoin.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.OTCOrder
import com.calvonix.zcoin.utils.Constants

class OTCOrderLayout : RelativeLayout {
        private lateinit var nameView: TextView
        private lateinit var priceView: TextView
        private lateinit var amountView: TextView
        private lateinit var totalView: TextView

        /**
         * Last bean passed to resetData, including null; it is stored before the null check.
         */
        private var order: OTCOrder? = null

        /**
         * Starts at -1 and is overwritten from every non-null bean, so after resetData it equals
         * that bean's status.
         */
        private var status = -1

        /**
         * Prefix placed before the price value in the unit-price line.
         */
        private var currencySymbol = Constants.OTC_FUHAO

        constructor(context: Context?) : super(context) {
            initViews()
        }

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
            initViews()
        }

        constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr){
            initViews()
        }

        /**
         * Inflates with this as the parent so the ids are found among this layout's children.
         * Every constructor runs it, so the lateinit views are set before resetData reads them.
         */
        private fun initViews() {
            LayoutInflater.from(context).inflate(R.layout.item_otc_order, this)
            nameView = findViewById(R.id.tv_name)
            priceView = findViewById(R.id.tv_single_price)
            amountView = findViewById(R.id.tv_amount)
            totalView = findViewById(R.id.tv_total)
        }

        /**
         * A null bean only clears order; all views keep the text, spans and colors from the
         * previous bean. A non-null bean with a null pay_method leaves tv_image as it was.
         */
        fun resetData(bean: OTCOrder?) {
            order = bean
            if (bean != null) {
                // Six spaces give three two-character slots. Each ImageSpan covers two spaces with
                // an icon, and unused slots stay blank.
                val spannable = SpannableString("      ")
                val payMethod = bean.pay_method
                if (payMethod != null) {
                    // nextSlot is the start of the next free slot. For example, zhi plus vx
                    // without a card gives zhi at 0-2 and vx at 2-4; all three give 0-2, 2-4 and
                    // 4-6.
                    var nextSlot = 0
                    // contains is a substring test, so the order and separators in pay_method
                    // don't matter. For example, "2,0" puts card at 0-2 and vx at 2-4, because
                    // card is checked first; "10" matches both "1" and "0".
                    val hasCard = payMethod.contains("0")
                    val hasZhi = payMethod.contains("1")
                    val hasVx = payMethod.contains("2")
                    if (hasCard) {
                        // Card is always placed in slot 0-2 when present, so nextSlot is set to 2
                        // rather than advanced.
                        spannable.setSpan(
                                ImageSpan(context, R.mipmap.otc_icon_card), 0, 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        nextSlot=2
                    }
                    if (hasZhi) {
                        spannable.setSpan(
                                ImageSpan(context, R.mipmap.otc_icon_zhi), nextSlot, nextSlot+2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        nextSlot += 2
                    }
                    // Vx is the last icon, so nextSlot is not advanced after it.
                    if (hasVx) {
                        spannable.setSpan(
                                ImageSpan(context, R.mipmap.otc_icon_vx), nextSlot, nextSlot+2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    val tvImg = findViewById<TextView>(R.id.tv_image)
                    tvImg.setText(spannable)
                }

                // The comparison only skips a redundant write; status ends up equal to bean.status
                // either way.
                if(bean.status != status){
                    status = bean.status
                }
                val green = Color.parseColor("#00BFA6")
                val red = Color.parseColor("#f54a61")
                // Each known status sets the text of tv_btn. Waiting, paid, finished, dealing and
                // success use green with shape_buy for buy orders and red with shape_sale
                // otherwise. Canceled and expired use the font_b3 color with shape_gray_btn
                // whatever the side. A status matching none of these branches leaves tv_btn as the
                // previous bind set it.
                if(status == OTCOrder.STATUS_WAITPAY){
                    findViewById<TextView>(R.id.tv_btn).setText(context.getString(R.string.pay_wait))
                    if(bean.isBuy()){
                        findViewById<TextView>(R.id.tv_btn).setTextColor(green)
                        findViewById<TextView>(R.id.tv_btn).setBackgroundResource(R.drawable.shape_buy)
                    }else{
                        findViewById<TextView>(R.id.tv_btn).setTextColor(red)
                        findViewById<TextView>(R.id.tv_btn).setBackgroundResource(R.drawable.shape_sale)
                    }
                }else if(status == OTCOrder.STATUS_PAIED){
                    findViewById<TextView>(R.id.tv_btn).setText(context.getString(R.string.pay_paied))
                    if(bean.isBuy()){
                        findViewById<TextView>(R.id.tv_btn).setTextColor(green)
                        findViewById<TextView>(R.id.tv_btn).setBackgroundResource(R.drawable.shape_buy)
                    }else{
                        findViewById<TextView>(R.id.tv_btn).setTextColor(red)
                        findViewById<TextView>(R.id.tv_btn).setBackgroundResource(R.drawable.shape_sale)
                    }
                }else if(status == OTCOrder.STATUS_FINISH){
                    findViewById<TextView>(R.id.tv_btn).setText(context.getString(R.string.pay_finish))
                    if(bean.isBuy()){
                        findViewById<TextView>(R.id.tv_btn).setTextColor(green)
                        findViewById<TextView>(R.id.tv_btn).setBackgroundResource(R.drawable.shape_buy)
                    }else{
                        findViewById<TextView>(R.id.tv_btn).setTextColor(red)
                        findViewById<TextView>(R.id.tv_btn).setBackgroundResource(R.drawable.shape_sale)
                    }
                }else if(status == OTCOrder.STATUS_CANCELED){
                    findViewById<TextView>(R.id.tv_btn).setText(context.getString(R.string.pay_cancel))
                    findViewById<TextView>(R.id.tv_btn).setTextColor(context.resources.getColor(R.color.font_b3))
                    findViewById<TextView>(R.id.tv_btn).setBackgroundResource(R.drawable.shape_gray_btn)
                }else if(status == OTCOrder.STATUS_EXPIRED){
                    findViewById<TextView>(R.id.tv_btn).setText(context.getString(R.string.pay_expired))
                    findViewById<TextView>(R.id.tv_btn).setTextColor(context.resources.getColor(R.color.font_b3))
                    findViewById<TextView>(R.id.tv_btn).setBackgroundResource(R.drawable.shape_gray_btn)
                }else if(status == OTCOrder.STATUS_DEALING){
                    findViewById<TextView>(R.id.tv_btn).setText(context.getString(R.string.pay_loadding))
                    if(bean.isBuy()){
                        findViewById<TextView>(R.id.tv_btn).setTextColor(green)
                        findViewById<TextView>(R.id.tv_btn).setBackgroundResource(R.drawable.shape_buy)
                    }else{
                        findViewById<TextView>(R.id.tv_btn).setTextColor(red)
                        findViewById<TextView>(R.id.tv_btn).setBackgroundResource(R.drawable.shape_sale)
                    }
                }else if(status == OTCOrder.STATUS_SUCCESS){
                    findViewById<TextView>(R.id.tv_btn).setText(context.getString(R.string.pay_success))
                    if(bean.isBuy()){
                        findViewById<TextView>(R.id.tv_btn).setTextColor(green)
                        findViewById<TextView>(R.id.tv_btn).setBackgroundResource(R.drawable.shape_buy)
                    }else{
                        findViewById<TextView>(R.id.tv_btn).setTextColor(red)
                        findViewById<TextView>(R.id.tv_btn).setBackgroundResource(R.drawable.shape_sale)
                    }
                }


                nameView.text = bean.name

                // Formats bean.amount with OTC_TARGET into otc_amount. The colored range runs from
                // 0 to the length of the detail_num string, so it covers the label only when the
                // formatted text begins with that string.
                val amount = context.getString(R.string.otc_amount, "${bean.amount} ${Constants.OTC_TARGET}")
                val amountPart = context.getString(R.string.detail_num)
                val amountSpanned = SpannableString(amount)
                ViewUtil.getForground(
                        amountSpanned,
                        null,
                        context.resources.getColor(R.color.special_tip),
                        0,
                        amountPart.length
                )
                amountView.text = amountSpanned

                // Same pattern for the total: the value gets OTC_SOURCE, and the range length
                // comes from fb_sale_pay_total_tag.
                val total = context.getString(R.string.exchange_num, "${bean.total_amount} ${Constants.OTC_SOURCE}")
                val totalPart = context.getString(R.string.fb_sale_pay_total_tag)
                val totalSpanned = SpannableString(total)
                ViewUtil.getForground(
                        totalSpanned,
                        null,
                        context.resources.getColor(R.color.special_tip),
                        0,
                        totalPart.length
                )
                totalView.text = totalSpanned

                // The unit price is prefixed by currencySymbol. The range from 0 to the length of
                // otc_price_part gets the special_tip color.
                val single = context.getString(R.string.otc_price, "$currencySymbol ${bean.price}")
                val part = context.getString(R.string.otc_price_part)
                val singleSpanned = SpannableString(single)
                ViewUtil.getForground(
                        singleSpanned,
                        null,
                        context.resources.getColor(R.color.special_tip),
                        0,
                        part.length
                )
                // Applies a 12dp size, converted to pixels, to the same 0..part.length range as
                // the color, so the label can differ in size from the value after it.
                ViewUtil.setPartTextSize2(
                    singleSpanned,
                    0,
                    part.length,
                    ScreenUtil.dip2px(context, 12f)
                )
                priceView.text = singleSpanned

            }
        }
    }
